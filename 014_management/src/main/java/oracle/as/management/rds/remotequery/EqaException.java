package oracle.as.management.rds.remotequery;

import oracle.as.management.rds.client.RDSClientException;

/**
 * Exception thrown by remote query operations.
 *
 */
class EqaException extends RDSClientException
{
  /**
   * A fixed value keeps serialized instances compatible when the class changes.
   */
  private static final long serialVersionUID = -414411626270368130L;

  /**
   * Creates using an error key with no root cause.
   * 
   * @param errorKey
   *          an error key
   */
  public EqaException(String errorKey)
  {
    super(errorKey);
  }

  /**
   * Creates with an error key and root cause.
   * 
   * @param errorKey
   *          an error key
   * @param cause
   *          the root cause
   */
  public EqaException(String errorKey, Throwable cause)
  {
    super(errorKey, cause);
  }

  /**
   * Creates with an error key and root cause, and a token for the text of the
   * root cause.
   * 
   * @param errorKey
   *          an error key
   * @param token
   *          the token
   * @param cause
   *          the root cause
   */
  public EqaException(String errorKey, String token, Throwable cause)
  {
    super(errorKey, token, cause);
  }

  /**
   * Creates with a root cause.
   * 
   * @param cause
   *          the root cause
   */
  public EqaException(Throwable cause)
  {
    super(cause);
  }

  /**
   * Wraps an exception to be of RDSClientException type. If the input Throwable is
   * a RDSClientException, its returned unchanged. Otherwise, including for a
   * null argument, a RDSClientException is returned, with the cause set to
   * the input Throwable.
   *
   * @param t the Throwable to be wrapped
   * @return the Throwable entity, or a wrapper thereof.
   */
  public static RDSClientException AsRDSClientException(Throwable t)
  {
    // Any RDSClientException, including an EqaException, is returned unchanged with its own key.
    // Anything else, or null, is wrapped under MAS-6312 with the argument as its cause.
    if ((t != null) && (t instanceof RDSClientException))
      return (RDSClientException) t;
    else
      return new RDSClientException("MAS-6312", t);
  }
}
