/*
 * Checks RTFHelpers. Alignments map to Swing TabStop alignment codes. Processing steps and field
 * types convert from integer codes and throw IndexOutOfBoundsException when a code is out of
 * range. The tab-stop comparator orders stops by position alone.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow;

import static org.junit.jupiter.api.Assertions.*;

import com.crystalreports.sdk.enums.AlignmentType;
import java.util.ArrayList;
import java.util.List;
import javax.swing.text.TabStop;
import org.junit.jupiter.api.Test;

class RTFHelpersTest
{
  @Test
  void alignmentCodesAreTabStopAlignments()
  {
    assertEquals(TabStop.ALIGN_LEFT, RTFHelpers.toAlignmentCode(AlignmentType.left));
    assertEquals(TabStop.ALIGN_RIGHT, RTFHelpers.toAlignmentCode(AlignmentType.right));
    assertEquals(TabStop.ALIGN_CENTER, RTFHelpers.toAlignmentCode(AlignmentType.centred));
    assertEquals(TabStop.ALIGN_DECIMAL, RTFHelpers.toAlignmentCode(AlignmentType.decimal));
    // Justified has no tab alignment of its own and maps to 0, the same value as
    // TabStop.ALIGN_LEFT.
    assertEquals(0, RTFHelpers.toAlignmentCode(AlignmentType.justified));
    assertThrows(NullPointerException.class, () -> RTFHelpers.toAlignmentCode(null));
  }

  @Test
  void stepsAndFieldsByCode()
  {
    assertEquals("PROCESS_PAGE_HEADER_FOOTER", RTFHelpers.ProcessingSteps.fromCode(2).toString());
    assertSame(RTFHelpers.ProcessingSteps.PROCESS_PAGE_BODY, RTFHelpers.ProcessingSteps.fromCode(3));
    IndexOutOfBoundsException bad = assertThrows(IndexOutOfBoundsException.class,
      () -> RTFHelpers.ProcessingSteps.fromCode(5));
    assertEquals("Invalid enum index 5", bad.getMessage());
    assertEquals("NUMPAGES", RTFHelpers.FieldTypes.toFieldCode(RTFHelpers.FieldTypes.fromCode(2)));
    assertEquals("PAGE", RTFHelpers.FieldTypes.toFieldCode(RTFHelpers.FieldTypes.PAGE_NUMBER));
    // 0 is not a field type code, while 2 maps to the NUMPAGES field.
    assertThrows(IndexOutOfBoundsException.class, () -> RTFHelpers.FieldTypes.fromCode(0));
  }

  @Test
  void tabStopsSortByPosition()
  {
    // List.of gives an immutable list, so it is copied into an ArrayList before sorting.
    List<TabStop> stops = new ArrayList<TabStop>(List.of(new TabStop(720),
      new TabStop(360, TabStop.ALIGN_RIGHT, TabStop.LEAD_NONE)));
    stops.sort(new RTFHelpers.TabStopComparator());
    assertEquals(360f, stops.get(0).getPosition());
    assertEquals(720f, stops.get(1).getPosition());
    // Equal positions compare as 0 even though the alignments differ.
    assertEquals(0, new RTFHelpers.TabStopComparator().compare(new TabStop(360), stops.get(0)));
  }
}
