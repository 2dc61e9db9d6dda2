/*
 * Builds an SSH_FXP_MKDIR request. constructByteArray writes the type code, the request ID, the
 * path as a string and then the attribute bytes, and decryptMessage always returns null.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.sftp.FileAttributes;
import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * SFTP request to create a directory with the given attributes. This class is only built for
 * sending.
 */
public class SshFxpMkdir extends SSHMessage
{
    private static final int SSH_FXP_MKDIR = 14;
    private UnsignedInteger32 mRequestID;
    private String mPath;
    private FileAttributes mAttributes;

    public SshFxpMkdir(UnsignedInteger32 pReqID, String pPath, FileAttributes pAttributes)
    {
        super(SSH_FXP_MKDIR);
        mRequestID = pReqID;
        mPath = pPath;
        mAttributes = pAttributes;
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        return null;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_MKDIR);
        baw.writeUINT32(mRequestID);
        baw.writeString(mPath);
        // An empty FileAttributes writes just a zero flags word, so no attributes are given. The
        // attributes object must not be null, since toByteArray is called on it.
        baw.write(mAttributes.toByteArray());
        return baw;
    }
}
