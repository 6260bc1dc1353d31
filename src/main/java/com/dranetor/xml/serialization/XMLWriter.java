package com.dranetor.xml.serialization;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.TimeZone;

/**
 * XML写入对象
 * 
 * 
 */
public class XMLWriter
{
   /**
    * Writes XML by hand, character by character, through a buffered writer. Output reaches the
    * target only on flush.
    */
   private static final ILogger logger = LoggerManager.getLogger(XMLWriter.class.getName());

   private Writer writer = null;

   private char quoteChar = '"';

   private SaveOption saveOption = null;

   /**
    * 创建 XMLWriter 的一个实例
    * 
    * @param wr
    *           -
    * @param SaveOption -
    *           option
    */
   protected XMLWriter(Writer wr, SaveOption option)
   {
      // Default states and what-nots are set already
      this.writer = new BufferedWriter(wr);
      // Only getSaveTimeZone tolerates a null option. The other methods that read it require one.
      this.saveOption = option;

   }

   /**
    * 创建 XMLWriter 的一个实例
    * 
    * @param OutputStream
    *           -
    * @param SaveOption -
    *           option
    */
   public XMLWriter(OutputStream out, SaveOption option)
   {
      // Default states and what-nots are set already
      initWriter(out);
      this.saveOption = option;
   }

   /**
    * 刷新
    * 
    * @exception IOException -
    */
   public void flush() throws IOException
   {
      // Needed before the underlying stream is used or closed, because everything is buffered.
      this.writer.flush();
   }

   /**
    * 获得QuoteChar方法
    * 
    * @return char
    */
   public char getQuotechar()
   {
      return this.quoteChar;
   }

   /**
    * 获得时区方法
    * 
    * @return TimeZone
    */
   public TimeZone getSaveTimeZone()
   {
      if (this.saveOption != null)
      {
         return this.saveOption.getTimeZone();
      }
      // Falls back to the JVM default zone when no save option was given.
      return TimeZone.getDefault();
   }

   /**
    * 是否跳过写入相同的对象
    * 
    * @return boolean
    */
   public boolean isSkipWritingIdenticalObject()
   {
      // Requires a non-null save option.
      return this.saveOption.isSkipWritingIdenticalObject();
   }

   /**
    * 初始化写入辑
    * 
    * @param OutputStream
    *           -
    */
   protected void initWriter(OutputStream out)
   {
      try
      {
         // Every Java platform must support UTF-8, so the catch branch is not expected to run. If
         // it did, writer would stay null.
         this.writer = new BufferedWriter(new OutputStreamWriter(out, "utf-8"));
      }
      catch (UnsupportedEncodingException e)
      {
         if (logger.isWarnEnabled())
         {
            logger.warn("Could not create outputstream. The encoding is not supported.", e);
         }
      }
   }

   /**
    * 设置按引号方法
    * 
    * @param char -
    *           quoteChar
    */
   public void setQuotechar(char quoteChar)
   {
      this.quoteChar = quoteChar;
   }

   /**
    * 写入属性文本
    * 
    * @param String
    *           -
    * @exception IOException -
    */
   public void writeAttributeText(String value) throws IOException
   {
      // The value must not be null. Unlike writeText, there is no null check here.
      int len = value.length();
      for (int i = 0; i < len; i++)
      {
         writeChar(value.charAt(i), true);
      }
   }

   /**
    * 写入布尔值
    * 
    * @param boolean
    *           -
    * @exception IOException -
    */
   private void writeBooleanValue(boolean value) throws IOException
   {
      this.writer.write(XMLConverter.getBooleanString(value));
   }

