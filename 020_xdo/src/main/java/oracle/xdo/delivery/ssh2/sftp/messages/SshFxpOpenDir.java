package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * SFTP request to open a directory for reading; the reply is a handle. This class is only built
 * for sending.
 */
public class SshFxpOpenDir extends SSHMessage
{
    private static final int SSH_FXP_OPENDIR = 11;
    private UnsignedInteger32 mRequestID;
    private String mPath;

    public SshFxpOpenDir(UnsignedInteger32 pReqID, String pPath)
    {
        super(SSH_FXP_OPENDIR);
        mRequestID = pReqID;
        mPath = pPath;
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        return null;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_OPENDIR);
        baw.writeUINT32(mRequestID);
        baw.writeString(mPath);
        return baw;
    }
}
