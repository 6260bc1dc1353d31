/*
 * Writes one record-content-model field into a single worksheet cell. formatFieldObject first
 * resets the inherited cellFormat, then layers the object-level format, font and alignment onto
 * it. A rotation of -90 is passed to alignment as 270. It then picks the cell type: a null value
 * becomes a blank cell, and any other value goes through resolveCellType, which loads the
 * inherited cellValue and applies the field's own format. Non-blank cells go out through writeCell
 * with the field's hyperlink. Blank cells are still written by writeFormattedCell so that the
 * built formatting reaches the sheet.
 */
package com.dranetor.reports.exporters.excel.formatter.rcm;

import com.jalrolor.reports.common.CrystalException;
import com.dranetor.reports.common.logging.ILoggerService;
import com.jalrolor.reports.common.value.ValueType;
import com.dranetor.reports.exporters.excel.formatter.ExcelExportFormatterBase;
import com.dranetor.reports.exporters.excel.formatter.ExcelFieldObjectFormatter;
import com.dranetor.reports.exporters.excel.formatter.ExcelObjectFormatterBase;
import com.dranetor.reports.exporters.excel.libs.biff.WorksheetLocationNotEmptyException;
import com.dranetor.reports.exporters.excel.libs.biff.sst.BIFFString;
import com.dranetor.reports.exporters.excel.libs.biff.xlsDOM.ExcelCell;
import com.dranetor.reports.recordcontentmodel.IRCMBooleanField;
import com.dranetor.reports.recordcontentmodel.IRCMFieldObject;
import com.dranetor.reports.recordcontentmodel.IRCMNumericField;
import com.dranetor.reports.recordcontentmodel.IRCMOleDateField;
import com.dranetor.reports.recordcontentmodel.IRCMStringField;

import java.util.Locale;

/**
 * This class formats a field in Excel
 * 
 * 
 */
public final class ExcelRCMFieldObjectFormatter extends ExcelFieldObjectFormatter
 {

    public ExcelRCMFieldObjectFormatter(ExcelExportFormatterBase exportFormatter, ILoggerService logger, Locale locale)
    {
       super(exportFormatter, logger, locale);
    }
    
    public void formatFieldObject(IRCMFieldObject rcmFieldObject, int row, int column) throws WorksheetLocationNotEmptyException, CrystalException
    {
        
        // Comes before every apply step, so the formatting built below starts from the reset state
        // and not from whatever the previous field left in the shared cellFormat.
        resetFormat();
        
        ValueType valueType = rcmFieldObject.getFieldDefinition().getValueType();    
        
        // Memo types count as textual just like STRING. The flag travels inside ObjectTypeInfo
        // into applyObjectFormat; a numeric or date field gives false.
        final boolean isTextual = (valueType == ValueType.STRING || valueType.isMemo());
        
        final ExcelObjectFormatterBase.ObjectTypeInfo objectTypeInfo = new ExcelObjectFormatterBase.ObjectTypeInfo(ExcelObjectFormatterBase.ObjectTypeInfo.ObjectType.fieldObject, isTextual);
                
        // Object-level settings (clipping, rotation, adornments, background, can-grow) go in
        // before font and alignment. The alignment call below reads cellFormat.rotation, so this
        // call must run first.
        applyObjectFormat(cellFormat, rcmFieldObject.getClipping(), rcmFieldObject.getRotation(), rcmFieldObject.getAdornments(), rcmFieldObject.getDisplayedBackgroundColour(), rcmFieldObject.canGrow(), objectTypeInfo);            
        
        applyFont(cellFormat, rcmFieldObject.getFontInfo());        
        
        // Set the cell's valign and halign.
        applyAlignment(rcmFieldObject.getHorizontalAlignment(), rcmFieldObject.getVerticalAlignment(), null, cellFormat.rotation == -90 ? 270 : cellFormat.rotation);
        
        // check if the field's value is null.
        final ExcelCell.CellType cellType = rcmFieldObject.isNullValue() ? ExcelCell.CellType.BlankCell : resolveCellType(rcmFieldObject);

        // write the value into the cell.
        if (ExcelCell.CellType.BlankCell !=  cellType) 
        {            
            // Writes what resolveCellType left in cellValue, spanning one row and one column. An
            // empty string never reaches here, because resolveCellType returns BlankCell for it
            // and the else branch runs.
            writeCell(cellType, row, column, 1, 1, rcmFieldObject.getHyperlink(), false); 
        }
        else
        {
            // write a blank cell that still carries the cell format.
            writeFormattedCell(row, column, 1, 1, cellFormat, true, ExcelCell.CellType.BlankCell);
        }

    }

    
    /**
     *  Extract the value and resolve the cell type from RCM field.
     * 
     */
    private ExcelCell.CellType resolveCellType(IRCMFieldObject rcmFieldObject) throws CrystalException
    {
        // Number is the default, so numeric, OLE date and boolean fields all stay number cells;
        // only a non-empty string changes the type to a label.
        ExcelCell.CellType cellType = ExcelCell.CellType.NumberCell;
        
        if(rcmFieldObject instanceof com.dranetor.reports.recordcontentmodel.IRCMNumericField)
        {
            cellValue.setNumberValue(((IRCMNumericField)rcmFieldObject).getValue());            
        }
        else if (rcmFieldObject instanceof com.dranetor.reports.recordcontentmodel.IRCMOleDateField)
        {
            // The date is stored as its OLE date number; how it shows as a date depends on the
            // field format applied at the end of this method.
            cellValue.setNumberValue(((IRCMOleDateField)rcmFieldObject).getOleDate());            
        }
        else if(rcmFieldObject instanceof com.dranetor.reports.recordcontentmodel.IRCMBooleanField)
        {
            // A boolean becomes a number: true is written as 1.0 and false as 0.0.
            cellValue.setNumberValue(((IRCMBooleanField)rcmFieldObject).getValue() ? 1.0 : 0.0);
        }
        else if (rcmFieldObject instanceof com.dranetor.reports.recordcontentmodel.IRCMStringField)
        {
            // The string's length is read directly, so getValueString must not return null here.
            final String stringValue = ((IRCMStringField)rcmFieldObject).getSimpleContent().getValueString();            
            
            // An empty string is written as a blank cell.
            if (stringValue.length() > 0)
            {
                cellType = ExcelCell.CellType.LabelCell;
                cellValue.setStringValue(new BIFFString(stringValue));
            }     
            else
            {
                // An empty string gives BlankCell, and the caller then writes a formatted blank
                // cell. No BIFFString is created in this case.
                cellType = ExcelCell.CellType.BlankCell;
            }

            
        }
        else
        {
            // other field types are not expected.
            assert false;
            
        }
        
        // Runs for every branch, including the empty-string blank, and only after the value is
        // set. For a null field value this method is never called, so the field format is not
        // applied.
        this.applyFieldFormat(rcmFieldObject.getFieldFormat(),rcmFieldObject.getFieldDefinition().getValueType());
        return cellType;

    }

}
