package oracle.bi.nanserver.svs.saw;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.web.sawconnect.IHttpInteraction;
import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.ws.ProtocolException;
import javax.xml.ws.soap.SOAPFaultException;

import oracle.bi.nanserver.fwk.common.OutputForm;
import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.exception.BISvsConnectionException;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.message.FwkMessage;
import oracle.bi.nanserver.svs.exception.BISvsRPDException;
import oracle.bi.nanserver.svs.message.SvsMessage;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.MetadataObjProperties;
import oracle.bi.nanserver.svs.model.NameDescr;
import oracle.bi.nanserver.svs.model.ObjectIdTreeNode;
import oracle.bi.nanserver.svs.model.Parameter;
import oracle.bi.nanserver.svs.saw.rpc.RpcConfigFactory;
import oracle.bi.nanserver.svs.saw.rpc.datamodel.SAWDataModelService;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.bi.web.soap.internal.AnalysisExportOutputFormat;
import oracle.bi.web.soap.internal.AnalysisExportViewsServiceSoap;
import oracle.bi.web.soap.internal.ErrorInfo;
import oracle.bi.web.soap.internal.HtmlViewServiceSoap;
import oracle.bi.web.soap.internal.ItemInfo;
import oracle.bi.web.soap.internal.ItemInfoType;
import oracle.bi.web.soap.internal.MetadataServiceSoap;
import oracle.bi.web.soap.internal.NameValuePair;
import oracle.bi.web.soap.internal.ReportEditingServiceSoap;
import oracle.bi.web.soap.internal.ReportParams;
import oracle.bi.web.soap.internal.SAWSessionServiceSoap;
import oracle.bi.web.soap.internal.SecurityServiceSoap;
import oracle.bi.web.soap.internal.WebCatalogServiceSoap;
import oracle.bi.web.soap.internal.XmlViewServiceSoap;

import org.w3c.dom.Node;

/**
 * SAW Services Helper class.
 */
public class SAWServicesHelper {
	/** logger */
	private static Logger logger = Logger.getLogger(
		SAWServicesHelper.class.getPackage().getName());

	/** item signature to metadata object type map */
	private static Map<String, MetadataObjDefn.Type> 
		itemSigMap = new HashMap<String, MetadataObjDefn.Type>(13);
	
	/** item signature to metadata object type reverse map */
	private static Map<MetadataObjDefn.Type, String> 
		itemSigReverseMap = new HashMap<MetadataObjDefn.Type, String>(13);
	
	/** view signature to metadata object type map */
	private static Map<String, MetadataObjDefn.Type> 
		viewSigMap = new HashMap<String, MetadataObjDefn.Type>(16);

	/** Analysis item signature */
	public static final String ITEM_SIG_QUERY = "queryitem1";

	/** Dashboard item signature */
	public static final String ITEM_SIG_DASHBOARD = "dashboarditem1";

	/** Dashboard page item signature */
	public static final String ITEM_SIG_DASHBOARD_PAGE = "dashboardpageitem1";

	/** Global Filter item signature */
	public static final String ITEM_SIG_GLOBAL_FILTER = "globalfilteritem1";

	/** Filter item signature */
	public static final String ITEM_SIG_FILTER = "filteritem1";

	/** Briefing Book item signature */
	public static final String ITEM_SIG_BRIEFING_BOOK = "cobriefingbook1";

	/** Saved Filter item signature */
	public static final String ITEM_SIG_SAVED_FILTER = "filteritem1";

	/** XML item signature */
	public static final String ITEM_SIG_XML = "COXmlDocument1";

	/** RaaS report item signature */
	public static final String ITEM_SIG_BIP_REPORT = "bipxdometadata";

	/** RaaS data model item signature */
	public static final String ITEM_SIG_BIP_DATA_MODEL = "bipxdmmetadata";

	/** RaaS report set item signature */
	public static final String ITEM_SIG_BIP_REPORT_SET = "bipxrsmetadata";

	/** RaaS style template item signature */
	public static final String ITEM_SIG_BIP_STYLE_TEMPLATE = "bipxsmetadata";

	/** RaaS sub template item signature */
	public static final String ITEM_SIG_BIP_SUB_TEMPLATE = "bipxsmetadata";

	/** Composite signature item property */
	public static final String ITEM_COMP_SIG_PROP = "compositeSignature";
	
	/** Dashboard folder composite signature */
	public static final String ITEM_COMP_SIG_DASHBOARD_FOLDER = "dashboardfolder1";

	/** Dashboard group folder composite signature */
	public static final String ITEM_COMP_SIG_DASHBOARD_GRP_FOLDER = "dashboardgroupfolder1";
	
	/** Report view signature */
	public static final String VIEW_SIG_REPORT = "report"; 
	
	/** Dashboard view signature */
	public static final String VIEW_SIG_DASHBOARD  = "dashboard";

	/** DashboardPage view signature */
	public static final String VIEW_SIG_DASHBOARDPAGE = "dashboardPage"; 

	/** Dashboard Section view signature */
	public static final String VIEW_SIG_DASHBOARDSECTION  = "dashboardSection";

	/** Compound view signature */
	public static final String VIEW_SIG_COMPOUND = "compoundView";

	/** Global filter view signature */
	public static final String VIEW_SIG_GLOBAL_FILTER_VIEW  = "globalFilterView";

	/** Global filter prompt signature */
	public static final String VIEW_SIG_GLOBAL_FILTER_PROMPT = "promptCollectionView";

	/** Table view signature */
	public static final String VIEW_SIG_TABLE = "tableview";

	/** PivotTable view signature */
	public static final String VIEW_SIG_PIVOT = "pivotTableview"; 

	/** DVTChart view signature */
	public static final String VIEW_SIG_DVTCHART  = "dvtchart";

	/** DVTFunnel view signature */
	public static final String VIEW_SIG_DVTFUNNEL  = "dvtfunnel";

	/** DVTGauge view signature */
	public static final String VIEW_SIG_DVTGAUGE  = "dvtgauge";

	/** Title view signature */
	public static final String VIEW_SIG_TITLE  = "titleView";

	/** StaticText view signature */
	public static final String VIEW_SIG_STATICTEXT  = "htmlView";

	/** Filter view signature */
	public static final String VIEW_SIG_FILTER  = "filtersView";

	/** Ticker view signature */
	public static final String VIEW_SIG_TICKER  = "tickerview";

	/** ViewSelector view signature */
	public static final String VIEW_SIG_VIEWSELECTOR  = "viewSelector";

