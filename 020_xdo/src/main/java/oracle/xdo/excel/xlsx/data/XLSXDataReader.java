/*
 * Reads an XLSX package through OOXML so that its sheets can be opened one at a time. The
 * constructors open the package, either from a path or from a temporary copy of a stream, and then
 * parse three parts: workbook.xml for sheet names, sheet parts and defined names,
 * sharedStrings.xml into an indexed list, and styles.xml. getSheet then builds an XLSXSheetReader
 * that is handed the shared Styles and this reader, so the sheet reader can resolve shared-string
 * indices through getString. close releases the package and deletes any temporary copy, so it
 * should be called when the caller is done.
 */
package oracle.xdo.excel.xlsx.data;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.ooxml.OOXML;
import oracle.xdo.common.ooxml.Part;
import oracle.xdo.common.ooxml.StAXUtil;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.excel.common.FileCopy;
import oracle.xdo.excel.user.ximpl.Styles;

/**
 * Class which represents XLSX data reader.
 */
public class XLSXDataReader
{
  public static final int ROW = 0;
  public static final int CELL = 0;

  private OOXML mOOXML = null;
  /**
   * mSheetNames and mSheetParts are parallel lists in workbook order, and mSheetNo maps a sheet
   * name to its index in both.
   */
  private Vector mSheetNames = null;
  private Vector mSheetParts = null;
  private HashMap mSheetNo = null;
  private Vector mNames = null;
  private Vector mSharedStrings = null;
  private Styles mStyles = null;
  /**
   * Only the stream constructor sets mTmpFile; mDeleteFileOnExit tells close to delete that file.
   */
  private File mTmpFile = null;
  private boolean mDeleteFileOnExit = false;

  /**
   * Creates a new XLSXDataReader with path.
   */
  public XLSXDataReader(String path, Properties props)
    throws IOException, XMLStreamException
  {
    // All three parses finish before the constructor returns, so every getter can rely on the
    // sheet lists, shared strings and styles being filled.
    mOOXML = new OOXML(path, props, true);
    parseWorkbook();
    parseSharedStrings();
    parseStyles();
  }

  /**
   * The system-temp-dir property should be set when using XLSXDataReader(InputStream, Properties)
   * otherwise, java.io.tmpdir System property will be used.
   */
  public XLSXDataReader(InputStream in, Properties props) 
    throws IOException, XMLStreamException
  {
    // Copy input stream to a temporary file
    String tmpDir = (String)props.get("system-temp-dir");
    // With no system-temp-dir set, the copy goes to java.io.tmpdir; this is logged at error level,
    // but construction still goes on.
    if(tmpDir == null){
      tmpDir = System.getProperty("java.io.tmpdir");
      Logger.log("system-temp-dir is not specified. Use java.io.tmpdir(" + tmpDir + ") instead.", Logger.ERROR);
    }
    mTmpFile = TmpFile.createTmpFile("xdo", ".tmp", tmpDir);
    mDeleteFileOnExit = true;
    // ok becomes true only after the copy and all parsing succeed. On any exception, the finally
    // block closes what was opened and deletes the temporary file, and it swallows IOException
    // from close so the original exception is the one that propagates.
    boolean ok = false;
    try {
      FileCopy.copy(in, mTmpFile);

      mOOXML = new OOXML(mTmpFile.getAbsolutePath(), props, true);
      parseWorkbook();
      parseSharedStrings();
      parseStyles();
      ok = true;
    } finally {
      if(!ok){
        try {
          close();
        } catch(IOException e) {
        }
      }
    }
  }

  private void parseStyles()
  {
    Part styles = mOOXML.getPart("/xl/styles.xml");
    mStyles = new Styles(styles);
  }

  /**
   * The outer loop hands the reader to parseSheets or parseNames when their start tag appears;
   * each of them reads events up to its own end tag, and scanning then resumes after that point.
   */
  private void parseWorkbook() throws IOException, XMLStreamException
  {
    mSheetNames = new Vector();
    mSheetNo = new HashMap();
    mSheetParts = new Vector();
    mNames = new Vector();

    Part workbook = mOOXML.getPart("/xl/workbook.xml");

    InputStream in = null;
    XMLStreamReader reader = null;

    try {
      in = workbook.getInputStream();

      XMLInputFactory factory = XMLInputFactory.newInstance();
      // DTDs and external entities are turned off, so the parser loads no resources named inside
      // the document.
      factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
      factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
      reader = factory.createXMLStreamReader(in);
      
      while(reader.hasNext()){
        int eventType = reader.next();
        switch(eventType){
        case XMLStreamConstants.START_ELEMENT:
        {
          String name = reader.getName().getLocalPart();
          if(name.equals("sheets")){
            parseSheets(reader, workbook);
          } else if(name.equals("definedNames")){
            parseNames(reader);
          }
          break;
        }
        default:
          break;
        }
      }
    } finally {
      StAXUtil.safeClose(reader, in);
    }
  }

