/*
 * Holds column metadata for a SAW report, built from the schema part of a SAW rowset response.
 * getMetaData() parses the XML into a DOM, populateMetadata() selects the rowset schema complex
 * types and passes the one named row to parseColumn(), which turns each child element into a
 * SawColumn and records its column id to name mapping. Accessors take 1-based column indexes while
 * the list underneath is 0-based. A second getMetaData() overload opens a temporary SawDataSet to
 * fetch the schema from the server before parsing it.
 */
package oracle.xdo.dataengine.datasource.plugin.saw;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xdo.service.util.XMLUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SawMetaData implements MetaData{

    
   

    /**
     * Columns in schema order; list position i is column i + 1 to callers.
     */
    protected List<SawColumn> m_dataColumns = null;
    //keep mapping of column ID and name to avoid looping through columns each time
    protected Hashtable<String,String> m_colIdName = null;
    
    
    public SawMetaData() {        
        m_dataColumns = new ArrayList<SawColumn>();
        m_colIdName = new Hashtable<String,String>();
    }



    /**
     * Takes whatever ParserUtil.prepareInputSource() accepts; SawDataSet passes a byte stream and
     * the server overload passes a String. Inputs are closed in finally even when parsing fails.
     */
    public static SawMetaData getMetaData(Object xmlfile) throws XDOException {        
        
        DOMParser parser = new DOMParser();
        parser.retainCDATASection(true);
        Object[] obj = null;
        try {
            obj = ParserUtil.prepareInputSource(1, xmlfile);

            // The first slot is a code saying what kind of input sits in the second slot, which
            // picks the matching parse overload.
            if (((Integer)obj[0]).intValue() == 1)
                parser.parse((InputSource)obj[1]);
            else if (((Integer)obj[0]).intValue() == 2)
                parser.parse((InputStream)obj[1]);
            else if (((Integer)obj[0]).intValue() == 3)
                parser.parse((Reader)obj[1]);

            XMLDocument doc = parser.getDocument();
            SawMetaData smd = populateMetadata(doc); 
            
            return smd;

        } catch (Exception e) {
            Logger.log("load Data Model error: " + e.getMessage(), 
                       Logger.ERROR);
            throw new XDOException(e);
        } finally {
            //close down the inputs
            ParserUtil.closeInputs(obj);
        }
    
    }
    
    public int getColumnCount() {
        return m_dataColumns.size();
    }
    
    /**
     * Indexes from 1; 0 or a value past the count throws IndexOutOfBoundsException.
     */
    public int getColumnType(int column) {
        return m_dataColumns.get(column - 1).getM_dataType();
    }

    /**
     * Linear search by exact name; Integer.MAX_VALUE signals that no column has that name.
     */
    public int getColumnType(String column) {

        for(int i = 0; i < m_dataColumns.size(); i++) {
            if(m_dataColumns.get(i).getM_name().equals(column)) {
                return m_dataColumns.get(i).getM_dataType();
            }
            
        }
        return Integer.MAX_VALUE;
    }

    public String getColumnName(int column) {
        return m_dataColumns.get(column - 1).getM_name();
    }

    public String getDEColumnName(int column) {
        return m_dataColumns.get(column - 1).getM_deElementName();
    }
    
    public String getLabel(int column) {
        return m_dataColumns.get(column - 1).getM_label();
    }

    public String getDescription(int column) {
        return m_dataColumns.get(column - 1).getM_description();
    }
    
    public SawColumn getSawColumn(int column) {
        return m_dataColumns.get(column - 1);
    }
    
    public String getColumnId(int column) {
        return m_dataColumns.get(column - 1).getM_columnId();
    }
    
    /**
     * Returns the name for a SAW column id, or null when unknown; when two columns share an id,
     * the later one wins.
     */
    public String getColumnForID(String columnID) {
        return m_colIdName.containsKey(columnID) ? 
                m_colIdName.get(columnID) : null;
    }
    
    private static SawMetaData populateMetadata(XMLDocument doc) 
                                                            throws XDOException {

        SawMetaData smd = new SawMetaData();
        //Namespace resolver
        NSResolver nsResolver = SawDEUtil.getNSResolver();
        // Only complex types whose name attribute equals row, ignoring case, are read; their first
        // child holds one element per column.
        String reportColumns = "/xmlns:rowset/xsd:schema/xsd:complexType";
        NodeList columnNodes = null;
        try {
            //get all the columns
            columnNodes = doc.selectNodes(reportColumns, nsResolver);
            //num of columns
            int columnCount = columnNodes.getLength();
            //get info for each column
            for (int i = 0; i < columnCount; i++) {
                XMLElement columns = (XMLElement)columnNodes.item(i);
                if(columns.getAttribute("name").equalsIgnoreCase("row")) {
                //parse the column info
                smd.parseColumn((XMLNode)columnNodes.item(i).getFirstChild()); 
                }
            } 
            return smd;       
        } catch (Exception e) {
            throw new XDOException(e);
        }      

    }

    /**
     * Every child must be an element, or the cast throws. Label and SAW data column name both come
     * from the display formula, and the aggregation rule is kept only when the aggregation type is
     * agg.
     */
    private void parseColumn(XMLNode node) throws XDOException {
        NSResolver nsResolver = XMLUtil.createNSResolver();
        NodeList columnNodes = node.getChildNodes();
        int columnCount = columnNodes.getLength();
        for (int i = 0; i < columnCount; i++) {
            XMLElement el = 
                (XMLElement)columnNodes.item(i);
            SawColumn col = new SawColumn();
            col.setM_name(el.getAttribute("name"));
            col.setM_columnId(el.getAttribute("saw-sql:columnID"));
            col.setM_label(el.getAttribute("saw-sql:displayFormula"));

            col.setM_sawDataColumnName(el.getAttribute("saw-sql:displayFormula"));
            
            String dType = el.getAttribute("saw-sql:type");
            // The SAW type string is mapped to a data engine type code by SawDEUtil.
            col.setM_dataType(SawDEUtil.getDataType(dType));
            //aggregation type and rule
            col.m_sawAggregationType = SawColumn.SawAggregationTypes.None;
            
            if(el.getAttribute("saw-sql:aggregationType").equalsIgnoreCase("agg")) {
                col.m_sawAggregationType = SawColumn.SawAggregationTypes.agg;
                col.m_sawAggregationRule = el.getAttribute("saw-sql:aggregationRule");
            }
            m_dataColumns.add(col);
            m_colIdName.put(col.getM_columnId(), col.getM_name());
        }
        Logger.log("Number of saw colums:" + m_dataColumns.size(),
                   Logger.STATEMENT);
    }    

    public void printColumns() throws XDOException {
        try {
            int count = getColumnCount();
            for(int i = 0; i < count; i++) {
                String colID = getColumnId(i+1);
                String colName = getColumnName(i+1);
                String label = getLabel(i+1);
                Logger.log("ColID:" + colID + "ColName:" + colName + ":label:"
                           + label, Logger.STATEMENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Loads a local metadata file and logs its columns for manual checks.
     */
    public static void main(String[] args) {
        String filename = "/scratch/user1/junk/saw-metadata.xml";
        SawMetaData smd = new SawMetaData();
        FileInputStream input =  null;
        try
        {
            input = new FileInputStream(filename);
            smd = getMetaData(input);
            smd.printColumns();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try {
                if (input != null)
                {
                    input.close();
                }
            } catch (Exception ex) {}
        }


    }    



    /**
     * Uses a complex-type SawDataSet so convertXmlToSawVersion() fills its metadata string, then
     * parses that string. The session is logged off in finally; if open() fails, getResultSet()
     * throws because no session exists.
     */
    public static SawMetaData getMetaData(SawConnection sc,
                                      String sawReportName) throws 
                                                            XDOException {
        SawDataSet sds = new SawDataSet();
        try {
            sds.setDataSourceType("complex");
            sds.setReportName(sawReportName);
            sds.setConnection(sc);
            sds.open();
           //call webservice    
           String schema = sds.getResultSet("metadata");
            
            Logger.log("MetaData (XML) Returned from webservice call:" + schema,
                       3);
            
            sds.convertXmlToSawVersion(schema);
            SawMetaData sawMetaData = getMetaData(sds.getMetaDataStr());
            return sawMetaData;
        } catch (Exception e) {
            throw new XDOException(e);
        } finally {
            sds.close();
        }

    }


}
