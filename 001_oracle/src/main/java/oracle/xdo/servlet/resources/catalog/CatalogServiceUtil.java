package oracle.xdo.servlet.resources.catalog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xliff.XDMXLIFFUtil;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.Constants.ObjectStructure;
import oracle.xdo.servlet.resources.DuplicateResourceException;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.StructuredResourceProviderUtil;
import oracle.xdo.servlet.security.AccessPermission;
import oracle.xdo.servlet.security.AccessPermissionImpl;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Path conversions and permission checks of the catalog service.
 * <p>
 * A catalog path names an object by its folder and name, "/Samples/Employees.xdo"; a home folder
 * path starts with "/~user". Older forms of a report path, the report's file inside a folder of
 * the same name ("/Samples/Employees/Employees.xdo") or the definition file of a structured item
 * ("/Samples/Employees.xdo/_report.xdo"), are turned into that form. The structured resource
 * providers take catalog paths as they are.
 * <p>
 * Checks are made for the user of the current request (GlobalUser) through the security handler.
 */
public class CatalogServiceUtil
{
  /** Characters a folder or object name must not contain. */
  private static final Pattern ILLEGAL_NAME_CHARACTERS = Pattern.compile("[~!#$%^&*+`|:\"\\\\<>?,]");

  /** The folder holding the customized copies of shared objects. */
  private static final String CUSTOM_FOLDER = "/Custom";

  private static final String[] ITEM_EXTENSIONS = { ".xdo", ".xdm", ".xrs" };

  private static String normalize(String path)
  {
    String result = path.trim().replace('\\', '/');
    if (!result.startsWith("/"))
      result = "/" + result;
    while (result.length() > 1 && result.endsWith("/"))
      result = result.substring(0, result.length() - 1);
    return result;
  }

  public static String toCatalogServicePath(String path)
  {
    if (path == null)
      return null;
    String result = normalize(path);
    if (StructuredResourceProviderUtil.isStructuredAbsPath(result))
      return ResourceServiceUtil.getParentPath(result);
    int slash = result.lastIndexOf('/');
    String name = result.substring(slash + 1);
    String parent = slash > 0 ? result.substring(0, slash) : "";
    for (String ext : ITEM_EXTENSIONS)
    {
      // "/A/B/B.xdo" is the report "/A/B.xdo"
      if (name.endsWith(ext) && parent.length() > 0 &&
          parent.substring(parent.lastIndexOf('/') + 1)
                .equals(name.substring(0, name.length() - ext.length())))
        return parent + ext;
    }
    return result;
  }

  public static String toResourceProviderPath(String absPath)
  {
    return absPath == null ? null : normalize(absPath);
  }

  public static String toResourceProviderPath(String absPath, ObjectStructure objectStructure)
  {
    return toResourceProviderPath(absPath);
  }

  /**
   * The path of a style template or sub template: the layout's own path.
   */
  public static String toResourceProviderPath(String absPath, ResourceType type,
                                              ResourceType subType)
  {
    return toResourceProviderPath(absPath);
  }

  public static String getExtension(String absPath)
  {
    return ResourceServiceUtil.getExtension(absPath);
  }

  public static boolean isBIEEMode()
  {
    return "saw".equals(GlobalContext.getResourceType());
  }

  /**
   * Whether the path is outside the users' home folders.
   */
  public static boolean isSharedFolder(String absPath)
  {
    return absPath != null && !normalize(absPath).startsWith("/~");
  }

  public static boolean isInCustomFolder(String absPath)
  {
    if (absPath == null)
      return false;
    String path = normalize(absPath);
    return path.equals(CUSTOM_FOLDER) || path.startsWith(CUSTOM_FOLDER + "/");
  }

  /**
   * Where the customized copy of a shared object is kept; null for other paths.
   */
  public static String getCustomReportPath(String absPath)
  {
    if (!isSharedFolder(absPath) || isInCustomFolder(absPath))
      return null;
    return CUSTOM_FOLDER + normalize(absPath);
  }

