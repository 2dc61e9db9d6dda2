package oracle.xdo.delivery.ssh2.sftp.messages;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.SSHMessageException;
import oracle.xdo.delivery.ssh2.sftp.FileAttributes;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

/**
 * Server reply to a directory read, a real path or a link read: names with their long forms and
 * attributes.
 */
public class SshFxpName extends SSHMessage
{
    private static final int SSH_FXP_NAME = 104;
    private UnsignedInteger32 mRequestID;
    private Map mLongFilenames = new LinkedHashMap();
    private Map mAttributes = new LinkedHashMap();

    /**
     * Decodes a received body; the reader stands just past the type byte.
     */
    public SshFxpName(ByteArrayReader pBar) throws SSHMessageException
    {
        super(SSH_FXP_NAME);
        if (decryptMessage(pBar) == null)
            throw new SSHMessageException("Error in decrypting message");
    }

    public SSHMessage decryptMessage(ByteArrayReader pBar)
    {
        try
        {
            mRequestID = pBar.readUINT32();
            int count = pBar.readInt();
            for (int i = 0; i < count; i++)
            {
                String name = pBar.readString();
                mLongFilenames.put(name, pBar.readString());
                mAttributes.put(name, new FileAttributes(pBar));
            }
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
        baw.write(SSH_FXP_NAME);
        baw.writeUINT32(mRequestID);
        baw.writeInt(mLongFilenames.size());
        for (Iterator it = mLongFilenames.keySet().iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            baw.writeString(name);
            baw.writeString((String) mLongFilenames.get(name));
            baw.write(((FileAttributes) mAttributes.get(name)).toByteArray());
        }
        return baw;
    }

    /**
     * Maps each file name, in the order received, to its long "ls -l" form.
     */
    public Map getLongFilenameMap()
    {
        return mLongFilenames;
    }

    public String toString()
    {
        return mLongFilenames.toString();
    }
}
