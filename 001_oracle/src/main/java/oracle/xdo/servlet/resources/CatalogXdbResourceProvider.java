/*
 * Stores and reads catalog objects (folders, report items, templates, their metadata and
 * translations) in an XDB repository, reaching it through JDBC connections borrowed from a
 * DataSource. Each public operation takes a catalog path and maps it to a repository path with
 * getRealPath: paths starting with "/~" go under the home folder, and all others go under the
 * report folder. It then checks the current GlobalUser's permissions, borrows a connection with
 * getConnection, hands the storage work to XDBUtil and releases the connection in a finally block.
 * Resources handed back get this provider's DataSource attached so their content can be read
 * later. Metadata blobs are parsed into PropertyKey maps by postProcess and rewritten by
 * _updateProperties.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.resources.Constants.ExistOption;
import oracle.xdo.servlet.resources.Constants.Option;
import oracle.xdo.servlet.resources.Constants.PropertyKey;
import oracle.xdo.servlet.resources.Constants.SearchProperty;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;

/**
 * ResourceProvider implementation that uses the Oracle XDB
 * (XML database) repository as storage.
 */
public class CatalogXdbResourceProvider implements ResourceProvider
{
  /**
   * Source of every connection used here; when it is null, getConnection throws IOException and
   * the finally blocks skip the release.
   */
  private DataSource m_dataSource = null;
  /**
   * Read once, when the instance is created; it prefixes every catalog path that does not start
   * with "/~".
   */
  private String m_parentPath = GlobalContext.getReportFolder();

  /**
   * Construct the provider using the specified <code>DataSource</code>.
   * @param ds DataSource instance
   */
  public CatalogXdbResourceProvider(DataSource ds)
  {
    m_dataSource = ds;
  }

  /**
   * Get the XMLP artifacts profile parent directory.
   * This is the parent directory of all the artifacts in the application.
   * @return String the xmlp profile parent directory
   */
  public String getReportFolder()
  {
    return m_parentPath;
  }

  /**
   * Get DataSource associated with this instance.
   * @return DataSource instance
   */
  DataSource getDataSource()
  {
    return m_dataSource;
  }

  /**
   * @param folderAbsPath the absolute path of the new folder.
   * @exception IOException if something goes wrong during the operation.
   */
  public void createFolder(String folderAbsPath) 
          throws SecurityException, IOException
  {
    // Delegates with an empty property map, so the new folder still gets a metadata entry, built
    // from no new properties, by _updateProperties.
    createFolder(folderAbsPath, Collections.EMPTY_MAP);
  }

