package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger64;

/**
 * SFTP request to read up to the given length from the offset of an open file; the reply is data
 * or a status. This class is only built for sending.
 */
public class SshFxpReadFile extends SSHMessage
{
    private static final int SSH_FXP_READ = 5;
    private UnsignedInteger32 mRequestID;
    private byte[] mHandle;
    private UnsignedInteger64 mOffset;
    private UnsignedInteger32 mLength;

    public SshFxpReadFile(UnsignedInteger32 pReqID, byte[] pHandle, UnsignedInteger64 pOffset,
                          UnsignedInteger32 pLength)
    {
        super(SSH_FXP_READ);
        mRequestID = pReqID;
        mHandle = pHandle;
        mOffset = pOffset;
        mLength = pLength;
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        return null;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_READ);
        baw.writeUINT32(mRequestID);
        baw.writeBinaryString(mHandle);
        baw.writeUINT64(mOffset);
        baw.writeUINT32(mLength);
        return baw;
    }
}
