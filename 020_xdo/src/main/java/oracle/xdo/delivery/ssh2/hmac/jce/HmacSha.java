package oracle.xdo.delivery.ssh2.hmac.jce;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import oracle.xdo.delivery.ssh2.hmac.SshHmac;

/**
 * HMAC-SHA1 for SSH packets through JCE. init must run before any other method, because mMac stays
 * null until then.
 */
public class HmacSha implements SshHmac
{

    // JCE Crypto Objects
    private Mac mMac;


    /**
     * Constructs the HmacSha object.
     */
    public HmacSha()
    {
    }

    /**
     * This method returns the MAC length produced by the HMAC object.
     *
     * @see oracle.xdo.delivery.ssh2.hmac.SshHmac#getMacLength()
     */
    public int getMacLength()
    {
        return mMac.getMacLength();
    }// end getMacLength

    /**
     * This method generates an HMAC for the specified input.
     *
     * @see oracle.xdo.delivery.ssh2.hmac.SshHmac#generate(long, byte[], int, int)
     */
    public byte[] generate(long pSequenceNo, byte[] pData, int pOffset, int pLen)
    {
        // The MAC covers the sequence number as 4 big-endian bytes, followed by the packet bytes.
        // Only the low 32 bits of pSequenceNo are used, so 0x100000002 is encoded as 00 00 00 02.
        byte[] sequenceBytes = new byte[4];
        sequenceBytes[0] = (byte) (pSequenceNo >> 24);
        sequenceBytes[1] = (byte) (pSequenceNo >> 16);
        sequenceBytes[2] = (byte) (pSequenceNo >> 8);
        sequenceBytes[3] = (byte) (pSequenceNo >> 0);
        
        mMac.update(sequenceBytes);
        mMac.update(pData, pOffset, pLen);

        // doFinal also resets the Mac, so every call starts fresh with the same key.
        return mMac.doFinal();
    }// end generate

    /**
     * This method is used to initialize the HmacSha object.
     *
     * @param pKeydata Key data which will be used to initialize the 
     * object.
     *
     * @exception java.lang.Exception
     *
     * @see oracle.xdo.delivery.ssh2.hmac.SshHmac#init(byte[])
     */
    public void init(byte[] pKeydata)
        throws Exception
    {
        try
        {            
            mMac = Mac.getInstance("HmacSha1");
            
            // Only the first 20 bytes of key material are used. Longer input is truncated, and
            // fewer than 20 bytes makes arraycopy throw.
            byte[] key = new byte[20];
            System.arraycopy(pKeydata, 0, key, 0, 20);
            SecretKeySpec keyspec = new SecretKeySpec(key, "HmacSha1");
            
            mMac.init(keyspec);
        }//end try
        catch (NoSuchAlgorithmException nsae)
        {
            throw new Exception("No provider exists for the HmacSha1 algorithm");
        }
        catch (InvalidKeyException ike)
        {
            throw new Exception("Invalid key");
        }
    }// end init

    /**
     * This method will verify that the HMAC for the specified data is
     * same or not.
     *
     * @param pSequenceNo Input sequence number
     * @param pData Packet data that contains the HMAC data at the end
     * of the packet.
     *
     * @return true if HMAC is verified. Otherwise false.
     *
     * @exception java.io.IOException
     */
    public boolean verify(long pSequenceNo, byte[] pData)
        throws IOException
    {
        // The last getMacLength bytes (20 for SHA-1) are the received MAC, and everything before
        // them is authenticated. A 52-byte array checks bytes 0..31 against bytes 32..51.
        int len = getMacLength();
        byte[] generated = generate(pSequenceNo, pData, 0, pData.length - len);
        
        // ISO-8859-1 maps each byte to exactly one char, so string equality here means
        // byte-for-byte equality.
        String compare1 = new String(generated, "ISO-8859-1");
        String compare2 = new String(pData, pData.length - len, len, "ISO-8859-1");
        
        boolean result = compare1.equals(compare2);
        
        return result;
    }// end verify
}
