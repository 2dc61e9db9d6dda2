package oracle.cabo.image;

import java.util.HashMap;

/**
 * The kinds of generated images, by namespace and name.
 */
public class ImageTypeManager
{
  public static ImageTypeManager getDefaultImageTypeManager()
  {
    return _sDefault;
  }

  public void registerImageType(String namespace, String name, ImageType type)
  {
    synchronized (_types)
    {
      _types.put(namespace + " " + name, type);
    }
  }

  public ImageType getImageType(String namespace, String name)
  {
    synchronized (_types)
    {
      return (ImageType)_types.get(namespace + " " + name);
    }
  }

  private final HashMap _types = new HashMap();

  private static final ImageTypeManager _sDefault = new ImageTypeManager();
}