   /**
    * 写入布尔元素
    * 
    * @param String -
    *           name
    * @param boolean -
    *           value
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeBooleanElement(String name, boolean value, Properties props) throws IOException
   {
      this.writeStartElement(name, props);
      this.writeBooleanValue(value);
      this.writeEndElement(name);
   }

   /**
    * 写入字符方法
    * 
    * @param char -
    *           c
    * @param boolean -
    *           inAttribute
    * @exception IOException -
    */
   public void writeChar(char c, boolean inAttribute) throws IOException
   {
      if (c < 0x020 && c != 0x009 && c != 0x00d && c != 0x00a)
      {
         // control chars other than #x9 | #xA | #xD are not allowed in xml documents; write a space instead
         this.writer.write(' ');
         return;
      }
      switch (c)
      {
         case '<':
            this.writeEntityRef("lt");
            break;
         case '>':
            this.writeEntityRef("gt");
            break;
         case '&':
            this.writeEntityRef("amp");
            break;
         // Written as numeric references so the line breaks survive. For example, '\n' (10)
         // becomes "&#xa;" and '\r' (13) becomes "&#xd;".
         case '\n':
         case '\r':
            this.writeCharEntity(c);
            break;
         case '"':
            // The flag marks attribute text. Only the quote matching quoteChar is escaped there.
            // In element text both quote characters are written as is.
            if (inAttribute && this.quoteChar == c)
            {
               this.writeEntityRef("quot");
            }
            else
            {
               this.writer.write(c);
            }
            break;
         case '\'':
            if (inAttribute && this.quoteChar == c)
            {
               this.writeEntityRef("apos");
            }
            else
            {
               this.writer.write(c);
            }
            break;
         default:
            this.writer.write(c);
      }
   }

   /**
    * 写入CharEntity方法
    * 
    * @param char -
    *           c
    * @exception IOException -
    */
   public void writeCharEntity(char c) throws IOException
   {
      this.writer.write("&#x");
      // Lower-case hex with no padding. For example, 10 gives "a".
      this.writer.write(Integer.toHexString(c));
      this.writer.write(';');
   }

   /**
    * 写入字符
    * 
    * @param char[]
    *           -
    *   @param int -
    *           start
    * @param int -
    *           length
    * @exception IOException -
    */
   public void writeChars(char[] characters, int start, int length) throws IOException
   {
      if (characters == null)
      {
         return;
      }
      // Clips the range to the array. For example, with a 10-element array, start 8 and length 5,
      // only indexes 8 and 9 are written.
      int end = characters.length < start + length ? characters.length : start + length;
      for (int i = start; i < end; i++)
      {
         this.writeChar(characters[i], false);
      }
   }

   /**
    * 写入日期方法
    * 
    * @param Date -
    *           date
    * @exception IOException -
    */
   public void writeDate(Date date) throws IOException
   {
      // A null date writes nothing, leaving an empty element around it.
      if (date != null)
      {
         this.writer.write(XMLConverter.getDateString(date));
      }
   }

   /**
    * 写入双精度值
    * 
    * @param double -
    *           value
    * @exception IOException -
    */
   private void writeDoubleValue(double value) throws IOException
   {
      this.writer.write(XMLConverter.getDoubleString(value));
   }

   /**
    * 写入双精度元素方法
    * 
    * @param String -
    *           name
    * @param double -
    *           value
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeDoubleElement(String name, double value, Properties props) throws IOException
   {
      this.writeStartElement(name, props);
      this.writeDoubleValue(value);
      this.writeEndElement(name);
   }

   /**
    * 写入结束文档
    * 
    * @exception IOException -
    */
   public void writeEndDocument() throws IOException
   {
   }

   /**
    * 写入结束元素
    * 
    * @param String -
    *           qName
    * @exception IOException -
    */
   public void writeEndElement(String qName) throws IOException
   {
      this.writer.write("</");
      // The name is written unescaped, so it must already be a valid XML name.
      this.writer.write(qName);
      this.writer.write('>');
   }

   /**
    * 写入EntityRef方法
    * 
    * @param String -
    *           name
    * @exception IOException -
    */
   public void writeEntityRef(String name) throws IOException
   {
      this.writer.write('&');
      this.writer.write(name);
      this.writer.write(';');
   }

   /**
    * 写入枚举舆素方法
    * 
    * @param String -
    *           name
    * @param Object -
    *           value
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeEnumElement(String name, Object value, Properties props) throws IOException
   {
      // A null is written only when null exclusion is off. It then becomes an xsi:nil element
      // through writeTextElement.
      if (value != null || !this.saveOption.isExcludeNullObjects())
      {
         if (value != null)
         {
            this.writeTextElement(name, value.toString(), props);
         }
         else
         {
            this.writeTextElement(name, null, props);
         }
      }
   }

   /**
    * 写入整形值
    * 
    * @param int
    *           -
    * @exception IOException -
    */
   private void writeIntValue(int value) throws IOException
   {
      this.writer.write(XMLConverter.getIntegerString(value));
   }

