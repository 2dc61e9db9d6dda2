/*
 * Serializes a request for the attributes of a path. The constructor stores the request id, path
 * and flags, and constructByteArray writes type byte 7 followed by those three fields in that
 * order. constructMessage and decryptMessage are empty, so this class only produces outgoing
 * bytes.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

public class SshFxpLstat extends SSHMessage
{
    private static final int SSH_MSG_FXP_LSTAT = 7;
    private UnsignedInteger32 mRequestID;
    private String mAbsolutePath;
    /**
     * Written as a uint32 after the path; the constructor stores whatever flag value the caller
     * passes.
     */
    private UnsignedInteger32 mFlags;

    public SshFxpLstat(UnsignedInteger32 pReqID, String pPath,
                       UnsignedInteger32 pStatFlags)
    {
        super(SSH_MSG_FXP_LSTAT);
        mRequestID = pReqID;
        mAbsolutePath = pPath;
        mFlags = pStatFlags;
    }
    public void constructMessage(ByteArrayReader pBar) throws Exception
    {
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        return null;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_MSG_FXP_LSTAT);
        baw.writeUINT32(mRequestID);
        baw.writeString(mAbsolutePath);
        baw.writeUINT32(mFlags);
        return baw;
    }
}
