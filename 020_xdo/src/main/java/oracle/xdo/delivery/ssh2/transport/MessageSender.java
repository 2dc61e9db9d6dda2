/*
 * Frames SSH binary packets and writes them to an output stream. Each payload gets a length field,
 * a padding-length byte and random padding; in sendEncryptedMessage it also gets a MAC and is
 * encrypted with whichever HMAC and cipher have been set. sendSubsystemMessage and sendChannelData
 * split data into channel-data messages, sized by the window space and remote packet size, which
 * must be set before sending. One mSequenceNo counter is shared by every send path and returned
 * from each. Each packet write is followed by a short pause.
 */
package oracle.xdo.delivery.ssh2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.SshException;
import oracle.xdo.delivery.ssh2.cipher.SshCipher;
import oracle.xdo.delivery.ssh2.hmac.SshHmac;
import oracle.xdo.delivery.ssh2.util.ByteArrayWriter;

/*=======================================================================+
 |  Package: oracle.xdo.delivery.ssh2.transport
 |  This is a helper class for constructing ssh message
 +=======================================================================*/

public class MessageSender
{
    
    /**
     * Shared by all instances and created lazily by getSecureRandom; supplies the random padding
     * bytes.
     */
    private static SecureRandom s_Rnd = null;
    
    /**
     * If the SHA1PRNG algorithm is unavailable, the exception is only logged and null is returned,
     * so the nextBytes call that follows would throw NullPointerException.
     */
    private static SecureRandom getSecureRandom(){
        if(s_Rnd == null)
            try {
                s_Rnd = SecureRandom.getInstance("SHA1PRNG");
              } catch (NoSuchAlgorithmException e) {
                Logger.log(e, Logger.EXCEPTION);
              }
        return s_Rnd;
    }

    /**
     * Packet counter for this sender. MAC generation in sendEncryptedMessage reads it, and every
     * send method returns it.
     */
    private int mSequenceNo = 0;
    private SshCipher mSshCipherIn;
    private SshHmac mHmacIn;

    /**
     * Sends a packet with no encryption and no MAC. The counter is incremented before anything is
     * written. The packet is written and flushed, then followed by a 100 ms pause.
     */
    public int sendMessage(ByteArrayWriter pMsg, InputStream pIn,
                           OutputStream pOut, int pID)throws SshException
    {
        mSequenceNo++;
        byte[] msgdata = pMsg.toByteArray();
	// Padding starts at 4 and grows until the length field, padding byte, payload and padding fill
	// whole 8-byte blocks. For example, a 10-byte payload gives (8 - (10+5+4)%8)%8 = 5, so padding
	// is 9, len is 20 and the packet is 24 bytes.
	int padding = 4;
	int cipherlen = 8;

        //calculate padding
	padding += (cipherlen - (msgdata.length + 5 + padding)%cipherlen) %cipherlen;

        //Write message length
        ByteArrayWriter message = new ByteArrayWriter();
        // The length field counts the padding byte, the payload and the padding, but not itself.
        int len = msgdata.length + 1 + padding;
        
        try{
            message.writeInt(len);
        }catch(IOException e){
            throw new SshException("Error in writing data " + e.getMessage());
        }
        // msgdata[0] is the first payload byte, so an empty payload throws
        // ArrayIndexOutOfBoundsException here.
        DeliveryUtil.log(this, "Sending Msg with ID = " + msgdata[0] +
                            " and Msg length is " + len + " and padding len is "
                            + padding, Logger.STATEMENT, null);
        //write padding length
        message.write(padding);

        //write out msgdata
        message.write(msgdata, 0, msgdata.length);

        //create random bytes as padding
        byte[] pad = new byte[padding];
        getSecureRandom().nextBytes(pad);

        //write out the padding
        try{
            message.write(pad);
        }catch(IOException e2){
            throw new SshException("Error in writing data " + e2.getMessage());
        }

        byte[] packet = message.toByteArray();
        
        // no MAC before keys are exchanged
        byte[] mac = null;

        //write out the packet
        ByteArrayWriter message2 = new ByteArrayWriter();
        try{
            message2.write(packet);
        } catch (IOException e3) {
            throw new SshException("Error in writing data " + e3.getMessage());            
        }

        //write out the MAC, is there is one
        if(mac != null)
        {
            try{
                message2.write(mac);
            }catch(IOException e4){
                throw new SshException("Error in writing data " + e4.getMessage());            
            }
        }
        // With the length field and the padding-length byte in front of it, index 5 is the same
        // first payload byte that was logged earlier.
        DeliveryUtil.log(this, "Msg ID is " + (new Integer(message2.toByteArray()[5])).intValue(),
                        Logger.STATEMENT, null);
        try{
            pOut.write(message2.toByteArray());
            pOut.flush();
            Thread.sleep(100);
        }catch(IOException e4){
            throw new SshException("Error in writing data " + e4.getMessage());
        }catch(InterruptedException e1){
            throw new SshException("Sleep Interrupted " + e1.getMessage());
        }
        return mSequenceNo;
    }

