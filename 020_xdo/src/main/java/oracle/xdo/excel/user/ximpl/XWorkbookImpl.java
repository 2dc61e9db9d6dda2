/*
 * Loads an existing XLSX package into in-memory part models and writes them out again as a new
 * package. The constructor opens the package, and initDocument then builds the content-type,
 * shared-string, style and workbook models and fills them in a fixed order: shared strings, then
 * styles, then the workbook, whose sheets element hands each sheet part to XSheetImpl.parse
 * together with the parsed styles. The sheet and name accessors wrap the one shared WorkbookXml in
 * new XSheetImpl or XNameImpl objects on every call. saveAs streams each part into a ZIP, and
 * close calls discard on the sheets when no save has finished, then closes the source package.
 */
package oracle.xdo.excel.user.ximpl;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.ooxml.OOXML;
import oracle.xdo.common.ooxml.Part;
import oracle.xdo.common.ooxml.StAXUtil;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.excel.common.ExcelProps;
import oracle.xdo.excel.common.FileCopy;
import oracle.xdo.excel.user.Name;
import oracle.xdo.excel.user.Sheet;
import oracle.xdo.excel.user.common.WorkbookImpl;
import oracle.xdo.excel.xlsx.ContentTypesXml;
import oracle.xdo.excel.xlsx.XLSXWriterProps;
import oracle.xdo.excel.xlsx.parts.AppXml;
import oracle.xdo.excel.xlsx.parts.CoreXml;
import oracle.xdo.excel.xlsx.parts.Rels;
import oracle.xdo.excel.xlsx.parts.SharedStringsXml;
import oracle.xdo.excel.xlsx.parts.SheetXml;
import oracle.xdo.excel.xlsx.parts.StylesXml;
import oracle.xdo.excel.xlsx.parts.Theme1Xml;
import oracle.xdo.excel.xlsx.parts.WorkbookXml;
import oracle.xdo.generator.util.ZIPWriter;

public class XWorkbookImpl implements WorkbookImpl {
  private ContentTypesXml mContentTypes;
  private WorkbookXml mWorkbookXml;
  private SharedStringsXml mSharedStrings;
  private StylesXml mStylesXml;
  private AppXml mApp;
  private OOXML mOOXML;
  private Styles mStyles;
  private ExcelProps mProps;
  /**
   * Set only after a saveAs call finishes; close reads it to decide whether to call discard on the
   * sheets.
   */
  private boolean mIsSaved = false;

  public XWorkbookImpl(File excelFile, ExcelProps props) throws IOException {
    mProps = props;
    try {
      mOOXML = new OOXML(excelFile.getAbsolutePath(), new Properties(), true);
    } catch (XMLStreamException e) {
      Logger.log(e);
      // Wraps the StAX error, keeping its message and cause, so callers only have to handle
      // IOException.
      throw new IOException(e.getMessage(), e);
    }
    initDocument();
  }
  
  private void initDocument() throws IOException {
    // Falls back to java.io.tmpdir when the caller gave no temp directory; the value is copied
    // into the writer props and is reused by saveAs(OutputStream) for its temporary file.
    if (mProps.mSystemTempDir == null)
      mProps.mSystemTempDir = System.getProperty("java.io.tmpdir");
    XLSXWriterProps props = new XLSXWriterProps();
    props.mSystemTempDir = mProps.mSystemTempDir;
    mContentTypes = new ContentTypesXml();
    mSharedStrings = new SharedStringsXml();
    // Each model is registered with mContentTypes, whose part count is logged later and which is
    // written last when saving.
    mContentTypes.addPart(mSharedStrings);
    mStylesXml = new StylesXml();
    mContentTypes.addPart(mStylesXml);
    mWorkbookXml = new WorkbookXml(mSharedStrings, mStylesXml, mContentTypes, props);
    mContentTypes.addPart(mWorkbookXml);
    mApp = new AppXml();
    mStyles = new Styles();
    mWorkbookXml.setFullCalcOnLoad(true);
    // Styles must be parsed before the workbook, because parseWorkbook parses every sheet at once
    // and each cell resolves its style index through mStyles.
    parseSharedStrings(mSharedStrings);
    parseStyles();
    parseWorkbook();
  }
  
  private void parseSharedStrings(SharedStringsXml ss) throws IOException {
    // If the package has no shared-strings part, the model is left empty and no error is raised.
    Part sharedStrings = mOOXML.getPart("/xl/sharedStrings.xml");
    if (sharedStrings != null) {
      SharedStrings.parse(sharedStrings, ss);
    }
  }
  
