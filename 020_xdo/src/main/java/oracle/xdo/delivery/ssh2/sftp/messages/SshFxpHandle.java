/*
 * Holds the request ID and handle of an SSH_FXP_HANDLE reply, which processChannelData builds
 * after reading the type byte. The handle from getHandle is the kind of byte array that the read,
 * write and fsetstat requests take.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.SSHMessageException;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * Server reply to an open request: the handle that names the open file or directory.
 */
public class SshFxpHandle extends SSHMessage
{
    private static final int SSH_FXP_HANDLE = 102;
    private UnsignedInteger32 mRequestID;
    private byte[] mHandle;

    /**
     * Decodes a received body; the reader stands just past the type byte.
     */
    public SshFxpHandle(ByteArrayReader pBar) throws SSHMessageException
    {
        super(SSH_FXP_HANDLE);
        // A short body becomes an SSHMessageException here.
        if (decryptMessage(pBar) == null)
            throw new SSHMessageException("Error in decrypting message");
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        try
        {
            mRequestID = pBar.readUINT32();
            // The handle is opaque bytes of a length the server chooses, so it is kept as a byte
            // array and never as text.
            mHandle = pBar.readBinaryString();
        }
        catch (IOException ioe)
        {
            return null;
        }
        return this;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(SSH_FXP_HANDLE);
        baw.writeUINT32(mRequestID);
        baw.writeBinaryString(mHandle);
        return baw;
    }

    public byte[] getHandle()
    {
        return mHandle;
    }
}
