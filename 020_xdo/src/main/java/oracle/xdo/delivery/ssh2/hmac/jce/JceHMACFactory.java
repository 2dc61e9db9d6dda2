package oracle.xdo.delivery.ssh2.hmac.jce;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.SimpleASNWriter;
import oracle.xdo.delivery.ssh2.hmac.HMACFactory;
import oracle.xdo.delivery.ssh2.hmac.SshHmac;
import oracle.xdo.delivery.ssh2.util.ByteArrayReader;
import oracle.xdo.common.log.Logger;

/**
 * JCE-backed factory. Only hmac-sha1 is registered for MACs. Host key signatures are checked for
 * ssh-dss and ssh-rsa keys only.
 */
public class JceHMACFactory implements HMACFactory
{
    private static String mDefaultAlgorithm;
    private static Map mMacs;
    private static final String mFactoryName = "SSH JCE HMAC Factory";

    /**
     * Registry shared by all instances. It maps the SSH method name to the class that newInstance
     * instantiates.
     */
    static
    {
        mMacs = new HashMap();
        mMacs.put("hmac-sha1", HmacSha.class);
        mDefaultAlgorithm = "hmac-sha1";
    }// end static

    /**
     * This method is used to return the name of the factory. This name
     * is used for logging purposes only.
     *
     * @return name of the HMAC factory as String.
     */
    @Override
    public String getFactoryName()
    {
        return mFactoryName;
    }// end getFactoryName

    /**
     * Initializes the SSHHMACFactory object.
     */
    @Override
    public void initialize()
    {
    }// end initialize

    /**
     * This method returns the default HMAC method as specified by
     * the HMAC factory.
     *
     * @return Default HMAC method.
     */
    @Override
    public final String getDefaultHmac()
    {
        return mDefaultAlgorithm;
    }// end getDefaultHmac

    /**
     * This method returns the list of all methods supported by this
     * HMACFactory
     *
     * @return List of method names.
     */
    @Override
    public List getSupportedMacs()
    {
        // Returns a copy, so callers changing the list do not alter the registry.
        return new ArrayList(mMacs.keySet());
    }// end getSupportedMacs

    /**
     * This method creates a new instance of a SshHmac object.
     *
     * @param pMethodName Name of the HMAC method requested
     *
     * @return SshHmac object
     *
     * @exception java.lang.Exception if the
     * required method is not supported by this factory.
     */
    @Override
    public SshHmac newInstance(String pMethodName)
        throws Exception
    {
        try
        {
            // An unknown name gives null from the map. The resulting NullPointerException becomes
            // the same "not supported" exception as any instantiation failure.
            return (SshHmac) ((Class) mMacs.get(pMethodName)).newInstance();
        }
        catch (Exception e)
        {
            throw new Exception(pMethodName + " is not supported!");
        }
    }// end newInstance

