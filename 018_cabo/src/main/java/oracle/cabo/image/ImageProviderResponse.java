package oracle.cabo.image;

/**
 * A generated image: where it is, relative to the image cache, and its
 * size.
 */
public interface ImageProviderResponse
{
  public String getImageURI();

  public int getWidth();

  public int getHeight();
}
