/*
 * Carries the SSH_MSG_IGNORE body, a single length-prefixed byte string: decryptMessage reads it
 * into mData, and constructByteArray writes the type byte and then that string.
 */
package oracle.xdo.delivery.ssh2.transport.messages;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;

/**
 * SSH_MSG_IGNORE: data the receiver drops.
 */
public class SshMsgIgnore extends SSHMessage
{
    private byte[] mData;

    public SshMsgIgnore()
    {
        super(2);
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        try
        {
            mData = pBar.readBinaryString();
        }
        catch (IOException ioe)
        {
            // A length prefix larger than the bytes left makes readBinaryString throw, so a
            // truncated packet gives null instead of a message.
            return null;
        }
        return this;
    }

    public ByteArrayWriter constructByteArray() throws Exception
    {
        ByteArrayWriter baw = new ByteArrayWriter();
        baw.write(getMessageType());
        baw.writeBinaryString(mData);
        return baw;
    }
}
