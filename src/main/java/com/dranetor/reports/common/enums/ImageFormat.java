/*
 * The five encodings, in this order: DIB, WMF, EMF, JPEG, PNG.
 */
package com.dranetor.reports.common.enums;

/**
 * The encodings a report image can be handed to an exporter in.
 */
public enum ImageFormat
{
	DIB,
	WMF,
	EMF,
	JPEG,
	PNG
}
