package oracle.xdo.delivery.ssh2;

/**
 * A message that cannot be read or written.
 */
public class SSHMessageException extends SshException
{
    public SSHMessageException(String pMessage)
    {
        super(pMessage);
    }

    public SSHMessageException(Throwable pCause)
    {
        super(pCause);
    }
}
