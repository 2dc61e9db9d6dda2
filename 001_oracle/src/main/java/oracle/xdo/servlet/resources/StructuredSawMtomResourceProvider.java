/*
 * Carries out the repository operations against the analytics server's catalog web service.
 * toRealPath maps each path to a catalog path: home paths go to the current user's home and others
 * go under m_root. Item paths are first turned into their definition paths, so a report answers as
 * its definition object. The catalog service comes in through setCatalogService after
 * construction, and nearly every method calls it, so it must be set before use. Each service call
 * passes the session id from getSessionId, which switches to an admin user's session after
 * setPermissionCheck(false). Listings, search and walks pass entries through itemOrDefinition;
 * writes send the content bytes as one catalog object.
 */
package oracle.xdo.servlet.resources;

import static oracle.xdo.servlet.resources.StructuredResourceProviderUtil.toStructuredAbsPath;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.activation.DataHandler;

import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.wrapper.SawCatalogObject;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawErrorDetailsLevel;
import oracle.xdo.service.report.saw.wrapper.SawErrorInfo;
import oracle.xdo.service.report.saw.wrapper.SawItemInfo;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.v7.SawCatalogObjectImpl;
import oracle.xdo.service.report.saw.wrapper.v7.SawItemInfoImpl;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.SawDataSource;
import oracle.xdo.servlet.resources.Constants.ExistOption;
import oracle.xdo.servlet.resources.Constants.Option;
import oracle.xdo.servlet.resources.Constants.PropertyKey;
import oracle.xdo.servlet.resources.Constants.SearchProperty;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * The repository kept in the catalog of the analytics server, for the server versions that send
 * content as MTOM attachments. Shared paths "/a/b" lie under the root folder ("/shared" by
 * default, the report folder), home paths "/~user/b" under the user's home folder on the server.
 * A report, data model or report set is a catalog folder named like the item ("Employees.xdo")
 * holding its definition under a fixed name (see StructuredResourceProviderUtil) beside its
 * layouts. Every call runs in the current user's server session; with the permission check off
 * it runs in the data source's session.
 */
public class StructuredSawMtomResourceProvider implements ResourceProvider
{
  /** the item type of the server's catalog for an object, 0 being a folder */
  private static final int OBJECT_TYPE = 2;

  private final SawDataSource m_datasource;
  /**
   * Catalog folder that shared paths are appended to, kept without a trailing slash; an empty root
   * maps "/a" to "/a".
   */
  private final String m_root;
  /**
   * Null until setCatalogService runs.
   */
  private SawCatalogService m_catalogService;
  private SawSecurityService m_securityService;
  private SawSessionService m_sessionService;
  /**
   * True by default, so calls run in the session the data source gives for the current user.
   */
  private boolean m_permissionCheck = true;
  /** the user the calls run as while the permission check is off, keeping its session */
  private XDOPrincipal m_adminUser;

  public StructuredSawMtomResourceProvider(SawDataSource datasource)
  {
    this(datasource, GlobalContext.getReportFolder());
  }

  public StructuredSawMtomResourceProvider(SawDataSource datasource, String root)
  {
    m_datasource = datasource;
    // A null root becomes "" and a trailing slash is dropped, so "/shared/" and "/shared" both map
    // "/a" to "/shared/a".
    String r = root == null ? "" : root.replace('\\', '/');
    m_root = r.endsWith("/") ? r.substring(0, r.length() - 1) : r;
  }

  public void setCatalogService(SawCatalogService catalogService)
  {
    m_catalogService = catalogService;
  }

  public void setSecurityService(SawSecurityService securityService)
  {
    m_securityService = securityService;
  }

  public void setSessionService(SawSessionService sessionService)
  {
    m_sessionService = sessionService;
  }

  public void setPermissionCheck(boolean permissionCheck)
  {
    m_permissionCheck = permissionCheck;
    // The admin user is created the first time the check is turned off and kept afterwards, so
    // later switches reuse it.
    if (!permissionCheck && m_adminUser == null)
      m_adminUser = SecurityHandler.getHandler().createAdminUser();
  }

  // ---------------------------------------------------------------- paths and sessions

  private String getSessionId()
  {
    return m_permissionCheck ? SawUtil.getSessionId(m_datasource)
                             : SawUtil.getSessionId(m_datasource, m_adminUser);
  }

