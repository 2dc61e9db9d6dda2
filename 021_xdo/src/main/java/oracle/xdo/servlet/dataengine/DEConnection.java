/*
 * Opens, tracks and releases the connections that a data model run needs, one for each
 * ConnectionContext, chosen by the context's type and name. A caller sets the module name, module
 * type and request sender, may register one dynamic JDBC or JNDI data source, and then calls
 * initConnectionContext. Each context that gets through initialization is kept in mContexts and
 * can be read back with getConnections. closeConnections releases the dynamic connections, then
 * the local file streams, then each kept context through the source that issued it, and finally
 * drops the data source configuration. Static helpers build SawConnection, DiscoConnection,
 * EndecaConnection and QAS query connections from global properties and the current user.
 */
package oracle.xdo.servlet.dataengine;

import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.jdbc.OracleConnection;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.ConnectionDataSource;
import oracle.xdo.dataengine.ConnectionSettings;
import oracle.xdo.dataengine.datasource.plugin.disco.DiscoConnection;
import oracle.xdo.dataengine.datasource.plugin.endeca.EndecaConnection;
import oracle.xdo.dataengine.datasource.plugin.saw.SawConnection;
import oracle.xdo.dataengine.datasource.webservice.WSDLConnection;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.service.report.qas.QasQryConnection;
import oracle.xdo.service.report.qas.QasQryService;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.config.paramvo.PVOProvider;
import oracle.xdo.servlet.config.paramvo.ProviderConfigHandler;
import oracle.xdo.servlet.data.CSVDataSource;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.EBSDataSource;
import oracle.xdo.servlet.data.ExcelDataSource;
import oracle.xdo.servlet.data.FileDataSource;
import oracle.xdo.servlet.data.FusionDataSource;
import oracle.xdo.servlet.data.HTTPDataSource;
import oracle.xdo.servlet.data.JBODataSource;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.data.LDAPDataSource;
import oracle.xdo.servlet.data.OLAPDataSource;
import oracle.xdo.servlet.data.WSDLDataSource;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.security.CredentialStoreUtil;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.UserContextSaver;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.ejb.JBOEJBClient;

/**
 * One instance holds the state of one run. Its lists and maps fill up during initConnectionContext
 * and are emptied by closeConnections, so the two calls are meant to be used as a pair on the same
 * object.
 */
public class DEConnection {
    /**
     * Request sender name. registerContextValues turns a null here into "" and passes it both as
     * the action and as the prefix of the module value.
     */
    private String m_action = null;
    /**
     * Module path. It feeds getModuleName, the last path segment used by registerContextValues,
     * the data model path for local files and the Groovy source lookup.
     */
    private String m_moduleName = null;
    private String m_moduleType = null;
    /**
     * Holds the first stream opened for each local file name, keyed by the name with the
     * "xdo:local." prefix removed. closeConnections closes the entries that belong to local excel
     * contexts by this key.
     */
    private Hashtable<String, InputStream> m_localExcelIs = new Hashtable<String, InputStream>();
    private Hashtable<String, InputStream> m_cloudExcelIs = new Hashtable<String, InputStream>();
    /**
     * Every registration uses the single key mDynamicDataSourceName, so this map holds at most one
     * entry. While that entry exists, every SQL context draws its connection from it instead of
     * from its own named source.
     */
    private Hashtable<String, DynamicDS> m_dynamicDataSources = new Hashtable<String, DynamicDS>();
    /**
     * Every connection drawn from the dynamic source, in order. closeDynamicDS releases all of
     * them and clears the list.
     */
    private ArrayList<Connection> m_dynamicConnections = new ArrayList<Connection>();

    /**
     * Type codes accepted by setDynamicDataSource. Any other value makes that call store nothing.
     */
    public static final int XDO_DYNAMIC_JDBC=1;
    public static final int XDO_DYNAMIC_JNDI=2;
    
    /**
     * Connection type value that routes a context to getSawDataSource, and that closeConnections
     * matches when closing.
     */
    public static final String XDO_SAW_DATA_SOURCE = "answer";
    /**
     * Prefix for file, excel and csv connection names that read a file stored with the data model.
     * The file name follows after a dot.
     */
    public static final String XDO_LOCAL_XLS_FILE = "xdo:local";
    // Added new property for replacing the ${xdo.server.config.dir}
    // which can be used soft coding the xml and local xls file path in file datasource
    public static final String XDO_SERVER_CONFIG_DIR = "xdo.server.config.dir";
    public static final String XDO_SERVER_CONFIG_DIR_ENV = "${xdo.server.config.dir}";
    
    /**
     * Latest JBO client created for a viewObject context. It is reset to null before each new
     * client is built.
     */
    private JBOEJBClient mJboClient;
    /**
     * Every JBO client created, including one whose application module turned out null, so that
     * closeConnections can clean up each of them.
     */
    private ArrayList<JBOEJBClient> mJboClients = new ArrayList<JBOEJBClient>();

    /**
     * Contexts that made it through initConnectionContext. Only these are released by
     * closeConnections, which then replaces the list with an empty one.
     */
    private ArrayList<ConnectionContext> mContexts =
        new ArrayList<ConnectionContext>();
        
    /**
     * Every local stream opened, including repeats of the same file name that m_localExcelIs does
     * not keep. closeLocalExcelInputStreams closes them together.
     */
    private ArrayList<java.io.InputStream> mInputStreams =
        new ArrayList<java.io.InputStream>();
 
    /**
     * Static key under which the single dynamic source is stored. It is also the default name when
     * a caller gives none.
     */
    private static String mDynamicDataSourceName ="XDO_DYNAMIC_JDBC_DATA_SOURCE";
    private static String mDynamicJNDIDataSourceName ="XDO_DYNAMIC_JNDI_DATA_SOURCE";
    /**
     * Loaded lazily from the global config provider when it is still null at setDynamicDataSource
     * or initConnectionContext. closeConnections sets it to null, so a later run reloads it unless
     * setDataSourceConfig is called again.
     */
    private DataSourceConfig mDSConfig;

    /**
     * Builds "type:name" for tagging data sources. For example, type "report" and name
     * "/Sales/a.xdm" give "report:/Sales/a.xdm", while both null give "null", because a missing
     * type adds no prefix and a missing name becomes the literal text.
     */
    private String getModuleName() {
        String lResult;
        if (m_moduleType == null)
            lResult = "";
        else
            lResult = m_moduleType + ":";

        if (m_moduleName == null)
            lResult += "null";
        else
            lResult += m_moduleName;

        Logger.log(this, "DEConnection.getModuleName=" + lResult,
                   3);
        return lResult;
    }

    /**
     * Lets a caller supply the configuration before initConnectionContext. Otherwise it is taken
     * from the global config provider.
     */
    public void setDataSourceConfig(DataSourceConfig pDataSourceConfig) {
        mDSConfig = pDataSourceConfig;
    }
    
    /**
     * Builds an unregistered JDBCDataSource straight from the caller's values and tags it with the
     * current getModuleName result.
     */
    private DataSource getDynamicJDBCDataSource(String driver,String url,String username,String password,String name){
        JDBCDataSource ds = new JDBCDataSource();
        ds.setDriver(driver);
        ds.setUsername(username);
        ds.setPassword(password);
        ds.setUrl(url);
        ds.setName(name);
        ds.setModuleName(getModuleName());
        return ds;
    }
    
    /**
     * JNDI counterpart of the JDBC builder. The given url becomes the JNDI name.
     */
    private DataSource getDynamicJNDIDataSource(String url,String name){
        JNDIDataSource ds = new JNDIDataSource();
        ds.setName(name);
        ds.setJndiName(url);
        ds.setModuleName(getModuleName());
        return ds;
    }
    
