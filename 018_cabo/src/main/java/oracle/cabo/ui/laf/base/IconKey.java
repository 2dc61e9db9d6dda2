package oracle.cabo.ui.laf.base;

import oracle.cabo.image.ImageProviderRequest;

/**
 * Names an icon of the look-and-feel; it is also the request with which
 * the image provider is asked for the icon.
 */
public class IconKey implements ImageProviderRequest
{
  public IconKey(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  @Override
  public String toString()
  {
    return _name;
  }

  private final String _name;
}
