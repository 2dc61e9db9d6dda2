/*
 * Gathers the element names, prefixes and namespace URIs used when reading report XML. It builds a
 * DOM document from a stream, reader or string. It also supplies an NSResolver that maps prefixes
 * to URIs for XPath. DiscoDataSAXParser matches element names against these constants.
 * NameSpaceResolver picks URIs from them by prefix and by the version it was created with.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;

public class DiscoDEUtil 
{

    public static final String DISCO_ELEM_REPORT = "Report";
 
    public static final String DISCO_ELEM_ROWSET = "rowset";

    public final static String DISCO_ELEM_SCHEMA = "schema";
    
    public final static String DT_NAMESPACE = "";
    
    public final static String XDO_PREFIX = "xdo";
    
    public final static String XSD_PREFIX = "xsd";
    
    public final static String XML_PREFIX = "xmlns";
    
    public final static String DISCO_SQL_PREFIX = "disco-sql";
    
    public final static String DISCO_V2_VERSION = "v2";
    
    public final static String XSI_PREFIX = "xsi";    

    public final static String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";    
    
    /**
     * Returned by NameSpaceResolver for the xmlns prefix.
     */
    public static final String XML_NAMESPACE = "urn:schemas-microsoft-com:xml-analysis:rowset";
    
    public static final String XDO_NAMESPACE = "http://xmlns.oracle.com/oxp/xmlp";
  
    public static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";    
    
    /**
     * Returned for every prefix other than xdo, xsd and xmlns when the resolver's version is v2.
     */
    public static final String DISCO_X_NAMESPACE_V11 = "com.garbeno.analytics.web/expression/v1.1";
    
    public final static String DISCO_PREFIX = "disco";                   

    public final static String DISCO_METADATA = "metadata";
      
    public final static String DISCO_DATA = "data";
    
    public final static String DISCO_METADATA_PLUS_DATA = "both";
    
    public final static String DISCO_ROW_TAG_NAME = "ROW";
    
    public final static String DISCO_NAMESPACE = "com.garbeno.analytics.web/report/v1";
    
    public final static String DISCO_ATTR_NAME = "row";
    
    public static final String DISCO_ELEM_ELEMENT = "Item";

    public static final String DISCO_ELEM_BIDATA = "BIData";    
    
    /**
     * A String argument is parsed as the XML text itself, not as a file path; any other argument
     * type skips parsing and goes straight to getDocument.
     */
    public static XMLDocument createXMLDocument(Object xmlfile) throws XDOException
    {
        XMLDocument doc = null;

        DOMParser parser = new DOMParser();
        // Keeps CDATA sections as CDATA nodes so their content is not merged into plain text.
        parser.retainCDATASection(true);

        try {
            if (xmlfile instanceof InputStream) {
                parser.parse((InputStream) xmlfile);
            } else if (xmlfile instanceof Reader) {
                parser.parse((Reader) xmlfile);
            } else if (xmlfile instanceof String) {
                parser.parse(new StringReader((String) xmlfile));
            }
            doc = parser.getDocument();
        } catch (Exception e) {
            // Any parse failure is logged and then rethrown wrapped in an XDOException, so callers
            // never see a partial document.
            Logger.log("load Data Model error: " + e.getMessage(), Logger.ERROR);
            throw new XDOException(e);
        }
        
        return doc;        
    }

    
    //We need to set namespace resolver for XPath execution
    public static NSResolver getNSResolver(String version)
    {
    	// Builds a new resolver on each call; nothing is cached or shared.
    	NameSpaceResolver ns = new NameSpaceResolver(version);
    	return ns;
    }
    
    public static class NameSpaceResolver implements NSResolver 
    {
    	/**
    	 * The constructor always overwrites this v2 default. A null version is therefore stored as
    	 * null, and the version check then throws for any prefix other than xdo, xsd and xmlns.
    	 */
    	String m_ver = DiscoDEUtil.DISCO_V2_VERSION;
    	public NameSpaceResolver(String version)
    	{
    		m_ver = version;
    	}
    	
    	/**
    	 * Checks run in a fixed order. First xdo, xsd and xmlns map to fixed URIs. Next, under v2
    	 * every other prefix, xsi included, maps to the v1.1 expression namespace. Only under
    	 * another version does xsi map to the XSI URI; any other prefix then yields null. For
    	 * example, (v2, xsi) gives DISCO_X_NAMESPACE_V11, (v1, xsi) gives XSI_NAMESPACE, and (v1,
    	 * disco) gives null. A null prefix throws at the first equals.
    	 */
    	public String resolveNamespacePrefix(String prefix) {
    		
    		if(prefix.equals(DiscoDEUtil.XDO_PREFIX))
    			return DiscoDEUtil.XDO_NAMESPACE;
    		
    		if(prefix.equals(DiscoDEUtil.XSD_PREFIX))
    			return DiscoDEUtil.XSD_NAMESPACE;
    		
    		if(prefix.equals(DiscoDEUtil.XML_PREFIX))
    			return DiscoDEUtil.XML_NAMESPACE;
    		
    		if(m_ver.equals(DiscoDEUtil.DISCO_V2_VERSION))
    			return DiscoDEUtil.DISCO_X_NAMESPACE_V11;
    		
    		if(prefix.equals(DiscoDEUtil.XSI_PREFIX))
    			return DiscoDEUtil.XSI_NAMESPACE;
    				
    		return null;
    	}
    }
}
