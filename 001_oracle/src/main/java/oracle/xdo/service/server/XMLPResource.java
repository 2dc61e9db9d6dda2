/*
 * Holds the attributes of a catalog resource in plain fields, filled through setters or by the two
 * static copy methods that take them from a Resource or a CatalogObject. Several Resource methods
 * return fixed values instead of stored ones: no file name, stream or metadata, an empty parent
 * path, and never read-only. The access permission has no setter here, so it stays null.
 */
package oracle.xdo.service.server;

import java.io.InputStream;
import java.util.Map;

import oracle.xdo.servlet.resources.Metadata;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.security.AccessPermission;

/**
 * This class is a default implementation of the 
 * {@link oracle.xdo.servlet.resources.Resource} interface.  For more details,
 * refer to the interface definition.
 */
public class XMLPResource implements Resource {

    public String getDisplayName() {
      return displayName;
    }
    
    /**
     * Always null; no file name is kept.
     */
    public String getFileName() {
      return null;
    }

    public void setDisplayName(String name) {
      this.displayName = name;
    }

    public String getAbsolutePath() {
      return absolutePath;
    }

    public void setAbsolutePath(String absPath) {
      this.absolutePath = absPath;
    }

    /**
     * No content is held, so there is never a stream; callers get null.
     */
    public InputStream getInputStream() {
        return null;
    }

    public long getCreationDate() {
      return creationDate;
    }

    public void setCreationDate(long creationDate) {
      this.creationDate = creationDate;
    }

    public long lastModified() {
      return lastModifiedDate;
    }

    public void setLastModifiedDate(long lastModified) {
      this.lastModifiedDate = lastModified;
    }

    public String getLastModifier() {
      return lastModifiedBy;
    }

    public void setLastModifier(String lastModifiedBy) {
      this.lastModifiedBy = lastModifiedBy;
    }

    public String getOwner() {
      return owner;
    }

    public void setOwner(String owner) {
      this.owner = owner;
    }

  /**
   * Type 1 means folder; the default type 0 makes a new object a non-folder until setResourceType
   * is called.
   */
  public boolean isFolder() {
      // resource type 1 denotes a folder
      return type == 1;
    }

    public short getResourceType() {
      return type;
    }
  
    /**
     * Always empty, not derived from the absolute path.
     */
    public String getParentPath() {
      return "";
    }

  public void setResourceType(short pType) {
    this.type = pType;
  }

    public String getTitle() {
      return title;
    }

  public void setTitle(String pTitle) {
    this.title = pTitle;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String pDesc) {
    this.description = pDesc;
  }

  /**
   * Returns a copied Resource object that this new object holds
   * all of the common attributes that is passed into this method.
   */
  public static XMLPResource copy(Resource res) {
    // A null source yields null rather than an empty copy.
    if (res == null) return null;
    
    XMLPResource xmlpr = new XMLPResource();
    
    xmlpr.setAbsolutePath(res.getAbsolutePath());
    xmlpr.setCreationDate(res.getCreationDate());
    xmlpr.setDisplayName(res.getDisplayName());
    xmlpr.setLastModifiedDate(res.lastModified());
    xmlpr.setLastModifier(res.getLastModifier());
    xmlpr.setOwner(res.getOwner());
    xmlpr.setResourceType(res.getResourceType());

    // Title and description come across only when the source is itself an XMLPResource; properties
    // and permission are never copied, so the copy has them null.
    if (res instanceof XMLPResource) {
        XMLPResource xres = (XMLPResource)res;
        xmlpr.setTitle(xres.getTitle());
        xmlpr.setDescription(xres.getDescription());
    }

    return xmlpr;
  }

  /**
   * Returns a copied XMLPResource object that holds all of the common 
   * attributes that is passed into this method.
   */
  public static XMLPResource copy(CatalogObject res) {
    if (res == null) return null;
    
    XMLPResource xmlpr = new XMLPResource();
    xmlpr.setAbsolutePath(res.getAbsolutePath());
    xmlpr.setCreationDate(res.getCreationDate());
    xmlpr.setDisplayName(res.getDisplayName());
    xmlpr.setLastModifiedDate(res.getLastModifiedDate());
    xmlpr.setLastModifier(res.getLastModifier());
    xmlpr.setOwner(res.getOwner());
    // The type is the sub-type's code, so a sub-type whose code is 1 makes the copy a folder. The
    // title is not set and stays null.
    xmlpr.setResourceType(res.getResourceSubType().getType());
    xmlpr.setDescription(res.getDescription());
    return xmlpr;
  }

  /**
   * Returns the metadata of this object
   */
  public Metadata getMetadata() {
    // Always null; no metadata is kept.
    return null;
  }

  @Override
  public String toString() {
    // Properties and permission are left out of the text.
    StringBuffer sb = new StringBuffer("XMLPResource=[");
    sb.append("displayName="     ).append(displayName);
    sb.append("\n\ttitle="      ).append(title);
    sb.append("\n\tdescription=").append(description);
    sb.append("\n\ttype="       ).append(type);
    sb.append("\n\towner="      ).append(owner);
    sb.append("\n\tcreationDate=").append(creationDate);
    sb.append("\n\tlastModifiedDate=").append(lastModifiedDate);
    sb.append("\n\tlastModifier=").append(lastModifiedBy);
    sb.append("\n\tabsPath="   ).append(absolutePath);
    sb.append("]");
    return sb.toString();  
  }
  public Map<String, String> getProperties(){
      return properties;
  }
  
  /**
   * Keeps the caller's map itself, so later changes to that map show through getProperties.
   */
  public void setProperties(Map<String, String> properties){
      this.properties = properties;
  }

  /**
   * Indicates whether this resource is read-only.
   */
  public boolean isReadOnly() {
        // Always false, whatever the owner or permission.
        return false;
  }

  public AccessPermission getAccessPermission(){
      return permission;
  }

  /**
   * Unset dates read as 0 and unset text as null.
   */
  private String absolutePath = null;
  private long   creationDate = 0;
  private String displayName = null;
  private long   lastModifiedDate = 0;
  private String owner = null;
  private short  type = 0;
  private String title = null;
  private String description = null;
  private String lastModifiedBy = null;
  private Map<String, String> properties = null;
  private AccessPermission permission = null;
}
