/*
 * Implements a catalog service over a main resource provider and a temporary provider. Each public
 * operation first validates its input, then converts catalog paths to provider paths. It then
 * either calls the provider directly or builds an EnumMap of ParameterKey values and runs command
 * objects looked up for create, delete, load or update. Create, delete and update commit an
 * MConnection, which is opened only when the global resource type is "file", and they evict
 * reports and data models from ReportRepository. Reads (get, getChildren, search) chain load
 * commands per resource, drop objects that fail validation and attach an access permission. The
 * permissionCheck flag, fixed at construction, turns off every permission validation except the
 * one in update, and copy is built on get and create.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.resources.Constants.ExistOption;
import oracle.xdo.servlet.resources.Constants.ObjectStructure;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.ResourceTypes;
import oracle.xdo.servlet.resources.TemporaryResourceProvider;
import oracle.xdo.servlet.resources.catalog.Constants.ParameterKey;
import oracle.xdo.servlet.resources.catalog.Constants.SearchProperty;
import oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey;
import oracle.xdo.servlet.resources.mbase.MBase;
import oracle.xdo.servlet.resources.mbase.MConnection;
import oracle.xdo.servlet.security.FolderPermissionUtil;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.InvalidCharacterException;
import oracle.xdo.servlet.ui.UIUtils;

/**
 * Holds only the two providers, the object structure and two flags set in the constructor. State
 * for each call travels in a fresh params map built by that call, so the shared fields are only
 * read after construction.
 */
public class ResourceCatalogServiceImpl implements CatalogService {
    /**
     * Main provider. Copy, exists, the list get, getChildren, search, rename and
     * getUserHomeFolders call it directly, and it is also put into every command params map.
     */
    private ResourceProvider provider = null;

    /**
     * Temporary provider. It is consulted by exists but not by existsCustom, supplies the folder
     * used for the create-permission check of temporary objects, and is the only thing destroy()
     * releases.
     */
    private TemporaryResourceProvider temporaryProvider = null;

    /**
     * Passed to every command through params, and used in path conversion by the list form of get.
     * The two-argument constructor sets it to Catalog.
     */
    private ObjectStructure objectStructure = null;

    /**
     * Boxed so it can be stored directly as a params value. It is only put into params for create,
     * delete and update, never for the load commands.
     */
    private Boolean closeInputStream = Boolean.FALSE;
    
    /** Turn on/off permission check */
    private boolean permissionCheck = true;

    // /////////////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////////////
    public ResourceCatalogServiceImpl(ResourceProvider provider,
            TemporaryResourceProvider temporaryProvider) {
        // Delegates with the Catalog structure and no config, so both flags keep their defaults:
        // input streams are not closed and permissions are checked.
        this(provider, temporaryProvider, ObjectStructure.Catalog, null);
    }

    public ResourceCatalogServiceImpl(ResourceProvider provider,
            TemporaryResourceProvider temporaryProvider,
            ObjectStructure objectStructure) {
        // Same as the four-argument form with a null config, so both flags keep their defaults.
        this(provider, temporaryProvider, objectStructure, null);
    }

    public ResourceCatalogServiceImpl(ResourceProvider provider,
            TemporaryResourceProvider temporaryProvider,
            ObjectStructure objectStructure,
            Map<ServiceConfigKey, String> config) {
        this.provider = provider;
        this.temporaryProvider = temporaryProvider;
        this.objectStructure = objectStructure;
        
        // A null or empty config leaves both defaults untouched. A key that is present but blank
        // is also ignored, because of the trim and length test below.
        if (config != null && config.size() > 0) {
            String closeInStream = config.get(ServiceConfigKey.CloseInputStream);

            // Boolean.valueOf is true only for "true" in any case, so "TRUE" enables closing,
            // while "yes" or "1" leave the flag false.
            if (closeInStream != null
                    && (closeInStream = closeInStream.trim()).length() > 0)
                closeInputStream = Boolean.valueOf(closeInStream);
            
            String toCheck = config.get(ServiceConfigKey.PermissionCheck);
            // The opposite rule to the stream flag: only the text "false" (any case) turns
            // checking off. So "no" or "0" keep permissions checked.
            if (toCheck != null && (toCheck = toCheck.trim()).length() > 0)
                permissionCheck = !("false".equalsIgnoreCase(toCheck));
        }
    }