    /**
     * Registers the one dynamic source, replacing any earlier one because the same map key is
     * reused. A non-blank name with no URL selects a configured source. Any URL builds a new
     * source from the arguments. A blank name together with an empty URL, or an unknown type,
     * stores nothing and leaves an earlier registration in place.
     */
    public void setDynamicDataSource(String datasourcename,int type,String driver, String url,String username,String password){
        if (mDSConfig == null) {
            mDSConfig = GlobalContext.getConfigProvider().getDataSourceConfig();
        }
        // JDBC case. A configured source found by name is reused; otherwise a new JDBCDataSource
        // is built.
        if(type == XDO_DYNAMIC_JDBC ){
            if(datasourcename!=null && !datasourcename.trim().isEmpty() && (url==null || url.isEmpty())){
                // Secured lookup of the configured source. A null result goes to the else branch
                // below, and a configured source of another class would fail this cast.
                JDBCDataSource ds = (JDBCDataSource)mDSConfig.getSecuredDataSource(datasourcename);
                if(ds!=null){
                    ds.setModuleName(getModuleName());
                    DynamicDS mds =new DynamicDS(datasourcename, XDO_DYNAMIC_JDBC, url, ds);
                    m_dynamicDataSources.put(mDynamicDataSourceName, mds);
                }else{
                    Logger.log("DEConnection:dynamic datasource name not found. creating with dummy jdbc.....",3);
                    // The name is non-null on this branch, so the source takes the requested name,
                    // while driver, URL and credentials stay null. The DynamicDS records the
                    // caller's empty or null URL.
                    DataSource dummyds = getDynamicJDBCDataSource(null,null,null,null,datasourcename==null?mDynamicDataSourceName:datasourcename);
                    DynamicDS mds =new DynamicDS(datasourcename, XDO_DYNAMIC_JDBC, url, dummyds);
                    m_dynamicDataSources.put(mDynamicDataSourceName, mds);
                }
            }else if(url!=null && !url.isEmpty()){
                // A URL wins even when the name matches a configured source. With name null and a
                // JDBC URL, both the data source and the DynamicDS are named
                // XDO_DYNAMIC_JDBC_DATA_SOURCE.
                DataSource ds = getDynamicJDBCDataSource(driver,url,username,password,datasourcename==null?mDynamicDataSourceName:datasourcename);
                DynamicDS mds =new DynamicDS(datasourcename==null?mDynamicDataSourceName:datasourcename, XDO_DYNAMIC_JDBC, url, ds);
                m_dynamicDataSources.put(mDynamicDataSourceName, mds);
            }
        }
        else if(type == XDO_DYNAMIC_JNDI){
            if(datasourcename!=null && !datasourcename.trim().isEmpty() && (url==null || url.isEmpty())){
                JNDIDataSource ds = (JNDIDataSource)mDSConfig.getSecuredDataSource(datasourcename);
                if(ds!=null){
                    ds.setModuleName(getModuleName());
                    DynamicDS mds =new DynamicDS(datasourcename, XDO_DYNAMIC_JNDI, url, ds);
                    m_dynamicDataSources.put(mDynamicDataSourceName, mds);
                }else{
                    Logger.log("DEConnection:dynamic datasource name not found. creating with dummy jndi.....",3);
                    // The URL is null or empty on this branch, and that value becomes the JNDI
                    // name of the new source.
                    DataSource dummyds=getDynamicJNDIDataSource(url,datasourcename==null?mDynamicDataSourceName:datasourcename);
                    DynamicDS mds =new DynamicDS(datasourcename, XDO_DYNAMIC_JNDI, url, dummyds);
                    m_dynamicDataSources.put(mDynamicDataSourceName, mds);
                }
            }else if(url!=null && !url.isEmpty()){
                DataSource ds = getDynamicJNDIDataSource(url,datasourcename==null?mDynamicDataSourceName:datasourcename);
                DynamicDS mds =new DynamicDS(datasourcename==null?mDynamicDataSourceName:datasourcename, XDO_DYNAMIC_JNDI, url, ds);
                m_dynamicDataSources.put(mDynamicDataSourceName, mds);
            }
        }
    }
    
    /**
     * Set the session time zone of an Oracle connection to the user's report time zone
     * @param ds JDBCDataSource
     * @param conn Connection
     */
    public void setTimezone(JDBCDataSource ds,Connection conn){
        // Runs only when the data source's driver string contains the Oracle driver class. A null
        // or empty report time zone leaves the session unchanged. Any exception, such as a null
        // driver or a connection that is not an OracleConnection, is logged and swallowed, so the
        // caller never sees a failure from this method.
        Logger.log("DEConnection:setTimezone:Begin",Logger.STATEMENT);
        try{
            Logger.log("DEConnection:setTimezone:driver is:"+ds.getDriver(),Logger.STATEMENT);
            if(ds.getDriver().indexOf("oracle.jdbc.OracleDriver")>-1){
                String tz = UserContextSaver.getUserContextSaver().getReportTimeZoneId();
                if(tz!=null && !"".equals(tz)){
                    Logger.log("DEConnection:setTimezone:Setting timezone:"+tz,Logger.STATEMENT);
                    ((OracleConnection)conn).setSessionTimeZone(tz);
                }
            }
        }catch(Exception ex){
          Logger.log(ex,Logger.ERROR);  
        }
        Logger.log("DEConnection:setTimezone:End",Logger.STATEMENT);
        
    }

    /**
     * Returns the JDBC connection based on the configured Connection Mode for the connection name
     *
     * @param connectionMode 0 primary, 1 switchover, 2 backup
     * @param ds JDBCDataSource
     *
     * @return the connection obtained from the data source
     */
	 public static Connection getJDBCConnection(int connectionMode,JDBCDataSource ds) throws DataException {

        // Maps the mode to a fetch method: 0 calls getConnection, 1 calls
        // getConnectionWithFallback, 2 calls getBackupConnection, and any other value calls
        // getConnection without logging. The result may be null; handleJDBCConnection checks for
        // that.
        Logger.log("DEConnection:getJDBCConnection:Begin",Logger.STATEMENT);

            Connection conn = null;
            switch ( connectionMode ) {
   	            case 0  :  Logger.log("DEConnection:getJDBCConnection:PRIMARY_DATASOURCE",Logger.STATEMENT);
                                                           conn=ds.getConnection();
                                                           break;
                case 1  :  Logger.log("DEConnection:getJDBCConnection:SWITCHOVER_DATASOURCE",Logger.STATEMENT);
                                               conn=ds.getConnectionWithFallback();
                                               break;
                case 2  : Logger.log("DEConnection:getJDBCConnection:BACKUP_DATASOURCE",Logger.STATEMENT);
                                               conn=ds.getBackupConnection();
                                               break;
                default     :  conn=ds.getConnection();						 
            }
            
		Logger.log("DEConnection:getJDBCConnection:End",Logger.STATEMENT);
		return conn;
		
	}
	
    /**
    * Handles the JDBC connections
    *
    */
    public void handleJDBCConnection(ConnectionContext ctx,JDBCDataSource ds) throws XDOException,DataException{

        Logger.log("DEConnection:handleJDBCConnection:Begin",Logger.STATEMENT);
            
            // The mode comes from the context, so each context can pick primary, switchover or
            // backup on its own.
            Connection conn = getJDBCConnection(ctx.getConnectionMode(), ds);
			
            if(conn!=null){
                Logger.log("DEConnection:handleJDBCConnection:connection found",Logger.STATEMENT) ;
                Logger.log("DEConnection:handleJDBCConnection:setting connection to the context",Logger.STATEMENT) ;
                // The value is set on the context before module and action are registered. If
                // registering fails, the connection is handed back to the data source and the
                // XDOException propagates.
                ctx.setConnectionValue(conn);
                try {
                    registerContextValues(conn);
                } catch (XDOException e) {
                    ds.releaseConnection(conn);
                    throw e;
                }
                Logger.log("DEConnection:handleJDBCConnection:End",Logger.STATEMENT) ;
            }else
                throw new XDOException("Connection is null. Failed to fetch a connection from JDBCDataSource ..");


    }

