/*
 * Builds an SSH_FXP_WRITE request. constructByteArray writes the type code, the request ID, the
 * handle as a length-prefixed string, the 64-bit offset and then the data as a length-prefixed
 * string, and decryptMessage always returns null.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger64;

/**
 * SFTP request to write data at the offset of an open file; the reply is a status. This class is
 * only built for sending.
 */
public class SshFxpWriteFile extends SSHMessage
{
    private static final int SSH_FXP_WRITE = 6;
    private UnsignedInteger32 mRequestID;
    private byte[] mHandle;
    private UnsignedInteger64 mOffset;
    private byte[] mData;

    public SshFxpWriteFile(UnsignedInteger32 pReqID, byte[] pHandle, UnsignedInteger64 pOffset,
                           byte[] pData)
    {
        super(SSH_FXP_WRITE);
        mRequestID = pReqID;
        mHandle = pHandle;
        mOffset = pOffset;
        mData = pData;
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        return null;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_WRITE);
        baw.writeUINT32(mRequestID);
        baw.writeBinaryString(mHandle);
        // The offset is absolute in the file, so a caller writing in chunks adds each chunk's
        // length to it. For example, a second 32768-byte chunk goes at offset 32768.
        baw.writeUINT64(mOffset);
        baw.writeBinaryString(mData);
        return baw;
    }
}
