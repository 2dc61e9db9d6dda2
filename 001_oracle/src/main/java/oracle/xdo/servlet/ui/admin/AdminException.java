package oracle.xdo.servlet.ui.admin;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.ui.NLSUtils;

public class AdminException extends Exception
{
  private String mKey;
  private String mDefaultMessage;
  private int mType;
  private String[] mTokens;

  public AdminException()
  {
    super();
  }

  public AdminException(String message)
  {
    super(message);
  }

  public AdminException(Throwable cause)
  {
    super(cause);
  }

  public AdminException(String message, Throwable cause)
  {
    super(message, cause);
  }

  /**
   * A message for an administration page: its resource key, the text used
   * where the key has no translation, its type (0 error, 1 information) and
   * the values of its {n} marks.
   */
  public AdminException(String key, String defaultMessage, int type)
  {
    this(key, defaultMessage, type, null);
  }

  public AdminException(String key, String defaultMessage, int type, String[] tokens)
  {
    super(defaultMessage);
    mKey = key;
    mDefaultMessage = defaultMessage;
    mType = type;
    mTokens = tokens;
  }

  public int getType()
  {
    return mType;
  }

  /** The message in the request's language. */
  public String getMessage(HttpServletRequest request)
  {
    if (mKey == null)
      return getMessage();
    return NLSUtils.getString(request, mKey, mDefaultMessage, mTokens);
  }
}