    // This method is to replace the xdo.server.config.dir env property
    // with the actual value from the filePath input param.
    // This is used for softcoding the file path for both xml and local xls file
    public static String replaceFileDataSourcePath(String filePath) {
        // Substitutes every "${xdo.server.config.dir}" with the system property. With the property
        // "/cfg", "${xdo.server.config.dir}/data/a.xml" becomes "/cfg/data/a.xml". A null path, or
        // a missing or empty property, returns the input unchanged.
        String configDirValue = System.getProperty(XDO_SERVER_CONFIG_DIR);
        if (filePath!=null && configDirValue!=null && !"".equals(configDirValue))
            filePath =
                    filePath.replace(XDO_SERVER_CONFIG_DIR_ENV, configDirValue);
        return filePath;
    }

    /**
     * Resolves each context in order. A null array returns at once without loading the
     * configuration. Per-context handling decides whether a failure aborts the run or only skips
     * that context.
     */
    public void initConnectionContext(ConnectionContext[] ctxs) throws XDOException {
        Logger.log("DEConnection:initConnectionContext:Begin",Logger.STATEMENT);
        if (ctxs == null)
            return;
        
        if (mDSConfig == null) {
            mDSConfig = GlobalContext.getConfigProvider().getDataSourceConfig();
        }
        
        try {
            for (int i = 0; i < ctxs.length; i++) {
                ConnectionContext ctx = ctxs[i];
                try {
                    if (ctx.isSqlType()) {
                        try {
                            Logger.log("DEConnection:initConnectionContext:Type:SQL",3);
                            // With a dynamic source registered, every SQL context draws a fresh
                            // connection from it, whatever connection name the context carries.
                            if(m_dynamicDataSources!=null && m_dynamicDataSources.size()>0){
                                Logger.log("DEConnection:creating dynamic datasource connection:"+m_dynamicDataSources.get(mDynamicDataSourceName).getM_name(),3);
                                Connection conn = m_dynamicDataSources.get(mDynamicDataSourceName).getM_ds().getConnection();
                                if (conn == null){
                                    Logger.log("invalid dynamic datasource connection ..:"+m_dynamicDataSources.get(mDynamicDataSourceName).getM_name(),Logger.ERROR);
                                    throw new XDOException("invalid dynamic datasource connection ..");
                                }
                                m_dynamicConnections.add(conn);
                                // The connection is recorded before module registration, so if
                                // registration throws, closeDynamicDS still releases it during the
                                // cleanup that follows.
                                registerContextValues(conn);
                                ctx.setConnectionValue(conn);
                                // Every connection handed out is kept in m_dynamicConnections so
                                // closeDynamicDS releases all of them. The entry keeps only the
                                // latest connection handed out.
                                m_dynamicDataSources.get(mDynamicDataSourceName).setM_value(conn);
                            }else{
                                //support jndi.....
                                if(mDSConfig.getDataSource(ctx.getConnectionName()) instanceof JNDIDataSource){
                                    JNDIDataSource ds = (JNDIDataSource)mDSConfig.getSecuredDataSource(ctx.getConnectionName());
                                    if(ds!=null){
                                        ds.setModuleName(getModuleName());
                                        Connection conn =  ds.getConnection();
                                        if (conn == null)
                                            throw new XDOException("invalid jndi connection ..");
                                        ctx.setConnectionValue(conn);
                                    }
                                }else{
                                    // A configured JDBC source goes through handleJDBCConnection,
                                    // which chooses the connection mode and registers module and
                                    // action.
                                    JDBCDataSource ds =
                                        (JDBCDataSource)mDSConfig.getSecuredDataSource(ctx.getConnectionName());
                                    if (ds != null) {
                                        //set module name
                                        ds.setModuleName(getModuleName());
                                        handleJDBCConnection(ctx,ds);
                                    } else if (ds == null &&
                                        ctx.getConnectionName().equals("ApplicationDB")) {
                                        //This is to create connection to fusion
                                        FusionDataSource fds =
                                            FusionDataSource.getInstance();
                                        // The name ApplicationDB has no configured source here, so
                                        // FusionDataSource supplies the connection under that
                                        // name.
                                        Connection conn =
                                            fds.getConnection(ctx.getConnectionName());
                                        if (conn == null)
                                            throw new XDOException("invalid Fusion apps connection ..");
                                        ctx.setConnectionValue(conn);
                                        registerContextValues(conn);
                                    } else if (ds == null && (ctx.getConnectionName().equals(SystemProperties.FUSION_FSCM_DB)
                                                || ctx.getConnectionName().equals(SystemProperties.FUSION_HCM_DB) || ctx.getConnectionName().equals(SystemProperties.FUSION_CRM_DB))) {
                                        // The three Fusion database names get a connection only
                                        // when the security model is "FUSION". Under any other
                                        // model conn stays null and the context fails.
                                        Connection conn = null;
                                        if ("FUSION".equals(SecurityHandler.getHandler().getSecurityModel())) {
                                            FusionDataSource fds = FusionDataSource.getInstance();
                                            conn = fds.getConnection(ctx.getConnectionName());
                                        }
                                        if (conn == null){
                                            throw new XDOException("invalid Fusion apps connection ..");
                                        }
                                        ctx.setConnectionValue(conn);
                                        registerContextValues(conn);
                                    } else if (ds == null && ctx.getConnectionName().equals("Oracle E-Business Suite")) {
                                        //This is to create connection to EBS ERP dataource
                                        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
                                        // Connection for the current user principal. Unlike the
                                        // other SQL branches, a failure to register module and
                                        // action here is only logged.
                                        Connection conn = EBSDataSource.getInstance().getConnection(user);
                                        if (conn == null)
                                            throw new XDOException("invalid Fusion apps connection ..");
                                        ctx.setConnectionValue(conn);
                                        try {
                                            registerContextValues(conn);
                                        } catch (Exception ex) {
                                            Logger.log(this,ex,Logger.ERROR);
                                        }
                                    } else {
                                        // A name that matches none of the cases aborts the run
                                        // through the XDOException handling below.
                                        throw new XDOException("Not able to find data source with name:"+ctx.getConnectionName());
                                    }
                                    }
                            }
                        } catch (Exception ex) {
                            // Every failure inside the SQL branch is wrapped as an XDOException.
                            // It therefore reaches the abort handler, unlike unexpected exceptions
                            // from the other types, which only skip their context.
                            Logger.log("Exception: trying to get connection:data source name:"+ctx.getConnectionName(),Logger.EXCEPTION);
                            throw new XDOException(ex);
                        }
                    } else if (ctx.getConnectionType().equals("olap")){
                        // The secured OLAP lookup is repeated for each use. A missing source or a
                        // null OLAP connection aborts.
                        if(mDSConfig.getSecuredOlapDataSource(ctx.getConnectionName())==null ||
                           mDSConfig.getSecuredOlapDataSource(ctx.getConnectionName()).getOlapConnection()==null)
                            throw new XDOException("invalid connection..");    
                        ctx.setConnectionValue(mDSConfig.getSecuredOlapDataSource(ctx.getConnectionName()).getOlapConnection());                  
                    } else if (ctx.getConnectionType().equals("ldap") &&
                               mDSConfig.getSecuredLdapDataSource(ctx.getConnectionName())!=null){
                            // Reached only when a secured LDAP source exists. With no source, the
                            // type condition above fails, and the context falls through to the
                            // final else, where it is skipped and not kept.
                            if (mDSConfig.getSecuredLdapDataSource(ctx.getConnectionName()).getInitialContext() == null)
                        throw new XDOException("invalid connection..");
                            ctx.setConnectionValue(mDSConfig.getSecuredLdapDataSource(ctx.getConnectionName()).getInitialContext());
                    } else if (ctx.getConnectionType().equals("viewObject")){
                        // A non-SSO provider URI takes precedence over a JBO source. If neither
                        // exists, the context is still kept, with no value.
                        String providerUri = getProviderUri(ctx.getConnectionName());
                        if (providerUri != null) {
                            ctx.setConnectionValue(providerUri);
                        } else if (mDSConfig.getJboDataSource(ctx.getConnectionName())!=null){
                            JBODataSource jbods = (JBODataSource)mDSConfig.getJboDataSource(ctx.getConnectionName());
                            String contextName = jbods.getJboJndiContextName();
                            //clean  mJboClient Object
                            mJboClient = null;
                            // With no JNDI context name, the client is built from environment
                            // details made from the user name and an empty password. Otherwise it
                            // is built from the context name and the application module
                            // definition.
                            if (contextName == null || "".equals(contextName)) {
                                String userName= ((XDOPrincipal)GlobalUser.get()).getName();

                                String pwd= "";

                                if ("FUSION".equals(SecurityHandler.getHandler().getSecurityModel())) {

                                    FusionDataSource fds = FusionDataSource.getInstance();

                                    // Under the "FUSION" security model the context first receives
                                    // a Fusion connection. The later setConnectionValue in this
                                    // branch replaces it with the application module.
                                    ctx.setConnectionValue(fds.getConnection(ctx.getConnectionName()));
                                }
                                Hashtable env = jbods.getEnvDetails(userName,pwd );
                                mJboClient = new JBOEJBClient(env);
                            } else {
                                String appModuleName = jbods.getAmDefinitionName();
                                mJboClient = new JBOEJBClient(contextName, appModuleName);
                            }
                            // The client is recorded before the null check, so a client whose
                            // application module failed is still cleaned up by closeConnections.
                            mJboClients.add(mJboClient);
                            if (mJboClient.getApplicationModule()==null)
                                throw new XDOException("invalid connection..");
                            ctx.setConnectionValue(mJboClient.getApplicationModule());
                    }
                    } else if (ctx.getConnectionType().equals("file")){
    // Local file: the name without its prefix is resolved against the data model path in
    // m_moduleName. For example, "xdo:local.emp.xml" gives "emp.xml"; replace removes every
    // occurrence of "xdo:local.", not only the leading one.
    if (ctx.getConnectionName().startsWith(XDO_LOCAL_XLS_FILE)) {
                        //xdo:local for file Data Source
                            FileDataSource fields = new FileDataSource();
                                String xmlFileName =
                                    ctx.getConnectionName().replace(XDO_LOCAL_XLS_FILE +
                                                                    ".", "");
                                                fields.setXmlFileName(xmlFileName);
                            fields.setDataModelPath(m_moduleName);
                            InputStream is = fields.getLocalConnection();
                            // Every stream goes into mInputStreams for closing. The map keeps only
                            // the first stream per file name, so a second context naming the same
                            // file gets its own stream, tracked only in the list.
                            mInputStreams.add(is);
                            if(!m_localExcelIs.containsKey(xmlFileName)){
                                m_localExcelIs.put(xmlFileName, is);
                            }
                            ctx.setConnectionValue(is);
                        
                    }else {
                        // Configured file source: the context value is the path string, not an
                        // open stream. A missing source or an empty path aborts.
                        if (mDSConfig.getSecuredFileDataSource(ctx.getConnectionName()) == null)
                            throw new XDOException("invalid connection..");
                        FileDataSource fileds = (FileDataSource)mDSConfig.getSecuredFileDataSource(ctx.getConnectionName());
                        String filePath = fileds.getPath();
                        if (filePath == null || filePath.equals(""))
                            throw new XDOException("invalid connection..");
    // replace the ${xdo.server.config.dir} with given value for xdo.server.config.dir env property
                        filePath = replaceFileDataSourcePath(filePath);
                            ctx.setConnectionValue(filePath);
                    }
                    } else if (ctx.getConnectionType().equals("excel")) {
                        // Local excel file, handled like a local file but with an ExcelDataSource
                        // named "xdo:local" and the same stream bookkeeping.
                        if (ctx.getConnectionName().startsWith(XDO_LOCAL_XLS_FILE)) {
                            ExcelDataSource xlsds = new ExcelDataSource();
                            xlsds.setName(XDO_LOCAL_XLS_FILE);
                            xlsds.setDataModelPath(m_moduleName);
                            String xlsFileName =
                                ctx.getConnectionName().replace(XDO_LOCAL_XLS_FILE +
                                                                ".", "");
                            xlsds.setExcelFileName(xlsFileName);
                            InputStream is = xlsds.getLocalConnection();
                            mInputStreams.add(is);
                            if(!m_localExcelIs.containsKey(xlsFileName)){
                                m_localExcelIs.put(xlsFileName,is);
                            }
                            ctx.setConnectionValue(is);
                        } else {
                            // Configured excel source: the context value is the path after
                            // placeholder substitution. A missing source or an empty path aborts.
                            if (mDSConfig.getSecuredFileDataSource(ctx.getConnectionName()) == null)
                                throw new XDOException("Not able to find data source with name:"+ctx.getConnectionName());
                            FileDataSource xlsFile =
                                (FileDataSource)mDSConfig.getSecuredFileDataSource(ctx.getConnectionName());
                            if (xlsFile == null || xlsFile.getPath() == null ||
                                xlsFile.getPath().equals(""))
                                throw new XDOException("Not able to find excel file");
                            String filePath=xlsFile.getPath();
                            if(filePath!=null && !filePath.equals(""))
                                // replace the ${xdo.server.config.dir} with given value for xdo.server.config.dir env property
                                filePath = replaceFileDataSourcePath(filePath);
                            ctx.setConnectionValue(filePath);
                        }               
                    } 
                    else if (ctx.getConnectionType().equals("csv")) {
                        // CSV follows the excel flow with a CSVDataSource. Its local streams are
                        // also keyed in m_localExcelIs and listed in mInputStreams.
                        if (ctx.getConnectionName().startsWith(XDO_LOCAL_XLS_FILE)) {
                            CSVDataSource xlsds = new CSVDataSource();
                            xlsds.setName(XDO_LOCAL_XLS_FILE);
                            xlsds.setDataModelPath(m_moduleName);
                            String xlsFileName =
                                ctx.getConnectionName().replace(XDO_LOCAL_XLS_FILE +
                                                                ".", "");
                            xlsds.setExcelFileName(xlsFileName);
                            InputStream is = xlsds.getLocalConnection();
                            mInputStreams.add(is);
                            if(!m_localExcelIs.containsKey(xlsFileName)){
                                m_localExcelIs.put(xlsFileName,is);
                            }
                            ctx.setConnectionValue(is);
                        } else {
                            // Configured csv source, with the same missing-source and empty-path
                            // checks as excel, and the path string as the value.
                            if (mDSConfig.getSecuredFileDataSource(ctx.getConnectionName()) == null)
                                throw new XDOException("Not able to find data source with name:"+ctx.getConnectionName());
                            FileDataSource csvFile =
                                (FileDataSource)mDSConfig.getSecuredFileDataSource(ctx.getConnectionName());
                            if (csvFile == null || csvFile.getPath() == null ||
                                csvFile.getPath().equals(""))
                                throw new XDOException("Not able to find excel file");
                            String filePath=csvFile.getPath();
                            if(filePath!=null && !filePath.equals(""))
                                // replace the ${xdo.server.config.dir} with given value for xdo.server.config.dir env property
                                filePath = replaceFileDataSourcePath(filePath);
                            ctx.setConnectionValue(filePath);
                        }           
                    } 
                    else if (ctx.getConnectionType().equals("QasQuery")) {
                        // A QAS query connection is fetched only when the SECURITY_MODEL global
                        // property has the value tested here. Under any other model the context is
                        // kept with no value.
                        if ("PEOPLESOFT_QAS".equals(GlobalContext.getProperty("SECURITY_MODEL"))) {
                            String userName= ((XDOPrincipal)GlobalUser.get()).getName();
                            QasQryService svc =                              (QasQryService)((XDOPrincipal)GlobalUser.get()).getThridPartySecurityObject("QAS_QUERY_SERVICE");
                               QasQryConnection qasConn =                           svc.getConnection(userName);
                            if (qasConn == null)
                                throw new XDOException("invalid connection..");
                            ctx.setConnectionValue(qasConn);
                            }                    
                    } else if (ctx.getConnectionType().equals(XDO_SAW_DATA_SOURCE)){
                        // Each SAW context gets a new SawConnection built from global properties
                        // and the current user.
                        SawConnection sawConnection = getSawDataSource();
                        if (sawConnection == null)
                            throw new XDOException("invalid connection..");
                        ctx.setConnectionValue(sawConnection);
                    } else if (ctx.getConnectionType().equals("disco")) {
                        // Disco contexts get a new DiscoConnection for each context. Its version
                        // defaults to "v1" when unset.
                        DiscoConnection discoConnection = getDiscoConnection();
                        if (discoConnection == null)
                            throw new XDOException("invalid connection..");
                        ctx.setConnectionValue(discoConnection);
                    } else if (ctx.getConnectionType().equals("endeca")) {
                        // Endeca contexts fail here when server, port or protocol is missing from
                        // the global properties.
                        EndecaConnection endecaConnection = getEndecaConnection();
                        if (endecaConnection == null)
                            throw new XDOException("invalid connection..");
                        ctx.setConnectionValue(endecaConnection);    
                    } else if (ctx.getConnectionType().equals("http")) {
                        // The secured lookup returns null for an unknown source and, as the
                        // message states, also for a source the user may not use. Either case
                        // aborts.
                        HTTPDataSource ds =(HTTPDataSource)mDSConfig.getSecuredHTTPDataSource(ctx.getConnectionName());
                        if (ds == null) {
                            throw new XDOException("No such data source found in the data source config. Or you do not have access permission.");
                        }
                        oracle.xdo.dataengine.datasource.http.HTTPConnection conn =
                            new oracle.xdo.dataengine.datasource.http.HTTPConnection(ds.getProtocol(),
                                                              ds.getServer(),
                                                              ds.getPort(),
                                                              ds.getUsername(),
                                                              ds.getPassword(),
                                                              ds.getRealm());
                        ctx.setConnectionValue(conn);
                    } else if (ctx.getConnectionType().equals("wsdl")) {
                        // The WSDL connection is built from the secured source's settings,
                        // including security, timeout and auth type.
                        WSDLDataSource ds = (WSDLDataSource)mDSConfig.getSecuredWSDLDataSource(ctx.getConnectionName());
                        if (ds == null) {
                            throw new XDOException("No such data source found in the data source config. Or you do not have access permission.");
                        }
                        WSDLConnection conn =
                            new WSDLConnection(ds.getProtocol(), ds.getServer(),
                                               ds.getPort(),
                                               ds.getEndPointUrl(),
                                               ds.getUsername(),
                                               ds.getPassword(),
                                               ds.getComplexType(),
                                               ds.getWSSecurity(),
                                               ds.getTimeOut(),
                                               ds.getWsdlProtected(),
                                               ds.getAuthType());
                        // Stores the WSDL connection object on the context.
                        ctx.setConnectionValue(conn);
                    } else if (ctx.getConnectionType().equals("Groovy")) {
                        // the Groovy triggers' functions, kept with the data model
                        ctx.setConnectionValue(getGroovySource());
                    } else {
                        // An unrecognized type is logged and skipped by continue, so it is never
                        // kept and never closed.
                        Logger.log("No such data source found in the data source config. " + ctx.getConnectionName(),
                               Logger.STATEMENT);
                        continue;
                    }
                    // Only contexts that reach this line are released later by closeConnections.
                    mContexts.add(ctx);
                } catch (XDOException xdoe) {
                    // When a dynamic source is registered, the message names the dynamic source
                    // and URL in place of the context's own connection name. The rethrown
                    // exception then reaches the outer catch, which closes everything opened so
                    // far.
                    String connectEx =
                        ((xdoe != null) ? xdoe.getMessage() : "") +
                        "\nCould not get data source connection for: " +
                        ((getDynamicDSErrorMsg() != null) ? getDynamicDSErrorMsg() :
                         ctx.getConnectionName());
                    Logger.log(connectEx,
                               Logger.EXCEPTION);
                    throw new XDOException(connectEx);
                } catch (Exception e) {
                   // Exceptions other than XDOException only log at statement level. The context
                   // is not kept, and the loop goes on to the next one.
                   Logger.log("Error happened while getting the data source connection." +
                         " In most of cases, this happens because you set a invalid data source such as the" +
                         " seeded 'Oracle BIEE' data source with 'oraclebi://HOST:PORT/' jdbc string for the" +
                         " default data source. This is ignorable since you don't use the default data source" +
                         " for querying data. [connection name]=" + ((getDynamicDSErrorMsg() !=
                             null) ? getDynamicDSErrorMsg() : ctx.getConnectionName()),
                        Logger.STATEMENT);
                }
            }
        } catch (Exception e) {
            // Releases the connections and streams opened by earlier contexts before the failure
            // propagates, wrapped once more.
            closeConnections();
            throw new XDOException(e);
        }
    }
    
