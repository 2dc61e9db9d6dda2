package oracle.xdo.server.impl;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.Item;
import oracle.xdo.server.LayoutManager;
import oracle.xdo.server.ReportDefinition;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.ReportRequest;
import oracle.xdo.server.RepositoryContext;
import oracle.xdo.server.Scheduler;
import oracle.xdo.server.ServerException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ReportHelper;
import oracle.xdo.servlet.ReportImpl;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.BipObject;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.security.GuestUser;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Session facade over the catalog, scheduler and layout manager. Every catalog call runs under the
 * user bound in the constructor.
 */
public class DefaultServerSession implements ServerSession {
  protected XDOPrincipal m_user = new GuestUser();
  protected CatalogService m_catalogService;
  protected Scheduler m_scheduler;
  protected LayoutManager m_layout;

  /**
   * Constructs a new DefaultServerSession instance
   */
  protected DefaultServerSession(XDOPrincipal user) {
    // A null user leaves the guest default in place, so m_user is never null after construction.
    if (user != null) {
      m_user = user;
    }
    // Binds this session's user and a fresh connection map globally before any service is fetched,
    // so later catalog calls see this user.
    GlobalUser.set(m_user);
    DataSourceConnections.set(new ConnectionMap());
    m_catalogService = GlobalContext.getCatalogService();
    m_scheduler = new SchedulerImpl();
    m_layout = new DefaultLayoutManager();
  }

  public void createFolder(String folderAbsPath) throws ServerException {
    try {
      BipObjectFactory factory = BipObjectFactory.getInstance();
      Folder f = factory.createFolder(folderAbsPath);
      m_catalogService.create(f);
    }
    catch (IOException e) {
      throw new ServerException(e);
    }
  }

  public void commitReport(String reportAbsPath, ReportDefinition definition) throws ServerException {

    InputStream is = null;
    try {
      // see if report exists
      if (m_catalogService.exists(reportAbsPath, Exists.Object)) {
        // report exists, so update it:
        Report r = (Report)m_catalogService.get(reportAbsPath, Load.Basic);
        // get current definition for updating
        is = r.getInputStream();
        // The current stored definition is the input for the update, so it must be read before the
        // new stream replaces it.
        String reptdf_new = definition.update( is );
        // set new definition
        r.setInputStream( new ByteArrayInputStream(reptdf_new.getBytes("UTF-8")) );
         // create update request object for tracking what to update
        BipObjectFactory factory = BipObjectFactory.getInstance();
        UpdateRequest req = factory.createUpdateObject();
        req.setUpdate(Update.UpdateObject);
        req.setBipObjects(r);
        m_catalogService.update(r, req);
      }
      else {
        // create new report
        BipObjectFactory factory = BipObjectFactory.getInstance();
        Report r = factory.createReport(reportAbsPath);
        // set new definition
        r.setInputStream( new ByteArrayInputStream(definition.serialize().getBytes("UTF-8")) );
        m_catalogService.create(r);
      }
    }
    catch (IOException e) {
      throw new ServerException(e);
    }
    finally {
      IOUtil.closeInputStream(is);
    }
  }