    // /////////////////////////////////////////////////////////////////////
    // copy - copy a catalog object (folder or file) to new location
    // @param srcAbsPath - absolute path of the source catalog object
    // @param destFolderAbsPath - absolute path of the destination catalog object
    // (folder)
    // @param newName - optional new name for the copied object (could be null)
    // /////////////////////////////////////////////////////////////////////
    public void copy(String srcAbsPath, String destFolderAbsPath,
            String newName) throws SecurityException, IOException,
            InvalidCharacterException {
        // Null or blank paths end the copy silently after an optional log line; no exception is
        // raised. The trimmed paths are kept in the parameters for all later steps.
        if (srcAbsPath == null || destFolderAbsPath == null
                || (srcAbsPath = srcAbsPath.trim()).length() == 0
                || (destFolderAbsPath = destFolderAbsPath.trim()).length() == 0) {
            if(Logger.isEnabled(Logger.STATEMENT))
            Logger.log(this, "copy " +
                "(srcAbsPath: " + srcAbsPath +
                ", destFolderAbsPath: " + destFolderAbsPath + 
                ", newName: " + newName + ")", 
                Logger.STATEMENT);
            return;
        }
        
        // This is a substring test, not a prefix test, so the destination is rejected if the user
        // temp directory name appears anywhere in it.
        if (destFolderAbsPath.contains(GlobalContext.getUserTempDir())) {
	    throw new IllegalArgumentException("Invalid copying to temporary directory");
        }

        // The destination folder and the optional new name are checked by different utilities. An
        // empty or null newName skips the name check entirely.
        if (!CatalogServiceUtil.validateCatalogPath(destFolderAbsPath, false)) {
            throw new InvalidCharacterException("Invalid characters (~, !, #, $, %, ^, &, *, +, `, |, :, \\\", \\\\\\\\, <, >, ?, ,,) in path: "
                    + destFolderAbsPath);
        }
        if (newName != null && newName.length() > 0
                && !UIUtils.validateCatalogPath(newName)) {
            throw new InvalidCharacterException("Invalid characters ("
                    + UIUtils.ILLEGAL_CHARACTERS + ")");
        }
        
        // Permission checks run before any path conversion or provider access. So a rejected copy
        // touches nothing and reports which side, source or destination, failed.
        if (permissionCheck) {
            if (!CatalogServiceUtil.copySourcePathValidation(srcAbsPath)) {
                throw new SecurityException("Source path (" + srcAbsPath
                        + ") is not readable");
            }
            if (!CatalogServiceUtil.copyDestPathValidation(destFolderAbsPath)) {
                throw new SecurityException("Destination path ("
                        + destFolderAbsPath + ") is not writable");
            }
        }

        // Catalog paths are mapped to provider paths once here. The template branch below builds
        // its own provider path from rpSrcAbsPath.
        String rpSrcAbsPath = CatalogServiceUtil
                .toResourceProviderPath(srcAbsPath);
        String rpDestAbsPath = CatalogServiceUtil
                .toResourceProviderPath(destFolderAbsPath);
        
        // isBiee is true when the global resource type is "saw". In that mode, copies of stored
        // items get no permission grant, but the temporary-object branch still grants for
        // templates.
        boolean isBiee = "saw".equals(GlobalContext.getResourceType());
        CatalogObject catalogObject = null;
        AbstractCatalogObject abstractCatalogObject = null;
        
        // 1. check if srcAbsPath exists in resource provider (except temporary)
        if (provider.resourceExists(rpSrcAbsPath)) {
            // get BipObject
            catalogObject = get(srcAbsPath, Load.Basic, Load.SkipReadOnly);
            abstractCatalogObject = (AbstractCatalogObject)catalogObject;

            ResourceType type = catalogObject.getResourceType();        	 
            // Style and sub templates are copied through their inner file: for a provider path P
            // whose name from getNameFromPath is N, the copied path is P + "/" + N + the sub-type
            // extension. The trailing-slash test avoids a doubled "/".
            if (type == ResourceType.StyleTemplate ||
                type == ResourceType.SubTemplate) {
                String name = ResourceServiceUtil.getNameFromPath(rpSrcAbsPath);
                String templateAbsPath = (rpSrcAbsPath.endsWith("/")?rpSrcAbsPath:rpSrcAbsPath+'/') 
                	+ name + catalogObject.getResourceSubType().getExtension();
                // A new display name gets the type's extension appended, not the sub-type's, so
                // the copy keeps the template type suffix.
                String newDisplayName = null;
                if (newName != null && (newName = newName.trim()).length() > 0)
                	newDisplayName = newName + catalogObject.getResourceType().getExtension();
                
                provider.copy(templateAbsPath, destFolderAbsPath, newDisplayName);
                
                // Only temporary sources get a grant. The in-memory source object is repointed at
                // the copy's catalog path, so grantPermission targets the new copy, not the
                // original.
                if (!isBiee && abstractCatalogObject.isTemporary()) {
                    // update BipObject permission
                    abstractCatalogObject.setAbsolutePath((destFolderAbsPath.endsWith("/")?destFolderAbsPath:destFolderAbsPath+'/')
                        + (newDisplayName != null ? 
                        	newDisplayName : 
                        	name + abstractCatalogObject.getResourceType().getExtension()));

                    // The privileges array is only checked by grantPermission's assertions. The
                    // roles actually granted come from checkRolePermission for the destination
                    // folder.
                    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
                    Privilege[] privileges = CatalogServiceUtil.getPermissions(
                    	user, destFolderAbsPath);
                    
                    grantPermission(abstractCatalogObject, destFolderAbsPath,
                        user, privileges);
                }
            }
            else {
            	// Ordinary objects are copied in one provider call on provider paths. The optional
            	// newName is passed through as given.
            	provider.copy(rpSrcAbsPath, rpDestAbsPath, newName);

            	// update temporary default permission
            	if (!isBiee && ResourceType.ReportItem == type &&
                    abstractCatalogObject.isTemporary()) {
                	// Builds the copy's catalog path, with an example: destination "/Shared/Sales"
                	// with newName "Q1" and sub-type extension E gives "/Shared/Sales/Q1" + E.
                	// Without a new name, the source filename is reused.
                	String absPath = (destFolderAbsPath.endsWith("/") ? 
                    	destFolderAbsPath : destFolderAbsPath + '/') +
                    	(newName != null ? 
                    	 newName + abstractCatalogObject.getResourceSubType().getExtension() :
                    	 abstractCatalogObject.getFilename());
                	if(Logger.isEnabled(Logger.STATEMENT))
                    Logger.log(this, "Copy object is at path: " + absPath, 
                    	Logger.STATEMENT);
                	
					abstractCatalogObject.setAbsolutePath(absPath);
                	
                	XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
                	Privilege[] privileges = CatalogServiceUtil.getPermissions(
                    	user, destFolderAbsPath);

                	grantPermission(abstractCatalogObject, destFolderAbsPath,
                    	user, privileges);
            	}
            }
        }
        else if ((catalogObject = get(srcAbsPath, Load.Entire, Load.SkipReadOnly)) != null &&
		 	(abstractCatalogObject = (AbstractCatalogObject)catalogObject).isTemporary()) {
            ResourceType type = catalogObject.getResourceType();
 		    
 		    // Prefers the type's extension and falls back to the sub-type's when the type has none
 		    // or only blanks.
 		    String ext = type.getExtension();
 		    if (ext == null || (ext = ext.trim()).length() == 0)
                ext = catalogObject.getResourceSubType().getExtension();

            // The trimmed newName wins over the name taken from the current filename.
            String name = newName != null && (newName = newName.trim()).length() > 0 ? newName : 
                ResourceServiceUtil.getNameFromPath(catalogObject.getFilename());
            
 		    String destAbsPath = (destFolderAbsPath.endsWith("/") ? 
				destFolderAbsPath : destFolderAbsPath + '/')
				+ name + ext;
			
			// The loaded object is turned into a permanent object at the destination before
			// create() writes it. So create's own path rules and permission checks apply to the
			// destination, not to the temporary source.
			abstractCatalogObject.setAbsolutePath(destAbsPath);
			abstractCatalogObject.setDisplayName(name);
 			abstractCatalogObject.setTemporary(false);
 			
 			create(catalogObject);
 			// Report items are granted only outside "saw" mode, while style and sub templates are
 			// granted in every mode.
 			if ((!isBiee && ResourceType.ReportItem == type) ||
   			   (ResourceType.StyleTemplate == type ||
 			    ResourceType.SubTemplate == type)) {
                XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
                Privilege[] privileges = CatalogServiceUtil.getPermissions(
                	user, destFolderAbsPath);

                grantPermission(abstractCatalogObject, destFolderAbsPath,
                	user, privileges);
 			}
		}
    }
    
