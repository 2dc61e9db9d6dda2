/*
 * Maps catalog paths to files under two roots and carries out the repository operations on them.
 * Paths starting "/~" resolve under the home root and all others under the report root. An item
 * path is first turned into its definition file's path, so a report answers as its "_report.xdo".
 * Reads build Resource objects in toResource, attaching properties parsed from a neighbouring
 * ".meta" file. Listings, search and folder walks pass each entry through itemOrFile, so item
 * folders appear as their definition. Writes go through write, which stages content in a ".part"
 * file and moves it into place. Creating, renaming and deleting items and folders keeps the
 * metadata base's catalog rows in step when a base was given.
 */
package oracle.xdo.servlet.resources;

import static oracle.xdo.servlet.resources.StructuredResourceProviderUtil.isStructuredAbsPath;
import static oracle.xdo.servlet.resources.StructuredResourceProviderUtil.toStructuredAbsPath;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.Constants.ExistOption;
import oracle.xdo.servlet.resources.Constants.Option;
import oracle.xdo.servlet.resources.Constants.PropertyKey;
import oracle.xdo.servlet.resources.Constants.SearchProperty;
import oracle.xdo.servlet.resources.mbase.MBase;
import oracle.xdo.servlet.resources.mbase.MConnection;
import oracle.xdo.servlet.resources.mbase.RecordQuery;

/**
 * The repository kept in folders of the file system: shared folders under the report root
 * (Reports), home folders "/~user" under the home root (Users, as folders named "~user").
 * A report, data model or report set is a folder named like the item ("Employees.xdo") holding
 * its definition under a fixed name ("_report.xdo", see StructuredResourceProviderUtil) beside
 * its layouts and translations. The properties of a resource are kept beside it in a file with
 * the metadata suffix (".meta"). The catalog table of the metadata base has a record for each
 * report item and folder created through the provider.
 */
public class StructuredFileResourceProvider implements ResourceProvider
{
  /**
   * Appended to a resource's full file path to name its properties file, so "x.rtf" keeps its
   * properties in "x.rtf.meta". Delete, rename and copy carry this file along with the resource.
   */
  private static final String METADATA_SUFFIX = ".meta";

  /**
   * Roots that catalog paths are appended to: "/~..." paths go under m_homePath, every other path
   * under m_reportPath.
   */
  private final String m_reportPath;
  private final String m_homePath;
  /**
   * Holds the catalog table; when null, addRecord and removeRecords return at once and only files
   * change.
   */
  private final MBase m_mbase;

  public StructuredFileResourceProvider(MBase mbase)
  {
    this(GlobalContext.getReportFolder(), GlobalContext.getHomeFolder(), mbase);
  }

  public StructuredFileResourceProvider(String reportPath, String homePath, MBase mbase)
  {
    // Backslashes become slashes so each root joins cleanly with the slash-form paths that getFile
    // builds.
    m_reportPath = reportPath.replace('\\', '/');
    m_homePath = homePath.replace('\\', '/');
    m_mbase = mbase;
  }

  // ---------------------------------------------------------------- paths

  private File getFile(String absPath)
  {
    // Normalises to slash form with a leading slash, so "a\b" becomes "/a/b".
    String path = absPath.replace('\\', '/');
    if (!path.startsWith("/"))
      path = "/" + path;
    // Any ".." segment is refused before the path is joined to a root, so no path climbs above the
    // report or home root.
    for (String name : path.split("/"))
      if ("..".equals(name))
        throw new SecurityException("Invalid path: " + absPath);
    // "/~jo/x.rtf" becomes homeRoot + "/~jo/x.rtf", so the user's folder is the "~jo" folder
    // itself; "/Samples/a.rtf" becomes reportRoot + "/Samples/a.rtf".
    return new File((path.startsWith("/~") ? m_homePath : m_reportPath) + path);
  }

  private File getStructuredFile(String absPath)
  {
    // "/A/B.xdo" resolves to the file "/A/B.xdo/_report.xdo"; folders and the files inside an item
    // resolve unchanged.
    return getFile(toStructuredAbsPath(absPath));
  }

