/*
 * The constants are lowercase, so name() and valueOf use chart and flash.
 */
package com.dranetor.reports.common.enums;

/**
 * The kinds of graphic a formatted cell can hold.
 */
public enum GraphicType
{
	chart,
	flash
}