    /**
     * Frames pMsg as sendMessage does, but pads to the cipher's block size when a cipher is set.
     * It computes the MAC over the plaintext packet with the current counter, encrypts the packet,
     * appends the MAC after the ciphertext, and only then increments the counter.
     */
    public int sendEncryptedMessage(ByteArrayWriter pMsg, InputStream pIn,
                                    OutputStream pOut, boolean pRead)throws SshException
    {
        DeliveryUtil.log(this, "In sendEncryptedMessage", Logger.STATEMENT, null);
        byte[] msgdata = pMsg.toByteArray();
        int padding = 4;
        int cipherlen = 8;
        //get cipherlen from cipher object
        if( mSshCipherIn != null )
          cipherlen = mSshCipherIn.getBlockSize();
        
        //calculate padding
        padding += (cipherlen - (msgdata.length + 5 + padding)%cipherlen) %cipherlen;

        //Write message length
        ByteArrayWriter message = new ByteArrayWriter();
        int len = msgdata.length + 1 + padding;

        try{
        message.writeInt(len);
        }catch(IOException e){
          throw new SshException("Exception in writing packet length " + e.getMessage());
        }
        //write padding length
        message.write(padding);

        //write out msgdata
        message.write(msgdata, 0, msgdata.length);

        byte[] pad = new byte[padding];
        getSecureRandom().nextBytes(pad);

        //write out the padding
        try{
            message.write(pad);
        }catch(IOException e2){
            throw new SshException("Exception in writing padding " + e2.getMessage());
        }

        byte[] packet = message.toByteArray();


        // Stays null, and no MAC is appended, until setHmacIn has supplied an HMAC.
        byte[] mac = null;
        //generate MAC
        if( mHmacIn != null )
          mac = mHmacIn.generate(mSequenceNo , packet, 0, packet.length);

        //encrypt packet
        if( mSshCipherIn != null )
        {
        try{
          // The packet is replaced by its transformed bytes; the MAC computed above still covers
          // the unencrypted bytes.
          packet = mSshCipherIn.transform(packet);
        }catch(Exception e3){
          throw new SshException("Exception in encrypting packet using "
                                 + mSshCipherIn.getClass() + " " + e3.getMessage());
        }
        }


    //write out the encrypted packet
    ByteArrayWriter message2 = new ByteArrayWriter();
    try{
      message2.write(packet);
    }catch(IOException e3){
      throw new SshException("Exception in writing packet data " + e3.getMessage());
    }

    //write out the MAC, is there is one
    if(mac != null)
    {
      try{
       message2.write(mac);
      }catch(IOException e4){
        throw new SshException("Exception in writing MAC bytes " + e4.getMessage());
      }
    }
      try{
        pOut.write(message2.toByteArray());
        pOut.flush();
      }catch(IOException e4){
        throw new SshException("Exception in writing message to outputstream "
                               + e4.getMessage());
      }
    // Incremented only after a successful write, so a send that throws leaves the counter
    // unchanged for the next packet.
    mSequenceNo ++;
      try{
        // An interrupt during the pause is printed and the interrupt flag is restored, whereas
        // sendMessage fails on one.
        Thread.sleep(100);
      }catch(InterruptedException e1){
          e1.printStackTrace();
          Thread.currentThread().interrupt();
      }
        return mSequenceNo;
    }

    public SshHmac getHmacIn()
    {
        return mHmacIn;
    }

    /**
     * An HMAC or cipher set here affects only later sendEncryptedMessage calls; sendMessage never
     * uses either.
     */
    public void setHmacIn(SshHmac pHmacIn)
    {
        mHmacIn = pHmacIn;
    }

