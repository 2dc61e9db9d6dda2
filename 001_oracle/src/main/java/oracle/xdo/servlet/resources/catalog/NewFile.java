/*
 * Represents a catalog file whose type starts as File. Its sub-type is either passed to the
 * constructor, where it must be a child of that type, or derived from the extension each time a
 * non-null filename is set. The display name is kept in the inherited metadata. Setting the
 * display name or filename records the current time as the modification date.
 */
package oracle.xdo.servlet.resources.catalog;

import oracle.xdo.servlet.resources.ResourceServiceUtil;

public class NewFile extends AbstractBipFile implements BipFile {
  private ResourceType resourceType = ResourceType.File;
  private ResourceType resourceSubType = null;
  private String filename = null;

  NewFile() {
  }

  NewFile(ResourceType resourceSubType) {
    // Rejects a sub-type that the File type does not accept as a child, so a file built this way
    // starts with a valid type and sub-type pair.
    if (!resourceType.isChildren(resourceSubType))
      throw new IllegalArgumentException("Resource sub-type ("
                                         + resourceSubType
                                         + ") is not a child of resource type ("
                                         + resourceType
                                         + ")");
    
    this.resourceSubType = resourceSubType;
  }

  @Override
  public ResourceType getResourceSubType() {
    return resourceSubType;
  }

  @Override
  public ResourceType getResourceType() {
    return resourceType;
  }

  @Override
  public void setDisplayName(String displayName) {
    super.getMetadata().setDisplayName(displayName);
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  public String getFilename() {
    return filename;
  }

  @Override
  public void setFilename(String filename) {
    this.filename = filename;

    // The sub-type follows the file extension
    if (this.filename != null) {
      String ext = ResourceServiceUtil.getExtension(filename);
      // The sub-type is replaced by whatever type getType maps the extension to, so renaming the
      // file can change its sub-type. A null filename keeps the previous sub-type.
      ResourceType subType = ResourceType.getType(ext);
      this.resourceSubType = subType;
    }
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  @Override
  void setResourceType(ResourceType type) {
    // The new type must accept the current sub-type as a child; otherwise the exception propagates
    // and the old type stays in place.
    if (!type.isChildren(resourceSubType))
      throw new IllegalArgumentException("Resource type ("
                                         + type
                                         + ") is not the parent of resource sub-type ("
                                         + resourceSubType
                                         + ")");

    this.resourceType = type;
  }

}
