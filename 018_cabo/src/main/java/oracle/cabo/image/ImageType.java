package oracle.cabo.image;

/**
 * A kind of generated image, which draws the images of a request.
 */
public interface ImageType
{
  /**
   * Draws the image into the directory and returns it, or null.
   */
  public ImageProviderResponse renderImage(ImageContext context,
                                           ImageProviderRequest request,
                                           java.io.File directory);
}
