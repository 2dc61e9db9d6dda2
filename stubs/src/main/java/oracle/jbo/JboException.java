/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

public class JboException extends RuntimeException
{
  private String productCode;
  private String errorCode;
  private Object[] errorParameters;

  public JboException(String message)
  {
    super(message);
  }

  public JboException(Throwable cause)
  {
    super(cause == null ? null : cause.getMessage(), cause);
  }

  public JboException(String message, String errorCode, Object[] params)
  {
    super(message);
    this.errorCode = errorCode;
    this.errorParameters = params;
  }

  public JboException(Class bundle, String errorCode, Object[] params)
  {
    this(errorCode, errorCode, params);
  }

  public String getProductCode()
  {
    return productCode;
  }

  protected void setProductCode(String productCode)
  {
    this.productCode = productCode;
  }

  public String getErrorCode()
  {
    return errorCode;
  }

  protected void setErrorCode(String errorCode)
  {
    this.errorCode = errorCode;
  }

  /** The message text without the error code. */
  public String getBaseMessage()
  {
    return super.getMessage();
  }

  public Object[] getErrorParameters()
  {
    return errorParameters;
  }

  public Object[] getDetails()
  {
    return getCause() == null ? new Object[0] : new Object[] { getCause() };
  }
}
