package com.dranetor.sdk.occa.report.lib;

/**
 * Visits the members of an IControllable. The member may be null; what visit returns replaces it.
 */
public interface IMemberVisitor {
    <T extends IClone> T visit(T member, boolean isOwnedType);
}
