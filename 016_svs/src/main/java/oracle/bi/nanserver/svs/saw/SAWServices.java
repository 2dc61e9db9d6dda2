/*
 * Holds one connection's configuration and a SOAP factory built from it, and hands out service
 * stubs that are made on first request and then reused. create must run first, because every SOAP
 * getter builds its stub through the factory it stores; the data model service is built from the
 * connection instead. shutdown closes the data model service and the factory, and finalize also
 * calls it. Stubs are cached per instance, so each getter returns the same object on later calls.
 */
package oracle.bi.nanserver.svs.saw;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.web.jaxwsutils.BIPSSoapFactory;

import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.res.JBIPSFwkBundle;
import oracle.bi.nanserver.svs.message.SvsMessage;
import oracle.bi.nanserver.svs.saw.rpc.datamodel.SAWDataModelService;
import oracle.bi.web.soap.internal.AnalysisExportViewsServiceSoap;
import oracle.bi.web.soap.internal.HtmlViewServiceSoap;
import oracle.bi.web.soap.internal.MetadataServiceSoap;
import oracle.bi.web.soap.internal.ReportEditingServiceSoap;
import oracle.bi.web.soap.internal.SAWSessionServiceSoap;
import oracle.bi.web.soap.internal.SecurityServiceSoap;
import oracle.bi.web.soap.internal.WebCatalogServiceSoap;
import oracle.bi.web.soap.internal.XmlViewServiceSoap;

/**
 * Wrapper that provides access to the BIPS SOAP services
 * 
 */
class SAWServices
{
    /**
     * Logger named after the package, so it shares logging settings with the other classes in this
     * package.
     */
    private static Logger logger = Logger.getLogger(SAWServices.class.getPackage().getName()); 

    /**
     * Set only by create and cleared by shutdown; every SOAP getter below depends on it.
     */
    private BIPSSoapFactory svsFctry;

    private JBIPSConnection conn;

    private AbstractConfig config;

    /**
     * Built lazily from conn, not through the factory; it is the only stub that shutdown closes
     * itself.
     */
    private SAWDataModelService  dataModelSvs;

    private WebCatalogServiceSoap catSvs;
    
    private SAWSessionServiceSoap sessionSvs;
    
    private SecurityServiceSoap securitySvs;
    
    private MetadataServiceSoap metadataSvs;

    private XmlViewServiceSoap xmlViewSvs;
    private HtmlViewServiceSoap htmlViewSvs;
    private ReportEditingServiceSoap reportSvs;
    private AnalysisExportViewsServiceSoap exportSvs;

    /**
     * Builds the instance and its factory for the SOAP stubs in the given package. On failure it
     * reports an invalid connection configuration error whose text includes the config's string
     * form from getSAWConfigInfo.
     */
    static SAWServices create(JBIPSConnection conn, AbstractConfig config) throws Exception  
    {
        SAWServices services = null;
        try {
            services = new SAWServices();
            services.conn = conn;
            services.config = config;
            // Only this factory step's failure is reported with the config in the message; no stub
            // is created here.
            services.svsFctry = BIPSSoapFactory.createBIPSSoapFactory(config, "oracle.bi.web.soap.internal");
        }
        catch (Exception e) {
            String[] errorObj = SvsMessage.SVS_ERROR.getCodeAndMessage();
            BISvsException.throwException(JBIPSFwkBundle.format("INVALID_CONNECTION_CONFIG", new Object[] {services.getSAWConfigInfo() }), errorObj, logger);
            return null;
        }
        
        return services;
    }

    /*
     * Get BIPSSoapFactory
     */
    BIPSSoapFactory getBIPSSoapFactory() throws BISvsException {
        return svsFctry;
    }       
    
    /*
     * Get SAWDataModelService
     */
    SAWDataModelService  getDataModelSvs() throws BISvsException {
        // The first call creates the service, and later calls return that same object until
        // shutdown clears it.
        if (dataModelSvs == null) {
            dataModelSvs = new SAWDataModelService (conn);
        }
        return dataModelSvs;
    }
    
