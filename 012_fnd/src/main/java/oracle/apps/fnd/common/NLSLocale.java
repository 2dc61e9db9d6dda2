package oracle.apps.fnd.common;

/**
 * The database language settings (NLS) of a session.
 */
public abstract class NLSLocale implements ILocale
{
  private static NLSLocale sInstance;

  /**
   * The locale of the process, on an environment store of its own.
   */
  public static synchronized NLSLocale getInstance()
  {
    if( sInstance == null )
    {
      sInstance = new NLSLocaleImpl(new GenericEnvironmentStore());
    }
    return sInstance;
  }

  public abstract String getNLSLanguage();
  public abstract String getNLSLang();
  public abstract String getNLSDateFormat();
  public abstract String getNLSDateLanguage();
  public abstract String getNLSNumericCharacters();
  public abstract String getNLSSort();
  public abstract String getNLSTerritory();
  public abstract void setNLSCharacterSet(String pCharSet);
  /** Sets the date format and returns it. */
  public abstract String setNLSDateFormat(String pDateFormat);
  public abstract void setNLSDateLanguage(String pDateLanguage);
  public abstract void setNLSNumericCharacters(String pNumChars);
  public abstract void setNLSContext(String pNLSLanguage, String pNLSDateFormat,
                                     String pNLSDateLanguage, String pNLSNumericCharacters,
                                     String pNLSSort, String pNLSTerritory);
}
