/*
 * Reads and writes a report's semantic data model in the catalog, and builds the list of data
 * connections a semantic model can use. Catalog access goes through GlobalContext's
 * CatalogService; the write methods fetch the report at a Load level, change it in memory, then
 * save it with an UpdateRequest. Connections are built fresh on each call: BI EE from either the
 * credential store or the server configuration, plus the configured OLAP data sources. The lookup
 * helpers search that fresh list by name. createDataModel writes the model before
 * createSampleData, which fails when the report has no data model yet.
 */
package oracle.xdo.servlet.dataengine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.XDORuntimeException;
import oracle.xdo.common.io.Cache;
import oracle.xdo.common.io.CacheOutputStream;
import oracle.xdo.common.io.ZipFile;
import oracle.xdo.common.log.Logger;
import oracle.xdo.semantic.Connection;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.OLAPDataSource;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.security.CredentialStoreUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.admin.AdminUtils;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Class to manage the semantic data model and its sample data in the catalog.
 */
public class SemanticCatalogUtil {
     /**
      * Charset used to turn sample XML text into bytes.
      */
     public static final Charset ENCODING = Charset.forName("UTF-8");
     
     /**
      * Appears in the path shown by the missing-data-model error.
      */
     public static final String SEMANTIC_DATA_MODEL_NAME      = ".xdm";
     /**
      * Placeholder sample: an XML declaration and an empty data root, written as sample.xml when a
      * model is created.
      */
     public static final String SEMANTIC_SAMPLE_DATA          = "<?xml version = '1.0' encoding = 'utf-8'?><data></data>";
     public static final String SEMANTIC_SAMPLE_DATA_FILENAME = "sample.xml";
     
     /**
      * System property that selects the BI EE connection type; only the exact value OBIEE chooses
      * OBIEE, and anything else or no value chooses JBIPS.
      */
     public static final String PROP_BIEE_DRIVER = "xdo.semantic.biee.driver";
     /**
      * Name given to the BI EE connection in both environments, and the name
      * getDefaultBIEEConnection searches for.
      */
     static final String DEFAULT_BIEE_CONNECTION_NAME = "Oracle BI EE";
     
     /**
      * Get data model from the catalog.
      * @param pReportPath 
      * @return Inputstream
      * @throws XDOException
      */
     public static InputStream getDataModel(String pReportPath) throws XDOException {
          try {
               CatalogService service = GlobalContext.getCatalogService();
               // Load.DataModel loads the data model part. The object is cast to Report without a
               // check, and only IOException is wrapped into XDOException.
               CatalogObject obj = service.get(pReportPath, Load.DataModel);
               Report report = (Report)obj;
               DataModel dataModel = report.getDataModel();
               return dataModel.getInputStream();                    
          } catch(IOException e) {
               throw new XDOException(e);
          }                         
     }
     
     /**
      * Get connection.xml which is the data model in the layout template.
      * @param pReportPath
      * @param pLayoutName
      * @param pDataModelName
      * @return
      * @throws XDOException
      */
     public static InputStream getDataModel(String pReportPath, String pLayoutName, String pDataModelName) throws XDOException {
          Report report = null;
          InputStream is = null;
          OutputStream os = null;
          try {
               CatalogService service = GlobalContext.getCatalogService();
               // Load.Entire is used because the layout and its default template are read below.
               CatalogObject obj = service.get(pReportPath, Load.Entire);
               // A non-report object is treated the same as a missing one.
               if (obj instanceof Report) {
                    report = (Report)obj;
               }

               if (report == null) {
                    throw new FileNotFoundException("Report not found."); 
               }

               Layout layout = report.getLayout(pLayoutName);
               if (layout == null) {
                    throw new FileNotFoundException("Layout not found.");
               }
          
               Template template = layout.getDefaultTemplate();
               if (template == null) {
                    throw new FileNotFoundException("Template not found.");
               }
               
               is = template.getInputStream();
               // The template is copied into a Cache in 2048-byte chunks so ZipFile can open it as
               // an archive; the template must therefore be a zip holding a connection.xml entry.
               Cache cache = new Cache();
               os = new CacheOutputStream(cache);
               
               int bytes = 0;
               byte[] buffer = new byte[2048];
               while ((bytes = is.read(buffer, 0, buffer.length)) != -1) {
                    os.write(buffer, 0, bytes);
               }
               
               // The streams are closed here and set to null so the finally block does not close
               // them again; if the copy fails midway, the finally block still closes them.
               is.close();
               is = null;
               
               os.flush();
               os.close();
               os = null;
               
               ZipFile zip = new ZipFile(cache);
               // The returned stream reads the connection.xml entry from the cached archive.
               return zip.getInputStream(zip.getEntry("connection.xml"));               
               
          } catch(IOException e) {
               throw new XDOException(e);
          } finally {
               IOUtil.closeInputStream(is);
               IOUtil.closeOutputStream(os);
          }                         
     }
     