  private static String getHomeDir()
  {
    // The current user from GlobalUser, cast to XDOPrincipal; the home folder SawUtil gives may be
    // null.
    return SawUtil.getUserHome((XDOPrincipal)GlobalUser.get());
  }

  /** The catalog path of an absolute path of this repository. */
  private String toRealPath(String absPath)
  {
    String path = absPath.replace('\\', '/');
    if (!path.startsWith("/"))
      path = "/" + path;
    // Any ".." segment is refused before the path is mapped to a catalog folder.
    for (String name : path.split("/"))
      if ("..".equals(name))
        throw new SecurityException("Invalid path: " + absPath);
    // The user name after "~" is not used: "/~jo/r.xdo" maps to the current user's home +
    // "/r.xdo", and "/~jo" alone maps to the home itself.
    if (path.startsWith("/~"))
    {
      String home = getHomeDir();
      if (home == null)
        throw new SecurityException("No home folder: " + absPath);
      int slash = path.indexOf('/', 1);
      return slash < 0 ? home : home + path.substring(slash);
    }
    // "/" maps to the root itself, "/a" to root + "/a".
    return "/".equals(path) ? m_root : m_root + path;
  }

  private Resource toResource(SawItemInfo info)
  {
    if (info == null)
      return null;
    SawMtomResource resource = new SawMtomResource(info, m_datasource, getHomeDir(), m_catalogService);
    // "/A/Emp.xdo/_report.xdo" is shown as "Emp"; an item name without a dot is shown whole.
    if (StructuredResourceProviderUtil.isStructuredAbsPath(resource.getAbsolutePath()))
    {
      // an item's definition is shown under the item's name
      String item = ResourceServiceUtil.getNameFromPath(resource.getParentPath());
      int dot = item.lastIndexOf('.');
      resource.setDisplayName(dot < 0 ? item : item.substring(0, dot));
    }
    return resource;
  }

  private SawItemInfo getItemInfo(String realPath)
  {
    try
    {
      // Any IOException reads as "not there", so a missing object and a failed call look the same
      // to every caller.
      return m_catalogService.getItemInfo(realPath, false, getSessionId());
    }
    catch (IOException e)
    {
      return null;
    }
  }

  private SawItemInfo[] getSubItems(String realPath)
  {
    try
    {
      // Lists every child ("*"). A null answer and a failure both give an empty array, so walks
      // stop there.
      SawItemInfo[] items = m_catalogService.getSubItems(realPath, "*", false,
        m_catalogService.createSubItemsParams(0, 0, 0, 0), getSessionId());
      return items == null ? new SawItemInfo[0] : items;
    }
    catch (IOException e)
    {
      return new SawItemInfo[0];
    }
  }

  /** The definition of a report item folder, else the item itself. */
  private SawItemInfo itemOrDefinition(SawItemInfo info)
  {
    // Type 0 is a folder. Backslashes are removed from the catalog path, not turned into slashes,
    // before the extension test, which is case insensitive.
    if (info.getType() == 0)
    {
      String path = info.getPath().replace("\\", "");
      String definition = toStructuredAbsPath(path);
      if (!definition.equals(path))
      {
        // The path came from the service and is already a catalog path, so it is queried without
        // toRealPath: "/shared/A/B.xdo" is looked up as "/shared/A/B.xdo/_report.xdo". If no
        // definition is found, the folder itself is returned.
        SawItemInfo d = getItemInfo(definition);
        if (d != null)
          return d;
      }
    }
    return info;
  }

  private static boolean matchesType(Resource resource, short[] types)
  {
    // With no type filter every resource but METADATA passes; otherwise its type must equal one of
    // those listed.
    if (types == null || types.length == 0)
      return resource.getResourceType() != Resource.METADATA;
    for (short type : types)
      if (type == resource.getResourceType())
        return true;
    return false;
  }

  // ---------------------------------------------------------------- reading

  public Resource getResource(String absPath, Option... options)
  {
    if (absPath == null)
      return null;
    // The definition is tried first, then the path as given. For a non-item path both lookups
    // query the same catalog path.
    SawItemInfo info = getItemInfo(toRealPath(toStructuredAbsPath(absPath)));
    return toResource(info != null ? info : getItemInfo(toRealPath(absPath)));
  }

  public Resource[] getResources(String[] absPaths, Option... options)
  {
    // Paths that resolve to nothing are skipped, so the result can be shorter than absPaths.
    List<Resource> result = new ArrayList<Resource>();
    if (absPaths != null)
      for (String absPath : absPaths)
      {
        Resource r = getResource(absPath, options);
        if (r != null)
          result.add(r);
      }
    return result.toArray(new Resource[result.size()]);
  }

