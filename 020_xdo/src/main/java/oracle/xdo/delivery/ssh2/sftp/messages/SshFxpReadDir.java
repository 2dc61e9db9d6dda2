/*
 * Builds the request that lists the entries of a directory handle. The constructor keeps the
 * request id and handle, and constructByteArray writes type byte 12, then the id, then the handle.
 * Both parsing methods are empty, so the class only produces outgoing bytes.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

public class SshFxpReadDir extends SSHMessage
{
    private static final int SSH_FXP_READDIR = 12;
    private UnsignedInteger32 mRequestID;
    private String mFileHandle;

    public SshFxpReadDir(UnsignedInteger32 pReqID, String pHandle)
    {
        super(SSH_FXP_READDIR);
        mRequestID = pReqID;
        mFileHandle = pHandle;
    }
    
    public void constructMessage(ByteArrayReader pBar) throws Exception
    {
    }
    
    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
      return null;
    }
    /**
     * A new writer is created on each call, and no field changes after construction, so repeated
     * calls yield the same bytes.
     */
    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_READDIR);
        baw.writeUINT32(mRequestID);
        baw.writeString(mFileHandle);
        return baw;
    }

}
