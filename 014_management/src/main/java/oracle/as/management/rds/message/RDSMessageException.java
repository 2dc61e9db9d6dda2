package oracle.as.management.rds.message;

/**
 * Checked exception for RDSSerializable conversion and validation. The cause-taking constructors
 * keep the underlying failure.
 */
public class RDSMessageException extends Exception
{
    private static final long       serialVersionUID = 3777135274737042115L;

  /**
   * Default constructor
   */
    public RDSMessageException()
    {
    }

  /**
   * Constructor with message
   */
    public RDSMessageException(String message)
    {
        super(message);
    }
 
  /**
   * Constructor with message with an exception
   */
    public RDSMessageException(String message, Throwable cause)
    {
        super(message, cause);
    }
  
  /**
   * Constructor for a wrapped exception
   */
    public RDSMessageException(Throwable cause)
    {
        super(cause);
    }
}
