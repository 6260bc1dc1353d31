/*
 * Declares the copy contract that ClonableList and ClonableMap implement: copyTo writes into an
 * existing object, and clone builds a new one.
 */
package com.dranetor.sdk.occa.report.lib;

import com.dranetor.xml.serialization.IXMLClonable;

/**
 * Clone, copy and content comparison. A deep clone or copy also copies owned members; a shallow
 * one shares them. hasContent(null) is false.
 */
public interface IClone extends IXMLClonable {
    Object clone(boolean deep);

    void copyTo(Object dest, boolean deep);

    boolean hasContent(Object other);
}
