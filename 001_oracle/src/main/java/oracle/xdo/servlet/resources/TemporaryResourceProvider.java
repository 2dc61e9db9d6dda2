package oracle.xdo.servlet.resources;

/**
 * A provider of short-lived copies of catalog objects, under a temporary
 * path of their own; it answers as a repository for those copies.
 */
public interface TemporaryResourceProvider extends ResourceProvider
{
  public String getTemporaryPath(String path);

  public void destroy();
}