    /**
     * Closes every tracked local stream and replaces the list with an empty one. It does nothing
     * when no stream was opened, and it logs a failure without throwing it.
     */
    private void closeLocalExcelInputStreams(){
        try{
            if(mInputStreams==null ||mInputStreams.isEmpty())
                return;
            for(InputStream is:mInputStreams){
                IOUtil.closeInputStream(is);
            }
            mInputStreams=null;
            mInputStreams =new ArrayList<java.io.InputStream>();
        }catch(Exception ex){
            Logger.log(this,ex,Logger.ERROR);
        }
    }

    public void closeConnections() {

        // The copy is taken first because closeDynamicDS clears m_dynamicConnections. The loop
        // uses the copy to skip contexts that hold a dynamic connection, which would otherwise be
        // released a second time through the configured source of the same name.
        ArrayList<Connection> dynamicConns = new ArrayList<Connection>(m_dynamicConnections);
        closeDynamicDS();
        closeLocalExcelInputStreams();
        // With no kept contexts the method returns here, before mDSConfig is reset, so the
        // configuration stays loaded.
        if (mContexts == null || mContexts.isEmpty())
            return;
        for (ConnectionContext ctx : mContexts) {
            try {

                if (ctx.isSqlType()) {
                    closeDynamicDS();
                    if (dynamicConns.contains(ctx.getConnectionValue()))
                        continue;
                    // The close path is picked by the unsecured lookup of the context name. A
                    // configured JDBC or JNDI source takes its connection back through
                    // releaseConnection.
                    if(mDSConfig.getDataSource(ctx.getConnectionName()) instanceof JDBCDataSource){
                        Logger.log("DEConnection::closeConnections: close connection for  [" +
                            ctx.getConnectionName() + "]", 3);
                        JDBCDataSource jdbcds =
                            (JDBCDataSource)mDSConfig.getDataSource(ctx.getConnectionName());
                        jdbcds.releaseConnection((Connection)ctx.getConnectionValue());
                    }else if(mDSConfig.getDataSource(ctx.getConnectionName()) instanceof JNDIDataSource){
                        Logger.log("DEConnection::closeConnections: close connection for  [" +
                            ctx.getConnectionName() + "]", 3);
                        JNDIDataSource jndids = (JNDIDataSource)mDSConfig.getDataSource(ctx.getConnectionName());
                        jndids.releaseConnection((Connection)ctx.getConnectionValue());
                    }else if (ctx.getConnectionName().equals(SystemProperties.FUSION_FSCM_DB) ||
                                    ctx.getConnectionName().equals(SystemProperties.FUSION_HCM_DB) || ctx.getConnectionName().equals(SystemProperties.FUSION_CRM_DB) ||
                        ctx.getConnectionName().equals("ApplicationDB")) {
                        // Fusion connections have no configured source, so they are closed
                        // directly. An SQLException is logged and the loop continues.
                        try {
                            Logger.log("DEConnection::closeConnections: close connection for  [" +
                                       ctx.getConnectionName() + "]",
                                       3);
                            Connection conn =
                                (Connection)ctx.getConnectionValue();
                            if (conn != null)
                                conn.close();
                        } catch (SQLException e) {
                            Logger.log(e,
                                       Logger.EXCEPTION);
                        }
                    } else if (ctx.getConnectionName().equals("Oracle E-Business Suite")) {
                        Logger.log("DEConnection::closeConnections: close connection for  [" +
                                       ctx.getConnectionName() + "]",
                                       3);
                        Connection conn =
                            (Connection)ctx.getConnectionValue();
                        // Under the "FND" security model the connection goes back through
                        // EBSDataSource for the current user. Under other models it is simply
                        // closed.
                        if (conn != null && "FND".equalsIgnoreCase(SecurityHandler.getHandler().getSecurityModel())) {
                            XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
                            EBSDataSource.getInstance().closeConnection(user, conn);
                        } else if (conn != null) {
                            try {
                                conn.close();
                            } catch (SQLException e) {
                                Logger.log(this,e,Logger.EXCEPTION);
                            }
                        }
                    }
                } else if (ctx.getConnectionType().equals("olap")) {
                    // An OLAP connection is returned through its configured source, when the
                    // source still exists.
                    if(mDSConfig.getOlapDataSource(ctx.getConnectionName())!=null){
                        Logger.log("DEConnection::closeConnections: close connection for  [" +
                                   ctx.getConnectionName() + "]",
                                   3);
                        OLAPDataSource olapds =
                           (OLAPDataSource)mDSConfig.getOlapDataSource(ctx.getConnectionName());
                        olapds.closeOlapConnection(ctx.getConnectionValue());
                    }    
                } else if (ctx.getConnectionType().equals("ldap")) {
                    // Closes the LDAP source's own context rather than the value held by the
                    // ConnectionContext.
                    if (mDSConfig.getLdapDataSource(ctx.getConnectionName()) != null){
                        LDAPDataSource ldapds =
                            (LDAPDataSource)mDSConfig.getLdapDataSource(ctx.getConnectionName());
                        ldapds.closeContext();
                    }
                } else if (ctx.getConnectionType().equals("viewObject")) {
                    // The first viewObject context cleans up the latest client and every other
                    // recorded client, then clears the list. Later viewObject contexts find the
                    // list already empty.
                    if (mDSConfig.getJboDataSource(ctx.getConnectionName()) != null){
                        if (mJboClient!=null)
                            mJboClient.cleanup();
                        for (JBOEJBClient client : mJboClients)
                            if (client != mJboClient)
                                client.cleanup();
                        mJboClients.clear();
                        }
                }else if(ctx.getConnectionType().equals("answer")){
                    if(ctx.getConnectionValue()!=null) {
                        SawConnection saw=(SawConnection)ctx.getConnectionValue();
                        saw=null;
                    }
                } else if (ctx.getConnectionType().equals("excel") &&
                           ctx.getConnectionName().startsWith(XDO_LOCAL_XLS_FILE)) {
                    // These streams were also listed in mInputStreams and were already closed
                    // above. The name key is rebuilt with the same prefix removal used at open
                    // time.
                    String xlsFileName = ctx.getConnectionName().replace(XDO_LOCAL_XLS_FILE + ".", "");
                    if (m_localExcelIs.containsKey(xlsFileName)) {
                        try {
                            m_localExcelIs.get(xlsFileName).close();
                        } catch (Exception ex) {
                            Logger.log(this, ex, Logger.ERROR);
                        }
                    }
                }else  if(ctx.getConnectionValue() != null && ctx.getConnectionType().equals("endeca") ) {
                    EndecaConnection endeca = (EndecaConnection) ctx.getConnectionValue();
                    endeca = null;
                }
            }
            catch (Exception e){
                // Failures are caught per context, so one bad close does not stop the remaining
                // contexts from being released.
                Logger.log(e.getMessage(), Logger.STATEMENT);
            }
        }
        // A new empty list means a later getConnections returns no contexts until initialization
        // runs again.
        mContexts = null;
        mContexts = new ArrayList<ConnectionContext>();
        
        mDSConfig = null;
    }

