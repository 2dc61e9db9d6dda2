/*
 * Builds an SSH_FXP_FSETSTAT request from a request ID, an open file handle and the attributes to
 * apply. constructByteArray writes the type code, the request ID, the handle as a length-prefixed
 * string and then the attribute bytes, whose own flags word tells the server which attributes are
 * given.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.sftp.FileAttributes;
import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * SFTP request to change the attributes of an open handle. This class is only built for sending.
 */
public class SshFxpFSetStat extends SSHMessage
{
    private static final int SSH_FXP_FSETSTAT = 10;
    private UnsignedInteger32 mRequestID;
    private byte[] mHandle;
    private FileAttributes mAttributes;

    public SshFxpFSetStat(UnsignedInteger32 pReqID, byte[] pHandle, FileAttributes pAttributes)
    {
        super(SSH_FXP_FSETSTAT);
        mRequestID = pReqID;
        mHandle = pHandle;
        mAttributes = pAttributes;
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        return null;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_FSETSTAT);
        baw.writeUINT32(mRequestID);
        baw.writeBinaryString(mHandle);
        // Only the non-null fields of the attributes are written, so setting just the permissions
        // sends just the permissions.
        baw.write(mAttributes.toByteArray());
        return baw;
    }
}
