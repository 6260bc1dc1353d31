/*
 * Lists the five alignment choices: left, centred, right, justified and decimal.
 */
package com.crystalreports.sdk.enums;

/**
 * Horizontal alignment of text or of a tab stop.
 */
public enum AlignmentType
{
	left,
	centred,
	right,
	justified,
	decimal
}
