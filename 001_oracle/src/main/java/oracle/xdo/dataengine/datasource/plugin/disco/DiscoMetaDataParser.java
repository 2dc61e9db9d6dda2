/*
 * Reads row-shaped XML with SAX and builds DiscoMetaData from it. Each distinct label attribute on
 * an Item inside a ROW becomes one column, and element text is ignored. parseData runs the parser
 * with this object as content handler. startElement and endElement track whether a ROW is open and
 * count finished rows, and setMetaDataColumns then copies the collected columns into m_metadata.
 * An instance keeps its state between calls, so getMetaData makes a fresh one per document.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DiscoMetaDataParser extends DefaultHandler{
  /**
   * Collected columns keyed by exact label text; the table's size gives the next c number.
   */
  protected Hashtable m_colmns = new Hashtable();
  protected DiscoMetaData m_metadata = new DiscoMetaData();
  /**
   * Row limit, with -1 meaning none. Reaching the limit aborts parsing with the marker exception
   * below, which parseData treats as a normal end.
   */
  protected int m_numSampleDataRows = -1;
  protected int m_rowcount = 0;
  protected Stack m_localNameStack;
  protected boolean m_appendRows = false;

  protected final static String SAMPLE_DATA_ROW_EXCPETION = "SampleDataRowsException";

  public DiscoMetaDataParser() {
      m_localNameStack = new Stack();
  }

    public void setNumSampleDataRows(int rows) {
        m_numSampleDataRows=rows;
    }

    /**
   * Parses the given object and collects the columns found in its rows.
   *
   * @param data The given object.
   */

  public void parseData(Object data) throws XDOException{
    SAXParser parser = new SAXParser();

    parser.setContentHandler(this);

    Object[] obj = null;
    try {
        // Slot 0 of the returned array holds a kind code and slot 1 holds the input. Codes 1, 2
        // and 3 select InputSource, InputStream and Reader; any other code parses nothing and
        // leaves an empty column list.
        obj = ParserUtil.prepareInputSource(2, data);

        if(((Integer)obj[0]).intValue() == 1){
          parser.parse((InputSource)obj[1]);
        }else if(((Integer)obj[0]).intValue() == 2){
          parser.parse((InputStream)obj[1]);
        }else if(((Integer)obj[0]).intValue() == 3)

          parser.parse((Reader)obj[1]);
        setMetaDataColumns();

    } catch(Exception e) {
        // When the message matches the marker, columns are still built, so a row limit keeps
        // whatever labels were seen before it.
        if( SAMPLE_DATA_ROW_EXCPETION.equals(e.getMessage()) ) {
            Logger.log("Sax parsing reached number of sample rows count...",Logger.STATEMENT);
            setMetaDataColumns();
        }
        else 
            throw new XDOException(e);
    } finally {
        try {
            ParserUtil.closeInputs(obj);
        }
        catch (Exception e) {
        }    
    }
  }
  
  /**
   * The list follows the Hashtable's key enumeration, which need not match the c-number order of
   * first appearance.
   */
  private void setMetaDataColumns() {
    //convert to collection
    Enumeration keys = m_colmns.keys();
    List<DiscoColumn> cols = new ArrayList<DiscoColumn>();
    while(keys.hasMoreElements()){
      String key =(String) keys.nextElement();
      cols.add((DiscoColumn)m_colmns.get(key));
    }
    m_metadata.m_dataColumns = cols;
  }
  
  
  public void startElement(String uri,
  String localName,
  String qName,
  Attributes attributes) throws SAXException {

      m_localNameStack.push(localName);

      // The limit is checked at the start of every element. With a limit of 2, parsing stops at
      // the first element opened after the second ROW closes; a limit of 0 stops at the root and
      // yields no columns.
      if(m_numSampleDataRows != -1 && m_rowcount >= m_numSampleDataRows) 
          throw new SAXException(SAMPLE_DATA_ROW_EXCPETION);

    if (localName.equalsIgnoreCase("ROW")) {

        m_appendRows = true;
    }

    if (m_appendRows && localName.equalsIgnoreCase("Item")) {
      appendAttributs(localName, attributes, uri);
    }
  }

  public void endElement(String uri, String localName, String qName)throws SAXException {

      if (m_appendRows && localName.equalsIgnoreCase("ROW")) {
            m_rowcount++;
            m_appendRows = false;
      }

      m_localNameStack.pop();
  }

  public void characters(char[] ch, int start, int length) throws SAXException {
        }

  private void appendAttributs(String localName,
                               Attributes attributes, String uri) {
    if (m_appendRows) {
      if (attributes != null) {
        int len = attributes.getLength();
        for (int i = 0; i < len; i++) {
          // The attribute name label is matched case-insensitively, but label values are compared
          // exactly, so Year and year make two columns. A repeated label is skipped and keeps its
          // first c number.
          if (localName.equalsIgnoreCase("Item") &&
              attributes.getLocalName(i).equalsIgnoreCase("label")) {
            //create a DiscoColumn for each new label
            if (!m_colmns.containsKey(attributes.getValue(i))) {
              DiscoColumn dc = new DiscoColumn();
              dc.setM_label(attributes.getValue(i));
              dc.setM_name("c"+m_colmns.size());
              dc.setM_deElementName("c"+m_colmns.size());
              dc.setM_discoDataColumnName(attributes.getValue(i));
              dc.setM_dataType(2);
              m_colmns.put(dc.getM_discoDataColumnName(), dc);
            }
          }
        }
          }
      }
  }

  public static DiscoMetaData getMetaData(Object xmlData) throws XDOException{
    DiscoMetaDataParser dmdp = new DiscoMetaDataParser();
    dmdp.parseData(xmlData);
    return dmdp.m_metadata;
  }

}