  /**
   * Imports a zipped report. A null path or stream returns without doing anything.
   */
  public void commitReport(String reportAbsPath, InputStream in, boolean overwrite) throws ServerException {
    // The path must contain "/" and a ".xdo" after it, or the substring calls below throw. For
    // example, "/Sales/Q1.xdo" gives folder "/Sales" and name "Q1".
    if (reportAbsPath == null || in == null) {
      return;
    }

    // folder path
    String folderPath = reportAbsPath.substring(0, reportAbsPath.lastIndexOf("/"));
    // new report's name
    String reportName = reportAbsPath.substring( reportAbsPath.lastIndexOf("/") + 1, reportAbsPath.lastIndexOf(".xdo") );
    InputStream zipFileIn = null;
    OutputStream tempFileOut = null;
    ZipFile zip = null;
    File tempFile = null;
    ZipInputStream zipInputStream = null;

    try {
      // check to see if report exists
      Report r = (Report)m_catalogService.get(reportAbsPath, Load.Entire);

      // if report exists and overwrite is false, then report already exists
      if (r != null && (!overwrite)) {
        // Refuses to replace a stored report unless overwrite is set.
        throw new ServerException("Report already exists: " + reportName);
      }

      // create temporary file and write input stream (that represents a zip file) to it
      tempFile = TemporaryStorage.getFile();
      if (tempFile != null) {
        tempFileOut = new FileOutputStream(tempFile);
        // The stream is copied to a temp file because the zip is read three times: once here, once
        // in convertZipToReport and once for resources. A ZipInputStream can only be read forward.
        IOUtil.readWrite(in, tempFileOut);
        tempFileOut.close();  //commit changes
        in.close();

        // look for the report definition in the zip file and validate it
        zip = new ZipFile(tempFile);
        // Only the first entry ending in ".xdo" is validated, and a match that is a directory is
        // rejected.
        Enumeration entries = zip.entries();
        boolean bFound = false;
        ZipEntry xdoFile = null;

        while (entries.hasMoreElements()) {
          xdoFile = (ZipEntry)entries.nextElement();
          if (xdoFile.getName().endsWith(".xdo")) {
            bFound = true;
            break;
          }
        }
        if (!bFound || xdoFile == null || xdoFile.isDirectory()) {
          throw new ServerException("Invalid report definition: report definition is missing");
        }

        String message = null;
        if ( (message = validateReport(zip.getInputStream(xdoFile))) != null) {
          throw new ServerException("Invalid report definition: " + message);
        }
        zip.close();
      }

      // commit report to catalog (xdo and metadata files) and the resource provider (other files)
      BipObject baseObject = convertZipToReport(tempFile, reportAbsPath, (r != null));
      // convertZipToReport has already stored the .xdo and metadata entries. This pass writes
      // every other non-directory entry as a resource under "<folder>/<stored file name>/".
      if (baseObject != null) {
        // resource path
        String dirPath = folderPath + "/" + baseObject.getFilename() + "/";
        zipFileIn = new FileInputStream(tempFile);
        zipInputStream = new ZipInputStream(zipFileIn);

        // for every file that is not a .exe, .bat, or metadata extension,
        //  write it to the resource provider
        ZipEntry entry;
        while ((entry = zipInputStream.getNextEntry()) != null) {
          // Extensions are matched in lower case, so ".EXE" and ".Bat" are also skipped, but the
          // original entry name is used to build the path.
          String currentEntryName = entry.getName().toLowerCase();
          String metadataExt = ResourceType.METADATA.getExtension();
          if (!entry.isDirectory() &&
              !currentEntryName.endsWith(".exe") &&
              !currentEntryName.endsWith(metadataExt) &&
              !currentEntryName.endsWith(".bat")) {
            // The whole import fails at the first entry with a ".." segment. Resources written
            // before it stay written.
            if (!isContainedEntryName(entry.getName())) {
              throw new ServerException("Invalid report entry: " + entry.getName());
            }
            String absPath = dirPath + entry.getName();
            GlobalContext.getResourceProvider().writeResource(absPath, zipInputStream);
          }
          // close the current entry before moving to the next one
          zipInputStream.closeEntry();
        }
      }
      else {
        Logger.log("Catalog object is null. folder path: " +
                   folderPath + " name: " + reportName,
                   Logger.EXCEPTION);
      }
    }
    catch (IOException e) {
      throw new ServerException(e);
    }
    finally {
      IOUtil.closeInputStream(in);
      IOUtil.closeInputStream(zipFileIn);
      IOUtil.closeOutputStream(tempFileOut);
      // close temporary file
      TemporaryStorage.close(tempFile);
      IOUtil.closeInputStream(zipInputStream);
      try {
        if (zip != null) zip.close();
      }
      catch (IOException e) {
      }
    }
  }

  /**
   * Returns true if the zip entry name stays below the folder it is written to.
   */
  private static boolean isContainedEntryName(String name) {
    if (name == null) {
      return false;
    }
    for (String segment : name.split("[/\\\\]")) {
      if (segment.equals("..")) {
        return false;
      }
    }
    return true;
  }

