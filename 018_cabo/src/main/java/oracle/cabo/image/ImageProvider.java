package oracle.cabo.image;

/**
 * Generates or finds images; returns null for requests it cannot serve.
 */
public interface ImageProvider
{
  public ImageProviderResponse getImage(ImageContext context,
                                        ImageProviderRequest request);
}
