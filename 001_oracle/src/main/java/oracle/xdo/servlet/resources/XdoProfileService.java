package oracle.xdo.servlet.resources;

import java.io.IOException;

/**
 * A user's saved preferences: named text values kept in the user's home folder.
 */
public interface XdoProfileService
{
  public String getValue(String key);

  public void setValue(String key, String value);

  public void loadProfile() throws IOException;

  public void saveProfile() throws IOException;
}
