/*
 * Lets a byte array travel through the XML serializer as a ByteArray element holding one base64
 * Bytes text element. Saving encodes the whole array in saveContents, which both save overloads
 * reach, and loading decodes the Bytes text in readElement. There are no child objects, so
 * createMember returns null and the start and end callbacks do nothing.
 */
package com.dranetor.sdk.occa.report.lib;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Base64;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Raw bytes as a serializable object, such as a binary reply of the server. In XML the bytes are
 * one base64 Bytes element.
 */
public class ByteArray implements IXMLSerializable {
    private byte[] bytes = new byte[0];

    public ByteArray() {
    }

    public ByteArray(byte[] bytes) {
        // Keeps the caller's array itself, not a copy, and getBytes returns it, so a change on
        // either side shows on the other. It must not be null by the time saveContents runs.
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData,
            boolean[] constructorUsed) {
        return null;
    }

    public void startElement(String name, Map extensionData, Attributes attributes) {
    }

    public void endElement(String name, Map extensionData) {
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData) {
        // Other element names are ignored, and a null value keeps the current bytes.
        if (name.equals("Bytes") && value != null) {
            // trim removes only leading and trailing whitespace; the basic decoder rejects any
            // other character outside the base64 alphabet, such as an inner line break, with
            // IllegalArgumentException.
            this.bytes = Base64.getDecoder().decode(value.trim());
        }
    }

    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException {
        // The header attributes are built from the XML name of getClass(), the runtime class.
        writer.writeStartElement("ByteArray",
                XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(writer, context);
        writer.writeEndElement("ByteArray");
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context) throws IOException {
        XMLSerializationHelper.save(this, writer, name, context);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
        // The basic encoder writes one unbroken line; for example, the bytes 1, 2, 3 become AQID.
        writer.writeTextElement("Bytes", Base64.getEncoder().encodeToString(this.bytes), null);
    }
}
