/*
 * Carries one window adjust in either direction. The two-argument constructor fills it for
 * sending, and constructByteArray writes type 93 and then the two 32-bit fields in that order. The
 * no-argument constructor followed by decryptMessage fills it from a received payload.
 */
package oracle.xdo.delivery.ssh2.connection.messages;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * SSH_MSG_CHANNEL_WINDOW_ADJUST: lets the peer send that many more bytes on the channel.
 */
public class SshMsgChannelWindowAdjust extends SSHMessage
{
    private static final int SSH_MSG_CHANNEL_WINDOW_ADJUST = 93;
    private UnsignedInteger32 mRecipientChannel;
    private UnsignedInteger32 mBytesToAdd;

    public SshMsgChannelWindowAdjust()
    {
        super(SSH_MSG_CHANNEL_WINDOW_ADJUST);
    }

    public SshMsgChannelWindowAdjust(UnsignedInteger32 pChannel, UnsignedInteger32 pBytesToAdd)
    {
        super(SSH_MSG_CHANNEL_WINDOW_ADJUST);
        mRecipientChannel = pChannel;
        mBytesToAdd = pBytesToAdd;
    }

    /**
     * Reads the channel and then the byte count, the same order constructByteArray writes them. On
     * a short payload it returns null instead of throwing, and any field read before the failure
     * keeps its value.
     */
    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        try
        {
            mRecipientChannel = pBar.readUINT32();
            mBytesToAdd = pBar.readUINT32();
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
        baw.write(SSH_MSG_CHANNEL_WINDOW_ADJUST);
        baw.writeUINT32(mRecipientChannel);
        baw.writeUINT32(mBytesToAdd);
        return baw;
    }

    public UnsignedInteger32 getBytesToAdd()
    {
        return mBytesToAdd;
    }
}
