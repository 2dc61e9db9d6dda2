package oracle.xdo.excel.xlsx;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.zip.ZipEntry;

import oracle.xdo.common.image.ImageConverter;
import oracle.xdo.common.image.ImageReader;
import oracle.xdo.common.log.Logger;
import oracle.xdo.excel.xlsx.objects.Cell;
import oracle.xdo.excel.xlsx.parts.AppXml;
import oracle.xdo.excel.xlsx.parts.CoreXml;
import oracle.xdo.excel.xlsx.parts.Rels;
import oracle.xdo.excel.xlsx.parts.SharedStringsXml;
import oracle.xdo.excel.xlsx.parts.SheetXml;
import oracle.xdo.excel.xlsx.parts.StylesXml;
import oracle.xdo.excel.xlsx.parts.TableXml;
import oracle.xdo.excel.xlsx.parts.Theme1Xml;
import oracle.xdo.excel.xlsx.parts.WorkbookXml;
import oracle.xdo.generator.util.ZIPWriter;

/**
 * Class which represents XLSX writer. This class supports writing Excel2007
 * documents.
 */
public class XLSXWriter
{
  private ZIPWriter mOut;
  private ContentTypesXml mContentTypes;
  private WorkbookXml mWorkbook;
  private SharedStringsXml mSharedStrings;
  private StylesXml mStyles;
  private AppXml mApp;
  
  private SheetXml mCurSheet = null;

  private int mNextTableId = 1;
  private int mNextImageId = 1;
  /**
   * Maps an image ID to the media file name already written for it.
   */
  private HashMap mImageHash = new HashMap();
  
  private static final float DEFAULT_COLUMN_WIDTH = 48f;
  private static final float DEFAULT_ROW_HEIGHT = 15f;
  /**
   * These stay at their defaults; nothing in this class changes them.
   */
  private float mDefaultRowHeight = DEFAULT_ROW_HEIGHT;
  private float mDefaultColumnWidth = DEFAULT_COLUMN_WIDTH;

  private XLSXWriterProps mProps = new XLSXWriterProps();

  /**
   * Creates a new XLSXWriter with path. 
   * props contains optional properties. 
   * See {@link oracle.xdo.excel.xlsx.XLSXWriterProps}.
   * @param path  the file name of the new XLSX file. 
   * @param props XLSX-specific properties
   */
  public XLSXWriter(String path, Properties props) throws IOException
  {
    mOut = new ZIPWriter(path);
    // Properties are applied before initDocument because the workbook part is built with mProps.
    // props must not be null.
    mProps.setProperties(props);
    initDocument();
  }

  /**
   * Creates a new XLSXWriter.
   * props contains optional properties. 
   * See {@link oracle.xdo.excel.xlsx.XLSXWriterProps}.
   * @param out an OutputStream to write XLSX data.
   */
  public XLSXWriter(OutputStream out, Properties props) throws IOException
  {
    mOut = new ZIPWriter(out);
    mProps.setProperties(props);
    initDocument();
  }
  
  private void initDocument() throws IOException
  {
    mContentTypes = new ContentTypesXml();

    mSharedStrings = new SharedStringsXml();
    mContentTypes.addPart(mSharedStrings);

    mStyles = new StylesXml();
    mContentTypes.addPart(mStyles);

    mWorkbook = new WorkbookXml(mSharedStrings, mStyles, mContentTypes, mProps);
    mContentTypes.addPart(mWorkbook);

    mApp = new AppXml();
    if(mProps.mScalableMode){
      Logger.log("XLSXWriter scalable mode is on.", Logger.STATEMENT);
    }
  }

  /**
   * Gets the default height of row.
   */
  public float getDefaultRowHeight()
  {
    return mDefaultRowHeight;
  }

  /**
   * Gets the default width of column.
   */
  public float getDefaultColumnWidth()
  {
    return mDefaultColumnWidth;
  }

  /**
   * This method should be called when finished write operation.
   */
  public void close() throws IOException
  {
    try {
      // A sheet is written to the ZIP only when the next one is started or here. So the last sheet
      // must be output before the workbook and content types that list it.
      if (mCurSheet != null)
        mCurSheet.outputTo(mOut);
    
      Rels rels;
    
      // Package-level relationships pointing at the workbook, core and app parts.
      rels = new Rels("_rels/.rels");
      rels.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument",
               "xl/workbook.xml");
      rels.add("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties",
               "docProps/core.xml");
      rels.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties",
               "docProps/app.xml");
      rels.outputTo(mOut);
    
      mApp.outputTo(mOut);
      // app.xml is added to the content types only here, after all sheet names have been given to
      // it.
      mContentTypes.addPart(mApp);
    
