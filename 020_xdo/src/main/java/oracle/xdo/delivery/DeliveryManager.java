package oracle.xdo.delivery;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.xdo.common.log.Logger;

/**
 * This class is a gateway to all the delivery channel operations. 
 * 
 *
 */
public class DeliveryManager extends DeliveryComponent 
    implements DeliveryTypeDefinitions {

    // key = request.type, value = factory object
    private static Hashtable mFact = null;
    private static int mReqId = 0;
    private static Object mLock = new Object();
    
    static {
        // Defaults are registered before the config is read, so a custom channel in the config
        // that reuses a built-in type name is skipped rather than replacing the built-in one. The
        // config must be loaded before initCustomFactories, because that method reads the
        // factories from it.
        synchronized ( mLock ) {
            if ( mFact == null ) {
                mFact = new Hashtable();
                initDefaultFactories();
                initConfigFile((String)null);
                initCustomFactories();
            }        
        }        
    }

    private static void initDefaultFactories() {
        // One try covers every default, so the first InvalidFactoryException stops registration of
        // all the defaults that follow it.
        try {
            addRequestFactory(TYPE_SMTP_EMAIL, 
                              "oracle.xdo.delivery.smtp.SMTPDeliveryRequestFactory");

            addRequestFactory(TYPE_IPP_PRINTER, 
                              "oracle.xdo.delivery.ipp.IPPDeliveryRequestFactory");
            addRequestFactory(TYPE_PRINTER, 
                              "oracle.xdo.delivery.printer.PrinterDeliveryRequestFactory");
            // This uses the same factory class as TYPE_IPP_PRINTER, but each registration creates
            // its own factory instance.
            addRequestFactory(TYPE_IPP_FAX, 
                         "oracle.xdo.delivery.ipp.IPPDeliveryRequestFactory");

            addRequestFactory(TYPE_WEBDAV, 
                              "oracle.xdo.delivery.webdav.WebDAVDeliveryRequestFactory");
            
            addRequestFactory(TYPE_FTP, 
                         "oracle.xdo.delivery.ftp.FTPDeliveryRequestFactory");
            
            addRequestFactory(TYPE_HTTP, 
                         "oracle.xdo.delivery.http.HTTPDeliveryRequestFactory");

            addRequestFactory(TYPE_EXTERNAL, 
                         "oracle.xdo.delivery.external.ExternalDeliveryRequestFactory");

            addRequestFactory(TYPE_LOCAL, 
                         "oracle.xdo.delivery.local.LocalDeliveryRequestFactory");

            addRequestFactory("file", 
                         "oracle.xdo.delivery.file.FileDeliveryRequestFactory");
                                     
            addRequestFactory(TYPE_RIGHTFAX, 
                         "oracle.xdo.delivery.rightfax.RightFaxDeliveryRequestFactory");            

            // AS2 may not be available
            try {
                // This probe throws ClassNotFoundException, which is caught just below, so an
                // optional channel that is not installed is skipped alone. Without it, the failure
                // would come back as InvalidFactoryException and end the outer try.
                Class.forName("oracle.xdo.delivery.as2.AS2DeliveryRequestFactory");
                
                addRequestFactory(TYPE_AS2, 
                             "oracle.xdo.delivery.as2.AS2DeliveryRequestFactory");
                
            } catch ( ClassNotFoundException as2e ) {
                // not installed, the channel is skipped
            }
            
            // SFTP may not be available
            try {
                Class.forName("oracle.xdo.delivery.ssh2.SFTPDeliveryRequestFactory");
                
                addRequestFactory(TYPE_SFTP, 
                             "oracle.xdo.delivery.ssh2.SFTPDeliveryRequestFactory");
                
            } catch ( ClassNotFoundException sftpe ) {
                // not installed, the channel is skipped
            }
            
        } catch ( InvalidFactoryException ife ) {
            DeliveryUtil.log(null, "initDefaultFactories(): Exception occurred : " + ife.getMessage(), Logger.STATEMENT, null);
        }
    }

    private static void initConfigFile(String pFilename) {
        try {
            DeliveryConfigReader.load(pFilename);
            DeliveryUtil.log(null, "initConfig(): config file used :" + 
                             DeliveryConfigReader.getConfigFile(), Logger.STATEMENT, null);
        }catch ( Exception e ) {
            DeliveryUtil.log(null, "initConfig() : Failed to load config file : " + 
                             DeliveryConfigReader.getConfigFile(), Logger.STATEMENT, null);
        }
    }

    private static void initConfigFile(InputStream pConfig) {
        try {
            DeliveryConfigReader.load(pConfig);
            DeliveryUtil.log(null, "initConfig(): config input stream was used.", Logger.STATEMENT, null);
        }catch ( Exception e ) {
            DeliveryUtil.log(null, "initConfig() : Failed to load config file : " + 
                             DeliveryConfigReader.getConfigFile(), Logger.STATEMENT, null);
        }
    }

    // Registers the custom delivery channels found in the config file,
    // skipping any that conflict with an already registered type.
    private static void initCustomFactories() {
        Hashtable h = DeliveryConfigReader.getFactories();
        if ( h != null ) {
            DeliveryUtil.log(null, "initCustomFactories(): loading custom delivery channels :" + 
                             h.toString(), Logger.STATEMENT, null);
            String s = null;
            Enumeration e = h.keys();
            while ( e.hasMoreElements() ) {
                s = (String)e.nextElement();
                // Checked here so a conflict is logged and skipped. addRequestFactory would also
                // reject it, but it would be reported as a failed load.
                if ( mFact.get(s) != null ) {
                    DeliveryUtil.log(null, "initCustomFactories(): loaded custom delivery channel conflicts with existing one, ignoring it. :" + 
                             s, Logger.STATEMENT, null);
                    continue;
                }
                try {
                    addRequestFactory(s, (String)h.get(s));
                    DeliveryUtil.log(null, "initCustomFactories(): loaded custom delivery channel has been registered :" + 
                             s, Logger.STATEMENT, null);
                    
                }catch ( InvalidFactoryException ife ) {
                    DeliveryUtil.log(null, "initCustomFactories(): Failed to load the custom delivery channel [" + 
                             s + "] : " + ife.getMessage(), Logger.STATEMENT, null);
                }
            }
        }
    }
    /**
     * Default Constructor
     * @exception InvalidFactoryException it is thrown if the default properties can't be added
     */
    public DeliveryManager() throws InvalidFactoryException 
    {
        // Logging is initialised before initProperties, which writes to the log.
        oracle.xdo.common.log.Logger.init();            
        initProperties();
    }

    /* 
       Adds the default properties from the config file.
    */
    private void initProperties() throws InvalidFactoryException {

        Hashtable h = DeliveryConfigReader.getProperties();
        if ( h != null ) {
            DeliveryUtil.log(this, "initConfig(): loading default properties :" + 
                             h.toString(), Logger.STATEMENT, getProperties());
        }
        
        // This runs even when the config has no properties. The null check above only guards the
        // log line.
        addProperties(h);

    }

    /**
     * Constructor with Global properties
     * @param pGlobalOptions contains all the global properties
     * @exception InvalidFactoryException it is thrown if the default properties can't be added
     */
    public DeliveryManager(Hashtable pGlobalOptions) throws InvalidFactoryException {
        oracle.xdo.common.log.Logger.init();            
        // The caller's table becomes this manager's property table before the config defaults are
        // added through initProperties.
        mProps = pGlobalOptions;
        initProperties();
    }
    
    /**
     * Creates the delivery request
     * @param pRequestType delivery type
     * @return DeliveryRequest
     * @exception UndefinedRequestTypeException it is thrown if the delivery type is invalid
     */
    public DeliveryRequest createRequest(String pRequestType) throws UndefinedRequestTypeException {

        AbstractDeliveryRequest req = null;
        DeliveryUtil.log(this, "createRequest(): called with request type :" + 
                         pRequestType, Logger.STATEMENT, getProperties());
        synchronized ( mLock ) {
            
            if ( mFact.get(pRequestType) == null ) {
                throw new UndefinedRequestTypeException("Unknown request type: " + pRequestType);
            }
            
            // Both factory lookups are made under mLock, so a reload cannot swap the table between
            // creating the request and creating its handler.
            req = (AbstractDeliveryRequest)(((DeliveryRequestFactory)mFact.get(pRequestType)).createRequest());
            req.setType(pRequestType);
            // Every request gets a copy of this manager's properties after its type is set.
            req.addProperties(mProps);
            
            // getRequestId locks on the class, not on mLock. Ids are shared by all managers and
            // are not reset by a reload.
            req.setRequestId(getRequestId());
            
            DeliveryRequestHandler dh =  ((DeliveryRequestFactory)mFact.get(pRequestType)).createRequestHandler();
            
            req.setRequestHandler(dh);
            
        }
        DeliveryUtil.log(this, "createRequest(): exiting", Logger.STATEMENT, getProperties());
        return req;
    }

    /**
     * It automatically increments and returns a unique id for a request.
     * @return request id
     */
    public synchronized static int getRequestId() {
        // The first id is 1. After Integer.MAX_VALUE calls the counter wraps to negative values.
        ++mReqId;
        return mReqId;
    }

    /**
     * Generic method to add a factory 
     * @param pRequestType delivery type
     * @param pFactoryClassName a factory object to be added
     * @exception InvalidFactoryException it is thrown if there is any problem to create or add a factory
     */
    public static void addRequestFactory(String pRequestType, 
                                         String pFactoryClassName) throws InvalidFactoryException {
        synchronized ( mLock ) {
            // A type can be registered only once, with no replacement, so the reload methods must
            // start from an empty table.
            if ( mFact.get(pRequestType) != null ) {
                throw new InvalidFactoryException("The factory for this request type has alraedy been registered. :"+ 
                                              pRequestType);
            }
            
            DeliveryRequestFactory factory = null;
            try {
                Class c1 = Class.forName(pFactoryClassName);
                Class[] c2 = c1.getInterfaces();
                boolean isImplemented = false;
                for ( int i = 0; i < c2.length; i++ ) {
                    // Only the interfaces the class itself declares are searched, and any name
                    // ending in "DeliveryRequestFactory" is accepted. The cast below is the real
                    // type check.
                    if ( (c2[i].getName()).endsWith("DeliveryRequestFactory") ) {
                        isImplemented = true;
                        break;
                    }
                }
                
                if ( !isImplemented ) {
                    throw new InvalidFactoryException("DeliveryRequestFactory interface is not implemented in " 
                                                      + c1.getName());
                }
                
                // The class needs an accessible no-argument constructor. Otherwise
                // IllegalAccessException or InstantiationException is raised and wrapped below.
                factory = (DeliveryRequestFactory)c1.newInstance();
                
            }catch ( ClassNotFoundException e ) {
                throw new InvalidFactoryException("The class specified was not found. :" + pFactoryClassName);
            }catch ( IllegalAccessException e ) {
                throw new InvalidFactoryException("Cannot access to the constructor of this class :"+
                                              pFactoryClassName);
            }catch ( InstantiationException e ) {
                throw new InvalidFactoryException("Error occurs during the instance creation of this class :"+
		                            pFactoryClassName);
            }catch ( ClassCastException e) {
                throw new InvalidFactoryException("Error occurs during casting the instance to DeliveryRequestFactory. :"+
		                            pFactoryClassName);
            }
            
            mFact.put(pRequestType, factory);
        }    
    }

    /**
    * Reloads the factories and the config from the given config file.
    */    
    public static void reloadConfig(String pConfigFile) {
        synchronized ( mLock ) {
            // Every factory is dropped, including ones added at runtime through addRequestFactory,
            // and the defaults and config are read again. The rebuild holds mLock, so
            // createRequest waits and never sees a half-filled table.
            mFact = new Hashtable();
            initDefaultFactories();
            initConfigFile(pConfigFile);
            initCustomFactories();
        }
    }

    /**
    * Reloads the factories and the config from the given input stream.
    */    
    public static void reloadConfig(InputStream pConfig) {
        synchronized ( mLock ) {
            mFact = new Hashtable();
            initDefaultFactories();
            initConfigFile(pConfig);
            initCustomFactories();
        }        
    }

    /**
     * It returns the server names from the configuration.
     * @return server names
     */
    public String[] getServerNames() {
        return DeliveryConfigReader.getServerNames();
    }

    /**
     * It returns the server names from the configuration for the server type.
     * @param pServerType server/delivery type,  see DeliveryTypeDefinitions.TYPE_xxx 
     * @return server names for pServerType
     */
    public String[] getServerNames(String pServerType) {
        return DeliveryConfigReader.getServerNames(pServerType);
    }
    
    /**
     * returns the default server names. 
     * @return default server names associated with delivery type
     */
    public String[] getDefaultServerNames() {
        return DeliveryConfigReader.getDefaultServerNames();
    }

    /**
     * returns the default server name for the server type 
     * @param pServerType server/delivery type,  see DeliveryTypeDefinitions.TYPE_xxx 
     * @return the default server names with the delivery type
     */
    public String getDefaultServerName(String pServerType) {
        return DeliveryConfigReader.getDefaultServerName(pServerType);
    }    
}
