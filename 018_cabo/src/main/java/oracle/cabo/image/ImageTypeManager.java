package oracle.cabo.image;

/**
 * The kinds of generated images a look-and-feel draws.
 */
public class ImageTypeManager
{
  public static ImageTypeManager getDefaultImageTypeManager()
  {
    return _sDefault;
  }

  private static final ImageTypeManager _sDefault = new ImageTypeManager();
}
