/*
 * Describes one cross-tab summary: the summary field it uses and the direction a percentage is
 * taken from, with no field and horizontal by default. Setters pass each assignment to the
 * ControllableMixin as an IChange, while XML reading and member enumeration store the field
 * directly. Depending on isDeep and the target's current field, copyTo copies into the target's
 * existing summary field, gives the target a clone, or hands over the same reference. Being
 * directly controllable, it forwards modifications to the cross-tab object controller, finding the
 * owning summaries list and cross-tab object through the mixin's ancestors.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.data.ISummaryField;
import com.dranetor.sdk.occa.report.data.ISummaryFieldBase;
import com.dranetor.sdk.occa.report.lib.ControllableMixin;
import com.dranetor.sdk.occa.report.lib.IChange;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.IControllable;
import com.dranetor.sdk.occa.report.lib.IEROMControllerInterface;
import com.dranetor.sdk.occa.report.lib.IMemberVisitor;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class CrossTabSummary implements ICrossTabSummary,
                                 IXMLSerializable,
                                IClone,
                                IControllable
{
   private final  ControllableMixin controllable = new ControllableMixin(this);
   /**
    * Null until set or read; it may hold any ISummaryFieldBase, and isSummaryField tells whether
    * it is the narrower ISummaryField.
    */
   private ISummaryFieldBase summaryField = null;
   private SummarizedFieldDirection percentageFrom = SummarizedFieldDirection.horizontal;

   /**
    * Element tag of the field on write, and the tag createMember looks for on read.
    */
   private static final  String summaryFieldTag = "CrossTabSummarySummaryField";
   private static final  String percentageFromTag = "PercentageFrom";

   public ISummaryFieldBase getSummaryField() { return summaryField; }
   public void setSummaryField(final ISummaryFieldBase newValue)
   {
      // The field only changes when the mixin runs this IChange.
      controllable.makeChange( new IChange()
      {
         public void run()
         {
            CrossTabSummary.this.summaryField = newValue;
         }
      });
   }

   public SummarizedFieldDirection getPercentageFrom() { return percentageFrom; }
   public void setPercentageFrom(final SummarizedFieldDirection newValue)
   {
      controllable.makeChange( new IChange()
      {
         public void run()
         {
            CrossTabSummary.this.percentageFrom = newValue;
         }
      } );
   }


   public Object clone(boolean isDeep)
   {
      // Starts from a new instance with no field and horizontal direction, then copyTo sets both.
      CrossTabSummary clone = new CrossTabSummary();
      this.copyTo( clone, isDeep );
      return clone;
   }

   public void copyTo(Object obj, boolean isDeep)
   {
      // There is no null or type check: every path uses result, so a null target gives
      // NullPointerException and any other type gives ClassCastException.
      CrossTabSummary result = (CrossTabSummary)obj;
      // A deep copy only happens when there is a field to copy; a null field and a shallow copy
      // both take the else branch.
      if (summaryField != null && isDeep == true)
      {
          // isSummaryField runs on the target and tests the target's current field; if it is an
          // ISummaryField that CloneUtil accepts, the values go into that existing object and the
          // target keeps its instance.
          if (result.isSummaryField() &&
              CloneUtil.canCopyTo( summaryField, result.getSummaryField()))
          {
             summaryField.copyTo(result.getSummaryField(), isDeep);
          }
          else
          {
             // Otherwise the target gets a fresh clone, replacing whatever field it had, for
             // example a null one.
             result.setSummaryField( (ISummaryFieldBase)getSummaryField().clone(isDeep) );
          }
      }
      else
      {
          // The target is handed this object's own reference, or null, so after a shallow copy
          // both summaries point to one field object.
          result.setSummaryField(summaryField);
      }

      result.setPercentageFrom(percentageFrom);
   }

   public boolean hasContent(Object obj)
   {
      if( null == obj )
      {
         return false;
      }
      if( !( obj instanceof ICrossTabSummary ) )
      {
         return false;
      }
      ICrossTabSummary other = (ICrossTabSummary)obj;


      // Field comparison is left to CloneUtil.hasContent, which receives both fields even when
      // either of them is null.
      if( !CloneUtil.hasContent( summaryField, other.getSummaryField() ) )
      {
         return false;
      }
      // Directions are compared by reference.
      if( this.getPercentageFrom() != other.getPercentageFrom() )
      {
         return false;
      }

      return true;
   }

   public Object createMember(String memberTag, Attributes attributes,
       XMLSerializationContext context, Map initProperties,
       boolean[] constructorUsed)
   {
      // An object is created for every member tag, but only the summary field tag stores it; a
      // null result keeps the previous field.
      Object result     = ClassFactory.createObject(attributes, context, constructorUsed);
      if (memberTag.equals(summaryFieldTag))
      {
         // Stored directly, not through makeChange.
         if (result != null)
            summaryField = (ISummaryFieldBase)result;
      }
      return result;
   }

   public void startElement(String memberTag, Map metaData, Attributes attributes)
   {
   }

   public void endElement(String memberTag, Map metaData)
   {
   }

   public void readElement(String memberTag, String content, Attributes attributes, Map metaData)
   {
      if (memberTag.equals(percentageFromTag))
      {
         // The direction is parsed from the element text with from_string.
         percentageFrom = SummarizedFieldDirection.from_string(content);
      }
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws java.io.IOException
   {
      // The root uses this fixed element name, while the header attributes are still derived from
      // the class name.
      String rootName = "CrystalReports.CrossTabSummary";
      String className = XMLConverter.getXMLFromClassName( this.getClass().getName() );

      writer.writeStartElement( rootName, XMLSerializationHelper.getHeaderAttributes( className ) );
      saveContents(writer, context); // virtual function to save main content
      writer.writeEndElement(rootName);
   }

   public void save(XMLWriter writer, String memberTag, XMLSerializationContext context) throws IOException
   {
      writer.writeStartObjectElement(memberTag,"2",this,context);
      saveContents(writer,context);
      writer.writeEndElement( memberTag );
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws java.io.IOException
   {
      // The field is written first, then the direction; the cast requires the field to implement
      // IXMLSerializable.
      writer.writeObjectElement((IXMLSerializable)summaryField, summaryFieldTag, context);
      writer.writeEnumElement(percentageFromTag, percentageFrom, null );
   }

   public void doControllerModification(Object newValue)
      throws ReportSDKException
   {
      // newValue must be a CrossTabSummary. The casts require ancestor 0 to be the
      // CrossTabSummaries list and ancestor 2 the CrossTabObject, and this summary's position in
      // that list tells the controller which summary to modify.
      CrossTabSummary newSummary = (CrossTabSummary)newValue;
      CrossTabObject crossTab = (CrossTabObject)controllable.getAncestor(2);
      CrossTabSummaries summaries = (CrossTabSummaries)controllable.getAncestor(0);  // Summaries
      int controllerIndex = summaries.indexOf( this );
      IEROMControllerInterface eromController = (IEROMControllerInterface)controllable.getControllerInterface();
      eromController.getCrossTabObjectController().modifySummary(crossTab, newSummary, controllerIndex);
   }

   public ControllableMixin getControllableMixin()
   {
      return controllable;
   }

   public boolean isDirectlyControllable()
   {
      // Unlike the two grid-line classes, changes here are passed to a controller through
      // doControllerModification.
      return true;
   }

   private boolean isSummaryField()
   {
      // False for a null field and for an ISummaryFieldBase that is not an ISummaryField.
      return (summaryField instanceof ISummaryField);
   }

   public void enumerateMembers( IMemberVisitor mv )
   {
      // The visitor receives the field and whether it is an ISummaryField, and its return value
      // replaces the field directly, not through makeChange.
      summaryField = mv.visit(summaryField,isSummaryField());
   }

}
