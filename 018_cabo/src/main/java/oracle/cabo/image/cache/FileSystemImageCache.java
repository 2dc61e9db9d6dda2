package oracle.cabo.image.cache;

import java.util.HashMap;

import oracle.cabo.image.ImageContext;
import oracle.cabo.image.ImageProvider;
import oracle.cabo.image.ImageProviderRequest;
import oracle.cabo.image.ImageProviderResponse;

/**
 * The image provider of an image cache directory.  Stand-in for the
 * image generator, which is not rebuilt: it draws no images, so every
 * request is answered with null and the renderers fall back to text.
 */
public class FileSystemImageCache implements ImageProvider
{
  public static ImageProvider getSharedCache(String path)
  {
    if (path == null)
      return null;
    synchronized (_sCaches)
    {
      FileSystemImageCache cache = (FileSystemImageCache)_sCaches.get(path);
      if (cache == null)
      {
        cache = new FileSystemImageCache();
        _sCaches.put(path, cache);
      }
      return cache;
    }
  }

  public ImageProviderResponse getImage(ImageContext context,
                                        ImageProviderRequest request)
  {
    return null;
  }

  private static final HashMap _sCaches = new HashMap();
}
