/*
 * Builds an RTF document in two phases: content calls write the body through a buffered writer
 * into a temporary file, and writeTo later writes the header tables (document info, fonts, colors,
 * style sheet, page setup, default text format) to the caller's stream, then copies the body after
 * them and closes the outer group. The document tracks a default text format, a current text
 * format and a paragraph format, and push/pop calls save and restore them around headers, footers
 * and formatted tabs. Flags allow one header and one footer per section, and newSection clears
 * them again. The expected call order is initialize, then content methods, then writeTo, then
 * close.
 */
package com.dranetor.reports.exporters.format.page.rtf.rtfDOM.flow;

import com.dranetor.reports.common.CommonUtils;
import com.dranetor.reports.common.JavaPrintf;
import com.jalrolor.reports.common.asserts.CrystalAssert;
import com.dranetor.reports.common.enums.ImageFormat;
import com.dranetor.reports.common.image.MetafileEncoder;
import com.dranetor.reports.common.logging.ILoggerService;
import com.dranetor.reports.common.logging.LogLevel;
import com.dranetor.reports.common.logging.LoggerServiceProvider;
import com.dranetor.reports.exporters.format.page.rtf.common.RTFResources;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.IRTFDocument;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.IRTFWriter;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFBufferedWriter;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFColorTable;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFDocumentInfo;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFDocumentProperties;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFFontTable;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFPageSetupInfo;
import com.dranetor.reports.exporters.format.page.rtf.rtfDOM.common.RTFStyleSheet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.Stack;

public class RTFDocument implements IRTFDocument
{
  private Locale locale;
  protected ILoggerService logger = null;
  /**
   * Shared scratch buffer that clearBuffer empties and hands out for log messages and spacing
   * strings; what it holds is only valid until the next clearBuffer call.
   */
  protected final StringBuilder buffer = new StringBuilder(2048);
  
  /**
   * Used both as the character buffer size of the temp-file writer and as the byte chunk size in
   * copyFile.
   */
  protected final int bufferSize = 10240;
  private RTFBufferedWriter writer;
  private FileOutputStream fileOutputStream;
  /**
   * Holds the document body until writeTo copies it; it stays null until initialize and is set
   * back to null by close.
   */
  private File tempFile;
  
  private RTFColorTable colorTable;
  private RTFFontTable fontTable;
  private RTFStyleSheet styleSheet;
  private RTFDocumentInfo documentInfo;
  private RTFDocumentProperties documentProperties;
  
  private RTFPageSetupInfo pageSetupInfo;
  private RTFPageSetupInfo sectionPageSetup;
  
  /**
   * Default text format of the document, written into the header by writeDocument; each page or
   * section break resets currentTextFormat to a snapshot of it.
   */
  private RTFTextFormatState textFormat;
  /**
   * Format currently in effect; pushTextFormat replaces this reference with a copy, so holders of
   * an older reference do not see later changes.
   */
  private RTFTextFormatState currentTextFormat;
  private int pageCount;
  private int paragraphIndex;
  private boolean inHeader;
  private boolean inFooter;
  /**
   * Set when a header or footer has been ended in the current section, so a second begin call in
   * the same section throws; newSection clears both flags.
   */
  private boolean headerDone;
  private boolean footerDone;
  /**
   * Set to 1 by initialize, written as the \shplid of each image and incremented after it, so
   * every image in one document gets its own id.
   */
  private int shapeId;
  private RTFParagraphFormatState paragraphFormat;
  private Stack<RTFTextFormatState> textFormatStack;
  private Stack<RTFParagraphFormatState> paragraphFormatStack;
  /**
   * Set by text, line breaks and images, and cleared by endLine and newParagraph.
   */
  private boolean hasPendingText;
  
  private static final String TEMP_FILE_PREFIX = "RTFExp";
  private static final String PAR_SPACING_TAG = "\\par\\sl-20";
  private static final String PAR_PARD_TAG = "\\par\\pard";
  
