package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.sftp.FileAttributes;
import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * SFTP request to open a file with the given open flags (read 1, write 2, create 8, truncate
 * 0x10); the reply is a handle. This class is only built for sending.
 */
public class SshFxpOpen extends SSHMessage
{
    private static final int SSH_FXP_OPEN = 3;
    private UnsignedInteger32 mRequestID;
    private String mPath;
    private UnsignedInteger32 mFlags;
    private FileAttributes mAttributes;

    public SshFxpOpen(UnsignedInteger32 pReqID, String pPath, UnsignedInteger32 pFlags,
                      FileAttributes pAttributes)
    {
        super(SSH_FXP_OPEN);
        mRequestID = pReqID;
        mPath = pPath;
        mFlags = pFlags;
        mAttributes = pAttributes;
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        return null;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_OPEN);
        baw.writeUINT32(mRequestID);
        baw.writeString(mPath);
        baw.writeUINT32(mFlags);
        baw.write(mAttributes.toByteArray());
        return baw;
    }
}
