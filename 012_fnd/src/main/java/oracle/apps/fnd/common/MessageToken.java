package oracle.apps.fnd.common;

/**
 * A named token of a message: its value, and whether the value is a message name to translate or
 * a SQL statement whose result is the value.
 */
public class MessageToken
{
  String mTokenName;
  String mTokenValue;
  boolean mTranslated;
  private String mSQL;

  public MessageToken(String pTokenName, String pTokenValue)
  {
    this(pTokenName, pTokenValue, false);
  }

  public MessageToken(String pTokenName, String pTokenValue, boolean pTranslated)
  {
    mTokenName = pTokenName;
    mTokenValue = pTokenValue;
    mTranslated = pTranslated;
  }

  public String getTokenName()
  {
    return mTokenName;
  }

  public String getTokenValue()
  {
    return mTokenValue;
  }

  public boolean isTranslated()
  {
    return mTranslated;
  }

  public void setSQL(String pSQL)
  {
    mSQL = pSQL;
  }

  public String getSQL()
  {
    return mSQL;
  }

  public boolean isSQLToken()
  {
    return mSQL != null;
  }

  public String toString()
  {
    return mTokenName + "=" + mTokenValue;
  }
}
