/*
 * Collects each distinct element path in an XML document by streaming it through a SAX parser with
 * this object as handler. getBurstElements opens the file from the directory and file name unless
 * a stream was set, then process seeds the path prefix through initXpath and parses. startElement
 * appends a segment to xPath and records each new path, and endElement trims that segment off
 * again, so xPath tracks the open element chain. The root tag name, data set name and node-list
 * count must be set before getBurstElements, because initXpath reads them.
 */
package oracle.xdo.dataengine.bursting;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XMLFileElement extends DefaultHandler implements BurstElement {

  private String _directory;

  private String _fileName;

  protected Vector _fileElements = new Vector();

  /**
   * Path of the currently open elements, built on the prefix from initXpath.
   */
  private String xPath = "";
  private int level = 0;

  protected InputStream _in = null;

  protected String _rootTagName = "";
  protected boolean _uniqueRowValue = false;
  protected String _dataSetName = "";
  protected int _numNodeList = 0;

  protected int _xmlTagCase = 1;

  public Vector getBurstElements() throws XDOException {

    try {
      // A stream given through setInputStream takes priority and, like an opened file, is closed
      // in the finally block after parsing.
      if (_in == null) {
          _in =
            new FileInputStream(getDirectory() + System.getProperty("file.separator") +
                                getFileName());
      }
      process();
    } catch (Exception e) {
      throw new XDOException(e);
    } finally {
      try {
        _in.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return _fileElements;
  }

  public void setInputStream(InputStream io) throws XDOException {
    _in = io;
  }

  public void setRootTagName(String tag) {
    _rootTagName = tag;
  }

  public void setUniqueRow(boolean flag) {
    _uniqueRowValue = flag;
  }

  /**
   * Prefixes apply only with more than one node list: root "DATA", data set "EMP" and two lists
   * give "/DATA/EMP", which is also recorded, so a document element ROWSET becomes
   * "/DATA/EMP/ROWSET".
   */
  private void initXpath() {
    if ((_rootTagName != null) && (!_rootTagName.equals(""))) {
      if (getNumNodeList() > 1) {
        xPath = "/"+DEUtil.getValidXmlTagName(_rootTagName);
        xPath = DEUtil.getStringCase(xPath, _xmlTagCase);
      }
    }

    if ((getNumNodeList() > 1)) {
      if (!_dataSetName.equals("")) {
        xPath = xPath + "/" + DEUtil.getValidXmlTagName(_dataSetName);
        xPath = DEUtil.getStringCase(xPath, _xmlTagCase);
        _fileElements.addElement(xPath);
      }
    }
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      xPath = xPath + "/" + localName;

      // A repeated element such as many ROW siblings yields its path once, in first-seen order.
      if (!_fileElements.contains((Object)xPath)) {
          _fileElements.addElement(xPath);
      }
  }

  public void endElement(String uri, String localName, String qName) throws SAXException {
      removeEndPath(localName);
  }

  public void characters(char[] ch, int start, int length) throws SAXException {
      // no code
  }

  private void removeEndPath(String elementName) {
    int index = xPath.lastIndexOf("/" + elementName);

    // Requiring an index above zero leaves a path whose only match is at the start untouched:
    // ending ROW on "/ROWSET/ROW" finds 7 and leaves "/ROWSET", but ending ROWSET on "/ROWSET"
    // finds 0 and keeps it.
    if (index > 0) {
      xPath = xPath.substring(0, index); // Remove the latest element
    }


    if (xPath.equals(_rootTagName)) {
      level++;
    }

  }

  private void process() throws XDOException {

    try {
        initXpath();
        XMLReader parser = new SAXParser();
        parser.setContentHandler(this);
        parser.setErrorHandler(this);
        // With namespace processing on, the parser supplies the unprefixed localName that
        // startElement appends.
        parser.setFeature("http://xml.org/sax/features/namespaces", true);
        parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
        // Do not resolve external entities where the parser allows it
        try {
          parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
          parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
          // feature not supported by this parser
        }

       InputSource inputSource = new InputSource(_in);
       parser.parse(inputSource);
    } catch (Exception e) {
      throw new XDOException(e);
    }
  }

  public String getDirectory() {
    return _directory;
  }

  public void setDirectory(String directory) {
    _directory = directory;
  }

  public String getFileName() {
    return _fileName;
  }

  public void setFileName(String fileName) {
    _fileName = fileName;
  }

  public void setDataSetName(String tag) {
    _dataSetName = tag;
  }

  public int getNumNodeList() {
    return _numNodeList;
  }

  public void setNumNodeList(int numNodeList) {
    _numNodeList = numNodeList;
  }

  public void setXMLTagCase(int tag) {
    _xmlTagCase = tag;
  }
}
