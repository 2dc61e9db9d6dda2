package oracle.apps.fnd.common;

/**
 * Names one resource (message or label) of an application, to be loaded from a resource store.
 */
public class Resource
{
  private String mAppName;
  private String mResName;

  public Resource(String pAppName, String pResName)
  {
    mAppName = pAppName;
    mResName = pResName;
  }

  public String getAppName()
  {
    return mAppName;
  }

  public String getResName()
  {
    return mResName;
  }
}
