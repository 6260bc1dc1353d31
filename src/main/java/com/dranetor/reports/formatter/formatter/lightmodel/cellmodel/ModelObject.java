package com.dranetor.reports.formatter.formatter.lightmodel.cellmodel;

/**
 * The base of the objects a grid cell can hold.
 */
public abstract class ModelObject {
}
