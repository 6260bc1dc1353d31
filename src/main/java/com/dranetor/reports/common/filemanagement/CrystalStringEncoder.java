package com.dranetor.reports.common.filemanagement;

/**
 * The string codec the little-endian inputs hand out; no caller encodes or decodes with it.
 */
public class CrystalStringEncoder
{
}
