package oracle.xdo.delivery.ssh2.connection.messages;

import java.io.IOException;

import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.SSHMessageException;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;
import oracle.xdo.common.log.Logger;

/**
 * SSH channel data message. On the wire it is the message ID byte, then the recipient channel as a
 * uint32, then the data as a length-prefixed string.
 */
public class SshMsgChannelData extends SSHMessage
{

    /**
     * The same ID byte is written first by constructByteArray, ahead of the channel and data
     * fields.
     */
    private static final byte SSH_MSG_CHANNEL_DATA = 94;
    private UnsignedInteger32 mRecipientChannel;
    private String mChannelData;

    /**
     * Leaves the channel and data null. decryptMessage must fill them before constructByteArray or
     * getChannelData is used.
     */
    public SshMsgChannelData()
    {
        // 1 byte for message ID
        // 4 byte or recipient channel
        // 4 byte for string length
        super(SSH_MSG_CHANNEL_DATA);
    }//end constructor

    public SshMsgChannelData(UnsignedInteger32 channel, String data)
    {
        // 1 byte for message ID
        // 4 byte or recipient channel
        // 4 byte for string length
        super(SSH_MSG_CHANNEL_DATA 
        );

        mRecipientChannel = channel;
        mChannelData = data;
    }//end constructor
    
    /**
     * This constructor will be used to decrypt the message, which this
     * object represents.
     *
     * @param bar ByteArrayReader object from which the message will be read.
     *
     * @exception oracle.xdo.delivery.ssh2.SSHMessageException
     */
    public SshMsgChannelData(
        ByteArrayReader bar) throws SSHMessageException
    {
        // The reader must already be past the message ID byte, because reading starts directly at
        // the recipient channel.
        super(SSH_MSG_CHANNEL_DATA);

        try
        {
            mRecipientChannel = bar.readUINT32();
            mChannelData = bar.readString();
        }
        catch (IOException ioe)
        {
            throw new SSHMessageException("Error in decrypting message");
        }
    }
    
        /**
     * This method will be called by the MessageIdentifier object to decrypt
     * the ByteArrayReader object to fill the details in the object.
     *
     * @param pBar ByteArrayReader object from which bytes have to be read.
     *
     * @return SSHMessage object that represents the decrypted message.
     */
    public SSHMessage decryptMessage( ByteArrayReader pBar)
    {
        // Fields are overwritten in place. If the string read fails, the channel may already hold
        // the new value while the data keeps the old one, and null is returned instead of an
        // exception.
        try
        {
            mRecipientChannel = pBar.readUINT32();
            mChannelData = pBar.readString();
        }
        catch (IOException ioe)
        {
            DeliveryUtil.log(this, "Error in decrypting message", 
                Logger.EXCEPTION, null);
    
            return null;
        }

        return this;
    }
    
    public ByteArrayWriter constructByteArray()
            throws Exception
    {
    // Field order must mirror the reading constructor: ID byte, then channel, then string.
    ByteArrayWriter baw = new ByteArrayWriter();
    baw.write(SSH_MSG_CHANNEL_DATA);
    baw.writeUINT32(mRecipientChannel);
    baw.writeString(mChannelData);
    return baw;
    }
   // end constructByteArray
   
   public String getChannelData()
   {
      return mChannelData;
   }//end getChannelData

}
