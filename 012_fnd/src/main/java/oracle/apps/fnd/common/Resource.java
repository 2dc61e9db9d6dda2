package oracle.apps.fnd.common;

/**
 * Names one resource (message or label) of an application, to be loaded from a resource store.
 */
public class Resource
{
  private String mAppShortName;
  private String mResourceName;

  public Resource(String pAppShortName, String pResourceName)
  {
    mAppShortName = pAppShortName;
    mResourceName = pResourceName;
  }

  public String getAppShortName()
  {
    return mAppShortName;
  }

  public String getResourceName()
  {
    return mResourceName;
  }
}
