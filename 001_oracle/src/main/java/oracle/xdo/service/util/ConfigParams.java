package oracle.xdo.service.util;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.util.Utils;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * Class for maintaining the configuration parameters taken from the
 * servlet init parameters.
 */
public class ConfigParams
{

    public static final String XMLP_ONLINE_CONFIG_DIR = "xmlp-online-config-dir";
    public static final String XMLP_ONLINE_WEB_DIR = "xmlp-online-web-dir";
    public static final String TMP_DIR = "system-tmp-dir";
    public static final String SERVICE_ENDPOINT = "service-endpoint";
    public static final String WEB_DIR = "web-dir";



    public static final String REPORT_SERVICE_CLASS = "report-service-class";
    public static final String SERVICE_GATEWAY_PROXY = "service-gateway-proxy";
    public static final String CLIENT_DEBUG = "client-debug";
    public static final String REPORT_FORMATTING = "report-formatting";
    private static Hashtable sConfigProps = null;

    /**
     * Required production initialization
     * 
     * @param servletConfig
     */
    public static void init(ServletConfig servletConfig) throws Exception
    {
        sConfigProps = new Hashtable();
        ServletContext ctx = servletConfig.getServletContext();
        // Guarantees a trailing separator before "WEB-INF" is appended, e.g. "/app" becomes
        // "/app/WEB-INF", never "/appWEB-INF".
        String realAppRootPath = Utils.getRealPath(ctx,"/");
        if (!realAppRootPath.endsWith(File.separator))
            realAppRootPath += File.separator;
        String configDirectory = realAppRootPath + "WEB-INF";
        Logger.log("ConfigParams: Config directory is: "+configDirectory,Logger.STATEMENT);
        // Replaces the table created above with one built from the servlet init parameters.
        sConfigProps=getConfigProps(servletConfig);
        // This is put after the init parameters are loaded, so the computed directory overrides
        // any init parameter of the same name.
        sConfigProps.put(XMLP_ONLINE_CONFIG_DIR,  configDirectory);
        String tmpDir = (String) sConfigProps.get(TMP_DIR);
        // A temp dir that is not configured, or that does not exist on disk, is replaced by
        // java.io.tmpdir. If that property is also null, the entry is left unchanged.
        if (tmpDir == null || (!new File(tmpDir).exists())){
        	String systemTmpDir = System.getProperty("java.io.tmpdir");
        	if (systemTmpDir != null){
        		// Strips one trailing slash or backslash, e.g. "/tmp/" becomes "/tmp", so callers
        		// can append their own separator.
        		if (systemTmpDir.endsWith("\\") || systemTmpDir.endsWith("/")){
        			systemTmpDir = systemTmpDir.substring(0, (systemTmpDir.length()-1));
        		}
        		sConfigProps.put(TMP_DIR, systemTmpDir);
        	}
        }
    }

    /**
     * get configuration properties
     * @return configuration properties
     * 
     * @exception Exception
     */
    public static Hashtable getConfigProps() throws Exception
    {
        // Returns null until init has run. Every caller gets the same table, so changes made
        // through it are seen by all.
        return sConfigProps;
    }

    /**
     * parse the servlet configuration to get properties
     * 
     * @param servletConfig
     * @return configuration properties taken from the servlet init parameters
     * @exception Exception
     */
    protected static Hashtable getConfigProps(ServletConfig servletConfig) throws Exception
    {
        Hashtable configProps = new Hashtable();

        /*Get them off servlet init parameters, use them as is*/
        for (Enumeration enm = servletConfig.getInitParameterNames(); enm.hasMoreElements();)
        {
            String name = (String) enm.nextElement();
            String value = servletConfig.getInitParameter(name);
            // Values are stored exactly as given in the servlet config.
            configProps.put(name, value);
        }
        return configProps;
    }

    /**
     * load configuration properties from an InputStream containing an XML file
     * 
     * @param xmlStream InputStream from which the XML file is read
     * @return configuration properties
     * @exception Exception
     */
    protected static Hashtable getConfigProps(InputStream xmlStream) throws Exception
    {

        DOMParser domParser = new DOMParser();
        // Whitespace is preserved, so element text keeps its leading and trailing spaces in the
        // values.
        domParser.setPreserveWhitespace(true);
        XMLDocument xmlDocument;
        try
        {
            domParser.parse(xmlStream);
            xmlDocument = domParser.getDocument();
        }
        finally
        {
            // The stream is closed here once parsing ends, so callers must not reuse it.
            xmlStream.close();
        }
        return getConfigProps(xmlDocument);

    }
    
    /**
     * load configuration properties from an XMLDocument
     * 
     * @param document XMLDocument whose /excel-analyzer child elements hold the properties
     * @return configuration properties
     * @exception Exception
     */
    protected static Hashtable getConfigProps(XMLDocument document) throws Exception
    {

        // Only direct children of an excel-analyzer root are read. Any other root element yields
        // an empty table.
        NodeList childNodes = document.selectNodes("/excel-analyzer/*");

        int nodeCount = childNodes.getLength();

        Hashtable configProps = new Hashtable();

        for (int i = 0; i < nodeCount; i++)
        {

            XMLElement e = (XMLElement) childNodes.item(i);

            String key = e.getNodeName();
            String value = e.getText();
            // The element name becomes the key. A repeated element name keeps the last value.
            configProps.put(key, value);

        }

        return configProps;

    }


    public static void main(String[] args)
    {
        try
        {
            getConfigProps();
        }
        catch (Exception e)
        {
            System.out.println("Exception: " + e.getMessage());
            e.printStackTrace();

        }

    }

}
