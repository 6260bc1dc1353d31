/*
 * Holds small helpers for the RTF exporter: a mapping from alignment values to integer codes, two
 * enumeration-like classes with fixed shared instances and integer codes, and a comparator that
 * orders tab stops by position. FieldTypes also turns each field type into the RTF field
 * instruction word that RTFDocument.writeField writes inside a header or footer.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow;

import com.crystalreports.sdk.enums.AlignmentType;

import java.util.Comparator;

import javax.swing.text.TabStop;

public class RTFHelpers
{
  /**
   * Left maps to 0, right to 1, centred to 2 and decimal to 4; any other value falls back to 0,
   * the same as left. A null argument throws NullPointerException when the switch runs.
   */
  public static int toAlignmentCode(AlignmentType alignment)
  {
    switch (alignment)
    {
    case left: 
      return 0;
    case right: 
      return 1;
    case centred: 
      return 2;
    case decimal: 
      return 4;
    }
    return 0;
  }
  /**
   * The private constructor limits instances to the five constants, and fromCode returns those
   * shared objects, so comparing instances by identity is enough. Codes run from 0 to 4.
   */
  public static final class ProcessingSteps
  {
    private final int code;
    public static final int IGNORE_THIS_STEP_CODE = 0;
    public static final int PROCESS_REPORT_HEADER_CODE = 1;
    public static final int PROCESS_PAGE_HEADER_FOOTER_CODE = 2;
    public static final int PROCESS_PAGE_BODY_CODE = 3;
    public static final int PROCESS_REPORT_FOOTER_CODE = 4;
    public static final String INVALID_INDEX_MESSAGE = "Invalid enum index ";
    public static final String UNKNOWN_NAME = "unknown";
    public static final String IGNORE_THIS_STEP_NAME = "IGNORE_THIS_STEP";
    public static final String PROCESS_REPORT_HEADER_NAME = "PROCESS_REPORT_HEADER";
    public static final String PROCESS_PAGE_HEADER_FOOTER_NAME = "PROCESS_PAGE_HEADER_FOOTER";
    public static final String PROCESS_PAGE_BODY_NAME = "PROCESS_PAGE_BODY";
    public static final String PROCESS_REPORT_FOOTER_NAME = "PROCESS_REPORT_FOOTER";
    public static final ProcessingSteps IGNORE_THIS_STEP = new ProcessingSteps(IGNORE_THIS_STEP_CODE);
    public static final ProcessingSteps PROCESS_REPORT_HEADER = new ProcessingSteps(PROCESS_REPORT_HEADER_CODE);
    public static final ProcessingSteps PROCESS_PAGE_HEADER_FOOTER = new ProcessingSteps(PROCESS_PAGE_HEADER_FOOTER_CODE);
    public static final ProcessingSteps PROCESS_PAGE_BODY = new ProcessingSteps(PROCESS_PAGE_BODY_CODE);
    public static final ProcessingSteps PROCESS_REPORT_FOOTER = new ProcessingSteps(PROCESS_REPORT_FOOTER_CODE);
    private ProcessingSteps(int code)
    {
      this.code = code;
    }
    public int getCode()
    {
      return this.code;
    }
    /**
     * A code outside 0 to 4 throws IndexOutOfBoundsException; fromCode(5) gives the message
     * "Invalid enum index 5".
     */
    public static final ProcessingSteps fromCode(int code)
    {
      switch (code)
      {
      case IGNORE_THIS_STEP_CODE: 
        return IGNORE_THIS_STEP;
      case PROCESS_REPORT_HEADER_CODE: 
        return PROCESS_REPORT_HEADER;
      case PROCESS_PAGE_HEADER_FOOTER_CODE: 
        return PROCESS_PAGE_HEADER_FOOTER;
      case PROCESS_PAGE_BODY_CODE: 
        return PROCESS_PAGE_BODY;
      case PROCESS_REPORT_FOOTER_CODE: 
        return PROCESS_REPORT_FOOTER;
      }
      throw new IndexOutOfBoundsException("Invalid enum index " + code);
    }
    
    /**
     * Each constant's code matches one case here, so the unknown name is never returned for the
     * five shared instances.
     */
    public final String toString()
    {
      switch (this.code)
      {
      case IGNORE_THIS_STEP_CODE: 
        return "IGNORE_THIS_STEP";
      case PROCESS_REPORT_HEADER_CODE: 
        return "PROCESS_REPORT_HEADER";
      case PROCESS_PAGE_HEADER_FOOTER_CODE: 
        return "PROCESS_PAGE_HEADER_FOOTER";
      case PROCESS_PAGE_BODY_CODE: 
        return "PROCESS_PAGE_BODY";
      case PROCESS_REPORT_FOOTER_CODE: 
        return "PROCESS_REPORT_FOOTER";
      }
      return "unknown";
    }
  }
  
  /**
   * Codes start at 1, unlike ProcessingSteps, so fromCode(0) throws IndexOutOfBoundsException.
   * Each of the four types has a display name and an RTF field instruction.
   */
  public static final class FieldTypes
  {
    private final int code;
    public static final int PAGE_NUMBER_CODE = 1;
    public static final int PAGE_COUNT_CODE = 2;
    public static final int CURRENT_DATE_CODE = 3;
    public static final int CURRENT_TIME_CODE = 4;
    public static final String INVALID_INDEX_MESSAGE = "Invalid enum index ";
    public static final String UNKNOWN_NAME = "unknown";
    public static final String PAGE_NUMBER_NAME = "PageNumber";
    public static final String PAGE_COUNT_NAME = "PageCount";
    public static final String CURRENT_DATE_NAME = "CurrentDate";
    public static final String CURRENT_TIME_NAME = "CurrentTime";
    public static final FieldTypes PAGE_NUMBER = new FieldTypes(PAGE_NUMBER_CODE);
    public static final FieldTypes PAGE_COUNT = new FieldTypes(PAGE_COUNT_CODE);
    public static final FieldTypes CURRENT_DATE = new FieldTypes(CURRENT_DATE_CODE);
    public static final FieldTypes CURRENT_TIME = new FieldTypes(CURRENT_TIME_CODE);
    private FieldTypes(int code)
    {
      this.code = code;
    }
    public int getCode()
    {
      return this.code;
    }
    public static final FieldTypes fromCode(int code)
    {
      switch (code)
      {
      case PAGE_NUMBER_CODE: 
        return PAGE_NUMBER;
      case PAGE_COUNT_CODE: 
        return PAGE_COUNT;
      case CURRENT_DATE_CODE: 
        return CURRENT_DATE;
      case CURRENT_TIME_CODE: 
        return CURRENT_TIME;
      }
      throw new IndexOutOfBoundsException("Invalid enum index " + code);
    }
    
    public final String toString()
    {
      switch (this.code)
      {
      case PAGE_NUMBER_CODE: 
        return "PageNumber";
      case PAGE_COUNT_CODE: 
        return "PageCount";
      case CURRENT_DATE_CODE: 
        return "CurrentDate";
      case CURRENT_TIME_CODE: 
        return "CurrentTime";
      }
      return "unknown";
    }
    
    /**
     * Returns the instruction word placed in \fldinst: PAGE, NUMPAGES, DATE or TIME. A null
     * argument throws NullPointerException through getCode, and a null result makes writeField
     * write nothing.
     */
    public static final String toFieldCode(FieldTypes fieldType)
    {
      switch (fieldType.getCode())
      {
      case PAGE_NUMBER_CODE: 
        return "PAGE";
      case PAGE_COUNT_CODE: 
        return "NUMPAGES";
      case CURRENT_DATE_CODE: 
        return "DATE";
      case CURRENT_TIME_CODE: 
        return "TIME";
      }
      return null;
    }
  }
  /**
   * Orders tab stops by ascending position, with a null first argument placed before the other
   * one. Stops at the same position compare equal whatever their alignment or leader, so a stable
   * sort keeps their input order.
   */
  public static final class TabStopComparator
    implements Comparator<TabStop>
  {
    public int compare(TabStop tabStop1, TabStop tabStop2)
    {
      if (tabStop1 == null) {
        return -1;
      }
      if (tabStop2 == null) {
        return 1;
      }
      if (tabStop1.getPosition() < tabStop2.getPosition()) {
        return -1;
      }
      if (tabStop1.getPosition() > tabStop2.getPosition()) {
        return 1;
      }
      return 0;
    }
  }
}