    /**
     * Grants role permissions for a new object from the role map of its folder. The privileges
     * argument only feeds the assertions, which run only when assertions are enabled.
     */
    private void grantPermission(CatalogObject catalogObject,
        String folderAbsPath, XDOPrincipal user, Privilege... privileges) {
        assert catalogObject != null;
        assert folderAbsPath != null;
        assert user != null;
        assert privileges != null;
        assert privileges.length > 0;
        
        // no role permissions are granted inside the user's own home folder
		if (folderAbsPath.startsWith("/~" + user.getName())) {
			return;
		}
        // A null map means there is nothing to grant. Otherwise the map of role names to integer
        // values is handed unchanged to FolderPermissionUtil with a false flag.
        Map<String, Integer> map = CatalogServiceUtil.checkRolePermission(user,
            folderAbsPath);
        if (map != null)
            FolderPermissionUtil.grantPermission(catalogObject, false,
                map);

    }

    // /////////////////////////////////////////////////////////////////////
    // CREATE
    // /////////////////////////////////////////////////////////////////////
    public void create(CatalogObject catalogObject) throws SecurityException,
            IOException, InvalidCharacterException {
        // A null object is ignored without error.
        if (catalogObject == null)
            return;

        String absPath = catalogObject.getAbsolutePath();
        boolean isTemporary = false;
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        // Two per-user prefixes decide where the object lands. For user "u" they are "/~u" + temp
        // dir + "/" and "/~u/Drafts/"; both end in "/", so only paths inside those folders match.
        String userTemp = "/~" + user.getName()
                + GlobalContext.getUserTempDir() + "/";

        String reportTemp = new StringBuilder("/~").append(user.getName())
                .append("/Drafts").append("/").toString();

        // Three cases: a blank path or one under the user temp folder goes to the temporary
        // provider; a path under Drafts is checked against the Drafts folder; every other path is
        // checked against the object itself. The first two mark the object temporary.
        if (absPath != null && absPath.length() != 0
                && !absPath.startsWith(userTemp)) {
            if (absPath.startsWith(reportTemp)) { // create object in Draft folder
                Folder folder = BipObjectFactory.getInstance().createFolder(
                        reportTemp);

                isTemporary = true;

                // A failed check logs and returns without an exception, so callers cannot tell a
                // refused create from a successful one by the return value.
                if (permissionCheck && !CatalogServiceUtil.createValidation(folder)) {
                    if(Logger.isEnabled(Logger.STATEMENT))
                    Logger.log(this, "Insufficient privilege for user: "
                            + user.getName() + " to create object in "
                            + catalogObject.getAbsolutePath(), Logger.STATEMENT);
                    return;
                }
            } else {
                if (permissionCheck) {
                    if (!CatalogServiceUtil.createValidation(catalogObject)) {
                        if(Logger.isEnabled(Logger.STATEMENT))
                        Logger.log(this, "Insufficient privilege for user: "
                                + user.getName() + " to create object in "
                                + catalogObject.getAbsolutePath(), Logger.STATEMENT);
                        return;
                    }
                }
            }
        } else {
            // create catalogObject in the temporary folder
            Folder folder = BipObjectFactory
                    .getInstance()
                    .createFolder(temporaryProvider.getTemporaryPath("/foo"));

            // Marking the object temporary suppresses the permission grant at the end of create.
            isTemporary = true;

            if (permissionCheck && !CatalogServiceUtil.createValidation(folder)) {
                if(Logger.isEnabled(Logger.STATEMENT))
                Logger.log(this, "Insufficient privilege for user: "
                        + user.getName() + " to create object in "
                        + catalogObject.getAbsolutePath(), Logger.STATEMENT);
                return;
            }
        }

        ResourceType type = catalogObject.getResourceType();
        ResourceType subType = catalogObject.getResourceSubType();

        // The Create order chosen from type and sub-type gives one main command plus optional
        // child orders. The children run after the main command, in array order, on the same
        // object and params, and any missing command is skipped.
        Create create = Create.getCreateOrder(type, subType);
        // A new params map per call keeps concurrent creates from sharing command state.
        Map<ParameterKey, Object> params = new EnumMap<ParameterKey, Object>(ParameterKey.class);
        params.put(ParameterKey.ResourceProvider, provider);
        params.put(ParameterKey.TemporaryResourceProvider, temporaryProvider);
        params.put(ParameterKey.ObjectStructure, objectStructure);
        params.put(ParameterKey.CloseInputStream, closeInputStream);

        // The connection is non-null only in "file" mode or when opening succeeded, so commit is
        // skipped otherwise.
        MConnection conn = getMConnection();
        params.put(ParameterKey.MConnection, conn);

        CreateCommand command = ResourceCreate.getCommand(create);
        // If no command matches the main order, nothing is written, committed, evicted or granted.
        if (command != null) { // execute resource provider (+ db) updates
            command.execute(catalogObject, params);

            Create[] children = create.getChildren();
            if (children != null) {
                for (Create child : children) {
                    command = ResourceCreate.getCommand(child);
                    if (command != null) {
                        command.execute(catalogObject, params);
                    }
                }
            }

            // commit MDS connection
            if (conn != null)
                conn.commit();

            // REMOVE from cache (ReportRepository): a report created again at a path (a temporary
            // one) is read anew
            if (ResourceType.Report == subType || ResourceType.DataModel == subType)
                ReportRepository.remove(catalogObject.getAbsolutePath());
            
            //Grant Permission for user
            if (!"saw".equals(GlobalContext.getResourceType()) && !isTemporary) {
                // Permissions come from the parent folder, with the root returned as a string so a
                // top-level object still has a parent path.
                String parentAbsPath = ResourceServiceUtil.getParentPath( 
                	catalogObject.getAbsolutePath(), 
                	ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING);
                Privilege[] privileges = CatalogServiceUtil.getPermissions(user, 
                    parentAbsPath);
                
                grantPermission(catalogObject, parentAbsPath, user, privileges );
            }
        }
    }
    // /////////////////////////////////////////////////////////////////////
    // DELETE
    // /////////////////////////////////////////////////////////////////////
    public void delete(CatalogObject xdoObject) throws SecurityException,
            IOException {
        // Null objects, blank paths and, when checking is on, failed delete validation all return
        // silently.
        String absPath = null;
        if (xdoObject == null
                || (absPath = xdoObject.getAbsolutePath()) == null
                || (absPath = absPath.trim()).length() == 0
                || (permissionCheck && !CatalogServiceUtil.deleteValidation(xdoObject))) {
            return;
        }

        ResourceType type = xdoObject.getResourceType();
        ResourceType subType = xdoObject.getResourceSubType();

        // The Delete order is picked from type and sub-type. When no command exists, the provider
        // and the commit are skipped, but the cache eviction below still runs.
        Delete delete = Delete.get(type, subType);
        
        DeleteCommand command = ResourceDelete.getCommand(delete);

        Map<ParameterKey, Object> params = new EnumMap<ParameterKey, Object>(ParameterKey.class);
        params.put(ParameterKey.ResourceProvider, provider);
        params.put(ParameterKey.TemporaryResourceProvider, temporaryProvider);
        params.put(ParameterKey.ObjectStructure, objectStructure);
        params.put(ParameterKey.CloseInputStream, closeInputStream);

        MConnection conn = getMConnection();
        params.put(ParameterKey.MConnection, conn);

        if (command != null) { // execute resource provider (+ db) updates
            command.execute(xdoObject, params);

            // commit MDS connection
            if (conn != null)
                conn.commit();
        }

        // REMOVE from cache (ReportRepository)
        if (ResourceType.Report == subType ||
            ResourceType.DataModel == subType) {
            // Evicts by the trimmed path taken before deletion.
            ReportRepository.remove(absPath);
        }
    }