  public void createFolder(String folderAbsPath, Map<PropertyKey, String> properties) 
                          throws SecurityException,
                                 IOException,
                                 IllegalArgumentException
  {
    // The validation helper returns a normalized path, or null when there is nothing to create;
    // null ends the call quietly with no error.
    folderAbsPath = 
       CatalogResourceProviderUtil.createFolderValidation(folderAbsPath);
    if (folderAbsPath == null)
    {
      return;
    }

    // Permission is checked before any connection is borrowed, so a refused caller never touches
    // the repository.
    if (!ResourceServiceUtil.securityCheck(folderAbsPath))
    {
      throw new SecurityException(folderAbsPath);
    }
    
    Connection conn = null;
    try
    {
      conn = getConnection();
      String path = getRealPath(folderAbsPath);
      // A DuplicateResourceException thrown here is caught by the catch below and rethrown as
      // OperationFailedException carrying the same message.
      if (XDBUtil.resourceExists(conn, path))
      {
        throw new DuplicateResourceException(folderAbsPath);
      }

      // createFolders also creates missing ancestors. Properties are written only after the folder
      // exists, and the folder itself is passed as the container, so its metadata entry lands
      // inside it. Both failures are only logged.
      if (!XDBUtil.createFolders(conn, path))
      {
        Logger.log("Failed to create folder: " + folderAbsPath, 
                   Logger.ERROR);
      }
      else if (!_updateProperties(conn, path, properties))
      {
        Logger.log("Failed to create folder properties: " + folderAbsPath, 
                   Logger.ERROR);
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      throw new OperationFailedException(e.getMessage());
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  /**
   *
   * @param absPath the absolute path of the report.
   * @param content input stream that represents the new report.
   * @return true if the report was created, otherwise false.
   * @throws IOException if something goes wrong during the operation.
   */
  public boolean createReport(String absPath, InputStream content) 
          throws IOException, SecurityException
  {
    Map<PropertyKey, String> properties = Collections.emptyMap();
    return createReport(absPath, content, properties);
  }

  public boolean createReport(String absPath, 
                              InputStream content, 
                              Map<PropertyKey, String> properties) 
                             throws IOException, SecurityException
  {
    // Only when the blob is stored does updateProperties run; it treats the parent of absPath as
    // the container, e.g. "/Sales/Q1/Q1.xdo" gives container "/Sales/Q1".
    absPath = CatalogResourceProviderUtil.createReportValidation(absPath,
                               Constants.ObjectStructure.Catalog);
    if (absPath == null)
    {
      return false;
    }

    return _createReport(absPath, content) && 
                updateProperties(absPath, properties);
  }

  /**
   * Stores one content blob at the real path and creates the containing folders on the way. The
   * content stream is closed in the finally block whatever happens, so callers must not reuse it
   * afterwards.
   */
  boolean _createReport(String absPath, InputStream content) 
                    throws IOException, SecurityException
  {
    assert absPath != null;
    assert absPath.length() > 0;

    Connection conn = null;
    try
    {
      conn = getConnection();
      String path = getRealPath(absPath);
      if (XDBUtil.resourceExists(conn, path))
      {
        throw new DuplicateResourceException(absPath);
      }
  
      // Example: report folder "/rf" and absPath "/A/B/B.xdo" give path "/rf/A/B/B.xdo" and
      // parentPath "/rf/A/B".
      String parentPath = path.substring(0, path.lastIndexOf("/"));
      // Creation goes ahead only when the containing folder does not exist yet, so each new item
      // gets a container of its own.
      if (XDBUtil.resourceExists(conn, parentPath))
      {
        throw new DuplicateResourceException(absPath);
      }

      // An empty parent means the item sits at the repository root, so no folders need creating.
      if (!(parentPath.length() == 0) && 
          !(XDBUtil.createFolders(conn, parentPath)))
      {
        return false;
      }

      return XDBUtil.createResource(conn, path, content);
    }
    catch (DataException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return false;
    }
    finally
    {
       if (m_dataSource != null)
       {
          m_dataSource.releaseConnection(conn);
       }

       IOUtil.closeInputStream(content);
    }
  }

  /**
   *
   * @param srcAbsPath the absolute path of the existing object.
   * @param destFolderAbsPath the absolute path of the destination folder.
   * @throws IOException if something goes wrong during the operation.
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public void copy(String srcAbsPath, String destFolderAbsPath) 
        throws IOException, SecurityException
  {
    // A null newName makes the copy keep the last path segment of the source as its name.
    copy(srcAbsPath, destFolderAbsPath, null);
  }

  public void copy(String srcAbsPath, String destFolderAbsPath, String newName) 
      throws IOException, SecurityException
  {
    // Null or blank paths end the call quietly, before any permission check.
    if (srcAbsPath == null || destFolderAbsPath == null)
    {
      return;
    }
    srcAbsPath = srcAbsPath.trim();
    if (srcAbsPath.length() == 0)
    {
      return;
    }
    destFolderAbsPath = destFolderAbsPath.trim();
    if (destFolderAbsPath.length() == 0)
    {
      return;
    }

    SecurityHandler sm = SecurityHandler.getHandler();
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    // Copying needs the XMLP_DEVELOPER role and path permission on the destination; the source is
    // checked separately, so the two failures report different paths.
    if (!(user.hasRole("XMLP_DEVELOPER")) ||
        (!(sm.checkPathPermission(user, destFolderAbsPath))))
    {
      throw new SecurityException(destFolderAbsPath);
    }
    if (!(sm.checkPathPermission(user, srcAbsPath)))
    {
      throw new SecurityException(srcAbsPath);
    }
    // This is a plain string prefix test, so with source "/Sales" both "/Sales/2024" and
    // "/SalesArchive" are refused.
    if (destFolderAbsPath.startsWith(srcAbsPath))
    {
      throw new IOException(
          "Can not copy: The destination folder is the same as or a subfolder of the source folder.");
    }
    // Picks the same root that getRealPath would, so the source real path can be built inline
    // below.
    String rootPath  = srcAbsPath.startsWith("/~") ? 
                         GlobalContext.getHomeFolder() : getReportFolder();

    Connection conn = null;
    try
    {
      conn = getConnection();
      String srcRealPath = rootPath + srcAbsPath;
      // objectExists also accepts a name that only matches a container entry, not just an exact
      // file or folder.
      if (!(objectExists(conn, srcRealPath)))
      {
        throw new ResourceNotExistException(srcAbsPath);
      }
      String destFolderRealPath = getRealPath(destFolderAbsPath);
      if (!(objectExists(conn, destFolderRealPath)))
      {
        throw new ResourceNotExistException(destFolderAbsPath);
      }

      // Example: source "/A/Inv" with no newName gives name "Inv" and newObjectPath
      // destFolderRealPath + "/Inv".
      String name = newName == null ? 
                    srcAbsPath.substring(srcAbsPath.lastIndexOf("/") + 1) : 
                    newName;
      String newObjectPath = destFolderRealPath + "/" + name;
      if (XDBUtil.resourceExists(conn, newObjectPath))
      {
        throw new DuplicateResourceException(destFolderAbsPath + "/" + 
                                       name);
      }
      // The destination is refused when the folder itself holds a report item or a template with
      // its metadata, so nothing is copied into an item's container.
      if (isReportItem(destFolderRealPath, conn) != null)
      {
        throw new DuplicateResourceException(destFolderAbsPath);
      }
      // The source's type chooses the branch below: a folder tree, a report item container, a
      // layout template container, or a single file.
      Resource srcResource = _getResource(conn, srcRealPath);
      if (srcResource.isFolder())
      {
        // The empty target folder is created first, and copyDir then fills it recursively.
        XDBUtil.createFolder(conn, newObjectPath);
        copyDir(conn, srcRealPath, newObjectPath, name, 
            srcResource.getResourceType());
      }
      else if (ResourceTypes.isReportItem(srcResource.getResourceType()))
      { // copy report item but modify all object names
        // The source is a file inside a container, so the whole parent container is copied under a
        // name taken from that container (or newName). copyDir renames the files of the item's own
        // type to match.
        String parentPath = srcResource.getParentPath();
        name = newName == null ? ResourceServiceUtil.getName(parentPath, null) : 
                                 newName;
        newObjectPath = destFolderRealPath + "/" + name;
        if (objectExists(conn, newObjectPath))
        {
          throw new DuplicateResourceException(destFolderAbsPath);

        }
        XDBUtil.createFolder(conn, newObjectPath);
        srcRealPath = rootPath + parentPath;
        copyDir(conn, srcRealPath, newObjectPath, name, 
            srcResource.getResourceType());
      }
      else if (ResourceTypes.isLayoutTemplate(srcResource.getResourceType())){
        // Copied like a report item, but every file name has the source container's name replaced;
        // the base name property is updated afterwards.
        String parentPath = srcResource.getParentPath();
        name = newName == null ? ResourceServiceUtil.getName(parentPath, null) : 
                                 newName;
        newObjectPath = destFolderRealPath + "/" + name;
        if (objectExists(conn, newObjectPath))
        {
          throw new DuplicateResourceException(destFolderAbsPath);

        }
        XDBUtil.createFolder(conn, newObjectPath);
        srcRealPath = rootPath + parentPath;
        copyDir(conn, srcRealPath, newObjectPath, name, 
            srcResource.getResourceType());
        // This is only true when the caller passed newName, since name was set from it; it makes
        // the metadata's BaseName follow the new container name.
        if (name.equals(newName)){ //rename the base template
            Map<Constants.PropertyKey, String> newProperties = new EnumMap<PropertyKey, String>(PropertyKey.class);
            newProperties.put(PropertyKey.BaseName, name);
            _updateProperties(conn, newObjectPath, newProperties );
        }
      }
      else
      {
        // Any other resource is a single blob, copied byte for byte under the computed name.
        copyFile(conn, srcRealPath, newObjectPath);
      }
    }
    catch (DataException e)
    {
      // Data errors are logged and reported to the caller.
      Logger.log(e, Logger.EXCEPTION);
      // Repository errors become OperationFailedException with the cause kept; other IOExceptions
      // propagate unchanged.
      throw new OperationFailedException(e.getMessage(), e);
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  /**
   * Write errors are raised as OperationFailedException, and the source stream is closed in every case.
   */
  private void copyFile(Connection conn, String srcAbsPath, String destAbsPath) throws IOException
  {
    // Reads the source blob as a stream and writes it as a new resource. A false result is thrown
    // as OperationFailedException and is then caught by the catch below and rewrapped with the
    // destination path. The stream is closed on both the failure and the normal path.
    InputStream content = XDBUtil.getBlobContent(conn, srcAbsPath);
    try 
    {
      if (!XDBUtil.createResource(conn, destAbsPath, content))
      {
        throw new OperationFailedException(destAbsPath);
      }
    }
    catch (Exception e)
    {
      IOUtil.closeInputStream(content);
      throw new OperationFailedException(destAbsPath, e);
    }
    finally
    {
      IOUtil.closeInputStream(content);
    }
  }

  /**
   * Recursively copies every object under srcRealPath into destAbsPath. Folders are recreated and
   * descended into, passing the same newName and resourceType down, and files are copied with one
   * of three naming rules. A null listing copies nothing.
   */
  private void copyDir(Connection conn,
                       String srcRealPath,
                       String destAbsPath,
                       String newName,
                       short resourceType) throws IOException
  {
    LOBResource[] files = XDBUtil.getAllObjectsUnderPath(conn, srcRealPath);
    boolean isReport = ResourceTypes.isReportItem(resourceType);
    boolean isTemplate = ResourceTypes.isLayoutTemplate(resourceType);
    if (files != null)
    {
      int len = files.length;
      for (int i = 0; i < len; i ++)
      {
        String fileName = files[i].getAbsolutePath();
        // Only the last segment of the absolute path is kept, e.g. "/A/Inv/Inv.xdo" gives
        // "Inv.xdo".
        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        String newPath = destAbsPath + "/" + fileName;
        if (files[i].isFolder())
        {
          XDBUtil.createFolder(conn, newPath);
          copyDir(conn,
                  files[i].getRealPath(),
                  newPath,
                  newName,
                  resourceType);
        } 
        else 
        {
          // Only files whose type equals the container's item type are renamed; String.replace
          // swaps every occurrence of their base name for newName, so "Old.xdo" with newName "New"
          // becomes "New.xdo".
          if (isReport && resourceType == files[i].getResourceType())
          {
            newPath = destAbsPath + "/" + fileName.replace(ResourceServiceUtil.getNameFromPath(fileName), newName);
            copyFile(conn, files[i].getRealPath(), newPath);
          }
          else if (isTemplate){
            // For templates every file is renamed by replacing the name derived from the source
            // folder path; e.g. if that name is Inv and newName is Bill, "Inv_fr.rtf" becomes
            // "Bill_fr.rtf".
            newPath = destAbsPath + "/" + fileName.replace(ResourceServiceUtil.getNameFromPath(srcRealPath), newName);
            copyFile(conn, files[i].getRealPath(), newPath);
          }
          else
          {
            // Files of other types inside a report item keep their names unchanged.
            copyFile(conn, files[i].getRealPath(), newPath);
          }
        }
      }
    }
  }
  /**
   * This is a convenient method to delete a report together with
   * the folder that contains it.
   * @param reportAbsPath the absolute path of the report to be deleted.
   * @exception IOException if something goes wrong during the operation.
   */
  public void deleteReport(String reportAbsPath) 
          throws IOException, SecurityException
  {
    // A null result from validation means there is nothing to delete, and the call ends quietly.
    reportAbsPath = 
      CatalogResourceProviderUtil.deleteReportValidation(reportAbsPath);
    if (reportAbsPath == null)
    {
      return;
    }
    _deleteReport(reportAbsPath);
  }

  /**
   * Deletes the whole folder that contains the item, not just the file: "/A/R/R.xdo" removes
   * reportFolder + "/A/R". A missing item is a quiet no-op, and any failure becomes
   * OperationFailedException naming the item path.
   */
  void _deleteReport(String reportAbsPath) 
                  throws IOException, SecurityException
  {
    Connection conn = null;
    try
    {
       conn = getConnection();
       String realPath = getRealPath(reportAbsPath);
       if (!(objectExists(conn, realPath)))
          return;
       // Cutting at the last "/" gives the container; it is empty only when the real path has no
       // prefix before the file, in which case nothing is deleted.
       String reportDirPath = realPath.substring(0, realPath.lastIndexOf("/"));
       if (reportDirPath.length() > 0)
       {
         XDBUtil.deleteResource(conn, reportDirPath); 
       }
    }
    catch (Exception e)
    {
       Logger.log(e, Logger.EXCEPTION);
       throw new OperationFailedException(reportAbsPath);
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  /**
   * Delete a resource pointed by the absolute path. Nothing happens
   * if the resource does not exist.
   * @param absPath The absolute path
   * @exception IOException if the path is the root folder or the
   * operation fails.
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public void deleteResource(String absPath) 
          throws IOException, SecurityException
  {
    // Null and blank paths are ignored quietly rather than reported.
    if (absPath == null)
    {
       return;
    }
    absPath = absPath.trim();
    if (absPath.length() == 0)
    {
       return;
    }
    // The root folder is never deleted; asking for "/" is reported as a failed operation.
    if (absPath.length() == 0 || absPath.equals("/"))
    {
      throw new OperationFailedException(absPath);
    }

    if (!(ResourceServiceUtil.securityCheck(absPath)))
    {
      throw new SecurityException("Security violation: " + absPath);
    }

    Connection conn = null;
    try
    {
      conn = getConnection();
      String path = getRealPath(absPath);

      // A missing resource is not treated as an error.
      if (!(XDBUtil.resourceExists(conn, path)))
      {
        // simply return;
        return;
      }
      else
      {
        // A false result from XDBUtil is only logged; the caller gets no exception.
        if (!(XDBUtil.deleteResource(conn, path)))
        {
          Logger.log("Failed to create resource: " + absPath, 
                     Logger.ERROR); 
        }
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      throw new OperationFailedException(absPath);
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

   /**
   *
   * @param reportAbsPath the absolute path of the report.
   * @param templateName the template name (e.g. sampleRtf.rtf)
   * @return a layout template or null if not found
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public Resource getLayoutTemplate(String reportAbsPath, 
                                    String templateName) 
                                    throws SecurityException
  { 
    // The template is looked up as a sibling of the report file, and only when the report path
    // carries the extension registered for type 2. For example "/A/R/R" plus that extension, with
    // "t.rtf", is fetched as "/A/R/t.rtf". getResource applies the permission check.
    if (reportAbsPath == null || templateName == null)
    {
      return null;
    }
    reportAbsPath = reportAbsPath.trim();
    if (reportAbsPath.length() == 0)
    {
      return null;
    }
    templateName = templateName.trim();
    if (templateName.length() == 0)
    {
      return null;
    }
    String path = reportAbsPath;
    if (reportAbsPath.endsWith(ResourceTypes.getExtension(
                               (short) 2)))
    {
      int index = reportAbsPath.lastIndexOf("/");
      path = reportAbsPath.substring(0, index);
      String templateAbsPath = path + "/" + templateName;
      return getResource(templateAbsPath);
    }
    else
    {
      // Paths without the expected extension are logged at level 6 and yield null.
      Logger.log(reportAbsPath, 6);
      return null;
    }
  }

  /**
   *
   * @param reportAbsPath the absolute path of the report.
   * @param templateName the template name (e.g. sampleRtf.rtf)
   * @param locale locale
   * @return the layout template, optionally followed by its XLIFF
   * translation, or null if not found
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public Resource[] getLayoutTemplate(String reportAbsPath, 
                                      String templateName, 
                                      Locale locale)
                                      throws SecurityException
  {
    // Null or blank arguments return null; with no locale the result is the two-argument lookup
    // wrapped in a one-element array, or null.
    if (reportAbsPath == null || templateName == null)
    {
      return null;
    }
    reportAbsPath = reportAbsPath.trim();
    if (reportAbsPath.length() == 0)
    {
      return null;
    }
    templateName = templateName.trim();
    if (templateName.length() == 0)
    {
      return null;
    }
    if (locale == null)
    {
      Resource r = getLayoutTemplate(reportAbsPath, templateName);
      return r == null ? null : new Resource[]{r};
    }

    String path = reportAbsPath;
    // The root is chosen here because XDBUtil receives real paths, while the comparisons below use
    // catalog paths.
    String rootPath = reportAbsPath.startsWith("/~") ?
                      GlobalContext.getHomeFolder() : getReportFolder();
    String localizedAbsPath = null;
    String languageAbsPath = null;
    String defaultAbsPath = null;
    int index = -1;
    String suffix = "";
    String prefix = "";
    StringBuffer sb = new StringBuffer(150);

    if (reportAbsPath.endsWith(ResourceTypes.getExtension(
                                (short) 2)))
    {
      index = reportAbsPath.lastIndexOf("/");
      path = reportAbsPath.substring(0, index);

      if (locale != null)
      {

        // The template name is split at its last dot; index > 0 makes a name with a leading dot
        // count as having no extension. Example: "inv.rtf" with locale fr_FR under "/A/R" gives
        // "/A/R/inv_fr_FR.rtf", "/A/R/inv_fr.rtf" and "/A/R/inv.rtf".
        index = templateName.lastIndexOf(".");
        prefix = index > 0 ? templateName.substring(0, index) : templateName;
        suffix = index > 0 ? templateName.substring(index) : "";

        sb.append(path).append("/").append(prefix).append("_");
        localizedAbsPath = sb + locale.toString() + suffix;
        languageAbsPath = sb + locale.getLanguage() + suffix;
        defaultAbsPath = path + "/" + templateName;
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        // Permission is checked only against the default template path; the localized variants
        // share its folder.
        if (!(ResourceServiceUtil.checkPathPermission(user, defaultAbsPath)))
        {
          throw new SecurityException("Security violation: " + defaultAbsPath);
        }
        
      }
      else
      {
        localizedAbsPath = path + "/" + templateName;
        languageAbsPath = localizedAbsPath;
        defaultAbsPath = localizedAbsPath;
      }
     
      Connection conn = null;
      try
      {
        conn = getConnection();
        // XDBUtil receives the three candidates as real paths; an empty or null result, or a null
        // first element, means nothing was found.
        XDBBlobResource[] templates = XDBUtil.getLayoutTemplate(conn, 
                                         rootPath + localizedAbsPath,
                                         rootPath + languageAbsPath,
                                         rootPath + defaultAbsPath);
        if (templates == null || templates.length <= 0 || (templates[0] == null)){
          return null;
        }
        // An exact locale match wins outright and is returned without any translation.
        if (templates[0].getAbsolutePath().equals(localizedAbsPath)){
          templates[0].setDataSource(m_dataSource);
          return new Resource[]{templates[0]};
        }
          
        // sb still holds the path and prefix with a trailing "_", e.g. "/A/R/inv_", so the XLIFF
        // candidates become "/A/R/inv_fr_FR.xlf" and "/A/R/inv_fr.xlf".
        String localizedXliffPath = sb + locale.toString() + ".xlf";
        String languageXliffPath = sb + locale.getLanguage() + ".xlf";
        XDBBlobResource[] xliffs = 
           XDBUtil.getLayoutTemplateXLIFF(conn, 
                        rootPath + localizedXliffPath, rootPath + languageXliffPath);
        if (xliffs != null && xliffs.length > 0){
          // A full-locale XLIFF takes priority. It is paired with the only template returned, or
          // with the second one when XDBUtil returned more than one.
          if (xliffs[0].getAbsolutePath().equals(localizedXliffPath)){
            xliffs[0].setDataSource(m_dataSource);
            if (templates.length == 1){
              templates[0].setDataSource(m_dataSource);
              return new Resource[]{templates[0], xliffs[0]};
            }
            else{
              templates[1].setDataSource(m_dataSource);
              return new Resource[]{templates[1], xliffs[0]};
            }
          }
          else if (templates[0].getAbsolutePath().equals(languageAbsPath)){
            templates[0].setDataSource(m_dataSource);
            return new Resource[]{templates[0]};
          }
          else if (xliffs[0].getAbsolutePath().equals(languageXliffPath)){
            templates[0].setDataSource(m_dataSource);
            xliffs[0].setDataSource(m_dataSource);
            return new Resource[]{templates[0], xliffs[0]};
          }
          else 
          {
            templates[0].setDataSource(m_dataSource);
            return new Resource[]{templates[0]};
          }
        }
        // Without any XLIFF the first template found is returned alone.
        templates[0].setDataSource(m_dataSource);
        return new Resource[]{templates[0]};
      }
      catch (Exception e)
      {
        // Errors are logged and the method falls through to return null.
        Logger.log(e, Logger.EXCEPTION);
      }
      finally
      {
       if (m_dataSource != null)
       {
         m_dataSource.releaseConnection(conn);
       }
      }
    }
    else
    {
      Logger.log(reportAbsPath, 6);
    }
    return null;
  }

  /**
   *
   * @param reportAbsPath the absolute path of existing report
   * @param locale locale
   * @return a report XLIFF translation
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public Resource getReportXLIFF(String reportAbsPath, Locale locale)
  {
    // The resource file name is the report's own name plus the extension registered for type 4,
    // resolved for the locale by the three-argument getResource.
    return getResource(reportAbsPath, (short) 4, locale);
  }

  /**
   *
   * @param reportAbsPath the absolute path of existing report
   * @return the configuration file for this report or
   * null if not found
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public Resource getReportConfigFile(String reportAbsPath)
  {
    if (reportAbsPath == null)
    {
      return null;
    }
    reportAbsPath = reportAbsPath.trim();
    if (reportAbsPath.length() == 0)
      return null;
    // Only ".xdo" paths have a config file; other paths are logged and give null.
    if (!(reportAbsPath.endsWith(".xdo")))
    {
      Logger.log(reportAbsPath, 6);
      return null;
    }
    int index = reportAbsPath.lastIndexOf("/");
    // The config file sits beside the report: "/A/R/R.xdo" gives "/A/R/xdo.cfg".
    String xdocfgAbsPath=reportAbsPath.substring(0, index+1) + 
                            "xdo.cfg"; 
    Connection conn = null;
    try
    {
       conn = getConnection();
       String path = getRealPath(xdocfgAbsPath);
       XDBBlobResource res = XDBUtil.getBlobResource(conn, path);
       if (res != null)
       { 
         res.setDataSource(m_dataSource);
       }
       return res;
    }
    catch (Exception e)
    {
       Logger.log(e, Logger.EXCEPTION);
       return null;
    }
    finally
    {
       if (m_dataSource != null)
       {
         m_dataSource.releaseConnection(conn);
       }
    }
  }

  /**
   * Get all folder paths under the report folder that the current
   * user may access.
   * @return all folders in the repository for the security context.
   */
  public String[] getAllFolderPathes()
  {
    // Null report folder gives an empty array; a blank one is searched from the repository root
    // "/".
    String rootPath = getReportFolder();
    if (rootPath == null)
    {
      return new String[0];
    }
    rootPath = rootPath.trim();
    if (rootPath.length() == 0)
    {
      rootPath = "/";
    }
    Connection conn = null;
    try
    { 
      conn = getConnection();
      Resource[] resources = XDBUtil.getDescedentFoldersUnderPath(conn, rootPath);
      SecurityHandler sm = SecurityHandler.getHandler();
      XDOPrincipal user = (XDOPrincipal)(GlobalUser.get());
      ArrayList<String> folders = new ArrayList<String>(resources.length);
      // Only folders the user may access are kept, and they are then sorted lexicographically by
      // absolute path.
      for (int i=0; i<resources.length; i++)
      {
         if (sm.checkPathPermission(user, resources[i].getAbsolutePath()))
         {
           folders.add(resources[i].getAbsolutePath());
         }
      }
      String[] folderNames = folders.toArray(new String[0]);
      Arrays.sort(folderNames);
      return folderNames;
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return new String[0];
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  /**
   * Get all the resources of a report includes data, configuration,
   * XLIFF translations, layout template files.
   * @param reportAbsPath report absolute path
   * @return all resources of a report, returns an empty array if
   * no data found.
   */
  public Resource[] getAllReportResources(String reportAbsPath, Option...options) 
  {
    return getAllReportItemResources(reportAbsPath, (short) 2);
  }

  /**
   * Lists the files of the item container that holds absPath, using the metadata suffix for the
   * given type. The path must be exactly parent + "/" + name + extension, so "/A/R/R.xdo" passes,
   * with ".xdo" standing for whichever extension the type maps to. A permission failure throws
   * SecurityException before any connection is taken; a missing container or a repository error
   * gives an empty array.
   */
  Resource[] getAllReportItemResources(String absPath, short type) 
  {
    if (absPath == null)
    {
      return new Resource[0];
    }
    absPath = absPath.trim();
    if (absPath.length() == 0)
    {
      return new Resource[0];
    }

    SecurityHandler sm = SecurityHandler.getHandler();
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    if (!(sm.checkPathPermission(user, absPath)))
    {
      throw new SecurityException(absPath);
    }

    String path = null;
    String name = ResourceServiceUtil.getNameFromPath(absPath);
    String parentPath = ResourceServiceUtil.getParentPath(absPath);
    String extension = ResourceTypes.getExtension(type);
    if (!(absPath.endsWith(extension))
             || !(absPath.equals(parentPath + "/" + name + extension)))
    {
      Logger.log(absPath, 6);
      return new Resource[0];
    }

    path = absPath.substring(0, absPath.lastIndexOf("/"));
    // The real path of the container folder, e.g. "/A/R/R.xdo" gives reportFolder + "/A/R".
    path = getRealPath(path);

    Connection conn = null;
    try
    {
      conn = getConnection();
      if (XDBUtil.resourceExists(conn, path))
      {
        String metaDataSuffix = ResourceServiceUtil.getMetaDataSuffix(type);
        LOBResource[] resources = XDBUtil.getNoContainerResourcesInFolder(
                                          conn, path, metaDataSuffix);
         int len = resources.length;
         for (int i=0; i<len; i++)
         {
           // Each resource gets this provider's DataSource so its content can be streamed after
           // the connection is released.
           resources[i].setDataSource(m_dataSource);
         }
         return resources;
      }
    }
    catch (Exception e)
    {
       Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return new Resource[0];
  }

  /**
   * Get at most <code>num</code> descendant reports.
   * @param absPath the absolute path of the resource.
   * @param num the number of descendants to be returned.
   * @return at most <code>num</code> descendant reports.
   */
  public Resource[] getDescendantReports(String absPath, int num) 
  {
     return getDescendantReportItems(absPath, num, new short[]{2});
  }

  /**
   * Searches the whole subtree for items of the given types, keeps the first num results, and only
   * then filters them by path permission. Example: 10 matches, num 3, one of those three denied
   * gives 2 results. A num of zero or less returns an empty array without touching the repository.
   */
  Resource[] getDescendantReportItems(String absPath, int num, short[] types) 
  {
    if (absPath == null)
    {
      return new Resource[0];
    }
    absPath = absPath.trim();
    if (absPath.length() == 0)
    {
      return new Resource[0];
    }

    if (num <= 0)
    {
       return new Resource[0];
    }    

    Connection conn = null;
    try
    {
      conn = getConnection();
      String path = getRealPath(absPath);
      LOBResource[] resources = searchFromDB(conn, path, types, 
                                  ".*", 
                                  ".*[.].*",
                                  Integer.MAX_VALUE);
      SecurityHandler sm = SecurityHandler.getHandler();
      XDOPrincipal user = (XDOPrincipal)(GlobalUser.get());
      int len = resources.length > num ? num : resources.length;
      ArrayList<LOBResource> list = new ArrayList<LOBResource>(len);
      for (int i=0; i<len; i++)
      {
        if (sm.checkPathPermission(user, resources[i].getAbsolutePath()))
        {
          resources[i].setDataSource(m_dataSource);
          list.add(resources[i]);
        }
        // TO DO: what about get more than one page from the query 
        // because some resources do not have permission?
      }
      return list.toArray(new Resource[list.size()]);
    }
    catch (Exception e)
    {
       Logger.log(e, Logger.EXCEPTION);
       return new Resource[0];
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  LOBResource[] searchFromDB(Connection conn, String path, short[] types, 
                             String keyword, String namePattern, int maxValue)
  {
    return XDBUtil.search(conn, path, types, ".*", 
                                     ".*[.].*", 
                                     Integer.MAX_VALUE);
  }

  /**
   * Forwards the keywords, depth, case flag and types unchanged to XDBUtil.search.
   */
  LOBResource[] searchFromDB(Connection conn, String folderPath, short[] types,
                             String[] keywords, int level, boolean caseSensitive)
  {
    return XDBUtil.search(conn, folderPath, types, keywords, level, caseSensitive);
  }

  /**
   * Get an icon resource.
   * @param iconAbsPath the absolute path of the icon.
   * @return an icon resource.
   */
  public Resource getIcon(String iconAbsPath) 
  {
    // The validation helper returns null for paths it rejects, and those get a null icon without a
    // lookup.
    iconAbsPath = CatalogResourceProviderUtil.getIconValidation(iconAbsPath);
    if (iconAbsPath == null)
    {
      return null;
    }

    Connection conn = null;
    try
    {
      conn = getConnection();
      String iconPath = getRealPath(iconAbsPath);
      XDBBlobResource res = XDBUtil.getBlobResource(conn, iconPath);
      if (res != null)
      {
        res.setDataSource(m_dataSource);
      }
      return res;
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  /**
   * Returns the first resource of the given type whose file name starts with name, so "Sales" also
   * matches "SalesOld"; a null array gives null.
   */
  static LOBResource lookFor(LOBResource[] resources, String name, short type)
  {
    assert name != null;
    if (resources != null)
    {
      for (LOBResource resource: resources)
      {
         if (resource.getResourceType() == type &&
                  resource.getFileName().startsWith(name))
         {
           return resource;
         }
      }
    }
    return null;
  }

  /**
   * Exact real-path match; the array must not be null.
   */
  static LOBResource lookFor(LOBResource[] resources, String realPath)
  {
    assert resources != null;
    assert realPath != null;
    for (LOBResource res: resources)
    {
      if (res.getRealPath().equals(realPath))
      {
        return res;
      }
    }
    return null;
  }

  /**
   * Example: "/~u1/x" gives homeFolder + "/~u1/x" and "/A/x" gives reportFolder + "/A/x"; the
   * catalog path is appended unchanged after the root.
   */
  String getRealPath(String absPath)
  {
    assert absPath != null;
    assert absPath.length() > 0;
    return (absPath.startsWith("/~") ? GlobalContext.getHomeFolder() 
                                   : getReportFolder()) + absPath;
  }

  public Resource getResource(String absPath, Option...options)
  {
    if (absPath == null || (absPath = absPath.trim()).length() == 0)
    {
       return null;
    }

    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    // The permission failure is thrown before the try block, so it reaches the caller instead of
    // being logged.
    if (!(ResourceServiceUtil.checkPathPermission(user, absPath)))
    {
      throw new SecurityException("Security violation: " + absPath);
    }

    Connection conn = null;
    try
    {
      conn = getConnection();
      String realPath = getRealPath(absPath);
      return _getResource(conn, realPath);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  /**
   * Resolves a real path to a resource. For types other than 50 and 51 it first tries a blob at
   * that exact path. Failing that, it lists the parent's children of the same type or type 23 and
   * takes the first XdbMetaBlobResource. That resource's metadata stream, when present, is parsed
   * and applied through postProcess.
   */
  LOBResource _getResource(Connection conn, String realPath) throws IOException
  {

    String extension = ResourceServiceUtil.getExtension(realPath);
    short type = ResourceTypes.getType(extension);
    LOBResource res = null;

    if (type != 50 && type != 51)
    {
      res = XDBUtil.getBlobResource(conn, realPath);
      if (res != null)
      {
        res.setDataSource(m_dataSource);
      }
    }

    if (res == null)
    {
      String parentRealPath = ResourceServiceUtil.getParentPath(realPath);
      LOBResource[] resources = XDBUtil.getChildren(conn, parentRealPath, 
                      new short[] {type, 23});
      if (resources != null)
      {
         for (int i=0; i<resources.length; i++)
         {
            if (resources[i] instanceof XdbMetaBlobResource)
            {
               res = resources[i];
               res.setDataSource(m_dataSource);
               XdbMetaBlobResource metaRes = (XdbMetaBlobResource)res;
               InputStream metaInStream = metaRes.getMetaInputStream();
               if (metaInStream != null)
               {
                  Map<PropertyKey, String> properties = 
                          ResourceServiceUtil.loadProperties(metaInStream);
                  postProcess(res, properties);
               }
               // Only the first metadata-backed resource is used, even when several match.
               break;
            }
         }
      }
    }
    return res;
  }

  public Resource[] getChildren(String folderAbsPath, short[] types)
                                throws SecurityException
  {
    return getChildren(folderAbsPath, types, Integer.MAX_VALUE);
  }

  public Resource[] getChildren(String folderAbsPath, 
                                short[] types, 
                                int num,
                                Option...options)
                                throws SecurityException
  {
    // A null folder gives an empty array, while a blank one is treated as the top level and
    // returns the start folders.
    if (folderAbsPath == null)
    {
       return new Resource[0];
    }
    if ((folderAbsPath = folderAbsPath.trim()).length() == 0)
    {
      return getStartFolders();
    }
    return _getChildren(folderAbsPath, types, num);
  }

  void releaseConnection(Connection conn)
  {
    if (m_dataSource != null && conn != null)
    {
      m_dataSource.releaseConnection(conn);
    }
  }

  /**
   * Never returns null: a missing DataSource or a null connection becomes IOException, so callers
   * can use the result directly.
   */
  Connection getConnection()
    throws DataException, IOException
  {
    Connection conn = null;
    if (m_dataSource != null)
    {
      conn = m_dataSource.getConnection();
    }

    if (conn == null)
    {
      throw new IOException(
                    "Can not establish database connection: " +
                    "unable to connect to XDB repository"); 
    }
    return conn;
  }

  /**
   * Lists a folder's children of the requested types. It skips "user~" entries, keeps only those
   * the user may see, attaches metadata from each one's metadata stream, and stops after num
   * accepted entries. Any failure gives an empty array.
   */
  private Resource[] _getChildren(String folderAbsPath, 
                                  short[] types, 
                                  int num)
  {
    assert folderAbsPath != null;
    assert folderAbsPath.length() > 0;

    Connection conn = null;
    try
    {
      conn = getConnection();
      String path = getRealPath(folderAbsPath);
      Map<String, Short> typeMap = ResourceServiceUtil.getTypeMap(types);

      // The type map's values are copied into a primitive array, in the map's iteration order, for
      // XDBUtil.
      Collection<Short> values = typeMap.values();  
      short[] resourceTypes = new short[values.size()];
      int j = 0;
      for (Iterator<Short> iter = values.iterator(); iter.hasNext(); j++)
      {
        resourceTypes[j] = iter.next().shortValue();
      }
 
      LOBResource[] resources = getChildrenFromDB(conn, path, resourceTypes);
      List<LOBResource> list = new ArrayList<LOBResource>(resources.length);
      int counter = 0;
      int resourceLen = resources.length;
      SecurityHandler sm = SecurityHandler.getHandler(); 
      XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
      // Skipped and denied entries do not count toward num, so up to num visible entries are
      // returned.
      for (int i=0; i<resourceLen && counter < num; i++)
      {
        LOBResource res = resources[i];
        if (res.getFileName().startsWith("user~"))
        {
          continue; // skip artifacts in all users folders. 
        }
        // Folders are checked with the folder permission and files with the path permission.
        if ((res.isFolder() && sm.checkFolderPermission(user, res.getAbsolutePath())) ||
            (!res.isFolder() && sm.checkPathPermission(user, res.getAbsolutePath())))
        {
          InputStream metaInStream = null;
          if (res instanceof XdbMetaBlobResource)
          {
            XdbMetaBlobResource metaRes = (XdbMetaBlobResource)res;
            metaRes.setDataSource(m_dataSource);
            metaInStream = metaRes.getMetaInputStream();
          }
          // Resources without a metadata stream still go through postProcess with an empty map, so
          // each one gets a metadata object.
          Map<PropertyKey, String> properties = 
                      (metaInStream != null) ?
                      ResourceServiceUtil.loadProperties(metaInStream) : 
                      Collections.EMPTY_MAP;
          postProcess(res, properties);
          list.add(res);
          counter ++;
        }
      }
      return list.toArray(new LOBResource[list.size()]);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return new Resource[0];
    }
    finally
    {
      m_dataSource.releaseConnection(conn);
    }
  }

  LOBResource[] getChildrenFromDB(Connection conn, String folderPath, short[] resourceTypes)
  {
    return XDBUtil.getChildren(conn, folderPath, resourceTypes);
  }

  /**
   * Copies every property into a new MetadataImpl and sets the display name from DisplayName, or
   * from BaseName when that is empty. The metadata object is attached even when properties is
   * null.
   */
  private void postProcess(LOBResource resource, Map<PropertyKey, String> properties)
          throws IOException
  {
    assert resource != null;
    resource.setDataSource(m_dataSource);

    MetadataImpl metadata = new MetadataImpl();
    if (properties != null)
    { 
      Set<Map.Entry<PropertyKey, String>> entries = properties.entrySet();
      for (Map.Entry<PropertyKey, String> entry: entries)
      {
        metadata.setProperty(entry.getKey(), entry.getValue());
      }
      
      String displayName = properties.get(PropertyKey.DisplayName.getKey());
      if (displayName == null || displayName.length() == 0)
      {
        displayName = properties.get(PropertyKey.BaseName.getKey());
      }
      if (displayName != null && displayName.length() > 0)
        resource.setDisplayName(displayName);
    }
    resource.setMetadata(metadata); 
  }

  /**
   * Get start folders in the repository for the security context.
   * @return start folders recognized by the security context
   */
  public Resource[] getStartFolders()
  {
    String sharedFolderName = "Shared Folders";
    String myFolderName = "My Folders";

    // Guests see only the shared report folder. Other users see it only with folder permission on
    // "/", and they also get their home folder, which is created on first use. The result holds up
    // to two entries, and is empty when neither is available or an error occurs.
    XDOPrincipal user = (XDOPrincipal)(GlobalUser.get());
    Connection conn = null;
    try
    {
      conn = getConnection();
      if (user.hasRole("XMLP_GUEST")) 
      {
        Resource[] folders = new Resource[1];
        XDBBlobResource shared = 
                 XDBUtil.getBlobResource(conn, getReportFolder());
        shared.setDisplayName(sharedFolderName);
        shared.setDataSource(m_dataSource);
        folders[0] = shared;
        return folders;
      }
      else
      {   
        XDBBlobResource shared = null;
        if (ResourceServiceUtil.checkFolderPermission(user, "/"))
        {
          shared = XDBUtil.getBlobResource(conn, getReportFolder());
          shared.setDisplayName(sharedFolderName);
          shared.setDataSource(m_dataSource);
        }

        // Example: user u1 gets homeFolder + "/~u1".
        String homeFolderPath = GlobalContext.getHomeFolder() + "/~" + user.getName();
        if (!XDBUtil.resourceExists(conn, homeFolderPath))
        {
          XDBUtil.createFolders(conn, homeFolderPath);
        }
        XDBBlobResource homeFolder = XDBUtil.getBlobResource(conn, homeFolderPath);
        if (homeFolder == null)
        {
          Logger.log("XMLP Server is unable to create folder : null", Logger.ERROR);
        }
        else
        {
          homeFolder.setDisplayName(myFolderName); 
          homeFolder.setDataSource(m_dataSource);
        }

        if (shared != null && homeFolder != null)
        {
          return new Resource[]{shared, homeFolder};
        }
        else if (shared != null)
        {
          return new Resource[]{shared};
        }
        else if (homeFolder != null)
        {
          return new Resource[]{homeFolder};
        }
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally 
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return new Resource[0];
  }

  /**
   * Get the home folders of all users except the current admin.
   */
  public Resource[] getUserHomeFolders()
  {
    // Only XMLP_ADMIN may list user homes; any other caller gets SecurityException with an empty
    // message.
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    if (user.hasRole("XMLP_ADMIN"))
    {
      Connection conn = null; 
      try
      {
        conn = getConnection();
        String path = GlobalContext.getHomeFolder();
        LOBResource[] resources = XDBUtil.getFoldersInFolder(conn, path);
        ArrayList<Resource> allowed = new ArrayList<Resource>(resources.length);
        for (int i=0; i<resources.length; i++)
        {
          // The caller's own "~name" folder is left out, and a leading "~" is dropped from the
          // display names kept, so "~u1" shows as "u1".
          if (!(resources[i].getFileName().equals("~" + user.getName())))
          {
            allowed.add(resources[i]);
            String displayName = resources[i].getDisplayName();
            if (displayName.startsWith("~"))
            {
              resources[i].setDisplayName(
                displayName.substring("~".length()));
            }
          }
        }
        return allowed.toArray(new Resource[0]);
      }
      catch (Exception e)
      {
        Logger.log(e, Logger.EXCEPTION);
        return new Resource[0];
      }
      finally
      {
        if (m_dataSource != null)
        {
          m_dataSource.releaseConnection(conn);
        }
      }
    }
    else
    {
      throw new SecurityException("");
    }
  }

  public boolean resourceExists(String absPath)
  {
    return resourceExists(absPath, ExistOption.Object);
  }

  public boolean resourceExists(String absPath, ExistOption option)
  {
    // Null and blank paths return false; a null option is a programming error and throws.
    if (absPath == null || (absPath = absPath.trim()).length() == 0)
      return false;
    if (option == null)
      throw new NullPointerException("ExistOption is null");
    // A trailing slash is dropped except on the root, so "/A/B/" is checked as "/A/B".
    if (absPath.endsWith("/") && absPath.length() > 1)
    {
      absPath = absPath.substring(0, absPath.length() - 1);
    }
    String realPath = getRealPath(absPath);
    Connection conn = null;
    try
    {
       conn = getConnection();
       // Object also accepts container matches through objectExists, while Resource needs an exact
       // file or folder; errors give false.
       if (option == ExistOption.Object)
       {
          return objectExists(conn, realPath);
       }
       else if (option == ExistOption.Resource)
       {
          return fileExists(conn, realPath);
       }
       else
       {
          Logger.log("Unknown exist option: " + option.name(), 6);
       }
    }
    catch (Exception e)
    {
       Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
       if (m_dataSource != null)
       {
         m_dataSource.releaseConnection(conn);
       }
    }
    return false;
  }

  /**
   * Returns true for an exact path, and otherwise when the parent folder holds a type-23 container
   * entry matching the last segment. The name match is case-sensitive.
   */
  private boolean objectExists(Connection conn, String realPath)
  {
    boolean exists = fileExists(conn, realPath);
    if (!exists)
    {
      // try something like /Reports/Foo/bar (that is, not the container path (bar.meta)
      // but the report path, which is /Reports/Foo/bar/bar.xdo)
      String parentRealPath = ResourceServiceUtil.getParentPath(realPath);
      String name = ResourceServiceUtil.getNameFromPath(realPath);

      LOBResource[] resources = XDBUtil.searchResourceInContainer(conn, parentRealPath,
                                            new short[]{23}, new String[]{name},
                                            true);
      exists = resources != null && resources.length > 0;
    }
    return exists;
  }

  private boolean fileExists(Connection conn, String realPath)
  {
    return XDBUtil.resourceExists(conn, realPath);
  }
 
  /**
   * Rename an existing folder pointed by a folder path.
   * @param folderAbsPath existing folder path
   * @param newFolderName new folder name or folder path
   * @return renamed folder path
   */
  public String renameFolder(String folderAbsPath, String newFolderName)
        throws IOException, SecurityException
  {
    // Null inputs return null; a blank path or "/" is refused, so the root cannot be renamed.
    if (folderAbsPath == null || newFolderName == null)
    {
      return null;
    }
    newFolderName = newFolderName.trim();
    if (newFolderName.length() == 0)
    {
      return null;
    }
    folderAbsPath = folderAbsPath.trim();
    if (folderAbsPath.length() == 0 || folderAbsPath.equals("/"))
    {
      throw new SecurityException(folderAbsPath);
    }
     
    // Permission is checked on the parent folder: "/A/B" gives "/A", and "/B" gives "" which
    // becomes "/".
    String parentFolder = folderAbsPath.substring(0, folderAbsPath.lastIndexOf("/"));
    if (parentFolder.length() == 0)
    {
       parentFolder = "/";
    }
    SecurityHandler sm = SecurityHandler.getHandler();
    XDOPrincipal user = (XDOPrincipal)(GlobalUser.get());
    if (!(user.hasRole("XMLP_DEVELOPER"))
        || !(sm.checkPathPermission(user, parentFolder)))
    {
      throw new SecurityException(folderAbsPath);
    }
    Connection conn = null;
    try
    {
       conn = getConnection();
       String rootPath = folderAbsPath.startsWith("/~") ? 
                               GlobalContext.getHomeFolder() : getReportFolder();
       String path = rootPath + folderAbsPath;

       // XDBUtil returns the new real path, or null; removing the root prefix turns it back into a
       // catalog path, e.g. "/rf/A/C" with root "/rf" gives "/A/C". A DataException returns the
       // original path unchanged.
       String newPath = XDBUtil.updateResourceName(conn, path, newFolderName);
       newPath = newPath == null ? newPath 
                                 : newPath.substring(rootPath.length());
       return newPath;
    }
    catch (DataException e)
    {
       Logger.log(e, Logger.EXCEPTION);
       return folderAbsPath;
    }
    finally
    {
       if (m_dataSource != null)
       {
          m_dataSource.releaseConnection(conn);
       }
    }
  }


  /**
  * @param reportAbsPath the absolute path of the report.
  * @param newReportName new report name or report path 
  * @throws IOException if something goes wrong during the operation.
  */
  public void renameReport(String reportAbsPath, String newReportName) 
        throws IOException, SecurityException
  {
    renameReportItem(reportAbsPath, newReportName, (short) 2);
  }

  /**
   * Null or blank arguments do nothing; otherwise the security check runs before any rename.
   */
  private void renameReportItem(String absPath, String newName, short type)
                                       throws IOException
  {
    if (absPath == null || (absPath = absPath.trim()).length() == 0 ||
        newName == null || (newName = newName.trim()).length() == 0)
    {
      return;
    }

    if (!ResourceServiceUtil.securityCheck(absPath))
    {
      throw new SecurityException("Security violation: " + absPath);
    }
    _renameReportItem(absPath, newName, type);
  }

  /**
   * Renames the container folder first, then the item file inside it. Example: "/A/Old/Old.xdo"
   * with "New" renames "/A/Old" to "/A/New", then renames "/A/New/Old.xdo" to "New" plus the
   * type's extension. A path whose only slash is the first character is left alone.
   */
  private void _renameReportItem(String absPath, String newName, short type)
                                 throws IOException
  {
    assert absPath != null;
    assert newName != null;

    int lastSlash = absPath.lastIndexOf("/");
    if (lastSlash > 0)
    {
       String dirPath = absPath.substring(0, lastSlash);
       String currentName = absPath.substring(lastSlash);
       String newFolderPath = renameFolder(dirPath, newName);
       // The file is renamed only when the folder rename returned a path ending with the new name.
       if (newFolderPath != null && newFolderPath.endsWith(newName))
       {
         Connection conn = null;
         try
         {
           conn = getConnection();
           String path = getRealPath(newFolderPath + currentName);
           XDBUtil.updateResourceName(conn, path, newName + ResourceTypes.getExtension(type));
         }
          catch (DataException e)
         {
           Logger.log(e, Logger.EXCEPTION);
           return;
         }
         finally
         {
           if (m_dataSource != null)
           {
              m_dataSource.releaseConnection(conn);
           }
         }
       }
    }
  }

  public SearchResult searchInPath(String keyword, String path,
         boolean caseSensitive, short[] types,
                 Map<SearchProperty, String> properties)
  {
    // Both path and keyword pass through the same validation; either null gives an empty result.
    path = CatalogResourceProviderUtil.searchInPathValidation(path);
    keyword = CatalogResourceProviderUtil.searchInPathValidation(keyword);
    if (path == null || keyword == null)  
    {
      return new SearchResultImpl(0, null);
    }

    String[] keywords = ResourceServiceUtil.getKeywords(keyword.trim(), caseSensitive);
    Resource[] res = _searchInPath(keywords, path, caseSensitive, types);
    if (res != null && res.length > 0)
    {
      return new SearchResultImpl(res.length, Arrays.asList(res));
    }
    return new SearchResultImpl(0, null);
  } 

  /**
   * Searches every start directory from getAgenda for resources matching the keywords. Results are
   * bucketed by how many keywords each name matches and returned most matches first. Folders are
   * included only when the requested types contain the folder extension for type 1. Any error
   * gives an empty array.
   */
  private Resource[] _searchInPath(String[] keywords,
                                   String path,
                                   boolean caseSensitive,
                                   short[] types)
  {
    assert keywords != null;
    assert keywords.length > 0;
    assert path != null;

    Map<String, Short> typeMap = ResourceServiceUtil.getTypeMap(types);
    SecurityHandler sm = SecurityHandler.getHandler();
    XDOPrincipal user = (XDOPrincipal)(GlobalUser.get());
    int counter = 0;
    HashMap<String, List<Resource>> map = new HashMap<String, List<Resource>>(5);
    Connection conn = null;

    try
    {
      conn = getConnection();
      path = path.trim();
      Vector<String>[] agenda = getAgenda(path, conn);
      // Slot 1 is filled only for an empty path, so the loop stops at the first null slot; each
      // start directory is searched once with unlimited depth.
      for (int k=0; k<agenda.length && agenda[k] != null; k++)
      {
        while (agenda[k].size() > 0)
        {
          String dir = agenda[k].remove(0);
          LOBResource[] resources = searchFromDB(conn, dir, types, 
                     keywords, Integer.MAX_VALUE, caseSensitive);
          List<Resource> r;
          int matchCount = 0;
          int len = resources.length;
          for (int i=0; i<len; i++)
          {
            if (Logger.isEnabled(Logger.STATEMENT))
            {
              Logger.log("Resource abs path: " + resources[i].getAbsolutePath() +
                         "; isFolder: " + resources[i].isFolder(), Logger.STATEMENT);
            }
            resources[i].setDataSource(m_dataSource);
            if (resources[i].isFolder()
                && sm.checkFolderPermission(user, resources[i].getAbsolutePath())
                && (matchCount = ResourceServiceUtil.match(resources[i].getFileName(),
                                                  keywords, caseSensitive)) > 0)
            {
              // The bucket is created even if the folder is then not added, which leaves an empty
              // bucket that the merge below skips.
              r = getResourceList(map, matchCount);

              if (typeMap.containsKey(ResourceTypes.getExtension((short) 1)))
              {
                r.add(resources[i]);
                counter += 1;
              }
            }
            else if (sm.checkPathPermission(user, resources[i].getAbsolutePath())
                && (matchCount = ResourceServiceUtil.match(resources[i].getFileName(),
                                                  keywords, caseSensitive)) > 0)
            {
              r = getResourceList(map, matchCount);

              r.add(resources[i]);
              counter += 1;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return new Resource[0];
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }

    // counter equals the total added across all buckets, so the array fills exactly.
    Resource[] result = new Resource[counter];
    int count = 0;
    Resource[] res;
    // Buckets are keyed by the match count as a decimal string; walking from keywords.length down
    // to 1 puts names matching both "sales" and "q1" ahead of those matching one.
    for (int i=keywords.length; i>0; i--)
    {
      List<Resource> r = map.get("" + i);
      if (r != null)
      {
        res = r.toArray(new Resource[r.size()]);
        int len = res.length;
        for (int j=0; j<len; j++)
        {
          result[count] = res[j];
          count++;
        }
      }
    }
    return result;
  }

  private List<Resource> getResourceList(HashMap<String, List<Resource>> map, int matchCount)
  {
    List<Resource> r = map.get("" + matchCount);
    if (r == null)
    {
      r = new ArrayList<Resource>(50);
      map.put("" + matchCount, r); 
    }
    return r;
  }

  /**
   * Returns the first file in the folder whose type is a report item. Otherwise it looks for a
   * file carrying the metadata suffix for type 3 and returns the file whose path is that one minus
   * the suffix. A folder with neither gives null.
   */
  Resource isReportItem(String realPath, Connection conn)
  { 
    LOBResource[] resources = XDBUtil.getNoContainerResourcesInFolder(conn, realPath);
    if (resources == null || resources.length == 0)
    {
      return null;
    }
    else
    {
      int len = resources.length;
      for (int i=0; i<len; i++)
      {
        if (ResourceTypes.isReportItem(resources[i].getResourceType()))
        {
          return resources[i];
        }
      }
      String metadataExtension = 
           ResourceServiceUtil.getMetaDataSuffix((short) 3);
      LOBResource metadata = null;
      int metadataCount = resources.length;
      for (int i=0; i<metadataCount; i++)
      {
        if (resources[i].getAbsolutePath().endsWith(metadataExtension))
        {
          metadata = resources[i];
          break;
        }
      }
      if (metadata != null)
      {
        String metaAbsPath = metadata.getAbsolutePath();
        // Stripping the suffix yields the path of the file that metadata belongs to.
        String templateAbsPath = metaAbsPath.substring(0,
             metaAbsPath.length() - metadataExtension.length());
        int templateCount = resources.length;
        for (int i=0; i<templateCount; i++)
        {
          if (templateAbsPath.equals(resources[i].getAbsolutePath()))
          {
            return resources[i];
          }
        }
      }
      return null;
    }
  }

  /**
   * Builds up to two lists of real start directories. An empty path gives the shared root plus the
   * user's own home. A path starting with "/~" or "/" gives one directory under the home or report
   * folder. "userhome" gives every other user's home folder for an admin. Anything else leaves
   * both slots null, so the search finds nothing.
   */
  private Vector<String>[] getAgenda(String path, Connection conn)
  {
    assert path != null;
    assert conn != null;
    XDOPrincipal user = (XDOPrincipal)(GlobalUser.get());
    Vector<String>[] agenda = new Vector[2];
    if (path.length() == 0)
    {
      agenda[0] = new Vector<String>(20);
      String sharedRootPath = getReportFolder();
      agenda[0].add(sharedRootPath);
      agenda[1] = new Vector<String>(20);
      String folder = GlobalContext.getHomeFolder() + "/~" + user.getName();
      agenda[1].add(folder);
    }
    else if (path.startsWith("/~"))
    {
      String startFile = GlobalContext.getHomeFolder() + path;
      agenda[0] = new Vector<String>(20);
      agenda[0].addElement(startFile);
    }
    else if (path.startsWith("/"))
    {
      String startFile = getReportFolder() + path;
      agenda[0] = new Vector<String>();
      agenda[0].addElement(startFile);
    }
    else if (path.equals("userhome") &&  user.hasRole("XMLP_ADMIN"))
    {
      agenda[0] = new Vector<String>(20);
      String rootPath = GlobalContext.getHomeFolder();

      LOBResource[] userFolders = XDBUtil.getFoldersInFolder(conn, rootPath);
      String currentUserHome = "~" + user.getName();
      for (int i = 0; i < userFolders.length; i ++)
      {
        if (!(userFolders[i].getFileName().equals(currentUserHome)))
        {
          agenda[0].addElement(userFolders[i].getRealPath());
        }
      }
    }
    return agenda;
  }

  /**
   * Match the keywords against a string.
   * @param s the string to match
   * @return the number of keywords found in the string
   */
  protected int match(String s, String[] keywords, boolean caseSensitive)
  {
    if (s == null)
    {
      return 0;
    }
    if (!caseSensitive)
    {
      s = s.toLowerCase();
    }
    int start = 0;
    int count = 0;
    for (int i=0; i<keywords.length; i++)
    {
      if (s.indexOf(keywords[i], start) > -1)
      {
        count ++;
      }
    }
    return count;
  }

  /**
   * Parse keywords.
   */
  protected String[] getKeywords(String keyword, boolean caseSensitive)
  {
    if (!caseSensitive) keyword = keyword.toLowerCase();
    keyword = keyword.replace('"', ' ');
    keyword = keyword.replace('\'', ' ');
    StringTokenizer st = new StringTokenizer(keyword, " *%");
    int len = st.countTokens();
    ArrayList<String> keywords = new ArrayList<String>(len);
    while (st.hasMoreTokens())
    {
      String k = st.nextToken();
      if (k.length() > 0)
      {
        keywords.add(k);
      }
    }
    return keywords.toArray(new String[keywords.size()]);
  }


  /**
   *
   * @param absPath the absolute path of the content.
   * @param content input stream that represents the new content.
   * @return true if write successfully, otherwise false.
   * @throws IOException if something goes wrong during the operation.
   */
  public boolean writeResource(String absPath, InputStream content) 
    throws IOException
  {

    // Overwrites: an existing resource is deleted and recreated; otherwise the missing parent
    // folders are created first. Errors are logged and give false.
    absPath = CatalogResourceProviderUtil.writeResourceValidation(absPath);

    if (absPath == null)
    {
      return false;
    }

    Connection conn = null;
    try
    {
      conn = getConnection();
      String path = getRealPath(absPath);
      if (XDBUtil.resourceExists(conn, path))
      {
         XDBUtil.deleteResource(conn, path);
         return XDBUtil.createResource(conn, path, content);
      }

      String parentPath = path.substring(0, path.lastIndexOf("/"));
      if (!(parentPath.length() == 0) && 
          !(XDBUtil.createFolders(conn, parentPath)))
      {
        return false;
      }

      return XDBUtil.createResource(conn, path, content);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return false;
    }
    finally
    {
       if (m_dataSource != null)
       {
         m_dataSource.releaseConnection(conn);
       }
    }
  }

  /**
   * @param absPath the absolute path of the report set.
   * @param content input stream that represents the new report set.
   * @return true if the report set was created, otherwise false.
   * @throws IOException if something goes wrong during the operation.
   */
  public boolean createReportSet(String absPath, InputStream content) 
          throws IOException, SecurityException
  {
    Map<PropertyKey, String> properties = Collections.emptyMap();
    return createReportSet(absPath, content, properties);
  }

  public boolean createReportSet(String absPath, 
                              InputStream content, 
                              Map<PropertyKey, String> properties) 
                             throws IOException, SecurityException
  {
    // Same flow as createReport, but with the report-set validation rules.
    absPath = CatalogResourceProviderUtil.createReportSetValidation(absPath, 
                               Constants.ObjectStructure.Catalog);
    if (absPath == null)
    {
      return false;
    }

    return _createReport(absPath, content) && 
                updateProperties(absPath, properties);
  }

  /**
   * This is a convenient method to delete a report set together with
   * the folder that contains it.
   * @param reportSetAbsPath the absolute path of the report set to be deleted.
   * @exception IOException if something goes wrong during the operation.
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public void deleteReportSet(String reportSetAbsPath) 
          throws IOException, SecurityException
  {
    
    // As with reports, the whole containing folder is removed.
    reportSetAbsPath = 
             CatalogResourceProviderUtil.deleteReportSetValidation(reportSetAbsPath);
    if (reportSetAbsPath == null)
    {
      return;
    }
    _deleteReport(reportSetAbsPath); 
  }

  /**
   * Delete a catalog data model together with the folder that
   * contains it.
   * @param dataModelAbsPath catalog data model absolute path 
   * @exception IOException if something goes wrong during the operation.
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public void deleteDataModel(String dataModelAbsPath) 
          throws IOException, SecurityException
  {
    dataModelAbsPath = 
        CatalogResourceProviderUtil.deleteDataModelValidation(dataModelAbsPath);
    if (dataModelAbsPath == null)
    {
      return;
    }
    _deleteReport(dataModelAbsPath); 
  }

  public Resource[] getAllReportSetResources(String absPath, Option...options) 
  {
    // The container's files are listed with the metadata suffix for type 5.
    return getAllReportItemResources(absPath, (short) 5);
  }

  public Resource[] getDescendantReportSets(String absPath, int num) 
                                  throws SecurityException
  {
     // Same truncate-then-filter search as getDescendantReports, restricted to type 5.
     return getDescendantReportItems(absPath, num, 
                 new short[]{5});
  }

  /**
   * Get at most <code>num</code> DataModel under the folder.
   *
   * @param absPath the absolute path of a folder
   * In the repository
   * @param num the number of DataModels to be returned.
   * @return <code>n</code> number of DataModels
   * under folder
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public Resource[] getDescendantDataModels(String absPath, int num) 
                                     throws SecurityException
  {
     // Same search restricted to type 7.
     return getDescendantReportItems(absPath, num, 
                   new short[]{7});
  }

  /**
  * rename the existing report set.
  * @param reportSetAbsPath the absolute path of the report set.
  * @param newReportSetName new report set name or report set path 
  * @throws IOException if something goes wrong during the operation.
  */
  public void renameReportSet(String reportSetAbsPath, String newReportSetName) 
        throws IOException, SecurityException
  {
    renameReportItem(reportSetAbsPath, newReportSetName, (short) 5);
  }

  /**
   * @param absPath the absolute path of the data model.
   * @param content input stream that represents the new data 
   * model (.xdm) file.
   * @return true if the data model was created, otherwise false.
   * @throws IOException if something goes wrong during the operation.
   */
  public boolean createDataModel(String absPath, InputStream content) 
          throws IOException, SecurityException
  {
    Map<PropertyKey, String> properties = Collections.emptyMap();
    return createDataModel(absPath, content, properties);
  }

  /**
   * @param absPath the absolute path of the data model.
   * @param content input stream that represents the new data 
   * model (.xdm) file.
   * @param properties properties
   * @return true if the data model was created, otherwise false.
   * @throws IOException if something goes wrong during the operation.
   */
  public boolean createDataModel(String absPath, 
                              InputStream content, 
                              Map<PropertyKey, String> properties) 
                             throws IOException, SecurityException
  {
    absPath = 
       CatalogResourceProviderUtil.createDataModelValidation(absPath, 
                        Constants.ObjectStructure.Catalog);
    if (absPath == null)
    {
      return false;
    }

    return _createReport(absPath, content) &&  
                updateProperties(absPath, properties);
  }

  /**
  * rename the existing data model.
  * @param templateAbsPath the absolute path of the data model.
  * @param newTemplateName new data model name or data model path
  * @throws IOException if something goes wrong during the operation.
  */
  public void renameDataModel(String templateAbsPath, 
                              String newTemplateName) 
                              throws IOException, SecurityException
  {
    renameReportItem(templateAbsPath, newTemplateName, (short) 7);
  }

  /**
   * Get all the resources of a data model includes data, configuration,
   * XLIFF translations, layout template files.
   * @param absPath data model absolute path
   * @return all resources of a data model, returns an empty array if
   * no data found.
   */
  public Resource[] getAllDataModelResources(String absPath, Option...options) 
  {
    return getAllReportItemResources(absPath, (short) 7);
  }


  /**
  * rename the existing resource.
  * @param absPath the absolute path of existing resource. 
  * @param newName new resource name
  * @throws IOException if something goes wrong during the operation.
  */
  public void renameResource(String absPath, String newName) 
        throws IOException, SecurityException
  {
    // Unlike the report renames, only this single resource is renamed; its container and siblings
    // keep their names.
    absPath = CatalogResourceProviderUtil.renameResourcePathValidation(absPath);
    newName = CatalogResourceProviderUtil.renameResourceNewNameValidation(newName);
    if (absPath == null || newName == null)
    {
      return;
    }
    _renameResource(absPath, newName);
  }
  

  private void _renameResource(String absPath, String newName)
                               throws IOException
  {
    assert absPath != null;
    assert newName != null;

    Connection conn = null;
    try
    {
      conn = getConnection();
      String path = getRealPath(absPath);
        
      XDBUtil.updateResourceName(conn, path, newName); 
    }
    catch (DataException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return;
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  public boolean createTemplate(String absPath, 
                                InputStream content) 
                                throws IOException, SecurityException
  {
    // No locale and no extra properties, so the metadata records only the base name.
    return createTemplate(absPath, content, null, Collections.EMPTY_MAP);
  }

  /**
   * Writes the metadata blob at path plus the type's metadata suffix, then the content, only when
   * the metadata write succeeds. The parent container must not exist beforehand and is created
   * here. content is closed in the finally block.
   */
  boolean _createReportItem(String absPath, InputStream content, short resourceType,
                                InputStream metaDataContent) 
                                throws IOException, SecurityException
  {
    assert absPath != null;
    assert absPath.length() > 0;

    Connection conn = null;
    try
    {
      conn = getConnection();
      String path = getRealPath(absPath);
  
      String parentPath = path.substring(0, path.lastIndexOf("/"));
      if (XDBUtil.resourceExists(conn, parentPath))
      {
        throw new DuplicateResourceException(absPath);
      }

      if (!(parentPath.length() == 0) && 
          !(XDBUtil.createFolders(conn, parentPath)))
      {
        return false;
      }
      if (metaDataContent != null)
      {
        String metaRealPath = path + 
          ResourceServiceUtil.getMetaDataSuffix(resourceType);
        if (XDBUtil.createResource(conn, metaRealPath, metaDataContent))
        {
          return XDBUtil.createResource(conn, path, content);
        }
        return false;
      }
      return XDBUtil.createResource(conn, path, content);
    }
    catch (DataException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return false;
    }
    finally
    {
       if (m_dataSource != null)
       {
         m_dataSource.releaseConnection(conn);
       }

       IOUtil.closeInputStream(content);
    }
  }
  /**
   * This is a convenient method to delete a template together with
   * the folder that contains it.
   * @param templateAbsPath the absolute path of the template to be deleted.
   * @exception IOException if something goes wrong during the operation.
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public void deleteTemplate(String templateAbsPath) 
          throws IOException, SecurityException
  {
    templateAbsPath = 
       CatalogResourceProviderUtil.deleteTemplateValidation(templateAbsPath);
    if (templateAbsPath == null)
    {
      return;
    }
    // A leading slash is added, so "A/T/T.rtf" is deleted as "/A/T/T.rtf".
    if (!(templateAbsPath.startsWith("/")))
    {
      templateAbsPath = "/" + templateAbsPath;
    }
    _deleteReport(templateAbsPath); 
  }

  /**
   * Get all the resources of a template.
   * @param absPath template absolute path
   * @return all resources of a template, returns an empty array if
   * no data found.
   */
  public Resource[] getAllTemplateResources(String absPath, Option...options) 
  {
    if (absPath == null)
    {
      return new Resource[0];
    }
    absPath = absPath.trim();
    if (absPath.length() == 0)
    {
      return new Resource[0];
    }

    SecurityHandler sm = SecurityHandler.getHandler();
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    if (!(sm.checkPathPermission(user, absPath)))
    {
      throw new SecurityException(absPath);
    }

    // The template's type comes from its extension; type 0, or no extension at all, gives an empty
    // array.
    String ext = ResourceServiceUtil.getExtension(absPath);     
    if (ext == null || "".equals(ext))
    {
      return new Resource[0];
    }
 
    short type = ResourceTypes.getType(ext);
    return type == 0 ? 
           new Resource[0] : getAllReportItemResources(absPath, type);
  }


  /**
   * Get at most <code>num</code> templates under the specified folder.
   *
   * @param folderAbsPath the absolute path of a folder
   * In the repository
   * @param num the number of templates to be returned.
   * @return <code>n</code> number of templates
   * under folderPath
   * @throws SecurityException if the user has no permission to
   *         conduct this operation on the specified resource.
   */
  public Resource[] getDescendantTemplates(String folderAbsPath, int num) 
                                 throws SecurityException
  {
    return getDescendantReportItems(folderAbsPath, num, ResourceTypes.TEMPLATE_RESOURCE_TYPES);
  }

  /**
  * rename the existing template.
  * @param templateAbsPath the absolute path of the template.
  * @param newTemplateName new template name or report path 
  * @throws IOException if something goes wrong during the operation.
  */
  public void renameTemplate(String templateAbsPath, String newTemplateName) 
        throws IOException, SecurityException
  {
    templateAbsPath = 
     CatalogResourceProviderUtil.renameTemplatePathValidation(templateAbsPath);

    newTemplateName = 
      CatalogResourceProviderUtil.renameTemplateNewNameValidation(newTemplateName);

    if (templateAbsPath == null || newTemplateName == null)
    {
      return;
    }
    // Only paths with an extension are renamed; others are ignored quietly.
    String ext = ResourceServiceUtil.getExtension(templateAbsPath);
    if (ext != null && ext.length() > 0)
    {
       renameAllResources(templateAbsPath, newTemplateName);
    }
  }

  /**
   * Renames a template's container and everything in it. In each file name every occurrence of the
   * original name is replaced, e.g. "Inv_fr.rtf" becomes "Bill_fr.rtf". The container then becomes
   * newName plus the container's own extension, if it has one. DataException is logged and not
   * rethrown, which can leave some files renamed and others not.
   */
  private void renameAllResources(String absPath, String newName)
                        throws IOException
  {
    assert absPath != null;
    assert absPath.length() > 0;
    assert newName != null;
    assert newName.length() > 0;
    Connection conn = null;
    try
    {
      conn = getConnection();
      String realPath = getRealPath(ResourceServiceUtil.getParentPath(absPath));

      String origName = ResourceServiceUtil.getNameFromPath(absPath);

      LOBResource[] resources = 
          XDBUtil.getNoContainerResourcesInFolder(conn, realPath);
      int len = resources.length;
      for (int i=0; i<len; i++)
      {
        String fileName = resources[i].getFileName();
        if (fileName != null) 
        {
          String newFileName = fileName.replace(origName, newName);
          XDBUtil.updateResourceName(conn, resources[i].getRealPath(), newFileName);
        }
      }
      String parentExt = ResourceServiceUtil.getExtension(realPath);
      String newFolderName = newName + 
                    (parentExt != null && parentExt.length() > 0 ? parentExt : "");
      String newPath = XDBUtil.updateResourceName(conn, realPath, newFolderName);
      if (Logger.isEnabled(Logger.STATEMENT))
      {
         Logger.log("new path: " + newPath, Logger.STATEMENT);
      }
    }
    catch (DataException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
       if (conn != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  public boolean writeResource(String absPath, InputStream content, Locale locale)
                                   throws IOException, SecurityException
  {
    if (absPath == null)
    {
      return false;
    }
    absPath = absPath.trim();
    if (absPath.length() == 0)
    {
      return false;
    }
    // With a locale the file name is rewritten by ResourceServiceUtil.getName before the plain
    // write.
    if (locale != null)
    {
      absPath = ResourceServiceUtil.getParentPath(absPath) +
                             "/" + ResourceServiceUtil.getName(absPath,
                                                                   locale);
    }
    return writeResource(absPath, content);
  }

  public TranslatableResource getResource(String absPath, short resourceType, Locale locale)
         throws SecurityException
  {
    if (absPath == null || (absPath = absPath.trim()).length() == 0)
    {
       return null;
    }

    // The resource file name is the item's own name plus the extension for the requested type.
    String resourceName = ResourceServiceUtil.getNameFromPath(absPath);
    return getResource(absPath, 
                       resourceName + ResourceTypes.getExtension(resourceType),
                       locale);
  }

  public TranslatableResource getResource(String absPath, 
                                          String resourceName, 
                                          short resourceType, 
                                          Locale locale)
                                          throws SecurityException
  {
    if (absPath == null || (absPath = absPath.trim()).length() == 0)
    {
       return null;
    }

    return getResource(absPath, 
                       resourceName + ResourceTypes.getExtension(resourceType),
                       locale);
  }

  /**
   * Searches the item's container for files of the requested type, type 4 when a locale is given,
   * and type 23. The hits are indexed by file name, and a later duplicate replaces an earlier one.
   * A metadata entry named after the item selects the property-driven lookup; otherwise the
   * name-pattern lookup is used.
   */
  public TranslatableResource getResource(String absPath, String resourceFile, Locale locale)
  {
    if (absPath == null || (absPath = absPath.trim()).length() == 0 ||
        resourceFile == null || (resourceFile = resourceFile.trim()).length() == 0)
    {
      return null;
    }

    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    if (!(ResourceServiceUtil.checkPathPermission(user, absPath)))
    {
      throw new SecurityException("Security violation: " + absPath);
    }

    String realPath = getRealPath(absPath);  
    String parentRealPath = ResourceServiceUtil.getParentPath(realPath); 

    String extension = ResourceServiceUtil.getExtension(resourceFile);
    String name = ResourceServiceUtil.getNameFromPath(resourceFile);

    short[] types = locale != null ? 
                           new short[] {ResourceTypes.getType(extension), 
                                        4,
                                        23}
                                   : 
                           new short[] {ResourceTypes.getType(extension),
                                        23};
    String[] keywords = new String[]{name};
 
    Connection conn = null;
    try
    {
      conn = getConnection();
      LOBResource[] resources = XDBUtil.searchResourceInContainer(conn, parentRealPath,
                                                     types, keywords, true);
      if (resources == null || resources.length <= 0)
      {
        return null;
      }

      Map<String, LOBResource> map = new HashMap<String, LOBResource>();
      int len = resources.length;
      for (int i=0; i<len; i++)
      {
        map.put(resources[i].getFileName(), resources[i]);
      }
      LOBResource meta = lookFor(resources, 
              ResourceServiceUtil.getNameFromPath(absPath), (short) 23);
      if (meta != null)
      {
        return _getResourceApps(map, meta, parentRealPath, resourceFile, locale, conn);
      }
      return _getResourceOrig(map, parentRealPath, resourceFile, locale);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return null;
  }

  /**
   * Tries, in order: name_locale file, name_language file, then (when BaseTemplateLocale is set)
   * the base-locale file paired with a name_locale or name_language translation. Example for
   * "inv.rtf" and fr_FR: "inv_fr_FR.rtf", "inv_fr.rtf", then "inv_" + base locale + ".rtf". Last
   * comes BaseName_DefaultLocale, which is returned without postProcess.
   */
  private TranslatableResource _getResourceApps(Map<String, LOBResource> map,
                                                LOBResource meta, 
                                                String parentRealPath,
                                                String resourceFile, 
                                                Locale locale,
                                                Connection conn)
                                                throws IOException
  {
    assert map != null;
    assert meta != null;
    assert parentRealPath != null;
    assert resourceFile != null;
    
    String name = ResourceServiceUtil.getNameFromPath(resourceFile);
    String extension = ResourceServiceUtil.getExtension(resourceFile);

    InputStream metaInStream = XDBUtil.getBlobContent(conn, meta.getRealPath());
    Map<PropertyKey, String> properties = ResourceServiceUtil.loadProperties(metaInStream);

    LOBResource result = null;
    LOBResource translation = null;

    if (locale != null)
    {
      String prefix = name + "_";
      if ((result = map.get(prefix + locale.toString() + extension)) != null)
      {
        postProcess(result, properties);
        return result;
      } 
      else if ((result = map.get(prefix + locale.getLanguage() + extension)) != null)
      {
        postProcess(result, properties);
        return result;
      }
      else if (properties.containsKey(PropertyKey.BaseTemplateLocale.getKey()))
      {
        if ((translation = map.get(prefix + locale.toString() + 
                                     ResourceTypes.getExtension((short) 4))) == null)
        {
          translation = map.get(prefix + locale.getLanguage() + 
                                     ResourceTypes.getExtension((short) 4));
        }
        if (translation != null)
        {
          String baseLocale = properties.get(PropertyKey.BaseTemplateLocale.getKey());
          if ((result = map.get(prefix + baseLocale + extension)) != null)
          {
            result.setTranslation(translation);
            postProcess(result, properties);
            return result;
          }
        }
      }
    }
    if (result == null)
    {
      String defaultLocale = properties.get(PropertyKey.DefaultLocale.getKey());
      String baseName = properties.get(PropertyKey.BaseName.getKey());
      String realPath = baseName + "_" + defaultLocale + extension;
      result = map.get(realPath);
    }
    return result;
  }

  /**
   * With a locale it tries: name_locale file; the default file with a name_locale translation;
   * name_language file; and finally the default file with an optional name_language translation,
   * which may be null. Without a locale it returns the exact file name.
   */
  private TranslatableResource _getResourceOrig(Map<String, LOBResource> map,
                                                String parentRealPath,
                                                String resourceFile, 
                                                Locale locale)
  {
    assert map != null;
    assert parentRealPath != null;
    assert resourceFile != null;

    String name = ResourceServiceUtil.getNameFromPath(resourceFile);
    String extension = ResourceServiceUtil.getExtension(resourceFile); 

    if (locale != null)
    {
      LOBResource localized = map.get(name + "_" + locale.toString() + extension);
      if (localized != null)
      {
        localized.setDataSource(m_dataSource);
        return localized;
      }
  
      LOBResource defaultResource = map.get(name + extension);
      if (defaultResource != null)
      {
        defaultResource.setDataSource(m_dataSource);
        LOBResource translation = map.get(name + "_" + locale.toString() + 
                                               ResourceTypes.getExtension((short) 4));
        if (translation != null)
        {
          translation.setDataSource(m_dataSource);
          defaultResource.setTranslation(translation);
          return defaultResource;
        }
      }

      localized = map.get(name + "_" + locale.getLanguage() + extension);
      if (localized != null)
      {
        localized.setDataSource(m_dataSource);
        return localized;
      }

      defaultResource = map.get(name + extension);
      if (defaultResource != null)
      {
        defaultResource.setDataSource(m_dataSource);
        LOBResource translation = 
                   map.get(name + "_" + locale.getLanguage() + 
                             ResourceTypes.getExtension((short) 4));
        if (translation != null)
        {
           translation.setDataSource(m_dataSource);
           defaultResource.setTranslation(translation);
        }
      }
      return defaultResource;
    }
    return map.get(resourceFile);
  }

  public boolean createTemplate(String absPath, 
                                InputStream content, 
                                Locale locale,
                                Map<PropertyKey, String> properties) 
                                throws IOException, SecurityException
  {

    absPath = CatalogResourceProviderUtil.createTemplateValidation(absPath);
 
    if (absPath == null)
    {
      return false;
    }
    // Copying into a new EnumMap leaves the caller's map untouched. The size check matters because
    // EnumMap(Map) rejects an empty map that is not itself an EnumMap.
    Map<PropertyKey, String> myProperties = (properties != null && properties.size() > 0) ?
                       new EnumMap<PropertyKey, String>(properties) :
                       new EnumMap<PropertyKey, String>(PropertyKey.class);
    String filename = ResourceServiceUtil.getNameFromPath(absPath);
    myProperties.put(PropertyKey.BaseName, filename); 
    if (locale != null)
    {
      myProperties.put(PropertyKey.DefaultLocale, locale.toString());
    }
    String metaXml = ResourceServiceUtil.createMetadata(Collections.EMPTY_MAP, myProperties);
    // The stored file name comes from getName with the locale, and the metadata bytes are encoded
    // as ISO-8859-1.
    String path = ResourceServiceUtil.getParentPath(absPath) + "/" + 
                         ResourceServiceUtil.getName(absPath, locale);

    return _createReportItem(path, 
                             content, 
                             (short) 3, 
                             new ByteArrayInputStream(metaXml.getBytes("ISO-8859-1"))); 
  }

  public boolean updateProperties(String absPath, 
                                  Map<PropertyKey, String> properties)
                                  throws IOException, SecurityException
  {
    // Null or blank paths return false; the container is the parent of absPath.
    if (absPath == null || (absPath = absPath.trim()).length() == 0)
    {
      return false;
    }

    if (!(ResourceServiceUtil.securityCheck(absPath)))
    {
       throw new SecurityException("Security violation: " + absPath);
    }

    String containerRealPath = getRealPath(ResourceServiceUtil.getParentPath(absPath));

    Connection conn = null;
    try
    {
      conn = getConnection();
      return _updateProperties(conn, containerRealPath, properties);
    }
    catch (Exception e)
    {
      // Every failure, including a false-free IOException from the repository, is wrapped with its
      // cause as OperationFailedException.
      throw new OperationFailedException(e.getMessage(), e);
    }
    finally
    {
      if (m_dataSource != null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
  }

  /**
   * Merges new properties into the container's metadata. It finds the metadata entry named after
   * the container, loads its current properties, builds merged XML, deletes the old entry and
   * writes the new one. When DefaultLocale changes, the old locale text in the entry's real path
   * is replaced with the new one, e.g. "inv_en_US" becomes "inv_fr_FR".
   */
  boolean _updateProperties(Connection conn, 
                            String containerRealPath,
                            Map<PropertyKey, String> properties) 
                            throws IOException
  {
    assert conn != null;
    assert containerRealPath != null;
    assert containerRealPath.length() > 0;

    String name = ResourceServiceUtil.getName(containerRealPath, null);

    LOBResource[] resources = XDBUtil.searchResourceInContainer(conn, containerRealPath, new short[]{
             23}, new String[] {name}, true);

    LOBResource meta = lookFor(resources, 
                ResourceServiceUtil.getNameFromPath(containerRealPath), 
                (short) 23);

    Map<PropertyKey, String> origProperties = Collections.emptyMap();

    if (meta != null)
    {
      meta.setDataSource(m_dataSource);
      InputStream metaContent = meta.getInputStream();
      try 
      {
        origProperties = ResourceServiceUtil.loadProperties(metaContent);
      }
      finally
      {
        IOUtil.closeInputStream(metaContent);
      }
    }

    String origDefaultLocale = origProperties.get(PropertyKey.DefaultLocale.getKey());
    String newDefaultLocale = properties.get(PropertyKey.DefaultLocale.getKey());
    // Without a metadata entry yet, a new one is written in the container, named after it.
    String newMetaRealPath = meta != null ? meta.getRealPath() : containerRealPath + "/" + name +
                             ResourceServiceUtil.getMetaDataSuffix((short) 23);
    if (origDefaultLocale != null && newDefaultLocale != null && 
        !(origDefaultLocale.equals(newDefaultLocale)))
    {
       newMetaRealPath = meta.getRealPath().replace(origDefaultLocale, newDefaultLocale);
    }
 
    String metaXml = ResourceServiceUtil.createMetadata(origProperties, properties);

    if (meta != null)
    {
      XDBUtil.deleteResource(conn, meta.getRealPath());
    }
    // After the old entry is deleted, the target must be free; an existing file there is reported
    // as a failed rename.
    if (fileExists(conn, newMetaRealPath))
    { 
      throw new IOException("Fail to rename file: " + meta.getFileName() + " to " +
                                                       ResourceServiceUtil.getName(
                                                        newMetaRealPath, null));
    }
    return XDBUtil.createResource(conn, newMetaRealPath, new ByteArrayInputStream( 
               metaXml.getBytes("ISO-8859-1")));  
  }

  /**
   * Get Resources that is referred to by this absolute paths.
   * @param absPaths array of absolute paths
   * @return array of <code>Resource</code> instances
   */
  public Resource[] getResources(String[] absPaths, Option...options)
         throws SecurityException
  {
    // Each path is resolved on its own, so the result has the same length and order as the input,
    // with null for paths that are blank or not found.
    if (absPaths == null || absPaths.length == 0)
    {
      return new Resource[0];
    }
    List<Resource> result = new ArrayList<Resource>(absPaths.length);
    for (String absPath : absPaths)
    {
      Resource resource = getResource(absPath, options);
      result.add(resource);
    }
    return result.toArray(new Resource[result.size()]);
  }

}
