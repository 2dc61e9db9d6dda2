package oracle.xdo.template.online.dms.dataset;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.parser.v2.SAXParser;
import oracle.xdo.parser.v2.XMLParseException;
import oracle.xdo.template.online.dms.common.IData;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLReaderSAX {

    /**
     * SAX handler that reads the XML into the tables of a DataSet.
     * An element bound to a KEY column opens a new row in the child table,
     * any other known element is stored as a field value of the current row.
     * Unknown elements and their contents are skipped.
     */
    private class DataSetHandler extends DefaultHandler {

      /**
       * 10 * 1024 * 1024 = 10,485,760 bytes.
       */
      final static long S_LARGE_MEM = 10 * 1024 * 1024;

      // Port Table information in state instances
      DataSet mDataSet = null;
      String  mXPath;
      Table     mTable = null;
      int       mColumn = -1;
      int       mRow;

      boolean   isField = false;          // Whether the SAX element is a field in a table or a table
      String    mData = "";               // Need to get all the contents of a field before adding it to the table
      // because ignorableWhitespace actually calls characters
      int       unknown = 0;              // Count the unknown levels when ignoring unfamiliar xml sections
      boolean   containsUndefined = false;     // Indicate that the xml contained table elements or fields not defined
      private Stack<Table> stack = new Stack<Table>();     //Table Stack
      private int sp = 0;
      private int mTotalRows = 0;
      private boolean mLargeMem = false;


      /** Construct a DataSetHandler reading into the dataset below the given xpath */
      DataSetHandler( DataSet ds, String xpath )
      { mDataSet = ds;
        mXPath   = xpath;
        mTable   = null;
      }  // end DataSetHandler


      // SAX driven methods to process the XML tokens
      @Override
      public void startElement( String namespaceURI,
                                String localName,
                                String qName,
                                Attributes attr ) {

        if (unknown == 0) {
          if (mTable == null) {
            // First element encountered if new Table bound to XPath
            String fieldPath = mXPath.concat("/").concat(localName);
            // With xpath "" and element "A" the path looked up is "/A".
            mTable = mDataSet.getTable(fieldPath);
            if (mTable != null) {
              mRow = mTable.addRow();
              // Initialise the parent column
              mTable.setIntValue(mRow,0,0);
              mTotalRows += 1;
              Table parent = mTable.getParent();
              if (parent != null) {
                mColumn = parent.getColumn(localName);   // there is a column for this table type
                // The child's key is set on the parent table's last row, when there is one.
                int parentRow = parent.getRowCount() - 1;
                if (parentRow > -1) {
                  parent.setKeyIfNull(parentRow,mColumn,mRow);        // Link the last parent row to this row
                  mTable.setIntValue(mRow,0,parentRow);               // Link this row back to that parent row
                }
              }
              // A null entry marks the root table, so popping it at the root's end sets mTable to
              // null and the next top-level element looks up its table by path again.
              stack.push(null);
            }
            else {
              // This skips the element and everything inside it; the matching endElement counts
              // unknown back to 0.
              unknown = 1;
              containsUndefined = true;
              Logger.log(this, "XMLReaderSAX.startElement: XPATH not found " + fieldPath, Logger.EXCEPTION);
            }
          }
          else {     // New Table row negotiated so this could be a field or a child table
            mColumn = mTable.getColumn(localName);
            if (mColumn >= 0) {
              IData.TYPE type = mTable.getType(mColumn);
              if (type == IData.TYPE.KEY) {         // A child table of the table new row instance valid
                Table childTable = mTable.getChildTable(mColumn);
                // Set the link to the newly created next Row append a new Table Row instance & clear out data
                mTable.setKeyIfNull(mRow,mColumn,childTable.getRowCount());
                int parentRow = mRow;
                stack.push(mTable);
                // Initialise the Table and Row pointer to the child
                mTable = childTable;
                mRow = mTable.addRow();
                mTotalRows++;
                // Every 10000 rows check whether the in memory dataset has exceeded S_LARGE_MEM
                if( (mTotalRows % 10000) == 0 && !mLargeMem )
                { long mem = mDataSet.getMem();
                  if( mem > S_LARGE_MEM )
                  { Logger.log(this,"Large new engine XML dataset in progress: "+((mem/1024))+"K",Logger.EXCEPTION);
                    mLargeMem = true;     // Only report once
                  }
                }
                // Link the new child row to its parent row
                mTable.setIntValue(mRow,0,parentRow);
              }
              else {// An element that contains data to be stored as a field in Table column instance
                // null marks a field with no text yet; endElement stores "" for it.
                mData = null;     // no content read yet
                isField = true;
              }
            }
            else {
              unknown = 1;
              Logger.log(this, "XMLReaderSAX.startElement: field not found " + localName, Logger.EXCEPTION);
            }
          }
        }
        else
        { containsUndefined = true;
          // Elements nested in a skipped section only deepen the count.
          unknown += 1;
        }

      }     // end startElement

      @Override
      public void endElement( String namespaceURI,
                              String localName,
                              String qName) {
        // Termination of an element. If it was a field, store the contents in the table, otherwise pop the
        // last Table/Row combination
        if (unknown == 0) { // We are in the Legal XML part of the document
          if (isField) {
            if (mData != null)
              mTable.setString(mRow, mColumn, mData);
            else
              mTable.setString(mRow, mColumn, "");
            isField = false;
          }
          else {
            // Table ended, pop the Table and Row from the stack
            mTable = stack.pop();
            if (mTable != null)
              mRow = mTable.getRowCount() - 1;
            else mRow = 0;
          }
        }
        else unknown -= 1;
      } // end EndElement

      public void characters( char[] ch,
                              int start,
                              int length
                      ) {
        // Take all of the raw data up to and INCLUDING whitespace
        // This is consumed by the parent table
        if (unknown == 0) {
          if (isField) {
            // The parser may deliver one text node in several calls, so pieces are concatenated
            // with whitespace kept.
            if (mData == null)
              mData = new String(ch,start,length);
            else
              mData = mData.concat ( new String(ch,start,length) );
          };
        }
      }

    } //  end DataSetHandler

// ================= XMLParser Reader =======================

    /**
     * Resolve every external entity to empty content so the parser reads no external resource
     */
    private static void ignoreExternalEntities(SAXParser parser) {
      // Every external entity resolves to empty content.
      parser.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });
    }

    /**
     * Check the validity of the contents of the file by using an XMLReader with an empty DefaultHandler.
     *
     * @param input file name
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     * */
    public void parseEmpty(String input) throws IOException,
                                                SAXException,
                                                ParserConfigurationException {
      // The callbacks do nothing, so parsing only checks that the file is well formed;
      // DefaultHandler ignores recoverable errors and throws on fatal ones.
      DefaultHandler handler = new DefaultHandler() {
        public void startElement(String frag1, String frag2, String frag3, Attributes att) {
        }

        public void endElement(String frag1, String frag2, String frag3) {
        }

        public void characters(char [] ative, int int1, int int2) {
        }
      };
      // Create an XMLReader object
      final SAXParser parser = new SAXParser();
      ignoreExternalEntities(parser);
      InputStream in = null;
      try {
        in = new FileInputStream(input);
        // Set the contentHandler for the XMLReader object
        parser.setContentHandler(handler);
        parser.setErrorHandler(handler);        // Set the errorHandler for the XMLReader object
        parser.parse(in);
      }
      finally
      { // Close the InputStream used by the parse method
        // Exceptions from close are discarded so they cannot replace a parse exception.
        try { if (in != null) in.close(); } catch (Exception ex) { }
      }
    }  // end parseEmpty


    /**
     * Parse an XML file into a view class that will bind to a data model.
     *
     * @param String file name
     * @return a DataSet constructed out of this XML file
     */
    public DataSet readDataSet(String filename, BusinessView analysis) throws IOException,
                                                                                                     SAXException {
      InputStream fin = null;
      try {
        fin = new FileInputStream(filename);
        return readDataSet(fin, analysis);
      }
      catch (IOException ioe) {
        Logger.log(this, "IO Exception in DataSet.readDataSet when parsing file "+filename, Logger.EXCEPTION);
        throw ioe;
      }
      catch (SAXException se) {
        Logger.log(this, "SAXException in DataSet.readDataSet when parsing file "+filename, Logger.EXCEPTION);
        throw se;
      }
      finally {
        if (fin != null) fin.close();
      }
    }  // end readDataSet(String s)


    public DataSet readDataSet(InputStream fin, BusinessView analysis) throws IOException,
                                                                                                  SAXException {
      DataSet ds = new DataSetImpl(analysis);
      String xpath = "";
      // Raw rows are read first; commitData is called only after the whole stream is read.
      readDataSet(fin, ds, xpath);             // now read the raw data into the dataset
      //Now add all of the subsets to the DataSet and group it
      ds.commitData();
      return ds;
    }


    public void readDataSet(InputStream fin, DataSet ds) throws IOException,
                                                                            SAXException {
        readDataSet(fin,ds,"");
    }
 /**
  * Read the data from a XML stream into a DataSet
  * @param fin
  * @param ds
  * @param xpath
  * @throws IOException
  * @throws SAXException
  */
    public void readDataSet(InputStream fin, DataSet ds, String xpath) throws IOException,
                                                                              SAXException {
      // The buffer size is 16 * 1024 = 16384 bytes.
      InputStream in = new BufferedInputStream(fin, 16*1024);
      DataSetHandler handler = new DataSetHandler(ds,xpath);
      SAXParser parser = new SAXParser();
      ignoreExternalEntities(parser);
      parser.setContentHandler(handler);
      parser.setErrorHandler(handler);
      try{   // parse the boiler plate, but this has to match exactly the columns in the dataset
        parser.parse(in);
      }
      catch(XMLParseException spe)
      { Logger.log(this,"XMLParseExceoption in XMLReaderSAX.readDataSet with xpath: "+xpath,Logger.EXCEPTION);
        // Exceptions are logged with the xpath and rethrown unchanged.
        throw spe;
      }
      catch( SAXException s )
      {
       Logger.log(this,"XMLReaderSAX.readDataSet with xpath: "+xpath,Logger.EXCEPTION);
       throw s;
      }
    }



  } // end XMLReaderSax