  private Resource toResource(File file)
  {
    // A missing file gives null; getResource callers, getChildren and getLayoutTemplate all drop
    // such nulls.
    if (!file.exists())
      return null;
    FileResource resource = new FileResource(file, m_reportPath, m_homePath);
    if (isStructuredAbsPath(resource.getAbsolutePath()))
    {
      // an item's definition is shown under the item's name
      String item = file.getParentFile().getName();
      // The parent of a definition file carries the item extension, so the cut finds a dot:
      // "Employees.xdo" is shown as "Employees".
      resource.setDisplayName(item.substring(0, item.lastIndexOf('.')));
    }
    // If the ".meta" file cannot be read, the failure is logged and the resource is still
    // returned, only without metadata.
    File meta = new File(file.getPath() + METADATA_SUFFIX);
    if (meta.isFile())
    {
      InputStream in = null;
      try
      {
        in = new FileInputStream(meta);
        MetadataImpl metadata = new MetadataImpl();
        metadata.setProperties(ResourceServiceUtil.loadProperties(in));
        resource.setMetadata(metadata);
      }
      catch (IOException e)
      {
        Logger.log(e, Logger.EXCEPTION);
      }
      finally
      {
        close(in);
      }
    }
    return resource;
  }

  /**
   * A failure to close is logged, not thrown, so it cannot replace the outcome of the read that
   * came before.
   */
  private static void close(InputStream in)
  {
    if (in != null)
    {
      try
      {
        in.close();
      }
      catch (IOException e)
      {
        Logger.log(e, Logger.ERROR);
      }
    }
  }

  /**
   * The definition file when the folder is a report item, else the file itself.
   */
  private static File itemOrFile(File file)
  {
    // A folder is tested only for the definition whose extension its name ends with, case
    // sensitive: "B.xdo" looks for "B.xdo/_report.xdo" and "B.xdm" for "B.xdm/_datamodel.xdm",
    // while "B.XDO" stays a plain folder.
    if (file.isDirectory())
    {
      String name = file.getName();
      for (String definition : new String[] { StructuredResourceProviderUtil.REPORT_FILENAME,
                                              StructuredResourceProviderUtil.DATAMODEL_FILENAME,
                                              StructuredResourceProviderUtil.REPORT_SET_FILENAME })
      {
        if (name.endsWith(definition.substring(definition.lastIndexOf('.'))))
        {
          File f = new File(file, definition);
          if (f.isFile())
            return f;
        }
      }
    }
    // A folder named like an item but lacking its definition is returned as itself. Callers
    // compare the result with the argument (itemOrFile(f) == f) to tell plain folders from items.
    return file;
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
    // The definition path is tried first. If that file is missing the path resolves as given,
    // which covers folders, layouts and an item folder without a definition.
    File file = getStructuredFile(absPath);
    return toResource(file.exists() ? file : getFile(absPath));
  }

  public Resource[] getResources(String[] absPaths, Option... options)
  {
    // Paths that resolve to nothing are skipped, so the result can be shorter than absPaths and
    // its indexes need not line up with them.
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
    // ExistOption.Resource checks the path exactly as given. Any other option checks an item's
    // definition, so an item folder lacking its definition counts as missing.
    return option == ExistOption.Resource ? getFile(absPath).exists()
                                          : getStructuredFile(absPath).exists();
  }

  public Resource[] getChildren(String folderAbsPath, short[] types)
  {
    // A limit of -1 means no limit.
    return getChildren(folderAbsPath, types, -1);
  }

  public Resource[] getChildren(String folderAbsPath, short[] types, int num, Option... options)
  {
    List<Resource> result = new ArrayList<Resource>();
    // listFiles gives null when the path is not a readable folder, which yields an empty array.
    File[] files = getFile(folderAbsPath).listFiles();
    if (files != null)
    {
      // Sorting uses File.compareTo, which compares paths lexicographically (case sensitive or
      // not, depending on the platform), so repeated listings come back in the same order.
      Arrays.sort(files);
      for (File f : files)
      {
        // Only accepted resources count towards the limit: with num 2 and types {FOLDER}, files
        // are skipped without using it up. A num of 0 returns nothing.
        if (num >= 0 && result.size() >= num)
          break;
        // An item folder is replaced by its definition, so a report is listed once, as its
        // definition, and not as a folder.
        Resource r = toResource(itemOrFile(f));
        if (r != null && matchesType(r, types))
          result.add(r);
      }
    }
    return result.toArray(new Resource[result.size()]);
  }

