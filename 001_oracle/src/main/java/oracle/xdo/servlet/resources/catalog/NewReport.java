/*
 * Holds a report item in memory, keyed by its absolute path. The constructor sets that path, which
 * also fills the display name, and marks the metadata online. The config and data model setters
 * force fixed filenames on the files they are given, and getTranslations renames every translation
 * each time it is read. Display name, online flag, job, package and external-app control are kept
 * in the superclass metadata, not in fields here. Most setters stamp the modified date with the
 * current time, but setDataModel and the two job setters do not.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.StructuredResourceProviderUtil;

public class NewReport extends AbstractReport {
     
  private DataModel dataModel = null;
  private BipFile config = null;
  private List<Layout> layouts = new ArrayList<Layout>();
  private String absPath = null;
  private List<Xliff> translations = new ArrayList<Xliff>();
  private String id = null;
  
  
  /**
   * Package-private, so only code in this package creates reports. Routing the path through
   * setAbsolutePath also derives the display name.
   */
  NewReport(String absPath) { 
    setAbsolutePath(absPath);
    getMetadata().setOnline(true);
  }

  /**
   * Returns the report's config object 
   * @return the report's config object or <code>null</code> 
   */
  public BipFile getConfig() {
    return config;
  }

  /**
   * Returns the report's dataModel
   * @return the report's dataModel or <code>null</code>
   */
  public DataModel getDataModel() {
    return dataModel;
  }

  /**
   * Returns the list of the report's layouts
   * @return the list of the report's layouts or empty list
   */
  public List<Layout> getLayouts() {
    // Returns the backing list itself, so a caller that adds or removes layouts changes this
    // report directly.
    return layouts;
  }
  
  /**{@inheritDoc}*/
  public Layout getLayout(String layoutFilename) {
    // The argument is trimmed before matching, so " a.rtf " finds a layout whose filename is
    // "a.rtf". A null or blank name returns null without scanning. Matching is exact and
    // case-sensitive, and the first match wins.
    if( layoutFilename == null || ((layoutFilename = layoutFilename.trim()).length() == 0) ) {
      return null;
    }
    
    for( Layout layout : layouts ) {
      if( layoutFilename.equals( layout.getFilename() ) ) {
        return layout;
      }
    }
    return null;
  }
  
  
  /**{@inheritDoc}*/
  public void setConfig(BipFile config) {
    // A non-null config must have subtype CFG, otherwise IllegalArgumentException is thrown before
    // anything changes. Passing null clears the config.
    if( config != null ) {
      if ( config.getResourceSubType() != ResourceType.CFG ){
        throw new IllegalArgumentException("File is not a config");
      }
    }
    this.config = config;
    if( this.config != null ) {
      // The stored file is renamed to "xdo" plus the CFG extension, whatever name it arrived with.
      this.config.setFilename( "xdo" + ResourceType.CFG.getExtension() );
    }
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }

  
  /**
   * Forces the fixed data model filename. Unlike setConfig, it leaves the modified date untouched.
   */
  public void setDataModel(DataModel dataModel) {
    this.dataModel = dataModel;
    if( this.dataModel != null ) {
      this.dataModel.setFilename( StructuredResourceProviderUtil.DATAMODEL_FILENAME );
    }
  }

  
  
  public String getAbsolutePath() {
    return absPath;
  }

  /**{@inheritDoc}*/
  public ResourceType getResourceSubType() {
    return ResourceType.Report;
  }
  
  /**{@inheritDoc}*/
  public ResourceType getResourceType() {
    return ResourceType.ReportItem;
  }
  
  /**
   * Sets absolute path of the object
   * @param absPath absolute path
   */
  public void setAbsolutePath(String absPath) {
    this.absPath = absPath;
    if( this.absPath != null ) {
      // The display name follows the name getNameFromPath takes from the path. A null path keeps
      // the previous display name.
      setDisplayName(ResourceServiceUtil.getNameFromPath(this.absPath));
    }
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }
  
  /** 
   * Set the display name of the object
   * @param displayName - the display name
   */
  public final void setDisplayName(String displayName) {
    // Declared final, so the call reached from the constructor through setAbsolutePath runs this
    // body and not an override.
    getMetadata().setDisplayName( displayName );
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }
  
  /**{@inheritDoc}*/
  public String getFilename() {
    // Computed on every call rather than stored: the name taken from the path plus the Report
    // subtype's extension, or null when there is no path.
    return absPath != null ? 
           ResourceServiceUtil.getNameFromPath(absPath) + getResourceSubType().getExtension() :
           null;
  }
  
  /**{@inheritDoc}*/
  public void setFilename(String filename) {
    // The filename is derived from the absolute path, so change the path instead of setting the
    // filename.
    throw new UnsupportedOperationException();
  }
  
  
  public List<Xliff> getTranslations() {
    // Every translation is renamed to the fixed Report translation filename before the backing
    // list is returned. The cast requires each entry to be an AbstractXliff.
    String filename = Constants.Translate.Report.getFilename();
    for( Xliff xliff : translations ) {
      ( (AbstractXliff)xliff ).setFilename(filename);
    }
    return translations;
  }
  
  public String getId() {
    return id;
  }
  
  void setId(String id) {    
    this.id = id;
  }
  
  /**{@inheritDoc}*/
  public boolean isOnline() {
    return getMetadata().isOnline();
  }
  
  /**{@inheritDoc}*/
  public void setOnline(boolean online) {
    getMetadata().setOnline(online);
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }

  /**{@inheritDoc}*/
  public String getEssJobName() {
    String jobName = getMetadata().getEssJobName();
    // A missing job name is reported as an empty string, never null; getEssPackageName does the
    // same.
    return jobName != null ? jobName : "";
  }

  /**{@inheritDoc}*/
  public String getEssPackageName() {
    String packageName = getMetadata().getEssPackageName();
    return packageName != null ? packageName : "";
  }

  public void setEssJobName(String jobName) {
    // Null is rejected with NullPointerException rather than stored.
    if( jobName == null ) {
      throw new NullPointerException("Job name is null");
    }
    getMetadata().setEssJobName(jobName);
  }

  public void setEssPackageName(String packageName) {
    if( packageName == null ) {
      throw new NullPointerException("Package name is null");
    }
    getMetadata().setEssPackageName(packageName);
  }

  public boolean isControlByExternalApp() {
    return getMetadata().isControlByExternalApp();
  }

  public void setControlByExternalApp(boolean controlByExternalApp) {
    getMetadata().setControlByExternalApp(controlByExternalApp);
    super.setObjectModifiedDate( System.currentTimeMillis() );
  }
  
}
