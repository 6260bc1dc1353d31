package com.dranetor.client.helper;

import com.dranetor.xml.serialization.SerializationHelper;

import java.util.Properties;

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
}
