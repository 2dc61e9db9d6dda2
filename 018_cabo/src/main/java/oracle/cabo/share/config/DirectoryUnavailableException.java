package oracle.cabo.share.config;

/**
 * Thrown when a configured directory has no location on the file system.
 */
public class DirectoryUnavailableException extends RuntimeException
{
  public DirectoryUnavailableException(String message, String key)
  {
    super(message);
    _key = key;
  }

  public String getKey()
  {
    return _key;
  }

  private final String _key;
}