     /**
      * Builds a SawConnection from global properties, the user's locale and the current principal.
      * Any failure is wrapped as an XDOException.
      */
     public static SawConnection getSawDataSource() throws XDOException {
        try {
            SecurityHandler handler = SecurityHandler.getHandler();
            SawConnection sawConnection=new SawConnection();
            String locale=UserContextSaver.getUserContextSaver().getLocale();
            // The report locale is preferred, and the UI locale is used when it is null.
            if(locale==null) locale=UserContextSaver.getUserContextSaver().getUILocale();
            sawConnection.setLocale(locale);
            sawConnection.setSawServer(GlobalContext.getProperty("SAW_SERVER"));
            sawConnection.setSawPort(GlobalContext.getProperty("SAW_PORT"));
            sawConnection.setSawProtocol(GlobalContext.getProperty("SAW_PROTOCOL"));
            sawConnection.setSawURLSuffix(GlobalContext.getProperty("SAW_URL_SUFFIX"));
            sawConnection.setVersion(GlobalContext.getProperty("SAW_VERSION"));
            sawConnection.setXdousername(((XDOPrincipal)GlobalUser.get()).getName());
            // A non-empty SAW_USERNAME property wins. Only without it, and with the credential
            // store enabled, are credentials read from the store.
            if(GlobalContext.getProperty("SAW_USERNAME")!=null && !"".equals(GlobalContext.getProperty("SAW_USERNAME"))){
                sawConnection.setUsername(GlobalContext.getProperty("SAW_USERNAME"));
                sawConnection.setPassoword(GlobalContext.getProperty("SAW_PASSWORD"));    
            } else if (handler.isCSFEnabled()){
                try{
                    // The stored credential needs at least a login and a password. A shorter
                    // result or a lookup failure is only logged, and the connection is returned
                    // without credentials.
                    String [] credential = CredentialStoreUtil.getCredential("oracle.bi.system","system.user");
                    if (credential != null && credential.length >= 2){
                    if(Logger.isEnabled(Logger.STATEMENT)){
                        Logger.log("DEConnection.getSawDataSource():Credential Store Framework [login: "+credential[0]+"]",Logger.STATEMENT);     
                        }
                        sawConnection.setUsername(credential[0]);
                        sawConnection.setPassoword(credential[1]);
                    } else {
                        Logger.log("DEConnection.getSawDataSource():Unable to retrieve username and password from Credential store framework",Logger.EXCEPTION);
                    }    
                }catch(Exception ex){
                    Logger.log("DEConnection.getSawDataSource():Failed to fetch credential with:"+ex.getMessage(),Logger.STATEMENT);
                }
            }

            // A missing or non-numeric SAW_SESSION_TIMEOUT makes parseInt throw
            // NumberFormatException, which the catch below turns into an XDOException.
            sawConnection.setSessionTimeout(Integer.parseInt(GlobalContext.getProperty("SAW_SESSION_TIMEOUT")));
            return sawConnection;
        } catch (Exception e) {
            throw new XDOException(e);
    }

    }