  private static final String WMETAFILE_TAG = "\\wmetafile8";
  private static final String EMF_BLIP_TAG = "\\emfblip";
  private static final String JPEG_BLIP_TAG = "\\jpegblip";
  private static final String PNG_BLIP_TAG = "\\pngblip";
  /**
   * The writer, tables and format states are created only in initialize, so their getters return
   * null until it has run.
   */
  public RTFDocument()
  {
    this.writer = null;
    this.tempFile = null;
    this.textFormatStack = new Stack();
    this.paragraphFormatStack = new Stack();
    this.pageCount = 0;
    this.paragraphIndex = 0;
    this.inHeader = false;
    this.inFooter = false;
    this.headerDone = false;
    this.footerDone = false;
    this.hasPendingText = false;
    this.pageSetupInfo = new RTFPageSetupInfo();
    this.sectionPageSetup = new RTFPageSetupInfo();
    this.documentProperties = new RTFDocumentProperties();
    this.documentInfo = new RTFDocumentInfo();
  }
  public ILoggerService getLogger()
  {
    // A default logger serves only until initialize stores the caller's.
    if (this.logger == null) {
      return new LoggerServiceProvider();
    }
    return this.logger;
  }
  
  public Locale getLocale()
  {
    return this.locale;
  }
  
  public StringBuilder getBuffer()
  {
    return this.buffer;
  }
  
  /**
   * Empties the shared buffer and returns that same builder, so callers can chain appends onto it.
   */
  public StringBuilder clearBuffer()
  {
    return this.buffer.delete(0, this.buffer.length());
  }
  
  public final IRTFWriter getWriter()
  {
    return this.writer;
  }
  
  public final RTFDocumentInfo getDocumentInfo()
  {
    return this.documentInfo;
  }
  
  public final RTFDocumentProperties getDocumentProperties()
  {
    return this.documentProperties;
  }
  
  public final RTFTextFormatState getTextFormat()
  {
    return this.textFormat;
  }
  
  public final RTFTextFormatState getCurrentTextFormat()
  {
    return this.currentTextFormat;
  }
  
  public final RTFParagraphFormatState getParagraphFormat()
  {
    return this.paragraphFormat;
  }
  
  public final RTFStyleSheet getStyleSheet()
  {
    return this.styleSheet;
  }
  
  public final RTFPageSetupInfo getPageSetupInfo()
  {
    return this.pageSetupInfo;
  }
  
  public final RTFPageSetupInfo getSectionPageSetup()
  {
    return this.sectionPageSetup;
  }
  
  public final int getPageCount()
  {
    return this.pageCount;
  }
  
  public final int getParagraphIndex()
  {
    return this.paragraphIndex;
  }
  
  public final boolean hasPendingText()
  {
    return this.hasPendingText;
  }
  
  /**
   * The locale is stored before the logger is checked so that even the missing-logger error text
   * is loaded in the caller's locale. A null logger or a null or empty path throws
   * IllegalArgumentException; a failure to create the temp file is logged and rethrown.
   */
  public void initialize(Locale locale, String pathName, ILoggerService logger)
    throws IOException
  {
    this.locale = locale;
    if (null == logger) {
      throw new IllegalArgumentException(RTFResources.loadString(getLocale(), "ErrNoLogger"));
    }
    this.logger = logger;
    
    if ((null == pathName) || (0 == pathName.length()))
    {
      IllegalArgumentException iae = new IllegalArgumentException(RTFResources.loadString(
        getLocale(), "ErrNoTempFolder"));
      getLogger().logThrowable(null, iae);
      throw iae;
    }
    getLogger().logInfo("in initializeDocument()");
    if (getLogger().isEnabled(LogLevel.DEBUG))
    {
      getLogger().logDebugMessage(clearBuffer().
        append("Temp folder=").append(pathName));
    }
    try
    {
      // A null suffix gives ".tmp"; the file goes into the caller's temp folder.
      this.tempFile = File.createTempFile(TEMP_FILE_PREFIX, null, new File(pathName));
      if (getLogger().isEnabled(LogLevel.DEBUG))
      {
        getLogger().logDebugMessage(clearBuffer().
          append("internalTempFile  ").append(this.tempFile.getName()));
      }
      this.fileOutputStream = new FileOutputStream(this.tempFile);
      // OutputStreamWriter is built without a charset, so the body is encoded with the platform
      // default.
      this.writer = new RTFBufferedWriter(new OutputStreamWriter(this.fileOutputStream), this.bufferSize);
    }
    catch (IOException ex)
    {
      getLogger().logThrowable("initializeDocument() failed to create a tempfile", ex);
      throw ex;
    }
    this.colorTable = new RTFColorTable(this);
    this.fontTable = new RTFFontTable();
    this.styleSheet = new RTFStyleSheet();
    this.textFormat = new RTFTextFormatState();
    this.currentTextFormat = new RTFTextFormatState();
    this.textFormat.initialize(this.writer, this.colorTable, this.fontTable, this);
    this.currentTextFormat.initialize(this.writer, this.colorTable, this.fontTable, this);
    this.paragraphFormat = new RTFParagraphFormatState();
    this.paragraphFormat.initialize(this.writer, this.colorTable, this);
    // The section setup starts equal to the document setup, so newSection writes page setup only
    // when a section really differs.
    this.sectionPageSetup.copyFrom(this.pageSetupInfo);
    
    this.colorTable.setDefaultColors(true);
    this.fontTable.initialize(this);
    // Registers the default font family before any text is written, so the font table always has
    // at least this entry.
    this.fontTable.addFont(RTFDefaults.DEFAULT_FONT_FAMILY, 0, 0, "Arial");
    this.styleSheet.initialize(this);
    this.pageCount = 0;
    this.paragraphIndex = 0;
    this.shapeId = 1;
    this.inHeader = false;
    this.inFooter = false;
    this.headerDone = false;
    this.footerDone = false;
  }
  public void close()
    throws IOException
  {
    // Call this after writeTo, because writeTo reads the temp file that is deleted here. The
    // writer is closed first, so the file is no longer open when it is deleted.
    this.writer.close();
    if (this.tempFile != null) {
      this.tempFile.delete();
    }
    this.tempFile = null;
    this.fontTable.close();
    this.styleSheet.finalize();
  }
  
