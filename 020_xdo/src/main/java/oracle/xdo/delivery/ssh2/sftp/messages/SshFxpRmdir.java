/*
 * Builds an SSH_FXP_RMDIR request from a request ID and a directory path. constructByteArray
 * writes the type code, the request ID and the path as a string, and decryptMessage always returns
 * null.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * SFTP request to remove a directory. This class is only built for sending.
 */
public class SshFxpRmdir extends SSHMessage
{
    private static final int SSH_FXP_RMDIR = 15;
    private UnsignedInteger32 mRequestID;
    private String mPath;

    public SshFxpRmdir(UnsignedInteger32 pReqID, String pPath)
    {
        super(SSH_FXP_RMDIR);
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
        baw.write(SSH_FXP_RMDIR);
        baw.writeUINT32(mRequestID);
        // The path goes out as given, with no check or resolution on this side.
        baw.writeString(mPath);
        return baw;
    }
}