    /*
     * Get CatalogServiceSoap
     */
    WebCatalogServiceSoap getCatSvs() throws Exception {
        // Each SOAP getter below follows the same lazy pattern. The factory makes the stub once
        // for the given interface and caches it in its field, so later calls reuse that stub.
        if (catSvs == null) {
            catSvs = (WebCatalogServiceSoap) svsFctry.createService(WebCatalogServiceSoap.class);
        }
        return catSvs;
    }       
    
    /*
     * Get SAWSessionServiceSoap
     */
    SAWSessionServiceSoap getSessionSvs() throws Exception {
        if (sessionSvs == null) {
            sessionSvs = (SAWSessionServiceSoap) svsFctry.createService(SAWSessionServiceSoap.class);
        }
        return sessionSvs;
    }       
    
    /*
     * Get SecurityServiceSoap
     */
    SecurityServiceSoap getSecuritySvs() throws Exception {
        if (securitySvs == null) {
            securitySvs = (SecurityServiceSoap) svsFctry.createService(SecurityServiceSoap.class);
        }
        return securitySvs;
    }       
    
    /*
     *  Get MetadataServiceSoap
     */
    MetadataServiceSoap getMetadataSvs() throws Exception {
        if ( metadataSvs==null) {
           metadataSvs = (MetadataServiceSoap) svsFctry.createService(MetadataServiceSoap.class);
        }
        return  metadataSvs;
    }       
    
    /*
     * Get XmlViewServiceSoap 
     */
    XmlViewServiceSoap getXmlViewSvs() throws Exception {
        if ( xmlViewSvs==null) {
           xmlViewSvs = (XmlViewServiceSoap) svsFctry.createService(XmlViewServiceSoap.class);
        }
        return  xmlViewSvs;
    }

    /*
     * Get HtmlViewServiceSoap 
     */
    HtmlViewServiceSoap getHtmlViewSvs() throws Exception {
        if ( htmlViewSvs==null) {
           htmlViewSvs = (HtmlViewServiceSoap) svsFctry.createService(HtmlViewServiceSoap.class);
        }
        return  htmlViewSvs;
    }
    
    /*
     * Get ReportEditingServiceSoap
     */
    ReportEditingServiceSoap getReportSvs() throws Exception {
        if ( reportSvs==null) {
           reportSvs = (ReportEditingServiceSoap) svsFctry.createService(ReportEditingServiceSoap.class);
        }
        return  reportSvs;
    }
    
    /*
     * Get AnalysisExportViewsServiceSoap
     */
    AnalysisExportViewsServiceSoap getExportSvs() throws Exception {
        if ( exportSvs==null) {
           exportSvs = (AnalysisExportViewsServiceSoap) svsFctry.createService(AnalysisExportViewsServiceSoap.class);
        }
        return  exportSvs;
    }
    
    /**
     * Returns null when no config is set, and the error message in create then shows null as its
     * argument.
     */
    public String getSAWConfigInfo() {
        if (config != null) {
            return config.toString();
        }
        return null;
    }

    /*
     * getJBIPSConnection
     */
    JBIPSConnection getJBIPSConnection()
    {
        return conn;
    }

    /**
     * Can be called more than once: each resource is nulled after it is closed, so a second call,
     * such as the one from finalize, does nothing.
     */
    void shutdown() throws BISvsException {
        if (dataModelSvs != null) {
            // A failure here is only logged, so the factory below is still shut down; a failure in
            // the factory's own shutdown is not caught and reaches the caller.
            try { dataModelSvs.shutdown(); } catch (Exception e) { logger.warning(e.getMessage()); }
            dataModelSvs = null;
        }

        if (svsFctry != null) {
            svsFctry.shutdown();
            svsFctry = null;
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Runs shutdown when the object is collected, so the factory and data model service are
        // closed even if no caller did so.
        shutdown();
    }
}