  public boolean resourceExists(String absPath)
  {
    return resourceExists(absPath, ExistOption.Object);
  }

  public boolean resourceExists(String absPath, ExistOption option)
  {
    if (absPath == null)
      return false;
    // ExistOption.Resource checks the path as given, other options check an item's definition. A
    // failed service call also gives false.
    return getItemInfo(toRealPath(option == ExistOption.Resource ? absPath
                                                                 : toStructuredAbsPath(absPath))) != null;
  }

  public Resource[] getChildren(String folderAbsPath, short[] types)
  {
    return getChildren(folderAbsPath, types, -1);
  }

  public Resource[] getChildren(String folderAbsPath, short[] types, int num, Option... options)
  {
    List<Resource> result = new ArrayList<Resource>();
    for (SawItemInfo info : getSubItems(toRealPath(folderAbsPath)))
    {
      // The limit counts only accepted resources; -1 means none. The order is the order the
      // service returns.
      if (num >= 0 && result.size() >= num)
        break;
      Resource r = toResource(itemOrDefinition(info));
      if (r != null && matchesType(r, types))
        result.add(r);
    }
    return result.toArray(new Resource[result.size()]);
  }

  /** The objects of the folder that holds the resource (or of the folder itself). */
  private Resource[] getAllIn(String realFolder)
  {
    List<Resource> result = new ArrayList<Resource>();
    // Only non-folder objects are kept; sub folders are skipped.
    for (SawItemInfo info : getSubItems(realFolder))
      if (info.getType() != 0)
        result.add(toResource(info));
    return result.toArray(new Resource[result.size()]);
  }

  private Resource[] getAllInItem(String absPath)
  {
    // "/A/B.xdo" becomes "<root>/A/B.xdo/_report.xdo", and cutting at the last slash leaves the
    // item folder "<root>/A/B.xdo".
    String definition = toRealPath(toStructuredAbsPath(absPath));
    return getAllIn(definition.substring(0, definition.lastIndexOf('/')));
  }

  public Resource[] getAllReportResources(String reportAbsPath, Option... options)
  {
    return getAllInItem(reportAbsPath);
  }

  public Resource[] getAllDataModelResources(String absPath, Option... options)
  {
    return getAllInItem(absPath);
  }

  public Resource[] getAllReportSetResources(String absPath, Option... options)
  {
    return getAllInItem(absPath);
  }

  public Resource[] getAllTemplateResources(String absPath, Option... options)
  {
    String real = toRealPath(absPath);
    SawItemInfo info = getItemInfo(real);
    // A folder lists itself; a file, or a path the service does not find, lists the folder that
    // holds it.
    return getAllIn(info != null && info.getType() == 0 ? real : real.substring(0, real.lastIndexOf('/')));
  }

  public String[] getAllFolderPathes()
  {
    List<String> paths = new ArrayList<String>();
    // The walk covers only m_root, and paths come back relative to it, such as "/Samples".
    collectFolders(m_root, "", paths);
    return paths.toArray(new String[paths.size()]);
  }

  private void collectFolders(String realPath, String path, List<String> paths)
  {
    for (SawItemInfo info : getSubItems(realPath))
    {
      // Item folders are neither listed nor entered. Each folder whose name carries an item
      // extension costs one extra lookup in itemOrDefinition.
      if (info.getType() == 0 && itemOrDefinition(info) == info)
      {
        String name = ResourceServiceUtil.getNameFromPath(info.getPath().replace("\\", ""));
        paths.add(path + "/" + name);
        // The path the service returned is used as the next catalog path as it stands.
        collectFolders(info.getPath(), path + "/" + name, paths);
      }
    }
  }

  public Resource[] getDescendantReports(String folderAbsPath, int num)
  {
    List<Resource> result = new ArrayList<Resource>();
    collectReports(toRealPath(folderAbsPath), num, result);
    return result.toArray(new Resource[result.size()]);
  }

  private void collectReports(String realPath, int num, List<Resource> result)
  {
    for (SawItemInfo info : getSubItems(realPath))
    {
      // The limit is checked against the shared result list, so it holds across recursion levels.
      if (num >= 0 && result.size() >= num)
        return;
      SawItemInfo item = itemOrDefinition(info);
      // A definition was found, so the item is never null here. Items of other kinds are passed
      // over; plain folders are walked.
      if (item != info)
      {
        Resource r = toResource(item);
        if (r.getResourceType() == Resource.REPORT)
          result.add(r);
      }
      else if (info.getType() == 0)
        collectReports(info.getPath(), num, result);
    }
  }

