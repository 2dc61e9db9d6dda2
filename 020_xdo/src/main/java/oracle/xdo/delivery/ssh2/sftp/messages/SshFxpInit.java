package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * First SFTP message on a channel: the protocol version the client speaks. It carries no request
 * ID. This class is only built for sending.
 */
public class SshFxpInit extends SSHMessage
{
    private static final int SSH_FXP_INIT = 1;
    private long mVersion;

    public SshFxpInit(long pVersion)
    {
        super(SSH_FXP_INIT);
        mVersion = pVersion;
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        return null;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_INIT);
        baw.writeUINT32(new UnsignedInteger32(mVersion));
        return baw;
    }
}
