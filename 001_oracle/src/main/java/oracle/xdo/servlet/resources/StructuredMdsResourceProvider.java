/*
 * Implements the catalog ResourceProvider on an MDS store. A report, data model or report set is a
 * container folder holding a fixed-name document, and a style or sub template is a folder of
 * locale-named files. Public methods validate a catalog path, convert it with toStructuredAbsPath
 * and map it into the store with toMdsPath; toAbsPath maps store paths back. Writes go through
 * MDSHelper objects and end in commitTransaction, or in rollBackTransaction on failure. Reads wrap
 * store entries with createResource, usually taking properties from the container, and permission
 * checks use the principal from GlobalUser, so a current user must be set.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.resources.Constants.ExistOption;
import oracle.xdo.servlet.resources.Constants.ObjectStructure;
import oracle.xdo.servlet.resources.Constants.Option;
import oracle.xdo.servlet.resources.Constants.PropertyKey;
import oracle.xdo.servlet.resources.Constants.SearchProperty;
import oracle.xdo.servlet.resources.ResourceServiceUtil.PathOption;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.mds.MDSDocument;
import oracle.xdo.servlet.resources.mds.MDSFolder;
import oracle.xdo.servlet.resources.mds.MDSHelper;
import oracle.xdo.servlet.resources.mds.MDSResource;
import oracle.xdo.servlet.security.FolderPermissionUtil;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Structured MDS resource implementation.
 */
public class StructuredMdsResourceProvider implements ResourceProvider
{
    /**
     * Creates the MDS folder and document objects used throughout, runs searches and multi-path
     * listings, and holds the transaction that write methods commit on success and roll back on
     * failure.
     */
    private MDSHelper       helper = null;
    /**
     * Store root for catalog paths beginning with "/~". toMdsPath prepends it, toAbsPath strips
     * it, and getUserHomeFolders and searchInPath list its direct children.
     */
    private String m_homePath = null;
    /**
     * Store root for every catalog path not under "/~". toAbsPath strips this many characters from
     * any store path that does not start with m_homePath.
     */
    private String m_reportPath = null;
    /**
     * Optional handler set through setSecurityHandler. While it stays null, getSecurityHandler
     * falls back to SecurityHandler.getHandler() on each call.
     */
    private SecurityHandler securityHandler = null;

    /**
     * Default body that createObject saves for a new report when the caller passes no content. The
     * data model and generic bodies below fill the same role for their types.
     */
    private static final String REPORT_CONTENT = "<?xml version = '1.0' encoding = 'utf-8'?><report xmlns='http://xmlns.oracle.com/oxp/xmlp' xmlns:xsd='http://wwww.w3.org/2001/XMLSchema' version='2.0'></report>";
    private static final String DATAMODEL_CONTENT = "<?xml version = '1.0' encoding = 'utf-8'?><dataModel xmlns='http://xmlns.oracle.com/oxp/xmlp' xmlns:xdm='http://xmlns.oracle.com/oxp/xmlp' xmlns:xsd='http://wwww.w3.org/2001/XMLSchema' version='2.0'></dataModel>";
    private static final String GENERIC_CONTENT = "<xml></xml>";

    /**
     * Creates a new instance.
     *
     * @param helper a structured mds helper object
     */
    public StructuredMdsResourceProvider(MDSHelper helper)
    {
        // Takes the report and home roots from GlobalContext, so GlobalContext must be initialised
        // before a provider is built this way.
        this(GlobalContext.getReportFolder(),
             GlobalContext.getHomeFolder(),
             helper);
    }

    /**
     * Creates a new instance.
     *
     * @param reportPath report path
     * @param homePath home path
     * @param helper a structured mds helper object
     */
    public StructuredMdsResourceProvider(String reportPath, String homePath, MDSHelper helper)
    {
        super();

        // Both roots are kept exactly as given. toMdsPath joins a root directly to a catalog path
        // that begins with "/".
        m_reportPath = reportPath;
        m_homePath = homePath;
        this.helper = helper;
    }

    /**
     * Sets the security handler object.
     *
     * @param handler security handler object
     */
    public void setSecurityHandler(SecurityHandler handler)
    {
        this.securityHandler = handler;
    }