  public Resource getIcon(String iconAbsPath)
  {
    return getResource(iconAbsPath);
  }

  private String getItemFolder(String reportAbsPath)
  {
    String definition = toRealPath(toStructuredAbsPath(reportAbsPath));
    // The parent of the definition's catalog path, i.e. the item folder on the server.
    return definition.substring(0, definition.lastIndexOf('/'));
  }

  public Resource getLayoutTemplate(String reportAbsPath, String templateName)
  {
    // Gives null when the service finds no such object.
    return toResource(getItemInfo(getItemFolder(reportAbsPath) + "/" + templateName));
  }

  /**
   * The template and its translations for the locale: name.ext, then name_lang.ext and
   * name_lang_COUNTRY.ext where they exist.
   */
  public Resource[] getLayoutTemplate(String reportAbsPath, String templateName, Locale locale)
  {
    String folder = getItemFolder(reportAbsPath);
    // For "layout.rtf" and fr_FR the names tried are "layout.rtf", "layout_fr.rtf" and
    // "layout_fr_FR.rtf". Only those found are kept, in that order.
    int dot = templateName.lastIndexOf('.');
    String base = dot < 0 ? templateName : templateName.substring(0, dot);
    String ext = dot < 0 ? "" : templateName.substring(dot);
    List<String> names = new ArrayList<String>();
    names.add(templateName);
    if (locale != null && locale.getLanguage().length() > 0)
    {
      names.add(base + "_" + locale.getLanguage() + ext);
      if (locale.getCountry().length() > 0)
        names.add(base + "_" + locale.getLanguage() + "_" + locale.getCountry() + ext);
    }
    List<Resource> result = new ArrayList<Resource>();
    for (String name : names)
    {
      Resource r = toResource(getItemInfo(folder + "/" + name));
      if (r != null)
        result.add(r);
    }
    return result.toArray(new Resource[result.size()]);
  }

  public Resource[] getStartFolders()
  {
    // The top folders under m_root; the user's home is not among them.
    return getChildren("/", new short[] { Resource.FOLDER });
  }

  /** The current user's home folder; the server shows no one else's. */
  public Resource[] getUserHomeFolders()
  {
    String home = getHomeDir();
    Resource r = home == null ? null : toResource(getItemInfo(home));
    // Empty when the user has no home or the service does not find it.
    return r == null ? new Resource[0] : new Resource[] { r };
  }

  public SearchResult searchInPath(String keyword, String path, boolean caseSensitive,
                                   short[] types, Map<SearchProperty, String> properties)
  {
    String[] keywords = ResourceServiceUtil.getKeywords(keyword, caseSensitive);
    List<Resource> found = new ArrayList<Resource>();
    // A null path searches the whole root.
    search(toRealPath(path == null ? "/" : path), keywords, caseSensitive, types, found);
    int total = found.size();
    String page = properties == null ? null : properties.get(SearchProperty.Page);
    String size = properties == null ? null : properties.get(SearchProperty.PageSize);
    // Paging needs both Page and PageSize; Page counts from 1. With 23 hits, page 3 and size 10,
    // items 20 to 22 are kept, and total stays 23.
    if (page != null && size != null)
    {
      int p = Integer.parseInt(page);
      int s = Integer.parseInt(size);
      int from = Math.min(total, Math.max(0, (p - 1) * s));
      found = new ArrayList<Resource>(found.subList(from, Math.min(total, from + s)));
    }
    return new SearchResultImpl(total, found);
  }

  private void search(String realPath, String[] keywords, boolean caseSensitive, short[] types,
                      List<Resource> found)
  {
    for (SawItemInfo info : getSubItems(realPath))
    {
      // Only plain folders are searched into, so objects inside an item never match. A hit needs
      // every keyword to match the display name.
      SawItemInfo item = itemOrDefinition(info);
      Resource r = toResource(item);
      if (r != null && matchesType(r, types) &&
          ResourceServiceUtil.match(r.getDisplayName(), keywords, caseSensitive) == keywords.length)
        found.add(r);
      if (item == info && info.getType() == 0)
        search(info.getPath(), keywords, caseSensitive, types, found);
    }
  }

