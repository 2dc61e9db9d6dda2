/*
 * Builds a rename request. The constructor keeps the request id, old path, new path and flags, and
 * constructByteArray writes type byte 18 followed by those four fields in that order. Both parsing
 * methods are empty, so the class only produces outgoing bytes.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

public class SshFxpRename extends SSHMessage
{
    private static final int SSH_FXP_RENAME = 18;
    private UnsignedInteger32 mRequestID;
    private String mOldFilePath;
    private String mNewFilePath;
    private UnsignedInteger32 mRenameFlags;
  
    public SshFxpRename(UnsignedInteger32 pReqID, String pOldPath,
                        String pNewPath, UnsignedInteger32 pFlags)
    {
        super(SSH_FXP_RENAME);
        mRequestID = pReqID;
        mOldFilePath = pOldPath;
        mNewFilePath = pNewPath;
        mRenameFlags = pFlags;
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
        baw.write(SSH_FXP_RENAME);
        baw.writeUINT32(mRequestID);
        baw.writeString(mOldFilePath);
        // The old path must come before the new one; swapping these two writes would reverse the
        // source and the target of the rename.
        baw.writeString(mNewFilePath);
        baw.writeUINT32(mRenameFlags);
        return baw;
    }
}
