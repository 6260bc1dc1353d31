/*
 * Writes a small RTF document and compares the output with exact RTF fragments. It holds a header
 * with a page-number field, body text with braces, line breaks and spacing, a page break and a DIB
 * picture. The same bytes are read back with Swing's RTFEditorKit, and the temporary RTFExp files
 * are checked to be the same as before. initialize is also shown to reject a null logger and an
 * empty folder.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.reports.common.enums.ImageFormat;
import com.dranetor.reports.common.logging.ILoggerService;
import com.dranetor.reports.common.logging.LoggerServiceProvider;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import javax.imageio.ImageIO;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;
import org.junit.jupiter.api.Test;

class RTFDocumentTest
{
  /**
   * The JVM's temp folder is shared with other processes, so the check compares listings taken
   * before and after instead of expecting no files.
   */
  private static final File TEMP = new File(System.getProperty("java.io.tmpdir"));

  @Test
  void writesHeaderBodyAndImageThenDeletesTheTempFile() throws Exception
  {
    List<String> tempsBefore = rtfTemps();
    ILoggerService logger = new LoggerServiceProvider();
    RTFDocument doc = new RTFDocument();
    doc.initialize(Locale.ENGLISH, TEMP.getPath(), logger);
    assertSame(logger, doc.getLogger());
    doc.beginHeader();
    doc.writeText("Report");
    // In the header, the field is written with the PAGE instruction and a result of 1.
    doc.writeField(RTFHelpers.FieldTypes.PAGE_NUMBER, null);
    doc.endHeader();
    doc.writeField(RTFHelpers.FieldTypes.PAGE_COUNT, null);
    // Braces in text are escaped with a backslash.
    doc.writeText("Hello {x}");
    doc.newParagraph();
    doc.lineBreak();
    // The 250 comes out as spacing lines of 100, 100 and 50.
    doc.writeSplitLineSpacing(250, 100);
    doc.newPage();
    ByteArrayOutputStream bmp = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "bmp", bmp);
    // Drops the 14-byte BMP file header, so only the DIB data is passed on.
    byte[] dib = Arrays.copyOfRange(bmp.toByteArray(), 14, bmp.size());
    // 1440 by 720 become picw and pich and the goal sizes, 100 and 50 become the x and y scale,
    // and the four zeros become the crops.
    doc.writeImage(ImageFormat.DIB, dib, new RTFGraphicProcessor.ImageFormatInfo(1440, 720, 100, 50, 0, 0, 0, 0, Color.RED));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    doc.writeTo(out);
    // close comes after writeTo; the RTFExp listing is compared only after both.
    doc.close();

    String rtf = out.toString(StandardCharsets.US_ASCII);
    assertTrue(rtf.startsWith("{\\rtf1\\ansi\\uc1\\deff0\\deflang1033"), rtf);
    assertTrue(rtf.contains("{\\fonttbl{\\f0\\fswiss\\fcharset0\\fprq0 Arial;}}{\\colortbl;\\red0\\green0\\blue0;"), rtf);
    assertTrue(rtf.contains("}{\\stylesheet{\\f0\\fs20\\snext0 Normal;}}\\paperw12240"), rtf);
    assertTrue(rtf.contains("\\plain\\f0\\fs20 \r\n{\\header\r\n\\plain\\fs20 Report{\\field\r\n{\\*\\fldinst PAGE}\r\n"
      + "{\\fldrslt 1}}\r\n\\par\\sl-20}\r\nHello \\{x\\}\\par\\pard\\line\r\n{\\sl-100\\par}{\\sl-100\\par}{\\sl-50\\par}"
      + "\\pard\\plain\\sl-40\\page\\par\\pard\\plain\\fs20\r\n{\\*\\shppict\r\n{\\pict\r\n{\\*\\picprop\\shplid1\r\n"), rtf);
    // The page-count field written in the body leaves no NUMPAGES instruction in the output.
    assertFalse(rtf.contains("NUMPAGES"));
    // The DIB is written as a wmetafile8 picture, with its data in hex.
    assertTrue(rtf.contains("}\r\n\\bliptag1\\brdrs\\brdrw10\\brdrcf6\\picscalex100\\picscaley50\\piccropl0\\piccropr0"
      + "\\piccropt0\\piccropb0\\picw1440\\pich720\\picwgoal1440\\pichgoal720\\wmetafile8\r\n 010009000003"), rtf);
    assertTrue(rtf.endsWith("030000000000}}\r\n}"), rtf);

    RTFEditorKit kit = new RTFEditorKit();
    Document read = kit.createDefaultDocument();
    kit.read(new ByteArrayInputStream(out.toByteArray()), read, 0);
    // Reading the output back gives the escaped braces as plain text.
    assertTrue(read.getText(0, read.getLength()).contains("Hello {x}"));
    // The temporary files match the listing taken at the start.
    assertEquals(tempsBefore, rtfTemps());

    IllegalArgumentException noLogger = assertThrows(IllegalArgumentException.class,
      () -> new RTFDocument().initialize(Locale.ENGLISH, TEMP.getPath(), null));
    assertEquals("The RTF document needs a logger.", noLogger.getMessage());
    IllegalArgumentException noFolder = assertThrows(IllegalArgumentException.class,
      () -> new RTFDocument().initialize(Locale.ENGLISH, "", logger));
    assertEquals("The RTF document needs a temporary folder.", noFolder.getMessage());
  }

  private static List<String> rtfTemps()
  {
    // Only file names starting with RTFExp are compared.
    return Arrays.asList(TEMP.list((dir, name) -> name.startsWith("RTFExp")));
  }
}