     /**
      * @return available connections (BIEE, JBIPS, OLAP)
      */
     public static List<Connection> getAvailableConnections() {
          // Same as the ALL filter: the BI EE entry first, then the OLAP sources.
          return getAvailableConnections(CONNECTION_FILTER.ALL);
     }

     /**
      * Returns the first BI EE connection named DEFAULT_BIEE_CONNECTION_NAME, or null when neither
      * environment yields one. Both BI EE branches below use that name, so any BI EE entry
      * matches.
      */
     public static Connection getDefaultBIEEConnection() {
          List<Connection> list = getAvailableConnections(CONNECTION_FILTER.BIEE_ONLY);
          for (Connection c : list) {
               if (DEFAULT_BIEE_CONNECTION_NAME.equals(c.getName())) {
                    return c;
               }
          }
          return null;
     }
     
     /**
      * Selects which groups getAvailableConnections includes; ALL adds both.
      */
     public static enum CONNECTION_FILTER {
          ALL, BIEE_ONLY, OLAP_ONLY
     }

     /**
      * @return available connections (BIEE, JBIPS, OLAP)
      */
     public static List<Connection> getAvailableConnections(CONNECTION_FILTER filter) {
          List<Connection> list = new ArrayList<Connection>();

          // The type is computed even when the BI EE group is filtered out. The match is
          // case-sensitive, so OBIEE gives OBIEE, while "obiee" or no property gives JBIPS.
          String bieeDriver = System.getProperty(PROP_BIEE_DRIVER);
          Connection.ConnectionType bieeConnType = 
               (bieeDriver != null && "OBIEE".equals(bieeDriver))? Connection.ConnectionType.OBIEE : Connection.ConnectionType.JBIPS;
          // BIEE connection.
          if (CONNECTION_FILTER.ALL.equals(filter) ||
              CONNECTION_FILTER.BIEE_ONLY.equals(filter)) {
              
              // Resource type "saw" is the integrated case: credentials come from the credential
              // store, and the current user is impersonated.
              if ("saw".equals(GlobalContext.getResourceType())) {
                   // BIP integrated.
                   String[] cred = CredentialStoreUtil.getCredential("oracle.bi.system", "system.user");
                   // A missing credential aborts the whole listing with a runtime exception
                   // instead of just omitting the entry; the credential is read as user at index 0
                   // and password at index 1.
                   if (cred == null || cred.length == 0) {
                        throw new XDORuntimeException("Failed to get the OBIEE system user credential.");
                   }

                   String user = cred[0];
                   String pass = cred[1];
                   // The current principal's name becomes the impersonation user, so GlobalUser
                   // must return an XDOPrincipal or the cast fails.
                   XDOPrincipal pc = (XDOPrincipal)GlobalUser.get();
                   String impUser = pc.getName();

                   Logger.log("This is BIEE integrated env. Using the local BIEE as a default connection.", Logger.STATEMENT);
                   // No address is passed in the integrated case.
                   Connection conn = new Connection(
                        "Oracle BI EE",
                        bieeConnType,
                        null,
                        user,
                        pass,
                        impUser
                   );
                   
                   list.add(conn);
              } else {
                   // BIP standalone.
                   try {
                        // Standalone case: the BI EE server registered in the server configuration
                        // is used.
                        Properties props = AdminUtils.getCurrentServerConfig().getProperties();

                        String sv = props.getProperty("SAW_SERVER");
                        String port = props.getProperty("SAW_JBIPS_PORT");
                        String un = props.getProperty("SAW_USERNAME");
                        String pw = props.getProperty("SAW_PASSWORD");

                        // Server, user name and password must all be non-empty or no BI EE entry
                        // is added; the port is optional.
                        if (sv != null && sv.length() > 0 &&
                            un != null && un.length() > 0 &&
                            pw != null && pw.length() > 0) {

                             // With a port the address is server:port, so server "bihost" and port
                             // "1234" give "bihost:1234"; without a port it is the server alone.
                             Connection conn = new Connection(
                                  "Oracle BI EE",
                                  bieeConnType, // default BIEE connection type.          
                                  (port != null && port.length() > 0) ? sv + ":" + port : sv,
                                  un,
                                  pw,
                                  un // impersonation user = BIEE user.
                             );
                             list.add(conn);

                             Logger.log("This is standalone BIP env. Using the registered BIEE as a default connection.", Logger.STATEMENT);
                        }
                   } catch (CreateException e) {
                        // A failure to read the configuration is only logged, and the list is
                        // returned without a BI EE entry.
                        Logger.log(e);
                   }
              }
              
          }
          
          // OLAP data sources.
          if (CONNECTION_FILTER.ALL.equals(filter) ||
              CONNECTION_FILTER.OLAP_ONLY.equals(filter)) {

               // Only RALNETIA, SAPBW and MSMD2000 sources are listed; other OLAP types are
               // skipped.
               for (DataSource ds : GlobalContext.getConfigProvider().getDataSourceConfig().getOlapDataSources()) {
                    if (ds instanceof OLAPDataSource) {                         
                         OLAPDataSource olapds = (OLAPDataSource)ds;
     
                         Connection.ConnectionType type = null;
                         if ("RALNETIA".equals(olapds.getOlapType())) {
                              type = Connection.ConnectionType.RALNETIA;
                         }
                         else if ("SAPBW".equals(olapds.getOlapType())) {
                              type = Connection.ConnectionType.SAPBW;
                         }
                         else if ("MSMD2000".equals(olapds.getOlapType())) {
                              type = Connection.ConnectionType.MSOLAP;
                         }
                         
                         if (type != null) {
                              // OLAP connections carry the data source's own URL and credentials,
                              // and no impersonation user.
                              Connection conn = new Connection(
                                   olapds.getName(),
                                   type,
                                   olapds.getUrl(),
                                   olapds.getUsername(),
                                   olapds.getPassword(),
                                   null
                              );
                              
                              list.add(conn);
                         }
                    }
               }
          }
          
          return list;
     }