    /**
     * This method will verify the signature specified for the public key
     * and signature data specified.
     *
     * @param pKey Public key
     * @param pSig signature
     * @param pSigdata Signature data
     *
     * @return true if the signature is verfied. Otherwise false.
     *
     * @exception java.lang.Exception If the key is not found, the
     * signature is not found, or algorithm not found.
     */
    @Override
    public boolean verifyHostKey(byte[] pKey, byte[] pSig, byte[] pSigdata)
        throws Exception
    {
        // pSig holds an algorithm name string, then the raw signature as a length-prefixed string.
        // The name is read only to skip it; the key's own header picks the algorithm.
        ByteArrayReader bar = new ByteArrayReader(pSig);

        byte[] signature2 = null;

        try
        {
            /** Read the host key algorithm name */
            bar.readBinaryString();

            /** Read the signature */
            signature2 = bar.readBinaryString();
        }
        catch (IOException e)
        {
            throw e;
        }//end catch

        /** Now verifying the signature */
        DeliveryUtil.log(this, "Verifying host key signature", 
            Logger.STATEMENT, null);
        DeliveryUtil.log(this, "Signature length is " + String.valueOf(signature2.length), 
            Logger.STATEMENT, null
            );

        // The hex dump is built only for the debug log.
        String hex = "";

        for (int i = 0; i < signature2.length; i++)
        {
            hex = hex + (Integer.toHexString(((int) signature2[i]) & 0xff) + 
            " ");
        }

        DeliveryUtil.log(this, "JCE SSH: " + hex, 
            Logger.STATEMENT, null
            );

        // pKey holds the key type string, then that type's big-integer components in a fixed
        // order.
        bar = new ByteArrayReader(pKey);

        String headerString = bar.readString();
        Signature sig2 = null;
        PublicKey pubkey = null;
        byte[] encoded = null;
        DeliveryUtil.log(this, "Header is " + headerString, 
            Logger.STATEMENT, null
            );

        if (headerString.equals("ssh-dss"))
        {
            /**
             * Create a new ASN writer to create a new DSA signature in ANS
             */
            ByteArrayOutputStream r = new ByteArrayOutputStream();
            ByteArrayOutputStream s = new ByteArrayOutputStream();

            SimpleASNWriter asn = new SimpleASNWriter();
            // 0x2 is the DER INTEGER tag. SHA1withDSA expects DER SEQUENCE { INTEGER r, INTEGER s
            // }, while the SSH blob carries r and s as two fixed 20-byte halves, so the signature
            // is rebuilt.
            asn.writeByte(0x2);

            // DER integers are signed. When the top bit of r's first byte is set, a leading zero
            // keeps r positive, making it 21 bytes. signature2 must hold at least 40 bytes.
            if (((signature2[0] & 0x80) == 0x80) && signature2[0] != 0)
            {
                r.write(0);
                r.write(signature2, 0, 20);
            }//end if
            else
            {
                r.write(signature2, 0, 20);
            }//end else

            asn.writeData(r.toByteArray());
            asn.writeByte(0x2);

            // Same rule for s, which occupies bytes 20 to 39.
            if (((signature2[20] & 0x80) == 0x80) && signature2[20] != 0)
            {
                s.write(0);
                s.write(signature2, 20, 20);
            }//end if
            else
            {
                s.write(signature2, 20, 20);
            }//end else

            asn.writeData(s.toByteArray());
            
            SimpleASNWriter asnEncoded = new SimpleASNWriter();
            // 0x30 is the DER SEQUENCE tag wrapping both INTEGERs.
            asnEncoded.writeByte(0x30);
            asnEncoded.writeData(asn.toByteArray());
            encoded = asnEncoded.toByteArray();
            hex = "";

            for (int i = 0; i < encoded.length; i++)
            {
                hex = hex + (Integer.toHexString(encoded[i] & 0xff) + " ");
            }

            DeliveryUtil.log(this, "JCE Encoded: " + hex, 
                Logger.STATEMENT, null
                );

            sig2 = Signature.getInstance("SHA1withDSA");

            /**
             * Read the public key components
             */
            try
            {
                // The key blob order is p, q, g, y, while DSAPublicKeySpec takes y first.
                BigInteger p = bar.readBigInteger();
                BigInteger q = bar.readBigInteger();
                BigInteger g = bar.readBigInteger();
                BigInteger y = bar.readBigInteger();
                DSAPublicKeySpec dsaKey = new DSAPublicKeySpec(
                        y,
                        p,
                        q,
                        g
                    );
                KeyFactory kf = KeyFactory.getInstance("DSA");
                pubkey = (DSAPublicKey) kf.generatePublic(dsaKey);
            }
            catch (Exception e)
            {
                throw new Exception(e.getMessage());
            }//end catch
        }//end if
        else if (headerString.equals("ssh-rsa"))
        {
            // RSA signature bytes are passed to JCE unchanged; no re-encoding is needed.
            encoded = signature2;
            sig2 = Signature.getInstance("SHA1withRSA");

            /**
             * Read the public key components
             */
            try
            {
                // The key blob order is e then n, the reverse of RSAPublicKeySpec's (n, e).
                BigInteger e = bar.readBigInteger();
                BigInteger n = bar.readBigInteger();
                RSAPublicKeySpec rsaKey = new RSAPublicKeySpec(n, e);
                KeyFactory kf = KeyFactory.getInstance("RSA");
                pubkey = (RSAPublicKey) kf.generatePublic(rsaKey);
            }
            catch (Exception e)
            {
                throw new Exception(e.getMessage());
            }//end catch
        }//end else
        else
        {
            // Any other key type is rejected before verification.
            throw new Exception("Unsupported signature format: " + headerString);
        }//end else

        /**
         * Verify the signature now
         */
        DeliveryUtil.log(this, "Verifying......... via " + 
            mFactoryName,
            Logger.STATEMENT,
            null
            );

        sig2.initVerify(pubkey);
        // pSigdata must be exactly the bytes the server signed; the chosen Signature hashes them
        // with SHA-1.
        sig2.update(pSigdata);

        return sig2.verify(encoded);
    }// end verifyHostKey
}