  /**
   * Closes any header or footer group that is still open, so a page or section break is never
   * written inside it.
   */
  private void endPendingHeaderFooter()
    throws IOException
  {
    if (this.inHeader) {
      endHeader();
    }
    if (this.inFooter) {
      endFooter();
    }
  }
  
  /**
   * Throws IllegalStateException if a header is already open or one was already ended in this
   * section. The pushed format is restored by endHeader, so formatting changes inside the header
   * do not leak into the body. When the current format equals the default, a plain reset with size
   * 20 is written instead of individual settings.
   */
  public void beginHeader()
    throws IOException
  {
    if ((this.inHeader) || (this.headerDone)) {
      throw new IllegalStateException();
    }
    pushTextFormat();
    this.writer.write("\r\n{\\header\r\n");
    if (this.currentTextFormat.compareTo(this.textFormat) == 0) {
      this.writer.write("\\plain\\fs20");
    } else {
      this.currentTextFormat.writeChanges(this.currentTextFormat, this.writer);
    }
    this.inHeader = true;
  }
  
  /**
   * Ends the last header line, closes the group opened by beginHeader, restores the saved format
   * and marks the header done for this section.
   */
  public void endHeader()
    throws IOException
  {
    endLine();
    this.writer.write("}\r\n");
    popTextFormat();
    this.inHeader = false;
    this.headerDone = true;
  }
  
  /**
   * Same rules as beginHeader: a second footer in one section throws IllegalStateException until
   * newSection clears footerDone.
   */
  public void beginFooter()
    throws IOException
  {
    if ((this.inFooter) || (this.footerDone)) {
      throw new IllegalStateException();
    }
    pushTextFormat();
    this.writer.write("\r\n{\\footer\r\n");
    if (this.currentTextFormat.compareTo(this.textFormat) == 0) {
      this.writer.write("\\plain\\fs20");
    } else {
      this.currentTextFormat.writeChanges(this.currentTextFormat, this.writer);
    }
    this.inFooter = true;
  }
  
  public void endFooter()
    throws IOException
  {
    endLine();
    this.writer.write("}\r\n");
    popTextFormat();
    this.inFooter = false;
    this.footerDone = true;
  }
  
  /**
   * Ends a line with a paragraph mark and a tiny exact line spacing; unlike newParagraph it does
   * not reset paragraph properties or advance paragraphIndex.
   */
  public void endLine()
    throws IOException
  {
    this.writer.write("\\par\\sl-20");
    
    this.hasPendingText = false;
  }
  
  /**
   * \pard resets paragraph properties in the RTF output, so paragraphFormat.reset keeps the
   * tracked state matching what the reader will see.
   */
  public void newParagraph()
    throws IOException
  {
    this.writer.write("\\par\\pard");
    this.paragraphFormat.reset();
    
    this.hasPendingText = false;
    this.paragraphIndex += 1;
  }
  
