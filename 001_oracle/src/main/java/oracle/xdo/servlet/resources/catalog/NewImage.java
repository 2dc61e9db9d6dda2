/*
 * An in-memory image whose width, height and image sub type are fixed at construction. Its
 * resource type starts as Image and can be replaced within the package. Setting the file name or
 * the display name stamps the object's modified date with the current time.
 */
package oracle.xdo.servlet.resources.catalog;

/**
 * Image held in memory, of a fixed width, height and sub type.
 */
public class NewImage extends AbstractImage
{
  private final int width;
  private final int height;
  private ResourceType resourceType = ResourceType.Image;
  private ResourceType resourceSubType = null;
  private String filename = null;

  NewImage(int width, int height, ResourceType resourceSubType)
  {
    // Checked before any field is set, so a sub type that Image does not list as a child never
    // yields an object.
    if (!ResourceType.Image.isChildren(resourceSubType))
      throw new IllegalArgumentException("Resource sub-type (" + resourceSubType +
                                         ") is not an image type");
    this.width = width;
    this.height = height;
    this.resourceSubType = resourceSubType;
  }

  public int getWidth()
  {
    return width;
  }

  public int getHeight()
  {
    return height;
  }

  public ResourceType getResourceType()
  {
    return resourceType;
  }

  public ResourceType getResourceSubType()
  {
    return resourceSubType;
  }

  void setResourceType(ResourceType type)
  {
    this.resourceType = type;
  }

  public String getFilename()
  {
    return filename;
  }

  public void setFilename(String filename)
  {
    this.filename = filename;
    super.setObjectModifiedDate(System.currentTimeMillis());
  }

  public void setDisplayName(String displayName)
  {
    super.getMetadata().setDisplayName(displayName);
    super.setObjectModifiedDate(System.currentTimeMillis());
  }
}