  /**
   * Creates a new ReportRequest instance for the given report.
   *
   * @param reportAbsPath the absolute path of the report to schedule
   */
  public ReportRequest createReportRequest(String reportAbsPath) {
    return new ReportRequestImpl(reportAbsPath);
  }

  /**
   * Creates a new ReportDefinition instance
   *
   * @param dataModelURL the URL to the data model
   */
  public ReportDefinition createReportDefinition(String dataModelURL) {
    ReportDefinitionImpl defnImpl = new ReportDefinitionImpl();
    // Null or empty leaves the data model URL unset.
    if (dataModelURL != null && !dataModelURL.equals("")) {
      defnImpl.setDataModelURL(dataModelURL);
    }
    return defnImpl;
  }

  public void deleteFolder(String folderAbsPath) throws ServerException {
    try {
      Folder f = (Folder)m_catalogService.get(folderAbsPath, Load.Basic);
      if (f != null) {
        m_catalogService.delete(f);
      }
    }
    catch (IOException e) {
      throw new ServerException(e);
    }
  }

  public void deleteReport(String reportAbsPath) throws ServerException {
    try {
      CatalogObject catObj = m_catalogService.get(reportAbsPath, Load.Basic);
      if (catObj != null) {
        ResourceType type = catObj.getResourceType();
        ResourceType subType = catObj.getResourceSubType();
        // Only report and data model items, style templates, sub templates and folders may be
        // deleted. Any other type throws, and a missing object is only logged at level 1.
        if ((type == ResourceType.ReportItem &&
             (subType == ResourceType.Report ||
              subType == ResourceType.DataModel)) ||
              type == ResourceType.StyleTemplate ||
              type == ResourceType.SubTemplate ||
              type == ResourceType.Folder) {
          m_catalogService.delete(catObj);
        }
        else {
          throw new ServerException("Unable to delete this CatalogObject type as " + type + ", sub type: " +
                                    subType + ", path: " + reportAbsPath);
        }
      } else {
        if (Logger.isEnabled(Logger.STATEMENT)) {
          Logger.log(this, "Unable to find catalog object [path: " + reportAbsPath + "]", Logger.STATEMENT);
        }
      }
    }
    catch (IOException e) {
      throw new ServerException(e);
    }
    catch (SecurityException se) {
      // Security failures from the catalog reach callers as ServerException like I/O failures.
      throw new ServerException(se);
    }
  }

  /**
   * Streams the requested report's components as a zip file
   * to the specified output stream.
   * @param reportAbsPath the absolute path of the report to be
   * exported
   * @param out the output stream on which to write the contents
   * of the report, archived as a zip
   */
  public void downloadReport(String reportAbsPath, OutputStream out) throws ServerException {
    InputStream inStream = null;
    File zipFile = null;
    try {
      Report report = (Report)m_catalogService.get(reportAbsPath, Load.Entire);
      if (report == null) {
        throw new ServerException("Report does not exist: " + reportAbsPath);
      }
  
      // The zip is a temp file, released in finally whether or not the copy to out succeeds. out
      // itself is left open for the caller.
      zipFile = CatalogServiceUtil.createZip(report);
      inStream = new FileInputStream(zipFile);
      IOUtil.readWrite(inStream, out);
    }
    catch (FileNotFoundException e) {
      throw new ServerException(e);
    }
    catch (IOException e) {
      throw new ServerException(e);
    }
    finally {
      IOUtil.closeInputStream(inStream);
      if (zipFile != null) {
        TemporaryStorage.close(zipFile);
      }
    }
  }

  public boolean exists(String absPath) {
    return m_catalogService.exists(absPath, Exists.Object);
  }

  public oracle.xdo.server.Report getReport(String reportAbsPath) throws ReportException {
    try {
      return new DefaultReport(ReportRepository.getReport(reportAbsPath));
    }
    catch (CreateException e) {
      throw new ReportException(e);
    }
  }

  public ReportDefinition getReportDefinition(String reportAbsPath) throws ReportException {
    InputStream is = null;
    try {
      Report report = (Report)m_catalogService.get(reportAbsPath, Load.Entire);
      if (report == null) {
        throw new ReportException("Report definition not found:" + reportAbsPath);
      }
      is = report.getInputStream();
      return new ReportDefinitionImpl(is);
    }
    catch (IOException e) {
      throw new ReportException(e);
    }
    finally {
      IOUtil.closeInputStream(is);
    }
  }

