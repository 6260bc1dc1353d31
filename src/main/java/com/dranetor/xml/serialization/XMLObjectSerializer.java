/*
 * Saves an object tree through XMLWriter and rebuilds it with a SAX handler that keeps a stack of
 * open frames. save and load share one SaveOption and one XMLSerializationContext, so ids recorded
 * during one document stay in the context until reset. Loading walks the document once: the root
 * element builds the root object, each later element is dispatched to the object on top of the
 * stack, and each end pops what its start pushed.
 */
package com.dranetor.xml.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Saves an IXMLSerializable as one XML document and loads such a document back. The context keeps
 * the object ids of one document; call reset between documents.
 */
public class XMLObjectSerializer
{
   /**
    * Read by every XMLWriter that save creates, so a change applies from the next save on.
    */
   private final SaveOption saveOption = new SaveOption();

   private final XMLSerializationContext context = new XMLSerializationContext();

   public SaveOption getSaveOption()
   {
      return this.saveOption;
   }

   public void reset()
   {
      this.context.reset();
   }

   /**
    * Writes obj.save(writer, context) as UTF-8 and flushes; the stream stays open.
    */
   public void save(IXMLSerializable obj, OutputStream out) throws IOException
   {
      XMLWriter writer = new XMLWriter(out, this.saveOption);
      writer.writeStartDocument();
      obj.save(writer, this.context);
      writer.writeEndDocument();
      writer.flush();
   }

   /**
    * Reads one document. The root object is built from the root element's xsi:type, and the
    * elements below it are handed to the objects as IXMLSerializable describes. A parse failure or
    * an unknown root type is reported as an IOException with the parser's message.
    */
   public Object load(InputStream in) throws IOException
   {
      Reader reader = new Reader();
      try
      {
         SAXParserFactory factory = SAXParserFactory.newInstance();
         // The documents come from other processes: no DTDs, so no external entities either.
         factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
         factory.newSAXParser().parse(in, reader);
      }
      catch (SAXException | ParserConfigurationException e)
      {
         // Errors raised by the handler, such as the unknown root type, also arrive here as
         // SAXException; an IOException from the stream passes through unchanged.
         throw new IOException(e.getMessage(), e);
      }
      return reader.root;
   }

   /** An open element: an object being filled, or a container element handed to its owner. */
   private static final class Frame
   {
      final IXMLSerializable target;

      /**
       * Null for an object frame; for a container frame, the element name whose end is reported to
       * target.
       */
      final String container;

      Frame(IXMLSerializable target, String container)
      {
         this.target = target;
         this.container = container;
      }
   }

   /**
    * An element without id is held back until the next event tells a text leaf (its end) from a
    * container (a child's start).
    */
   private class Reader extends DefaultHandler
   {
      Object root = null;

      private final Deque<Frame> open = new ArrayDeque<Frame>();

      private final Map<Object, Object> extensionData = new HashMap<Object, Object>();

      /**
       * Name of the held-back element without id, or null when nothing is waiting; its text
       * collects in text.
       */
      private String pendingName = null;

      private Attributes pendingAttributes = null;

      private final StringBuilder text = new StringBuilder();

      /** Depth inside an element whose contents nobody takes. */
      private int skipDepth = 0;

      @Override
      public void startElement(String uri, String localName, String name, Attributes attributes)
         throws SAXException
      {
         if (this.skipDepth > 0)
         {
            this.skipDepth++;
            return;
         }
         // SAX may reuse the attributes object after the callback returns, and a pending element's
         // attributes are read again at its end, so they are copied here.
         Attributes attrs = new AttributesImpl(attributes);
         if (this.root == null)
         {
            this.root = ClassFactory.createObject(attrs, context, new boolean[1]);
            if (!(this.root instanceof IXMLSerializable))
            {
               throw new SAXException("Unknown type of element " + name + ": " + attrs.getValue("xsi:type"));
            }
            this.open.push(new Frame((IXMLSerializable) this.root, null));
            return;
         }
         IXMLSerializable owner = this.open.peek().target;
         // A pending element that now gets a child is a container: it is announced, and a frame
         // naming it is pushed. Its children then go to the same owner, and its end reaches
         // endElement. Example: <Items><Item>a</Item></Items> gives startElement("Items"),
         // readElement("Item", "a"), then endElement("Items").
         if (this.pendingName != null)
         {
            owner.startElement(this.pendingName, this.extensionData, this.pendingAttributes);
            this.open.push(new Frame(owner, this.pendingName));
            this.pendingName = null;
         }
         if (attrs.getValue("id") != null || attrs.getValue("content-id") != null)
         {
            Object member = owner.createMember(name, attrs, context, this.extensionData, new boolean[1]);
            if (member instanceof IXMLSerializable)
            {
               this.open.push(new Frame((IXMLSerializable) member, null));
            }
            else
            {
               // No frame is pushed here; skipDepth counts this element and its descendants, and
               // the matching end brings it back to 0.
               this.skipDepth = 1;
            }
            return;
         }
         this.pendingName = name;
         this.pendingAttributes = attrs;
         this.text.setLength(0);
      }

      @Override
      public void characters(char[] ch, int start, int length)
      {
         // Only the text of a pending element is kept; text between the children of objects and
         // containers is dropped.
         if (this.skipDepth == 0 && this.pendingName != null)
         {
            this.text.append(ch, start, length);
         }
      }

      @Override
      public void endElement(String uri, String localName, String name)
      {
         if (this.skipDepth > 0)
         {
            this.skipDepth--;
            return;
         }
         if (this.pendingName != null)
         {
            // The text is passed as it is; an empty element gives "", and xsi:nil="true" gives
            // null whatever text the element holds.
            String value = "true".equals(this.pendingAttributes.getValue("xsi:nil")) ? null : this.text.toString();
            this.open.peek().target.readElement(name, value, this.pendingAttributes, this.extensionData);
            this.pendingName = null;
            return;
         }
         // Reaching this point means the element was neither pending nor skipped, so it closes the
         // object or container on top of the stack; only container frames get an endElement, and
         // the root's end empties the stack.
         Frame frame = this.open.pop();
         if (frame.container != null)
         {
            frame.target.endElement(name, this.extensionData);
         }
      }
   }
}
