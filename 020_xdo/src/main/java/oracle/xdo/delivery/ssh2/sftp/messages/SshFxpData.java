/*
 * Holds the request ID and data of an SSH_FXP_DATA reply, which processChannelData decodes after
 * the type byte. getData returns the array held here, not a copy.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.SSHMessageException;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * Server reply to a read request: the bytes read.
 */
public class SshFxpData extends SSHMessage
{
    private static final int SSH_FXP_DATA = 103;
    private UnsignedInteger32 mRequestID;
    private byte[] mData;

    /**
     * Decodes a received body; the reader stands just past the type byte.
     */
    public SshFxpData(ByteArrayReader pBar) throws SSHMessageException
    {
        super(SSH_FXP_DATA);
        // A failed decode surfaces as an SSHMessageException instead of a null.
        if (decryptMessage(pBar) == null)
            throw new SSHMessageException("Error in decrypting message");
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        try
        {
            mRequestID = pBar.readUINT32();
            // The data is read as a length-prefixed string, so its length comes from the packet
            // and may be less than the length asked for in the read request.
            mData = pBar.readBinaryString();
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
        baw.write(SSH_FXP_DATA);
        baw.writeUINT32(mRequestID);
        baw.writeBinaryString(mData);
        return baw;
    }

    public byte[] getData()
    {
        return mData;
    }
}
