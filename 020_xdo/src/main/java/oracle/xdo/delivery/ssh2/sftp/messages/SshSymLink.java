package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * SFTP request to create a symbolic link at the link path pointing to the target path. This class
 * is only built for sending.
 */
public class SshSymLink extends SSHMessage
{
    private static final int SSH_FXP_SYMLINK = 20;
    private UnsignedInteger32 mRequestID;
    private String mPath;
    private String mTargetPath;

    public SshSymLink(UnsignedInteger32 pReqID, String pLinkPath, String pTargetPath)
    {
        super(SSH_FXP_SYMLINK);
        mRequestID = pReqID;
        mPath = pLinkPath;
        mTargetPath = pTargetPath;
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        return null;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_SYMLINK);
        baw.writeUINT32(mRequestID);
        baw.writeString(mPath);
        baw.writeString(mTargetPath);
        return baw;
    }
}