     /**
      * Searches the full list, rebuilt on every call, for an exact, case-sensitive name. A null
      * name throws NullPointerException once any connection exists, and no match throws
      * XDOException.
      */
     public static Connection getConnection(String pConnectionName) throws XDOException {
          for (Connection c : getAvailableConnections()) {
               if (pConnectionName.equals(c.getName())) {
                    return c;
               }
          }
          
          throw new XDOException("No such connection defined : " + pConnectionName);
     }
     
     /**
      * Create data model
      * @param pDataModel
      * @param pReportPath
      * @throws XDOException
      */
     public static void createDataModel(oracle.xdo.semantic.DataModel pDataModel, String pReportPath) throws XDOException {
          // The model is written first because createSampleData throws when the report has no data
          // model; overwrite false makes this call fail if a model already exists.
          createDataModel(pDataModel, pReportPath, false);
          
          // The placeholder sample is written with overwrite true, so an existing sample.xml does
          // not block creation.
          createSampleData(pReportPath, SEMANTIC_SAMPLE_DATA_FILENAME, SEMANTIC_SAMPLE_DATA, true);
     }
     
     /**
      * Update data model
      * @param pDataModel
      * @param pReportPath
      * @throws XDOException
      */
     public static void updateDataModel(oracle.xdo.semantic.DataModel pDataModel, String pReportPath) throws XDOException {
          // Writes with overwrite true, which also creates the model if the report has none.
          createDataModel(pDataModel, pReportPath, true);
     }          

