/*
 * Holds the request ID and attributes of an SSH_FXP_ATTRS reply. processChannelData builds it from
 * the SFTP packet once it has read the type byte, and getAttributes hands on the decoded
 * FileAttributes.
 */
package oracle.xdo.delivery.ssh2.sftp.messages;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.SSHMessageException;
import oracle.xdo.delivery.ssh2.sftp.FileAttributes;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * Server reply to a stat request: the attributes of the path.
 */
public class SshFxpAttributes extends SSHMessage
{
    private static final int SSH_FXP_ATTRS = 105;
    private UnsignedInteger32 mRequestID;
    private FileAttributes mAttributes;

    /**
     * Decodes a received body; the reader stands just past the type byte.
     */
    public SshFxpAttributes(ByteArrayReader pBar) throws SSHMessageException
    {
        super(SSH_FXP_ATTRS);
        // A null from decryptMessage means the body ran short, so it is turned into an exception
        // here rather than leaving a half-filled reply.
        if (decryptMessage(pBar) == null)
            throw new SSHMessageException("Error in decrypting message");
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        try
        {
            mRequestID = pBar.readUINT32();
            mAttributes = new FileAttributes(pBar);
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
        baw.write(SSH_FXP_ATTRS);
        baw.writeUINT32(mRequestID);
        // The attributes follow the request ID with no length of their own, so a reader must
        // decode the flags to find where they end.
        baw.write(mAttributes.toByteArray());
        return baw;
    }

    public FileAttributes getAttributes()
    {
        return mAttributes;
    }
}
