/*
 * An in-memory data model being built at a catalog path, holding lists of sample data, schemas,
 * model data and translations. Its resource type starts as ReportItem. The model-data list is
 * wrapped so that adding a file runs an UpdateResourceTypeListCommand for ModelData. Setting the
 * path derives the display name and filename from it, and each setter stamps the modified date.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.servlet.resources.ResourceServiceUtil;

public class NewDataModel extends AbstractDataModel {
  private String absPath = null;
  private String filename = null;
  
  /**
   * getResourceType returns this field, while getResourceSubType always returns DataModel.
   */
  private ResourceType resourceType = ResourceType.ReportItem;
  private List<BipFile> sampleData = null;
  private List<BipFile> schemas = null;
  private List<BipFile> data = null;
  private List<Xliff> translations = null; 
  
  NewDataModel(final String absPath) {
    setAbsolutePath(absPath);
    
    sampleData = new ArrayList<>(1);
    schemas = new ArrayList<>(1);
    translations = new ArrayList<>();
    
    // update resource type of data model when a new resource is added
    CommandListDecorator<BipFile> decor = new CommandListDecorator<>(new ArrayList<BipFile>(1));
    List<ListCommand<BipFile>> commands = new ArrayList<>();

    commands.add(new UpdateResourceTypeListCommand(ResourceType.ModelData));
    // Registering the commands as add commands makes every add to the model-data list run them.
    decor.setAddCommand(commands);
    
    data = decor;
  }
  
  @Override()
  public String getAbsolutePath() {
    return absPath;
  }
  
  public ResourceType getResourceSubType() {
    return ResourceType.DataModel;
  }
  
  @Override()
  public ResourceType getResourceType() {
    return resourceType;
  }
  
 
  @Override()
  public void setAbsolutePath(final String absPath) {
    this.absPath = absPath;
    if (this.absPath != null) {
      if (getDisplayName() == null) {
        setDisplayName(ResourceServiceUtil.getNameFromPath(absPath));
      }
      // The filename is recomputed from the path's name plus the DataModel extension on each
      // non-null path, while the display name is set only if none exists yet.
      filename = ResourceServiceUtil.getNameFromPath(this.absPath) + getResourceSubType().getExtension();
    }
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  public void setDisplayName(final String displayName) {
    super.getMetadata().setDisplayName(displayName);
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  public String getFilename() {
    return filename;
  }

  public void setFilename(final String filename) {
    // The filename can be set only while there is no path; once a path exists, this call just
    // updates the modified date.
    if (absPath == null) {
     this.filename = filename;
     // changing display name
     if ((this.filename != null) && (getDisplayName() == null)) {
       setDisplayName(ResourceServiceUtil.getNameFromPath(this.filename));
     }
    }  
    super.setObjectModifiedDate(System.currentTimeMillis());
  }
  
  public List<Xliff> getTranslations() {
    // Each read overwrites every translation's filename with the data model translation filename.
    for (Xliff xliff : translations) {
      ((AbstractXliff)xliff).setFilename(Constants.Translate.DataModel.getFilename());
    }
    return translations;
  }
  
  /**
   * <p>Returns the list of sample data for the data model.</p>
   * @return The list of sample data.
   */
  public List<BipFile> getSampleData() {
    return sampleData;
  }
  
  /**
   * <p>Returns the first sample file that is not a local file, out of the list of sample data.</p>
   * @return The sample xml as BipFile object.
   */
  public BipFile getSampleXMLFile() {
    if (sampleData != null) {
      Iterator<BipFile> itr = sampleData.iterator();
      while (itr.hasNext()) {
        BipFile file = itr.next();
        // Files named with the "_xdo_local." prefix are skipped; null comes back when the list is
        // null or holds only such files.
        if (file.getFilename().startsWith("_xdo_local.") == false) {
          return file;
        }
      }
    }
    return null;
  }
  
  public List<BipFile> getSchemas() {
    return schemas;
  }
  
  public List<BipFile> getModelData() {
    return data;
  }
}