     /**
      * Create sample data.
      * @param pReportPath
      * @param pFileName
      * @param pDataXml
      * @param overwrite
      * @throws XDOException
      */
     public static void createSampleData(String pReportPath, String pFileName, String pDataXml, 
                                         boolean overwrite) throws XDOException {
          InputStream is = null;
          try {
               CatalogService service = GlobalContext.getCatalogService();
               // The cast runs before the null check; a null object passes the cast and is caught
               // below.
               CatalogObject obj = service.get(pReportPath, Load.DataModel);
               Report report = (Report)obj;             
               if (report == null) {
                    throw new XDOException("Report not found."
                                            + " path:" + pReportPath);
               }
               
               DataModel dataModel = report.getDataModel();
               if (dataModel == null) {
                    throw new XDOException("Data model not found."
                                            + " path:" + pReportPath + "/" + SEMANTIC_DATA_MODEL_NAME);
               }
               
               // Without overwrite, a sample with the same file name is rejected; with overwrite,
               // no name check is made.
               List<BipFile> samples = dataModel.getSampleData();
               if (! overwrite) {
                    for(BipFile f : samples) {
                         if (f.getFilename().equals(pFileName)) {
                              throw new XDOException("Sample file already exists."
                                                       + " filename:" + pFileName
                                                       + ", path:" + pReportPath);
                         }
                    }
               }
               
               BipFile sample = BipObjectFactory.getInstance().createFile(ResourceType.XML);
               is = new ByteArrayInputStream(pDataXml.getBytes(ENCODING));
               // The XML text, encoded as UTF-8, becomes the new file's content.
               sample.setInputStream(is);
               sample.setFilename(pFileName);
               
               // The file is appended to the in-memory list and then sent to the catalog as an Add
               // update for this report.
               samples.add(sample);
               
               UpdateRequest uReq = BipObjectFactory.getInstance().createUpdateObject();
               uReq.setUpdate(Update.Add);
               uReq.setBipObjects(sample);
               
               service.update(report, uReq);
          } catch(Exception e) {
               // Every failure, including the XDOExceptions thrown above, is wrapped in a new
               // XDOException.
               throw new XDOException(e);
          } finally {
               IOUtil.closeInputStream(is);
          }
     }

     /**
      * Create data model.
      * @param pDataModel
      * @param pReportPath
      * @param overwrite
      * @throws XDOException
      */
     public static void createDataModel(oracle.xdo.semantic.DataModel pDataModel, String pReportPath,
                                        boolean overwrite) throws XDOException {
          ByteArrayOutputStream os = null;
          InputStream is = null;
          try {
               CatalogService service = GlobalContext.getCatalogService();
               // Loads the basic report together with its data model; a null result means there is
               // no report at the path.
               CatalogObject obj = service.get(pReportPath, Load.Basic, Load.DataModel);               
               if (obj == null) {
                    throw new XDOException("Report not found."
                                            + " path:" + pReportPath);
               }
               
               Report report = (Report)obj;
               DataModel dataModel = report.getDataModel();
               // Without overwrite, an existing model is an error; with overwrite, the existing
               // model object is reused and its content replaced.
               if (! overwrite && dataModel != null) {
                    throw new XDOException("Data model already exists.");
               }
               
               // The model is serialized fully into memory first and then read back from a byte
               // array, so a writeTo failure surfaces before any catalog change.
               os = new ByteArrayOutputStream();
               pDataModel.writeTo(os);
               os.flush();
               os.close();
               is = new ByteArrayInputStream(os.toByteArray());
   
               // A report with no model gets a new one with an empty description, attached to the
               // report before the update.
               if (dataModel == null) {
                    dataModel = BipObjectFactory.getInstance().createDataModel(null);
                    dataModel.setDescription("");
                    report.setDataModel(dataModel);
               }
               
               dataModel.setInputStream(is);
   
               UpdateRequest uReq = BipObjectFactory.getInstance().createUpdateObject();
               // UpdateObject is used whether the model is new or existing.
               uReq.setUpdate(Update.UpdateObject);
               uReq.setBipObjects(dataModel);
               
               service.update(report, uReq);
          } catch(Exception e) {
               throw new XDOException(e);
          } finally {
               IOUtil.closeInputStream(is);
               IOUtil.closeOutputStream(os);
          }
     }
}
