/*
 * Describes a report set by its absolute path, with an optional explicit display name and a list
 * of translations. The filename and the fallback display name are derived from the path on each
 * read, and changing the path or display name stamps the modified date.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.servlet.resources.ResourceServiceUtil;

public class NewReportSet extends AbstractReportSet {
  private String absPath = null;
  private String displayName = null;
  private List<Xliff> translations = new ArrayList<Xliff>();
  private String id = null;
  
  NewReportSet(String absPath) {
    setAbsolutePath(absPath);
  }
 
   
  public String getAbsolutePath() {
    return absPath;
  }

  public ResourceType getResourceSubType() {
    return ResourceType.ReportSet;
  }

  public ResourceType getResourceType() {
    return ResourceType.ReportItem;
  }

  /**
   * Sets absolute path of the object
   * @param absPath absolute path
   */
  public void setAbsolutePath(String absPath) {
    // Unlike NewReport, this leaves the display name alone; getDisplayName derives it when no
    // explicit name is set.
    this.absPath = absPath;
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }

  public String getDisplayName() {
    // A non-empty explicit display name wins. Otherwise the name comes from a non-empty path, and
    // failing that the result is null. An empty string counts as unset.
    return displayName != null && displayName.length() > 0 ? displayName : 
           absPath != null && absPath.length() > 0 ? ResourceServiceUtil.getNameFromPath(absPath) : 
           null;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }

  public String getFilename() {
    return absPath != null && absPath.length() > 0 ?
           ResourceServiceUtil.getNameFromPath(absPath) + ResourceType.ReportSet.getExtension() :
           null;
  }
  
  public List<Xliff> getTranslations() {
    // Renames every translation to the fixed ReportSet translation filename on each call, then
    // returns the backing list.
    for( Xliff xliff : translations ) {
      ( (AbstractXliff)xliff ).setFilename( Constants.Translate.ReportSet.getFilename() );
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
