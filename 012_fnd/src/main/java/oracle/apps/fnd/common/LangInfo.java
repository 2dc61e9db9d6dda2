/*
 * Holds one language's codes as plain strings: the language code, the NLS language, territory and
 * codeset, an installed flag and a description. All of them are fixed by the constructor except
 * the ISO language. Only package code can set the ISO language afterwards, and until then it reads
 * as null. toString lists every field inside brackets after the class name and hash code.
 */
package oracle.apps.fnd.common;

public class LangInfo
{
  public static final String RCS_ID =
    "$Header: LangInfo.java 120.0 2005/05/07 09:28:27 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.common");

  public LangInfo(String fndLanguageCode,
                  String orclLang,
                  String orclTerritory,
                  String fndInstallLanguage,
                  String fndInstalledFlag,
                  String fndLanguageDescription)
  {
    mLangCode = fndLanguageCode;
    mNLSLanguage = orclLang;
    mNLSTerritory = orclTerritory;
    // The fourth constructor argument is the value that getNLSCodeset returns.
    mNLSCodeset = fndInstallLanguage;
    mInstalledFlag = fndInstalledFlag;
    mDescription = fndLanguageDescription;
  }

  public String getLangCode()
  {
    return mLangCode;
  }

  public String getNLSLanguage()
  {
    return mNLSLanguage;
  }

  public String getInstalledFlag()
  {
    return mInstalledFlag;
  }

  public String getNLSTerritory()
  {
    return mNLSTerritory;
  }

  public String getNLSCodeset()
  {
    return mNLSCodeset;
  }

  public String getISOLanguage()
  {
    return m_isoLanguage;
  }

  void setISOLanguage(String isoLanguage)
  {
      m_isoLanguage=isoLanguage;
  }

  public String toString()
  {
    // Resolves the class object by name on first use and caches it in langInfoClass.
    String name = (langInfoClass == null? (langInfoClass = classForName("oracle.apps.fnd.common.LangInfo")) : langInfoClass).getName();
    String s = super.toString();
    // Sizes the buffer up front: 50 covers the fixed text, and String.valueOf counts a null field
    // as the four characters that append writes for it.
    int i = 50 + name.length() + s.length() + String.valueOf(mLangCode).length() + String.valueOf(mNLSLanguage).length() + String.valueOf(mNLSTerritory).length() + String.valueOf(mNLSCodeset).length() + String.valueOf(m_isoLanguage).length() + String.valueOf(mInstalledFlag).length() + String.valueOf(mDescription).length();
    // Output looks like [name@hex revision extends super
    // {code,language,territory,codeset,iso,installed,description}], with the fields in that order.
    return (new StringBuffer(i)).append("[").append(name).append("@").append(Integer.toHexString(hashCode())).append(" $Revision:").append(" 120.0").append(" $").append(" extends ").append(s).append(" {").append(mLangCode).append(",").append(mNLSLanguage).append(",").append(mNLSTerritory).append(",").append(mNLSCodeset).append(",").append(m_isoLanguage).append(",").append(mInstalledFlag).append(",").append(mDescription).append("}]").toString();
  }

//DATA
  private String mLangCode;

  private String mNLSLanguage;

  private String mNLSTerritory;

  private String mNLSCodeset;

  private String mInstalledFlag;

  private String mDescription;

  private String m_isoLanguage;

  static Class langInfoClass;

  static Class classForName(String className)
  {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        // Turns a missing class into NoClassDefFoundError and keeps the original exception as its
        // cause.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