    /**
     * Builds the provider path of a template layout from its catalog path, type and sub-type.
     * Rename uses it, and any layout that is not a style or sub template raises
     * IllegalArgumentException.
     */
    static String toResourceProviderPath(Layout layout) {
        String result = null;

        ResourceType type = layout.getResourceType();
        ResourceType subType = layout.getResourceSubType();

        if (ResourceType.StyleTemplate == type
                || ResourceType.SubTemplate == type) {
            result = CatalogServiceUtil.toResourceProviderPath(layout
                    .getAbsolutePath(), type, subType);
        } else
            throw new IllegalArgumentException("Unknown layout type: " + type
                    + ", subType: " + subType);

        return result;
    }

    // /////////////////////////////////////////////////////////////////////
    // EXISTS
    // /////////////////////////////////////////////////////////////////////
    public boolean exists(String absPath, Exists option) {

        // A blank path yields false without touching either provider, and a null option means
        // Object.
        if (absPath == null || (absPath = absPath.trim()).length() == 0) {
            return false;
        }

        if (option == null)
            option = Exists.Object;

        String resourceProviderAbsPath = CatalogServiceUtil
                .toResourceProviderPath(absPath);
        
        // Every Exists value other than Object maps to the provider's Resource option.
        ExistOption existOption = option == Exists.Object ? ExistOption.Object
                : ExistOption.Resource;

        // The main provider is asked first. The temporary provider is asked only when the main one
        // reports false.
        return provider.resourceExists(resourceProviderAbsPath, existOption) ||
            temporaryProvider.resourceExists(resourceProviderAbsPath, 
            existOption);
    }
    // ////////////////////////////////////////////////////////////////////
    // existsCustom -- checks existence in the main resource provider only
    //                 (the temporary provider is not consulted)
    // ////////////////////////////////////////////////////////////////////
    public boolean existsCustom(String absPath, Exists option) {
        // Same normalisation as exists, but only the main provider answers.
        if (absPath == null || (absPath = absPath.trim()).length() == 0) {
            return false;
        }

        if (option == null)
            option = Exists.Object;

        String resourceProviderAbsPath = CatalogServiceUtil
                .toResourceProviderPath(absPath);
        ExistOption existOption = option == Exists.Object ? ExistOption.Object
                : ExistOption.Resource;

        return provider.resourceExists(resourceProviderAbsPath, existOption);
    }
    
    // ////////////////////////////////////////////////////////////////////
    // GET (by absolute path)
    // ////////////////////////////////////////////////////////////////////
    public CatalogObject get(String absPath, Load... loadOptions)
            throws SecurityException, IOException {
        // Returns null for a blank path or when no load options are given, because nothing would
        // be loaded.
        if (absPath == null || (absPath = absPath.trim()).length() == 0
                || loadOptions == null || loadOptions.length == 0) {
            return null;
        }

        // The load map fixes which commands run and in what order. The provider options carry only
        // the read-only skip flag.
        Map<Load, LoadCommand> loadMap = getLoadMap(loadOptions);
        oracle.xdo.servlet.resources.Constants.Option[] rpOptions = getResourceProviderOptions(loadOptions);

        AbstractBipObject xdoObject = null;
        AbstractBipObject origXdoObject = null;
        
        Map<ParameterKey, Object> params = new EnumMap<ParameterKey, Object>(ParameterKey.class);
        params.put(ParameterKey.ResourceProvider, provider);
        params.put(ParameterKey.TemporaryResourceProvider, temporaryProvider);
        params.put(ParameterKey.ObjectStructure, objectStructure);
        // Starts as the requested path. It may be replaced by a custom report path below, and
        // every later command then sees the custom path.
        params.put(ParameterKey.AbsolutePath, absPath);
        params.put(ParameterKey.LoadMap, loadMap);
        params.put(ParameterKey.rpOptions, rpOptions);

        MConnection conn = getMConnection();
        params.put(ParameterKey.MConnection, conn);

        // Each command receives the object built by the previous one, so the chain follows the
        // EnumMap order of Load constants, not the caller's order. The first non-null result is
        // kept as the original for the permission checks.
        if (loadMap != null && loadMap.size() > 0) {
            Set<Entry<Load, LoadCommand>> entries = loadMap.entrySet();

            XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
            SecurityHandler sm = SecurityHandler.getHandler();
            
            boolean switchToCustom = false;
            // The custom-path switch applies only when the security handler reports the "FUSION"
            // model.
            boolean isFusionSecurity = "FUSION".equalsIgnoreCase(sm.getSecurityModel());

            ResourceType type = null;
            
            for (Entry<Load, LoadCommand> entry : entries) {
                LoadCommand command = entry.getValue();
                if (command != null) {
                    if(Logger.isEnabled(Logger.STATEMENT))
                    Logger.log(this, "Loading: " + entry.getKey(), Logger.STATEMENT);
                    xdoObject = command.execute(xdoObject, params);
                    if (origXdoObject == null)
                        origXdoObject = xdoObject;

                    if (type == null && xdoObject != null) {
                        type = xdoObject.getResourceType();
                    }

                    // For report items, once per call: in the mode reported by isBIEEMode, for a
                    // shared-folder path not already in the custom folder, when a custom path
                    // exists and the user can read it, the same command reruns on that path and
                    // its result replaces xdoObject.
                    if (type == ResourceType.ReportItem &&
                        !switchToCustom && isFusionSecurity) {
                        String custPath = null;
                        boolean useCustom = CatalogServiceUtil.isBIEEMode() &&
                           CatalogServiceUtil.isSharedFolder(absPath) &&
                           !CatalogServiceUtil.isInCustomFolder(absPath) &&
                           (custPath = CatalogServiceUtil
                               .getCustomReportPath(absPath)) != null &&
                           sm.checkPermission(user, custPath, Privilege.READ);
                        
                        if (useCustom) {
                              params.put(ParameterKey.AbsolutePath, custPath);
                              xdoObject = command.execute(xdoObject, params);
                              
                              switchToCustom = true; // do not re-use custom path
                        }
                        
                    }
                    
                    // Validation uses the object loaded from the requested path. So a user denied
                    // the original gets null even if the custom copy was readable, and the check
                    // happens right after Basic loads.
                    if (Load.Basic == entry.getKey() && permissionCheck &&
                        !CatalogServiceUtil.getValidation((CatalogObject)origXdoObject)) {
                        return null;
                    }
                } else {
                    // A load with no command is logged at level 6 and skipped, and the chain
                    // continues with the current object.
                    Logger
                            .log("No load command associate to "
                                    + entry.getKey(), 6);
                }
            }
        }

        // The requested path is recorded as the original path, so callers see what they asked for
        // even when the content came from a custom path.
        AbstractCatalogObject co = (AbstractCatalogObject) xdoObject;
        co.setOrigAbsPath(absPath);
        
        // permission check from original absPath, not the custom path
        AbstractCatalogObject origCo = (AbstractCatalogObject)origXdoObject;
        // Access permission is derived from the original object, matching the validation above.
        co.setAccessPermission(CatalogServiceUtil.createAccessPermission(origCo));
        return co;
    }

