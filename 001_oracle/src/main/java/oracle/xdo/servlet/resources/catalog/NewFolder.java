/*
 * Represents a catalog folder identified by its absolute path, with Folder as both its type and
 * sub-type, an optional display name and a list of translation files. Changing the path or the
 * display name records the current time as the modification date, and the constructor goes through
 * the path setter, so a new folder is stamped too.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.servlet.resources.ResourceServiceUtil;

public class NewFolder extends AbstractFolder {
  private String absPath = null;
  private String displayName = null;
  private List<Xliff> translations = new ArrayList<Xliff>();
  private String id = null;
  
  NewFolder(String absPath) {
    setAbsolutePath(absPath);
  }

  @Override
  public String getAbsolutePath() {
    return absPath;
  }
  
  @Override
  public ResourceType getResourceSubType() {
    return ResourceType.Folder;
  }
  
  @Override
  public ResourceType getResourceType() {
    return ResourceType.Folder;
  }

  @Override
  public void setAbsolutePath(String absPath) {
    this.absPath = absPath;
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public final void setDisplayName(String displayName) {
    this.displayName = displayName;
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public String getDisplayName() {
    // An empty display name counts as missing, so the name is taken from the path instead; the
    // result is null only when both the display name and the path are null or empty.
    return (displayName != null && displayName.length() > 0) ? displayName : (absPath != null && absPath.length() > 0) ? ResourceServiceUtil.getNameFromPath(absPath) : null;
  }
  
  public String getFilename() {
    return ResourceServiceUtil.getName(absPath, null);
  }
  
  public List<Xliff> getTranslations() {
    // Every translation is renamed to the folder translation filename before the live list is
    // returned, so callers see consistent names and any change they make to the list affects this
    // folder.
    for (Xliff xliff : translations) {
      ((AbstractXliff)xliff).setFilename(Constants.Translate.Folder.getFilename());
    }
    return translations;
  }
  
  public String getId() {
    return id;
  }
  
  void setId(String id) {
    this.id = id;
  }
}
