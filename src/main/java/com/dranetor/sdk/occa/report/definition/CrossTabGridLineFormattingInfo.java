/*
 * Holds a list of cross-tab grid-line option entries that is indexed by grid-line type, and
 * supports copying, comparing and reading or writing that list as XML. The no-argument constructor
 * fills the list with 20 default CrossTabGridLineOptions, and the by-type accessors index it with
 * CrossTabGridLineType.value(). copyTo gets the target's own list through getGridLineOptionsList
 * and writes into it entry by entry, and clone is built on copyTo. When reading, startElement
 * empties the list and createMember appends each options element; saveContents writes the entries
 * back under that same element name, in list order.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class CrossTabGridLineFormattingInfo implements ICrossTabGridLineFormattingInfo, IXMLSerializable, IControllable
{
   private final ControllableMixin controllable = new ControllableMixin(this);

   /**
    * Position i holds the options for the grid-line type whose value() is i, and a copyTo from
    * another instance writes straight into this list.
    */
   List<ICrossTabGridLineOptions> gridLineOptions = new ArrayList<ICrossTabGridLineOptions>();

   private static final String formattingInfoElement = "CrosstabGridLineFormattingInfo";
   /**
    * Used as the tag of each entry on write and matched by createMember on read, so a saved list
    * only reads back while both uses share this value.
    */
   private static final String optionsElement = "CrosstabGridLineOptions";

   public CrossTabGridLineFormattingInfo()
   {
      // Twenty default entries, so getGridLineOptionsByType works on a fresh object for any
      // value() from 0 to 19.
      for( int i=0; i<20; i++ )
      {
         gridLineOptions.add(new CrossTabGridLineOptions());
      }
   }

   public CrossTabGridLineFormattingInfo(CrossTabGridLineFormattingInfo gridLineInfo)
   {
      // A null source leaves the list empty, without the 20 defaults.
      if( gridLineInfo == null )
      {
         return;
      }
      // The list starts empty here, so copyTo appends a deep copy of every source entry: a source
      // with 20 entries gives 20 new CrossTabGridLineOptions in the same order.
      gridLineInfo.copyTo(this, true);
   }

   public ICrossTabGridLineOptions getGridLineOptionsByType(CrossTabGridLineType type)
   {
      // Throws IndexOutOfBoundsException when type.value() is not below the list size, for example
      // after a read that stored fewer entries.
      return gridLineOptions.get(type.value());
   }

   public void setGridLineOptionsByType(CrossTabGridLineType type, ICrossTabGridLineOptions gridLineOption)
   {
      // Replaces the entry object itself rather than copying into it, so later changes made
      // through gridLineOption's setters show up here.
      gridLineOptions.set(type.value(), gridLineOption );
   }

   public List<ICrossTabGridLineOptions> getGridLineOptionsList()
   {
      // Returns the live list, not a copy; copyTo on another instance relies on this to fill the
      // target in place.
      return gridLineOptions;
   }

   public Object clone(boolean isDeep)
   {
      // Starts from the 20 defaults, so a source with 3 entries yields a clone whose indexes 3 to
      // 19 stay default, and a source with 25 entries yields 20 overwritten entries plus 5
      // appended ones.
      CrossTabGridLineFormattingInfo clone = new CrossTabGridLineFormattingInfo();
      this.copyTo(clone, isDeep);
      return clone;
   }

   /**
    * Throws NullPointerException for a null target or a null target list, and ClassCastException
    * for a non-ICrossTabGridLineFormattingInfo target. Each entry is copied into the target's entry
    * at the same index; a target with fewer entries gets copies appended.
    */
   public void copyTo(Object obj, boolean isDeep)
   {
      if( null == obj )
      {
         throw new NullPointerException();
      }
      if( !( obj instanceof ICrossTabGridLineFormattingInfo ) )
      {
         throw new ClassCastException();
      }

      List dstGridLineOptions = ((ICrossTabGridLineFormattingInfo)obj).getGridLineOptionsList();
      if( null == dstGridLineOptions )
      {
         throw new NullPointerException();
      }

      int size = gridLineOptions.size();
      for( int i=0; i<size; i++ )
      {
         ICrossTabGridLineOptions srcGridLineOption = gridLineOptions.get(i);
         // Entries the target lacks are added as copies.
         if( i >= dstGridLineOptions.size() )
         {
            // The appended copy is always deep, whatever isDeep says, because the copy constructor
            // passes true.
            dstGridLineOptions.add( new CrossTabGridLineOptions( srcGridLineOption ) );
         }
         else
         {
            // Existing target entries keep their identity; only their settings change.
            srcGridLineOption.copyTo( (ICrossTabGridLineOptions)dstGridLineOptions.get(i), isDeep );
         }
      }
   }

   public boolean hasContent(Object obj)
   {
      if( obj == null )
      {
         // null object has no content
         return false;
      }
      else if( obj instanceof ICrossTabGridLineFormattingInfo )
      {
         List otherGridLineOptions = ((ICrossTabGridLineFormattingInfo)obj).getGridLineOptionsList();
         if( null == otherGridLineOptions )
         {
            // if otherGridLineOptions is null then it has no content
            return false;
         }

         // the GridLineFormattingInfo objects have contents if they have
         // equivalent GridLineOptions for all GridLineTypes
         int size = gridLineOptions.size();
         // Walks only this object's entries, so extra entries in the other list are ignored, and
         // the other list needs at least as many entries as this one for get(i) to succeed.
         for( int i=0; i<size; i++ )
         {
            ICrossTabGridLineOptions gridLineOption = gridLineOptions.get(i);
            ICrossTabGridLineOptions otherGridLineOption = (ICrossTabGridLineOptions)otherGridLineOptions.get(i);
            if( !gridLineOption.hasContent( otherGridLineOption ) )
            {
               return false;
            }
         }
         return true;
      }
      return false;
   }

   public Object createMember(String memberTag, Attributes attributes,
       XMLSerializationContext context, Map initProperties,
       boolean[] constructorUsed)
   {
      // ClassFactory creates an object for every member tag, but only options elements are kept,
      // appended in document order, so each index follows the order saveContents wrote.
      Object member = ClassFactory.createObject(attributes, context, constructorUsed);
      if ( memberTag.equals(optionsElement) )
      {
         // An options element whose object is not an ICrossTabGridLineOptions throws
         // ClassCastException here.
         ICrossTabGridLineOptions gridLineOption = (ICrossTabGridLineOptions)member;
         gridLineOptions.add(gridLineOption);
      }
      return member;
   }

   public void startElement(String memberTag, Map metaData, Attributes attributes)
   {
      // Drops the current entries, including the 20 defaults, so entries read afterwards are not
      // appended behind them.
      gridLineOptions.clear();
   }

   public void endElement(String memberTag, Map metaData)
   {
   }

   public void readElement(String memberTag, String content, Attributes attributes, Map metaData)
   {
      // No content
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
       // The root element name and its header attributes both come from the class name.
       String className = XMLConverter.getXMLFromClassName( this.getClass().getName() );
       writer.writeStartElement( className, XMLSerializationHelper.getHeaderAttributes( className ) );
       saveContents( writer, context );
       writer.writeEndElement( className );
   }

   public void save(XMLWriter writer, String memberTag, XMLSerializationContext context) throws IOException
   {
      // Written as a member element named by the caller, so it can nest inside a parent object's
      // XML.
      writer.writeStartObjectElement(memberTag,"2",this,context);
      saveContents(writer,context);
      writer.writeEndElement(memberTag);
   }

   public void saveContents(final XMLWriter writer, final XMLSerializationContext context) throws IOException
   {
      // All entries are grouped in one wrapping element with no attributes.
      writer.writeStartElement( formattingInfoElement, null );

      int size = gridLineOptions.size();
      for( int i=0; i<size; i++)
      {
         ICrossTabGridLineOptions gridLineOption = gridLineOptions.get(i);
         // The cast requires each entry to implement IXMLSerializable, which
         // CrossTabGridLineOptions does.
         writer.writeObjectElement((IXMLSerializable)gridLineOption, optionsElement, context);
      }

      writer.writeEndElement( formattingInfoElement );
   }

   public void doControllerModification(Object newValue)
      throws ReportSDKException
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
    * Visits nothing, so a member visitor never reaches the entries.
    */
   public void enumerateMembers( IMemberVisitor mv )
   {}
}
