package oracle.cabo.image;

/**
 * The property keys under which a rendering context keeps its image
 * provider and image type manager, in the image namespace.
 */
public interface ImageConstants
{
  public static final String IMAGE_NAMESPACE = "http://xmlns.oracle.com/uix/image";

  public static final Object IMAGE_PROVIDER_PROPERTY = "imageProvider";
  public static final Object IMAGE_TYPE_MANAGER_PROPERTY = "imageTypeManager";
}