  /**
   * Allowed only before the first page or section break; after that pageCount is nonzero and the
   * call throws IllegalStateException. Both the document and the section copy are updated.
   */
  public void setPageSetup(RTFPageSetupInfo pageSetup)
  {
    if (getPageCount() != 0) {
      throw new IllegalStateException();
    }
    this.pageSetupInfo.copyFrom(pageSetup);
    this.sectionPageSetup.copyFrom(pageSetup);
  }
  
  /**
   * pageCount counts breaks written, not pages, so after the first newPage it is 1. The current
   * text format is reset to a snapshot of the default, matching the plain reset written into the
   * output.
   */
  public void newPage()
    throws IOException
  {
    endPendingHeaderFooter();
    this.writer.write("\\pard\\plain\\sl-40\\page\\par\\pard\\plain\\fs20\r\n");
    this.currentTextFormat.setCommitted(false);
    this.currentTextFormat.reset();
    this.currentTextFormat.copyFrom(this.textFormat.snapshot());
    this.currentTextFormat.setCommitted(true);
    this.paragraphFormat.reset();
    this.pageCount += 1;
    this.paragraphIndex = 0;
  }
  
  public void lineBreak()
    throws IOException
  {
    this.writer.write("\\line\r\n");
    this.hasPendingText = true;
  }
  
  /**
   * Page setup is written only when pageInfo differs from the last section's setup; with equal
   * setups the section inherits it. Header and footer become available again for the new section.
   */
  public void newSection(RTFPageSetupInfo pageInfo)
    throws IOException
  {
    endPendingHeaderFooter();
    this.writer.write("\\sect\\pard\\plain\\fs20\r\n");
    this.currentTextFormat.reset();
    this.currentTextFormat.setCommitted(false);
    this.currentTextFormat.reset();
    this.currentTextFormat.copyFrom(this.textFormat.snapshot());
    this.currentTextFormat.setCommitted(true);
    this.pageCount += 1;
    this.paragraphIndex = 0;
    if (!this.sectionPageSetup.equals(pageInfo))
    {
      this.sectionPageSetup.copyFrom(pageInfo);
      this.sectionPageSetup.write(this.writer);
    }
    this.footerDone = false;
    this.headerDone = false;
  }
  
  public void writeTab()
    throws IOException
  {
    this.writer.writeText("\t");
  }
  
  /**
   * The tab is written with bold and italic off and the default size, and the pop afterwards
   * leaves the current format as it was before the call.
   */
  public void writeFormattedTab()
    throws IOException
  {
    pushTextFormat();
    this.currentTextFormat.setBold(false);
    this.currentTextFormat.setItalic(false);
    this.currentTextFormat.setFontSize(RTFDefaults.DEFAULT_SIZE);
    writeTab();
    popTextFormat();
  }
  
  /**
   * Silently does nothing outside a header or footer, or when the field type has no field code.
   * The result part shows fallback, or 1 when it is null, until the reader updates the field; for
   * PAGE_COUNT the instruction is NUMPAGES.
   */
  public void writeField(RTFHelpers.FieldTypes fieldType, String fallback)
    throws IOException
  {
    if ((!this.inFooter) && (!this.inHeader)) {
      return;
    }
    String code = RTFHelpers.FieldTypes.toFieldCode(fieldType);
    if (null == code) {
      return;
    }
    this.writer.write("{\\field\r\n{\\*\\fldinst ");
    this.writer.write(code);
    this.writer.write("}\r\n{\\fldrslt ");
    if (null != fallback) {
      this.writer.write(fallback);
    } else {
      this.writer.write("1");
    }
    this.writer.write("}}\r\n");
  }
  
  /**
   * Saves the current format object on the stack and continues with a copy, so all later changes
   * go to the copy; each push must be matched by popTextFormat.
   */
  public void pushTextFormat()
  {
    this.textFormatStack.push(this.currentTextFormat);
    RTFTextFormatState textFormatState = new RTFTextFormatState();
    textFormatState.copyFrom(this.currentTextFormat);
    this.currentTextFormat = textFormatState;
  }
  
  /**
   * Popping an empty stack throws java.util.EmptyStackException, so calls must be paired with
   * pushTextFormat.
   */
  public void popTextFormat()
    throws IOException
  {
    RTFTextFormatState state = this.textFormatStack.pop();
    this.currentTextFormat.restore(state);
  }
  
