package oracle.apps.fnd.common;

/**
 * Holds the texts of messages and labels of the applications.
 */
public interface ResourceStore
{
  public ResObject getResource(String pAppName, String pResName);
  public int getResourceID(String pAppName, String pResName);
  public String getResourceText(String pAppName, String pResName);
  public void loadResource(String pAppName, String pResName);
  public void loadResources(Resource[] pResources);
}