   /**
    * 写入Int舆素
    * 
    * @param String -
    *           name
    * @param int -
    *           value
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeIntElement(String name, int value, Properties props) throws IOException
   {
      this.writeStartElement(name, props);
      this.writeIntValue(value);
      this.writeEndElement(name);
   }

   /**
    * 写入对象元素
    * 
    * @param value
    *           -
    *   @param name -
    * @param XMLSerializationContext -
    *           xmlSerializationContext
    * @exception IOException -
    */
   public void writeObjectElement(IXMLSerializable value, String name,
      XMLSerializationContext xmlSerializationContext) throws IOException
   {
      if (value != null || !this.saveOption.isExcludeNullObjects())
      {
         if (value != null)
         {
            if (this.saveOption.isSkipWritingIdenticalObject())
            {
               int contentId = 0;
               // Only consulted when skipping identical objects. Any id greater than 0 means a
               // content-equal or identical object was already registered.
               if ((contentId = xmlSerializationContext.findExistingId(value)) > 0)
               {
                  // An identical object was already written: write a reference to it instead.
                  this.writeObjectReference(name, value, xmlSerializationContext, contentId);
                  return;
               }
            }

            value.save(this, name, xmlSerializationContext);
         }
         else
         {
            // Write null object as <name/>
            this.writer.write(60);
            this.writer.write(name);
            this.writer.write("/>");
         }
      }
   }

   /**
    * 写入开始文档
    * 
    * @exception IOException -
    */
   public void writeStartDocument() throws IOException
   {
   }

   /**
    * 写入开始元素
    * 
    * @param String -
    *           name
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeStartElement(String name, Properties props) throws IOException
   {
      this.writer.write('<');
      this.writer.write(name);
      if (props != null)
      {
         // Keys and values must all be Strings. Attribute order follows the Properties hash order,
         // not insertion order.
         Enumeration en = props.keys();
         int size = props.size();
         for (int i = 0; i < size; i++)
         {
            String key = (String) en.nextElement();
            this.writer.write(' ');
            this.writeAttributeText(key);
            // Delimited by quoteChar, the quote writeChar escapes in attribute text.
            this.writer.write('=');
            this.writer.write(this.quoteChar);
            this.writeAttributeText(props.getProperty(key));
            this.writer.write(this.quoteChar);
         }
      }
      this.writer.write('>');
   }

   /**
    * 写入开始对象元素方法
    * 
    * @param String -
    *           name
    * @param String -
    *           nameSpaceURI
    * @param Object -
    *           obj
    * @param XMLSerializationContext -
    *           xmlSerializationContext
    * @exception IOException -
    */
   public void writeStartObjectElement(String name, String nameSpaceURI, Object obj,
      XMLSerializationContext xmlSerializationContext) throws IOException
   {
      Properties props = new Properties();
      // xsi:type records the class name, mapped through XMLConverter.
      props.setProperty("xsi:type", XMLConverter.getXMLFromClassName(obj.getClass().getName()));

      int objectId = 0;
      // Skippable options are registered per class so later content-equal objects can be found.
      // All others get an identity-based id.
      if (xmlSerializationContext.isSkippableObject(obj))
      {
         objectId = xmlSerializationContext.registerOptionsId((IXMLSerializationOptions) obj);
      }
      else
      {
         objectId = xmlSerializationContext.getObjectID(obj);
      }

      // Records the object under its id so getObject can resolve it while reading references.
      xmlSerializationContext.setObject(objectId, obj);
      props.setProperty("id", String.valueOf(objectId));
      writeStartElement(name, props);
   }

   /**
    * 写入文本
    * 
    * @param String -
    *           value
    * @exception IOException -
    */
   public void writeText(String value) throws IOException
   {
      // A null value writes nothing.
      if (value == null)
      {
         return;
      }
      int len = value.length();
      for (int i = 0; i < len; i++)
      {
         this.writeChar(value.charAt(i), false);
      }
   }

   /**
    * 写入文本元素（1）
    * 
    * @param String -
    *           name
    * @param String -
    *           value
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeTextElement(String name, String value, Properties props) throws IOException
   {
      this.writeTextElement(name, value, props, false);
   }

   /**
    * 写入文本元素（2）
    * 
    * @param String -
    *           name
    * @param String -
    *           value
    * @param Properties -
    *           props
    * @param boolean -
    *           alwaysWrite
    * @exception IOException -
    */
   public void writeTextElement(String name, String value, Properties props, boolean alwaysWrite)
         throws IOException
   {
      // alwaysWrite forces a null to be written as nil even when null objects are excluded.
      if (value != null || alwaysWrite || !this.saveOption.isExcludeNullObjects())
      {
         if (value != null)
         {
            this.writeStartElement(name, props);
            this.writeText(value);
            this.writeEndElement(name);
         }
         else
         {
            if (props == null)
            {
               // When props is supplied, the caller's own Properties object gets xsi:nil added to
               // it.
               props = new Properties();
            }
            props.setProperty("xsi:nil", "true");
            this.writeStartEndElement(name, props);
         }
      }
   }

