/*
 * Holds the viewer's user-facing texts as public string fields, filled from the core resource
 * bundle for a locale. setUILanguageTo looks up the bundle for that locale and reassigns every
 * field from it, so the fields hold whichever language was loaded last. The constructor only hands
 * the locale to setLocale from LocalizedStrings.
 */
package com.torvevia.crystalreports.viewer.core;

import java.util.Locale;
import java.util.ResourceBundle;

public final class CoreStrings extends LocalizedStrings
{
	/**
	 * Each field stays null until setUILanguageTo assigns it.
	 */
	public String loading;

	/**
	 * Texts for error and status messages.
	 */
	public String missingImage;
	public String cannotPrint;
	public String noResponse;
	public String errorConnFailed;
	public String exportCompleted;

	/**
	 * Labels for the categories of fields.
	 */
	public String databaseFields;
	public String formulaFields;
	public String otherFields;

	/**
	 * Tooltip texts, one per data type of a field.
	 */
	public String toolTipNumber;
	public String toolTipCurrency;
	public String toolTipBoolean;
	public String toolTipDate;
	public String toolTipTime;
	public String toolTipDateTime;
	public String toolTipString;
	public String toolTipMemo;

	/**
	 * Tooltip texts, one per kind of report object.
	 */
	public String toolTipTextObject;
	public String toolTipCrossTab;
	public String toolTipChart;
	public String toolTipMap;
	public String toolTipBlobField;
	public String toolTipSubreport;
	public String toolTipOLEObject;
	public String toolTipOLAPGrid;

	/**
	 * Display names for the export formats.
	 */
	public String formatCrystalReport;
	public String formatMSWord;
	public String formatMSWordEditable;
	public String formatMSExcelFormattedData;
	public String formatMSExcelDataOnly;
	public String formatRTF;
	public String formatPDF;
	public String formatCSV;

	/**
	 * Texts used to show boolean values.
	 */
	public String trueValue;
	public String falseValue;


	/**
	 * Only the locale is passed on here; no field is assigned in this constructor itself.
	 */
	public CoreStrings(Locale locale)
	{	setLocale(locale);
	}


	protected void setUILanguageTo(Locale locale)
	{
		// ResourceBundle.getBundle throws MissingResourceException when no bundle exists for this
		// base name. If a locale has no file of its own, the standard fallback picks a parent
		// locale or the base bundle.
		ResourceBundle bundle = ResourceBundle.getBundle("com.torvevia.crystalreports.viewer.core.Core", locale);
		// Each key is its field's name with the first letter in upper case, for example "Loading"
		// for loading. getString, inherited from LocalizedStrings, performs the lookup.
		loading = getString(bundle, "Loading");
		missingImage = getString(bundle, "MissingImage");
		cannotPrint = getString(bundle, "CannotPrint");
		noResponse = getString(bundle, "NoResponse");
		errorConnFailed = getString(bundle, "ErrorConnFailed");
		exportCompleted = getString(bundle, "ExportCompleted");

		databaseFields = getString(bundle, "DatabaseFields");
		formulaFields = getString(bundle, "FormulaFields");
		otherFields = getString(bundle, "OtherFields");

		toolTipNumber = getString(bundle, "ToolTipNumber");
		toolTipCurrency = getString(bundle, "ToolTipCurrency");
		toolTipBoolean = getString(bundle, "ToolTipBoolean");
		toolTipDate = getString(bundle, "ToolTipDate");
		toolTipTime = getString(bundle, "ToolTipTime");
		toolTipDateTime = getString(bundle, "ToolTipDateTime");
		toolTipString = getString(bundle, "ToolTipString");
		toolTipMemo = getString(bundle, "ToolTipMemo");

		toolTipTextObject = getString(bundle, "ToolTipTextObject");
		toolTipCrossTab = getString(bundle, "ToolTipCrossTab");
		toolTipChart = getString(bundle, "ToolTipChart");
		toolTipMap = getString(bundle, "ToolTipMap");
		toolTipBlobField = getString(bundle, "ToolTipBlobField");
		toolTipSubreport = getString(bundle, "ToolTipSubreport");
		toolTipOLEObject = getString(bundle, "ToolTipOLEObject");
		toolTipOLAPGrid  = getString(bundle, "ToolTipOLAPGrid");

		formatCrystalReport = getString(bundle, "FormatCrystalReport");
		formatMSWord = getString(bundle, "FormatMSWord");
		formatMSWordEditable = getString(bundle, "FormatMSWordEditable");
		formatMSExcelFormattedData = getString(bundle, "FormatMSExcelFormattedData");
		formatMSExcelDataOnly = getString(bundle, "FormatMSExcelDataOnly");
		formatRTF = getString(bundle, "FormatRTF");
		formatPDF = getString(bundle, "FormatPDF");
		formatCSV = getString(bundle, "FormatCSV");

		trueValue = getString(bundle, "TrueValue");
		falseValue = getString(bundle, "FalseValue");
	}

}