	/** Use SAW OBIEE TCP transport property */
	public static final String USE_SAW_TCP = "oracle.bi.presentation.usesoaptcptransport";
	
	/** Use embedded WSDL property */
	public static final String USE_EMBEDDED_WSDL = "oracle.bi.presentation.soap.useembeddedwsdl";
	
	/** Use public stubs property */
	public static final String USE_PUBLIC_STUBS = "oracle.bi.presentation.soap.usepublicstubs";
	
	/** Enable HTTP chunking property */
	public static final String ENABLE_HTTP_CHUNKING = "oracle.bi.presentation.soap.EnableHTTPChunking";
	
	/** dll String literal */
	public static final String SAW_DLL = "/saw.dll";

	/** SAW request variables attribute literal */
	public static final String SAW_REQUEST_VARS_ATTRIBUTE = "oracle.bi.ps.RequestVariablesAttributeName";
	
	/** SAW remote user request variable */
	public static final String SAW_REMOTE_USER_KEY = "HSS_REMOTE_USER";
	
    /**
     * Bit flags that may be combined. ITEM_INFO_ATTRIB_HIDDEN_SYSTEM is 0x04 | 0x08 = 0x0C.
     */
    public static final int ITEM_INFO_ATTRIB_READ_ONLY		= 0x01;
    public static final int ITEM_INFO_ATTRIB_ARCHIVE		= 0x02;
    public static final int ITEM_INFO_ATTRIB_HIDDEN			= 0x04;
    public static final int ITEM_INFO_ATTRIB_SYSTEM			= 0x08;
    public static final int ITEM_INFO_ATTRIB_HIDDEN_SYSTEM	= 
    	(ITEM_INFO_ATTRIB_HIDDEN | ITEM_INFO_ATTRIB_SYSTEM);
    public static final int ITEM_INFO_ATTRIB_DONT_INDEX		= 0x10;
    
    /** ITEM property literal */
    public static final String ITEM_PROP_DESC = "Desc";
    
    /** ITEM property literal */
    public static final String ITEM_PROP_TAG = "RaaS Tags";
    
	/** SOAP code DuplicateItemName (used only as key in getCode(...)) */
	public static final String SOAP_CODE_ITEM_ALREADY_EXISTS = "IBNFADJD";

	/** SOAP code Invalid username/password code */
	public static final String SOAP_CODE_AUTH_ERROR = "IAI2Z2JJ";

	/** SOAP code Access denied */
	public static final String SOAP_CODE_ACCESS_DENIED = "O9XNZMXB";

	/** SOAP code ItemPathNotFound */
	public static final String SOAP_CODE_PATH_NOT_FOUND = "U9KP7Q94";

	/** SOAP code SessionExpired */
	public static final String SOAP_CODE_SESSION_EXPIRED = "IAI2Z2JJ";

	/** SOAP code ODBC error */
	public static final String SOAP_CODE_ODBC_ERROR = "OPR4ONWY";

	/** SOAP error namespace */
	public static final String SOAP_ERR_NS_URI = "urn://oracle.bi.webservices/error/v1";

	/** old SOAP error namespace */
	public static final String SOAP_ERR_OLD_NS_URI = "com.garbeno.analytics.web/soap/error/v1";

	/** SOAP error local part literal */
	public static final String SOAP_ERROR_LOCAL_PART = "Error";

	/** SOAP code local part literal */
	public static final String SOAP_CODE_LOCAL_PART = "Code";

	/** SOAP error prefix literal */
	public static final String SOAP_ERR_PREFIX = "sawsoape";

	/** Drill action string literal */
	public static final String DRILL_ACTION = "drill";

	/** applyPrompt string literal */
	public static final String APPLY_PROMPT = "applyFilter";    
	
	/** ViewSelChanged action string literal */
	public static final String VIEW_SELECT = "ViewSelChanged";
	
	/** Scroll action string literal */
	public static final String SCROLL_ACTION = "Scroll";
	
	/** updateReport action string literal */
	public static final String UPDATE_REPORT_ACTION = "updateReport";
	
	/** Prompt action string literal */
	public static final String PROMPT_ACTION = "Prompt";
	
	/** Prompt constrain action string literal */
	public static final String PROMPT_CONSTRAIN = "PromptConstrain";	
	
	/** Prompt back action string literal */
	public static final String PROMPT_BACK = "promptback";
	
	/** Prompt done action string literal */
	public static final String PROMPT_FINISH = "PromptFinish";
    
    /** SAW XML namespace */
    public static final String XMLNS_SAW = "com.garbeno.analytics.web/report/v1.1";

    /** SAWX XML namespace */
    public static final String XMLNS_SAWX = "com.garbeno.analytics.web/expression/v1.1";

    /** SAWD XML namespace */
    public static final String XMLNS_SAWD = "com.garbeno.analytics.web/dashboard/v1.1";

    /** SAWWB XML namespace */
    public static final String XMLNS_SAWWB = "com.garbeno.analytics.web/writeback/v1";

    /** SAW legacy XML namespace literal */
    public static final String XMLNS_SAW_STR = " xmlns:saw=\"" + XMLNS_SAW + "\"";

    /** SAWX legacy XML namespace literal */
    public static final String XMLNS_SAWX_STR = " xmlns:sawx=\"" + XMLNS_SAWX + "\"";

    /** SAWD legacy XML namespace literal */
    public static final String XMLNS_SAWD_STR = " xmlns:sawd=\"" + XMLNS_SAWD + "\"";

    /** SAWWB legacy XML namespace literal */
    public static final String XMLNS_SAWWB_STR = " xmlns:sawwb=\"" + XMLNS_SAWWB + "\"";
    
    public static final String XML_SAW_CUR_VER = "201201160";

	/** Maximum string size for long string utf8 */
	private static final int MAX_STR_SIZE = 100 * 1024 * 1024; // 100MB

	/** shared folder */
	public static final String SHARED_FOLDER = "shared";

	/** shared folder root */
	public static final String SHARED_FOLDER_ROOT = "/" + SHARED_FOLDER;
	
	/** Maximum SAW Service instances */
	private static final int MAX_BIPS_INSTANCES = 3;