  private void parseStyles() throws IOException {
    Part styles = mOOXML.getPart("/xl/styles.xml");
    if (styles != null) {
      mStyles.parse(styles);
    }
  }
  private void parseWorkbook() {
    Part workbook = mOOXML.getPart("/xl/workbook.xml");
    // Any parse error is logged rather than thrown, so a malformed workbook leaves the sheets read
    // up to that point; the finally block closes the part in every case.
    try {
      XMLStreamReader reader = workbook.getXMLStreamReader();
      while (reader.hasNext()) {
        int eventType = reader.next();
        String name;
        switch (eventType) {
        case (XMLStreamConstants.START_ELEMENT):
          name = reader.getName().getLocalPart();
          if (name.equals("sheets")) {
            parseSheets(reader, workbook);
            // parseSheets has already consumed the reader up to the end of sheets, so the loop
            // moves straight to the next event.
            continue;
          }
          if (name.equals("definedNames"))
            parseNames(reader);
          
          continue;
        }
      }
    } catch (Exception e) {
      Logger.log(e);
    } finally {
      workbook.close();
    }
    
  }
  private void parseSheets(XMLStreamReader reader, Part workbook) throws XMLStreamException {
   while (reader.hasNext()) {
      int eventType = reader.next();
      String name;
      switch (eventType) {
      case (XMLStreamConstants.START_ELEMENT):
        name = reader.getName().getLocalPart();
        if (name.equals("sheet")) {
          Properties atts= StAXUtil.getAttributes(reader);
          String sheetName = (String) atts.get("name");
          // The relationship id is looked up in the workbook part's relationships to find the
          // sheet's own part; sheets are created in document order, so sheet numbers follow the
          // order in the workbook.
          String rId = (String) atts.get("r:id");
          Part sheetPart = workbook.getTarget(rId);
          SheetXml sheetXml = mWorkbookXml.createSheet(sheetName);
          XSheetImpl.parse(sheetPart, sheetXml, mStyles);          
        }
        continue;
      case (XMLStreamConstants.END_ELEMENT):
        name = reader.getName().getLocalPart();
        if (name.equals("sheets"))
          return;
        continue;
      }
    }    
  }
  // Parse the names, i.e. the definedNames elements in the
  // workbook.xml file
  private void parseNames(XMLStreamReader reader) throws XMLStreamException {
    while (reader.hasNext()) {
      int eventType = reader.next();
      String name;
      switch (eventType) {
      case (XMLStreamConstants.START_ELEMENT):
        name = reader.getName().getLocalPart();
        if (name.equals("definedName")) {
          Properties atts= StAXUtil.getAttributes(reader);
          String nameName = (String) atts.get("name");
          // Reads the element's whole text, such as a range formula, which leaves the reader on
          // the definedName end tag.
          String range = reader.getElementText();
          mWorkbookXml.defineName(nameName, range);
        }
        continue;
      case (XMLStreamConstants.END_ELEMENT):
        name = reader.getName().getLocalPart();
        if (name.equals("definedNames"))
          return;
        continue;
      }
    }    
  }
  public Name createName(String name) {
    // Builds a wrapper for the given name without checking whether the name is already defined;
    // getName does exactly the same.
    XNameImpl n = new XNameImpl(name,this, mWorkbookXml);
    return n;
  }
  
  public void deleteName(String name) {
    // TODO deleteName
  }
  
  public void deleteNames() {
    mWorkbookXml.deleteNames();
  }
  
  public Vector getNames() {
    // Names come out in Hashtable key order, not in the order they appear in the workbook.
    Vector nameVector = new Vector();
    Hashtable names = mWorkbookXml.getNames();
    Enumeration e = names.keys();
    while (e.hasMoreElements()) {
      String name = (String)e.nextElement();
      XNameImpl n = new XNameImpl(name, this, mWorkbookXml);
      nameVector.addElement(n);
    }
    return nameVector;
  }
  
  public Name getName(String name) {
    XNameImpl n = new XNameImpl(name, this, mWorkbookXml);      
    return n;
  }
  
  public int getNumberOfSheets() {
    Vector sheets = mWorkbookXml.getSheets();
    return sheets.size();    
  }
  
  public String getSheetName(int sheetNo) {
    SheetXml sheet =  mWorkbookXml.getSheet(sheetNo);
    if (sheet != null)
      return sheet.getSheetName();
    return null;
  }
  
  /**
   * Returns the 0-based index of the first sheet whose name matches exactly and case-sensitively,
   * or -1 if none matches.
   */
  public int getSheetNo(String sheetName) {
    Vector sheets = mWorkbookXml.getSheets();
    for (int i=0; i < sheets.size(); i++) {
      SheetXml sheet = (SheetXml) sheets.elementAt(i);
      if (sheet.getSheetName().equals(sheetName))
        return i;
    }
    return -1;
  }
  
