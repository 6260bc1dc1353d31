/*
 * Base of one drawing in a document. It keeps the owning document and the drawingId and
 * firstShapeId that the document's prepareForWrite fills in, and it derives how many 1024-id
 * clusters its shapes need. Subclasses own the shapes, store their pictures in completeSheet and
 * write the records.
 */
package com.dranetor.reports.exporters.excel.libs.escher;

import com.dranetor.reports.common.io.IEndianWriter;

import java.io.IOException;

/**
 * One drawing of an Escher document. The document gives it a drawing id and its shape ids
 * before anything is written.
 */
public abstract class EscherSheetBase
{
    /** Shape ids come in clusters of this many. */
    static final int CLUSTER_SIZE = 1024;

    private final EscherDocumentBase document;
    /** 1-based, or 0 while the sheet has no drawing to write. */
    int drawingId;
    /** The id of the sheet's group shape; its other shapes follow. */
    int firstShapeId;

    protected EscherSheetBase(EscherDocumentBase document)
    {
        this.document = document;
    }

    public EscherDocumentBase getDocument()
    {
        return document;
    }

    /** Empties the sheet. */
    public abstract void initialize();

    /** The number of shapes, without the group shape every drawing has. */
    abstract int getShapeCount();

    /** Stores the sheet's pictures that are not in the document's blip store yet. */
    abstract void completeSheet() throws IOException;

    int getClusterCount()
    {
        // The group shape adds one id, so this is ceil((shapes + 1) / 1024). Example: 1023 shapes
        // need 1 cluster, and 1024 shapes need 2.
        return (getShapeCount() + CLUSTER_SIZE) / CLUSTER_SIZE;
    }

    /**
     * Writes the sheet's drawing records; a sheet without shapes writes nothing.
     */
    public abstract void write(IEndianWriter writer) throws IOException;
}