    /**
     * Returns the kept contexts as a new array. It is empty before initialization and after
     * closeConnections.
     */
    public ConnectionContext[] getConnections() {
        ConnectionContext[] availableCtxs = new ConnectionContext[mContexts.size()];
        return mContexts.toArray(availableCtxs);
    }
            
    /**
     * During the connection context initialization process,
     * obtain a Non SSO connetion URI based on the connection name
     * understand different providers name
     */                  
    public String getProviderUri(String providerName) {
        // Returns null for a null or empty name, for an unknown provider, and for a provider whose
        // non-SSO URI is null or empty.
        if (providerName != null && providerName.length()> 0) {
            PVOProvider provider = ProviderConfigHandler.getPVOProvider(providerName);
            if (provider !=null) {
                String providerUri = provider.getNonSSOUri();
                if (providerUri!=null  && providerUri.length()> 0) {
                    return providerUri;
            }
                }

        }
        return null;
    }
    /**
     * Sets module and action on an Oracle JDBC session through dbms_application_info.set_module.
     * With action "sched" and module name "/Sales/Rep.xdo", the module becomes "schedRep.xdo". A
     * name with no "/" after its first character, such as "Rep.xdo" or "/Rep.xdo", leaves the
     * module null.
     */
    public void registerContextValues(Connection conn)throws XDOException {
        //register module as action + last segment of the module name
        String module = null;
        //m_action is null , may be sent by datamodel or report but not necessary
        m_action=m_action==null?"":m_action;
        if(m_moduleName !=null && m_moduleName.lastIndexOf("/")>0){
            module =m_action+m_moduleName.substring(m_moduleName.lastIndexOf("/")+1);
        }
        // Connections from other drivers are left untouched and no statement is run.
        if (ConnectionSettings.isOracleDriver(conn)) {
            String sqlStr="{ call sys.dbms_application_info.set_module(?, ?) }";
            CallableStatement cs = null;
              try {
                  // A failing call is rethrown as XDOException. The statement is closed in
                  // finally, and a failure to close it is only logged.
                  cs = conn.prepareCall(sqlStr);
                  cs.setString(1,module);
                  cs.setString(2,m_action);
                  cs.execute();
            } catch (SQLException e) {
                  throw new XDOException(e);
            } finally {
                  if (cs != null) {
                      try {
                          cs.close();
                      } catch (SQLException e) {
                          Logger.log(this, e, Logger.EXCEPTION);
                      }
                  }
            }
       }
    }
    
