package oracle.cabo.image;

import java.util.Map;

/**
 * A request for a generated image: its type and the properties it is
 * drawn with.
 */
public interface ImageProviderRequest
{
  public String getNamespaceURI();

  public String getLocalName();

  public Map getRenderProperties(ImageContext context);
}
