/*
 * Reads and writes the SSH_MSG_DEBUG packet body. decryptMessage fills the always-display flag,
 * the message and the language tag from a ByteArrayReader in wire order, and constructByteArray
 * writes the type byte and then the same three fields in that order.
 */
package oracle.xdo.delivery.ssh2.transport.messages;

import java.io.IOException;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;

/**
 * SSH_MSG_DEBUG: a message from the peer meant for a log.
 */
public class SshMsgDebug extends SSHMessage
{
    private boolean mAlwaysDisplay;
    private String mMessage;
    private String mLanguage;

    public SshMsgDebug()
    {
        super(4);
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        try
        {
            // Any nonzero byte counts as true, and constructByteArray writes it back only as 0 or
            // 1.
            mAlwaysDisplay = pBar.read() != 0;
            mMessage = pBar.readString();
            mLanguage = pBar.readString();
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
        baw.write(mAlwaysDisplay ? 1 : 0);
        baw.writeString(mMessage);
        baw.writeString(mLanguage);
        return baw;
    }
}