  /**
   * Same pattern as pushTextFormat: the saved object goes on the stack and further changes go to a
   * fresh copy.
   */
  public void pushParagraphFormat()
  {
    this.paragraphFormatStack.push(this.paragraphFormat);
    RTFParagraphFormatState paragraphFormatState = new RTFParagraphFormatState();
    paragraphFormatState.copyFrom(this.paragraphFormat);
    this.paragraphFormat = paragraphFormatState;
  }
  
  public void writeText(String text)
    throws IOException
  {
    writeString(text, true);
  }
  public void writeString(String text, boolean greedy)
    throws IOException
  {
    this.writer.writeString(text, true, greedy);
    this.hasPendingText = true;
  }
  
  /**
   * Writes one exact-spacing empty paragraph in its own group so the spacing does not carry over;
   * spacing 120 gives {\sl-120\par}. It overwrites the shared buffer.
   */
  public void writeLineSpacing(int spacing)
    throws IOException
  {
    StringBuilder spacingBuf = clearBuffer();
    spacingBuf.append("{\\sl-").append(spacing).append("\\par}");
    this.writer.write(spacingBuf.toString());
  }
  
  /**
   * Splits a space taller than maxspacing into several exact-spacing paragraphs that add up to it,
   * none taller than maxspacing. maxspacing must be positive when spacing exceeds it. With spacing
   * 250 and max 100, the quotient is rounded up to 3, giving two {\sl-100\par} and then
   * {\sl-50\par} (250 - 2*100).
   */
  public void writeSplitLineSpacing(int spacing, int maxspacing)
    throws IOException
  {
    if (spacing <= maxspacing)
    {
      writeLineSpacing(spacing);
      return;
    }
    // Integer ceiling division: spacing 200 with max 100 gives (200 + 99) / 100 = 2, so one
    // {\sl-100\par} is followed by a last part of 200 - 100 = 100, never a zero-height part.
    int quotient = (spacing + maxspacing - 1) / maxspacing;
    int i = 0;
    StringBuilder spacingBuf = clearBuffer();
    while (i < quotient - 1)
    {
      spacingBuf.append("{\\sl-").append(maxspacing).append("\\par}");
      i++;
    }
    spacingBuf.append("{\\sl-").
      append(spacing - (quotient - 1) * maxspacing).
      append("\\par}");
    this.writer.write(spacingBuf.toString());
  }
  
  /**
   * DIB data is first turned into WMF by MetafileEncoder, because getImageTypeTag has no tag for
   * DIB. The output opens a \shppict and a \pict group, writes fixed shape properties, then the
   * image's own properties, scale, crop and size, then the picture type tag and the image bytes.
   */
  public void writeImage(ImageFormat imageFormat, byte[] imageBytes, RTFGraphicProcessor.ImageFormatInfo imageInfo)
    throws IOException
  {
    if (imageFormat == ImageFormat.DIB)
    {
      MetafileEncoder metafileEncoder = new MetafileEncoder();
      metafileEncoder.setData(imageBytes);
      imageBytes = metafileEncoder.getData();
      imageFormat = ImageFormat.WMF;
    }
    StringBuilder buf = new StringBuilder();
    JavaPrintf printf = new JavaPrintf();
    JavaPrintf.JavaPrintfParameters params = new JavaPrintf.JavaPrintfParameters();
    
    params.add(this.shapeId);
    
    printf.format(buf, "{\\*\\shppict\r\n{\\pict\r\n{\\*\\picprop\\shplid%i\r\n", params);
    
    buf.append("{\\sp{\\sn shapeType}{\\sv 75}}\r\n");
    buf.append("{\\sp{\\sn fFlipH}{\\sv 0}}\r\n");
    buf.append("{\\sp{\\sn fFlipV}{\\sv 0}}\r\n");
    buf.append("{\\sp{\\sn fLockAspectRatio}{\\sv 0}}\r\n");
    buf.append("{\\sp{\\sn fLine}{\\sv 1}}\r\n");
    buf.append("{\\sp{\\sn fPreferRelativeResize}{\\sv 1}}\r\n");
    buf.append("{\\sp{\\sn fLayoutInCell}{\\sv 1}}\r\n");
    buf.append("{\\sp{\\sn fLine}{\\sv 1}}\r\n");
    buf.append("{\\sp{\\sn lineColor}{\\sv 16777215}}\r\n");
    buf.append("{\\sp{\\sn lineType}{\\sv 0}}\r\n");
    buf.append("{\\sp{\\sn lineWidth}{\\sv 0}}\r\n");
    buf.append("}\r\n");
    
    printf.format(buf, imageInfo.getPropertiesString(this.colorTable), params);
    
    // The same params object is reused; next() is called before each new group of values is added.
    params.next().add(imageInfo.getScaleX()).add(imageInfo.getScaleY());
    printf.format(buf, "\\picscalex%i\\picscaley%i", 
      params);
    
    params.next().
      add(imageInfo.getCropLeft()).
      add(imageInfo.getCropRight()).
      add(imageInfo.getCropTop()).
      add(imageInfo.getCropBottom());
    printf.format(buf, "\\piccropl%i\\piccropr%i\\piccropt%i\\piccropb%i", 
      params);
    
    // Width and height are written both as the picture size and as the goal size.
    params.next().
      add(imageInfo.getWidth()).
      add(imageInfo.getHeight()).
      add(imageInfo.getWidth()).
      add(imageInfo.getHeight());
    printf.format(buf, "\\picw%i\\pich%i\\picwgoal%i\\pichgoal%i", 
      params);
    
    buf.append(getImageTypeTag(imageFormat));
    buf.append("\r\n ");
    
    this.writer.write(buf.toString());
    
    CommonUtils.writeBytes(imageBytes, this.writer);
    
    // Closes the \pict and \shppict groups opened by the first format string.
    this.writer.write("}}\r\n");
    this.shapeId += 1;
    
    this.hasPendingText = true;
  }
  
