package oracle.as.management.rds.remotequery;

/**
 * Thrown when a proxy URL cannot be accessed
 */
class EqaMalformedUrlException extends EqaException
{
  private static final long serialVersionUID = 364742778574402962L;

  public EqaMalformedUrlException(String connectUrl, Throwable t)
  {
    // The connect URL is passed as the token, so the MAS-6312 text names the URL that failed.
    super("MAS-6312", connectUrl, t);
  }
}
