/*
 * Reads and writes the NLS settings as values of an environment store, so they share state with
 * any other user of that store. Getters return null for unset values. What a null passed to a
 * setter does depends on the store; for GenericEnvironmentStore it removes the name.
 */
package oracle.apps.fnd.common;

/**
 * NLS settings kept in an environment store under the NLS_* names.
 */
public class NLSLocaleImpl extends NLSLocale
{
  private EnvironmentStore mEnv;

  public NLSLocaleImpl(EnvironmentStore pEnv)
  {
    mEnv = pEnv;
  }

  public String getNLSLanguage()
  {
    return mEnv.getEnv(Const.NLS_LANGUAGE);
  }

  /**
   * The NLS_LANG form: LANGUAGE_TERRITORY.CHARACTERSET.
   */
  public String getNLSLang()
  {
    // An explicit NLS_LANG value wins over the parts below.
    String lang = mEnv.getEnv("NLS_LANG");
    if( lang != null )
    {
      return lang;
    }
    String l = getNLSLanguage();
    String t = getNLSTerritory();
    String c = mEnv.getEnv("NLS_CHARACTERSET");
    // With language AMERICAN, territory AMERICA and character set UTF8 this gives
    // "AMERICAN_AMERICA.UTF8"; a missing part drops with its separator, so language alone gives
    // "AMERICAN" and nothing set gives "".
    return (l == null ? "" : l) + (t == null ? "" : "_" + t) + (c == null ? "" : "." + c);
  }

  public String getNLSDateFormat()
  {
    return mEnv.getEnv(Const.NLS_DATE_FORMAT);
  }

  public String getNLSDateLanguage()
  {
    return mEnv.getEnv(Const.NLS_DATE_LANGUAGE);
  }

  public String getNLSNumericCharacters()
  {
    return mEnv.getEnv(Const.NLS_NUMERIC_CHARACTERS);
  }

  public String getNLSSort()
  {
    return mEnv.getEnv(Const.NLS_SORT);
  }

  public String getNLSTerritory()
  {
    return mEnv.getEnv(Const.NLS_TERRITORY);
  }

  public void setNLSCharacterSet(String pCharSet)
  {
    // Stored under NLS_CHARACTERSET, which getNLSLang reads when NLS_LANG is unset.
    mEnv.setEnv("NLS_CHARACTERSET", pCharSet);
  }

  public String setNLSDateFormat(String pDateFormat)
  {
    mEnv.setEnv(Const.NLS_DATE_FORMAT, pDateFormat);
    // The argument comes back unchanged.
    return pDateFormat;
  }

  public void setNLSDateLanguage(String pDateLanguage)
  {
    mEnv.setEnv(Const.NLS_DATE_LANGUAGE, pDateLanguage);
  }

  public void setNLSNumericCharacters(String pNumChars)
  {
    mEnv.setEnv(Const.NLS_NUMERIC_CHARACTERS, pNumChars);
  }

  public void setNLSContext(String pNLSLanguage, String pNLSDateFormat,
                            String pNLSDateLanguage, String pNLSNumericCharacters,
                            String pNLSSort, String pNLSTerritory)
  {
    // All six names are set, and null arguments go to the store as they are.
    mEnv.setEnv(Const.NLS_LANGUAGE, pNLSLanguage);
    mEnv.setEnv(Const.NLS_DATE_FORMAT, pNLSDateFormat);
    mEnv.setEnv(Const.NLS_DATE_LANGUAGE, pNLSDateLanguage);
    mEnv.setEnv(Const.NLS_NUMERIC_CHARACTERS, pNLSNumericCharacters);
    mEnv.setEnv(Const.NLS_SORT, pNLSSort);
    mEnv.setEnv(Const.NLS_TERRITORY, pNLSTerritory);
  }
}
