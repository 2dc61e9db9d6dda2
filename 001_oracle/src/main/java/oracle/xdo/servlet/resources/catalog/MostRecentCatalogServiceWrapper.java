/*
 * Decorates a CatalogService by forwarding each call to the wrapped service, and after copy,
 * create, delete, get, rename and update return, adds or removes a MostRecentService entry holding
 * the object's path, the current time and an action. Existence checks, searches, children
 * listings, home folders and destroy pass straight through. setMostRecentService must be called
 * before any tracking method runs, since that field starts null. Each tracking method filters by
 * its own mix of temporary flag, folder type and resource type. Because tracking follows the
 * delegate call, an exception from the delegate skips it.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.metadata.track.MostRecentConstants;
import oracle.xdo.servlet.metadata.track.MostRecentService;
import oracle.xdo.servlet.metadata.track.ObjectFactory;
import oracle.xdo.servlet.resources.ResourceServiceUtil;

public class MostRecentCatalogServiceWrapper implements CatalogService {
  private CatalogService catalogService = null;
  private MostRecentService mostRecentService = null;
  /**
   * The factory singleton is fetched once, when the wrapper is constructed.
   */
  private ObjectFactory factory = ObjectFactory.getInstance();
  
  public MostRecentCatalogServiceWrapper(final CatalogService catalogService) {
    this.catalogService = catalogService;
  }
  
  public void setMostRecentService(final MostRecentService mostRecentService) {
    this.mostRecentService = mostRecentService;
  }
  
  public void copy(String srcAbsPath, String destFolderAbsPath, String newName) throws SecurityException, IOException {
    catalogService.copy(srcAbsPath, destFolderAbsPath, newName);
    if (srcAbsPath != null) {
      // copy receives only paths, so the resource type is derived from the source path's
      // extension.
      String ext = ResourceServiceUtil.getExtension(srcAbsPath);
      ResourceType type = ResourceType.getType(ext);
      // Copies are tracked only for children of ReportItem, StyleTemplate and SubTemplate.
      if ((ResourceType.ReportItem.isChildren(type)) || 
          (ResourceType.StyleTemplate == type) || 
          (ResourceType.SubTemplate == type)) {
        // With a new name, the name is newName joined with the source's extension; otherwise
        // getName(srcAbsPath, null) supplies the source's own name.
        String name = (newName != null)?newName + ext:ResourceServiceUtil.getName(srcAbsPath, null);
        // A slash is added only when missing, so both "/Shared" and "/Shared/" lead to "/Shared/"
        // followed by the name.
        String destAbsPath = (destFolderAbsPath.endsWith("/")?destFolderAbsPath:destFolderAbsPath + "/") + name;
        mostRecentService.add(factory.createMostRecentEntry(destAbsPath, System.currentTimeMillis(), MostRecentConstants.Action.CREATE));
      }
    }
  }
  
  public void create(CatalogObject catalogObject) throws SecurityException, IOException {
    catalogService.create(catalogObject);
    String absPath = null;
    // The cast assumes every object passed in is an AbstractCatalogObject; absPath is assigned
    // inside the condition, so it is set only when the earlier checks pass, and folders are
    // skipped by subtype.
    if ((catalogObject != null) && 
        (((AbstractCatalogObject)catalogObject).isTemporary() == false) && 
        ((absPath = catalogObject.getAbsolutePath()) != null) && 
        (catalogObject.getResourceSubType() != ResourceType.Folder)) {
      mostRecentService.add(factory.createMostRecentEntry(absPath, System.currentTimeMillis(), MostRecentConstants.Action.CREATE));
    }
  }
  
  public void delete(CatalogObject catalogObject) throws SecurityException, IOException {
    catalogService.delete(catalogObject);
    String absPath = null;
    if ((catalogObject != null) && 
        ((((AbstractCatalogObject)catalogObject).isTemporary() == false)) && 
         ((absPath = catalogObject.getAbsolutePath()) != null)) {
      // The entry passed to remove carries no action; unlike create, folders are not excluded
      // here.
      mostRecentService.remove(factory.createMostRecentEntry(absPath, System.currentTimeMillis(), null));
    }
  }
  
  public void destroy() {
    catalogService.destroy();
  }
  
  public boolean exists(String absPath, Exists option) {
    return catalogService.exists(absPath, option);
  }
  
  public boolean existsCustom(String absPath, Exists option) {
    return catalogService.existsCustom(absPath, option);
  }
  
  public CatalogObject get(String absPath, Load... loadOptions) throws SecurityException, IOException {
    CatalogObject catalogObject = null;
    // A SecurityException from the delegate is logged and swallowed, so the caller gets null
    // instead; IOException still propagates.
    try {
      catalogObject = catalogService.get(absPath, loadOptions);
    } catch (SecurityException e) {
      Logger.log(this, e.getMessage(), Logger.EXCEPTION);
      catalogObject = null;
    }
    // A READ entry is recorded only when SkipMostRecent is absent and the object exists, is not a
    // folder and is not temporary.
    if ((hasSkipMostRecent(loadOptions) == false) && 
        ((catalogObject != null) && 
         (catalogObject.getResourceType() != ResourceType.Folder) && 
         (((AbstractCatalogObject)catalogObject).isTemporary() == false))) {
      mostRecentService.add(factory.createMostRecentEntry(catalogObject.getAbsolutePath(), System.currentTimeMillis(), MostRecentConstants.Action.READ));
    }
    return catalogObject;
  }
    
  public List<CatalogObject> get(List<String> absPaths, Load... loadOptions) throws SecurityException, IOException {
    List<CatalogObject> catalogObjects = catalogService.get(absPaths, loadOptions);
    if ((hasSkipMostRecent(loadOptions) == false) && ((catalogObjects != null) && (catalogObjects.size() > 0))) {
      // One timestamp is shared by every entry in the batch.
      long currentTime = System.currentTimeMillis();
      for (CatalogObject catalogObject : catalogObjects) {
        if ((catalogObject != null) && 
            (catalogObject.getResourceType() != ResourceType.Folder) && 
            (((AbstractCatalogObject)catalogObject).isTemporary() == false))  {
          mostRecentService.add(factory.createMostRecentEntry(catalogObject.getAbsolutePath(), currentTime, MostRecentConstants.Action.READ));          
        }
      }
    }
    return catalogObjects;
  }
  
  /**
   * A null options array counts as no SkipMostRecent.
   */
  private boolean hasSkipMostRecent(Load... loadOptions) {
    if (loadOptions != null) {
      for (Load load : loadOptions) {
        if (Load.SkipMostRecent == load) {
          return true;
        }
      }
    }
    return false;
  }
  
  public List<CatalogObject> getChildren(String absPath, ResourceType[] subTypes, Load[] loadOptions, Sort[] sortOptions) throws SecurityException, IOException {
    return catalogService.getChildren(absPath, subTypes, loadOptions, sortOptions);
  }
  
  public List<CatalogObject> getChildren(Folder folder, ResourceType[] subTypes, Load[] loadOptions, Sort[] sortOptions) throws SecurityException, IOException {
    return catalogService.getChildren(folder, subTypes, loadOptions, sortOptions);
  }
  
  public List<Folder> getUserHomeFolders() throws SecurityException, IOException {
    return catalogService.getUserHomeFolders();
  }
  
  public void rename(CatalogObject catalogObject, String newName) throws SecurityException, IOException {
    String originalPath = null;
    // The old path is captured before the rename so its entry can still be removed; without an
    // object or path, not even the rename happens.
    if ((catalogObject != null) && ((originalPath = catalogObject.getAbsolutePath()) != null)) {
      catalogService.rename(catalogObject, newName);
      ResourceType type = catalogObject.getResourceType();
      boolean isRemoved = mostRecentService.remove(factory.createMostRecentEntry(originalPath, System.currentTimeMillis(), null));
      // UPDATE is re-added under the new path only if an old entry was removed and the type is
      // exactly ReportItem, StyleTemplate or SubTemplate.
      if (isRemoved && 
        ((ResourceType.ReportItem == type) || 
         (ResourceType.StyleTemplate == type) || 
         (ResourceType.SubTemplate == type))) {
        mostRecentService.add(factory.createMostRecentEntry(catalogObject.getAbsolutePath(), System.currentTimeMillis(), MostRecentConstants.Action.UPDATE));
      }
    }
  }
  
  public SearchResult search(Folder folder, String keyword, boolean caseSensitive, Search searchOption, ResourceType[] subtypes, Map<Constants.SearchProperty, String> properties) throws SecurityException, IOException {
    return catalogService.search(folder, keyword, caseSensitive, searchOption, subtypes, properties);
  }
  
  public List<CatalogObject> search(Folder folder, String keyword, boolean caseSensitive, Search searchOption, ResourceType... subtypes) throws SecurityException, IOException {
    return catalogService.search(folder, keyword, caseSensitive, searchOption, subtypes);
  }
  
  public List<CatalogObject> search(String absPath, String keyword, boolean caseSensitive, Search searchOption, ResourceType... subtypes) throws SecurityException, IOException {
    return catalogService.search(absPath, keyword, caseSensitive, searchOption, subtypes);
  }
  
  public void update(CatalogObject baseObject, List<UpdateRequest> updates) throws SecurityException, IOException {
    catalogService.update(baseObject, updates);
    String absPath = null;
    // The type is computed before the condition so it can be compared there; a null baseObject
    // gives null and nothing is tracked.
    ResourceType type = (baseObject != null) ? baseObject.getResourceType() : null;
    if ((baseObject != null) && 
        (((AbstractCatalogObject)baseObject).isTemporary() == false) && 
        ((absPath = baseObject.getAbsolutePath()) != null) && 
        ((ResourceType.ReportItem == type) || 
         (ResourceType.StyleTemplate == type) || 
         (ResourceType.SubTemplate == type))) {
      mostRecentService.add(factory.createMostRecentEntry(absPath, System.currentTimeMillis(), MostRecentConstants.Action.UPDATE));
    }
  }
  
  /**
   * Same tracking rules as the list overload above.
   */
  public void update(CatalogObject baseObject, UpdateRequest... updates) throws SecurityException, IOException {
    catalogService.update(baseObject, updates);
    String absPath = null;
    ResourceType type = (baseObject != null) ? baseObject.getResourceType() : null;
    if ((baseObject != null) && 
        (((AbstractCatalogObject)baseObject).isTemporary() == false) && 
        ((absPath = baseObject.getAbsolutePath()) != null) && 
        ((ResourceType.ReportItem == type) || 
         (ResourceType.StyleTemplate == type) || 
         (ResourceType.SubTemplate == type))) {
      mostRecentService.add(factory.createMostRecentEntry(absPath, System.currentTimeMillis(), MostRecentConstants.Action.UPDATE));
    }
  }
}