  /**
   * The folder the customized copy of a shared object goes into; null for other paths.
   */
  public static String getCustomReportParentFolder(String absPath)
  {
    String custom = getCustomReportPath(absPath);
    return custom == null ? null :
           ResourceServiceUtil.getParentPath(custom, ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING);
  }

  public static void writeZipToCatalog(String zipName, String folderAbsPath, InputStream in)
    throws IOException
  {
    writeZipToCatalog(zipName, folderAbsPath, in, Constants.Import.OverWriteNone);
  }

  public static void writeZipToCatalog(String zipName, String folderAbsPath, File zip,
                                       Constants.Import option) throws IOException
  {
    InputStream in = new FileInputStream(zip);
    try
    {
      writeZipToCatalog(zipName, folderAbsPath, in, option);
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
  }

  /**
   * Writes an exported object (a zip named like "Employees.xdoz") into the folder: a report, data
   * model or report set ("Employees.xdo") gets its definition from the entry with its extension and
   * its other files from the other entries; a style or sub template gets the entries as its files.
   * An existing object is replaced only with OverWriteAll.
   */
  public static void writeZipToCatalog(String zipName, String folderAbsPath, InputStream in,
                                       Constants.Import option) throws IOException
  {
    String zipExt = ResourceServiceUtil.getExtension(zipName);
    ResourceType zipType = ResourceType.getType(zipExt);
    if (!ResourceType.ImportExport.isChildren(zipType) || zipType == ResourceType.FolderZip)
      throw new IOException("Not an exported report, data model, report set or template: " + zipName);
    String ext = zipExt.substring(0, zipExt.length() - 1);
    String absPath = (normalize(folderAbsPath).equals("/") ? "" : normalize(folderAbsPath)) + "/" +
                     ResourceServiceUtil.getNameFromPath(zipName) + ext;
    ResourceProvider provider = GlobalContext.getResourceProvider();
    if (provider.resourceExists(absPath) && option != Constants.Import.OverWriteAll)
      throw new DuplicateResourceException("Already exists: " + absPath);

    Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
    ZipInputStream zip = new ZipInputStream(in);
    ZipEntry entry;
    while ((entry = zip.getNextEntry()) != null)
    {
      if (!entry.isDirectory())
      {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        IOUtil.readWrite(zip, content);
        entries.put(ResourceServiceUtil.getName(entry.getName(), null), content.toByteArray());
      }
    }

    boolean isTemplate = zipType == ResourceType.StyleTemplateZip || zipType == ResourceType.SubTemplateZip;
    if (!isTemplate)
    {
      byte[] definition = null;
      for (Map.Entry<String, byte[]> e : entries.entrySet())
        if (e.getKey().endsWith(ext))
          definition = e.getValue();
      if (definition == null)
        throw new IOException("No definition (" + ext + ") in " + zipName);
      InputStream def = new ByteArrayInputStream(definition);
      if (zipType == ResourceType.ReportZip)
        provider.createReport(absPath, def);
      else if (zipType == ResourceType.DataModelZip)
        provider.createDataModel(absPath, def);
      else
        provider.createReportSet(absPath, def);
    }
    for (Map.Entry<String, byte[]> e : entries.entrySet())
    {
      if (!isTemplate && e.getKey().endsWith(ext))
        continue;
      InputStream part = new ByteArrayInputStream(e.getValue());
      if (isTemplate)
        provider.createTemplate(absPath + "/" + e.getKey(), part,
                                ResourceServiceUtil.extractLocale(e.getKey()), null);
      else
        provider.writeResource(absPath + "/" + e.getKey(), part);
    }
  }

  /**
   * Copies the folders and objects of the source catalog into the destination catalog under the
   * same paths, folder by folder; an object the destination already holds is kept as it is.
   */
  public static void uploadCatalog(CatalogService src, CatalogService dest,
                                   Map<Constants.CatalogUpload, Object> properties)
    throws IOException
  {
    uploadFolder(src, dest, "/");
  }

  private static void uploadFolder(CatalogService src, CatalogService dest, String folderAbsPath)
    throws IOException
  {
    for (CatalogObject child : src.getChildren(folderAbsPath, null, new Load[] { Load.Basic }, null))
    {
      String absPath = child.getAbsolutePath();
      if (child instanceof Folder)
      {
        if (!dest.exists(absPath, Exists.Object))
          dest.create(child);
        uploadFolder(src, dest, absPath);
      }
      else if (!dest.exists(absPath, Exists.Object))
        dest.create(src.get(absPath, Load.Entire));
    }
  }

  /**
   * Whether a name (isName) or every folder and object name of a path is free of illegal
   * characters; the "~" of a leading home folder ("/~user") is allowed.
   */
  public static boolean validateCatalogPath(String absPath, boolean isName)
  {
    if (absPath == null || absPath.trim().length() == 0)
      return false;
    String path = absPath.trim();
    if (isName)
      return !ILLEGAL_NAME_CHARACTERS.matcher(path).find() && path.indexOf('/') < 0;
    String[] names = normalize(path).split("/");
    for (int i = 1; i < names.length; i++)
    {
      String name = i == 1 && names[i].startsWith("~") ? names[i].substring(1) : names[i];
      if (ILLEGAL_NAME_CHARACTERS.matcher(name).find())
        return false;
    }
    return true;
  }

  // ---------------------------------------------------------------- checks

  private static XDOPrincipal getUser()
  {
    Object user = GlobalUser.get();
    return user instanceof XDOPrincipal ? (XDOPrincipal) user : null;
  }

  private static boolean check(String absPath, Privilege privilege)
  {
    if (absPath == null)
      return false;
    return SecurityHandler.getHandler().checkPermission(getUser(), toResourceProviderPath(absPath),
                                                        privilege);
  }

  private static String getPath(CatalogObject catalogObject)
  {
    return catalogObject == null ? null : catalogObject.getAbsolutePath();
  }

  public static boolean getValidation(CatalogObject catalogObject)
  {
    return getValidation(catalogObject, true);
  }

  /**
   * Whether the user may read the object; with traverse, also a folder the user may only pass
   * through.
   */
  public static boolean getValidation(CatalogObject catalogObject, boolean traverse)
  {
    String path = getPath(catalogObject);
    if (path == null)
      return false;
    return check(path, Privilege.READ) ||
           (traverse && catalogObject instanceof Folder && check(path, Privilege.TRAVERSE));
  }

  public static boolean getChildrenValidation(String folderAbsPath)
  {
    return SecurityHandler.getHandler().checkFolderPermission(getUser(),
                                                              toResourceProviderPath(folderAbsPath));
  }

  public static boolean searchValidation(String folderAbsPath)
  {
    return getChildrenValidation(folderAbsPath);
  }

  /**
   * Whether the user may write into the object's folder.
   */
  public static boolean createValidation(CatalogObject catalogObject)
  {
    String path = getPath(catalogObject);
    return path != null && check(ResourceServiceUtil.getParentPath(normalize(path)), Privilege.WRITE);
  }

  public static boolean deleteValidation(CatalogObject catalogObject)
  {
    return check(getPath(catalogObject), Privilege.DELETE);
  }

  public static boolean renameValidation(CatalogObject catalogObject)
  {
    return check(getPath(catalogObject), Privilege.WRITE);
  }

  public static boolean updateValidation(CatalogObject catalogObject)
  {
    return check(getPath(catalogObject), Privilege.WRITE);
  }

  public static boolean copySourcePathValidation(String srcAbsPath)
  {
    return check(srcAbsPath, Privilege.READ);
  }

  public static boolean copyDestPathValidation(String destFolderAbsPath)
  {
    return check(destFolderAbsPath, Privilege.WRITE);
  }

  /**
   * Whether the user may keep a customized copy of the shared object.
   */
  public static boolean allowCustomize(String absPath)
  {
    String custom = getCustomReportPath(absPath);
    return custom != null && check(absPath, Privilege.READ) &&
           check(ResourceServiceUtil.getParentPath(custom), Privilege.WRITE);
  }

  /**
   * The privileges the user has on the folder.
   */
  public static Privilege[] getPermissions(XDOPrincipal user, String folderAbsPath)
  {
    int mask = SecurityHandler.getHandler().checkPermission(user,
                                                            toResourceProviderPath(folderAbsPath),
                                                            Privilege.values());
    List<Privilege> privileges = new ArrayList<Privilege>();
    for (Privilege privilege : Privilege.values())
      if ((mask & privilege.getMask()) == privilege.getMask())
        privileges.add(privilege);
    return privileges.toArray(new Privilege[privileges.size()]);
  }

  /**
   * The role permissions to give an object created in the folder. Objects of this repository get
   * the permissions of their folder's grants, so there are none of their own: null.
   */
  public static Map<String, Integer> checkRolePermission(XDOPrincipal user, String folderAbsPath)
  {
    return null;
  }

  public static AccessPermission createAccessPermission(AbstractCatalogObject catalogObject)
  {
    String path = getPath(catalogObject);
    int mask = path == null ? 0 :
      SecurityHandler.getHandler().checkPermission(getUser(), toResourceProviderPath(path),
                                                   Privilege.values());
    return new AccessPermissionImpl(mask);
  }

  // ------------------------------------------------------------- contents

  /**
   * The layout's template for the locale, else its default template.
   */
  public static Template getTemplate(Layout layout, Locale locale)
  {
    if (layout == null)
      return null;
    Template template = locale == null ? null : layout.getTemplate(locale);
    return template != null ? template : layout.getDefaultTemplate();
  }

  /**
   * The definition of a report or data model as a document, with the texts of its translation for
   * the locale put in when there is one.
   */
  public static XMLDocument translate(CatalogObject catalogObject, Locale locale)
    throws CreateException
  {
    try
    {
      XMLDocument doc = parse(catalogObject instanceof Report ?
                              ((Report) catalogObject).getInputStream() :
                              ((DataModel) catalogObject).getInputStream());
      Xliff xliff = locale == null ? null : catalogObject.getTranslation(locale);
      if (xliff != null)
      {
        InputStream in = xliff.getInputStream();
        if (in != null)
          new XDMXLIFFUtil().applyXLIFF(doc, parse(in));
        else
          Logger.log("No content in the translation of " + catalogObject.getAbsolutePath(), Logger.EXCEPTION);
      }
      return doc;
    }
    catch (Exception e)
    {
      throw new CreateException(e);
    }
  }


  /**
   * Exports a report, data model, report set or template into a temporary zip file holding one
   * entry per file of the object, as writeZipToCatalog reads it back. The caller closes the file
   * with TemporaryStorage.close.
   */
  public static File createZip(CatalogObject catalogObject) throws IOException
  {
    ResourceProvider provider = GlobalContext.getResourceProvider();
    String absPath = catalogObject.getAbsolutePath();
    ResourceType type = catalogObject.getResourceSubType();
    Resource[] resources;
    if (type == ResourceType.Report)
      resources = provider.getAllReportResources(absPath);
    else if (type == ResourceType.DataModel)
      resources = provider.getAllDataModelResources(absPath);
    else if (type == ResourceType.ReportSet)
      resources = provider.getAllReportSetResources(absPath);
    else
      resources = provider.getAllTemplateResources(absPath);

    File zipFile = TemporaryStorage.getFile();
    boolean done = false;
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
    try
    {
      if (resources != null)
      {
        for (Resource resource : resources)
        {
          out.putNextEntry(new ZipEntry(resource.getFileName()));
          InputStream in = resource.getInputStream();
          if (in != null)
          {
            try
            {
              IOUtil.readWrite(in, out);
            }
            finally
            {
              IOUtil.closeInputStream(in);
            }
          }
          out.closeEntry();
        }
      }
      done = true;
    }
    finally
    {
      try
      {
        out.close();
      }
      finally
      {
        if (!done)
          TemporaryStorage.close(zipFile);
      }
    }
    return zipFile;
  }

  private static XMLDocument parse(InputStream in) throws Exception
  {
    try
    {
      DOMParser parser = new DOMParser();
      parser.parse(in);
      return parser.getDocument();
    }
    finally
    {
      IOUtil.closeInputStream(in);
    }
  }
}
