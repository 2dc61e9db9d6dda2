package oracle.xdo.servlet.resources;

/**
 * The properties stored with a resource.
 */
public interface Metadata
{
  public Object getProperty(Constants.PropertyKey key);
}
