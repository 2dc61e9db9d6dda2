/*
 * Holds the SSH_MSG_UNIMPLEMENTED body, the sequence number of the packet the peer could not
 * handle. decryptMessage reads it as a four-byte big-endian uint32, and constructByteArray writes
 * it back after the type byte.
 */
package oracle.xdo.delivery.ssh2.transport.messages;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * SSH_MSG_UNIMPLEMENTED: the peer did not understand the packet with the given sequence number.
 */
public class SshMsgUnimplemented extends SSHMessage
{
    private UnsignedInteger32 mSequenceNo;

    public SshMsgUnimplemented()
    {
        super(3);
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        try
        {
            // readUINT32 masks the signed int into a long, so the bytes FF FF FF FF become
            // 4294967295 rather than -1.
            mSequenceNo = pBar.readUINT32();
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
        baw.write(getMessageType());
        baw.writeUINT32(mSequenceNo);
        return baw;
    }
}
