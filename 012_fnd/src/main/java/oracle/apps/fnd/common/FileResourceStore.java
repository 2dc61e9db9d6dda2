package oracle.apps.fnd.common;

/**
 * ResourceStore is used by registered AOL classes to access resources
 * registered in the FND_RESOURCES table.  Objects of the classes which implement
 * this interface are usually part of AppsContext and the resources can be
 * accessed by AppsContext.getResource().  This interface also contains
 * methods for loading the resources, as well as loading the underlying
 * resources.
 * This ResourceStore is meant for resources stored in flat files; its
 * methods are stubs.
 */


public class FileResourceStore implements ResourceStore
{
  public static final String RCS_ID="$Header: FileResourceStore.java 120.0 2005/05/07 09:28:13 buildacct noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

/**
 * @return always null
 */
  public ResObject getResource(String pAppName, String pResName)
  {
    return null;
  }

/**
 * @return always an empty string
 */

  public String getResourceText(String pAppName, String pResName)
  {
    // Returns a non-null text, so callers can use the result without a null check.
    return "";
  }

/**
 * @return always 1
 */

  public int getResourceID(String pAppName, String pResName)
  {
    // Every name maps to the same ID, so IDs from this store cannot tell resources apart.
    return 1;
  }


/**
 * Does nothing.
 */

  public void loadResource(String pAppName, String pResName)
  {
    // Nothing is loaded, so getResource keeps returning null afterwards.
    return;
  }


/**
 * Does nothing.
 */

  public void loadResources(Resource[] pResources)
  {
    return;
  }
}
