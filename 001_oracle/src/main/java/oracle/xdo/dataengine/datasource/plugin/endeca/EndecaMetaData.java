/*
 * Builds column metadata for Endeca query results, either by parsing a SOAP-style XML response or
 * from a list of name/type pairs. getMetaData(EndecaConnection, ...) runs the query through an
 * EndecaDataSet and hands the "metadata" result to one of these two paths. In the XML path,
 * getEndecaNameSpaceUris first records the envelope and results prefixes in the shared static
 * table m_endecaNs. populateMetadata then uses those prefixes to find AttributeMetadata elements,
 * and parseColumn turns each one into an EndecaColumn. The accessors read the stored columns by
 * 1-based index.
 */
package oracle.xdo.dataengine.datasource.plugin.endeca;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataMTypes;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class EndecaMetaData implements MetaData {
    /**
     * Columns kept in document or list order; position n in this list is column n+1 for every
     * index-based accessor.
     */
    protected List<EndecaColumn> m_dataColumns=null;
    /**
     * Shared by all instances and threads; it maps "Envelope_preffix" and "Results_preffix" to the
     * prefixes found in the last parsed response, and each prefix to its namespace URI.
     */
    private static Hashtable<String,String> m_endecaNs = new Hashtable<String,String>();
    protected String m_version="v1";

    public EndecaMetaData() {
        m_dataColumns = new ArrayList<EndecaColumn>();
    }
    
    /**
     * Parses xmlfile (any input kind ParserUtil.prepareInputSource accepts) and returns the
     * columns it declares, tagged with ver. Any failure is logged and rethrown as XDOException,
     * and the prepared inputs are closed in every case.
     */
    public static EndecaMetaData getMetaDataFromXML(Object xmlfile, String ver) throws XDOException {
        EndecaMetaData smd = null;
        DOMParser parser = new DOMParser();
        parser.retainCDATASection(true);
        Object[] obj=null;
        
        try {
            // obj[0] tells the input kind: 1 = InputSource, 2 = InputStream, 3 = Reader
            obj = ParserUtil.prepareInputSource(1, xmlfile);            
            if (((Integer)obj[0]).intValue()==1)            
                parser.parse((InputSource)obj[1]);
            else if (((Integer)obj[0]).intValue()==2)
                parser.parse((InputStream)obj[1]);
            else if (((Integer)obj[0]).intValue()==3)
                parser.parse((Reader)obj[1]);        
        
            XMLDocument doc = (XMLDocument)parser.getDocument();
            // Prefix discovery and the XPath lookups that use it run under one lock on the shared
            // table, so a concurrent parse cannot swap the prefixes between the two steps.
            synchronized (m_endecaNs) {
                getEndecaNameSpaceUris((XMLElement) doc.getDocumentElement());
                smd = populateMetadata(doc, ver);
            }
                   
            return smd;
        }
        catch(Exception e) {
            Logger.log("load Data Model error: "+e.getMessage(), Logger.ERROR);
            throw new XDOException(e);
        }
        finally {
            ParserUtil.closeInputs(obj);
        }
    }       

    public int getColumnCount() {
        return m_dataColumns.size();
    }

    /**
     * Index is 1-based: column 1 reads list entry 0.
     */
    public int getColumnType(int column) {
        return m_dataColumns.get(column - 1).getM_dataType();
    }

    /**
     * Matches the name exactly and case-sensitively; if no column has that name, Integer.MAX_VALUE
     * is returned instead of a type code.
     */
    public int getColumnType(String column) {

        for (int i = 0; i < this.m_dataColumns.size(); i++) 
            if (m_dataColumns.get(i).getM_name().equals(column))
                return m_dataColumns.get(i).getM_dataType();

        return Integer.MAX_VALUE;
    }

    public String getColumnName(int column) {
        return this.m_dataColumns.get(column - 1).getM_name();
    }

    public String getColumnValue(int column) {
        return this.m_dataColumns.get(column - 1).getM_value();
    }

    public String getDEColumnName(int column) {
        return this.m_dataColumns.get(column - 1).getM_deElementName();
    }

    public String getLabel(int column) {
        return this.m_dataColumns.get(column - 1).getM_label();
    }
    
    public String getDescription(int column) {
        return this.m_dataColumns.get(column - 1).getM_description();
    }

    public EndecaColumn getEndecaColumn(int column) {
        return this.m_dataColumns.get(column - 1);
    }

    /**
     * Selects the ResultRecords elements under Envelope/Body/Results/ContentElement and adds one
     * column per AttributeMetadata child, in order. With prefixes "soapenv" and "cs", the path is
     * /soapenv:Envelope/soapenv:Body/cs:Results/cs:ContentElement/cs:ResultRecords. If nothing
     * matches, the result has zero columns.
     */
    private static EndecaMetaData populateMetadata(XMLDocument doc, String version) throws XDOException {
        boolean metadataFlag=false;
        String errormsg="";
        NodeList columnNodes=null;
        EndecaMetaData smd = new EndecaMetaData();
        smd.m_version = version;
                        
        // The resolver must already know the prefixes, which getEndecaNameSpaceUris registers
        // through EndecaDEUtil.addNs before this runs.
        NSResolver nsResolver=EndecaDEUtil.getNSResolver();            
        String reportColumns = "/"+m_endecaNs.get("Envelope_preffix")+":Envelope"+
                                "/"+m_endecaNs.get("Envelope_preffix")+":"+"Body"+
                                "/"+m_endecaNs.get("Results_preffix")+":"+"Results"+ 
                                "/"+m_endecaNs.get("Results_preffix")+":"+"ContentElement"+
                                "/"+m_endecaNs.get("Results_preffix")+":"+"ResultRecords";
                
        try {        
            columnNodes=doc.selectNodes(reportColumns,nsResolver);                        
            for(int i=0 ; i < columnNodes.getLength() ; i++) {
                XMLElement columns = (XMLElement)columnNodes.item(i);
                if(columns.getTagName().equalsIgnoreCase(m_endecaNs.get("Results_preffix")+":"+"ResultRecords")) {
                    int childs =  ParserUtil.getNodeNumChildren(columns);
                    if (childs > 0) {
                        NodeList children=columns.getChildNodes();                                
                        for(int j=0;j<children.getLength();j++) {
                            // Only children whose tag name matches the results-prefixed
                            // AttributeMetadata name, ignoring case, become columns.
                            if(children.item(j).getNodeName().equalsIgnoreCase(m_endecaNs.get("Results_preffix")+":"+"AttributeMetadata")) {
                                smd.parseColumn((XMLNode)children.item(j));                                                
                                metadataFlag=true;                     
                            }
                        }
                    }
                Logger.log("Number of colums:"+smd.m_dataColumns.size(), Logger.STATEMENT);
                }                                
            }
        }
        catch(Exception e) {
            // The hint about checking the mdex query is added only when no column has been parsed
            // yet; otherwise just the exception text is reported.
            if(!metadataFlag)
                errormsg="Unable retrieve metadata for mdex query."+" Please validate your mdex query.\n";
            throw new XDOException(errormsg+e);
        }
        return smd;                                      
    } 

    /**
     * The column's name, label, description, value and id all take the element's name attribute.
     */
    private void parseColumn(XMLNode node) throws XDOException {
        XMLElement el  = null;
        
        el = (XMLElement)node;
        EndecaColumn col = new EndecaColumn();                         
        String name = el.getAttribute("name");
        String dType = el.getAttribute("type");
        
        col.setM_name(name);
        col.setM_label(name);
        col.setM_description(name);
        col.setM_value(name);
        col.setM_id(name);
        // Drops the first five characters, the length of "mdex:", before mapping the type; for
        // example, "mdex:string" becomes "string".
        col.setM_dataType(EndecaDEUtil.getDataType(dType.substring("mdex:".length()))); 
        m_dataColumns.add(col);
    }
     
    /**
     * Each entry holds the column name at [0] and an "mdex:"-prefixed type at [1]. Unlike
     * parseColumn, this path leaves the column id unset and does not set m_version.
     */
    public static EndecaMetaData getMetaData(List<String[]> columnNodes)  throws XDOException 
    {
        EndecaMetaData smd = new EndecaMetaData();
        int columnCount = columnNodes.size();
        for (int i = 0; i < columnCount; i++) 
        {
          EndecaColumn col = new EndecaColumn();                         
          col.setM_name(columnNodes.get(i)[0]);
          String dType = columnNodes.get(i)[1];
          col.setM_label(columnNodes.get(i)[0]);
          col.setM_description(columnNodes.get(i)[0]);
          col.setM_value(columnNodes.get(i)[0]);
          col.setM_dataType(EndecaDEUtil.getDataType(dType.substring("mdex:".length())));  
          smd.m_dataColumns.add(col);
        }
        Logger.log("Number of colums:"+smd.m_dataColumns.size(), Logger.STATEMENT);

        return smd;          
    }
    
    
    /**
     * Writes one line per column, with its name, label, escaped label, XSD type and description,
     * to both the log and standard output. Errors are printed rather than thrown.
     */
    public void printColumns()  throws XDOException
    {
      try
      {
        int count = this.getColumnCount();
        for (int i=0; i<count; i++)
        {
          String colName = this.getColumnName(i+1);
          String label = this.getLabel(i+1);
          int dataType = this.getColumnType(i+1);
          String xsdType = DataMTypes.getXSDType(dataType);
          String escapedLabel = DEUtil.escapeText(label);
          String description = this.getDescription(i+1);
          Logger.log("ColName:"+colName+":label:"+label+":escapedLabel:"+escapedLabel+":dataType:"+xsdType+":"+description, Logger.STATEMENT);      
          System.out.println("ColName:"+colName+":label:"+label+":escapedLabel:"+escapedLabel+":dataType:"+xsdType+":"+description);
          
        }
        

      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      
    }
    /**
     * Sample run: fetches metadata for a fixed grouped query and prints its columns.
     */
    public static void main(String[] args)
    {
      try
      {
        String query = "RETURN \"chartQueryResults\" AS SELECT AVG(\"ListPrice\") AS \"ListPriceAVG\", AVG(\"StandardCost\") AS \"StandardCostAVG\" GROUP BY \"ProductCategoryName\"";
        EndecaMetaData emd =EndecaMetaData.getMetaData(EndecaConnection.create("http", "endeca-server.example", "5555", "ws/conversation?wsdl", "v1", "en_US", "weblogic", 300), query, "");
        emd.printColumns();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }

    /**
     * Runs a rewritten form of query on a new EndecaDataSet and builds metadata from its
     * "metadata" result. Only DataAccessException is wrapped; the data set is closed whether or
     * not this succeeds.
     */
    public static EndecaMetaData getMetaData(EndecaConnection sc, String query, String schema) throws XDOException {
        EndecaDataSet sds = null;
        EndecaMetaData md = null;   
        Object obj = null;
        
        try {
            sds = new EndecaDataSet();
            // The query is narrowed with EndecaDEUtil.limitQueryToNumRecord(query, 0, 1) before it
            // is sent.
            query = EndecaDEUtil.limitQueryToNumRecord(query, 0, 1);
            sds.setDataSourceType("complex");        
            sds.setMdexQuery(query); 
            sds.setConnection(sc);
            sds.setDataStoreName(schema);                           
            sds.open();                           
            obj = sds.getResultSet("metadata");         
            
            Logger.log("MetaData (XML) Returned from webservice call:" + schema, 3);  
            // A String result is XML, which the data set converts. Any other result is treated as
            // the List<String[]> form read by the list overload.
            if(obj instanceof String)
                md = sds.convertXmlToMetaData(obj);
            else                
                md = EndecaMetaData.getMetaData((List<String[]>) obj);
        }
        catch (DataAccessException e)
        {
            throw new XDOException(e);
        }
        finally
        {
          sds.close();
        }
        return md;
    }

    /**
     * Records the root element's prefix as "Envelope_preffix" and its URI. It then takes the first
     * element under Body that has non-empty text, stores that element's prefix as
     * "Results_preffix", and registers each prefix with EndecaDEUtil. The returned table is always
     * the empty one created here.
     */
    private static Hashtable getEndecaNameSpaceUris(XMLElement root) {
        Hashtable ns = new Hashtable();        
        Hashtable ht =root.getAllNamespaceAttrs();
        
        m_endecaNs.put("Envelope_preffix", root.getQName().getPrefix());
        m_endecaNs.put(root.getQName().getPrefix(),(String)ht.get(root.getQName().getPrefix()));
        EndecaDEUtil.addNs(root.getQName().getPrefix(),(String)ht.get(root.getQName().getPrefix()));
        
        try {
            // Body is found with the envelope prefix just registered, so this lookup depends on
            // the addNs call above.
            Node node = (Node)root.selectNodes("/"+root.getQName().getQName()+"/"+root.getQName().getPrefix()+":Body",EndecaDEUtil.getNSResolver()).item(0);
            NodeList children=node.getChildNodes();
            // the first non-empty element under Body carries the results namespace
            for(int i=0;i<children.getLength();i++) {
                    if(children.item(i).getNodeType()==XMLNode.ELEMENT_NODE && !ParserUtil.getNodeText((XMLNode)children.item(i)).equals("")) {
                    node=children.item(i);
                    ht = ((XMLElement)node).getAllNamespaceAttrs();                               
                    m_endecaNs.put(((XMLElement)node).getQName().getPrefix(),(String)ht.get(((XMLElement)node).getQName().getPrefix()));
                    EndecaDEUtil.addNs(((XMLElement)node).getQName().getPrefix(),(String)ht.get(((XMLElement)node).getQName().getPrefix()));
                    m_endecaNs.put("Results_preffix",((XMLElement)node).getQName().getPrefix());
                    return ns;
                }
            }
        }
        catch(XSLException e) {
            e.printStackTrace();
        }               
        return ns;
    }
    
    /**
     * Serializes the element to text, logs it and prints it to standard output.
     */
    public static void printElementDetails(XMLElement elm) {
        StringWriter sw=null;
        try {
            sw = new StringWriter();
            elm.print(sw);            
            sw.flush();
            sw.close();        
            Logger.log(sw.getBuffer().toString(), Logger.STATEMENT);                      
            System.out.println(sw.getBuffer().toString());
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                sw.close();
            }catch(Exception e1) {}
        }
    }       
}
