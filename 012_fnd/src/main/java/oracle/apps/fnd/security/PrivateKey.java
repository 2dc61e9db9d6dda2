/*
 * Holds a key's bytes masked with a random per-instance byte and unmasks them on each getBytes
 * call. In raw mode the bytes are instead stored and returned as given. Constructors take a string
 * or a byte array and fix the hash code once. Equality compares unmasked bytes with any CryptoKey.
 */
package oracle.apps.fnd.security;

import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.common.VersionInfo;

public class PrivateKey
    implements SessionKey
{

    public PrivateKey(String key)
    {
        this(key, "UTF8");
    }

    /**
     * The hash comes from the string itself and the bytes from its encoding. An unknown encoding
     * falls back to the platform default, and an empty string is rejected by setBytes.
     */
    public PrivateKey(String key, String encoding)
    {
        m_raw = false;
        if(key == null)
            throw new IllegalArgumentException("p_key must not be null");
        if(null == encoding)
            encoding = "UTF8";
        m_hash = key.hashCode();
        try
        {
            setBytes(key.getBytes(encoding));
        }
        catch(UnsupportedEncodingException e)
        {
            setBytes(key.getBytes());
        }
    }

    public PrivateKey(byte keyBytes[])
    {
        this(keyBytes, "US-ASCII");
    }

    /**
     * Raw mode keeps the caller's array itself and skips the empty check, so getBytes hands back
     * that same array.
     */
    public PrivateKey(byte keyBytes[], boolean raw)
    {
        m_raw = false;
        m_raw = raw;
        setHash(keyBytes);
        m_key = raw ? keyBytes : xorBytes(keyBytes);
    }

    public PrivateKey(byte keyBytes[], String encoding)
    {
        m_raw = false;
        setHash(keyBytes, encoding);
        setBytes(keyBytes);
    }

    private int setHash(byte keyBytes[])
    {
        return setHash(keyBytes, "US-ASCII");
    }

    /**
     * The hash is that of the bytes decoded as a string, so a key built from bytes hashes like one
     * built from the same text when decoding gives that text back.
     */
    private int setHash(byte keyBytes[], String encoding)
    {
        if(keyBytes == null)
            throw new IllegalArgumentException("p_key must not be null");
        if(null == encoding)
            encoding = "US-ASCII";
        String keyString = null;
        try
        {
            keyString = new String(keyBytes, encoding);
        }
        catch(UnsupportedEncodingException e)
        {
            keyString = new String(keyBytes);
        }
        return m_hash = keyString.hashCode();
    }

    private int setHash()
    {
        return setHash(m_key);
    }

    // the key is kept masked with a per-instance xor value
    private void setBytes(byte keyBytes[])
    {
        if(null == keyBytes || 0 == keyBytes.length)
        {
            throw new IllegalArgumentException("p_key must not be null or empty");
        } else
        {
            m_key = xorBytes(keyBytes);
            return;
        }
    }

    public byte[] getBytes()
    {
        if(m_raw)
            return m_key;
        else
            return xorBytes(m_key);
    }

    /**
     * Xor with the same byte twice restores the input, so this one method both masks and unmasks.
     * With xor 5, byte 3 becomes 6 and 6 becomes 3.
     */
    private byte[] xorBytes(byte bytes[])
    {
        byte result[] = new byte[bytes.length];
        for(int i = 0; i < bytes.length; i++)
            result[i] = (byte)(xor ^ bytes[i]);

        return result;
    }

    public int hashCode()
    {
        return m_hash;
    }

    /**
     * Lengths are compared first, so keys of different length are unequal without entering the
     * byte loop.
     */
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(!(obj instanceof CryptoKey))
            return false;
        byte otherBytes[] = ((CryptoKey)obj).getBytes();
        byte ownBytes[] = getBytes();
        if(otherBytes.length != ownBytes.length)
            return false;
        for(int i = 0; i < otherBytes.length; i++)
            if(otherBytes[i] != ownBytes[i])
                return false;

        return true;
    }

    public static final String RCS_ID = "$Header: PrivateKey.java 120.0 2005/05/07 11:00:50 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: PrivateKey.java 120.0 2005/05/07 11:00:50 appldev noship $", "oracle.apps.fnd.security");
    private transient byte m_key[];
    private boolean m_raw;
    private transient int m_hash;
    /**
     * Math.random() lies in [0,1), so the rounded value is 1 to 127 and never zero, and masking
     * always changes every byte.
     */
    private transient byte xor = (byte)(int)Math.round((Math.random() * 127D + 0.5D));

}
