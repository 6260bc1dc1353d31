package com.dranetor.client.helper;

import com.dranetor.sdk.occa.report.definition.AreaSectionKind;
import com.dranetor.xml.serialization.SerializationHelper;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Properties;

import org.xml.sax.Attributes;

/**
 * Helpers the SDK objects share when they save themselves.
 */
public class XMLSerializationHelper {
    private XMLSerializationHelper() {
    }

    /**
     * The header attributes of a top-level element, naming its type; see SerializationHelper.
     */
    public static Properties getHeaderAttributes(String xmlType) {
        return SerializationHelper.getHeaderAttributes(xmlType);
    }

    /**
     * A section kind from its AreaPairType and AreaType texts; invalid when they name none.
     */
    public static AreaSectionKind readAreaSectionKind(String areaPairType, String areaType, Attributes attributes) {
        return AreaSectionKind.from_pair(areaPairType, areaType);
    }

    /**
     * Writes a section kind as AreaPairType, then AreaType, the order the reader expects.
     */
    public static void writeAreaSectionKind(XMLWriter writer, AreaSectionKind kind, XMLSerializationContext context)
            throws IOException {
        writer.writeTextElement("AreaPairType", kind.getAreaPairKind().toString(), null);
        writer.writeTextElement("AreaType", kind.getAreaType(), null);
    }
}
