package oracle.apps.fnd.util;

/**
 * One name and value of a parameter list.
 */
public class NameValueType
{
  private String mName;
  private String mValue;

  public NameValueType(String pName, String pValue)
  {
    mName = pName;
    mValue = pValue;
  }

  public String getName()
  {
    return mName;
  }

  public String getValue()
  {
    return mValue;
  }

  public String toString()
  {
    return mName + "=" + mValue;
  }
}
