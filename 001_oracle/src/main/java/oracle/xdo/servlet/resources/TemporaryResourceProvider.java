package oracle.xdo.servlet.resources;

/**
 * A provider of short-lived copies of catalog objects, under a temporary
 * path of their own.
 */
public interface TemporaryResourceProvider
{
  public String getTemporaryPath(String path);

  public void destroy();
}
