/*
 * Lists the three kinds that getNodeType can report for a definition node.
 */
package com.dranetor.sdk.occa.report.definition.visualization.graphic;

/**
 * The kind of a graphic definition node.
 */
public enum GraphicDefNodeType
{
    I_GRAPHIC, I_REGION, I_PROPERTY
}
