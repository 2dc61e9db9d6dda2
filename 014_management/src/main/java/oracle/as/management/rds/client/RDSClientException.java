/*
 * Exception type for RDS client failures, carrying an error code resolved against the RDS resource
 * bundle, optional message, action and cause tokens, and a separate integer rdsCode. The
 * constructors chain down to the (errorCode, Throwable) form, which passes the bundle location to
 * ASException. They then add tokens in a fixed order: message tokens, then action tokens, then
 * cause tokens.
 */
package oracle.as.management.rds.client;

import oracle.as.management.exception.ASException;
import oracle.as.management.rds.common.RdsConstants;

public class RDSClientException extends ASException
{
  private static final long serialVersionUID = 3777135274737042114L;
  /**
   * Starts at 1000 for every constructor; only the no-argument and int constructors or setRdsCode
   * change it.
   */
  int                       rdsCode          = 1000;

  public RDSClientException()
  {
    this("RDS default error message");
    // Runs after the field initializer in the chained constructor, so the result is 1001, not
    // 1000.
    rdsCode = 1001;
  }

  public  RDSClientException(int rdsCode)
  {
    this("Dummy");
    this.rdsCode = rdsCode;
  }
  
  public RDSClientException(String errorCode, Throwable t)
  {
    super(errorCode, t, RdsConstants.RDS_RESOURCE_BUNDLE_LOCATION);
  }

  public RDSClientException(String errorCode)
  {
    this(errorCode, (Throwable)null);
  }
  
  public RDSClientException(Throwable t)
  {
    // Without an explicit error code, the wrapped throwable is reported under MAS-6200.
    this("MAS-6200", t);
  }

  public RDSClientException(String errorCode, String token, Throwable t)
  {
    this(errorCode, t);
    addToken(token);
  }

  public RDSClientException(String errorCode, String[] tokens)
  {
    this(errorCode);
    addTokens(tokens);
  }

  public RDSClientException(String errorCode, String token)
  {
    this(errorCode);
    addTokens(new String[] {token});
  }

  public RDSClientException(String errorCode, String[] tokens, Throwable t)
  {
    this(errorCode, t);
    addTokens(tokens);
  }

  public RDSClientException(String errorCode, String[] tokens, String[] actionTokens)
  {
    this(errorCode);
    addTokens(tokens);
    addActionTokens(actionTokens);
  }

  public RDSClientException(String errorCode, String[] tokens, String[] actionTokens, String[] causeTokens)
  {
    this(errorCode);
    addTokens(tokens);
    addActionTokens(actionTokens);
    addCauseTokens(causeTokens);
  }

  public RDSClientException(String errorCode, String[] tokens, String[] actionTokens, Throwable t)
  {
    this(errorCode, t);
    addTokens(tokens);
    addActionTokens(actionTokens);
  }

  /**
   * A null array adds nothing; each element, null or not, is handed to addToken as it is.
   */
  protected void addTokens(String[] tokens)
  {
    if (tokens != null)
    {
      for (String token : tokens)
      {
        addToken(token);
      }
    }
  }

  protected void addActionTokens(String[] actionTokens)
  {
    if (actionTokens != null)
    {
      for (String token : actionTokens)
      {
        addActionToken(token);
      }
    }
  }

  protected void addCauseTokens(String[] causeTokens)
  {
    if (causeTokens != null)
    {
      for (String token : causeTokens)
      {
        addCauseToken(token);
      }
    }
  }

  public int getRdsCode()
  {
    return rdsCode;
  }
  
  public void setRdsCode(int rdsCode)
  {
    this.rdsCode = rdsCode;
  }
}