    /**
     * Batch form: null inputs or no options give an empty immutable list, and blank entries are
     * dropped before one provider call fetches all resources.
     */
    public List<CatalogObject> get(List<String> absPaths, Load... loadOptions)
            throws SecurityException, IOException {
        if (absPaths == null || absPaths.size() == 0 || loadOptions == null
                || loadOptions.length == 0) {
            return Collections.emptyList();
        }

        List<String> rpPaths = new ArrayList<String>(absPaths.size());
        for (String absPath : absPaths) {
            if (absPath != null && (absPath = absPath.trim()).length() > 0) {
                // Unlike the single get, path conversion here also takes the object structure.
                rpPaths.add(CatalogServiceUtil.toResourceProviderPath(absPath,
                        objectStructure));
            }
        }

        if (rpPaths == null || rpPaths.size() == 0) {
            return Collections.emptyList();
        }

        oracle.xdo.servlet.resources.Constants.Option[] rpOptions = getResourceProviderOptions(loadOptions);
        // One provider call returns resources for all paths; the loop below builds one catalog
        // object per resource.
        Resource[] resources = provider.getResources(rpPaths
                .toArray(new String[rpPaths.size()]),
        		rpOptions);

        if (resources == null || resources.length <= 0) {
            return Collections.emptyList();
        }

        Map<Load, LoadCommand> loadMap = getLoadMap(loadOptions);
        Set<Entry<Load, LoadCommand>> entries = loadMap.entrySet();

        MConnection conn = getMConnection();

        Map<ParameterKey, Object> params = new EnumMap<ParameterKey, Object>(
                ParameterKey.class);

        AbstractBipObject bipObject = null;
        List<CatalogObject> result = new ArrayList<CatalogObject>(
                resources.length);

        // The params map is cleared and refilled for each resource, with the Resource instead of a
        // path, so no value leaks from one resource's chain to the next.
        for (Resource resource : resources) {
            params.clear();
            params.put(ParameterKey.ResourceProvider, provider);
            params.put(ParameterKey.TemporaryResourceProvider, temporaryProvider);
            params.put(ParameterKey.ObjectStructure, objectStructure);
            params.put(ParameterKey.Resource, resource);
            params.put(ParameterKey.MConnection, conn);
            params.put(ParameterKey.LoadMap, loadMap);
            params.put(ParameterKey.rpOptions, rpOptions);

            try {
                for (Entry<Load, LoadCommand> entry : entries) {
                    LoadCommand command = entry.getValue();
                    bipObject = command.execute(bipObject, params);

                    // The two-argument validation with false is used here. A failing object is
                    // logged, dropped and the rest of its chain is skipped.
                    if (Load.Basic == entry.getKey() && permissionCheck &&
                        !CatalogServiceUtil.getValidation((CatalogObject)bipObject,
                        false)) {
                        if(Logger.isEnabled(Logger.STATEMENT))
                        Logger.log(this, "Get - Failed validation [path: "
                                + ((CatalogObject) bipObject).getAbsolutePath()
                                + "]", Logger.STATEMENT);
                        bipObject = null;

                        break;
                    }
                }
             
                if (bipObject != null) {
                    AbstractCatalogObject co = (AbstractCatalogObject) bipObject;
                    co.setAccessPermission(CatalogServiceUtil
                            .createAccessPermission(co));
                    
                    result.add(co);
                }
            } catch (SecurityException e) {
                Logger.log(this, "path: "
                        + resource.getAbsolutePath(), 2);
                Logger.log(this, e.getMessage(), 2);
            }

            // Reset so that the next resource's first command starts from null.
            bipObject = null;
        }

        return result;
    }

    /**
     * Maps load options to provider options. Only SkipReadOnly with type 1 becomes
     * LoadSkipReadOnly, so every other option contributes nothing, and duplicates give duplicate
     * entries.
     */
    private oracle.xdo.servlet.resources.Constants.Option[] getResourceProviderOptions(Load[] loadOptions) {
        if (loadOptions == null || loadOptions.length == 0) {
            return new oracle.xdo.servlet.resources.Constants.Option[0];
        }

        List<oracle.xdo.servlet.resources.Constants.Option> list = new ArrayList<oracle.xdo.servlet.resources.Constants.Option>();

        for (Load loadOption : loadOptions) {
            if (loadOption.getType() == 1
                    && loadOption == Load.SkipReadOnly) {
                list.add(oracle.xdo.servlet.resources.Constants.Option.LoadSkipReadOnly);
            }
        }

    
        return list.toArray(new oracle.xdo.servlet.resources.Constants.Option[list.size()]);
    }