    public void setRequestSender(String name) {
        // The value becomes the action, and the module prefix, the next time registerContextValues
        // runs.
        m_action = name;
    }
    
    public void setModuleType(String type) {
        // setModuleName overwrites the type with "report", so a different type has to be set after
        // the name.
        Logger.log(this, "DEConnection.setModuleType=" + type, 3);
        m_moduleType = type;
    }
    
    /**
     * The Groovy source of the data model run (the module, or the data model of the report run):
     * its file SystemProperties.XDM_GROOVY_FILE.
     */
    private String getGroovySource() throws XDOException {
        try {
            // The module path is URL-decoded. A path not ending in ".xdm" is treated as a report,
            // and that report's data model URL is used instead.
            String path = java.net.URLDecoder.decode(m_moduleName, "UTF-8");
            if (!path.endsWith(".xdm"))
                path = ReportRepository.getReport(path).getReportContext().getDataModelURL();
            Resource[] files = GlobalContext.getResourceProvider()
                .getAllDataModelResources(CatalogServiceUtil.toResourceProviderPath(path));
            // Scans the data model's resources for the file named
            // SystemProperties.XDM_GROOVY_FILE. A null resource array ends the loop at once.
            for (int i = 0; files != null && i < files.length; i++) {
                if (SystemProperties.XDM_GROOVY_FILE.equals(files[i].getFileName())) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    InputStream in = files[i].getInputStream();
                    try {
                        oracle.xdo.common.io.IOUtil.readWrite(in, out);
                    } finally {
                        IOUtil.closeInputStream(in);
                    }
                    // Reads the whole file, closes the stream even when reading fails, and decodes
                    // the bytes as UTF-8.
                    return out.toString("UTF-8");
                }
            }
            // A data model without that file is an error and aborts the Groovy context.
            throw new XDOException("No " + SystemProperties.XDM_GROOVY_FILE + " with the data model " + path);
        } catch (XDOException e) {
            // Lets its own XDOException through unchanged, while any other exception is wrapped.
            throw e;
        } catch (Exception e) {
            throw new XDOException(e);
        }
    }

    public void setModuleName(String name) {
        Logger.log(this, "DEConnection.setModuleName=" + name, 3);
        // The module type is forced to "report" on every call.
        m_moduleName = name;
        m_moduleType = "report";
    }
    
    /**
     * Builds a DiscoConnection from global properties, the locale and the current principal. A
     * non-numeric timeout, or any other failure, becomes an XDOException.
     */
    public static DiscoConnection getDiscoConnection() throws XDOException {
        try {
            DiscoConnection discoConnection =new DiscoConnection();
            String locale = UserContextSaver.getUserContextSaver().getLocale();
            if (locale == null)
                locale = UserContextSaver.getUserContextSaver().getUILocale();
            discoConnection.setLocale(locale);
            discoConnection.setDiscoServer(GlobalContext.getProperty("DISCO_SERVER"));
            discoConnection.setDiscoPort(GlobalContext.getProperty("DISCO_PORT"));
            discoConnection.setDiscoProtocol(GlobalContext.getProperty("DISCO_PROTOCOL"));
            discoConnection.setDiscoURLSuffix(GlobalContext.getProperty("DISCO_URL_SUFFIX"));
            // A missing DISCO_VERSION falls back to "v1".
            if (GlobalContext.getProperty("DISCO_VERSION")!= null)
                discoConnection.setVersion(GlobalContext.getProperty("DISCO_VERSION"));
            else
                discoConnection.setVersion("v1"); // default server version
            discoConnection.setXdoUsername(((XDOPrincipal)GlobalUser.get()).getName());

            discoConnection.setAdminUsername(GlobalContext.getProperty("DISCO_USERNAME"));
            discoConnection.setAdminPassoword(GlobalContext.getProperty("DISCO_PASSWORD"));
            // The session timeout is set only when the property exists.
            if (GlobalContext.getProperty("DISCO_SESSION_TIMEOUT")!=null)
                discoConnection.setSessionTimeout(Integer.parseInt(GlobalContext.getProperty("DISCO_SESSION_TIMEOUT")));
            return discoConnection;
        }catch (Exception e){
            throw new XDOException(e);
        }
    }
    
    
    /**
     * get Qas Query connection bounded to the currently logged in user principal
     * @throws XDOException
     */
    public static ConnectionContext getQasConnection(String querySource) throws XDOException {
        // Builds a stand-alone QAS context that is not added to mContexts, so the caller has to
        // release it with closeQasConnection. It returns null when the principal carries no QAS
        // query service.
        try {
            ConnectionContext conn = new ConnectionDataSource("QAS","QasQuery");
            XDOPrincipal currUser = (XDOPrincipal)GlobalUser.get();
            QasQryService svc = (QasQryService)currUser.getThridPartySecurityObject("QAS_QUERY_SERVICE");
            if(svc == null)
                return null;
            QasQryConnection qasconn = svc.getConnection(((XDOPrincipal)GlobalUser.get()).getName());
            conn.setConnectionValue(qasconn);
                
            return conn;
        }catch (Exception e){
            throw new XDOException(e);
        }
    }
    
    /**
     * Gives the context's connection back to the principal's QAS query service. A null context or
     * a missing service does nothing.
     */
    public static void closeQasConnection(ConnectionContext conn) throws XDOException {
        try{
            if (conn != null) {
                XDOPrincipal currUser = (XDOPrincipal)GlobalUser.get();
                QasQryService svc = (QasQryService)currUser.getThridPartySecurityObject("QAS_QUERY_SERVICE");
            
                if (svc != null) {
                   QasQryConnection qasconn = (QasQryConnection)conn.getConnectionValue();    
                   svc.close(qasconn);
                }
            }
        }catch (Exception e){
            throw new XDOException(e);
       }
    }  
    
    /**
     * Requires non-empty server, port and protocol properties. The XDOException thrown for a
     * missing one is caught by this method's own catch and wrapped in another XDOException.
     */
    public static EndecaConnection getEndecaConnection() throws XDOException {
        try {
            // are the properties provides in the config file ?
            String server = GlobalContext.getProperty("ENDECA_SERVER");
            if(server == null || "".equals(server)){
                throw new XDOException("Endeca Server cannot be Null");
            }
            String port = GlobalContext.getProperty("ENDECA_PORT");
            if(port == null || "".equals(port)){
                throw new XDOException("Endeca Port cannot be Null");
            }
            String protocol = GlobalContext.getProperty("ENDECA_PROTOCOL");
            if(protocol == null || "".equals(protocol)){
                throw new XDOException("Endeca Protocol cannot be Null");
            }
            EndecaConnection endecaConnection = new EndecaConnection();
            String locale = UserContextSaver.getUserContextSaver().getLocale();
            if (locale == null)
                locale = UserContextSaver.getUserContextSaver().getUILocale();
            endecaConnection.setLocale(locale);
            endecaConnection.setEndecaServer(GlobalContext.getProperty("ENDECA_SERVER"));
            endecaConnection.setEndecaPort(GlobalContext.getProperty("ENDECA_PORT"));
            endecaConnection.setEndecaProtocol(GlobalContext.getProperty("ENDECA_PROTOCOL"));
            endecaConnection.setEndecaURLSuffix(GlobalContext.getProperty("ENDECA_URL_SUFFIX"));
            // A missing ENDECA_VERSION falls back to "v1". The username and password properties
            // are copied even when null.
            if (GlobalContext.getProperty("ENDECA_VERSION")!= null)
                endecaConnection.setVersion(GlobalContext.getProperty("ENDECA_VERSION"));
            else
                endecaConnection.setVersion("v1"); // default server version
            endecaConnection.setXdoUsername(((XDOPrincipal)GlobalUser.get()).getName());

            endecaConnection.setUsername(GlobalContext.getProperty("ENDECA_USERNAME"));
            endecaConnection.setPassoword(GlobalContext.getProperty("ENDECA_PASSWORD"));
            // The timeout is set only when the property exists. A non-numeric value ends in an
            // XDOException.
            if (GlobalContext.getProperty("ENDECA_SESSION_TIMEOUT")!=null)
                endecaConnection.setSessionTimeout(Integer.parseInt(GlobalContext.getProperty("ENDECA_SESSION_TIMEOUT")));
            return endecaConnection;
        }catch (Exception e){
            throw new XDOException(e);
        }
    }
    
    /**
     * Releases every recorded connection, if any, through the data source that issued it, then
     * removes the entry. A second call is therefore a no-op.
     */
    protected void closeDynamicDS(){
        if(m_dynamicDataSources!=null && m_dynamicDataSources.size()>0){
            Logger.log("DEConnection::closeConnections: close connection for DynamicDataSourceName [" +
                       mDynamicDataSourceName + "]", Logger.STATEMENT);
            // setDynamicDataSource only stores these two types, so this test holds for every
            // registered entry.
            if(m_dynamicDataSources.get(mDynamicDataSourceName).getM_dsType()==XDO_DYNAMIC_JDBC ||
               m_dynamicDataSources.get(mDynamicDataSourceName).getM_dsType()==XDO_DYNAMIC_JNDI){
                // Releases the latest connection first. The loop below skips that same object, so
                // it is not released twice.
                if (m_dynamicDataSources.get(mDynamicDataSourceName).getM_value()!=null)
                    m_dynamicDataSources.get(mDynamicDataSourceName).getM_ds().releaseConnection((Connection)m_dynamicDataSources.get(mDynamicDataSourceName).getM_value());
                for (Connection c : m_dynamicConnections)
                    if (c != m_dynamicDataSources.get(mDynamicDataSourceName).getM_value())
                        m_dynamicDataSources.get(mDynamicDataSourceName).getM_ds().releaseConnection(c);
            }
            // Clearing the list and removing the entry is what turns later calls into no-ops.
            m_dynamicConnections.clear();
            m_dynamicDataSources.remove(mDynamicDataSourceName);
        }
    }
    
    /**
     * Describes the dynamic source for error messages. Name "HR" with URL "jdbc:x" gives
     * "HR\njdbc:x", a null URL gives just "HR", and with no registered source the result is null,
     * so callers fall back to the context's connection name.
     */
    protected String getDynamicDSErrorMsg(){
        String errMsg =  null;
        // add dynamic DS detailed info to error message
        if(m_dynamicDataSources!=null && m_dynamicDataSources.size()>0){
            errMsg = m_dynamicDataSources.get(mDynamicDataSourceName).getM_name();
            if(m_dynamicDataSources.get(mDynamicDataSourceName).getM_ds()!=null  && m_dynamicDataSources.get(mDynamicDataSourceName).getM_url()!=null) {
                errMsg = errMsg + "\n" +m_dynamicDataSources.get(mDynamicDataSourceName).getM_url();
        }
        }
        return errMsg;
    }
    
    /**
     * Record of the registered dynamic source: its name, its type code, the URL the caller gave,
     * the DataSource to draw from, and the last connection handed out.
     */
    protected class DynamicDS{
        protected String m_name;
        protected DataSource m_ds;
        protected int m_dsType;
        protected String m_url;
        //the connection object should be set.
        protected Object m_value =null;

        /**
         * The name and URL are stored as the caller passed them, so either may be null or empty
         * depending on which setDynamicDataSource branch built the record.
         */
        public DynamicDS(String name,int dsType,String url, DataSource ds) {
            m_name = name;
            m_dsType =dsType;
            m_ds=ds;
            m_url = url;
        }

        public DataSource getM_ds() {
            return m_ds;
        }

        public void setM_ds(DataSource m_ds) {
            this.m_ds = m_ds;
        }

        public int getM_dsType() {
            return m_dsType;
        }

        public void setM_dsType(int m_dsType) {
            this.m_dsType = m_dsType;
        }

        /**
         * Holds the most recent connection set by initConnectionContext, or null before the first
         * SQL context.
         */
        public Object getM_value() {
            return m_value;
        }

        public void setM_value(Object m_value) {
            this.m_value = m_value;
        }

        public String getM_name() {
            return m_name;
        }

        public void setM_name(String name) {
            m_name = name;
        }

        public String getM_url() {
            return m_url;
        }

        public void setM_url(String m_url) {
            this.m_url = m_url;
        }
    }
}