    public SshCipher getSshCipherIn()
    {
        return mSshCipherIn;
    }

    public void setSshCipherIn(SshCipher pSshCipherIn)
    {
        mSshCipherIn = pSshCipherIn;
    }

    /**
     * Sends the encoded length of pMsgdata first and the data second, each through
     * sendChannelData. Both pieces are therefore split by the same window and packet-size rules.
     */
    public int sendSubsystemMessage(int pChannelID, byte[] pMsgdata, InputStream pIn,
                                    OutputStream pOut, boolean pRead)throws Exception
    {
        //First send the subsystem data length
        mSequenceNo = sendChannelData(pChannelID, ByteArrayWriter.encodeInt(pMsgdata.length),
                                      pIn, pOut, pRead);
        
        //Then send the actual subsytem data
        mSequenceNo = sendChannelData(pChannelID, pMsgdata, pIn, pOut, pRead);
        return mSequenceNo;
    }

    /**
     * Running totals that appear only in the log line of sendChannelData.
     */
    private int mChannelDataCount = 0;
    private int mDataSent = 0;


    // The window-space
    private long mWindowSpace;
    // Remote max packet size
    private int mRemotePacketSize;


    /**
     * Replaces the remaining window rather than adding to it; sendChannelData subtracts from this
     * value as it sends.
     */
    public void setWindowSpace(long val)
    {
      DeliveryUtil.log(this, "Window space adjusted: value=" + val, Logger.STATEMENT,
                        null);
      mWindowSpace = val;
    }
  
    public long getWindowSpace()
    {
      return mWindowSpace;
    }
  
    public void setRemotePacketSize(int val)
    {
      mRemotePacketSize = val;
    }
  
    public int getRemotePacketSize()
    {
      return mRemotePacketSize;
    }
  
    /**
     * Splits pData into channel-data messages (type byte 94, channel id, data block) and sends
     * each one encrypted. A block is capped by the remote packet size, or by the remaining window
     * when that is smaller and above 9, minus 9 bytes of overhead. For example, window 100 and
     * packet size 32768 give max 91, so 200 bytes send 91 first and the window drops to 0. Empty
     * pData sends nothing.
     */
    protected int sendChannelData(int pChannelID, byte[] pData, InputStream pIn,
                                  OutputStream pOut, boolean pRead) throws Exception
    {
      int sent = 0;
  
      //Send the data block by block.
      while(sent < pData.length) 
      {
        int remaining = pData.length - sent;
  
        /* If there is no window space left, wait for window adjusts
         */
        if(mWindowSpace <= 0)
        {
            // The window value is not refreshed here, so sending continues afterwards with the
            // remote packet size as the cap.
            waitForWindowAdjustMessage(pIn);
        }
  
        /* Then top off to remote packet size
         */
        long max = (mWindowSpace < mRemotePacketSize && mWindowSpace > 9) ?
            mWindowSpace : mRemotePacketSize;
  
        max -= 9;
  
        int block = (max < remaining) ? (int)max : remaining;
  
        DeliveryUtil.log(this, "Block size=" + block + ", remaining window space=" +
                         mWindowSpace + ", channel data call count=" + mChannelDataCount +
                         ", total data sent=" + mDataSent, Logger.STATEMENT, null);
  
        // The window is charged the block plus the 9 overhead bytes, the same amount subtracted
        // when max was computed.
        mWindowSpace -= (block + 9);
        byte[] buffer = new byte[block];
        System.arraycopy(pData, sent, buffer, 0, block);
        ByteArrayWriter channelDataMsg = new ByteArrayWriter();
        // SSH_MSG_CHANNEL_DATA
        channelDataMsg.write(94);
        channelDataMsg.writeInt(pChannelID);
        channelDataMsg.writeBinaryString(buffer);
        mSequenceNo = sendEncryptedMessage(channelDataMsg, pIn, pOut, pRead);
        sent += block;
        mDataSent += block;
        mChannelDataCount ++;
      }
      return mSequenceNo;
    }
  
    // only pauses briefly; no adjust message is read here
    private void waitForWindowAdjustMessage(InputStream pIn) throws Exception
    {
      DeliveryUtil.log(this, "Waiting for window adjust message", Logger.STATEMENT, null);
      Thread.sleep(50);
    }

}