    /**
     * Builds the ordered command map. The EnumMap iterates in Load declaration order, requested
     * loads with no command are left out, and their direct parents are added with whatever command
     * they have, even null; duplicates are skipped by containsKey.
     */
    private Map<Load, LoadCommand> getLoadMap(Load[] loadOptions) {
        if (loadOptions == null || loadOptions.length == 0) {
            return Collections.emptyMap();
        }

        Map<Load, LoadCommand> map = new EnumMap<Load, LoadCommand>(Load.class);
        for (Load load : loadOptions) {
            if (!map.containsKey(load)) {
                LoadCommand command = ResourceLoad.getCommand(load);
                if (command != null) {
                    map.put(load, command);
                }
                Load[] parents = load.getParents();
                for (Load parent : parents) {
                    if (!map.containsKey(parent))
                        map.put(parent, ResourceLoad.getCommand(parent));
                }
            }
        }

        return map;
    }

    public List<CatalogObject> getChildren(String absPath,
            ResourceType[] subTypes, Load[] loadOptions, Sort[] sortOptions)
            throws SecurityException, IOException {
        // Wraps the path in a folder object and delegates. A null path leads to an empty result
        // there.
        return getChildren(BipObjectFactory.getInstance().createFolder(
                absPath), subTypes, loadOptions, sortOptions);
    }

    /**
     * Opens a connection only when the global resource type is "file". An IOException is logged
     * and turns into null, so callers carry on without committing.
     */
    private static MConnection getMConnection() {
        MConnection conn = null;
        try {
            conn = "file".equals(GlobalContext.getResourceType()) ? 
                    MBase.getBase().open() : null;
        } catch (IOException e) {
            Logger.log(e, Logger.EXCEPTION);
        }

        return conn;
    }

    public List<CatalogObject> getChildren(Folder folder,
            ResourceType[] subTypes, Load[] loadOptions, Sort[] sortOptions)
            throws SecurityException, IOException {
        String absPath = null;
        // A null folder or folder path gives an empty list instead of an error.
        if (folder == null || (absPath = folder.getAbsolutePath()) == null) {
            return Collections.emptyList();
        }

        // make sure absPath is a folder path
        String ext = ResourceServiceUtil.getExtension(absPath);
        // A path whose extension maps to a report item child or a template names a file, not a
        // folder. It is logged as an error and gives an empty list.
        if (ext != null && ext.length() > 0) {
            ResourceType type = ResourceType.getType(ext);

            if (ResourceType.ReportItem.isChildren(type)
                    || ResourceType.StyleTemplate == type
                    || ResourceType.SubTemplate == type) {
                Logger.log(this, "getChildren - Invalid folder path: "
                        + absPath, Logger.ERROR);
                return Collections.emptyList();
            }
        }

        // An empty path skips the children validation and goes straight to the provider.
        if (absPath != null && absPath.length() > 0 && permissionCheck &&
            !CatalogServiceUtil.getChildrenValidation(absPath)) {
            return Collections.emptyList();
        }

        // Null or empty sub-types mean all resource types.
        short[] types = getResourceProviderTypes(subTypes);
        oracle.xdo.servlet.resources.Constants.Option[] rpOptions = getResourceProviderOptions(loadOptions);
        
        Resource[] resources = provider.getChildren(absPath, types,
                Integer.MAX_VALUE, rpOptions);

        if (resources == null || resources.length <= 0) {
            return Collections.emptyList();
        }

        Map<Load, LoadCommand> loadMap = getLoadMap(loadOptions);

        // Without any load command no object can be built, so an empty list is returned even if
        // the provider found children.
        if (loadMap == null || loadMap.size() <= 0) {
            return Collections.emptyList();
        }

        MConnection conn = getMConnection();
        Set<Entry<Load, LoadCommand>> entries = loadMap.entrySet();
        List<CatalogObject> list = new ArrayList<CatalogObject>(resources.length);

        AbstractBipObject bipObject = null;
        Map<ParameterKey, Object> params = new EnumMap<ParameterKey, Object>(ParameterKey.class);
        for (int i = 0; i < resources.length; ++i) {
            // The file name prefix check runs before any command, so skipped entries cost no
            // loading.
            if (resources[i].getFileName().startsWith("bip~xlat")) {
                // skip translation resources
                continue;
            }

            params.clear();
            params.put(ParameterKey.ResourceProvider, provider);
            params.put(ParameterKey.TemporaryResourceProvider, temporaryProvider);
            params.put(ParameterKey.ObjectStructure, objectStructure);
            params.put(ParameterKey.Resource, resources[i]);
            params.put(ParameterKey.MConnection, conn);
            params.put(ParameterKey.LoadMap, loadMap);
            params.put(ParameterKey.rpOptions, rpOptions);

            try {
                for (Entry<Load, LoadCommand> entry : entries) {
                    LoadCommand command = entry.getValue();
                    bipObject = command.execute(bipObject, params);

                    // Children failing validation are dropped silently, with no log, unlike the
                    // list get.
                    if (Load.Basic == entry.getKey() &&  permissionCheck &&
                        !CatalogServiceUtil.getValidation((CatalogObject)bipObject, false)) {
                        bipObject = null;

                        break;
                    }
                }

                if (bipObject != null) {
                    AbstractCatalogObject co = (AbstractCatalogObject) bipObject;
                    co.setAccessPermission(CatalogServiceUtil
                            .createAccessPermission(co));
                    list.add(co);
                }
            } catch (SecurityException e) {
                Logger.log(this, e.getMessage(), 2);
            }

            bipObject = null;
        }

        // Sorting only when there are two or more entries; the comparator comes from the given
        // sort options.
        if (list.size() > 1) { // sort
            Comparator<BipObject> comparator = Sort.getComparator(sortOptions);
            Collections.sort(list, comparator);
        }

        return list;
    }

    /**
     * Turns sub-types into provider type codes in the same order, falling back to the shared
     * all-types array for null or empty input.
     */
    private short[] getResourceProviderTypes(ResourceType[] subTypes) {
        short[] types = null;
        if (subTypes == null || subTypes.length == 0) {
            types = ResourceTypes.ALL_RESOURCE_TYPES;
        } else {
            types = new short[subTypes.length];

            for (int i = 0; i < subTypes.length; ++i) {
                types[i] = subTypes[i].getType();
            }
        }

        return types;
    }

