package oracle.xdo.delivery.ssh2;

/**
 * A failure of the SSH transport or of one of its protocols.
 */
public class SshException extends Exception
{
    public SshException(String pMessage)
    {
        super(pMessage);
    }

    public SshException(Throwable pCause)
    {
        super(pCause);
    }
}
