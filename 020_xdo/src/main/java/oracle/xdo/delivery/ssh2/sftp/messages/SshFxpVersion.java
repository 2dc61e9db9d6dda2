package oracle.xdo.delivery.ssh2.sftp.messages;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.SSHMessageException;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * Server reply to SSH_FXP_INIT: the SFTP version it will speak. Extension pairs that may follow
 * are not read.
 */
public class SshFxpVersion extends SSHMessage
{
    private static final int SSH_FXP_VERSION = 2;
    private UnsignedInteger32 mVersion;

    /**
     * Decodes a received body; the reader stands just past the type byte.
     */
    public SshFxpVersion(ByteArrayReader pBar) throws SSHMessageException
    {
        super(SSH_FXP_VERSION);
        if (decryptMessage(pBar) == null)
            throw new SSHMessageException("Error in decrypting message");
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        try
        {
            mVersion = pBar.readUINT32();
        }
        catch (IOException ioe)
        {
            return null;
        }
        return this;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_VERSION);
        baw.writeUINT32(mVersion);
        return baw;
    }

    public long getSshVersion()
    {
        return mVersion.longValue();
    }
}