  public RepositoryContext getContext() {
    return null;
  }

  public LayoutManager getLayoutManager() {
    return m_layout;
  }

  public Scheduler getScheduler() {
    return m_scheduler;
  }

  public String getSessionToken() {
    // The token is read from the user's "xdo_token" property. A guest user may have none, which
    // gives null.
    return (m_user == null? null : m_user.getProperty("xdo_token"));
  }

  public Item[] listFolderChildren(String folderAbsPath) {
    try {
      // Never returns null. An empty folder or an I/O error, which is logged at level 4, gives an
      // empty array.
      List<CatalogObject> resources = m_catalogService.getChildren(folderAbsPath, null, new Load[] { Load.Basic }, null);
      if ((resources != null) && (resources.size() > 0)) {
        Node[] nodes;
        nodes = new Node[resources.size()];
        for (int i = 0; i < nodes.length; i++) {
          nodes[i] = new Node(resources.get(i));
        }
        return nodes;
      }
    }
    catch (IOException ioe) {
      Logger.log(ioe, Logger.EXCEPTION);
    }

    return new Node[0];
  }

  public void logout() {
    // The token is invalidated only if one exists. The session then reverts to a guest, so later
    // calls run without the old identity.
    String sessionToken = getSessionToken();
    if (sessionToken != null) {
      SecurityHandler handler = SecurityHandler.getHandler();
      handler.invalidateXDOToken(sessionToken);
    }
    m_user = new GuestUser();
    GlobalUser.set(m_user);
  }

  protected void checkSession() {
    // Restores this session's user if the global user was cleared, and leaves any other bound user
    // as it is.
    if (GlobalUser.get() == null) {
      GlobalUser.set(m_user);
    }
  }

  /**
   * Creates a zip file containing
   * the Resources, and returns
   * the zip file.
   *
   * @param resources the Resources to process
   * @return the temporary instance of the newly
   * created zip file
   * @exception IOException thrown if the zip
   * file creation fails
   */
  protected File createZip(Resource[] resources) throws IOException {
    // Each resource becomes one entry named by its file name. Two resources with the same name
    // make putNextEntry throw a ZipException.
    File tempFile = null;
    ZipOutputStream out = null;
    try {
      tempFile = TemporaryStorage.getFile();
      out = new ZipOutputStream(new FileOutputStream(tempFile));
      out.setLevel(Deflater.DEFAULT_COMPRESSION);

      if (resources != null && resources.length > 0) {
        // write each entry to zip output stream
        for (int i = 0; i < resources.length; i++) {
          String fileName = resources[i].getFileName();
          ZipEntry zipEntry = new ZipEntry(fileName);
          out.putNextEntry(zipEntry);
          InputStream in = resources[i].getInputStream();
          // A resource with no stream still gets an empty entry.
          if (in != null) {
            BufferedInputStream bi = null;
            try {
              bi = new BufferedInputStream(in);
              int read = -1;
              byte[] buf = new byte[10000];
              while ((read = bi.read(buf)) != -1) {
                out.write(buf, 0, read);
              }
              out.flush();
            }
            finally {
              IOUtil.closeInputStream(in);
              IOUtil.closeInputStream(bi);
            }
          }
          out.closeEntry();
        }
      }
      return tempFile;
    }
    catch (IOException e) {
      IOUtil.closeOutputStream(out);
      TemporaryStorage.close(tempFile);
      throw e;
    }
    finally {
      // Closing writes the zip's central directory. This runs before the caller receives the file,
      // so the returned file is complete.
      IOUtil.closeOutputStream(out);
    }
  }

  /**
   * Returns null if the report definition is valid; otherwise, returns the error message
   * @param xdoInputStream the report definition (.xdo) stream
   */
  protected String validateReport(InputStream xdoInputStream) {
    // Any exception while configuring a report marks it invalid, and its message is returned.
    try {
      oracle.xdo.servlet.Report r = new ReportImpl();
      ReportHelper.configureReport(r, xdoInputStream);
    }
    catch (Exception e) {
      return e.getMessage();
    }
    return null;
  }

