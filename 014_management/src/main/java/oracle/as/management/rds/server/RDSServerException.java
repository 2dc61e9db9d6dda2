/*
 * Builds the RDS agent's exception from a message id, optional message tokens, an optional cause
 * and an optional numeric code with its own tokens. Every constructor ends in the (errorCode,
 * Throwable) one, which ties the message id to the RDS resource bundle; message tokens are added
 * one at a time through addToken. The code is set only by the int constructor and the
 * five-argument one, which also stores the code tokens.
 */
package oracle.as.management.rds.server;

import oracle.as.management.exception.ASException;
import oracle.as.management.rds.common.RdsConstants;

/**
 * Error of the RDS agent. Besides the message id and its tokens it carries the numeric code
 * sent back to the RPC caller: codes of 1000 or less are expected outcomes (901 asks the
 * client to retry), codes above 1000 are errors whose rdsTokens travel with the message id.
 */
public class RDSServerException extends ASException
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructors that take no code keep 1001, which lies in the error range above 1000.
   */
  private int rdsCode = 1001;

  /**
   * Stays null unless a constructor taking rdsTokens is used; the array is kept as passed, not
   * copied.
   */
  private String[] rdsTokens;

  public RDSServerException(String errorCode, Throwable t)
  {
    super(errorCode, t, RdsConstants.RDS_RESOURCE_BUNDLE_LOCATION);
  }

  public RDSServerException(String errorCode)
  {
    this(errorCode, (Throwable) null);
  }

  public RDSServerException(int rdsCode)
  {
    this("Dummy");
    this.rdsCode = rdsCode;
  }

  public RDSServerException(String errorCode, String token)
  {
    this(errorCode);
    addToken(token);
  }

  public RDSServerException(String errorCode, String token, Throwable t)
  {
    this(errorCode, t);
    addToken(token);
  }

  public RDSServerException(String errorCode, String[] tokens)
  {
    this(errorCode, tokens, (Throwable) null);
  }

  public RDSServerException(String errorCode, String[] tokens, Throwable t)
  {
    this(errorCode, t);
    // A null array adds no tokens.
    if (tokens != null)
      for (String token : tokens)
        addToken(token);
  }

  public RDSServerException(String errorCode, int rdsCode)
  {
    this(errorCode, (String[]) null, null, rdsCode, null);
  }

  public RDSServerException(String errorCode, Throwable t, int rdsCode)
  {
    this(errorCode, (String[]) null, t, rdsCode, null);
  }

  public RDSServerException(String errorCode, String[] tokens, int rdsCode)
  {
    this(errorCode, tokens, null, rdsCode, null);
  }

  public RDSServerException(String errorCode, String token, Throwable t, int rdsCode)
  {
    // A single token becomes a one-element array, so even a null token is handed to addToken.
    this(errorCode, new String[] {token}, t, rdsCode, null);
  }

  public RDSServerException(String errorCode, String token, int rdsCode, String[] rdsTokens)
  {
    this(errorCode, new String[] {token}, null, rdsCode, rdsTokens);
  }

  public RDSServerException(String errorCode, String token, Throwable t, int rdsCode,
      String[] rdsTokens)
  {
    this(errorCode, new String[] {token}, t, rdsCode, rdsTokens);
  }

  public RDSServerException(String errorCode, String[] tokens, int rdsCode, String[] rdsTokens)
  {
    this(errorCode, tokens, null, rdsCode, rdsTokens);
  }

  public RDSServerException(String errorCode, String[] tokens, Throwable t, int rdsCode,
      String[] rdsTokens)
  {
    // Goes through the constructor that adds the message tokens, then sets the code fields.
    this(errorCode, tokens, t);
    this.rdsCode = rdsCode;
    this.rdsTokens = rdsTokens;
  }

  public int getRdsCode()
  {
    return rdsCode;
  }

  public String[] getRdsTokens()
  {
    return rdsTokens;
  }
}
