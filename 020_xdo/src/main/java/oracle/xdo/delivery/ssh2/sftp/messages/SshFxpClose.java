/*
 * Builds the request that closes an open remote handle. The two-argument constructor stores the
 * request id and handle, and constructByteArray writes them after the type byte 4. The reader
 * constructor parses the same two fields back in the same order and turns any read IOException
 * into SSHMessageException. The other two SSHMessage methods do nothing here.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.SSHMessageException;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

public class SshFxpClose extends SSHMessage
{
    private static final int SSH_FXP_CLOSE = 4;
    private UnsignedInteger32 mRequestID;
    private String mFileHandle;

  public SshFxpClose()
  {
    super(SSH_FXP_CLOSE);
  }

  public SshFxpClose(UnsignedInteger32 pReqID, String pHandle)
  {
      super(SSH_FXP_CLOSE);
      mRequestID = pReqID;
      mFileHandle = pHandle;
  }
  
  /**
   * The request id is read before the handle, the same order constructByteArray writes them after
   * the type byte; reading them in another order would misparse both fields.
   */
  public SshFxpClose(ByteArrayReader pBar) throws SSHMessageException
  {
      super(SSH_FXP_CLOSE);
      try {
          mRequestID = pBar.readUINT32();
          mFileHandle = pBar.readString();
      } catch (IOException ex) {
          throw new SSHMessageException("Error in decrypting message");
      }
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
    baw.write(SSH_FXP_CLOSE);
    baw.writeUINT32(mRequestID);
    baw.writeString(mFileHandle);
    return baw;
  }
}