  private Resource[] getAllInItem(String absPath)
  {
    // The item folder is the definition's parent: "/A/B.xdo" gives "/A/B.xdo/_report.xdo", whose
    // parent is "/A/B.xdo". For a non-item path this is the folder that holds it.
    File item = getStructuredFile(absPath).getParentFile();
    List<Resource> result = new ArrayList<Resource>();
    File[] files = item == null ? null : item.listFiles();
    if (files != null)
    {
      Arrays.sort(files);
      // Only files are kept, the definition and ".meta" files among them; sub folders of the item
      // are skipped.
      for (File f : files)
        if (f.isFile())
          result.add(toResource(f));
    }
    return result.toArray(new Resource[result.size()]);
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

  /**
   * The files of a style or sub template: those in its folder.
   */
  public Resource[] getAllTemplateResources(String absPath, Option... options)
  {
    File folder = getFile(absPath);
    // A folder path lists that folder; a file path lists the folder that holds the file.
    if (!folder.isDirectory())
      folder = folder.getParentFile();
    List<Resource> result = new ArrayList<Resource>();
    File[] files = folder == null ? null : folder.listFiles();
    // Unlike the other listings this one is not sorted, so its order is whatever listFiles gives.
    if (files != null)
      for (File f : files)
        if (f.isFile())
          result.add(toResource(f));
    return result.toArray(new Resource[result.size()]);
  }

  public String[] getAllFolderPathes()
  {
    List<String> paths = new ArrayList<String>();
    // The walk covers only the report root, and paths come back relative to it, such as "/Samples"
    // and "/Samples/Sub".
    collectFolders(new File(m_reportPath), "", paths);
    return paths.toArray(new String[paths.size()]);
  }

  private static void collectFolders(File dir, String path, List<String> paths)
  {
    File[] files = dir.listFiles();
    if (files == null)
      return;
    Arrays.sort(files);
    for (File f : files)
    {
      // Item folders are neither listed nor entered. Folders go depth first in sorted order, each
      // parent before its children.
      if (f.isDirectory() && itemOrFile(f) == f)
      {
        String p = path + "/" + f.getName();
        paths.add(p);
        collectFolders(f, p, paths);
      }
    }
  }

  public Resource[] getDescendantReports(String folderAbsPath, int num)
  {
    List<Resource> result = new ArrayList<Resource>();
    collectReports(getFile(folderAbsPath), num, result);
    return result.toArray(new Resource[result.size()]);
  }

  private void collectReports(File dir, int num, List<Resource> result)
  {
    File[] files = dir.listFiles();
    if (files == null)
      return;
    Arrays.sort(files);
    for (File f : files)
    {
      // The limit is checked against the one shared result list, so it holds across recursion
      // levels; once num reports are found, every level returns.
      if (num >= 0 && result.size() >= num)
        return;
      File item = itemOrFile(f);
      // itemOrFile only returns existing files, so toResource is not null here. Items of other
      // kinds are passed over and not entered; plain folders are walked.
      if (item != f)
      {
        Resource r = toResource(item);
        if (r.getResourceType() == Resource.REPORT)
          result.add(r);
      }
      else if (f.isDirectory())
        collectReports(f, num, result);
    }
  }

  public Resource getIcon(String iconAbsPath)
  {
    return getResource(iconAbsPath);
  }

  public Resource getLayoutTemplate(String reportAbsPath, String templateName)
  {
    // A ".." segment in the template name is refused so the name cannot leave the item folder; a
    // "/" can still reach a sub folder of the item.
    for (String name : templateName.replace('\\', '/').split("/"))
      if ("..".equals(name))
        throw new SecurityException("Invalid path: " + templateName);
    // Gives null when no such file is in the item folder.
    return toResource(new File(getStructuredFile(reportAbsPath).getParentFile(), templateName));
  }

  /**
   * The template and its translations for the locale: name.ext, then name_lang.ext and
   * name_lang_COUNTRY.ext where they exist.
   */
  public Resource[] getLayoutTemplate(String reportAbsPath, String templateName, Locale locale)
  {
    File folder = getStructuredFile(reportAbsPath).getParentFile();
    List<Resource> result = new ArrayList<Resource>();
    // For "layout.rtf" and fr_FR the names tried are "layout.rtf", "layout_fr.rtf" and
    // "layout_fr_FR.rtf". A name without a dot gets no extension: "t", "t_fr", "t_fr_FR".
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
    // Only existing files are kept, in the order base, language, language plus country.
    for (String name : names)
    {
      Resource r = toResource(new File(folder, name));
      if (r != null)
        result.add(r);
    }
    return result.toArray(new Resource[result.size()]);
  }

  public Resource[] getStartFolders()
  {
    // The top folders of the report root; home folders are not among them.
    return getChildren("/", new short[] { Resource.FOLDER });
  }

  public Resource[] getUserHomeFolders()
  {
    List<Resource> result = new ArrayList<Resource>();
    // Only folders whose names start with "~", directly under the home root, count. The order is
    // not sorted.
    File[] files = new File(m_homePath).listFiles();
    if (files != null)
      for (File f : files)
        if (f.isDirectory() && f.getName().startsWith("~"))
          result.add(toResource(f));
    return result.toArray(new Resource[result.size()]);
  }

  public SearchResult searchInPath(String keyword, String path, boolean caseSensitive,
                                   short[] types, Map<SearchProperty, String> properties)
  {
    String[] keywords = ResourceServiceUtil.getKeywords(keyword, caseSensitive);
    List<Resource> found = new ArrayList<Resource>();
    // A null path searches the whole report root.
    search(getFile(path == null ? "/" : path), keywords, caseSensitive, types, found);
    int total = found.size();
    String page = properties == null ? null : properties.get(SearchProperty.Page);
    String size = properties == null ? null : properties.get(SearchProperty.PageSize);
    // Paging needs both Page and PageSize; Page counts from 1, and non-numeric values throw
    // NumberFormatException. With 23 hits, page 3 and size 10, from is 20 and 3 items are kept. A
    // page past the end gives an empty list, and total stays 23 either way.
    if (page != null && size != null)
    {
      int p = Integer.parseInt(page);
      int s = Integer.parseInt(size);
      int from = Math.min(total, Math.max(0, (p - 1) * s));
      // subList is only a view, so it is copied into its own list.
      found = new ArrayList<Resource>(found.subList(from, Math.min(total, from + s)));
    }
    return new SearchResultImpl(total, found);
  }

  private void search(File dir, String[] keywords, boolean caseSensitive, short[] types,
                      List<Resource> found)
  {
    File[] files = dir.listFiles();
    if (files == null)
      return;
    Arrays.sort(files);
    for (File f : files)
    {
      // Each entry is tested as itemOrFile resolves it. Only plain folders are searched into, so
      // files inside an item never match.
      File item = itemOrFile(f);
      Resource r = toResource(item);
      if (r != null && matchesType(r, types) &&
          ResourceServiceUtil.match(r.getDisplayName(), keywords, caseSensitive) == keywords.length)
        found.add(r);
      if (item == f && f.isDirectory())
        search(f, keywords, caseSensitive, types, found);
    }
  }

  // ---------------------------------------------------------------- writing

  /**
   * Writes the content beside the file first and then puts it in the file's place, so that a
   * request reading the file at the same time reads the old content or the new, never a part.
   */
  private static void write(File file, InputStream content) throws IOException
  {
    File parent = file.getParentFile();
    // Missing parent folders are created; writing a definition this way creates its item folder.
    if (parent != null && !parent.isDirectory() && !parent.mkdirs())
      throw new IOException("Cannot create folder " + parent);
    // The staging file sits in the target folder, on the same file store as the target, which an
    // ATOMIC_MOVE needs.
    File part = File.createTempFile(file.getName(), ".part", parent);
    OutputStream out = new FileOutputStream(part);
    try
    {
      byte[] buf = new byte[8192];
      int n;
      // A null content writes an empty file.
      if (content != null)
        while ((n = content.read(buf)) != -1)
          out.write(buf, 0, n);
    }
    finally
    {
      out.close();
    }
    // The stream is closed before the move, so every byte is on disk when the new file takes the
    // old one's place.
    Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
  }

  private void writeMetadata(File file, Map<PropertyKey, String> properties) throws IOException
  {
    // Null or empty properties leave an existing ".meta" file as it is.
    if (properties == null || properties.isEmpty())
      return;
    File meta = new File(file.getPath() + METADATA_SUFFIX);
    // The stored properties are read first and handed with the new ones to createMetadata, which
    // builds the text that is written.
    Map<PropertyKey, String> original = null;
    if (meta.isFile())
    {
      InputStream in = new FileInputStream(meta);
      try
      {
        original = ResourceServiceUtil.loadProperties(in);
      }
      finally
      {
        close(in);
      }
    }
    write(meta, new ByteArrayInputStream(
      ResourceServiceUtil.createMetadata(original, properties).getBytes("UTF-8")));
  }

  /**
   * Records a created report item or folder in the catalog table.
   */
  private void addRecord(String absPath) throws IOException
  {
    if (m_mbase == null)
      return;
    MConnection conn = m_mbase.open();
    // A record is inserted only when an equal one is not already there, so repeated creation adds
    // no duplicate. The commit runs either way.
    if (!conn.exists(m_mbase.createCatalogRecord(absPath)))
      conn.insert(m_mbase.createCatalogRecord(absPath));
    conn.commit();
  }

  private void removeRecords(String absPath) throws IOException
  {
    if (m_mbase == null)
      return;
    MConnection conn = m_mbase.open();
    // Matches rows whose REAL_PATH equals this exact path; paths below it are not matched by this
    // query.
    conn.delete(new RecordQuery("CATALOG", "REAL_PATH", new Object[] { absPath }));
    conn.commit();
  }

  private boolean createItem(String absPath, InputStream content,
                             Map<PropertyKey, String> properties) throws IOException
  {
    // Paths that name no report, data model or report set come back from toStructuredAbsPath
    // unchanged, fail the check and are refused.
    if (!isStructuredAbsPath(toStructuredAbsPath(absPath)))
      throw new IllegalArgumentException("Not a report item: " + absPath);
    File file = getStructuredFile(absPath);
    // The definition is written first, then the metadata, then the record, so a failed write
    // leaves neither of the others. An existing definition is overwritten.
    write(file, content);
    writeMetadata(file, properties);
    addRecord(absPath);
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
    // The locale is not used; the file goes to absPath as given, and missing folders are created.
    File file = getFile(absPath);
    write(file, content);
    writeMetadata(file, properties);
    return true;
  }

  public void createFolder(String folderAbsPath) throws IOException
  {
    createFolder(folderAbsPath, null);
  }

  public void createFolder(String folderAbsPath, Map<PropertyKey, String> properties)
    throws IOException
  {
    File folder = getFile(folderAbsPath);
    // An existing path of either kind, file or folder, is refused. mkdirs also creates missing
    // parents, but only the requested folder gets a record.
    if (folder.exists())
      throw new DuplicateResourceException("Already exists: " + folderAbsPath);
    if (!folder.mkdirs())
      throw new IOException("Cannot create folder " + folderAbsPath);
    writeMetadata(folder, properties);
    addRecord(folderAbsPath);
  }

  public boolean writeResource(String absPath, InputStream content) throws IOException
  {
    // An item path writes its definition and other paths are written as given; no metadata or
    // record is touched.
    write(getStructuredFile(absPath), content);
    return true;
  }

  /**
   * Writes the resource of the locale: "/a/t.xlf" with fr_FR is written as "/a/t_fr_FR.xlf".
   */
  public boolean writeResource(String absPath, InputStream content, Locale locale)
    throws IOException
  {
    return writeResource(ResourceServiceUtil.getParentPath(absPath) + "/" +
                         ResourceServiceUtil.getName(absPath, locale), content);
  }

  public boolean updateProperties(String absPath, Map<PropertyKey, String> properties)
    throws IOException
  {
    File file = getStructuredFile(absPath);
    // Returns false without writing when the file does not exist; for an item path that is its
    // definition.
    if (!file.exists())
      return false;
    writeMetadata(file, properties);
    return true;
  }

  // ---------------------------------------------------------------- removing, moving

  private static void deleteTree(File file) throws IOException
  {
    // Children go before their folder, because File.delete fails on a folder that is not empty. A
    // missing file is no error.
    File[] files = file.listFiles();
    if (files != null)
      for (File f : files)
        deleteTree(f);
    if (file.exists() && !file.delete())
      throw new IOException("Cannot delete " + file);
  }

  private void deleteItem(String absPath) throws IOException
  {
    // Removes the whole item folder, with its layouts, translations and ".meta" files, and then
    // the item's record.
    deleteTree(getStructuredFile(absPath).getParentFile());
    removeRecords(absPath);
  }

  public void deleteReport(String reportAbsPath) throws IOException
  {
    deleteItem(reportAbsPath);
  }

  public void deleteDataModel(String dataModelAbsPath) throws IOException
  {
    deleteItem(dataModelAbsPath);
  }

  public void deleteReportSet(String reportSetAbsPath) throws IOException
  {
    deleteItem(reportSetAbsPath);
  }

  public void deleteTemplate(String templateAbsPath) throws IOException
  {
    deleteResource(templateAbsPath);
  }

  public void deleteResource(String absPath) throws IOException
  {
    File file = getFile(absPath);
    deleteTree(file);
    // The sibling ".meta" file is removed after the resource; ".meta" files inside a deleted
    // folder went with the tree.
    File meta = new File(file.getPath() + METADATA_SUFFIX);
    if (meta.exists())
      deleteTree(meta);
    removeRecords(absPath);
  }

  private String rename(String absPath, String newName) throws IOException
  {
    // The path resolves as given, so an item path renames the whole item folder with everything in
    // it.
    File file = getFile(absPath);
    if (newName == null || newName.indexOf('/') >= 0 || newName.indexOf('\\') >= 0)
      throw new IllegalArgumentException("Invalid name: " + newName);
    File target = new File(file.getParentFile(), newName);
    if (target.exists())
      throw new DuplicateResourceException("Already exists: " + newName);
    // renameTo reports failure as false rather than throwing, so false becomes an IOException.
    if (!file.renameTo(target))
      throw new IOException("Cannot rename " + absPath);
    File meta = new File(file.getPath() + METADATA_SUFFIX);
    if (meta.exists())
      meta.renameTo(new File(target.getPath() + METADATA_SUFFIX));
    // "/A/Old.xdo" with "New.xdo" gives "/A/New.xdo". The slash test avoids "//" when the parent
    // path already ends in one.
    String newPath = ResourceServiceUtil.getParentPath(absPath);
    newPath = (newPath.endsWith("/") ? newPath : newPath + "/") + newName;
    // The old record is always removed; only renameItem and renameFolder add a record for the new
    // path.
    removeRecords(absPath);
    return newPath;
  }

  /**
   * An item keeps its extension: newName is given without it.
   */
  private void renameItem(String absPath, String newName) throws IOException
  {
    // The extension comes from the old path: "/A/Old.xdo" renamed "New" becomes "/A/New.xdo".
    String newPath = rename(absPath, newName + ResourceServiceUtil.getExtension(absPath));
    addRecord(newPath);
  }

  public void renameReport(String reportAbsPath, String newReportName) throws IOException
  {
    renameItem(reportAbsPath, newReportName);
  }

  public void renameDataModel(String dataModelAbsPath, String newDataModelName) throws IOException
  {
    renameItem(dataModelAbsPath, newDataModelName);
  }

  public void renameReportSet(String reportSetAbsPath, String newReportSetName) throws IOException
  {
    renameItem(reportSetAbsPath, newReportSetName);
  }

  public String renameFolder(String folderAbsPath, String newFolderName) throws IOException
  {
    String newPath = rename(folderAbsPath, newFolderName);
    addRecord(newPath);
    return newPath;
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
    copy(srcAbsPath, destFolderAbsPath, null);
  }

  /**
   * newName, when given, is the copy's name without the extension.
   */
  public void copy(String srcAbsPath, String destFolderAbsPath, String newName) throws IOException
  {
    File src = getFile(srcAbsPath);
    if (!src.exists())
      throw new IOException("Not found: " + srcAbsPath);
    if (newName != null && (newName.indexOf('/') >= 0 || newName.indexOf('\\') >= 0))
      throw new IllegalArgumentException("Invalid name: " + newName);
    // Without newName the copy keeps the source's name. With it, the source's extension is added:
    // "/A/B.xdo" copied as "C" becomes "C.xdo".
    String name = newName == null ? src.getName()
                                  : newName + ResourceServiceUtil.getExtension(srcAbsPath);
    File target = new File(getFile(destFolderAbsPath), name);
    if (target.exists())
      throw new DuplicateResourceException("Already exists: " + name);
    // A folder is copied as a whole tree, so an item folder arrives with its definition and
    // layouts.
    copyTree(src, target);
    File meta = new File(src.getPath() + METADATA_SUFFIX);
    if (meta.isFile())
      copyTree(meta, new File(target.getPath() + METADATA_SUFFIX));
    // Only a copied item folder, which itemOrFile resolves to its definition, gets a record;
    // copied plain folders and files get none.
    if (itemOrFile(target) != target)
      addRecord((destFolderAbsPath.endsWith("/") ? destFolderAbsPath : destFolderAbsPath + "/") + name);
  }

  private static void copyTree(File src, File target) throws IOException
  {
    if (src.isDirectory())
    {
      // mkdirs returns false for a target that already exists; copy has already refused an
      // existing top target.
      if (!target.mkdirs())
        throw new IOException("Cannot create folder " + target);
      File[] files = src.listFiles();
      if (files != null)
        for (File f : files)
          copyTree(f, new File(target, f.getName()));
    }
    else
    {
      InputStream in = new FileInputStream(src);
      try
      {
        // Each file is written through write, so it is staged and moved into place like any other
        // write.
        write(target, in);
      }
      finally
      {
        close(in);
      }
    }
  }
}