  // ---------------------------------------------------------------- writing

  private void write(String realPath, InputStream content) throws IOException
  {
    // The whole content is buffered in memory, because the object carries it as one byte array. A
    // null content sends an empty object.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    if (content != null)
      while ((n = content.read(buf)) != -1)
        bytes.write(buf, 0, n);
    SawItemInfo info = new SawItemInfoImpl();
    info.setPath(realPath);
    info.setType(OBJECT_TYPE);
    // The caption is the last name of the catalog path.
    info.setCaption(ResourceServiceUtil.getNameFromPath(realPath));
    SawCatalogObject object = new SawCatalogObjectImpl();
    object.setItemInfo(info);
    object.setCatalogObjectBytes(new DataHandler(bytes.toByteArray(), "application/octet-stream"));
    SawErrorInfo[] errors = m_catalogService.writeObjects(new SawCatalogObject[] { object }, true, true,
      SawErrorDetailsLevel.FullDetails, getSessionId());
    // The first error that carries a message is thrown as an IOException; errors without a message
    // are passed over.
    if (errors != null)
      for (SawErrorInfo error : errors)
        if (error != null && error.getMessage() != null)
          throw new IOException(realPath + ": " + error.getMessage());
  }

  private void setProperties(String realPath, Map<PropertyKey, String> properties) throws IOException
  {
    if (properties == null || properties.isEmpty())
      return;
    // Keys become the server's property names through getSawKey. Names and values are parallel
    // lists, entry i of each belonging together.
    List<String> names = new ArrayList<String>();
    List<String> values = new ArrayList<String>();
    for (Map.Entry<PropertyKey, String> e : properties.entrySet())
    {
      names.add(e.getKey().getSawKey());
      values.add(e.getValue());
    }
    m_catalogService.setItemProperty(Collections.singletonList(realPath), names, values, false,
                                     getSessionId());
  }

  private boolean createItem(String absPath, InputStream content,
                             Map<PropertyKey, String> properties) throws IOException
  {
    // Paths that name no item come back unchanged, fail the check and are refused. The properties
    // then go on the definition object, not the item folder.
    String structured = toStructuredAbsPath(absPath);
    if (!StructuredResourceProviderUtil.isStructuredAbsPath(structured))
      throw new IllegalArgumentException("Not a report item: " + absPath);
    String real = toRealPath(structured);
    write(real, content);
    setProperties(real, properties);
    return true;
  }

  public boolean createReport(String absPath, InputStream content) throws IOException
  {
    return createReport(absPath, content, null);
  }

  public boolean createReport(String absPath, InputStream content,
                              Map<PropertyKey, String> properties) throws IOException
  {
    return createItem(absPath, content, properties);
  }

  public boolean createDataModel(String absPath, InputStream content) throws IOException
  {
    return createDataModel(absPath, content, null);
  }

  public boolean createDataModel(String absPath, InputStream content,
                                 Map<PropertyKey, String> properties) throws IOException
  {
    return createItem(absPath, content, properties);
  }

  public boolean createReportSet(String absPath, InputStream content) throws IOException
  {
    return createReportSet(absPath, content, null);
  }

  public boolean createReportSet(String absPath, InputStream content,
                                 Map<PropertyKey, String> properties) throws IOException
  {
    return createItem(absPath, content, properties);
  }

  public boolean createTemplate(String absPath, InputStream content, Locale locale,
                                Map<PropertyKey, String> properties) throws IOException
  {
    // The locale is not used; the object is written at absPath.
    String real = toRealPath(absPath);
    write(real, content);
    setProperties(real, properties);
    return true;
  }

  public void createFolder(String folderAbsPath) throws IOException
  {
    createFolder(folderAbsPath, null);
  }

  public void createFolder(String folderAbsPath, Map<PropertyKey, String> properties)
    throws IOException
  {
    String real = toRealPath(folderAbsPath);
    // Fails with an IOException when the service answers false.
    if (!m_catalogService.createFolder(real, true, true, getSessionId()))
      throw new IOException("Cannot create folder " + folderAbsPath);
    setProperties(real, properties);
  }

  public boolean writeResource(String absPath, InputStream content) throws IOException
  {
    // The path is used as given; an item path is not turned into its definition path here.
    write(toRealPath(absPath), content);
    return true;
  }

  public boolean writeResource(String absPath, InputStream content, Locale locale)
    throws IOException
  {
    // The locale is not used; the content goes to absPath itself.
    return writeResource(absPath, content);
  }

