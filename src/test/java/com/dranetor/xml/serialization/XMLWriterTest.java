package com.dranetor.xml.serialization;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.GregorianCalendar;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class XMLWriterTest {

    @Test
    void writesEscapedNilAndTypedElements() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SaveOption option = new SaveOption();
        XMLWriter writer = new XMLWriter(out, option);
        writer.writeTextElement("Name", "a<b & \"c\"\n\tx\u0001", null);
        writer.writeTextElement("Sep", null, null);
        option.setExcludeNullObjects(true);
        writer.writeTextElement("Gone", null, null);
        writer.writeEnumElement("Gone", null, null);
        writer.writeIntElement("Width", 1440, null);
        writer.writeBooleanElement("On", true, null);
        writer.writeDoubleElement("D", 2.5, null);
        writer.writeDateElement("Dt", new GregorianCalendar(2021, 2, 5, 13, 4, 5).getTime(), null);
        Properties props = new Properties();
        props.setProperty("q", "say \"hi\" & 'yo'");
        writer.writeStartEndElement("E", props);
        // With ' as the quote, a " in a value stays well-formed.
        writer.setQuotechar('\'');
        writer.writeStartEndElement("E", props);
        writer.flush();
        assertEquals("<Name>a&lt;b &amp; \"c\"&#xa;\tx </Name><Sep xsi:nil=\"true\"/>"
                + "<Width>1440</Width><On>true</On><D>2.5</D><Dt>2021-3-5</Dt>"
                + "<E q=\"say &quot;hi&quot; &amp; 'yo'\"/><E q='say \"hi\" &amp; &apos;yo&apos;'/>", out.toString("UTF-8"));
    }
}