    /**
     * Returns the injected handler or else the global one. _copy and both _delete variants call
     * this instead of reading the field, so an unset field never causes a null handler here.
     */
    SecurityHandler getSecurityHandler()
    {
        if (securityHandler == null) {
            return SecurityHandler.getHandler();
        }
        return securityHandler;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void copy(String srcAbsPath, String destFolderAbsPath)
        throws IOException, SecurityException
    {
        // Delegates with no new name. The copy then keeps the source's last path segment or, for a
        // report item or template, its container's name.
        copy(srcAbsPath, destFolderAbsPath, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void copy(String srcAbsPath, String destFolderAbsPath, String newName)
        throws IOException, SecurityException
    {
        // Each validator returns null for input it rejects. The method then returns silently,
        // without copying and without raising.
        srcAbsPath = CatalogResourceProviderUtil.copyPathValidation(srcAbsPath);
        destFolderAbsPath = CatalogResourceProviderUtil.copyDestFolderValidation(destFolderAbsPath);

        if (srcAbsPath == null ||
            destFolderAbsPath == null) {
            return;
        }
        _copy(srcAbsPath, destFolderAbsPath, newName);
    }

    /**
     * Copies a single document, a folder tree, or a whole report item or template container into
     * an existing destination folder. When the source's parent is such a container, the container
     * is the unit copied, so naming a report's file copies the folder that holds it. Folder trees
     * are walked with listAllFiles. Each child is copied only if permitToCopy allows it for the
     * current user; refused children are skipped and logged at statement level instead of failing
     * the copy.
     */
    private void _copy(String srcAbsPath, String destFolderAbsPath, String newName)
        throws IOException
    {
        assert srcAbsPath != null;
        assert srcAbsPath.length() > 0;
        assert destFolderAbsPath != null;
        assert destFolderAbsPath.length() > 0;

        // Create structured abs path
        String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(srcAbsPath);

        // Parent structured absolute path
        String structuredParentAbsPath = ResourceServiceUtil.getParentPath(structuredAbsPath, PathOption.RETURN_ROOT_AS_STRING);
        // The parent's extension gives its ResourceType. That type later decides whether the
        // container, rather than the path itself, is what gets copied.
        String parentExt = ResourceServiceUtil.getExtension(structuredParentAbsPath);
        ResourceType type = ResourceType.getType(parentExt);

        // mds path of root path and parent path
        String mdsSrcPath = toMdsPath(structuredAbsPath);
        String mdsSrcParentPath = toMdsPath(structuredParentAbsPath);

        // Both the path and its parent are wrapped. A missing style or sub template file is
        // tolerated because the copy then proceeds from the parent container.
        MDSResource mdsSrcResource = helper.createMDSResource(mdsSrcPath);
        MDSFolder mdsSrcParentResource = helper.createMDSFolder(mdsSrcParentPath);

        // Object does not exist
        if (mdsSrcResource == null ||
            !mdsSrcResource.exists()) {
            // Not a style or sub template
            if (ResourceType.StyleTemplate != type && ResourceType.SubTemplate != type) {
                // Only a source inside a style or sub template container may be absent, and then
                // only if that container exists.
                throw new ResourceNotExistException(srcAbsPath);
            }
            // Style or sub template
            if (mdsSrcParentResource == null ||
                !mdsSrcParentResource.exists()) {
                // Parent doesn't exist
                throw new ResourceNotExistException(srcAbsPath);
            }
        }
        // Is destination folder same as, or a subfolder of the source folder?
        if (destFolderAbsPath.startsWith(srcAbsPath)) {
            throw new IOException("Can not copy: The destination folder is the same as or a subfolder of the source folder.");
        }
        // The destination must already exist as a folder in the store; this method never creates
        // it.
        String mdsDestRootPath = toMdsPath(destFolderAbsPath);
        MDSFolder mdsDestRootResource = helper.createMDSFolder(mdsDestRootPath);
        if (mdsDestRootResource == null || !mdsDestRootResource.exists()) {
            throw new ResourceNotExistException(destFolderAbsPath);
        }

        // Copying into a report item, style template or sub template container is refused with
        // DuplicateResourceException, judged by the destination path's extension.
        String destExt = ResourceServiceUtil.getExtension(destFolderAbsPath);
        ResourceType destType = ResourceType.getType(destExt);
        if (ResourceType.ReportItem.isChildren(destType) ||
            ResourceType.StyleTemplate == destType ||
            ResourceType.SubTemplate == destType) {
            throw new DuplicateResourceException(destFolderAbsPath);
        }

        // True when the source sits inside a report item, style template or sub template
        // container. The whole container is then the unit copied.
        boolean isCatalogObject = ResourceType.ReportItem.isChildren(type) ||
                                  ResourceType.StyleTemplate == type ||
                                  ResourceType.SubTemplate == type;
        String name = null;
        // Name of the new top-level entry. A caller-supplied name for a report item gets the
        // container type's extension appended, so "Q1" becomes "Q1" plus that extension. A
        // template name is used unchanged. Without a new name, a catalog object keeps its
        // container's name and anything else keeps its last path segment.
        if (newName != null && newName.length() > 0) {
            name = newName;
            if (ResourceType.ReportItem.isChildren(type)) {
                name = name + type.getExtension();
            }
        }
        else if (isCatalogObject) {
            name = ResourceServiceUtil.getName(structuredParentAbsPath, null);
        }
        else {
            name = ResourceServiceUtil.getNameFromPath(structuredAbsPath);
        }
        // Full catalog path of the entry to create. If anything already exists there, the copy is
        // refused before any store change.
        String destPath = destFolderAbsPath + "/" + name;

        MDSFolder mdsDestResource = helper.createMDSFolder(toMdsPath(destPath));
        if (mdsDestResource != null && mdsDestResource.exists()) {
            throw new DuplicateResourceException(destPath);
        }
        // Each permission check below passes an empty privilege array and hands the int result to
        // permitToCopy, together with whether the entry is a folder.
        SecurityHandler handler  = getSecurityHandler();
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        Privilege[] emptyPrivilege = new Privilege[0];
        // A lone document is permission-checked and copied by itself. Folders and catalog
        // containers take the tree branch below.
        if (!isCatalogObject &&
            !mdsSrcResource.isDirectory()) {
            if (!CatalogResourceProviderUtil.permitToCopy(handler.checkPermission(user, toAbsPath(mdsSrcPath), emptyPrivilege), false)) {
                throw new SecurityException(srcAbsPath);
            }
            copyFile((MDSDocument) mdsSrcResource, toMdsPath(destPath));
        }
        else {
            // The root folder is created first with its properties. The entries from listAllFiles
            // are then recreated under the destination when permitted.
            MDSFolder root = (MDSFolder) (isCatalogObject ? mdsSrcParentResource : mdsSrcResource);
            copyFolder(root, toMdsPath(destPath));

            // Copy child resources
            String mdsSrcPathPrefix =  isCatalogObject ? mdsSrcParentPath : mdsSrcPath;
            String mdsDestPathPrefix = toMdsPath(destPath);
            MDSResource[] mdsResources = root.listAllFiles();
            if (mdsResources != null) {
                int len = mdsResources.length;
                for (int i=0; i<len; i++) {
                    MDSResource mdsResource = mdsResources[i];
                    // mds path
                    String mdsPath = mdsResource.getPath();
                    // Re-roots the child's path relative to the source root under the destination.
                    // With source prefix "/r/f", child "/r/f/sub/a" and destination prefix
                    // "/r/g/f", the result is "/r/g/f/sub/a". A slash is inserted only when the
                    // relative part lacks one.
                    String mdsDestPathSuffix = mdsPath.substring(mdsSrcPathPrefix.length());
                    String mdsDestPath = mdsDestPathPrefix + (mdsDestPathSuffix.startsWith("/") ? mdsDestPathSuffix : "/" + mdsDestPathSuffix);

                    String childAbsPath = toAbsPath(mdsPath);
                    // check privilege
                    int permission = handler.checkPermission(user, childAbsPath, emptyPrivilege);
                    // The folder flag is passed so permitToCopy can judge folders and documents
                    // separately.
                    boolean permit = CatalogResourceProviderUtil.permitToCopy(permission, mdsResource.isDirectory());
                    if (permit) {
                        if (mdsResource.isDirectory()) {
                            copyFolder((MDSFolder) mdsResource, mdsDestPath);
                        }
                        else {
                            copyFile((MDSDocument) mdsResource, mdsDestPath);
                        }
                    }
                    else {
                        if (Logger.isEnabled(Logger.STATEMENT)) {
                            Logger.log(this, "User: " + user.getName() + " does not have permission to copy path: " + childAbsPath, Logger.STATEMENT);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the loaded bytes of one source document to a new document at the destination store
     * path, then stores its properties. The properties pass through getProperties with isNew set,
     * so unrecognised keys are dropped and author and owner both become the current user. A false
     * result from create or saveProperties becomes an IOException. Nothing here commits or rolls
     * back.
     */
    private void copyFile(MDSDocument mdsSrcDocument, String mdsDestPath)
        throws IOException
    {
        assert mdsSrcDocument != null;
        assert mdsDestPath != null;

        // A folder is rejected with IllegalArgumentException; folders are copied with copyFolder.
        if (mdsSrcDocument.isDirectory()) {
            throw new IllegalArgumentException("Expecting a MDS document");
        }

        // Create destination
        MDSDocument mdsDestDoc = helper.createMDSDocument(mdsDestPath);

        if (!mdsDestDoc.create(mdsSrcDocument.load())) {
            throw new IOException("Failed to copy document from: " + toAbsPath(mdsSrcDocument.getPath()) + " to: " + toAbsPath(mdsDestPath));
        }
        Map<PropertyKey, String> map = Collections.emptyMap();
        Properties properties = getProperties(mdsSrcDocument.getProperties(), map, true);
        if (!mdsDestDoc.saveProperties(properties)) {
            throw new IOException("Failed to save properties [path: " +
                                  toAbsPath(mdsSrcDocument.getPath()) + "]");
        }
    }

    /**
     * Creates the destination folder with mkdirs, so missing parents are made too. It copies the
     * source folder's recognised properties with the current user as author and owner. It does not
     * copy the folder's contents; _copy walks those separately.
     */
    private void copyFolder(MDSFolder mdsSrcFolder, String mdsDestPath)
        throws IOException
    {
        assert mdsSrcFolder != null;
        assert mdsDestPath != null;

        // Create destination
        MDSFolder destFolder = helper.createMDSFolder(mdsDestPath);

        if (!destFolder.mkdirs()) {
            throw new IOException("Failed to cretae directory " +
                                  "[path: " + mdsDestPath + "]");
        }
        // Copy parent properties
        Map<PropertyKey, String> map = Collections.emptyMap();
        Properties properties = getProperties(mdsSrcFolder.getProperties(), map, true);
        if (!destFolder.saveProperties(properties)) {
            throw new IOException("Failed to save properties [path: " +
                                  mdsDestPath + "]");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean createDataModel(String absPath, InputStream content)
        throws IOException, SecurityException
    {
        // An empty map means only the author and owner set by getProperties end up on the new
        // container.
        Map<PropertyKey, String> properties = Collections.emptyMap();
        return createDataModel(absPath, content, properties);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean createDataModel(String absPath, InputStream content,
                                   Map<PropertyKey, String> properties)
        throws IOException, SecurityException
    {
        // Validation
        String structuredAbsPath = CatalogResourceProviderUtil.createDataModelValidation(absPath, ObjectStructure.Structured);
        // The validator returns the structured path or null. Null makes this method return false
        // without touching the store.
        if (structuredAbsPath == null) {
            return false;
        }
        // Creating a report, data model or report set all go through createObject and differ only
        // in validator and sub type.
        return createObject(structuredAbsPath, content, ResourceType.ReportItem, ResourceType.DataModel, properties);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createFolder(String folderAbsPath)
        throws SecurityException, IOException, IllegalArgumentException
    {
        Map<PropertyKey, String> properties = Collections.emptyMap();
        createFolder(folderAbsPath, properties);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void createFolder(String folderAbsPath, Map<PropertyKey, String> properties)
        throws SecurityException, IOException, IllegalArgumentException
    {
        // Validation
        folderAbsPath = CatalogResourceProviderUtil.createFolderValidation(folderAbsPath);
        // A rejected path returns silently. A path failing securityCheck raises SecurityException
        // before anything is written.
        if (folderAbsPath == null) {
            return;
        }
        // Security check
        if (!ResourceServiceUtil.securityCheck(folderAbsPath)) {
            throw new SecurityException("Security violation: " + folderAbsPath);
        }
        _createFolder(folderAbsPath, properties);
    }

    /**
     * Creates one folder with mkdirs, stamps it with author and owner via getProperties, and
     * commits. An existing folder raises DuplicateResourceException, and a false from mkdirs
     * raises OperationFailedException. Every failure rolls back and rethrows, with checked non-IO
     * exceptions wrapped in IOException and the path appended. getStartFolders calls this directly
     * to create a missing user home, without createFolder's validation and security check.
     */
    private void _createFolder(String folderAbsPath, Map<PropertyKey, String> properties)
        throws IOException
    {
        String mdsPath = toMdsPath(folderAbsPath);
        MDSFolder folder = helper.createMDSFolder(mdsPath);

        try {
            // A null folder object is turned into an exception inside the try, so the transaction
            // is rolled back like any other failure.
            if (folder == null) {
                throw new NullPointerException("Unable to create mds folder [abs path: " +
                                               folderAbsPath + ", mds path: " +
                                               mdsPath + "]");
            }
            if (folder.exists()) {
                Logger.log(this, "Folder absPath: " +  folderAbsPath + ", mdsPath: " + folder.getPath(), Logger.EXCEPTION);
                throw new DuplicateResourceException(folderAbsPath);
            }
            if (!folder.mkdirs()) {
                throw new OperationFailedException(folderAbsPath);
            }
            // No original properties are carried over, so the folder gets only the caller's
            // entries plus author and owner.
            Properties props = getProperties(null, properties, true);
            if (!folder.saveProperties(props)) {
                throw new IOException("Failed to save properties [path: " +
                                      folderAbsPath + "]");
            }
            helper.commitTransaction();
        }
        catch(IOException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (RuntimeException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (Exception e) {
            // Any other checked exception from the store is wrapped, so callers see only
            // IOException or runtime exceptions.
            helper.rollBackTransaction();
            throw new IOException(e.getMessage() + "; path: " + folderAbsPath, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean createReport(String absPath, InputStream content)
        throws IOException, SecurityException
    {
        Map<PropertyKey, String> properties = Collections.emptyMap();
        return createReport(absPath, content, properties);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean createReport(String absPath, InputStream content,
                                Map<PropertyKey, String> properties)
        throws IOException, SecurityException
    {
        // Validation
        String structuredAbsPath = CatalogResourceProviderUtil.createReportValidation(absPath, ObjectStructure.Structured);
        if (structuredAbsPath == null) {
            return false;
        }
        return createObject(structuredAbsPath, content, ResourceType.ReportItem, ResourceType.Report, properties);
    }

    /**
     * Builds the property set to save. From the original properties, only names that
     * PropertyKey.keyOf recognises are kept. Non-null map entries then overwrite them, and the
     * author is always set to the current user. The owner becomes the current user when none or an
     * empty one is present, or when isNew is true. For example, updateProperties passes false, so
     * an object owned by user1 keeps that owner while the editor becomes author.
     */
    private Properties getProperties(Properties originalProperties,
                                     Map<PropertyKey, String> map,
                                     boolean isNew)
    {
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        String username = user.getName();

        Properties properties = new Properties();
        // Add original properties
        if (originalProperties != null) {
            for(String name : originalProperties.stringPropertyNames()) {
                if (PropertyKey.keyOf(name) != null) {
                    properties.setProperty(name, originalProperties.getProperty(name));
                }
            }
        }
        // Add params properties
        for(Map.Entry<PropertyKey, String> entry : map.entrySet()) {
            PropertyKey key = entry.getKey();
            String value = entry.getValue();
            // A null value in the map leaves any original value in place; it does not clear it.
            if (value != null) {
                properties.setProperty(key.getKey(), value);
            }
        }
        // Author
        properties.setProperty(PropertyKey.CatalogAuthor.getKey(), username);
        // Owner
        String owner = properties.getProperty(PropertyKey.CatalogOwner.getKey());
        if (owner == null || owner.length() == 0 || isNew) {
            properties.setProperty(PropertyKey.CatalogOwner.getKey(), username);
        }
        return properties;
    }

     /**
      * Creates a catalog object as a new container folder plus its content document, in one
      * transaction committed on success. The container is the store parent of structuredAbsPath
      * and must not exist yet, so creating an object twice raises DuplicateResourceException.
      * Properties from map go on the container, not on the document. Returns false only when the
      * helper yields no folder object; every other failure rolls back and throws.
      */
     private boolean createObject(String structuredAbsPath,
                                  InputStream content,
                                  ResourceType type,
                                  ResourceType subType,
                                  Map<PropertyKey, String> map)
        throws IOException
    {
        assert structuredAbsPath != null;
        assert structuredAbsPath.length() > 0;
        assert type != null;
        assert subType != null;

        // Create content
        if (content == null) {
            // With no content, a minimal body is chosen by sub type. These strings are plain
            // ASCII, so their ISO-8859-1 bytes equal their UTF-8 form.
            if (ResourceType.Report == subType) {
                content = new ByteArrayInputStream(REPORT_CONTENT.getBytes("ISO-8859-1"));
            }
            else if (ResourceType.DataModel == subType) {
                content = new ByteArrayInputStream(DATAMODEL_CONTENT.getBytes("ISO-8859-1"));
            }
            // Other types...
            else {
                content = (new ByteArrayInputStream(GENERIC_CONTENT.getBytes("ISO-8859-1")));
            }
        }

        try {
            // Create parent folder
            String parentPath = ResourceServiceUtil.getParentPath(structuredAbsPath);
            String mdsPath = toMdsPath(structuredAbsPath);
            String mdsParentPath = ResourceServiceUtil.getParentPath(mdsPath, PathOption.RETURN_ROOT_AS_STRING);
            MDSFolder mdsFolder = helper.createMDSFolder(mdsParentPath);
            if (mdsFolder == null) {
                Logger.log(this, "Unable to create mds folder [path: " + parentPath + "]", Logger.ERROR);
                return false;
            }
            if (mdsFolder.exists()) {
                throw new DuplicateResourceException(structuredAbsPath);
            }
            if (!mdsFolder.mkdirs()) {
                throw new OperationFailedException(structuredAbsPath);
            }
            // Save properties
            Properties properties = getProperties(null, map, true);
            if (!mdsFolder.saveProperties(properties)) {
                throw new IOException("Failed to save properties [path: " +
                                      ResourceServiceUtil.getParentPath(structuredAbsPath, PathOption.RETURN_ROOT_AS_STRING) + "]");
            }
            // Create file
            MDSDocument file = helper.createMDSDocument(mdsPath);
            if (!file.save(content)) {
                throw new IOException("Failed to save document [path: " +
                                      structuredAbsPath + "]");
            }
            // Commit transaction
            helper.commitTransaction();
        }
        catch(IOException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (RuntimeException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (Exception e) {
            helper.rollBackTransaction();
            throw new IOException(e.getMessage() + "; path: " + structuredAbsPath, e);
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean createReportSet(String absPath, InputStream content)
        throws IOException, SecurityException
    {
        Map<PropertyKey, String> properties = Collections.emptyMap();
        return createReportSet(absPath, content, properties);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean createReportSet(String absPath, InputStream content,
                                   Map<PropertyKey, String> properties)
        throws IOException, SecurityException
    {
        // Validation
        String structuredAbsPath = CatalogResourceProviderUtil.createReportSetValidation(absPath, ObjectStructure.Structured);

        if (structuredAbsPath == null) {
            return false;
        }
        // Create report set file and save properties
        return createObject(structuredAbsPath, content, ResourceType.ReportItem, ResourceType.ReportSet, properties);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean createTemplate(String absPath, InputStream content,
                                  Locale locale,
                                  Map<PropertyKey, String> properties)
        throws IOException, SecurityException
    {
        // A failed validation and a null locale both return false without writing. The locale is
        // required because _createTemplate builds the stored file name from it.
        absPath = CatalogResourceProviderUtil.createTemplateValidation(absPath);
        if (absPath == null) {
            return false;
        }
        if (locale == null) {
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log(this, "Locale is null", Logger.STATEMENT);
            }
            return false;
        }
        return _createTemplate(absPath, content, locale, properties);
    }

    /**
     * Stores a template file under a locale-specific name, then records that locale on the
     * container. The template's extension becomes the SubType property and the locale the
     * DefaultLocale property, both put into a new EnumMap so the caller's map is untouched.
     * createObject makes the container and file and commits. The container properties are then
     * merged again and committed in a second step.
     */
    private boolean _createTemplate(String absPath, InputStream content,
                                    Locale locale,
                                    Map<PropertyKey, String> properties)
        throws IOException
    {
        assert absPath != null;
        assert absPath.length() > 0;

        String extension = ResourceServiceUtil.getExtension(absPath);
        ResourceType subType = ResourceType.getType(extension);
        String parent = ResourceServiceUtil.getParentPath(absPath);
        String parentExtension = ResourceServiceUtil.getExtension(parent);
        ResourceType type = ResourceType.getType(parentExtension);

        // Add locale to properties
        Map<PropertyKey, String> myProperties = properties != null && properties.size() > 0 ?
            new EnumMap<PropertyKey, String>(properties) :
            new EnumMap<PropertyKey, String>(PropertyKey.class);
        // These two entries override any the caller passed. For a template saved with locale
        // fr_CA, the container's DefaultLocale becomes "fr_CA".
        myProperties.put(PropertyKey.DefaultLocale, locale.toString());
        myProperties.put(PropertyKey.SubType, extension);

        // The stored file is the structured parent plus the name that getName returns for this
        // locale.
        String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPath);
        // Structured path
        String path = ResourceServiceUtil.getParentPath(structuredAbsPath) +
                      "/" + ResourceServiceUtil.getName(structuredAbsPath, locale);

        try {
            if (!createObject(path, content, type, subType, myProperties)) {
                throw new IOException("Failed to create template " +
                                      "[path: " + absPath +
                                      ", locale: " + locale + "]");
            }
            // Save container properties
            String absParentPath = ResourceServiceUtil.getParentPath(path);
            String mdsParentPath = toMdsPath(absParentPath);
            MDSFolder folder = helper.createMDSFolder(mdsParentPath);

            if (folder == null || !folder.exists()) {
                throw new IOException("Failed to create container " +
                                      "[path: " + mdsParentPath + "]");
            }
            // The container's own properties are merged with the template entries. Because isNew
            // is true, the current user becomes the container's owner again.
            if (!folder.saveProperties(getProperties(folder.getProperties(), myProperties, true))) {
                throw new IOException("Failed to save properties [path: " +
                                      absParentPath + "]");
            }
            // Commit transaction
            helper.commitTransaction();
        }
        catch(IOException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (RuntimeException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (Exception e) {
            helper.rollBackTransaction();
            throw new IOException(e.getMessage() + "; path: " + absPath + ", locale: " + locale, e);
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteDataModel(String dataModelAbsPath)
        throws IOException, SecurityException
    {
        // Validation
        dataModelAbsPath = CatalogResourceProviderUtil.deleteDataModelValidation(dataModelAbsPath);
        if (dataModelAbsPath == null) {
            return;
        }
        // Have a structured absolute path for the data model
        String structuredAbsPath  = dataModelAbsPath;
        // A path not yet in structured form is accepted only if its extension maps to type code 7.
        // Any other extension is logged and ignored, without an exception.
        if (!StructuredResourceProviderUtil.isStructuredAbsPath(structuredAbsPath)) {
            String extension = ResourceServiceUtil.getExtension(dataModelAbsPath);
            short type = ResourceTypes.getType(extension);
            if (type != 7) {
                Logger.log(this, "Not a data model: " + dataModelAbsPath, Logger.EXCEPTION);
                return;
            }
            structuredAbsPath = StructuredResourceProviderUtil.toStructuredReportItemAbsPath(dataModelAbsPath);
        }
        // Deleting a report item removes its whole container, not just the document.
        _deleteObject(structuredAbsPath, ResourceType.ReportItem, ResourceType.DataModel);
    }

    /**
     * Routes deletion by container type. For a report item, the parent of the structured path (the
     * container) is deleted; for a style or sub template, the path itself is. Any other type is
     * only logged at error level. _deleteResource commits or rolls back on its own; the catch
     * blocks here roll back as well and wrap checked non-IO exceptions.
     */
    private void _deleteObject(String structuredAbsPath,
                               ResourceType type,
                               ResourceType subType)
        throws IOException
    {
        assert structuredAbsPath != null;
        assert structuredAbsPath.length() > 0;
        assert type != null;
        assert subType != null;

        try {
            if (ResourceType.ReportItem == type) {
                _deleteResource(ResourceServiceUtil.getParentPath(structuredAbsPath));
            }
            else if (ResourceType.StyleTemplate != type && ResourceType.SubTemplate != type) {
                Logger.log(this, "Unknown object [path: " + structuredAbsPath + ", type: " + type + ", sub type: " + subType + "]", Logger.ERROR);
            }
            else {
                _deleteResource(structuredAbsPath);
            }
        }
        catch (IOException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (RuntimeException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (Exception e) {
            helper.rollBackTransaction();
            throw new IOException(e.getMessage() + "; path: " + structuredAbsPath, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteReport(String reportAbsPath)
        throws IOException, SecurityException
    {
        reportAbsPath = CatalogResourceProviderUtil.deleteReportValidation(reportAbsPath);
        if (reportAbsPath == null) {
            return;
        }

        // Have a structured absolute path for the report
        String structuredAbsPath  = reportAbsPath;
        // Same flow as deleteDataModel, but only type code 2 is accepted for a path not in
        // structured form.
        if (!StructuredResourceProviderUtil.isStructuredAbsPath(structuredAbsPath)) {
            String extension = ResourceServiceUtil.getExtension(reportAbsPath);
            short type = ResourceTypes.getType(extension);
            if (type != 2) {
                Logger.log(this, "Not a report: " + reportAbsPath, Logger.EXCEPTION);
                return;
            }
            structuredAbsPath = StructuredResourceProviderUtil.toStructuredReportItemAbsPath(reportAbsPath);
        }

        _deleteObject(structuredAbsPath, ResourceType.ReportItem, ResourceType.Report);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteReportSet(String reportSetAbsPath)
        throws IOException, SecurityException
    {
        // Validation
        reportSetAbsPath = CatalogResourceProviderUtil.deleteReportSetValidation(reportSetAbsPath);
        if (reportSetAbsPath == null) {
            return;
        }

        // Have a structured absolute path for the report set
        String structuredAbsPath = reportSetAbsPath;
        // Same flow again, accepting only type code 5 for a path not in structured form.
        if (!StructuredResourceProviderUtil.isStructuredAbsPath(structuredAbsPath)) {
            String extension = ResourceServiceUtil.getExtension(reportSetAbsPath);
            short type = ResourceTypes.getType(extension);
            if (type != 5) {
                Logger.log(this, "Not a data model: " + reportSetAbsPath, Logger.EXCEPTION);
                return;
            }
            structuredAbsPath = StructuredResourceProviderUtil.toStructuredReportItemAbsPath(reportSetAbsPath);
        }

        _deleteObject(structuredAbsPath, ResourceType.ReportItem, ResourceType.ReportSet);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteResource(String absPath)
        throws IOException, SecurityException
    {
        // Validation
        absPath = CatalogResourceProviderUtil.deleteResourceValidation(absPath);

        if (absPath == null) {
            return;
        }

        String structuredAbsPath = absPath;
        // Structured paths are used as they are and others are converted first. Both then go
        // through _deleteResource and its permission checks.
        if (StructuredResourceProviderUtil.isStructuredAbsPath(absPath)) {
            _deleteResource(structuredAbsPath);
        }
        else {
            structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(structuredAbsPath);
            _deleteResource(structuredAbsPath);
        }
    }

    /**
     * Deletes one store entry and commits. The trimmed path may be neither empty nor "/", so the
     * root can never be deleted here. A folder goes to the permission-aware _delete(MDSFolder) and
     * a document to _delete(MDSDocument). When the helper yields no object, nothing happens and
     * nothing is committed. Failures are rolled back, logged with the path and rethrown.
     */
    private void _deleteResource(String structuredAbsPath) throws IOException
    {
        // Check argument
        if (structuredAbsPath == null || (structuredAbsPath = structuredAbsPath.trim()).length() == 0 || structuredAbsPath.equals("/")) {
            throw new IllegalArgumentException(structuredAbsPath);
        }
        String mdsPath = toMdsPath(structuredAbsPath);
        MDSResource mdsResource = helper.createMDSResource(mdsPath);

        try {
            // Must delete child resources
            if (mdsResource != null) {
                if (mdsResource.isDirectory()) {
                    _delete((MDSFolder) mdsResource);
                }
                else {
                    _delete((MDSDocument) mdsResource);
                }
                // Commit
                helper.commitTransaction();
            }
        }
        catch (IOException e) {
            helper.rollBackTransaction();
            Logger.log(this, e.getMessage() + "; path: " + structuredAbsPath, Logger.EXCEPTION);
            throw e;
        }
        catch (RuntimeException e) {
            helper.rollBackTransaction();
            Logger.log(this, e.getMessage() + "; path: " + structuredAbsPath, Logger.EXCEPTION);
            throw e;
        }
        catch (Exception e) {
            helper.rollBackTransaction();
            Logger.log(this, e.getMessage() + "; path: " + structuredAbsPath, Logger.EXCEPTION);
            throw new IOException(e.getMessage() + "; path: " + structuredAbsPath, e);
        }
    }

    /**
     * Deletes a folder tree as far as the current user's DELETE permission allows, and clears the
     * folder permission of each folder it deletes via FolderPermissionUtil. Inside the user's own
     * home, everything is deleted at once with no check. A report item, style or sub template
     * container is deleted whole when DELETE is granted and silently kept otherwise. For other
     * folders, subfolders go deepest first, and the root goes only if no subfolder had to stay.
     */
    private void _delete(MDSFolder root) throws IOException
    {
        assert root != null;

        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        String absPath = toAbsPath(root.getPath());

        ResourceType type = ResourceType.getType(ResourceServiceUtil.getExtension(absPath));

        // Matches the home itself or anything below it. The slash in the prefix test stops a home
        // such as "/~user10" from matching "/~user1".
        String userHomePath = "/~" + user.getName();
        if (absPath.equals(userHomePath) || absPath.startsWith(userHomePath + "/")) {
            // delete directly
            if (root.delete()) {
                // Delete folder permission
                FolderPermissionUtil.deleteFolderPermission(absPath);
            }
            else {
                throw new OperationFailedException(absPath);
            }
            return;
        }
        if (ResourceType.ReportItem.isChildren(type) ||
            ResourceType.StyleTemplate == type ||
            ResourceType.SubTemplate == type) {
            // Without DELETE, the container is left in place and the method returns normally, with
            // no exception.
            if (getSecurityHandler().checkPermission(user, absPath, Privilege.DELETE)) {
                if (root.delete()) {
                    // Delete folder permission
                    FolderPermissionUtil.deleteFolderPermission(absPath);
                }
                else {
                    throw new OperationFailedException(absPath);
                }
            }
            return;
        }

        // store reference to the security handler
        SecurityHandler securityHandler = getSecurityHandler();

        // Get children
        MDSResource[] children = root.listAllFiles();
        // A folder with no entries needs only DELETE on itself.
        if (children == null || children.length == 0) {
            if (securityHandler.checkPermission(user, absPath, Privilege.DELETE)) {
                if (root.delete()) {
                    // Delete folder permission
                    FolderPermissionUtil.deleteFolderPermission(absPath);
                }
                else {
                    throw new OperationFailedException(absPath);
                }
            }
        }
        else {
            // Filter out folders
            // Don't bother with files - no implied permission
            List<MDSFolder> folders = new ArrayList<MDSFolder>();
            for(MDSResource child : children) {
                if (child.isDirectory()) {
                    folders.add((MDSFolder) child);
                }
            }
            // reverse-sort folders
            Collections.sort(folders, new Comparator<MDSFolder>() {
                    // Descending path order puts each folder before its ancestors, because a path
                    // sorts before any longer path it prefixes. For "/f/a", "/f/a/b" and "/f/c",
                    // the order is "/f/c", "/f/a/b", "/f/a".
                    public int compare(MDSFolder o1, MDSFolder o2)
                    {
                        return o2.getPath().compareTo(o1.getPath());
                    }
                }
            );
            // Paths that must survive: each folder the user cannot delete, plus all its ancestors
            // up to "/". A kept child therefore blocks deletion of every folder above it.
            Set<String> nonDeletables = new HashSet<String>();
            for(MDSFolder folder : folders) {
                String folderAbsPath = toAbsPath(folder.getPath());
                // check permission
                if (nonDeletables.contains(folderAbsPath) ||
                    !securityHandler.checkPermission(user, folderAbsPath, Privilege.DELETE)) {
                    // Example: if DELETE is refused on "/f/a/b", the set gains "/f/a/b", "/f/a",
                    // "/f" and "/". "/f/a" is then skipped when reached, and root "/f" is kept.
                    nonDeletables.add(folderAbsPath);
                    // add all parent folders
                    String parent = folderAbsPath;
                    while (!"/".equals(parent)) {
                        parent = ResourceServiceUtil.getParentPath(parent, PathOption.RETURN_ROOT_AS_STRING);
                        nonDeletables.add(parent);
                    }
                }
                else {
                    // A failed delete aborts the walk with OperationFailedException.
                    // _deleteResource then rolls the transaction back.
                    if(!folder.delete()) {
                        throw new OperationFailedException(folderAbsPath);
                    }
                    // Delete folder permission
                    FolderPermissionUtil.deleteFolderPermission(folderAbsPath);
                }
            }
            // The root is removed only when no folder had to be kept. Otherwise the method returns
            // normally, with only the permitted parts gone.
            if (nonDeletables.size() == 0) {
                // Attempt to delete root
                if (!root.delete()) {
                    throw new OperationFailedException(absPath);
                }
                // Delete folder permission
                FolderPermissionUtil.deleteFolderPermission(absPath);
            }
        }
    }

    /**
     * A missing or absent document is a no-op. Outside the current user's own home the user must
     * hold DELETE on the document, as for a folder; a refusal raises SecurityException. A delete
     * that reports failure raises an error.
     */
    private void _delete(MDSDocument mdsDocument) throws IOException
    {
        if (mdsDocument != null && mdsDocument.exists()) {
            XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
            String absPath = toAbsPath(mdsDocument.getPath());
            if (!absPath.startsWith("/~" + user.getName() + "/") &&
                !getSecurityHandler().checkPermission(user, absPath, Privilege.DELETE)) {
                throw new SecurityException(absPath);
            }
            if (!mdsDocument.delete()) {
                throw new OperationFailedException(absPath);
            }
        }
    }

    /**
     * Deletes the entry with a single delete() call and commits, with no per-folder permission
     * walk. Argument rules and failure handling match _deleteResource.
     */
    private void _deleteResourceOrig(String structuredAbsPath) throws IOException
    {
        // Check argument
        if (structuredAbsPath == null || (structuredAbsPath = structuredAbsPath.trim()).length() == 0 || structuredAbsPath.equals("/")) {
            throw new IllegalArgumentException(structuredAbsPath);
        }
        String mdsPath = toMdsPath(structuredAbsPath);
        MDSResource mdsResource = helper.createMDSResource(mdsPath);

        try {
            if (mdsResource != null && mdsResource.exists()) {
                if (!mdsResource.delete()) {
                    throw new OperationFailedException(structuredAbsPath);
                }
                // Commit
                helper.commitTransaction();
            }
        }
        catch (IOException e) {
            helper.rollBackTransaction();
            Logger.log(this, e.getMessage() + "; path: " + structuredAbsPath, Logger.EXCEPTION);
            throw e;
        }
        catch (RuntimeException e) {
            helper.rollBackTransaction();
            Logger.log(this, e.getMessage() + "; path: " + structuredAbsPath, Logger.EXCEPTION);
            throw e;
        }
        catch (Exception e) {
            helper.rollBackTransaction();
            Logger.log(this, e.getMessage() + "; path: " + structuredAbsPath, Logger.EXCEPTION);
            throw new IOException(e.getMessage() + "; path: " + structuredAbsPath, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteTemplate(String templateAbsPath)
        throws IOException, SecurityException
    {
        // Validation
        templateAbsPath = CatalogResourceProviderUtil.deleteReportValidation(templateAbsPath);
        if (templateAbsPath == null) {
            return;
        }
        String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(templateAbsPath);

        String extension = ResourceServiceUtil.getExtension(templateAbsPath);
        ResourceType type = ResourceType.getType(extension);

        String parentPath = ResourceServiceUtil.getParentPath(structuredAbsPath, PathOption.RETURN_ROOT_AS_STRING);
        String parentExtension = ResourceServiceUtil.getExtension(parentPath);
        ResourceType parentType = ResourceType.getType(parentExtension);

        // The path may name a template container or a file inside one. When its own extension is
        // not a style or sub template type, its structured parent must be, and that container is
        // deleted instead; otherwise the path itself is the container. Anything else is logged and
        // ignored.
        String targetPath = null;
        ResourceType targetType = null;
        if (ResourceType.StyleTemplate != type &&
            ResourceType.SubTemplate != type) {
            if (ResourceType.StyleTemplate != parentType &&
                ResourceType.SubTemplate != parentType) {
                Logger.log(this, "Not a template: " + templateAbsPath, Logger.EXCEPTION);
                return;
            }
            targetPath = parentPath;
            targetType = parentType;
        }
        else {
            targetPath = structuredAbsPath;
            targetType = type;
        }
        // Delete folder
        _deleteObject(targetPath, targetType, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getAllDataModelResources(String absPath, Option... options)
    {
        // An invalid path yields an empty array rather than null.
        String structuredAbsPath = CatalogResourceProviderUtil.getAllReportItemResourcesValidation(absPath, ObjectStructure.Structured);
        if (structuredAbsPath == null) {
            return new Resource[0];
        }
        return _getAllResources(structuredAbsPath, ResourceType.ReportItem, ResourceType.DataModel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getAllFolderPathes()
    {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getAllReportResources(String reportAbsPath, Option... options)
    {
        String structuredAbsPath = CatalogResourceProviderUtil.getAllReportItemResourcesValidation(reportAbsPath, ObjectStructure.Structured);
        if (structuredAbsPath == null) {
            return new Resource[0];
        }
        return _getAllResources(structuredAbsPath, ResourceType.ReportItem, ResourceType.Report);
    }

    /**
     * Lists the direct entries of an object's container: the parent of the structured path for
     * report items, the path itself for style and sub templates. Each entry is wrapped with its
     * own properties. An entry whose properties cannot be read is logged and left out, so the
     * result can be shorter than the listing. No permission check is made here.
     */
    private Resource[] _getAllResources(String structuredAbsPath,
                                        ResourceType type,
                                        ResourceType subType)
    {
        assert structuredAbsPath != null;
        assert structuredAbsPath.length() > 0;
        assert type != null;
        assert subType != null;

        // Report item paths are replaced by their container; template paths already name the
        // container.
        structuredAbsPath = (ResourceType.StyleTemplate != type &&
                             ResourceType.SubTemplate != type) ?
            ResourceServiceUtil.getParentPath(structuredAbsPath) : structuredAbsPath;
        String mdsPath = toMdsPath(structuredAbsPath);
        MDSFolder folder = helper.createMDSFolder(mdsPath);
        if (folder == null || !folder.exists()) {
            return new Resource[0];
        }
        MDSResource[] mdsResources = folder.listFiles();
        if (mdsResources == null || mdsResources.length <= 0) {
            return new Resource[0];
        }
        List<Resource> list = new ArrayList<Resource>(mdsResources.length);
        for(int i=0, size=mdsResources.length; i<size; i++) {
            try {
                list.add(createResource(mdsResources[i], mdsResources[i].getProperties()));
            }
            catch (IOException e) {
                Logger.log(this, "path: " + mdsResources[i].getPath(), Logger.EXCEPTION);
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }

        return list.toArray(new Resource[list.size()]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getAllReportSetResources(String absPath, Option... options)
    {
        String structuredAbsPath = CatalogResourceProviderUtil.getAllReportItemResourcesValidation(absPath, ObjectStructure.Structured);
        if (structuredAbsPath == null) {
            return new Resource[0];
        }
        return _getAllResources(structuredAbsPath, ResourceType.ReportItem, ResourceType.ReportSet);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getAllTemplateResources(String absPath, Option... options)
    {
        String structuredAbsPath = CatalogResourceProviderUtil.getAllTemplateResourcesValidation(absPath, ObjectStructure.Structured);
        if (structuredAbsPath == null) {
            return new Resource[0];
        }
        // The type comes from the raw path's extension, not from the validated structured path,
        // and must map to a ResourceType or IllegalArgumentException is raised. The sub type is
        // always UNKNOWN for templates.
        String extension = ResourceServiceUtil.getExtension(absPath);
        ResourceType type = ResourceType.getType(extension);
        ResourceType subType = ResourceType.UNKNOWN;
        if (type == null) {
            throw new IllegalArgumentException("Unknown template type: " + type + " for path: " + absPath);
        }
        return _getAllResources(structuredAbsPath, type, subType);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getChildren(String folderAbsPath, short[] types)
        throws SecurityException
    {
        // Integer.MAX_VALUE removes the limit on the number of children.
        return getChildren(folderAbsPath, types, Integer.MAX_VALUE);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getChildren(String folderAbsPath, short[] types,
                                  int num,
                                  Option... options)
        throws SecurityException
    {
        // Argument checking.
        // types can be null
        if (folderAbsPath == null || num <= 0) {
            return new Resource[0];
        }
        // A blank path asks for the roots, so the start folders are returned and types and num are
        // ignored.
        if ((folderAbsPath = folderAbsPath.trim()).length() == 0) {
            return getStartFolders();
        }
        return getAllChildren(folderAbsPath, types, num);
    }

    /**
     * Lists the direct entries of one folder that match the requested types and the user's
     * permissions, up to num results. Report item containers appear as their fixed-name document
     * and template containers as their default template. Plain folders appear only when type code
     * 1 is requested, and loose documents only when their extension maps to type code 4. The num
     * limit counts accepted entries in store listing order; the result is sorted by
     * CHILDREN_ORDERING_COMPARATOR afterwards.
     */
    private Resource[] getAllChildren(String folderAbsPath, short[] types, int num)
    {
        assert folderAbsPath != null;
        assert folderAbsPath.length() > 0;
        assert num > 0;

        String structuredFolderAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(folderAbsPath);
        String mdsPath = toMdsPath(structuredFolderAbsPath);
        // The storage root for this folder and its length.
        String rootPath = getParent(structuredFolderAbsPath);
        int rootPathLen = rootPath.length();

        MDSFolder folder = helper.createMDSFolder(mdsPath);
        if (folder == null || !folder.exists()) {
            return new Resource[0];
        }
        MDSResource[] children = folder.listFiles();
        if (children == null || children.length <= 0) {
            return new Resource[0];
        }
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        int counter = 0;

        // Convert types to map
        Map<String, Short> typeMap = ResourceServiceUtil.getTypeMap(types);

        // Create result
        List<Resource> resources = new ArrayList<Resource>(children.length < num ? children.length : num);

        // Default file names of report items
        short[]  reportItemTypes = new short[]{2, 7, 5};
        // Parallel arrays: the type code at index j pairs with the file name at j. A container of
        // type code 2 is read through REPORT_FILENAME, 7 through DATAMODEL_FILENAME and 5 through
        // REPORT_SET_FILENAME.
        String[] defaultFilenames = new String[]{StructuredResourceProviderUtil.REPORT_FILENAME,
                                                 StructuredResourceProviderUtil.DATAMODEL_FILENAME,
                                                 StructuredResourceProviderUtil.REPORT_SET_FILENAME};

        try {
            // The loop stops once num entries have been accepted; skipped entries do not count.
            for(int i=0, len=children.length; i<len && counter < num; i++) {
                MDSResource child = children[i];
                if (child.isDirectory()) {
                    String extension = ResourceServiceUtil.getExtension(child.getPath());
                    ResourceType type = ResourceType.getType(extension);
                    MDSFolder childFolder = (MDSFolder) child;
                    Properties properties = childFolder.getProperties();
                    // A report item container whose extension was requested. Its document is shown
                    // with the container's properties.
                    if (typeMap.containsKey(extension) && ResourceType.ReportItem.isChildren(type)) {
                        // Backslashes are turned into slashes before the store path is mapped back
                        // to a catalog path.
                        String absPath = toAbsPath(child.getPath().replace('\\', '/'));
                        // Check path privilege
                        if (!ResourceServiceUtil.checkPathPermission(user, absPath)) {
                            if (Logger.isEnabled(Logger.STATEMENT)) {
                                Logger.log(this, "insufficient privilege to path: " + absPath, Logger.STATEMENT);
                            }
                            continue;
                        }
                        // Create resource
                        String filename = null;
                        short resourceType = type.getType();
                        for(int j=0; j<reportItemTypes.length; j++) {
                            if (reportItemTypes[j] == resourceType){
                                filename = defaultFilenames[j];
                                break;
                            }
                        }
                        if (filename != null) {
                            String filePath = child.getPath() + "/" + filename;
                            MDSDocument document = helper.createMDSDocument(filePath);
                            // A container without its document is skipped and logged at statement
                            // level.
                            if (document != null && document.exists()) {
                                resources.add(createResource(document, properties));
                                counter++;
                            }
                            else {
                                if (Logger.isEnabled(Logger.STATEMENT)) {
                                    Logger.log(this, "Object (path: " + filePath + ") does not exist", Logger.STATEMENT);
                                }
                            }
                        }
                        else {
                            Logger.log(this, "Unknown report item type: " + type, 6);
                            continue;
                        }
                    }
                    else if ((typeMap.containsKey(extension) ||
                              (properties != null && typeMap.containsKey(properties.getProperty(PropertyKey.SubType.getKey())))) &&
                             (ResourceType.StyleTemplate == type ||
                              ResourceType.SubTemplate == type)) {
                        // A template container qualifies when its own extension or its stored
                        // SubType property is among the requested types, and the user passes the
                        // path permission check.
                        String absPath = toAbsPath(child.getPath().replace('\\', '/'));
                        // Check path privilege
                        if (!ResourceServiceUtil.checkPathPermission(user, absPath)) {
                            if (Logger.isEnabled(Logger.STATEMENT)) {
                                Logger.log(this, "insufficient privilege to path: " + absPath, Logger.STATEMENT);
                            }
                            continue;
                        }
                        // Create resource
                        if (properties != null) {
                            // The default template is found from DefaultLocale and SubType. When
                            // it is missing, getStyleTemplate logs an error and the container is
                            // left out.
                            Resource template = getStyleTemplate(childFolder, properties);
                            if (template != null) {
                                resources.add(template);
                                counter++;
                            }
                        }
                        else {
                            Logger.log(this, "Properties of " + type + " (path: " + child.getPath() + ") is not found", Logger.ERROR);
                        }
                    }
                    else if (typeMap.containsValue((short) 1) &&
                             !ResourceType.ReportItem.isChildren(type) &&
                             ResourceType.StyleTemplate != type &&
                             ResourceType.SubTemplate != type) {
                        // Any other folder is shown only when type code 1 was requested. It also
                        // needs folder permission and a name not starting with "user~", and
                        // carries its own properties.
                        String mdsChildPath = child.getPath();
                        String absChildPath = toAbsPath(mdsChildPath);
                        String filename = ResourceServiceUtil.getName(absChildPath, null);

                        // Check path privilege
                        if (ResourceServiceUtil.checkFolderPermission(user, absChildPath) &&
                            !filename.startsWith("user~")) {
                            resources.add(createResource(child, ((MDSFolder) child).getProperties()));
                            counter++;
                        }
                    }
                }
                // File
                else {
                    // Loose documents are listed without a permission check when their extension
                    // maps to type code 4, and they carry their own properties.
                    String mdsChildPath = child.getPath();
                    String extension = ResourceServiceUtil.getExtension(mdsChildPath);
                    short type = ResourceTypes.getType(extension);
                    if (type == 4) {
                        resources.add(createResource(child, child.getProperties()));
                        counter++;
                    }
                }
            }
        }
        catch (IOException e) {
            // An IOException ends the whole listing. The entries gathered so far are still sorted
            // and returned.
            Logger.log(this, e, Logger.EXCEPTION);
        }
        Resource[] result = resources.toArray(new Resource[resources.size()]);
        Arrays.sort(result, CatalogResourceProviderUtil.CHILDREN_ORDERING_COMPARATOR);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getDescendantReports(String folderAbsPath, int num)
        throws SecurityException
    {
        folderAbsPath = CatalogResourceProviderUtil.getDescendantReportItemsValidation(folderAbsPath, num);
        if (folderAbsPath == null) {
            return new Resource[0];
        }
        return _getDescendant(folderAbsPath, num, ResourceType.ReportItem, ResourceType.Report);
    }

    private Resource[] _getDescendant(String folderAbsPath,
                                      int num,
                                      ResourceType type,
                                      ResourceType... subTypes)
    {
        assert folderAbsPath != null;
        assert folderAbsPath.length() > 0;
        assert num > 0;
        assert subTypes != null;
        assert subTypes.length > 0;
        return new Resource[0];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource getIcon(String iconAbsPath)
        throws SecurityException
    {
        // Icons are read through the general getResource path, with its folder and path permission
        // checks.
        iconAbsPath = CatalogResourceProviderUtil.getIconValidation(iconAbsPath);
        if (iconAbsPath == null) {
            return null;
        }
        return getResource(iconAbsPath);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource getLayoutTemplate(String reportAbsPath, String templateName)
        throws SecurityException
    {
        // With a null locale, _getResource resolves the file without localized candidates. Any
        // translation attached to the result is not split out, as the array overload does.
        String structuredAbsPath = CatalogResourceProviderUtil.getReportResourceValidation(reportAbsPath, ObjectStructure.Structured);
        if (structuredAbsPath == null) {
            return null;
        }
        return _getResource(structuredAbsPath, templateName, null);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getLayoutTemplate(String reportAbsPath, String templateName, Locale locale)
        throws SecurityException
    {
        // A blank template name gives an empty array here, while the single-result overload passes
        // it on.
        String structuredAbsPath = CatalogResourceProviderUtil.getReportResourceValidation(reportAbsPath, ObjectStructure.Structured);

        if (structuredAbsPath == null ||
            templateName == null || (templateName = templateName.trim()).length() == 0) {
            return new Resource[0];
        }
        TranslatableResource resource = _getResource(structuredAbsPath, templateName, locale);
        if (resource != null) {
            // When a translation exists it comes second, so callers can tell base template from
            // translation by position.
            Resource translation = resource.getTranslation();
            if (translation != null) {
                return new Resource[] { resource, translation };
            }
            else {
                return new Resource[] { resource };
            }
        }
        else {
            return new Resource[0];
        }
    }

    /**
     * Get resource. A structured absolute path must be provided.
     *
     * @param absPath absolute path of report/datamodel
     * @param resourceFile resource file of the report
     * @param locale locale of the localized layout file
     * @param options report options
     * @return A translatable resource object; may be null
     * @throws SecurityException - if user is not authorized to view it
     */
    private TranslatableResource _getResource(String absPath, String resourceFile, Locale locale,
                                              Option... options)
        throws SecurityException
    {
        assert absPath != null;
        assert absPath.length() > 0;

        String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPath);

        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        try {
            String mdsPath = toMdsPath(structuredAbsPath);
            MDSResource mdsResource = helper.createMDSResource(mdsPath);

            String absParentPath = ResourceServiceUtil.getParentPath(structuredAbsPath);
            String parentExt = ResourceServiceUtil.getExtension(absParentPath);
            ResourceType parentType = ResourceType.getType(parentExt);

            // A missing path whose parent is a style or sub template container falls back to that
            // container.
            if ((mdsResource == null || !mdsResource.exists()) &&
                (ResourceType.StyleTemplate == parentType || ResourceType.SubTemplate == parentType)) {
                // Try again for parent
                mdsPath = ResourceServiceUtil.getParentPath(mdsPath);
                mdsResource = helper.createMDSResource(mdsPath);
            }
            if (mdsResource == null || !mdsResource.exists()) {
                if (Logger.isEnabled(Logger.STATEMENT)) {
                    Logger.log(this, "mds resource [abs Path: " + structuredAbsPath + ", mds path: " + mdsPath + "] does not exist", Logger.STATEMENT);
                }
                return null;
            }
            // Check privileges
            if (mdsResource.isDirectory()) {
                // Permission is checked on the caller's absPath rather than the structured path,
                // with the folder rule for folders and the path rule for documents. A refusal
                // propagates as SecurityException after the rollback in the runtime catch below.
                if (!ResourceServiceUtil.checkFolderPermission(user, absPath)) {
                    throw new SecurityException(absPath);
                }
            }
            else {
                if (!ResourceServiceUtil.checkPathPermission(user, absPath)) {
                    throw new SecurityException(absPath);
                }
            }

            String pathExt = ResourceServiceUtil.getExtension(structuredAbsPath);
            ResourceType pathType = ResourceType.getType(pathExt);

            String extension = ResourceServiceUtil.getExtension(resourceFile);
            ResourceType type = ResourceType.getType(extension);

            // The kind of file requested decides the lookup. A report, a report set, or a data
            // model asked for on a data model path returns the object itself with its container's
            // properties.
            if ((ResourceType.Report == type || ResourceType.ReportSet == type ||
                  (ResourceType.DataModel == type && pathType == type))) {
                if (mdsResource.exists()) {
                    String mdsParentPath = ResourceServiceUtil.getParentPath(mdsPath);

                    MDSFolder container = helper.createMDSFolder(mdsParentPath);
                    Properties properties = null;
                    if (container != null) {
                        properties = container.getProperties();
                    }
                    else {
                        Logger.log(this, "Unable to create mds folder [mds path: " + mdsParentPath + "]", Logger.ERROR);
                    }
                    return createResource(mdsResource, properties);
                }
                return null;
            }
            else if (ResourceType.DataModel == type && pathType != type) {
                // A data model asked for on another kind of object is read as a sibling file named
                // resourceFile in the same folder, without container properties.
                String mdsResourcePath = toMdsPath(ResourceServiceUtil.getParentPath(structuredAbsPath) + "/" + resourceFile);
                mdsResource = helper.createMDSResource(mdsResourcePath);

                if (mdsResource != null) {
                    return createResource(mdsResource, null);
                }
                else {
                    if (Logger.isEnabled(Logger.STATEMENT)) {
                        Logger.log(this, "Unable to create mds resource [path: " + absPath +
                                   ", resource file: " + resourceFile + ", locale: " + locale + "]", Logger.STATEMENT);
                    }
                    return null;
                }
            }
            else if (ResourceType.StyleTemplate == parentType ||
                     ResourceType.StyleTemplate == pathType ||
                     ResourceType.SubTemplate == parentType ||
                     ResourceType.SubTemplate == pathType) {
                // Get apps style or sub template
                return getResourceApps(mdsResource.isDirectory() ? (MDSFolder) mdsResource : helper.createMDSFolder(ResourceServiceUtil.getParentPath(mdsPath)),
                                       structuredAbsPath, pathType, resourceFile, type, locale);
            }
            // Report layouts with a locale go through the locale fallback of getResourceOrig, and
            // any other file is read as a sibling of the object. Template containers were handled
            // just above by getResourceApps, which receives the found folder, or the store parent
            // when a document was found.
            if (ResourceType.Report == pathType && ResourceType.ReportLayout.isChildren(type) && locale != null) {
                // Create paths to localized template and base template
                return getResourceOrig(structuredAbsPath, pathType, resourceFile, type, locale);
            }
            else {
                String mdsResourcePath = toMdsPath(ResourceServiceUtil.getParentPath(structuredAbsPath, PathOption.RETURN_ROOT_AS_STRING) + "/" + resourceFile);
                mdsResource = helper.createMDSResource(mdsResourcePath);
                if (mdsResource != null) {
                    return createResource(mdsResource, null);
                }
            }
            return null;
        }
        catch (RuntimeException e) {
            // Runtime failures, including the SecurityException from the permission checks, roll
            // back and propagate. Checked ones are logged and null is returned.
            helper.rollBackTransaction();
            throw e;
        }
        catch (Exception e) {
            Logger.log(this, "absPath: " + absPath +
                       ", resource file: " + resourceFile +
                       ", locale: " + locale, Logger.EXCEPTION);
            Logger.log(this, e, Logger.EXCEPTION);
        }
        return null;
    }

    /**
     * Finds the best file of a style or sub template container for a locale. Candidates are
     * container entries whose type code is the container's SubType or code 4. The order is: full
     * locale, language only, the base template locale (with an XLIFF translation attached when the
     * requested locale differs), then DefaultLocale. With resource name N, locale fr_CA and
     * SubType extension E, the first two names tried are "<path>/N_fr_CA E" and "<path>/N_fr E".
     */
    private TranslatableResource getResourceApps(MDSFolder parent,
                                                 String structuredAbsPath,
                                                 ResourceType pathType,
                                                 String resourceFile,
                                                 ResourceType type,
                                                 Locale locale)
        throws IOException
    {
        assert structuredAbsPath != null;
        assert structuredAbsPath.length() > 0;
        assert resourceFile != null;
        assert resourceFile.length() > 0;

        String parentAbsPath = ResourceServiceUtil.getParentPath(structuredAbsPath);
        if (parentAbsPath == null ||
            (parentAbsPath = parentAbsPath.trim()).length() == 0) {
            return null;
        }
        // When the requested file names the object's parent, the object's own name is used
        // instead.
        if (parentAbsPath.endsWith(resourceFile)) {
            resourceFile = ResourceServiceUtil.getName(structuredAbsPath, null);
        }

        String objectName = ResourceServiceUtil.getNameFromPath(structuredAbsPath);
        String resourceName = ResourceServiceUtil.getNameFromPath(resourceFile);

        // Asking for the object by its own name selects the "_template" file set, the same prefix
        // getStyleTemplate uses.
        if (resourceName.equals(objectName)) {
            resourceName = "_template";
        }
        Properties properties = parent.getProperties();
        // The container's SubType property sets both the extension tried and the type code of the
        // listed candidates.
        String subTypeExt = properties.getProperty(PropertyKey.SubType.getKey());
        ResourceType subType = ResourceType.getType(subTypeExt);

        // Candidates of template resources
        MDSResource[] children = parent.listAllFiles(new short[]{subType.getType(), 4});
        if (children != null && children.length > 0) {
            String pathPrefix = structuredAbsPath + "/" + resourceName + "_";
            // fully localized
            String[] localizedAbsPaths = locale == null ? new String[0] : new String[] {
                pathPrefix + locale.toString() + subTypeExt,
                pathPrefix + locale.getLanguage() + subTypeExt
            };
            for (String localizedAbsPath : localizedAbsPaths) {
                MDSResource child = find(children,  toMdsPath(localizedAbsPath));
                if (child != null) {
                    return createResource(child, null);
                }
            }
            // Look-up base template locale
            String baseLocale = properties.getProperty(PropertyKey.BaseTemplateLocale.getKey());
            // The base locale applies only when a locale was requested. If it equals that locale,
            // the base file is returned alone; otherwise a translation for the full locale, then
            // for the language, is attached. A base file with no matching translation falls
            // through to the default locale.
            if (baseLocale != null && locale != null) {
                String baseAbsPath = pathPrefix + baseLocale + subTypeExt;
                MDSResource baseTemplateResource = find(children, toMdsPath(baseAbsPath));
                if (baseTemplateResource != null) {
                    MdsResource baseTemplate = createResource(baseTemplateResource, null);

                    if (baseLocale.equals(locale.toString())) {
                        return baseTemplate;
                    }
                    String[] xliffAbsPaths = new String[] {
                        pathPrefix + locale.toString() + ResourceType.XLIFF.getExtension(),
                        pathPrefix + locale.getLanguage() + ResourceType.XLIFF.getExtension()
                    };
                    for (String xliffAbsPath : xliffAbsPaths) {
                        MDSResource xliffResource = find(children, toMdsPath(xliffAbsPath));
                        if (xliffResource != null) {
                            // Create resource
                            baseTemplate.setTranslation(createResource(xliffResource, null));
                            return baseTemplate;
                        }
                    }
                }
            }
            // Look-up default template
            String defaultLocale = properties.getProperty(PropertyKey.DefaultLocale.getKey());
            // The last resort is the file for the container's DefaultLocale. If that is missing
            // too, the result is null.
            if (defaultLocale != null) {
                String defaultAbsPath = pathPrefix + defaultLocale + subTypeExt;
                MDSResource defaultTemplate = find(children, toMdsPath(defaultAbsPath));
                if (defaultTemplate != null) {
                    return createResource(defaultTemplate, null);
                }
            }
        }
        return null;
    }

    /**
     * Resolves a template file under the object's parent folder by probing documents one at a time
     * instead of filtering a listing. Localized names, an XLIFF translation paired with the base
     * template locale, and finally the DefaultLocale file are tried in turn. Files found carry the
     * parent folder's properties.
     */
    private TranslatableResource getResourceAppsOrig(MDSFolder parent,
                                                     String structuredAbsPath,
                                                     ResourceType pathType,
                                                     String resourceFile,
                                                     ResourceType type,
                                                     Locale locale)
        throws IOException
    {
        assert structuredAbsPath != null;
        assert structuredAbsPath.length() > 0;
        assert resourceFile != null;
        assert resourceFile.length() > 0;

        String parentAbsPath = ResourceServiceUtil.getParentPath(structuredAbsPath);
        if (parentAbsPath == null ||
            (parentAbsPath = parentAbsPath.trim()).length() == 0) {
            return null;
        }
        if (parentAbsPath.endsWith(resourceFile)) {
            resourceFile = ResourceServiceUtil.getName(structuredAbsPath, null);
        }

        String objectName = ResourceServiceUtil.getNameFromPath(structuredAbsPath);
        String resourceName = ResourceServiceUtil.getNameFromPath(resourceFile);

        if (resourceName.equals(objectName)) {
            resourceName = "_template";
        }

        TranslatableResource resource = null;
        String mdsParentPath = toMdsPath(parentAbsPath);

        if (parent != null && parent.exists() && parent.isDirectory()) {
            String pathPrefix = parentAbsPath + "/" + resourceName + "_";
            Properties properties = parent.getProperties();

            String mdsPath = null;
            String extension = type.getExtension();

            if (locale != null) {
                mdsPath = toMdsPath(pathPrefix + locale.toString() + extension);

                MDSDocument file;
                if ((file = helper.createMDSDocument(mdsParentPath)) != null && file.exists()) {
                    resource = createResource(file, properties);
                }
                else if ((file = helper.createMDSDocument(toMdsPath(pathPrefix + locale.getLanguage() + extension))) != null && file.exists()) {
                    resource = createResource(file, properties);
                }
                else if (properties.containsKey(PropertyKey.BaseTemplateLocale.getKey())) {
                    mdsPath = toMdsPath(pathPrefix + locale.toString() +
                                        ResourceType.XLIFF.getExtension());

                    MDSDocument translation = helper.createMDSDocument(mdsPath);
                    if (translation == null || !translation.exists()) {
                        mdsPath =
                                toMdsPath(pathPrefix + locale.getLanguage() +
                                          ResourceType.XLIFF.getExtension());
                        translation = helper.createMDSDocument(mdsPath);
                    }
                    if (translation.exists()) {
                        // Create base template object
                        String baseTemplateLocale = properties.getProperty(PropertyKey.BaseTemplateLocale.getKey());
                        mdsPath = toMdsPath(pathPrefix + baseTemplateLocale + extension);
                        file = helper.createMDSDocument(mdsPath);
                        if (file != null && file.exists()) {
                            resource = createResource(file, properties);
                            resource.setTranslation(createResource(translation, null));
                        }
                    }
                }
            }
            if (resource == null) {
                String defaultLocale = properties.getProperty(PropertyKey.DefaultLocale.getKey());
                mdsPath = toMdsPath(pathPrefix + defaultLocale + extension);
                MDSDocument file = helper.createMDSDocument(mdsPath);

                if (file != null && file.exists()) {
                    resource = createResource(file, properties);
                }
            }
        }
        return resource;
    }

    /**
     * Resolves a report layout for a locale among the parent folder's files whose type code is the
     * layout type or code 4. With resource name N and layout extension E, it tries "N_fr_CA E",
     * then "N_fr E". Failing both, it returns the unsuffixed "N E" with the first XLIFF
     * translation found for fr_CA, then fr. If none of these exist, the result is null.
     */
    private TranslatableResource getResourceOrig(String structuredAbsPath,
                                                 ResourceType pathType, String resourceFile,
                                                 ResourceType type, Locale locale)
        throws UnsupportedEncodingException
    {
        assert structuredAbsPath != null;
        assert structuredAbsPath.length() > 0;
        assert pathType != null;
        assert resourceFile != null;
        assert resourceFile.length() > 0;
        assert type != null;
        assert locale != null;

        String parentAbsPath = ResourceServiceUtil.getParentPath(structuredAbsPath);
        if (parentAbsPath == null ||
            (parentAbsPath = parentAbsPath.trim()).length() == 0) {
            return null;
        }

        if (parentAbsPath.endsWith(resourceFile)) {
            resourceFile = ResourceServiceUtil.getName(structuredAbsPath, null);
        }

        String resourceName = ResourceServiceUtil.getNameFromPath(resourceFile);
        String extension = type.getExtension();

        // Create paths to localized template and base template
        String pathPrefix = parentAbsPath + "/" + resourceName;

        String mdsParentPath = toMdsPath(parentAbsPath);
        MDSResource mdsResource = helper.createMDSResource(mdsParentPath);
        // The parent must resolve to a folder; otherwise no listing is attempted.
        if (mdsResource == null || !mdsResource.isDirectory()) {
            // Directory must exist
            return null;
        }
        MDSFolder mdsFolder = (MDSFolder) mdsResource;

        // Look up resource file
        MDSResource[] children = mdsFolder
                .listAllFiles(new short[] { type.getType(),
                                            4});
        if (children == null || children.length <= 0) {
            return null;
        }

        String[] localizedAbsPaths = new String[] {
            pathPrefix + "_" + locale.toString() + extension,
            pathPrefix + "_" + locale.getLanguage() + extension
        };
        for(String localizedAbsPath : localizedAbsPaths) {
            MDSResource child = find(children, toMdsPath(localizedAbsPath));
            if (child != null) {
                return createResource(child, null);
            }
        }
        // Look-up default template
        String defaultTemplateAbsPath = pathPrefix + extension;
        MDSResource child =
            find(children, toMdsPath(defaultTemplateAbsPath));
        if (child != null) {
            MdsResource defaultTemplate = createResource(child, null);
            String[] xliffAbsPaths = new String[] {
                pathPrefix + "_" + locale.toString() +
                ResourceType.XLIFF.getExtension(),
                pathPrefix + "_" + locale.getLanguage() +
                ResourceType.XLIFF.getExtension()
            };
            for (String xliffAbsPath : xliffAbsPaths) {
                MDSResource xliffResource =
                    find(children, toMdsPath(xliffAbsPath));
                if (xliffResource != null) {
                    // Create resource
                    MdsResource xliff = createResource(xliffResource, null);
                    defaultTemplate.setTranslation(xliff);
                    break;
                }
            }
            return defaultTemplate;
        }
        return null;
    }

    /**
     * Linear scan for the entry whose store path equals the given path exactly, returning the
     * first match or null. Callers build the path with toMdsPath so both sides are in store form.
     */
    private MDSResource find(MDSResource[] mdsResources,
                             String mdsLocalizedTemplatePath)
    {
        assert mdsResources != null;
        assert mdsLocalizedTemplatePath != null;

        for(int i=0, len=mdsResources.length; i<len; i++) {
            MDSResource mdsResource = mdsResources[i];
            if (mdsLocalizedTemplatePath.equals(mdsResource.getPath())) {
                return mdsResource;
            }
        }
        return null;
    }

    /**
     * Wraps a store entry in an MdsResource at its catalog path, then fills in display name and
     * metadata. Properties may be null, which leaves the metadata empty. Only names known to
     * PropertyKey become metadata. CatalogModified and CatalogCreated are parsed as millisecond
     * timestamps into Date values; an unparsable value is logged and left out.
     */
    private MdsResource createResource(MDSResource mdsResource, Properties properties)
    {
        assert mdsResource != null;

        MdsResource resource = null;
        String absPath = toAbsPath(mdsResource.getPath());
        resource = new MdsResource(absPath, mdsResource, properties);

        short type = resource.getResourceType();
        // Documents of type codes 2 and 5 take their container's name as display name instead of
        // the fixed file name.
        if (2 == type || 5 == type) {
            resource.setDisplayName(ResourceServiceUtil.getName(resource.getParentPath(),
                                                                null));
        }
        else if(7 == type) {
            // The container test is a suffix match of the parent path against the extension
            // registered for type code 7.
            if (resource.getParentPath().endsWith(ResourceTypes.getExtension((short) 7))) {
                // display name comes from the data model container
                resource.setDisplayName(ResourceServiceUtil.getName(resource.getParentPath(),
                                                                    null));
            }
            else{   // partial dm display name is the absolute path.
                resource.setDisplayName(ResourceServiceUtil.getName(absPath, null));
            }
        }
        else if (ResourceTypes.isLayoutTemplate(type)) {
            String parentExt = ResourceServiceUtil.getExtension(resource.getParentPath());
            short parentType = ResourceTypes.getType(parentExt);
            // Layout files inside a layout container, or inside a container of type code 50 or 51,
            // show the container's name.
            if (ResourceTypes.isLayoutTemplate(parentType) ||
                50 == parentType ||
                51 == parentType) {
                resource.setDisplayName(ResourceServiceUtil.getName(resource.getParentPath(), null));
            }
        }
        else if (ResourceType.Folder.getType() == type) {
            XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
            // Only the root and the current user's own home get fixed display names; other folders
            // keep the name MdsResource gives them.
            if ("/".equals(absPath)) {
                resource.setDisplayName("Shared Folders");
            }
            else if (("/~" + user.getName()).equals(absPath)) {
                resource.setDisplayName("My Folders");
            }
        }
        // Update metadata
        if (resource != null) {
            MetadataImpl metadata = new MetadataImpl();
            if (properties != null) {
                for(String name : properties.stringPropertyNames()) {
                    String value = properties.getProperty(name);
                    PropertyKey key = PropertyKey.keyOf(name);
                    if (key == null) {
                        continue;
                    }
                    if (key == PropertyKey.CatalogModified ||
                        key == PropertyKey.CatalogCreated) {
                        // Date
                        try {
                            long time = Long.parseLong(value);
                            Date date = new Date(time);
                            metadata.setProperty(key, date);
                        }
                        catch (NumberFormatException e) {
                            Logger.log(this, "key: " + key + ", value: " + value, Logger.EXCEPTION);
                            Logger.log(this, e, Logger.EXCEPTION);
                        }
                    }
                    else {
                        // String
                        metadata.setProperty(key, value);
                    }
                }
            }
            resource.setMetadata(metadata);
        }
        return resource;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource getResource(String absPath, Option... options)
        throws SecurityException
    {
        // Null or blank paths return null.
        if (absPath == null ||
            (absPath = absPath.trim()).length() == 0) {
            return null;
        }
        return _getResource(absPath, options);
    }

    /**
     * Resolves one catalog path to a resource after checking the user's folder or path permission.
     * An existing report item file is returned with its container's properties, a style or sub
     * template container as its default template, and anything else with its own properties. When
     * the helper yields no object at all, the parent is tried as a template container. Only
     * IOException is caught and logged; a refused permission propagates as SecurityException.
     */
    private Resource _getResource(String absPath, Option... options)
    {
        assert absPath != null;
        assert absPath.length() > 0;

        // Input without a leading slash is taken as relative to the root, so "f/a" becomes "/f/a".
        if (!absPath.startsWith("/")) {
            absPath = "/" + absPath;
        }
        // Create structured path
        String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPath);

        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();

        String mdsPath = toMdsPath(structuredAbsPath);
        MDSResource mdsResource = helper.createMDSResource(mdsPath);
        try {
            if (mdsResource != null) {
                // Check privileges
                if (mdsResource.isDirectory()) {
                    if (!ResourceServiceUtil.checkFolderPermission(user, absPath)) {
                        throw new SecurityException(absPath);
                    }
                }
                else {
                    if (!ResourceServiceUtil.checkPathPermission(user, absPath)) {
                        throw new SecurityException(absPath);
                    }
                }

                String extension = ResourceServiceUtil.getExtension(structuredAbsPath);
                ResourceType type = ResourceType.getType(extension);

                if (mdsResource.exists()) {
                    // For a report item, the resource is the file itself, and its properties are
                    // read from the store parent.
                    if (ResourceType.ReportItem.isChildren(type)) {
                        // Resource is file
                        MDSFolder folder = helper.createMDSFolder(ResourceServiceUtil.getParentPath(mdsPath));
                        Properties properties = folder != null ? folder.getProperties() : null;
                        return createResource(mdsResource, properties);
                    }
                    else if (ResourceType.StyleTemplate == type ||
                             ResourceType.SubTemplate == type) {
                        MDSFolder folder = (MDSFolder) mdsResource;
                        return getStyleTemplateResource(folder);
                    }
                    else {
                        // Resource is folder
                        Properties properties = mdsResource.getProperties();
                        return createResource(mdsResource, properties);
                    }
                }
                else {
                    if (Logger.isEnabled(Logger.STATEMENT)) {
                        Logger.log(this, "Resource not found [path: " + absPath + "]", Logger.STATEMENT);
                    }
                    return null;
                }
            }
            // Resource might be a style or sub-template. Find the parent
            String mdsParentPath = ResourceServiceUtil.getParentPath(mdsPath);
            MDSResource parentMdsResource = helper.createMDSResource(mdsParentPath);
            if (parentMdsResource == null ||
                !parentMdsResource.exists() || !parentMdsResource.isDirectory()) {
                if (Logger.isEnabled(Logger.STATEMENT)) {
                    Logger.log(this, "Resource not found [path: " + absPath + "]", Logger.STATEMENT);
                }
                return null;
            }
            MDSFolder parentFolder = (MDSFolder) parentMdsResource;
            // Return style template
            return getStyleTemplateResource(parentFolder);
        }
        catch(IOException e) {
            Logger.log(this, "Path: " + absPath, Logger.EXCEPTION);
            Logger.log(this, e, Logger.EXCEPTION);
        }
        return null;
    }

    /**
     * Returns the default template of a style or sub template container. Returns null when the
     * folder has another extension or has no properties.
     */
    private Resource getStyleTemplateResource(MDSFolder folder) throws IOException
    {
        String extension = ResourceServiceUtil.getExtension(folder.getPath());
        ResourceType type = ResourceType.getType(extension);
        if (ResourceType.StyleTemplate == type ||
            ResourceType.SubTemplate == type) {
            Properties properties = folder.getProperties();
            if (properties != null) {
                return getStyleTemplate(folder, properties);
            }
            else {
                // Unknown style template resource
                Logger.log(this, "Properties of " + type + " (path: " + folder.getPath() + ") is not found", Logger.ERROR);
            }
        }
        return null;
    }

    /**
     * The default template is the direct child named "_template_" + DefaultLocale + SubType. With
     * DefaultLocale en_US and SubType ".x", that is "<folder>/_template_en_US.x". It is returned
     * with the container's properties; if no child matches, an error is logged and null returned.
     */
    private Resource getStyleTemplate(MDSFolder folder, Properties properties)
    {
        String defaultName = new StringBuilder().append(folder.getPath())
            .append("/")
            .append("_template")
            .append("_")
            .append(properties.getProperty(PropertyKey.DefaultLocale.getKey()))
            .append(properties.getProperty(PropertyKey.SubType.getKey())).toString();

        MDSResource[] children = folder.listFiles();
        if (children != null && children.length > 0) {
            for(MDSResource child : children) {
                if (defaultName.equals(child.getPath())) {
                    return createResource(child, properties);
                }
            }
        }
        // Unable to find default template
        Logger.log(this, "Unable to find default template " +
                   " (path: " + folder.getPath() +
                   ", locale: " + properties.getProperty(PropertyKey.DefaultLocale.getKey()) +
                   ", subtype: " + properties.getProperty(PropertyKey.SubType.getKey()) + ")", Logger.ERROR);
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getStartFolders()
    {
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        // Case user is guest
        if (user.hasRole("XMLP_GUEST")) {
            // Guests see only the root, with no folder permission check and no home folder.
            Resource sharedHome = _getResource("/");
            return sharedHome != null ? new Resource[]{sharedHome} : new Resource[0];
        }

        // Shared home folder
        Resource sharedHome = null;
        if (ResourceServiceUtil.checkFolderPermission(user, "/")) {
            sharedHome = _getResource("/");
        }

        // Resource user home folder
        String absUserHomePath = "/~" + user.getName();
        // A missing home for the current user is created here through _createFolder, without
        // createFolder's validation. A failure is only logged, and the home is read again, so it
        // is left out if still absent.
        Resource userHome = _getResource(absUserHomePath);
        if (userHome == null) {
            // create home folder
            Map<PropertyKey, String> properties = Collections.emptyMap();
            try {
                _createFolder(absUserHomePath, properties);
            }
            catch (IOException e) {
                Logger.log(this, e, Logger.EXCEPTION);
            }
            userHome = _getResource(absUserHomePath);
        }

        // Add resources
        if (sharedHome != null && userHome != null) {
            return new Resource[]{sharedHome, userHome};
        }
        if (sharedHome != null) {
            return new Resource[]{sharedHome};
        }
        if (userHome != null) {
            return new Resource[]{userHome};
        }
        return new Resource[0];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Resource[] getUserHomeFolders()
    {
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        // Only administrators may list user homes.
        if (!SecurityUtil.isAdmin(user)) {
            throw new SecurityException("User is does not have administrator role");
        }

        MDSFolder folder = helper.createMDSFolder(m_homePath);
        if (folder == null || !folder.exists()) {
            return new Resource[0];
        }
        MDSResource[] children = folder.listFiles();
        if (children == null || children.length <= 0) {
            return new Resource[0];
        }
        List<MdsResource> results = new ArrayList<MdsResource>(children.length);
        // The caller's own home is left out by comparing store paths.
        String userDirName = toMdsPath("/~" + user.getName());
        for(int i=0; i<children.length; i++) {
            MDSResource child = children[i];
            if (child.isDirectory() && !child.getPath().equals(userDirName)) {
                try {
                    MdsResource resource = createResource(child, child.getProperties());
                    if (resource != null) {
                        String displayName = resource.getDisplayName();
                        // A leading "~" is removed from the display name, so "~user1" is shown as
                        // "user1".
                        if (displayName.startsWith("~")) {
                            resource.setDisplayName(displayName.substring("~".length()));
                        }
                        results.add(resource);
                    }
                }
                catch (IOException e) {
                    Logger.log(this, e.getMessage() + ", path: " + child.getPath(), Logger.EXCEPTION);
                }
            }
        }
        return results.toArray(new Resource[results.size()]);
    }

    /**
     * Renames an object by renaming its container and keeping the container's extension. The
     * parent's extension must equal the sub type's or the type's extension; otherwise the call is
     * logged and ignored. When getExtension returns null, nothing happens. For a container "Old"
     * plus extension E renamed to "New", the folder becomes "New" plus E.
     */
    private void _renameObject(String absPath, String newName, ResourceType type, ResourceType subType) throws IOException
    {
        assert absPath != null;
        assert absPath.length() > 0;
        assert newName != null;
        assert newName.length() > 0;
        assert subType != null;

        String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPath);
        String structuredContainerAbsPath = ResourceServiceUtil.getParentPath(structuredAbsPath);

        String extension = ResourceServiceUtil.getExtension(structuredContainerAbsPath);
        if (extension != null) {
            if (!subType.getExtension().equals(extension) &&
                !(type.getExtension() != null && type.getExtension().equals(extension))) {
                Logger.log(this, "Trying to rename unknown object: " + absPath, Logger.EXCEPTION);
                return;
            }
            _renameFolder(structuredContainerAbsPath, newName + extension);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void renameDataModel(String dataModelAbsPath, String newDataModelName)
        throws IOException, SecurityException
    {
        // Validation
        dataModelAbsPath = CatalogResourceProviderUtil.renameReportItemPathValidation(dataModelAbsPath);
        newDataModelName = CatalogResourceProviderUtil.renameReportItemNewNameValidation(newDataModelName);
        if (dataModelAbsPath == null || newDataModelName == null) {
            return;
        }
        // Data models, reports and report sets are all renamed through their container by
        // _renameObject.
        _renameObject(dataModelAbsPath, newDataModelName, ResourceType.ReportItem, ResourceType.DataModel);
    }

    /**
     * {@inheritDoc}
     * @return Path of the folder after renaming; null if validation fails
     */
    @Override
    public String renameFolder(String folderAbsPath, String newFolderName)
        throws IOException, SecurityException
    {
        // Validation
        folderAbsPath = CatalogResourceProviderUtil.renameFolderPathValidation(folderAbsPath);
        newFolderName = CatalogResourceProviderUtil.renameFolderNewNameValidation(newFolderName);

        if (folderAbsPath == null || newFolderName == null) {
            return null;
        }
        // The new name is used as given, with no extension appended.
        return _renameFolder(folderAbsPath, newFolderName);
    }

    /**
     * Renames a folder within its parent and returns its new catalog path. A missing folder is not
     * an error: the old path is returned unchanged. When rename fails, an existing folder at the
     * target name yields DuplicateResourceException and anything else an IOException. The new name
     * goes through MdsUtil.toMdsPath, not this class's toMdsPath, so no root is prepended.
     */
    private String _renameFolder(String folderAbsPath, String newFolderName) throws IOException
    {
        assert folderAbsPath != null;
        assert folderAbsPath.length() > 0;
        assert newFolderName != null;
        assert newFolderName.length() > 0;

        String mdsPath = toMdsPath(folderAbsPath);
        MDSFolder folder = helper.createMDSFolder(mdsPath);
        if (folder == null || !folder.exists()) {
            return folderAbsPath;
        }
        if (folder.rename(MdsUtil.toMdsPath(newFolderName))) {
            // Example: "/f/old" renamed to "new" returns "/f/new".
            return ResourceServiceUtil.getParentPath(folderAbsPath, PathOption.RETURN_ROOT_AS_STRING) + "/" + newFolderName;
        }
        else {
            String mdsNewPath = toMdsPath(ResourceServiceUtil.getParentPath(folderAbsPath, PathOption.RETURN_ROOT_AS_STRING) +
                                          "/" + newFolderName);
            MDSFolder newFolder = helper.createMDSFolder(mdsNewPath);

            if (newFolder != null && newFolder.exists()) {
                throw new DuplicateResourceException(newFolderName);
            }
            throw new IOException("Fail to rename folder: " + mdsPath + " to " + newFolderName);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void renameReport(String reportAbsPath, String newReportName)
        throws IOException, SecurityException
    {
        // Validation
        reportAbsPath = CatalogResourceProviderUtil.renameReportItemPathValidation(reportAbsPath);
        newReportName = CatalogResourceProviderUtil.renameReportItemNewNameValidation(newReportName);
        if (reportAbsPath == null || newReportName == null) {
            return;
        }
        _renameObject(reportAbsPath, newReportName, ResourceType.ReportItem, ResourceType.Report);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void renameReportSet(String reportSetAbsPath, String newReportSetName)
        throws IOException, SecurityException
    {
        // Validation
        reportSetAbsPath = CatalogResourceProviderUtil.renameReportItemPathValidation(reportSetAbsPath);
        newReportSetName = CatalogResourceProviderUtil.renameReportItemNewNameValidation(newReportSetName);

        if (reportSetAbsPath == null || newReportSetName == null) {
            return;
        }
        _renameObject(reportSetAbsPath, newReportSetName, ResourceType.ReportItem, ResourceType.ReportSet);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void renameResource(String absPath, String newName)
        throws IOException, SecurityException
    {
        // Validation
        absPath = CatalogResourceProviderUtil.renameResourcePathValidation(absPath);
        newName = CatalogResourceProviderUtil.renameResourceNewNameValidation(newName);
        if (absPath == null || newName == null) {
            return;
        }
        // The path is mapped to the store as given, without structured conversion. The target name
        // is checked against existing entries in the same parent before renaming.
        String mdsPath = toMdsPath(absPath);
        MDSResource mdsResource = helper.createMDSResource(mdsPath);
        if (mdsResource == null || !mdsResource.exists()) {
            throw new IOException("Object does not exist: " + absPath);
        }
        String parentPath = ResourceServiceUtil.getParentPath(absPath, PathOption.RETURN_ROOT_AS_STRING);
        String mdsNewPath = toMdsPath(parentPath + "/" + newName);
        MDSResource newMdsResource = helper.createMDSResource(mdsNewPath);

        if (newMdsResource != null && newMdsResource.exists()) {
            throw new DuplicateResourceException(newName);
        }
        if (!mdsResource.rename(MdsUtil.toMdsPath(newName))) {
            throw new IOException("Failed to rename: " + absPath);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void renameTemplate(String templateAbsPath, String newTemplateName)
        throws IOException, SecurityException
    {
        // Validation
        templateAbsPath = CatalogResourceProviderUtil.renameTemplatePathValidation(templateAbsPath);
        newTemplateName = CatalogResourceProviderUtil.renameTemplateNewNameValidation(newTemplateName);
        if (templateAbsPath == null || newTemplateName == null) {
            return;
        }
        // The container's extension gives the type, and an unrecognised container is treated as
        // Layout. The file's own extension gives the sub type that _renameObject compares with the
        // container's extension.
        String extension = ResourceServiceUtil.getExtension(templateAbsPath);
        String containerExtension = ResourceServiceUtil.getExtension(ResourceServiceUtil.getParentPath(templateAbsPath));
        ResourceType type = ResourceType.getType(containerExtension);
        if (type == null) {
            type = ResourceType.Layout;
        }
        _renameObject(templateAbsPath, newTemplateName, type, ResourceType.getType(extension));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean resourceExists(String absPath)
    {
        // Object is the default kind of existence check.
        return resourceExists(absPath, ExistOption.Object);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean resourceExists(String absPath, ExistOption option)
    {
        // A null option raises NullPointerException before any validation.
        if (option == null) {
            throw new NullPointerException("ExistOption is null");
        }
        absPath = CatalogResourceProviderUtil.resourceExistsValidation(absPath);
        if (absPath == null) {
            return false;
        }
        String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPath);

        try {
            // Object checks whether the path or its container exists as a catalog object. Resource
            // checks only the store entry itself.
            if (ExistOption.Object == option) {
                return objectExists(structuredAbsPath);
            }
            else if (ExistOption.Resource == option) {
                return fileExists(structuredAbsPath);
            }
        }
        catch (UnsupportedEncodingException e) {
            Logger.log(this, e, Logger.EXCEPTION);
            return false;
        }
        // Reached only for an option other than Object and Resource.
        Logger.log(this, "Unknown exist option: " + option.name(), 6);
        return false;
    }

    private boolean fileExists(String structuredAbsPath) throws UnsupportedEncodingException
    {
        String mdsPath = toMdsPath(structuredAbsPath);
        MDSResource mdsResource = helper.createMDSResource(mdsPath);
        if (mdsResource != null) {
            return mdsResource.exists();
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "fileExists: Unable to create mds resource object: " + structuredAbsPath, Logger.STATEMENT);
        }
        return false;
    }

    /**
     * True when the store entry exists. Otherwise true when its store parent exists and the
     * parent's extension maps to a type code other than 0, so a file name inside such a container
     * counts as present even if that file is missing.
     */
    private boolean objectExists(String structuredAbsPath) throws UnsupportedEncodingException
    {
        String mdsPath = toMdsPath(structuredAbsPath);
        MDSResource mdsResource = helper.createMDSResource(mdsPath);

        boolean exists = (mdsResource != null && mdsResource.exists());
        if (!exists) {
            // Check as file
            String parentPath = ResourceServiceUtil.getParentPath(mdsPath);
            String parentExtension = ResourceServiceUtil.getExtension(parentPath);
            short type = ResourceTypes.getType(parentExtension);

            mdsResource = helper.createMDSResource(parentPath);
            if (mdsResource != null) {
                exists = mdsResource.exists() && (type != 0);
            }
            else {
                if (Logger.isEnabled(Logger.STATEMENT)) {
                    Logger.log(this, "objectExists: Unable to create mds resource object: " + parentPath, Logger.STATEMENT);
                }
            }
        }
        return exists;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SearchResult searchInPath(String keyword, String path,
                                     boolean caseSensitive,
                                     short[] types,
                                     Map<SearchProperty, String> properties)
    {
        // Validation
        path = CatalogResourceProviderUtil.searchInPathValidation(path);
        // An invalid path gives an empty result with a null list.
        if (path == null) {
            return new SearchResultImpl(0, null);
        }
        String[] keywords = null;
        // A null keyword leaves keywords null, so every named folder counts as one match.
        if (keyword != null) {
            keywords = ResourceServiceUtil.getKeywords(keyword.trim(), caseSensitive);
        }
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();

        String[] paths = null;
        // Shared folder
        if ((path = path.trim()).length() == 0) {
            // Get start folders absolute path
            paths = new String[]{"/", "/~"+user.getName()};
        }
        else if (path.equals("userhome") && SecurityUtil.isAdmin(user)) {
            // Search in all the user home folders
            List<String> list = new ArrayList<String>();
            // The literal path "userhome" means every home folder, but only for administrators;
            // for others it is searched as an ordinary path. Each directory under the home root
            // whose catalog path starts with "/~" is added.
            MDSFolder folder = helper.createMDSFolder(m_homePath);
            if (folder != null && folder.exists()) {
                MDSResource[] children = folder.listFiles();
                if (children != null && children.length > 0) {
                    for(MDSResource child : children) {
                        if (child != null && child.isDirectory()) {
                            String absPath = toAbsPath(child.getPath());
                            if (absPath.startsWith("/~")) {
                                list.add(absPath);
                            }
                        }
                    }
                }
            }
            paths = list.toArray(new String[list.size()]);
        }
        else {
            // One of the paths from getStartFolders
            paths = new String[]{path};
        }

        // The result's count is the number of resources returned; no separate total is kept.
        Resource[] resources = _searchInPath(keywords, paths, caseSensitive, types);
        return new SearchResultImpl(resources.length, Arrays.asList(resources));
    }

    /**
     * Runs one store search over all roots, then turns matching folders into resources. A folder
     * qualifies if its extension is requested, or it is a plain folder and type code 1 is
     * requested, and its name contains at least one keyword; non-administrators also need
     * permission. Report items are returned as their fixed-name document, which must be among the
     * search hits, and templates as their default template. Results are grouped by match count,
     * most matches first, sorted by absolute path within each group.
     */
    private Resource[] _searchInPath(String[] keywords,
                                     String[] absPaths,
                                     boolean caseSensitive,
                                     short[] types)
    {
        assert absPaths != null;
        assert absPaths.length > 0;

        // Convert types to map
        Map<String, Short> typeMap = ResourceServiceUtil.getTypeMap(types);
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();

        String[] mdsAbsPaths = new String[absPaths.length];
        for(int i=0; i<absPaths.length; i++) {
            mdsAbsPaths[i] = toMdsPath(absPaths[i]);
        }

        MDSResource[] mdsResources =
            helper.search(mdsAbsPaths, keywords, caseSensitive, types);
        if (mdsResources == null || mdsResources.length <= 0) {
            return new Resource[0];
        }

        // Resource map - matching files keyed by mds resource path
        // folders list
        // Folders & Files

        List<MDSFolder> folders = new ArrayList<MDSFolder>();
        // Documents keyed by store path, so a container can pick its fixed-name file directly;
        // each is removed as it is used.
        Map<String, MDSDocument> fileMap = new HashMap<String, MDSDocument>();
        for(int i=0; i<mdsResources.length; i++) {
            MDSResource mdsResource = mdsResources[i];
            if (mdsResource.isDirectory()) {
                folders.add((MDSFolder) mdsResource);
            }
            else {
                fileMap.put(mdsResource.getPath(), (MDSDocument) mdsResource);
            }
        }
        Map<Integer, List<Resource>> resourceMap = new HashMap<Integer, List<Resource>>();

        for(MDSFolder folder : folders) {
            // Check folder type
            String mdsPath = folder.getPath();
            String extension = ResourceServiceUtil.getExtension(mdsPath);
            ResourceType type = ResourceType.getType(extension);
            String absPath = toAbsPath(mdsPath);
            String folderName = ResourceServiceUtil.getNameFromPath(absPath);
            // Set inside the condition below only when the type test passes, because of
            // short-circuit evaluation. A folder scoring zero matches is skipped.
            int matchCount = 0;

            // Check if folder is needed
            if (!(typeMap.containsKey(extension) || (ResourceType.UNKNOWN == type && typeMap.containsValue((short) 1))) ||
                ((matchCount = match(folderName, keywords, caseSensitive)) <=0)) {
                    continue;
            }
            // Check privilege
            if (!SecurityUtil.isAdmin(user) &&
                !(ResourceType.UNKNOWN == type ? ResourceServiceUtil.checkFolderPermission(user, absPath)
                                               : ResourceServiceUtil.checkPathPermission(user, absPath))) {
                // Administrators skip this check. Plain folders need folder permission, and typed
                // containers need path permission.
                continue;
            }
            // Check folder type
            try {
                Properties properties = folder.getProperties();
                Resource resource;
                if (ResourceType.Report == type) {
                    MDSDocument file = fileMap.remove(mdsPath + "/" + StructuredResourceProviderUtil.REPORT_FILENAME);
                    if (file != null) {
                        resource = createResource(file, properties);
                        addToMap(resourceMap, matchCount, resource);
                    }
                }
                else if (ResourceType.DataModel == type) {
                    MDSDocument file = fileMap.remove(mdsPath + "/" + StructuredResourceProviderUtil.DATAMODEL_FILENAME);
                    if (file != null) {
                        resource = createResource(file, properties);
                        addToMap(resourceMap, matchCount, resource);
                    }
                }
                else if (ResourceType.StyleTemplate == type || ResourceType.SubTemplate == type) {
                    Resource template = getStyleTemplate(folder, properties);
                    addToMap(resourceMap, matchCount, template);
                }
                else if (ResourceType.UNKNOWN == type) {
                    // Folder
                    resource = createResource(folder, properties);
                    addToMap(resourceMap, matchCount, resource);
                }
                else if (ResourceType.ReportSet == type) {
                    MDSDocument file = fileMap.remove(mdsPath+ "/" + StructuredResourceProviderUtil.REPORT_SET_FILENAME);
                    if (file != null) {
                        resource = createResource(file, properties);
                        addToMap(resourceMap, matchCount, resource);
                    }
                }
            }
            catch (IOException e) {
                Logger.log(this, "_searchInPath [absPath: " + toAbsPath(mdsPath) + "]", Logger.EXCEPTION);
                Logger.log(this, e, Logger.EXCEPTION);
            }
        }
        // Count results for results array size
        int count = 0;
        for(List<Resource> list : resourceMap.values()) {
            if (list != null) {
                count += list.size();
            }
        }
        // Compose the results
        List<Resource> results = new ArrayList<Resource>(count);

        // Sort by match count
        if (keywords != null && keywords.length > 0) {
            // Buckets are read from the keyword count down to 1, so a name matching three of three
            // keywords precedes one matching two. No bucket exceeds the keyword count, since match
            // adds at most one per keyword.
            for(int i=keywords.length; i>0; i--) {
                List<Resource> r = resourceMap.get(i);
                if (r != null) {
                    Collections.sort(r, ResourceComparator.ABSOLUTE_PATH);
                    results.addAll(r);
                }
            }
        }
        else {
            // Without keywords, every kept folder scored 1, so there is a single bucket and map
            // order does not matter.
            for(Map.Entry<Integer, List<Resource>> entry : resourceMap.entrySet()) {
                List<Resource> value = entry.getValue();
                if (value != null) {
                    Collections.sort(value, ResourceComparator.ABSOLUTE_PATH);
                    results.addAll(value);
                }
            }
        }
        return results.toArray(new Resource[results.size()]);
    }

    /**
     * Appends the resource to the list for its match count, creating that list on first use.
     */
    private void addToMap(Map<Integer, List<Resource>> resourceMap,
                          int matchCount,
                          Resource resource)
    {
        assert resourceMap != null;
        assert resource != null;

        List<Resource> list = resourceMap.get(matchCount);
        if (list == null) {
            list = new ArrayList<Resource>();
            resourceMap.put(matchCount, list);
        }
        if (resource != null) {
            list.add(resource);
        }
    }

    /**
     * Indexes store entries by path, where a later entry with the same path replaces an earlier
     * one. Empty input yields an immutable empty map.
     */
    private Map<String, MDSResource> toMap(MDSResource[] queryResults)
    {
        assert queryResults != null;
        if (queryResults == null || queryResults.length <= 0) {
            return Collections.emptyMap();
        }
        Map<String, MDSResource> map = new HashMap<String, MDSResource>();
        for(int i=0, len=queryResults.length; i<len; i++) {
            map.put(queryResults[i].getPath(), queryResults[i]);
        }
        return map;
    }

    /**
     * Groups wrapped store entries under the match count as a string key, starting each new list
     * with room for 50.
     */
    private void addToMap(Map<String, List<MdsResource>> map, int matchCount,
                          MDSResource queryResult, Properties properties)
    {
        assert map != null;
        assert queryResult != null;

        String count = Integer.toString(matchCount);

        List<MdsResource> resources = map.get(Integer.toString(matchCount));
        if (resources == null) {
            resources = new ArrayList<MdsResource>(50);
            map.put(count, resources);
        }
        resources.add(createResource(queryResult, properties));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateProperties(String absPath,
                                    Map<PropertyKey, String> properties)
        throws IOException, SecurityException
    {
        // Merges the given entries into the properties of the object's folder: the path itself
        // when it is an existing folder, otherwise its store parent, where a report item keeps its
        // properties. isNew is false, so an owner already stored or given in the map is kept, and
        // the current user becomes author.
        absPath = CatalogResourceProviderUtil.updatePropertiesValidation(absPath);
        if (absPath == null) {
            return false;
        }
        // we need a structured path.
        String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPath);

        String mdsPath = toMdsPath(structuredAbsPath);
        MDSResource mdsResource = helper.createMDSResource(mdsPath);

        MDSFolder folder = null;
        if (mdsResource != null && mdsResource.isDirectory() && mdsResource.exists()) {
            folder = (MDSFolder) mdsResource;
        }
        else {
            // mdsPath is a file. Need to go up to container.
            String mdsParentPath = ResourceServiceUtil.getParentPath(mdsPath, PathOption.RETURN_ROOT_AS_STRING);
            folder = helper.createMDSFolder(mdsParentPath);
            assert folder != null;
            assert folder.exists();
        }
        if (folder != null) {
            Properties origProperties = folder.getProperties();
            Properties mergedProperties = getProperties(origProperties, properties, false);
            try {
                boolean result = folder.saveProperties(mergedProperties);
                // A false save is rolled back and reported as false instead of thrown.
                if (!result) {
                    helper.rollBackTransaction();
                    return false;
                }
                // Commit transaction
                helper.commitTransaction();
            }
            catch(IOException e) {
                helper.rollBackTransaction();
                throw e;
            }
            return true;
        }
        // Reached only when the helper yields no parent folder object.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean writeResource(String absPath, InputStream content)
        throws IOException, SecurityException
    {
        // A null locale writes to the path unchanged.
        return writeResource(absPath, content, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean writeResource(String absPath, InputStream content,
                                 Locale locale)
        throws IOException, SecurityException
    {
        // Validation
        absPath = CatalogResourceProviderUtil.writeResourceValidation(absPath);
        if (absPath == null) {
            return false;
        }
        String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPath);
        // With a locale, the file name is replaced by the locale-specific name from getName, in
        // the same parent.
        if (locale != null) {
            structuredAbsPath = ResourceServiceUtil.getParentPath(structuredAbsPath) +
                                "/" + ResourceServiceUtil.getName(structuredAbsPath, locale);
        }
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "write resource (structuredAbsPath path: " + structuredAbsPath +")", Logger.STATEMENT);
        }
        String extension = ResourceServiceUtil.getExtension(structuredAbsPath);
        ResourceType type = ResourceType.getType(extension);

        // Missing content becomes a minimal XML document for XML and XSD types, and an empty
        // stream for any other type.
        if (content == null) {
            content = (ResourceType.XML == type || ResourceType.XSD == type) ?
                new ByteArrayInputStream("<?xml version='1.0' encoding='UTF-8'?><xml/>".getBytes("UTF-8")) : new ByteArrayInputStream("".getBytes("UTF-8"));
        }

        String mdsPath = toMdsPath(structuredAbsPath);
        String mdsParentPath = ResourceServiceUtil.getParentPath(mdsPath, PathOption.RETURN_ROOT_AS_STRING);

        try {
            // Create container if necessary
            MDSResource mdsResource = helper.createMDSResource(mdsParentPath);
            // An existing parent that is a document stops the write. A missing parent is created
            // with mkdirs, together with any missing ancestors.
            if (mdsResource != null && mdsResource.exists()) {
                if (!mdsResource.isDirectory()) {
                    throw new OperationFailedException(ResourceServiceUtil.getParentPath(absPath));
                }
            }
            else {
                MDSFolder folder = helper.createMDSFolder(mdsParentPath);
                if (!folder.mkdirs()) {
                    throw new OperationFailedException(ResourceServiceUtil.getParentPath(absPath));
                }
            }
            // Create file
            MDSDocument document = helper.createMDSDocument(mdsPath);
            if (document == null) {
                throw new NullPointerException("Unable to create mds folder [abs path: " +
                                               absPath + ", mds path: " +
                                               mdsPath + "]");
            }
            Map<PropertyKey, String> emptyMap = Collections.emptyMap();
            // The document keeps its recognised existing properties. The writer becomes author,
            // and becomes owner only when none is recorded.
            Properties docProperties = getProperties(document.getProperties(), emptyMap, false);
            if (!document.save(content, docProperties)) {
                throw new IOException("Failed to save document [path: " +
                                      structuredAbsPath + "]");
            }
            // Update container properties
            if (ResourceType.ReportItem.isChildren(type)) {
                String absParentPath = ResourceServiceUtil.getParentPath(structuredAbsPath, PathOption.RETURN_ROOT_AS_STRING);
                MDSFolder folder = helper.createMDSFolder(mdsParentPath);

                if (folder == null) {
                    throw new NullPointerException("Unable to create mds folder [abs path: " +
                                                   absParentPath + ", mds path: " +
                                                   mdsParentPath + "]");
                }
                Properties properties = getProperties(folder.getProperties(), emptyMap, false);
                if (!folder.saveProperties(properties)) {
                    throw new IOException("Failed to save properties [path: " +
                                          ResourceServiceUtil.getParentPath(structuredAbsPath, PathOption.RETURN_ROOT_AS_STRING) + "]");
                }
            }
            // Commit transaction
            helper.commitTransaction();
        }
        catch(IOException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (RuntimeException e) {
            helper.rollBackTransaction();
            throw e;
        }
        catch (Exception e) {
            helper.rollBackTransaction();
            throw new IOException(e.getMessage() + "; path: " + absPath + ", locale: " + locale, e);
        }
        return true;
    }

    /**
     * Catalog paths under "/~" map into the home root and all others into the report root;
     * MdsUtil.toMdsPath then converts the joined string to store form. With home root H,
     * "/~user1/a" becomes the store form of H + "/~user1/a".
     */
    private String toMdsPath(String absPath)
    {
        assert absPath != null;
        assert absPath.length() > 0;

        String path = (absPath.startsWith("/~") ?  m_homePath : m_reportPath) +
                       absPath;
        return MdsUtil.toMdsPath(path);
    }

    /**
     * Inverse of toMdsPath. The store path is converted back by MdsUtil.toAbsPath. The home root
     * is stripped when it is a prefix; otherwise as many characters as the report root has are
     * removed. A result of "" means the root and becomes "/".
     */
    private String toAbsPath(String mdsPath)
    {
        assert mdsPath != null;
        assert mdsPath.length() > 0;

        String absPath = MdsUtil.toAbsPath(mdsPath);
        absPath = absPath.startsWith(m_homePath) ?
            absPath.substring(m_homePath.length()) : absPath.substring(m_reportPath.length());
        if (absPath.equals("")) {
            absPath = "/";
        }
        return absPath;
    }

    /**
     * Returns the store root that toMdsPath would use for absPath, not the parent folder.
     */
    private String getParent(String absPath)
    {
        assert absPath != null;
        assert absPath.length() > 0;

        return absPath.startsWith("/~") ? m_homePath : m_reportPath;
    }

    /**
     * Resolves many catalog paths with a single helper.listFiles call. Each path adds its own
     * store path and, when its parent is a report item or template container, the container's path
     * too, because properties and permissions are taken from the container. Folders in the listing
     * drive the result, and documents are used only as the fixed-name file of their container. The
     * result keeps the order of absPaths and holds only paths for which a resource with exactly
     * that absolute path was built.
     */
    @Override
    public Resource[] getResources(String[] absPaths, Option... options)
        throws SecurityException
    {
        if (absPaths == null || absPaths.length == 0) {
            return new Resource[0];
        }
        // Room for two store paths per input: the object and possibly its container.
        List<String> mdsPaths = new ArrayList<String>(absPaths.length*2);
        for(int i=0; i<absPaths.length; i++) {
            // Structured abs path
            String structuredAbsPath = StructuredResourceProviderUtil.toStructuredAbsPath(absPaths[i]);
            mdsPaths.add(toMdsPath(structuredAbsPath));
            // Add parent path for report items, style and sub templates
            String parentStructuredAbsPath = ResourceServiceUtil.getParentPath(structuredAbsPath, PathOption.RETURN_ROOT_AS_STRING);

            String parentExt = ResourceServiceUtil.getExtension(parentStructuredAbsPath);
            ResourceType type = ResourceType.getType(parentExt);

            if (ResourceType.ReportItem.isChildren(type) ||
                ResourceType.StyleTemplate == type || ResourceType.SubTemplate == type) {
                mdsPaths.add(toMdsPath(parentStructuredAbsPath));
            }
        }
        MDSResource[] mdsResources = helper.listFiles(mdsPaths, false);
        if (mdsResources == null || mdsResources.length <= 0) {
            return new Resource[0];
        }
        // Resource map - matching files keyed by mds resource path
        // folders list
        // Folders & Files
        List<MDSFolder> mdsFolders = new ArrayList<MDSFolder>();
        Map<String, MDSDocument> fileMap = new HashMap<String, MDSDocument>();
        for(int i=0; i<mdsResources.length; i++) {
            MDSResource mdsResource = mdsResources[i];
            if (mdsResource.isDirectory()) {
                mdsFolders.add((MDSFolder) mdsResource);
            }
            else {
                fileMap.put(mdsResource.getPath(), (MDSDocument) mdsResource);
            }
        }
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        Map<String, Resource> resourceMap = new HashMap<String, Resource>();

        for (MDSFolder mdsFolder : mdsFolders) {
            // Check folder type
            String mdsPath = mdsFolder.getPath();
            String absPath = toAbsPath(mdsPath);
            // Each folder needs folder permission; the fixed-name documents also need path
            // permission on their own path.
            if(ResourceServiceUtil.checkFolderPermission(user, absPath)) {
                String extension = ResourceServiceUtil.getExtension(absPath);
                ResourceType type = ResourceType.getType(extension);
                try {
                    Properties properties = mdsFolder.getProperties();
                    Resource resource;
                    if (ResourceType.Report == type) {
                        MDSDocument file = fileMap.remove(mdsPath +
                                                          "/" + StructuredResourceProviderUtil.REPORT_FILENAME);
                        if (file != null) {
                            if (ResourceServiceUtil.checkPathPermission(user, toAbsPath(file.getPath()))) {
                                resource = createResource(file, properties);
                                resourceMap.put(resource.getAbsolutePath(), resource);
                            }
                        }
                    }
                    else if (ResourceType.DataModel == type) {
                        MDSDocument file = fileMap.remove(mdsPath +
                                                          "/" + StructuredResourceProviderUtil.DATAMODEL_FILENAME);
                        if (file != null) {
                            if (ResourceServiceUtil.checkPathPermission(user, toAbsPath(file.getPath()))) {
                                resource = createResource(file, properties);
                                resourceMap.put(resource.getAbsolutePath(), resource);
                            }
                        }
                    }
                    else if (ResourceType.StyleTemplate == type || ResourceType.SubTemplate == type) {
                        Resource template = getStyleTemplate(mdsFolder, properties);
                        if (template != null &&
                            ResourceServiceUtil.checkPathPermission(user, template.getAbsolutePath())) {
                            // Templates are keyed by the container's catalog path, not by the
                            // default file's path, so asking for the container returns its default
                            // template.
                            resourceMap.put(absPath, template);
                        }
                    }
                    else if (ResourceType.ReportSet == type) {
                        MDSDocument file = fileMap.remove(mdsPath +
                                                          "/" + StructuredResourceProviderUtil.REPORT_SET_FILENAME);
                        if (file != null) {
                            if (ResourceServiceUtil.checkPathPermission(user, toAbsPath(file.getPath()))) {
                                resource = createResource(file, properties);
                                resourceMap.put(resource.getAbsolutePath(), resource);
                            }
                        }
                    }
                    else {
                        resource = createResource(mdsFolder, properties);
                        resourceMap.put(resource.getAbsolutePath(), resource);
                    }

                }
                catch (IOException e) {
                    Logger.log(this, "getResources [absPath: " + absPath + "]", Logger.EXCEPTION);
                    Logger.log(this, e, Logger.EXCEPTION);
                }
            }
       }
        List<Resource> result = new ArrayList<Resource>();
        Resource r;
        // Input paths with no matching resource are dropped, and a path given twice appears twice.
        for(String absPath : absPaths) {
            r = resourceMap.get(absPath);
            if (r != null) {
                result.add(r);
            }
        }
        return result.toArray(new Resource[result.size()]);
    }

    /**
     * Counts how many keywords occur in s as substrings. A null s scores 0, and absent keywords
     * score 1, so without keywords every named folder passes. For a case-insensitive search, only
     * s is lowercased and the keywords are used as given. For "Sales Report" with keywords "sales"
     * and "report", case-insensitive, the score is 2.
     */
    private int match(String s, String[] keywords, boolean caseSensitive)
    {
        if (s == null) {
            return 0;
        }
        if (keywords == null || keywords.length == 0) {
            return 1;
        }
        int count = 0;
        if (!caseSensitive) {
            s = s.toLowerCase();
        }
        for(int i=0; i<keywords.length; i++) {
            if (s.indexOf(keywords[i], 0) > -1) {
                count++;
            }
        }
        return count;
    }
}