    static {
    	// signature to type map
		itemSigMapPut(ITEM_SIG_QUERY, MetadataObjDefn.Type.REPORT);
		// The item and view maps are field initializers declared above this block, so they already
		// exist when it runs.
		itemSigMapPut(ITEM_SIG_DASHBOARD, MetadataObjDefn.Type.DASHBOARD);
		itemSigMapPut(ITEM_SIG_DASHBOARD_PAGE, MetadataObjDefn.Type.DASHBOARD_PAGE);
		itemSigMapPut(ITEM_SIG_GLOBAL_FILTER, MetadataObjDefn.Type.GLOBAL_FILTER_VIEW);
		itemSigMapPut(ITEM_SIG_BRIEFING_BOOK, MetadataObjDefn.Type.BRIEFING_BOOK);
		itemSigMapPut(ITEM_SIG_FILTER, MetadataObjDefn.Type.FILTER);
	
	    // BIP signatures
		itemSigMapPut(ITEM_SIG_BIP_REPORT, MetadataObjDefn.Type.BIP_OBJECT);
		itemSigMapPut(ITEM_SIG_BIP_DATA_MODEL, MetadataObjDefn.Type.BIP_OBJECT);
		itemSigMapPut(ITEM_SIG_BIP_REPORT_SET, MetadataObjDefn.Type.BIP_OBJECT);
		itemSigMapPut(ITEM_SIG_BIP_STYLE_TEMPLATE, MetadataObjDefn.Type.BIP_OBJECT);
		itemSigMapPut(ITEM_SIG_BIP_SUB_TEMPLATE, MetadataObjDefn.Type.BIP_OBJECT);
	
		// view signature to type map
		viewSigMap.put(VIEW_SIG_REPORT, MetadataObjDefn.Type.REPORT);
		viewSigMap.put(VIEW_SIG_DASHBOARD, MetadataObjDefn.Type.DASHBOARD);
		viewSigMap.put(VIEW_SIG_DASHBOARDPAGE, MetadataObjDefn.Type.DASHBOARD_PAGE);
		viewSigMap.put(VIEW_SIG_DASHBOARDSECTION, MetadataObjDefn.Type.DASHBOARD_SECTION);
		viewSigMap.put(VIEW_SIG_GLOBAL_FILTER_VIEW, MetadataObjDefn.Type.GLOBAL_FILTER_VIEW);
		viewSigMap.put(VIEW_SIG_GLOBAL_FILTER_PROMPT, MetadataObjDefn.Type.GLOBAL_FILTER_PROMPT);
		viewSigMap.put(VIEW_SIG_DASHBOARDSECTION, MetadataObjDefn.Type.DASHBOARD_SECTION);
		viewSigMap.put(VIEW_SIG_COMPOUND, MetadataObjDefn.Type.COMPOUND_VIEW);
		viewSigMap.put(VIEW_SIG_TABLE, MetadataObjDefn.Type.TABLE_VIEW);
	
		viewSigMap.put(VIEW_SIG_PIVOT, MetadataObjDefn.Type.PIVOT_TABLE_VIEW);
		viewSigMap.put(VIEW_SIG_DVTCHART, MetadataObjDefn.Type.DVT_CHART_VIEW);
		viewSigMap.put(VIEW_SIG_DVTFUNNEL, MetadataObjDefn.Type.DVT_FUNNEL_VIEW);
		viewSigMap.put(VIEW_SIG_DVTGAUGE, MetadataObjDefn.Type.DVT_CHART_VIEW);
		viewSigMap.put(VIEW_SIG_STATICTEXT, MetadataObjDefn.Type.HTML_VIEW);
		viewSigMap.put(VIEW_SIG_TITLE, MetadataObjDefn.Type.TITLE_VIEW);
	
		viewSigMap.put(VIEW_SIG_FILTER, MetadataObjDefn.Type.FILTERS_VIEW);
		viewSigMap.put(VIEW_SIG_TICKER, MetadataObjDefn.Type.TICKER_VIEW);
		viewSigMap.put(VIEW_SIG_VIEWSELECTOR, MetadataObjDefn.Type.VIEW_SELECTOR_VIEW);
	
	}

    /** Bounded, insertion-ordered map of cached SAW Services */
    private static Map<String,SAWServices> sawServicesMap =
    	new LinkedHashMap<String,SAWServices>(MAX_BIPS_INSTANCES, 0.75f, false) {

			// The cache holds at most MAX_BIPS_INSTANCES (3) services. Access order is off, so the
			// oldest inserted entry is evicted, not the least recently used one.
			@Override
			protected boolean removeEldestEntry(Map.Entry<String, SAWServices> eldest) 
			{
				// Called after each put. The fourth distinct id pushes out the first one put.
				return this.size() > MAX_BIPS_INSTANCES;
			}
    	};

	/**
	 * Helper routine to put signature in maps
	 * @param signature
	 * @param type
	 */
	private static void itemSigMapPut(String signature, MetadataObjDefn.Type type)
	{
		// The reverse map keeps the last signature put for a type. BIP_OBJECT is put five times,
		// so it maps back to ITEM_SIG_BIP_SUB_TEMPLATE.
		itemSigMap.put(signature,  type);
		itemSigReverseMap.put(type, signature);
	}
	
	/**
	 * Mapper item object signature (wire) to type
	 * @param itemSignature
	 * @return
	 */
	public static MetadataObjDefn.Type getMetadataObjType(String itemSignature)
    {
    	// Returns null for a signature with no mapping.
    	return itemSigMap.get(itemSignature);
    }
	
	/**
	 * Mapper metadata obj type to wire signature
	 * @param type metadata object type
	 * @return
	 */
	public static String getMetadataObjItemSignature(MetadataObjDefn.Type type)
    {
    	return itemSigReverseMap.get(type);
    }
	
	/**
	 * Mapper view signature (wire) to type
	 * @param viewSignature view type signature in response XML
	 * @return
	 */
	public static MetadataObjDefn.Type getViewMetadataObjType(String viewSignature)
    {
    	// Returns null for a view signature with no mapping.
    	return viewSigMap.get(viewSignature);
    }

	/**
	 * Get SAW services instance, creating and caching it if not cached
	 * @param connection JBIPS connection (null or default uses the default SAW Services)
	 * @return SAW Services instance
	 * @throws BISvsException 
	 */
	private static SAWServices getSAWServices(JBIPSConnection connection) 
		throws BISvsException
	{
		// Creates and caches the services on first use for this connection key.
		return getSAWServices(connection, true);
	}

