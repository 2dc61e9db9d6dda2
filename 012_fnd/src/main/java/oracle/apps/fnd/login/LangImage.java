/*
 * Holds one language's display data for the login page: its code, name, URL, the image paths for
 * its active and inactive states, and its descriptions. The descriptions sit in a table keyed by
 * the upper-cased code of the language each description is written in. Instances are built and
 * filled only through the protected constructor and setters, which the package or subclasses can
 * reach. Callers read them through the public getters. Lookups are case-insensitive because both
 * adding and reading upper-case the key.
 */
package oracle.apps.fnd.login;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

public class LangImage
{
  public static final String RCS_ID="$Header: LangImage.java 120.1 2006/07/24 21:51:42 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String langCode;
  private String langName;
  private String langURL;
  private String activeLangImageName;
  private String inactiveLangImageName;
  /**
   * Stays null until the first addLangDescIn with a non-empty code, so readers must handle the
   * null table.
   */
  private Hashtable langDesc;

  protected LangImage()
  {

  }

  public String getLangCode()
  {
    return langCode;
  }

  protected void setLangCode(String _langCode)
  {
    langCode = _langCode;
  }

  public String getLangURL()
  {
    return langURL;
  }

  protected void setLangURL(String _langURL)
  {
    langURL = _langURL;
  }

  public String getActiveLangImageName()
  {
    return activeLangImageName;
  }

  protected void setActiveLangImageName(String _activeLangImageName)
  {
    activeLangImageName = _activeLangImageName;
  }

  public String getInActiveLangImageName()
  {
    return inactiveLangImageName;
  }

  protected void setInActiveLangImageName(String _inactiveLangImageName)
  {
    inactiveLangImageName = _inactiveLangImageName;
  }

  /**
   * Ignores a null or empty code. A later call with the same code in any case replaces the earlier
   * description. A null description makes Hashtable.put throw NullPointerException.
   */
  protected void addLangDescIn(String descLangCode, String _langDesc)
  {
    if(descLangCode == null || descLangCode.equalsIgnoreCase(""))
      return;

    if(langDesc == null)
      langDesc = new Hashtable();

    langDesc.put(descLangCode.toUpperCase(), _langDesc);
  }

  /**
   * Returns null for a null or empty code, or when no description was ever added. For example,
   * after addLangDescIn("ab", "X"), a call with "AB" or "ab" returns "X".
   */
  public String getLangDescIn(String descLangCode)
  {
    String retval = null;

    if(descLangCode == null || "".equalsIgnoreCase(descLangCode))
      return null;

    if(langDesc == null)
      return null;

    retval = (String)langDesc.get(descLangCode.toUpperCase());

    return retval;
  }

  protected void setLangName(String _langName)
  {
    langName = _langName;
  }

  public String getLangName()
  {
    return langName;
  }
}