  /**
   * Opens the outermost RTF group, which writeDocument closes with the final brace after the body.
   */
  private void writeRtfHeader(IRTFWriter ioWriter)
    throws IOException
  {
    ioWriter.write("{\\rtf1\\ansi\\uc1\\deff0");
    this.documentProperties.write(ioWriter);
  }
  
  // Writes the header tables, then appends the body buffered in the temp file and closes the group.
  private void writeDocument(OutputStream outputStream)
    throws IOException
  {
    if (getLogger().isEnabled(LogLevel.DEBUG)) {
      getLogger().logDebugMessage("in writeRTFHeader()");
    }
    // This writer wraps the caller's stream directly, so it must be flushed before copyFile writes
    // raw bytes to the same stream; otherwise buffered header text would land after the body.
    RTFBufferedWriter ioWriter = new RTFBufferedWriter(new OutputStreamWriter(outputStream));
    writeRtfHeader(ioWriter);
    
    this.documentInfo.write(ioWriter);
    this.fontTable.write(ioWriter);
    this.colorTable.write(ioWriter);
    this.styleSheet.write(ioWriter);
    this.pageSetupInfo.write(ioWriter);
    this.textFormat.write(ioWriter);
    ioWriter.flush();
    
    copyFile(outputStream, this.tempFile);
    // The closing brace is written after the copied body, ending the group opened by
    // writeRtfHeader.
    ioWriter.writeText("}");
    ioWriter.flush();
  }
  /**
   * Copies in chunks of bufferSize bytes and keeps reading while a read fills the whole chunk; a
   * shorter read or end of file (-1) ends the loop. The input stream is closed even if a write
   * fails.
   */
  private void copyFile(OutputStream outputStream, File copyFile)
    throws IOException
  {
    FileInputStream inputStream = new FileInputStream(copyFile);
    try
    {
      int readSize = this.bufferSize;
      byte[] buffer = new byte[readSize];
      int sizeRead;
      do
      {
        sizeRead = inputStream.read(buffer);
        if (sizeRead > 0) {
          outputStream.write(buffer, 0, sizeRead);
        }
      } while (sizeRead >= readSize);
    }
    finally
    {
      inputStream.close();
    }
  }
  
  /**
   * Closing the temp-file writer first pushes all buffered body text into the file before it is
   * copied; this has to happen before close, which deletes the file.
   */
  public void writeTo(OutputStream out)
    throws IOException
  {
    this.writer.close();
    writeDocument(out);
  }
  /**
   * Maps an image format to its RTF picture control word; DIB and any unlisted format trigger an
   * assertion and return null.
   */
  private String getImageTypeTag(ImageFormat imageFormat)
  {
    switch (imageFormat)
    {
    case DIB: 
      CrystalAssert.ASSERT(false, "DIBs not Supported");
      return null;
    case WMF: 
      return "\\wmetafile8";
    case EMF: 
      return "\\emfblip";
    case JPEG: 
      return "\\jpegblip";
    case PNG: 
      return "\\pngblip";
    }
    CrystalAssert.ASSERT(false, "Invalid image Type");
    
    return null;
  }
}
