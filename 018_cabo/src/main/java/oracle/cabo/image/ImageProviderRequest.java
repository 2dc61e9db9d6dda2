package oracle.cabo.image;

/**
 * A request for a generated image.
 */
public interface ImageProviderRequest
{
}
