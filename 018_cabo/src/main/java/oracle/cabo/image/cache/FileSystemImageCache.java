package oracle.cabo.image.cache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.cabo.image.ImageConstants;
import oracle.cabo.image.ImageContext;
import oracle.cabo.image.ImageProvider;
import oracle.cabo.image.ImageProviderRequest;
import oracle.cabo.image.ImageProviderResponse;
import oracle.cabo.image.ImageType;
import oracle.cabo.image.ImageTypeManager;

/**
 * An ImageProvider that keeps generated images in a directory.  A request
 * is drawn once by the image type registered for it and then answered
 * from the cache.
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
        cache = new FileSystemImageCache(path);
        _sCaches.put(path, cache);
      }
      return cache;
    }
  }

  protected FileSystemImageCache(String path)
  {
    _directory = new File(path);
  }

  public ImageProviderResponse getImage(ImageContext context,
                                        ImageProviderRequest request)
  {
    Map properties = request.getRenderProperties(context);
    String key = request.getNamespaceURI() + " " + request.getLocalName() +
                 " " + properties;
    synchronized (_responses)
    {
      ImageProviderResponse response = (ImageProviderResponse)_responses.get(key);
      if (response != null)
        return response;
    }

    ImageTypeManager manager = (ImageTypeManager)context.getProperty(
      ImageConstants.IMAGE_NAMESPACE, ImageConstants.IMAGE_TYPE_MANAGER_PROPERTY);
    if (manager == null)
      manager = ImageTypeManager.getDefaultImageTypeManager();

    ImageType type = manager.getImageType(request.getNamespaceURI(),
                                          request.getLocalName());
    if (type == null)
      return null;

    _directory.mkdirs();
    ImageProviderResponse response = type.renderImage(context, request,
                                                      _directory);
    if (response != null)
    {
      synchronized (_responses)
      {
        _responses.put(key, response);
      }
    }
    return response;
  }

  private final File _directory;
  private final HashMap _responses = new HashMap();

  private static final HashMap _sCaches = new HashMap();
}