   /**
    * 写入对象引用方法
    * 
    * @param name -
    * @param Object -
    *           value
    * @param XMLSerializationContext -
    *           xmlSerializationContext
    * @param int -
    *           contentId
    * @exception IOException -
    */
   void writeObjectReference(String name, Object value,
      XMLSerializationContext xmlSerializationContext, int contentId) throws IOException
   {
      Properties props = new Properties();
      props.setProperty("xsi:type", XMLConverter.getXMLFromClassName(value.getClass().getName()));
      // A skippable options reference gets a fresh id, with content-id pointing at the earlier
      // object. For example, first written as 3, a later equal one gets id 7 and content-id 3.
      // Other objects repeat contentId as their id.
      props.setProperty("id", String.valueOf(xmlSerializationContext.isSkippableObject(value) ? xmlSerializationContext
            .getContentObjectID()
            : contentId));
      props.setProperty("content-id", String.valueOf(contentId));
      this.writeStartEndElement(name, props);

   }

   /**
    * 写入开始结束元素方法
    * 
    * @param String -
    *           name
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeStartEndElement(String name, Properties props) throws IOException
   {
      this.writer.write('<');
      this.writer.write(name);
      if (props != null)
      {
         Enumeration en = props.keys();
         int size = props.size();
         for (int i = 0; i < size; i++)
         {
            String key = (String) en.nextElement();
            this.writer.write(' ');
            this.writeAttributeText(key);
            // Delimited by quoteChar, the quote writeChar escapes in attribute text.
            this.writer.write('=');
            this.writer.write(this.quoteChar);
            this.writeAttributeText(props.getProperty(key));
            this.writer.write(this.quoteChar);
         }
      }
      // Same attribute handling as writeStartElement, but the element closes itself.
      this.writer.write("/>");
   }

   /**
    * 写入Date舆素
    * 
    * @param String -
    *           name
    * @param Date -
    *           value
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeDateElement(String name, Date value, Properties props) throws IOException
   {
      this.writeStartElement(name, props);
      if (value != null)
      {
         // Unlike writeTimestampElement, this uses formatDate rather than XMLConverter.
         this.writer.write(formatDate(value));
      }
      this.writeEndElement(name);
   }

   /**
    * 格式化日期方法
    * 
    * @param Date -
    *           value
    * @return String
    */
   private String formatDate(Date value)
   {
      // Uses the JVM default time zone, not getSaveTimeZone.
      Calendar calendar = new GregorianCalendar();
      calendar.setTime(value);
      StringBuffer buffer = new StringBuffer();
      buffer.append(calendar.get(Calendar.YEAR));
      buffer.append('-');
      // Calendar.MONTH is zero-based, hence the +1. Month and day are not zero-padded, so month 3
      // and day 5 end in "-3-5".
      buffer.append(calendar.get(Calendar.MONTH) + 1);
      buffer.append('-');
      buffer.append(calendar.get(Calendar.DAY_OF_MONTH));
      return buffer.toString();
   }

   /**
    * 写入Time舆素方法
    * 
    * @param String -
    *           name
    * @param Time -
    *           value
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeTimeElement(String name, Time value, Properties props) throws IOException
   {
      this.writeStartElement(name, props);
      if (value != null)
      {
         // Time.toString gives hh:mm:ss.
         this.writer.write(value.toString());
      }
      this.writeEndElement(name);
   }

   /**
    * 写入Timestamp舆素方法
    * 
    * @param String -
    *           name
    * @param Timestamp -
    *           value
    * @param Properties -
    *           props
    * @exception IOException -
    */
   public void writeTimestampElement(String name, Timestamp value, Properties props)
         throws IOException
   {
      this.writeStartElement(name, props);
      // A Timestamp is a Date, so it goes through XMLConverter's date format. A null writes an
      // empty element.
      this.writeDate(value);
      this.writeEndElement(name);
   }

}