	/**
	 * Get SAW services instance 
	 * @param connection JBIPS connection (null or default uses the default SAW Services)
	 * @param create true: create SAW Services if <b>not</b> cached else return cached SAW Services
	 * @return SAW Services instance or null (create = false and no cached SAW Services)
	 * @throws BISvsException
	 */
	private static SAWServices getSAWServices(JBIPSConnection connection, boolean create) 
		throws BISvsException
    {
		SAWServices sawServices = null;
		String id = null;
		boolean useSawTcp = true;

		try
        {
            if (connection == null || connection.isDefault())
            {
                // default 
            	useSawTcp = getUseSawTcpFromContext();
                // The default key includes the per-request TCP flag, so the default connection can
                // have two cache entries, "_default_true" and "_default_false". Each entry has its
                // own transport configuration.
                id = getConnectionIdKey("_default_", useSawTcp);
            }
            else
            {
            	// connection hashCode is used as cache key
            	id = Integer.toString(connection.hashCode());
            }
      	
            // find SAW service for connection
            sawServices = sawServicesMap.get(id);
            // With create false, a cache miss returns null and nothing is built. getSAWConfigInfo
            // relies on this so it never opens a connection.
            if (sawServices == null && create)
            {
				AbstractConfig config = null;

				// find configuration
				if (connection == null || connection.isDefault())
				{
					config = RpcConfigFactory.getDefaultConfig(useSawTcp);
				}
				else
				{
					config = RpcConfigFactory.getConfig(connection);
				}

				// create SAW services
				sawServices = SAWServices.create(connection, config);
                logger.fine("Created SAWServices for Id: " + id);
                synchronized (sawServicesMap)
                {
                	// save SAW Services for re-use
                	sawServicesMap.put(id,  sawServices);
                }
            }
            else
            {
            	logger.finest("Found cached SAWServices for Id: " + id);
            }
        }
        catch (Exception e)
        {
        	// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        }
        
        return sawServices;
    }
	
	/**
	 * Get SAW Services id for JBIPSConnection
	 * @param connection
	 * @return
	 */
	private static String getSAWServicesId(JBIPSConnection connection)
	{
		String id = null;
		boolean useSawTcp = true;

        if (connection == null || connection.isDefault())
        {
            // default 
        	useSawTcp = getUseSawTcpFromContext();
            // This must build the same key as getSAWServices. Otherwise closeConnection looks up
            // an id that was never cached and returns false.
            id = getConnectionIdKey("_default_", useSawTcp);
        }
        else
        {
        	// connection hashCode is used as cache key
        	id = Integer.toString(connection.hashCode());
        }
        return id;
	}

	/**
	 * Get use SAW Tcp setting from context
	 * @return true: use SAW TCP transport else false
	 */
	private static boolean getUseSawTcpFromContext() {
		// TCP transport is the default when the request scope holds no
		// "nanserver.svs.saw.useSawTcp" value.
		boolean useSawTcp = true;
		Boolean value = (Boolean) BISvsManager.getContextSvs().getValue(
			"nanserver.svs.saw.useSawTcp", Scope.REQUEST);
		if (value != null)
		{
			useSawTcp = value.booleanValue();
		}
		return useSawTcp;
	}

	/**
	 * Build cache key for specified connection identifier and use SAW Tcp settings
	 * @param useSawTcp
	 * @return key used for caching
	 */
	private static String getConnectionIdKey(String connectionId, boolean useSawTcp) {
		// The key joins the id and the boolean's text, for example "_default_" and true give
		// "_default_true".
		return connectionId + useSawTcp;
	}

	/**
	 * Close SAW Service (lifecycle)
	 * @param connectionId id of connection
	 * @return true: the SAW Services was closed else false
	 * @throws BISvsException 
	 */
	private static boolean closeConnection(String connectionId) throws BISvsException {
		// remove SAW Services
		synchronized (sawServicesMap) {
			// Returns true only when an entry was actually cached under this id.
			SAWServices sawServices = sawServicesMap.remove(connectionId);
			if (sawServices != null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Close specified JBIPS connection (lifecycle APIs)
	 * @param connection JBIPS connection to close
	 * @return true: connection closed else otherwise
	 * @throws BISvsException
	 */
	public static boolean closeConnection(JBIPSConnection connection) 
		throws BISvsException 
	{
		boolean closed = false;
        // The default connection is never removed here, so closing it returns false. Only the
        // cache entry for the connection's hashCode key is affected.
        if (connection != null && !connection.isDefault())
        {
        	// Non-default connection
        	String connectionId = getSAWServicesId(connection);
        	closed = closeConnection(connectionId);
        }
        return closed;
	}

	/**
	 * Get IHttpInteraction for SOAP services connection
	 * @param connection
	 * @return the HTTP interaction class
	 * @throws BISvsException 
	 */	
    public static IHttpInteraction getHttpInteraction(JBIPSConnection connection) 
    	throws BISvsException 
    {
        try {
			return (IHttpInteraction) getSAWServices(connection).getBIPSSoapFactory();
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	// throwException always throws. This return only satisfies the compiler's need for a
        	// return value.
        	return null; // never comes here...
		}
    }
    
	/**
	 * Get WebCatalogServiceSoap SOAP service stub
	 * @param connection
	 * @return the web catalog service
	 * @throws BISvsException 
	 */	
    public static WebCatalogServiceSoap getSAWWebCatalogService(JBIPSConnection connection) 
    	throws BISvsException 
    {
        try {
        	WebCatalogServiceSoap receptorServiceSoap = getSAWServices(connection).getCatSvs();
			return receptorServiceSoap;
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	return null; // never comes here...
		}
    }

	/**
	 * Get SAWSessionServiceSoap SOAP service stub
	 * @param connection
	 * @return the SAW session service
	 * @throws BISvsException 
	 */	
    public static SAWSessionServiceSoap getSAWSessionService(JBIPSConnection connection) 
    	throws BISvsException 
    {
        try {
        	return getSAWServices(connection).getSessionSvs();
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	return null; // never comes here...
		}
    }

	/**
	 * Get SecurityServiceSoap SOAP service stub
	 * @param connection
	 * @return the security service
	 * @throws BISvsException 
	 */	
    public static SecurityServiceSoap getSAWSecurityService(JBIPSConnection connection) 
    	throws BISvsException 
    {
        try {
        	return getSAWServices(connection).getSecuritySvs();
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	return null; // never comes here...
		}
    }

	/**
	 * Get MetadataServiceSoap SOAP service stub
	 * @param connection
	 * @return the metadata service
	 * @throws BISvsException 
	 */	
    public static MetadataServiceSoap getSAWMetadataService(JBIPSConnection connection) 
    	throws BISvsException 
    {
        try {
        	return getSAWServices(connection).getMetadataSvs();
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	return null; // never comes here...
		}
    }

	/**
	 * Get XmlViewServiceSoap SOAP service stub
	 * @param connection
	 * @return the XML view service
	 * @throws BISvsException 
	 */	
    public static XmlViewServiceSoap getSAWXMLViewService(JBIPSConnection connection) 
    	throws BISvsException 
    {
        try {
        	return getSAWServices(connection).getXmlViewSvs();
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	return null; // never comes here...
		}
    }

	/**
	 * Get HtmlViewServiceSoap SOAP service stub
	 * @param connection
	 * @return the HTML view service
	 * @throws BISvsException 
	 */	
    public static HtmlViewServiceSoap getSAWHTMLViewService(JBIPSConnection connection) 
    	throws BISvsException 
    {
        try {
        	return getSAWServices(connection).getHtmlViewSvs();
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	return null; // never comes here...
		}
    }
    
	/**
	 * Get ReportEditingServiceSoap SOAP service stub
	 * @param connection
	 * @return the report service
	 * @throws BISvsException 
	 */	
    public static ReportEditingServiceSoap getSAWReportService(JBIPSConnection connection) 
    	throws BISvsException 
    {
        try {
        	return getSAWServices(connection).getReportSvs();
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	return null; // never comes here...
		}
    }
    
	/**
	 * Get AnalysisExportService SOAP service stub
	 * @param connection
	 * @return the export service
	 * @throws BISvsException 
	 */	
    public static AnalysisExportViewsServiceSoap getExportService(JBIPSConnection connection) 
    	throws BISvsException 
    {
        try {
        	return getSAWServices(connection).getExportSvs();
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	return null; // never comes here...
		}
    }
    
   	/**
   	 * Return SAW data model invoker
	 * @param connection
   	 * @return the data model service
   	 * @throws BISvsException 
   	 */
       public static SAWDataModelService getSAWDataModelService(JBIPSConnection connection) 
       	throws BISvsException 
    {
        try {
        	return getSAWServices(connection).getDataModelSvs();
		} catch (Exception e) {
			// throw appropriate exception all other exceptions are wrapped as BISvsException
        	BISvsException.throwException(e, logger);
        	return null; // never comes here...
		}
   	}   
    
	/**
	 * Create SAW path expected for the path string
	 * @param nodes List of the SAW ObjectIDTreeNodes
	 * @return String path to pass to SAW APIs
	 * @throws BISvsException 
	 */
	public static String getNodePathString(List<ObjectIdTreeNode> nodes, 
		boolean dropSectionNesting, boolean dropViewType) 
		throws BISvsException
	{
		StringBuffer pathBuffer = new StringBuffer();
		boolean first = true;
		for (ObjectIdTreeNode node : nodes)
		{
			addNodePathString(node, first, pathBuffer, dropSectionNesting, dropViewType);
			// first is cleared after the first node even when that node appended nothing. Every
			// later node is then written with a leading "~".
			first = false;
		}
		return pathBuffer.toString();
	}

	/**
	 * Create SAW path expected for the path string
	 * @param nodes List of the SAW ObjectIDTreeNodes
	 * @return String path to pass to SAW APIs
	 * @throws BISvsException 
	 */
	public static String getNodePathString(List<ObjectIdTreeNode> nodes) 
		throws BISvsException
	{
		return getNodePathString(nodes, false, false);
	}
	
	/**
	 * Append the SAW path segment for a single ObjectIDTreeNode
	 * @param node node to append
	 * @param first true if this is the first node of the path
	 * @param pathBuffer buffer receiving the path
	 * @throws BISvsException 
	 */
	private static void  addNodePathString(ObjectIdTreeNode node, boolean first, 
		StringBuffer pathBuffer, boolean dropSectionNesting, boolean dropViewType) 
		throws BISvsException
	{
		// Example: nodes DASHBOARD (duid "A"), DASHBOARD_PAGE ("p1"), DASHBOARD_SECTION ("s1") and
		// a view with key "k" give "d:dashboardA~p:p1~s:s1~v:k". The dashboard duid is appended
		// with no separator.
		if (MetadataObjDefn.Type.DASHBOARD.name().equals(node.getType()))
		{
			if (!first)
			{
				pathBuffer.append("~");
			}
			if (node.getDuid() != null)
			{
				pathBuffer.append("d:dashboard").append(node.getDuid());
			}
			else
			{
				pathBuffer.append("d:dashboard");				
			}
		}
		else if (MetadataObjDefn.Type.DASHBOARD_PAGE.name().equals(node.getType()))
		{
			// A page at the start of the path gets an implied "d:dashboard" parent, so a lone page
			// node gives "d:dashboard~p:<duid>".
			if (first)
			{
				pathBuffer.append("d:dashboard" + "~" + "p:")
				.append(node.getDuid());
			}
			else
			{
				pathBuffer.append("~" + "p:")
				.append(node.getDuid());				
			}
		}
		else if (MetadataObjDefn.Type.DASHBOARD_SECTION.name().equals(node.getType()))
		{
		    // drop parent sections, keep leaf sections
			if (!dropSectionNesting || (node.getChildCount() <= 0))
			{
				if (!first)
				{
					pathBuffer.append("~");
				}
				pathBuffer.append("s:").append(node.getDuid());
			}
		}
		else if (MetadataObjDefn.Type.GLOBAL_FILTER_VIEW.name().equals(node.getType()))
		{
			if (!first)
			{
				pathBuffer.append("~");
			}
			pathBuffer.append("g:").append(node.getDuid());
		}
		else if (MetadataObjDefn.Type.REPORT.name().equals(node.getType()))
		{
			if (!first)
			{
				pathBuffer.append("~");
			}
			else
			{
				// top-level analysis is a report inside a go
				pathBuffer.append("o:go" + "~");
			}
			if (node.getDuid() != null)
			{
				pathBuffer.append("r:").append(node.getDuid());
			}
			else
			{
				// A report without a duid is addressed as "r:report".
				pathBuffer.append("r:report");								
			}
		}
		else 
		{
			// drop view type if requested
			if (!dropViewType)
			{
				if (!first)
				{
					pathBuffer.append("~");
				}
				pathBuffer.append("v:").append(node.getKey());
			}
		}
		
	}
	
	/**
	 * Return SAW caller type based on SAW request path 
	 * @return caller type used for SOAP SAW calls 
	 * @throws BISvsException 
	 */
	public static String getCallerType(ObjectIdTreeNode topLevelNode) 
		throws BISvsException
	{
		String callerType = null; 
		// Only dashboard, dashboard page and report nodes can head a request. Any other top-level
		// type throws a BISvsException.
		if 	(MetadataObjDefn.Type.DASHBOARD.name().equals(topLevelNode.getType()) ||
				MetadataObjDefn.Type.DASHBOARD_PAGE.name().equals(topLevelNode.getType()))
		{
			callerType = "Dashboard";
		}		
		else if (MetadataObjDefn.Type.REPORT.name().equals(topLevelNode.getType()))
		{
			callerType = "Report";			
		}
		else {
			String miscMsg = "Invalid node type: " + topLevelNode.getType();
			throw new BISvsException(miscMsg);
		}
		return callerType;
	}
	
	/**
	 * Mapper metadata obj type to signature
	 * @param metadataObjType
	 * @return
	 * @throws BISvsException
	 */
	public static String getCatalogObjSignature(MetadataObjDefn.Type metadataObjType)
		throws BISvsException
    {
        String retSignature = null;
		// Only these four types have a catalog signature here. Every other type throws, unlike
		// getMetadataObjItemSignature, which returns null for unmapped types.
		if (metadataObjType == MetadataObjDefn.Type.REPORT)
		{
			retSignature = ITEM_SIG_QUERY;
		}
		else if (metadataObjType == MetadataObjDefn.Type.DASHBOARD)
		{
			retSignature = ITEM_SIG_DASHBOARD;
		}
		else if (metadataObjType == MetadataObjDefn.Type.DASHBOARD_PAGE)
		{
			retSignature = ITEM_SIG_DASHBOARD_PAGE;
		}
		else if (metadataObjType == MetadataObjDefn.Type.GLOBAL_FILTER_VIEW)
		{
			retSignature = ITEM_SIG_GLOBAL_FILTER;
		}
		else
		{
			throw new BISvsException("Unhandled metadata type: " + metadataObjType);
		}
    	return retSignature;
    }

	/**
	 * Return SAW item info type for the metadata object type
	 * @return FOLDER for folders else OBJECT
	 * @throws BISvsException 
	 */
	public static ItemInfoType getItemInfoType(MetadataObjDefn.Type objType) 
		throws BISvsException
	{
		ItemInfoType type = ItemInfoType.OBJECT;
		if (objType == MetadataObjDefn.Type.FOLDER)
		{
			type = ItemInfoType.FOLDER;
		}
		return type;
	}
    
	/**
	 * Shutdown all cached SAW services
	 * @throws BISvsException 
	 */
	public static void shutdown() 
		throws BISvsException 
	{
		if (sawServicesMap.size() == 0)
		{
			// no services to shutdown
			logger.info("SAW Services shutdown - no services to shutdown");
			return;
		}
		synchronized(sawServicesMap) {
			// Each cached service is shut down before the map is cleared. Null values are skipped.
			for (Map.Entry<String, SAWServices> cacheEntry : sawServicesMap.entrySet())
			{
				SAWServices sawServices = cacheEntry.getValue();
				if (sawServices != null)
				{
					sawServices.shutdown();
				}
			}
			sawServicesMap.clear();
			logger.info("SAW Services shutdown");
		}
	}    

	/**
	 * Parse raw bytes for a length-prefixed UTF-8 string
	 * @param in the input stream
	 * @return Unicode string after parsing length header
	 * @throws IOException 
	 */
	public static String readLongStringUTF8(InputStream in) 
		throws IOException
	{
		// read in the array size
		int arraySize = SAWProtocol.readInt(in);
		// A zero length returns an empty string without reading further bytes.
		if (arraySize == 0)
		{
			return new String();
		} 
		else if (arraySize < 0 || arraySize > MAX_STR_SIZE)
		{
			// arbitrary error check
			throw new IOException("Invalid string length; Serialization mismatch likely");
		}
		
		byte [] utf8bytes = new byte[arraySize];
		int partialRead = 0;
		// short read due to various reasons
		while (partialRead < arraySize)
		{
			int count = in.read(utf8bytes,  partialRead, arraySize - partialRead);
			// A return of -1 before the buffer is full means the stream ended early. That is
			// reported as an EOFException rather than returning a truncated string.
			if (count < 0)
			{
				throw new EOFException("Unexpected end of stream while reading string");
			}
			partialRead += count;
		}
		// "UTF8" is the Java alias for the UTF-8 charset.
		return new String(utf8bytes, "UTF8");
	}
	
	/**
	 * Is dashboard folder 
	 * @param itemInfo item info of the folder
	 * @return true: dashboard folder
	 */
	public static boolean isDashboardFolder(ItemInfo itemInfo)
	{
		// itemInfo must be non-null. A null property list means not a dashboard folder.
		List<NameValuePair> itemProps = itemInfo.getItemProperties();
		if (itemProps == null)
		{
			return false;			
		}
		for (NameValuePair nv : itemProps)
		{
			if (SAWServicesHelper.ITEM_COMP_SIG_PROP.equals(nv.getName()) &&
				SAWServicesHelper.ITEM_COMP_SIG_DASHBOARD_FOLDER.equals(nv.getValue()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Is dashboard group folder 
	 * @param itemInfo item info of the folder
	 * @return true: dashboard group folder
	 */
	public static boolean isDashboardGroupFolder(ItemInfo itemInfo)
	{
		// itemInfo must be non-null. A null property list means not a dashboard group folder.
		List<NameValuePair> itemProps = itemInfo.getItemProperties();
		if (itemProps == null)
		{
			return false;			
		}
		for (NameValuePair nv : itemProps)
		{
			if (SAWServicesHelper.ITEM_COMP_SIG_PROP.equals(nv.getName()) &&
				SAWServicesHelper.ITEM_COMP_SIG_DASHBOARD_GRP_FOLDER.equals(nv.getValue()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Return composite signature for item
	 * @param itemInfo item info of the folder
	 * @return composite signature or null
	 */
	public static String getCompositeSignature(ItemInfo itemInfo)
	{
		// Returns the value of the first compositeSignature property, or null when there is none.
		List<NameValuePair> itemProps = itemInfo.getItemProperties();
		if (itemProps == null)
		{
			return null;			
		}
		for (NameValuePair nv : itemProps)
		{
			if (SAWServicesHelper.ITEM_COMP_SIG_PROP.equals(nv.getName()))
			{
				return nv.getValue();
			}
		}
		return null;
	}

	/**
	 * @param errorInfo
	 * @return String[] {code, msg}
	 */	
	public static String[] getCode(ErrorInfo errorInfo) {
		if (errorInfo == null) {
			// A null ErrorInfo yields {null, null}, the same as an unknown null code.
			return new String[] {null, null};
		}
		
		return getCode(errorInfo.getCode());
	}

	/**
	 * Utility to translate SAW error message based on error code
	 * @param sawErrorCode
	 * @return String[] {code, msg}
	 */
	public static String[] getCode(String sawErrorCode) {
		// Codes are compared in this order, and the first match decides the translated pair.
		if (SOAP_CODE_ITEM_ALREADY_EXISTS.equals(sawErrorCode)) {
			return SvsMessage.METADATA_SVS_CATALOG_OBJ_EXISTS.getCodeAndMessage();
		}
		if (SOAP_CODE_AUTH_ERROR.equals(sawErrorCode)) {
			return FwkMessage.CONNECTION_TIMEDOUT.getCodeAndMessage();
		}
		if (SOAP_CODE_SESSION_EXPIRED.equals(sawErrorCode)) {
			return SvsMessage.SECURITY_SVS_LOGIN_FAILED.getCodeAndMessage();
		}
		if (SOAP_CODE_ACCESS_DENIED.equals(sawErrorCode)) {
			return SvsMessage.METADATA_SVS_CATALOG_OBJ_ACCESS_DENIED.getCodeAndMessage();
		}
		if (SOAP_CODE_PATH_NOT_FOUND.equals(sawErrorCode)) {
			return SvsMessage.METADATA_SVS_CATALOG_OBJ_MISSING.getCodeAndMessage();
		}
		if (SOAP_CODE_ODBC_ERROR.equals(sawErrorCode)) {
			return SvsMessage.RPDMETADATA_SVS_ODBC_ERROR.getCodeAndMessage();
		}
		
		// no match found, return the SAW error code with no message
		return new String[] {sawErrorCode, null};
	}

	/**
	 * Check whether the translated code is a connection error
	 * @param code translated {code, msg}
	 * @return true: connection error
	 */
	private static boolean isConnectionError(String[] code) {
		// Only element 0, the translated code, is compared. The message element is ignored.
		if (code == null || code.length == 0) {
			return false;
		}
		return SvsMessage.SECURITY_SVS_LOGIN_FAILED.getCode().equals(code[0]) 
			|| FwkMessage.CONNECTION_TIMEDOUT.getCode().equals(code[0]) 
			|| FwkMessage.CONNECTION_FAILED.getCode().equals(code[0]);
	}
	private static boolean isRPDError(String[] code) {
		if (code == null || code.length == 0) {
			return false;
		}
		return SvsMessage.RPDMETADATA_SVS_ERROR.getCode().equals(code[0]) 
			|| SvsMessage.RPDMETADATA_SVS_ODBC_ERROR.getCode().equals(code[0]);			
	}
	/**
	 * check/translate for appropriate exception
	 * @param e exception to check/translate
	 * @return translated exception for SOAPFaultException or ProtocolException, else e
	 */
	public static Exception getException(Exception e) {
		if (e instanceof SOAPFaultException) {
			return getSOAPException((SOAPFaultException)e);
		} else if (e instanceof ProtocolException) {
			return getProtocolException((ProtocolException)e);
		}
		
		return e;
	}
		
	/**
	 * translator for ProtocolException to FwkException
	 * @param e
	 * @return FwkException (best match)
	 */
	public static BISvsException getProtocolException(ProtocolException e) {
		return new BISvsConnectionException(e.getMessage(),
			FwkMessage.CONNECTION_FAILED.getCode(), FwkMessage.CONNECTION_FAILED.getCodeMessage());
	}
		
	/**
	 * translator for SOAPFaultException to FwkException
	 * @param faultException
	 * @return FwkException (best match)
	 */
	public static BISvsException getSOAPException(SOAPFaultException faultException) {
		Node firstChild = null;
		String code = null;
		String[] faultCode = null;
		// Any failure while digging out the code is only logged, so the fault still becomes a
		// BISvsException, with a null code and message. The message always comes from the SOAP
		// fault itself.
		try {
			Detail detail = faultException.getFault().getDetail();
			// Error entries are looked up in the old error namespace first. The current namespace
			// is tried only when the old one yields no element, so both server generations map to
			// the same codes.
			QName errorNode = new QName(SOAP_ERR_OLD_NS_URI, SOAP_ERROR_LOCAL_PART, SAWServicesHelper.SOAP_ERR_PREFIX);
			Iterator<?> iter = detail.getChildElements(errorNode);
			// A null iterator skips straight past the lookup below, leaving faultCode null.
			if (iter != null && !(iter.hasNext())) { // try current namespace
				errorNode = new QName(SOAP_ERR_NS_URI, SOAP_ERROR_LOCAL_PART, SAWServicesHelper.SOAP_ERR_PREFIX);
				iter = detail.getChildElements(errorNode);
			}
			if (iter != null && iter.hasNext()) {
				// get error code
				Node node = (Node)iter.next();
				if (node instanceof DetailEntry) {									
					DetailEntry detailEntry = (DetailEntry) node;
					QName codeNode = new QName(SAWServicesHelper.SOAP_ERR_OLD_NS_URI, 
						SAWServicesHelper.SOAP_CODE_LOCAL_PART, SAWServicesHelper.SOAP_ERR_PREFIX);
					Iterator<?> codeIter = detailEntry.getChildElements(codeNode);
					// The same old-then-current namespace fallback is applied to the Code element
					// inside the Error entry.
					if (codeIter != null && !(codeIter.hasNext())) { // try current namespace
						codeNode = new QName(SOAP_ERR_NS_URI, SOAP_CODE_LOCAL_PART, SAWServicesHelper.SOAP_ERR_PREFIX);
						codeIter = detailEntry.getChildElements(codeNode);
					}
					if (codeIter != null && codeIter.hasNext()) {
						// get code
						firstChild = ((Node)codeIter.next()).getFirstChild();
						if (firstChild != null) {
							code = firstChild.getTextContent();
							// When the text content is null or blank, the node value is used
							// instead. An empty code still goes through getCode and comes back as
							// a one-element-unknown pair.
							if ((code == null) || (code.trim().length() < 1)) {
								code = firstChild.getNodeValue();
							}
							
							faultCode = getCode(code);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.warning("Code translation failed: " + e.getMessage());
		}
		
		String msg = faultException.getMessage();
		BISvsException bisvsException = null;
		// Connection codes are checked before RPD codes, so a code matching both becomes a
		// BISvsConnectionException. A null faultCode fails both checks and reaches the generic
		// branch with null code and message.
		if (isConnectionError(faultCode)) {
			bisvsException = new BISvsConnectionException(msg, faultCode[0], faultCode[1]);
		} else if (isRPDError(faultCode)) {
			bisvsException = new BISvsRPDException(msg, faultCode[0], faultCode[1]);
		} else {
			bisvsException = new BISvsException(msg,
				faultCode == null ? null : faultCode[0], faultCode == null ? null : faultCode[1]);		
		}
		
		return bisvsException;
	}
	
    public static String getSAWConfigInfo(JBIPSConnection connection) 
    	throws BISvsException 
    {
		SAWServices sawServices = getSAWServices(connection, false);
		// Returns null when no services are cached for the connection. This lookup never creates
		// them.
		return sawServices == null ? null : sawServices.getSAWConfigInfo();
    }

	/**
	 * Helper routine to obtain item property from list of NameValuePairs in ItemInfo
	 * @param itemInfo
	 * @return extracted property value from item
	 */
	public static String getItemProp(ItemInfo itemInfo, String propName)
	{
        String propValue = null;
		// itemInfo and propName must be non-null. Only the first property with a matching name is
		// returned.
		List<NameValuePair> itemProps = itemInfo.getItemProperties();
		if (itemProps == null || itemProps.size() == 0)
		{
			return propValue;
		}
		for (NameValuePair nameValuePair : itemProps)
		{
            if (propName.equals(nameValuePair.getName()))
            {
            	propValue = nameValuePair.getValue();
            	break;
            }
		}
        return propValue;
	}

	/**
	 * Helper routine populate item properties for metadata object
	 * @param itemInfo on-wire SAW ItemInfo
	 * @param mdObjItemProps to populate from SAW item properties
	 */
	public static void populateMetadataObjItemProps(ItemInfo itemInfo, MetadataObjProperties mdObjItemProps)
	{
		if (itemInfo == null || mdObjItemProps == null)
		{
			return;
		}
		
		List<NameValuePair> itemProps = itemInfo.getItemProperties();
		if (itemProps == null || itemProps.size() == 0)
		{
			return;
		}
		for (NameValuePair nameValuePair : itemProps)
		{
            if (SAWServicesHelper.ITEM_PROP_DESC.equals(nameValuePair.getName()))
            {
            	mdObjItemProps.setCompositeSignature(nameValuePair.getValue());
            }
            else if (SAWServicesHelper.ITEM_PROP_TAG.equals(nameValuePair.getName()))
            {
            	mdObjItemProps.setTag(nameValuePair.getValue());
            }
		}
	}

	/**
	 * Helper routine to obtain path and name of the ItemInfo
	 * @param itemInfo
	 * @return extracted NameDescr from item
	 */
	public static NameDescr getNameDescr(ItemInfo itemInfo)
	{
		if (itemInfo == null)
		{
			return null;
		}
		// descr stays null when the item has no Desc property.
		NameDescr nd = new NameDescr(itemInfo.getPath(), itemInfo.getCaption());
		nd.descr = getItemProp(itemInfo, SAWServicesHelper.ITEM_PROP_DESC);
		return nd;
	}
	
	/**
	 * Check if the SAW path is shared sub-folder path
	 * @return true if is shared sub-folder else false
	 */
	public static boolean isSharedSubFolder(String path)
	{
		if (path == null)
		{
			return false;
		}
		// Any path that begins with "/shared" matches, including "/shared" itself.
		return path.startsWith(SAWServicesHelper.SHARED_FOLDER_ROOT); 
	}

	/**
	 * Check if the SAW path is the shared folder path
	 * @return true if is shared folder else false
	 */
	public static boolean isSharedFolder(String path)
	{
		if (path == null)
		{
			return false;
		}
		return path.equals(SAWServicesHelper.SHARED_FOLDER_ROOT); 
	}

	/**
	 * Convert BI Svs OutputForm to Soap output format
	 * @param outputForm BI Svs OutputForm
	 * @return Soap output format
	 */
	public static AnalysisExportOutputFormat getAnalysisExportOutputFormat(OutputForm outputForm) {
		// A null form defaults to MHT. TEXT and HTML both map to MHT, and XML maps to VML.
		if (outputForm == null) {
			return AnalysisExportOutputFormat.MHT;
		}
		
		switch (outputForm) {
			case PNG:
				return AnalysisExportOutputFormat.PNG;
			case JPEG:
				return AnalysisExportOutputFormat.JPEG;
			case XML:
				return AnalysisExportOutputFormat.VML;
			case TEXT:
				return AnalysisExportOutputFormat.MHT;
			case SWF:
				return AnalysisExportOutputFormat.FLASH;
			case PDF:
				return AnalysisExportOutputFormat.PDF;
			case HTML:
				return AnalysisExportOutputFormat.MHT;
			case SVG:
				return AnalysisExportOutputFormat.SVG;
			default:
				return AnalysisExportOutputFormat.MHT;
		}		
	}

	/**
	 * Convert Soap output format for BI Svs OutputForm
	 * @param format Soap output format
	 * @return BI Svs OutputForm
	 */
	public static OutputForm getOutputForm(AnalysisExportOutputFormat format) {
		// A null format defaults to HTML. MHT maps back to HTML, so TEXT does not survive a round
		// trip through these two converters.
		if (format == null) {
			return OutputForm.HTML;
		}
		
		switch (format) {
			case PNG:
				return OutputForm.PNG;
			case JPEG:
				return OutputForm.JPEG;
			case VML:
				return OutputForm.XML;
			case MHT:
				return OutputForm.HTML;
			case FLASH:
				return OutputForm.SWF;
			case PDF:
				return OutputForm.PDF;
			default:
				return OutputForm.HTML;
			case SVG:
				return OutputForm.SVG;
		}
	}

	/**
	 * Convert BI Svs parameters to SAW report parameters
	 * @return SAW report params (if any)
	 */
	public static ReportParams getReportParams(List<Parameter> parameters)
	{
		ReportParams reportParams = null;

		return reportParams;
	}
}