  public Sheet getSheet(String sheetName) {
    SheetXml sheet = mWorkbookXml.getSheet(sheetName);
    if (sheet != null) {
      XSheetImpl s = new XSheetImpl(sheet);
      return s;
    }
    return null;
  }
  
  public Sheet getSheet(int sheetNo) {
    SheetXml sheet = mWorkbookXml.getSheet(sheetNo);
    if (sheet != null) {
      XSheetImpl s = new XSheetImpl(sheet);
      return s;
    }
    return null;
  }
  
  public Sheet createSheet(String newSheetName) {
    SheetXml sheet = mWorkbookXml.createSheet(newSheetName);
    XSheetImpl s = new XSheetImpl(sheet);
    return s;     
  }

  public Sheet createSheetAfter(String sheetName, String newSheetName) {
    SheetXml sheet = mWorkbookXml.createSheetAfter(sheetName, newSheetName);
    XSheetImpl s = new XSheetImpl(sheet);
    return s;         
  }  

  public Sheet copySheet(Sheet src, String sheetName, String newSheetName) {
    // The new sheet is placed after the sheet called sheetName, and its content is copied from the
    // sheet looked up by that same name.
    SheetXml newSheet = mWorkbookXml.createSheetAfter(sheetName, newSheetName);
    SheetXml orgSheet = mWorkbookXml.getSheet(sheetName);
    newSheet.copyFrom(orgSheet);
    XSheetImpl s = new XSheetImpl(newSheet);
    return s;
  }
  
  public void saveAs(OutputStream out) throws IOException {
      // Writes the whole package to a temporary file and copies it to the stream; the temporary
      // file is deleted even if writing fails, and mIsSaved is only set on success.
      File tmp = TmpFile.createTmpFile("xdo", ".tmp", mProps.mSystemTempDir);
      try {
        saveAs(tmp.getAbsolutePath());
        FileCopy.copy(tmp, out);
      } finally {
        tmp.delete();
      }
      mIsSaved = true;
  }

  public void saveAs(String outPath) throws IOException {
    ZIPWriter mOut = new ZIPWriter(outPath);
    try {
      // This local shadows the field, so a fresh XLSXWriterProps, not the one built in
      // initDocument, is what reaches CoreXml.
      XLSXWriterProps mProps = new XLSXWriterProps();
      Vector sheets = mWorkbookXml.getSheets();
      // Each sheet is written, registered for content types and added to the app properties by
      // name, in workbook order.
      for (int i=0; i < sheets.size(); i++) {
          SheetXml sheetXml = (SheetXml) sheets.elementAt(i);
          sheetXml.outputTo(mOut);
          mContentTypes.addPart(sheetXml);
          mApp.addSheet(sheetXml.getSheetName());
      }
      // Package-level relationships that point at the workbook, core-properties and
      // extended-properties parts written below.
      Rels rels = new Rels("_rels/.rels");
      rels.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument", "xl/workbook.xml");
      rels.add("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties", "docProps/core.xml");
      rels.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties", "docProps/app.xml");         
      rels.outputTo(mOut);
      mApp.outputTo(mOut);
      mContentTypes.addPart(mApp);      
      CoreXml core = new CoreXml(mProps);
      core.outputTo(mOut);
      mContentTypes.addPart(core);
      Theme1Xml t1 = new Theme1Xml();
      t1.outputTo(mOut);
      mContentTypes.addPart(t1);
      mSharedStrings.outputTo(mOut);
      mStylesXml.outputTo(mOut);
      mWorkbookXml.outputTo(mOut);
      Logger.log("Number of parts=" + mContentTypes.getNumberOfParts(), Logger.STATEMENT);
      // Content types are written after every other part has been added, so the listing covers all
      // of them.
      mContentTypes.outputTo(mOut);
      // finish completes the ZIP structure; close in the finally block then releases the file even
      // when an earlier step throws.
      mOut.finish();
    } finally {
      mOut.close();
    }
    mIsSaved = true;
  }
  
  public void close() throws IOException {
      // Sheets are discarded only when no save finished; the source package is closed either way.
      if (!mIsSaved) {
          Vector sheets = mWorkbookXml.getSheets();
          for (int i=0; i < sheets.size(); i++) {
              SheetXml sheetXml = (SheetXml) sheets.elementAt(i);
              sheetXml.discard();
          }
      }
    mOOXML.close();    
  }
}