  /**
   * Converts the contents of a zip file to a report.
   * @param f should be a zip file containing the report
   * components
   * @param path the path to which the report should be stored
   * @param exists if the report exists at the given path
   * @return the stored report object, or null if the zip holds no report definition
   */
  private BipObject convertZipToReport(File f, String path, boolean exists) throws IOException {
    // Takes two passes over the zip. The first stores the report definition; the second imports
    // metadata into the stored object, since a metadata entry may come before the .xdo entry.
    assert(f != null);
    InputStream in = new FileInputStream(f);
    ZipInputStream zipInputStream = null;
    ResourceType type = ResourceType.ReportItem;
    ResourceType subType = ResourceType.Report;

    // streams for the second pass over the zip (metadata entries)
    InputStream metadataFileIn = null;
    ZipInputStream metadataZipIn = null;

    try {
      CatalogObject catalogObject = null;
      BipObjectFactory factory = BipObjectFactory.getInstance();
      zipInputStream = new ZipInputStream(in);
      ZipEntry entry;

      while ( (entry = zipInputStream.getNextEntry()) != null) {
        String currentEntryName = entry.getName();

        if (entry.isDirectory() ||
            currentEntryName.toLowerCase().endsWith(".exe") ||
            currentEntryName.toLowerCase().endsWith(".bat")) {
          continue;
        }

        String ext = ResourceServiceUtil.getExtension(currentEntryName);
        Logger.log("Current Entry Name = " + currentEntryName + ", ext = " + ext, Logger.STATEMENT);
        // Only the first entry whose extension maps to the Report type is stored, and it becomes
        // the returned object.
        ResourceType currSubType = ResourceType.getType(ext);

        // only process the resource subtype of interest
        //  (e.g. base resource item)
        if (subType != currSubType || catalogObject != null) {
          continue;
        }
        else if (subType == ResourceType.Report) {
          Report report = factory.createReport(path);
          // The report reads straight from the zip stream, so create or update must consume the
          // entry before getNextEntry moves on.
          report.setInputStream(zipInputStream);
          catalogObject = report;
          if (exists) {
            UpdateRequest request = factory.createUpdateObject();
            request.setUpdate(Update.UpdateObject);
            request.setBipObjects(catalogObject);
            m_catalogService.update(catalogObject, request);
          }
          else {
            m_catalogService.create(catalogObject);
          }
        }
        else {
          throw new IllegalArgumentException("Unknown type: " + type + ", subType: " + subType);
        }
      }
      // import metadata if a report object was stored
      if (catalogObject != null) {
        // initialize zip input stream for metadata
        metadataFileIn = new FileInputStream(f);
        metadataZipIn = new ZipInputStream(metadataFileIn);

        // only processing the metadata extension
        while ( (entry = metadataZipIn.getNextEntry()) != null) {
          String currentEntryName = entry.getName();
          if (entry.isDirectory() ||
              currentEntryName.toLowerCase().endsWith(".exe") ||
              currentEntryName.toLowerCase().endsWith(".bat")) {
            continue;
          }

          String ext = ResourceServiceUtil.getExtension(currentEntryName);
          ResourceType currSubType = ResourceType.getType(ext);
          if (ResourceType.METADATA == currSubType) {
            // Each metadata entry replaces catalogObject with the imported result, and only its
            // properties are updated in the catalog.
            catalogObject = GlobalContext.getMetadataImportExportService().imports(catalogObject, metadataZipIn);
            // update catalog object with updated metadata
            UpdateRequest request = factory.createUpdateObject();
            request.setUpdate(Update.UpdateProperties);
            request.setBipObjects(catalogObject);
            m_catalogService.update(catalogObject, request);
          }
        }
        // close zip input stream for entry objects
        zipInputStream.closeEntry();
      }
      return catalogObject;
    }
    finally {
      IOUtil.closeInputStream(in);
      IOUtil.closeInputStream(zipInputStream);
      IOUtil.closeInputStream(metadataFileIn);
      IOUtil.closeInputStream(metadataZipIn);
    }
  }
}