  /**
   * Each sheet element adds one entry. For example, a third sheet named "Data" gets index 2, and
   * its r:id is resolved through the workbook part's relationships to the target Part.
   */
  private void parseSheets(XMLStreamReader reader, Part workbook)
    throws XMLStreamException
  {
    while(reader.hasNext()){
      int eventType = reader.next();
      switch(eventType){
      case XMLStreamConstants.START_ELEMENT:
      {
        String name = reader.getName().getLocalPart();
        if(name.equals("sheet")){
          Properties atts = StAXUtil.getAttributes(reader);
          String sheetName = (String)atts.get("name");
          mSheetNames.add(sheetName);
          // If two sheets share a name, the map keeps the index of the later one, while both stay
          // in the lists.
          mSheetNo.put(sheetName, new Integer(mSheetNames.size()-1));
          // The relationship id is looked up under its prefixed attribute name.
          String rId = (String)atts.get("r:id");
          mSheetParts.add(workbook.getTarget(rId));
        }
        break;
      }
      case XMLStreamConstants.END_ELEMENT:
      {
        String name = reader.getName().getLocalPart();
        if(name.equals("sheets")){
          return;
        }
        break;
      }
      default:
        break;
      }
    }
  }

  /**
   * nameName and range carry over from a definedName start tag to its end tag. range is reset at
   * each start, so a definedName that has no text is stored with a null range.
   */
  private void parseNames(XMLStreamReader reader) throws XMLStreamException
  {
    String nameName = null;
    String range = null;

    while(reader.hasNext()){
      int eventType = reader.next();
      switch(eventType){
      case XMLStreamConstants.START_ELEMENT:
      {
        String name = reader.getName().getLocalPart();
        if(name.equals("definedName")){
          Properties atts = StAXUtil.getAttributes(reader);
          nameName = (String)atts.get("name");
          range = null;
        } 
        break;
      }
      case XMLStreamConstants.END_ELEMENT:
      {
        String name = reader.getName().getLocalPart();
        if(name.equals("definedName")){
          mNames.add(new Name(nameName, range));
        } else if(name.equals("definedNames")){
          return;
        }
        break;
      }
      case XMLStreamConstants.CHARACTERS:
      {
        // Text can arrive in several CHARACTERS events, so the pieces are concatenated.
        range = (range == null) ? reader.getText() : range + reader.getText();
        break;
      }
      default:
        break;
      }
    }
  }

  private void parseSharedStrings() throws IOException, XMLStreamException
  {
    mSharedStrings = new Vector();
    // buf stays null until the first si start tag, so character data before it is ignored.
    StringBuffer buf = null;

    Part workbook = mOOXML.getPart("/xl/sharedStrings.xml");
    InputStream in = null;
    XMLStreamReader reader = null;

    try {
      in = workbook.getInputStream();
      
      XMLInputFactory factory = XMLInputFactory.newInstance();
      factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
      factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
      reader = factory.createXMLStreamReader(in);

      while(reader.hasNext()){
        int eventType = reader.next();
        switch(eventType){
        case XMLStreamConstants.START_ELEMENT:
        {
          String name = reader.getName().getLocalPart();
          if(name.equals("si")){
            buf = new StringBuffer(); 
          } else if(name.equals("rPh")){
            // The rPh content is read and the result discarded, so the reader moves past it before
            // any of its text events can reach buf.
            StAXUtil.getContentsAsString(reader);
          }
          break;
        }
        case XMLStreamConstants.END_ELEMENT:
        {
          String name = reader.getName().getLocalPart();
          // Each si element becomes one entry holding the text inside it, runs included and
          // phonetic readings left out. Its index is the sid used by getString, e.g. the third si
          // is sid 2.
          if(name.equals("si")){
            mSharedStrings.add(buf.toString());
          }
          break;
        }
        case XMLStreamConstants.CHARACTERS:
        {
          String s = reader.getText();
          if(buf != null){
            buf.append(s);
          }
          break;
        }
        default:
          break;
        }
      }
    } finally {
      StAXUtil.safeClose(reader, in);
    }
  }

  /**
   * Close this XLSXDataReader instance and delete the temporary file,
   * if one was created.
   */
  public void close() throws IOException
  {
    // mOOXML can still be null when close runs after a failure inside the constructor.
    if(mOOXML != null){
      mOOXML.close();
    }
    if(mDeleteFileOnExit){
      mTmpFile.delete();
    }
  }

  /**
   * Gets a sheet indicated by sheetNo. SheetNo is 0 origin.
   */
  public XLSXSheetReader getSheet(int sheetNo)
  {
    // Indices at or past the sheet count return null. A negative index goes straight to
    // Vector.get, which throws.
    if(sheetNo >= mSheetParts.size()){
      return null;
    }

    Part sheet = (Part)mSheetParts.get(sheetNo);
    // Each call makes a new sheet reader; all of them share the same Styles and this reader.
    return new XLSXSheetReader(sheet, mStyles, this);
  }

  /**
   * Gets a sheet indicated by sheetName.
   */
  public XLSXSheetReader getSheet(String sheetName)
  {
    Integer sheetNo = (Integer)mSheetNo.get(sheetName);
    if(sheetNo == null){
      return null;
    }
    return getSheet(sheetNo.intValue());
  }

  /**
   * sid is a position in mSharedStrings. A value outside 0 to size minus 1 makes Vector.get throw.
   */
  protected String getString(int sid)
  {
    return (String)mSharedStrings.get(sid);
  }
  
  /**
   * Gets name descriptors in the workbook.
   */
  public Vector getNames()
  {
    // Returns the internal Vector itself, so any change a caller makes is seen by this reader.
    return mNames;
  }

  /**
   * Gets number of sheets in the workbook.
   */
  public int getNumberOfSheets()
  {
    return mSheetNames.size();
  }

  /**
   * Gets sheet name specified by sheetNo. SheetNo is 0 origin.
   */
  public String getSheetName(int sheetNo)
  {
    if(sheetNo >= mSheetNames.size()){
      return null;
    }
    return (String)mSheetNames.elementAt(sheetNo);
  }
}