      CoreXml core = new CoreXml(mProps);
      core.outputTo(mOut);
      mContentTypes.addPart(core);

      Theme1Xml t1 = new Theme1Xml();
      t1.outputTo(mOut);
      mContentTypes.addPart(t1);

      // Shared strings, styles and the workbook are written only after the last sheet has been
      // output.
      mSharedStrings.outputTo(mOut);
      mStyles.outputTo(mOut);
      mWorkbook.outputTo(mOut);

      Logger.log("Number of parts=" + mContentTypes.getNumberOfParts(), Logger.STATEMENT);
    
      // Content types are written last because every part, including app.xml, core.xml and the
      // theme, must have been added to it first.
      mContentTypes.outputTo(mOut);

      mOut.finish();
    } finally {
      mOut.close();
    }
  }

  /**
   * Creates a new sheet with sheetName. The sheet created becomes current
   * sheet.
   */
  public void newSheet(String sheetName) throws IOException
  {
    // Only one sheet is held at a time. Once another is started, the previous one is final and
    // cannot be returned to.
    if (mCurSheet != null)
      mCurSheet.outputTo(mOut);

    mCurSheet = mWorkbook.createSheet(sheetName);
    mContentTypes.addPart(mCurSheet);
    mApp.addSheet(sheetName);
  }
  
  /**
   * Gets the width of the specified column of the current sheet. The
   * default column width can be obtained via getDefaultColumnWidth() method.
   */
  public float getColumnWidth(int colNo)
  {
    // newSheet must have been called before any method that works on the current sheet.
    return mCurSheet.getColumnWidth(colNo);
  }

  /**
   * Sets the width of the specified column of the current sheet.
   */
  public void setColumnWidth(int colNo, float width)
  {
    mCurSheet.setColumnWidth(colNo, width);
  }

  /**
   * Gets the hight of the specified row of the current sheet. The
   * default row hight can be obtained via getDefaultRowHeight() method.
   */
  public float getRowHeight(int rowNo)
  {
    return mCurSheet.getRowHeight(rowNo);
  }

  /**
   * Sets the hight of the specified row of the current sheet.
   */
  public void setRowHeight(int rowNo, float height)
  {
    mCurSheet.setRowHeight(rowNo, height);
  }

  /**
   * Sets the gridlines to be shown or hidden on the current sheet.
   */
  public void setGridlines(boolean showGrid)
  {
    mCurSheet.setGridlines(showGrid);
  }

  /**
   * Creates a new table on the current sheet.
   */
  public void createTable(TableAttribute ta) throws IOException
  {
    // Table ids start at 1 and run across all sheets of the workbook. The table part is written
    // right away, before its sheet.
    TableXml table = mCurSheet.createTable(ta, mNextTableId);
    
    mContentTypes.addPart(table);
    table.outputTo(mOut);
    mNextTableId++;
  }

  /**
   * Sets the style for a cell on the current sheet.
   */
  public void setCellStyle(int colNo, int rowNo, CellStyle s)
  {
    Cell c = mCurSheet.getCell(colNo, rowNo);
    c.setStyle(s);
  }

  /**
   * Sets a numeric value for a cell on the current sheet.
   */
  public void setCellNumericValue(int colNo, int rowNo, double val)
  {
    Cell c = mCurSheet.getCell(colNo, rowNo);
    c.setNumericValue(val);
  }

  /**
   * Sets a string value for a cell on the current sheet.
   */
  public void setCellStringValue(int colNo, int rowNo, String val)
  {
    Cell c = mCurSheet.getCell(colNo, rowNo);
    c.setStringValue(val, false);
  }

  /**
   * Sets a string value for a cell on the current sheet. For rich text,
   * this method can be used.
   */
  public void setCellRichText(int colNo, int rowNo, String richText)
  {
    Cell c = mCurSheet.getCell(colNo, rowNo);
    c.setStringValue(richText, true);
  }

  /**
   * Sets the spanned size for a cell on the current sheet.
   */
  public void setCellSpans(int colNo, int rowNo, int colSpan, int rowSpan)
  {
    Cell c = mCurSheet.getCell(colNo, rowNo);
    c.setSpans(colSpan, rowSpan);
  }

  /**
   * Draws an image on a specified cell on the current sheet with
   * specified width and height. imageData must point to a byte
   * array in which image is stored.
   */
  public void drawImage(int colNo, int rowNo, byte[] imageData,
                        float width, float height)
    throws IOException
  {
    drawImage(colNo, rowNo, null, imageData, width, height);
  }

  /**
   * Draws an image on a specified cell on the current sheet using
   * the image accessed by the image URI.
   */
  public void drawImage(int colNo,
                        int rowNo, 
                        String uri, 
                        float width, float height)
    throws IOException
  {
    drawImage(colNo, rowNo, uri, null, width, height, 0, 0);
  }

  public void drawImage(int colNo, 
                        int rowNo, 
                        String uri,
                        byte[] imageData,
                        float width, float height)
  throws IOException
  {
    drawImage(colNo, rowNo, uri, imageData, width, height, 0, 0);
  }

  /**
   * Draws an image on a specified cell on the current sheet using
   * the image accessed by the image URI with the width/height attributes
   * and column/row offsets.
   */
  public void drawImage(int colNo, int rowNo, String uri, byte[] imageData, 
                        float width, float height, float colOff, float rowOff)
    throws IOException
  {
    XLSXImage image = new XLSXImage(uri, imageData, width, height, null);
    drawImage(colNo, rowNo, colOff, rowOff, image);
  }

  /**
   * Draws an image on a specified cell on the current sheet using
   * the image described by the given XLSXImage. GIF and BMP images
   * are stored as PNG.
   */
    public void drawImage(int colNo, int rowNo, 
                          float colOff, float rowOff, XLSXImage image)
  throws IOException
  {
    ImageReader im = new ImageReader();
    String imageURI = image.getImageURI();
    byte[] imageData = image.getImageData();
    boolean ret;
    String ext;

    // When both a URI and bytes are given, the URI is used and the bytes are ignored.
    if(imageURI != null){
      ret = im.load(imageURI);
    } else{
      ret = im.load(imageData);
    }

    // A load failure or an unsupported format is logged and the image is skipped without an
    // exception.
    if (!ret) {
      Logger.log("Failed to load image", Logger.ERROR);
      return;
    }

    byte[] data = im.getBytes();

    // 0: JPEG, 1: GIF, 2: PNG, 3: BMP
    switch (im.getFormat()) {
    case 0:
      ext = ".jpeg";
      mContentTypes.addExtension("jpeg", "image/jpeg");
      break;

    case 1:
      data = ImageConverter.gif2png(data);
      ext = ".png";
      mContentTypes.addExtension("png", "image/png");
      break;

    case 2:
      ext = ".png";
      mContentTypes.addExtension("png", "image/png");
      break;

    case 3:
      data = ImageConverter.bmp2png(data);
      ext = ".png";
      mContentTypes.addExtension("png", "image/png");
      break;

    default:
      Logger.log("Unsupported image format.", Logger.ERROR);
      return;
    }

    // Check if already added image by id
    String imageName;
    // Images that carry an ID share one media entry. The first call with a given ID writes the
    // file; later calls with that ID reuse its name and ignore their own bytes. Names come from
    // one workbook-wide counter, e.g. a JPEG and then a GIF give image1.jpeg and image2.png.
    String foImgID = image.getID();
    if (foImgID != null) {
      String imgName = (String)mImageHash.get(foImgID);
      if (imgName != null) {
        imageName = imgName;
      } else {
        imageName = "image" + mNextImageId + ext;
        writeFileToZip("xl/media/" + imageName, data);
        mNextImageId++;
        mImageHash.put(foImgID, imageName);
      }
    } else {
      imageName = "image" + mNextImageId + ext;
      writeFileToZip("xl/media/" + imageName, data);
      mNextImageId++;
    }

    // The size placed on the sheet is the one held by the XLSXImage, not the loaded image's own
    // size.
    mCurSheet.addImage(colNo, rowNo, imageName, 
                       image.getWidth(), image.getHeight(),
                       colOff, rowOff);
  }

  private void writeFileToZip(String entryName, byte[] data)
    throws IOException
  {
    mOut.putNextEntry(new ZipEntry(entryName));
    mOut.write(data);
    mOut.closeEntry();
  }

  /**
   * Define name for the specified range on the current sheet.
   */
  public void defineName(int startColNo, int startRowNo,
                         int endColNo,   int endRowNo, String nameStr)
  {
    // The range is tied to the sheet that is current at this call, in absolute form.
    String rangeStr = mCurSheet.getSheetName() + "!" + 
      CellRange.absRangeString(startColNo, startRowNo, endColNo, endRowNo);
    
    mWorkbook.defineName(nameStr, rangeStr);
  }

  /**
   * Sets a link on the specified cell on the current sheet.
   */
  public void setLink(int colNo, int rowNo, String target)
  {
    mCurSheet.setLink(colNo, rowNo, target);
  }

  /**
   * Flushes XML elements of sheet with row number less than endRowNo.
   * This method can be useful when writing large number of rows.
   */
  public void flush(int endRowNo) throws IOException
  {
    mCurSheet.flush(endRowNo);
  }
}
