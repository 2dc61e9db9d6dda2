/*
 * Interface for profile option values: read one by name or for a given user, application and
 * responsibility, and set or save one, with a boolean result for each write.
 */
package oracle.apps.fnd.common;

/**
 * Reads and sets the values of profile options.
 */
public interface ProfileStore
{
  public void clear();
  public String getProfile(String pName);
  public String getSpecificProfile(String pName, String pUserId, String pAppId, String pRespId);
  public boolean saveSpecificProfile(String pName, String pValue, String pLevelName, String pLevelValue, String pLevelValueAppId);
  public boolean setProfile(String pProfName, String pProfValue);
}
