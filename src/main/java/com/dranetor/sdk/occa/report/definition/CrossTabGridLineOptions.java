/*
 * Holds the settings for a single cross-tab grid line: line style, colour, width and whether it is
 * drawn, defaulting to a single black line of width 0 that is drawn. Public setters hand each
 * assignment to the ControllableMixin as an IChange, while the four-argument constructor and XML
 * reading assign fields directly. copyTo and the copy constructor pass all four values through the
 * target's setters, and hasContent compares them. saveContents writes each value as its own tagged
 * element, and readElement matches the same tags to read them back.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.ColorConverter;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IChange;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.awt.Color;
import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class CrossTabGridLineOptions
   implements ICrossTabGridLineOptions, IXMLSerializable, IControllable
{
   private LineStyle lineStyle = LineStyle.singleLine;
   private Color color = Color.black;
   private int width = 0;
   private boolean isDraw = true;

   private final ControllableMixin controllable = new ControllableMixin(this);

   /**
    * These tags are shared by saveContents and readElement, so changing one stops saved data of
    * that setting from being read back.
    */
   private static final String lineStyleTag    = "CrossTabGridLineOptions.LineStyle";
   private static final String colorTag    = "CrossTabGridLineOptions.Color";
   private static final String widthTag    = "CrossTabGridLineOptions.Width";
   private static final String isDrawTag    = "CrossTabGridLineOptions.IsDraw";

   public CrossTabGridLineOptions()
   {
   }

   /**
    * Assigns straight to the fields without going through makeChange, and keeps null values as
    * given.
    */
   public CrossTabGridLineOptions(LineStyle lineStyle, Color color, int width, boolean isDraw)
   {
      this.lineStyle  = lineStyle;
      this.color = color;
      this.width = width;
      this.isDraw = isDraw;
   }

   public CrossTabGridLineOptions(ICrossTabGridLineOptions gridLineOption)
   {
      // A null source leaves the defaults in place.
      if( gridLineOption == null )
      {
         return;
      }
      // Copying goes through this object's own setters, so each value passes through makeChange.
      gridLineOption.copyTo( this, true );
   }

   public LineStyle getLineStyle()
   {
      return lineStyle;
   }

   public void setLineStyle(final LineStyle lineStyle)
   {
      // The field only changes when the mixin runs this IChange; the parameter is final so the
      // anonymous class can capture it.
      controllable.makeChange(new IChange()
      {
         public void run()
         {
            CrossTabGridLineOptions.this.lineStyle = lineStyle;
         }
      }
      );
   }

   public Color getColor()
   {
      return color;
   }

   public void setColor(final Color color)
   {
      controllable.makeChange(new IChange()
      {
         public void run()
         {
            CrossTabGridLineOptions.this.color = color;
         }
      }
      );
   }

   public int getWidth()
   {
      return width;
   }

   public void setWidth(final int width)
   {
      // Width is stored as given, with no range check.
      controllable.makeChange(new IChange()
      {
         public void run()
         {
            CrossTabGridLineOptions.this.width = width;
         }
      }
      );
   }

   public boolean getIsDraw()
   {
      return isDraw;
   }

   public void setIsDraw(final boolean isDraw)
   {
      controllable.makeChange(new IChange()
      {
         public void run()
         {
            CrossTabGridLineOptions.this.isDraw = isDraw;
         }
      }
      );
   }

   public Object clone(boolean isDeep)
   {
      // Starts from the defaults and then overwrites all four values, so isDeep makes no
      // difference to the result.
      CrossTabGridLineOptions result = new CrossTabGridLineOptions();

      this.copyTo( result, isDeep );

      return result;
   }

   public void copyTo(Object obj, boolean isDeep)
   {
      if( null == obj )
      {
         throw new NullPointerException();
      }
      if( !( obj instanceof ICrossTabGridLineOptions ) )
      {
         throw new ClassCastException();
      }
      ICrossTabGridLineOptions options = (ICrossTabGridLineOptions)obj;

      // Calling the target's setters means the target's mixin receives the four changes one by
      // one, in this order.
      options.setLineStyle( lineStyle );
      // The same Color instance is handed over; java.awt.Color is immutable, so sharing it has the
      // same effect as copying it.
      options.setColor( color );
      options.setWidth( width );
      options.setIsDraw( isDraw );
   }

   /**
    * True only when all four settings match; colours compare by value. Null or
    * non-ICrossTabGridLineOptions arguments give false.
    */
   public boolean hasContent(Object obj)
   {
      if( obj == null )
      {
         // null object has no content
         return false;
      }
      else if( obj instanceof ICrossTabGridLineOptions )
      {
         ICrossTabGridLineOptions otherOptions = (ICrossTabGridLineOptions)obj;

         // Line styles are compared by reference, not through equals.
         if( lineStyle != otherOptions.getLineStyle() )
         {
            return false;
         }

         if( !CloneUtil.equalObjects( color, otherOptions.getColor() ) )
         {
            return false;
         }

         if( width != otherOptions.getWidth() )
         {
            return false;
         }

         if( isDraw != otherOptions.getIsDraw() )
         {
            return false;
         }

         return true;
      }
      return false;
   }

   public Object createMember(String memberTag, Attributes attributes, XMLSerializationContext context, Map initProperties, boolean[] constructorUsed)
   {
      // There are no child objects, since every setting is a simple element handled by
      // readElement, so null is returned for any member tag.
      return null;
   }

   public void startElement(String memberTag, Map metaData, Attributes attributes)
   {
   }

   public void endElement(String memberTag, Map metaData)
   {
   }

   public void readElement( String memberTag, String content, Attributes attrs,
                            Map initProperties )
   {
      // Each branch assigns its field directly, not through makeChange; a tag matching none of the
      // four is ignored and leaves every field unchanged.
      if (memberTag.equals(lineStyleTag))
      {
         lineStyle = LineStyle.from_int(XMLConverter.getInt(content));
      }
      else if (memberTag.equals(colorTag))
      {
         // Reverses ColorConverter.colorToInt from saveContents, so the colour round-trips through
         // a single int.
         color = ColorConverter.intToColor( XMLConverter.getInt(content) );
      }
      else if (memberTag.equals(widthTag))
      {
         width = XMLConverter.getInt(content);
      }
      else if (memberTag.equals(isDrawTag))
      {
         isDraw = XMLConverter.getBooleanValue(content);
      }
   }

   public void save( final XMLWriter writer, final XMLSerializationContext context ) throws IOException
   {
      // Root element name and header attributes are both derived from the class name.
      String className = XMLConverter.getXMLFromClassName( this.getClass().getName() );
      writer.writeStartElement( className,
         XMLSerializationHelper.getHeaderAttributes( className ) );
      saveContents( writer, context );
      writer.writeEndElement( className );
   }

   public void save( final XMLWriter writer, final String memberTag, final
         XMLSerializationContext context ) throws IOException
   {
      // Nested form, where the caller supplies the element name.
      writer.writeStartObjectElement(memberTag,"2",this,context);
      saveContents(writer,context);
      writer.writeEndElement(memberTag);
   }

   public void saveContents( final XMLWriter writer, final XMLSerializationContext context ) throws IOException
   {
      // Line style is saved by its value(), which readElement passes back to LineStyle.from_int.
      writer.writeIntElement( lineStyleTag, lineStyle.value(), null );
      writer.writeIntElement( colorTag, ColorConverter.colorToInt( color ), null );
      writer.writeIntElement( widthTag, width, null );
      writer.writeBooleanElement( isDrawTag, isDraw, null );
   }

   public void doControllerModification(Object newValue)
   {
   }

   public ControllableMixin getControllableMixin()
   {
      return controllable;
   }

   public boolean isDirectlyControllable()
   {
      // Reports false, and doControllerModification above is empty.
      return false;
   }

   /**
    * Visits nothing, so a member visitor sees no members.
    */
   public void enumerateMembers( IMemberVisitor mv )
   {}
}
