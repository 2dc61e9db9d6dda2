package oracle.xdo.delivery.ssh2;

import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;

/**
 * One SSH or SFTP message. constructByteArray gives its body starting with the type byte;
 * decryptMessage fills it from a reader that stands just past the type byte.
 */
public abstract class SSHMessage
{
    private final int mMessageType;

    protected SSHMessage(int pMessageType)
    {
        mMessageType = pMessageType;
    }

    public int getMessageType()
    {
        return mMessageType;
    }

    public abstract SSHMessage decryptMessage(ByteArrayReader pBar);

    public abstract ByteArrayWriter constructByteArray() throws Exception;
}