  public boolean updateProperties(String absPath, Map<PropertyKey, String> properties)
    throws IOException
  {
    // Properties go on the definition for an item path. The method returns true without first
    // checking that the object exists.
    setProperties(toRealPath(toStructuredAbsPath(absPath)), properties);
    return true;
  }

  /** Deletes an item folder or folder with all it holds, else the object. */
  private void delete(String absPath) throws IOException
  {
    // The path is used as given, so an item path names the item folder, which is then removed with
    // everything in it.
    String real = toRealPath(absPath);
    SawItemInfo info = getItemInfo(real);
    if (info == null)
      throw new IOException("Resource not found: " + absPath);
    // Folders go through removeFolder, other objects through deleteItem. A missing object and a
    // false answer both end in an IOException.
    boolean done = info.getType() == 0 ? m_catalogService.removeFolder(real, true, getSessionId())
                                       : m_catalogService.deleteItem(real, getSessionId());
    if (!done)
      throw new IOException("Cannot delete " + absPath);
  }

  public void deleteReport(String reportAbsPath) throws IOException
  {
    delete(reportAbsPath);
  }

  public void deleteDataModel(String dataModelAbsPath) throws IOException
  {
    delete(dataModelAbsPath);
  }

  public void deleteReportSet(String reportSetAbsPath) throws IOException
  {
    delete(reportSetAbsPath);
  }

  public void deleteTemplate(String templateAbsPath) throws IOException
  {
    delete(templateAbsPath);
  }

  public void deleteResource(String absPath) throws IOException
  {
    delete(absPath);
  }

  /** Moves the item to the new name in the same folder, keeping its extension. */
  private String rename(String absPath, String newName) throws IOException
  {
    String path = absPath.endsWith("/") ? absPath.substring(0, absPath.length() - 1) : absPath;
    String oldName = ResourceServiceUtil.getNameFromPath(path);
    int dot = oldName.lastIndexOf('.');
    // The old extension is added only when newName has no dot and the old name has one after its
    // first character. "/A/Old.xdo" renamed "New" becomes "/A/New.xdo", a name with a dot is used
    // as is, and a folder "Sub.v1" renamed "X" becomes "X.v1".
    String name = dot > 0 && newName.indexOf('.') < 0 ? newName + oldName.substring(dot) : newName;
    // For a top-level "/A" the parent is "", so the new path is "/" plus the name.
    String parent = path.substring(0, path.lastIndexOf('/'));
    String newPath = parent + "/" + name;
    if (!m_catalogService.moveItem(toRealPath(path), toRealPath(newPath), getSessionId()))
      throw new IOException("Cannot rename " + absPath);
    // The new path is returned in repository form, not as a catalog path.
    return newPath;
  }

  public void renameReport(String reportAbsPath, String newReportName) throws IOException
  {
    rename(reportAbsPath, newReportName);
  }

  public void renameDataModel(String dataModelAbsPath, String newDataModelName) throws IOException
  {
    rename(dataModelAbsPath, newDataModelName);
  }

  public void renameReportSet(String reportSetAbsPath, String newReportSetName) throws IOException
  {
    rename(reportSetAbsPath, newReportSetName);
  }

  public String renameFolder(String folderAbsPath, String newFolderName) throws IOException
  {
    return rename(folderAbsPath, newFolderName);
  }

  public void renameTemplate(String templateAbsPath, String newTemplateName) throws IOException
  {
    rename(templateAbsPath, newTemplateName);
  }

  public void renameResource(String absPath, String newName) throws IOException
  {
    rename(absPath, newName);
  }

  public void copy(String srcAbsPath, String destFolderAbsPath) throws IOException
  {
    // The copy keeps the source's own name.
    copy(srcAbsPath, destFolderAbsPath, ResourceServiceUtil.getNameFromPath(srcAbsPath));
  }

  public void copy(String srcAbsPath, String destFolderAbsPath, String newName) throws IOException
  {
    // newName is the full target name, used as is; no extension is added.
    String dest = destFolderAbsPath.endsWith("/") ? destFolderAbsPath + newName
                                                  : destFolderAbsPath + "/" + newName;
    // Both paths go through toRealPath, so a copy can cross from the shared root into the user's
    // home or back.
    m_catalogService.copyItem(toRealPath(srcAbsPath), toRealPath(dest), getSessionId());
  }
}
