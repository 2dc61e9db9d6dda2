/*
 * Builds a request for the attributes of a path. The constructor stores the request id, path and
 * flags, and constructByteArray writes type byte 17 followed by those three fields. The layout
 * matches the lstat request and differs only in the type byte; the parsing methods are empty.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

public class SshFxpStat extends SSHMessage
{
    private static final int SSH_MSG_FXP_STAT = 17;
    private UnsignedInteger32 mRequestID;
    private String mAbsolutePath;
    private UnsignedInteger32 mFlags;

    public SshFxpStat(UnsignedInteger32 pReqID, String pPath,
                      UnsignedInteger32 pStatFlags)
    {
        super(SSH_MSG_FXP_STAT);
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
        
        // Each call starts a fresh writer, so the result holds only this one message.
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_MSG_FXP_STAT);
        baw.writeUINT32(mRequestID);
        baw.writeString(mAbsolutePath);
        baw.writeUINT32(mFlags);
        return baw;
    }
}