    /**
     * Wraps each home folder resource as a ResourceFolder directly, with no permission check or
     * load commands; an empty or null provider result gives an empty list.
     */
    public List<Folder> getUserHomeFolders() throws SecurityException,
            IOException {
        Resource[] resources = provider.getUserHomeFolders();

        if (resources == null || resources.length <= 0) {
            return Collections.emptyList();
        }

        List<Folder> folders = new ArrayList<Folder>(resources.length);
        for (Resource r : resources) {
            folders.add(new ResourceFolder(r));
        }

        return folders;
    }

    // /////////////////////////////////////////////////////////////////////
    // RENAME
    // /////////////////////////////////////////////////////////////////////
    public void rename(CatalogObject inputObject, String newName)
            throws SecurityException, IOException, InvalidCharacterException {
        // A null object, a blank name or a failed rename validation return silently.
        if (inputObject == null || newName == null
                || (newName = newName.trim()).length() == 0 || 
            (permissionCheck && !CatalogServiceUtil.renameValidation(inputObject))) {
            return;
        }

        ResourceType type = inputObject.getResourceType();
        ResourceType subType = inputObject.getResourceSubType();

        // Objects that are not AbstractCatalogObject get a null path and so end in the
        // IllegalArgumentException below.
        AbstractCatalogObject catalogObject = 
        	inputObject instanceof AbstractCatalogObject ? 
        		(AbstractCatalogObject) inputObject : null;
        		
        String absPath = 
        	catalogObject != null ? catalogObject.getAbsolutePath() : null;
        
        if (absPath == null || (absPath = absPath.trim()).length() == 0) {
            throw new IllegalArgumentException(
                    "Absoluate path is empty for bip object (type: " + type
                            + ", sub type: " + subType);
        }

        // The name is checked after permissions and the path. An invalid name is logged and then
        // thrown.
        if (!UIUtils.validateCatalogPath(newName)) {
            Logger.log(this, "Invalid characters ("
                    + UIUtils.ILLEGAL_CHARACTERS + "), newName: "+ newName, 
                Logger.EXCEPTION);
            throw new InvalidCharacterException("Invalid characters ("
                    + UIUtils.ILLEGAL_CHARACTERS + ")");
        }

        String rpAbsPath = CatalogServiceUtil.toResourceProviderPath(absPath);
        // Default new path, with an example: "/Shared/Sales/Old" + E renamed to "New" with
        // sub-type extension E gives "/Shared/Sales/New" + E.
        String newAbsPath = ResourceServiceUtil.getParentPath(absPath) + "/"
                + newName + subType.getExtension();
        
        // Report items are dispatched by sub-type. Any other report-item sub-type calls no
        // provider method, yet still reaches the permission rename and in-memory update below.
        if (ResourceType.ReportItem == type) {
            if (ResourceType.Report == subType) {
                provider.renameReport(rpAbsPath, newName);
            } else if (ResourceType.DataModel == subType) {
                provider.renameDataModel(rpAbsPath, newName);
            } else if (ResourceType.ReportSet == subType) {
                provider.renameReportSet(rpAbsPath, newName);
            }
        } else if (ResourceType.Folder == subType) {
            // For folders, the provider returns the new path and it replaces the computed one.
            newAbsPath = provider.renameFolder(rpAbsPath, newName);
        } else if (ResourceType.StyleTemplate == type && 
            ResourceType.StyleTemplate.isChildren(subType)) {
            
            // Templates are renamed through their layout's provider path, and the new catalog path
            // uses the type's extension, not the sub-type's.
            rpAbsPath = toResourceProviderPath((Layout) inputObject);
            provider.renameTemplate(rpAbsPath, newName);
            newAbsPath = ResourceServiceUtil.getParentPath(absPath) + "/"
                    + newName + type.getExtension();
        } else if (ResourceType.SubTemplate == type && 
            ResourceType.SubTemplate.isChildren(subType)) {
            
            rpAbsPath = toResourceProviderPath((Layout) inputObject);
            provider.renameTemplate(rpAbsPath, newName);
            newAbsPath = ResourceServiceUtil.getParentPath(absPath) + "/"
                    + newName + type.getExtension();
        } else {
            throw new IllegalArgumentException(
                    "Unable to rename bip object (type: " + type
                            + ", sub type: " + subType);
        }
        
        // Permission records move from the old catalog path to the new one, after the provider
        // rename has succeeded.
        FolderPermissionUtil.renameFolderPermission(inputObject
                .getAbsolutePath(), newAbsPath);
        
        // Only the in-memory object is updated; non-abstract objects never reach here because of
        // the earlier throw.
        if (catalogObject != null) {
        	catalogObject.setAbsolutePath(newAbsPath);
        	catalogObject.setDisplayName(newName);
        }
    }

