/*
 * Interface for a user's named preferences in a module: read them with or without a fallback, set
 * or remove them, load and save them, and ask through isLoaded and isSaved whether that has been
 * done.
 */
package oracle.apps.fnd.common;

import java.util.Enumeration;

/**
 * Holds the preferences of a user for a module.
 */
public interface PreferenceStore
{
  public void clear();
  public String getPreference(String pPreferenceName);
  public String getPreference(String pPreferenceName, String pDefault);
  public Enumeration getPreferenceNames();
  public boolean isLoaded();
  public boolean isSaved();
  public void load();
  public void removePreference(String pPreferenceName);
  public void save();
  public void setModule(String pModule);
  public void setPreference(String pPreferenceName, String pPreferenceValue);
  public void setUser(String pUser);
  public int size();
}