    // /////////////////////////////////////////////////////////////////////
    // SEARCH
    // /////////////////////////////////////////////////////////////////////
    public SearchResult search(Folder folder, String keyword,
            boolean caseSensitive, Search searchOption, ResourceType[] subtypes,
            Map<SearchProperty, String> properties) throws SecurityException, IOException {
        String absPath = null;
        // Missing input gives an empty result object rather than null.
        if (folder == null || (absPath = folder.getAbsolutePath()) == null
                || searchOption == null) {
            return new SearchResultImpl(0, null);
        }

        // make sure absPath is a folder path
        String ext = ResourceServiceUtil.getExtension(absPath);
        // The same file-versus-folder test as getChildren rejects searches rooted at a report or
        // template.
        if (ext != null && ext.length() > 0) {
            ResourceType type = ResourceType.getType(ext);

            if (ResourceType.ReportItem.isChildren(type)
                    || ResourceType.StyleTemplate == type
                    || ResourceType.SubTemplate == type) {
                Logger.log(this, "search - Invalid folder path: "
                        + absPath, Logger.ERROR);
                return new SearchResultImpl(0, null);
            }
        }

        if (permissionCheck) {
            // An empty path is validated as the root "/".
            String path = absPath != null && absPath.length() != 0 ? absPath
                    : "/";
            if (!CatalogServiceUtil.searchValidation(path)) {
                if(Logger.isEnabled(Logger.STATEMENT))
                {
                    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
                    Logger.log(this, "Insufficient privilege to search: "
                            + (absPath) + ", user: "
                            + (user != null ? user.getName() : null),
                            Logger.STATEMENT);
                }
                return new SearchResultImpl(0, null);
            }
        }
        
        // Sub-types and search properties are converted to the provider's forms; null properties
        // stay null.
        short[] types = getResourceProviderTypes(subtypes);
        Map<oracle.xdo.servlet.resources.Constants.SearchProperty, String> searchProperty = 
            getResourceProviderSerachProperties(properties);

        oracle.xdo.servlet.resources.SearchResult searchResult = 
                provider.searchInPath(keyword, absPath, caseSensitive, types,
                	searchProperty);
        
        if (searchResult == null)
            return new SearchResultImpl(0, null);

        // re-map
        List<Resource> resources = searchResult.getResources();
        // An empty immutable list stands in when the provider returns no resource list.
        List<CatalogObject> list = Collections.emptyList();

        if (resources != null) {
            list = new ArrayList<CatalogObject>(resources.size());
            Map<ParameterKey, Object> params = new EnumMap<ParameterKey, Object>(
                    ParameterKey.class);
            params.put(ParameterKey.ResourceProvider, provider);
            params.put(ParameterKey.TemporaryResourceProvider, temporaryProvider);
            params.put(ParameterKey.ObjectStructure, objectStructure);

            MConnection conn = getMConnection();
            params.put(ParameterKey.MConnection, conn);

            // Each resource is built with the Basic load only; the shared params map has its
            // Resource entry overwritten on each pass.
            for (Resource resource : resources) {
                params.put(ParameterKey.Resource, resource);
                LoadCommand command = ResourceLoad.getCommand(Load.Basic);
                AbstractBipObject object = command.execute(null, params);

                try {
                    AbstractCatalogObject co = (AbstractCatalogObject) object;

                	// Without permission checking, every object is kept; otherwise only objects
                	// passing the two-argument validation are.
                	if (!permissionCheck) {
                	    co.setAccessPermission(CatalogServiceUtil
                            .createAccessPermission(co));
                        list.add(co);
                	} else if (CatalogServiceUtil.getValidation(co, false)) {
                        co.setAccessPermission(CatalogServiceUtil
                                .createAccessPermission(co));
                        list.add(co);
                    }
                } catch (SecurityException e) {
                    if (Logger.isEnabled(Logger.STATEMENT))
                    Logger.log(this, e.getMessage(), Logger.STATEMENT);
                }
            }
        }

        // The total comes from the provider, so it can be larger than the filtered list size.
        return new SearchResultImpl(searchResult.getTotalResults(), list);
    }

    /**
     * Maps catalog search properties to provider ones by ordinal position, so the two enums must
     * declare matching constants in the same order. Properties with null values are left out.
     */
    private Map<oracle.xdo.servlet.resources.Constants.SearchProperty, String>
            getResourceProviderSerachProperties(
                    Map<SearchProperty, String> properties) {

        if (properties == null) {
            return null;
        }

        Map<oracle.xdo.servlet.resources.Constants.SearchProperty, String> result = new EnumMap<oracle.xdo.servlet.resources.Constants.SearchProperty, String>(oracle.xdo.servlet.resources.Constants.SearchProperty.class);
        oracle.xdo.servlet.resources.Constants.SearchProperty[] rpSearchProperties = oracle.xdo.servlet.resources.Constants.SearchProperty.values();

        for (SearchProperty property : SearchProperty.values()) {
            String value = properties.get(property);
            if (value != null) {
                result.put(rpSearchProperties[property.ordinal()], value);
            }
        }

        return result;
    }

    public List<CatalogObject> search(Folder folder, String keyword,
            boolean caseSensitive, Search searchOption, ResourceType... subtypes)
            throws SecurityException, IOException {

        // Passes null properties, so no provider search properties are used.
        SearchResult searchResult = search(folder, keyword, caseSensitive,
                searchOption, subtypes, null);

        return searchResult != null ? searchResult.getResults()
                : Collections.<CatalogObject>emptyList();
    }

    public List<CatalogObject> search(String absPath, String keyword,
            boolean caseSensitive, Search searchOption, ResourceType... subtypes)
            throws SecurityException, IOException {

        return search(
                BipObjectFactory.getInstance().createFolder(absPath),
                keyword, caseSensitive, searchOption, subtypes);

    }

    // ///////////////////////////////////////////////////////////////////
    // Update
    // ///////////////////////////////////////////////////////////////////
    public void update(CatalogObject xdoObject, List<UpdateRequest> updates)
            throws SecurityException, IOException, InvalidCharacterException {
        // Null or empty inputs return before the array form is called.
        if (xdoObject == null || updates == null || updates.size() == 0)
            return;

        update(xdoObject, updates.toArray(new UpdateRequest[updates.size()]));
    }

    public void update(CatalogObject xdoObject, UpdateRequest... updates)
            throws SecurityException, IOException, InvalidCharacterException {
        // Update validation always runs, even when permissionCheck is off.
        if (xdoObject == null || updates == null || updates.length == 0 || 
            !CatalogServiceUtil.updateValidation(xdoObject)) {
            return;
        }
        
        Map<ParameterKey, Object> params = new EnumMap<ParameterKey, Object>(ParameterKey.class);
        params.put(ParameterKey.ResourceProvider, provider);
        params.put(ParameterKey.TemporaryResourceProvider, temporaryProvider);
        params.put(ParameterKey.ObjectStructure, objectStructure);
        params.put(ParameterKey.CloseInputStream, closeInputStream);

        MConnection conn = getMConnection();
        params.put(ParameterKey.MConnection, conn);

        // Requests run in order. A request with no Update, no command or no objects is skipped,
        // and each object in a request runs the command against the target object.
        for (UpdateRequest updateObject : updates) {
            Update update = updateObject.getUpdate();

            if (update == null)
                continue;

            UpdateCommand command = ResourceUpdate.getCommand(update);
            BipObject[] objects = updateObject.getBipObjects();

            if (objects == null || objects.length <= 0 || command == null)
                continue;

            for (int i = 0; i < objects.length; ++i) {
                command.execute(xdoObject, objects[i], params);
            }
        }

		// Report and data-model targets are evicted from the cache even when every request was
		// skipped.
		ResourceType subType = xdoObject.getResourceSubType();

		if (ResourceType.Report == subType
				|| ResourceType.DataModel == subType) {
			ReportRepository.remove(xdoObject.getAbsolutePath());
		}
    }

    /**
     * Only the temporary provider is released; the main provider stays open.
     */
    public void destroy() {
    	temporaryProvider.destroy();
    }
    
    /**
     * Method called before object is garbage collected if object
     * has finalizer
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
		super.finalize();
		
		// Runs destroy after the superclass finaliser, so the temporary provider is released when
		// the service is collected.
		destroy();
    }
}
