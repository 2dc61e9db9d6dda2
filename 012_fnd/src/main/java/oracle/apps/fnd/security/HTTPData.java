/*
 * Wraps a byte buffer and transforms it in place through chained calls, each of which returns the
 * same object. The transforms are Rijndael encryption with an embedded CRC32 check value, Base64
 * and URL encoding, and a character substitution that makes Base64 text fit in URLs. The static
 * string helpers fix the order of these steps. Encrypt takes UTF-8 bytes through CRC prefixing and
 * encryption, then Base64, then substitution. Decrypt reverses that with URL decoding, reverse
 * substitution, Base64 decoding, then decryption with CRC verification. Encoders and decoders are
 * looked up by upper-cased name, first in per-instance tables and then in the shared static ones.
 */
package oracle.apps.fnd.security;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.zip.CRC32;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Decoder;
import oracle.apps.fnd.util.Encoder;

public final class HTTPData

{

    //---------------------------------------------------------------------------
    //  Begin SCCS Header

    public static final String RCS_ID = "$Header: HTTPData.java 120.0 2005/05/07 11:00:44 builder noship $";
    private static final String _self = HTTPData.class.getName();
    /**
     * The second argument is the package name, which is the class name cut at its last dot.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,_self.substring(0,_self.lastIndexOf(".")));

    //  End SCCS Header
    //---------------------------------------------------------------------------

    //---------------------------------------------------------------------------
    //  Begin Static Constants
    //---------------------------------------------------------------------------

    private static final String DEFAULT_CHARACTER_SET = "UTF-8";

    private static CRC32 crc = new CRC32();

    //---------------------------------------------------------------------------
    //  End Static Constants
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin HTTPData Properties
    //---------------------------------------------------------------------------

    private String mCharSet = DEFAULT_CHARACTER_SET;

    //---------------------------------------------------------------------------
    //  End HTTPData Properties
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Static Encoders & Decoders
    //---------------------------------------------------------------------------

    private static Hashtable sDecoders = new Hashtable(3);
    /**
     * These are shared name-to-codec tables keyed by upper-case names. The static block below
     * fills them once, and lookups consult them only after any per-instance entry.
     */
    private static Hashtable sEncoders = new Hashtable(3);

    //---------------------------------------------------------------------------
    //  End Static Encoders & Decoders
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Customized Encoders & Decoders
    //---------------------------------------------------------------------------

    private Hashtable mDecoders = null;
    /**
     * Per-instance overrides stay null until setEncoder or setDecoder first adds an entry. Lookups
     * check them before the shared tables, so an override affects only this object.
     */
    private Hashtable mEncoders = null;

    //---------------------------------------------------------------------------
    //  End Customized Encoders & Decoders
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Static Decoders & Encoders
    //---------------------------------------------------------------------------

    public static final Decoder DECODE_BASE64 = new Base64Decoder();
    public static final Encoder ENCODE_BASE64 = new Base64Encoder();
    public static final Decoder DECODE_URL    = new URLDecoder();
    public static final Encoder ENCODE_URL    = new URLEncoder();
    public static final String BASE64         = "BASE64";
    public static final String URL            = "URL";
    /**
     * This block must stay below the codec constants, because static initializers run in text
     * order. Placed above them it would put null values, which Hashtable rejects with a
     * NullPointerException.
     */
    static
    {
        sDecoders.put(BASE64, DECODE_BASE64);
        sEncoders.put(BASE64, ENCODE_BASE64);
        sDecoders.put(URL,    DECODE_URL);
        sEncoders.put(URL,    ENCODE_URL);
    }

    //---------------------------------------------------------------------------
    //  End Static Decoders & Encoders
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Processed Data
    //---------------------------------------------------------------------------

    private byte[] mProcessedData;

    //---------------------------------------------------------------------------
    //  End Processed Data
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Initialization
    //---------------------------------------------------------------------------

    public HTTPData(String p_data)
        throws Exception
    {
        this(p_data,DEFAULT_CHARACTER_SET);
    }

    public HTTPData(String p_data, String p_charSet)
        throws Exception
    {
        // The text is turned into bytes as UTF-8 before being stored.
        this(p_data.getBytes(DEFAULT_CHARACTER_SET));
    }

    public HTTPData(byte[] p_data)
        throws Exception
    {
        this(p_data,DEFAULT_CHARACTER_SET);
    }

    public HTTPData(byte[] p_data, String p_charSet)
        throws Exception
    {
        this.setData(p_data);
    }

    public HTTPData reset()
        throws Exception
    {

        return this;

    }

    public HTTPData initialize(String p_data)
        throws Exception
    {
        return this.initialize(p_data,DEFAULT_CHARACTER_SET);
    }

    public HTTPData initialize(String p_data,String p_charSet)
        throws Exception
    {
        // This replaces the whole buffer and discards any earlier transforms, while the codec
        // override tables are left as they are.
        return this.setData(p_data.getBytes(DEFAULT_CHARACTER_SET));
    }

    private HTTPData setData(byte[] p_data)
        throws Exception
    {
        // A null array is rejected here, so mProcessedData is never null after construction.
        if (null == p_data)
        {
            throw(new IllegalArgumentException("p_data can not be null"));
        }

        // Stores a private copy, so the caller may change its array afterward without affecting
        // the buffer.
        this.mProcessedData = new byte[p_data.length];
        System.arraycopy(p_data,0,this.mProcessedData,0,p_data.length);

        return this;
    }

    private HTTPData setCharSet(String p_charSet)
    {

        return this;

    }

    //---------------------------------------------------------------------------
    //  End Initialization
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Character Set Functions
    //---------------------------------------------------------------------------

    public HTTPData setCharacterSet(String p_charSet)
    {

        return this;

    }

    public String getCharacterSet()
    {

        // mCharSet starts as UTF-8. translate and toString both use this value to convert between
        // bytes and text, so the conversion is the same in both directions.
        return this.mCharSet;

    }

    //---------------------------------------------------------------------------
    //  End Character Set Functions
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Encryption and Decryption Functions
    //---------------------------------------------------------------------------

    public HTTPData encrypt(String p_key)
        throws Exception
    {

        // A null key leaves the buffer unencrypted and returns this, so a chain with encrypt(null)
        // carries the plain data on.
        if (null == p_key)
        {
            return this;
        }

        return this.encrypt(Rijndael.getInstance(p_key));

    }

    public HTTPData encrypt(SessionKey p_key)
        throws Exception
    {

        if (null == p_key)
        {
            return this;
        }

        return this.encrypt(Rijndael.getInstance(p_key));

    }

    private HTTPData encrypt(Rijndael p_rj)
        throws Exception
    {

        this.mProcessedData = HTTPData.encrypt(p_rj,this.mProcessedData);

        return this;

    }

    /**
     * Builds a block of a 4-byte big-endian CRC32 of the data followed by the data itself, then
     * encrypts that block. It returns null if the cipher or the data is null. For example, 10 data
     * bytes become a 14-byte block before encryption.
     */
    private static byte[] encrypt(Rijndael p_rj, byte[] p_data)
        throws Exception
    {

        if ((null != p_rj) && (null != p_data))
        {

            // 1) Compute the CRC

            CRC32 crc = new CRC32();
            crc.update(p_data);
            long l_crc = crc.getValue();

            // 2) PREPEND the low 32 Bits to inbound data.
            byte[] l_newData = new byte[p_data.length + 4];

            // The data goes at offset 4, leaving the first four slots for the check value.
            System.arraycopy(p_data,0,l_newData,4,p_data.length);

            for (int i = 0; i < 4; i++)
            {

                // Writes the CRC big-endian: i=0 takes bits 24-31 and i=3 takes bits 0-7. A CRC of
                // 0x1A2B3C4D becomes bytes 1A 2B 3C 4D, the same order checkCRC rebuilds it in.
                l_newData[i] = (byte)((l_crc >> ((3 - i) * 8)) & 0xFF);

            }

            // 3) Encrypt the new data and return the result.

            return p_rj.encryptB(l_newData);

        }
        else
        {

            return null;

        }

    }

    public HTTPData decrypt(String p_key)
        throws Exception
    {

        // A null key returns the buffer unchanged rather than failing.
        if (null == p_key)
        {
            return this;
        }

        return this.decrypt(Rijndael.getInstance(p_key));

    }

    public HTTPData decrypt(SessionKey p_key)
        throws Exception
    {

        if (null == p_key)
        {
            return this;
        }

        return this.decrypt(Rijndael.getInstance(p_key));

    }

    private HTTPData decrypt(Rijndael p_rj)
        throws Exception
    {

        this.mProcessedData = HTTPData.decrypt(p_rj,this.mProcessedData);

        return this;

    }

    /**
     * Unlike the instance methods, the static byte forms return null for a null key.
     */
    public static byte[] decrypt(SessionKey p_key, byte[] p_data)
        throws Exception
    {

        if (null == p_key)
        {
            return null;
        }

        return decrypt(Rijndael.getInstance(p_key),p_data);

    }

    private static byte[] decrypt(Rijndael p_rj, byte[] p_data)
        throws Exception
    {

        if ((null != p_rj) && (null != p_data))
        {

            // Empty input is returned as-is without going through the cipher, so an empty value
            // decrypts to empty.
            if (0 == p_data.length)
            {
                return p_data;
            }

            byte[] l_decrypted = p_rj.decrypt(p_data);

            // 1) Detect variable length CRC

            byte[] l_crefined = null;

            // First tries the fixed layout, with four CRC bytes at the front. If that check fails,
            // it retries the variable layout, where the first byte gives the CRC length. A failure
            // in the retry propagates to the caller.
            try
            {
                l_crefined = HTTPData.checkCRC(l_decrypted);
            }
            catch (DataVerificationException e)
            {
                l_crefined = HTTPData.checkCRC(l_decrypted,true);
            }

            return l_crefined;

        }
        else
        {

            return null;

        }
    }

    private static byte[] checkCRC(byte[] p_decrypted)
    {

        return HTTPData.checkCRC(p_decrypted,false);

    }

    /**
     * Strips and verifies the CRC header. p_vlen selects the variable layout (length byte, then
     * 1-4 CRC bytes, then the payload with trailing zero padding) instead of the fixed 4-byte
     * prefix. It returns the payload or throws DataVerificationException.
     */
    private static byte[] checkCRC(byte[] p_decrypted,boolean p_vlen)
    {
        if (0 == p_decrypted.length)
        {
            return p_decrypted;
        }

        // In fixed mode four header bytes are stripped and the whole remaining length is payload.
        int l_strip = 4;

        // l_btmp is always unused except in variable length mode.
        byte l_btmp = 0;
        int l_flen = 0;
        int l_llen = p_decrypted.length;

        if (p_vlen)
        {
            l_flen = 1;
            l_btmp = p_decrypted[0];

            // Bytes are signed, so values above 127 read as negative and also fail this range
            // check.
            if ((l_btmp < 1) || (l_btmp > 4))
            {
                throw(new DataVerificationException("Invalid CRC length. " + l_btmp));
            }
            else
            {
                // For example, a length byte of 3 gives l_strip 4: one length byte plus three CRC
                // bytes.
                l_strip = l_btmp + l_flen;
            }

            // Walks back from the end past zero bytes, stopping at l_strip, so trailing padding is
            // trimmed but the header never is.
            for (l_llen = p_decrypted.length - 1;
                 (l_llen >= l_strip) && (p_decrypted[l_llen] == 0);
                 l_llen--);
            {

            }

            // Turns the last-kept index into an exclusive end. For [3,c1,c2,c3,d1,d2,0,0] the loop
            // stops at index 5 (d2), l_llen becomes 6, and the payload is d1 d2.
            l_llen++;

        }

        byte[] l_unCRC = new byte[l_llen-l_strip];
        System.arraycopy(p_decrypted,l_strip,l_unCRC,0,l_unCRC.length);

        // 3) Compute the CRC of the stripped data

        CRC32 crc = new CRC32();
        crc.update(l_unCRC);
        long l_actualCRC = crc.getValue();

        // 4) Compute the embedded CRC

        long l_expectedCRC = 0;

        // Rebuilds the expected CRC big-endian from the bytes between the optional length byte and
        // l_strip; three bytes c1 c2 c3 give c1<<16 | c2<<8 | c3. The & 0xFF stops a negative byte
        // from sign-extending over the higher bits.
        for(int i = l_flen;i < l_strip;i++)
        {

            l_expectedCRC = ((l_expectedCRC << 8) |  (p_decrypted[i]&0xFF));

        }

        // 5) Compare the embedded CRC and real CRCs

        if (l_actualCRC != l_expectedCRC)
        {

            // decrypt catches this exception after the fixed-layout attempt and retries in
            // variable mode.
            throw(new DataVerificationException("CRC Mismatch. " +
                                                Long.toHexString(l_actualCRC)   +
                                                " != "                          +
                                                Long.toHexString(l_expectedCRC)
                                                ));

        }

        // 6) Return the verified data

        return l_unCRC;

    }

    /**
     * A null key gives null, matching the SessionKey form.
     */
    public static byte[] decrypt(String p_key, byte[] p_data)
        throws Exception
    {

        if (null == p_key)
        {
            return null;
        }

        return decrypt(Rijndael.getInstance(p_key),p_data);

    }

    //---------------------------------------------------------------------------
    //  End Encryption and Decryption Functions
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Encoding Functions
    //---------------------------------------------------------------------------

    public HTTPData encode(Encoder p_encoder)
    {

        if (null == p_encoder)
        {
            throw(new IllegalArgumentException("p_encoder can not be null"));
        }

        // Replaces the buffer with the encoder's output. The encoder receives the live buffer
        // array, not a copy.
        this.mProcessedData = p_encoder.encode(this.mProcessedData);

        return this;

    }

    public HTTPData encode(String p_name)
    {

        // An unknown name makes getEncoder return null, which encode then rejects with
        // IllegalArgumentException.
        return this.encode(this.getEncoder(p_name));

    }

    public Encoder getEncoder(String p_name)
    {

        if (null == p_name)
        {
            throw(new IllegalArgumentException("p_name can not be null"));
        }

        Encoder l_encoder = null;

        if (null != this.mEncoders)
        {
            // Names are upper-cased on both store and lookup, so "base64" and "Base64" find the
            // same entry.
            l_encoder = (Encoder)this.mEncoders.get(p_name.toUpperCase());
        }

        if (null != l_encoder)
        {
            return l_encoder;
        }

        // Falls back to the shared table, and returns null when neither table holds the name.
        return (Encoder)sEncoders.get(p_name.toUpperCase());

    }

    public HTTPData setEncoder(String p_name, Encoder p_encoder)
    {

        if (null == p_encoder)
        {
            throw(new IllegalArgumentException("p_encoder can not be null"));
        }

        if (null == p_name)
        {
            throw(new IllegalArgumentException("p_name can not be null"));
        }

        if (null == this.mEncoders)
        {
            // The table is created on first use, so objects without overrides never allocate one.
            this.mEncoders = new Hashtable();
        }

        // A later call with the same name replaces the earlier override.
        this.mEncoders.put(p_name.toUpperCase(),p_encoder);

        return this;

    }

    public HTTPData encodeBase64()
        throws Exception
    {

        return this.encode(ENCODE_BASE64);

    }

    public HTTPData encodeURL()
        throws Exception
    {

        return this.encode(ENCODE_URL);

    }

    //---------------------------------------------------------------------------
    //  End Encoding Functions
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Decoding Functions
    //---------------------------------------------------------------------------

    public HTTPData decode(Decoder p_decoder)
        throws Exception
    {

        if (null == p_decoder)
        {
            throw(new IllegalArgumentException("p_decoder can not be null"));
        }

        this.mProcessedData = p_decoder.decode(this.mProcessedData);

        return this;

    }

    public HTTPData decode(String p_name)
        throws Exception
    {

        // As with encode, an unknown name ends in IllegalArgumentException from decode(Decoder).
        return this.decode(this.getDecoder(p_name));

    }

    public Decoder getDecoder(String p_name)
    {

        if (null == p_name)
        {
            throw(new IllegalArgumentException("p_name can not be null"));
        }

        Decoder l_decoder = null;

        if (null != this.mDecoders)
        {
            l_decoder = (Decoder)this.mDecoders.get(p_name.toUpperCase());
        }

        if (null != l_decoder)
        {
            return l_decoder;
        }

        // Falls back to the shared table, and returns null if no decoder has that name.
        return (Decoder)sDecoders.get(p_name.toUpperCase());

    }

    public HTTPData setDecoder(String p_name, Decoder p_decoder)
    {

        if (null == p_decoder)
        {
            throw(new IllegalArgumentException("p_decoder can not be null"));
        }

        if (null == p_name)
        {
            throw(new IllegalArgumentException("p_name can not be null"));
        }

        if (null == this.mDecoders)
        {
            this.mDecoders = new Hashtable();
        }

        // The name is stored upper-cased to match the upper-cased lookups in getDecoder.
        this.mDecoders.put(p_name.toUpperCase(),p_decoder);

        return this;

    }

    public HTTPData decodeBase64()
        throws Exception
    {

        return this.decode(DECODE_BASE64);

    }

    public HTTPData decodeURL()
        throws Exception
    {

        return this.decode(DECODE_URL);

    }

    //---------------------------------------------------------------------------
    //  End Decoding Functions
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Functions
    //---------------------------------------------------------------------------

    public HTTPData remove(char p_index)
        throws Exception
    {

        // Wraps the char in a one-character string so removal goes through the same translate
        // path.
        return this.remove(new String(new char[]{p_index}));

    }

    public HTTPData remove(String p_toDelete)
        throws Exception
    {

        // A null replacement list is treated as empty, so every search character falls past its
        // end and each occurrence is deleted.
        return this.translate(p_toDelete,null);

    }

    //---------------------------------------------------------------------------
    //  End Functions
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Translation Functions
    //---------------------------------------------------------------------------

    private HTTPData translate(String p_search, String p_replace)
        throws Exception
    {

        // Decodes the buffer to text with getCharacterSet, translates it, then encodes it back
        // with the same set. Matching is therefore per character, not per byte, so a multi-byte
        // character counts once.
        this.mProcessedData = HTTPData.translate(
                                            p_search,
                                            p_replace,
                                            new String(this.mProcessedData,this.getCharacterSet())
                                            ).getBytes(this.getCharacterSet());

        return this;

    }

    private static String translate(String p_search, String p_replace, String p_text)
        throws Exception
    {

        // A null search set returns the text unchanged, and a null replacement means deletion.
        if ( null == p_search )
        {
            return p_text;
        }

        if ( null == p_replace )
        {
            p_replace = "";
        }

        if ( null == p_text )
        {
            return null;
        }

        char[] l_search = new char[p_search.length()];
        char[] l_replac = new char[p_replace.length()];
        char[] l_text   = new char[p_text.length()];

        p_search.getChars(0, p_search.length(), l_search, 0);
        p_replace.getChars(0, p_replace.length(), l_replac, 0);
        p_text.getChars(0, p_text.length(), l_text, 0);

        return new String(HTTPData.translate(l_search, l_replac, l_text));

    }

    private static char[] translate(char[] p_search, char[] p_replace, char[] p_text)
    {

        if ( null == p_search || 0 == p_search.length )
        {
            return p_text;
        }

        if (null == p_replace)
        {
            p_replace = new char[0];
        }

        // Works on a copy so the caller's array is untouched, then compacts in place: l_offset is
        // the write position and i the read position. l_offset never passes i, so a write never
        // lands on an unread character.
        char[] l_text = new char[p_text.length];

        System.arraycopy(p_text,0,l_text,0,p_text.length);

        int l_offset = 0;
        boolean l_skip = false;

        for (int i = 0; i < l_text.length; i++)
        {
            // Copies the character first; a match below then either overwrites it with its
            // replacement or marks it to be skipped.
            l_text[l_offset] = l_text[i];
            for (int j = 0; j < p_search.length; j++)
            {
                if ( p_search[j] == l_text[i] )
                {
                    // Search position j maps to replacement position j, and a search character
                    // with no counterpart is deleted. For example, search "/+=" with replacement
                    // "-." turns '/' into '-', '+' into '.', and drops '='.
                    if ( j < p_replace.length )
                    {
                        l_text[l_offset] = p_replace[j];
                    }
                    else
                    {
                        l_skip = true;
                    }
                }
            }

            // Only kept characters advance the write position, and the flag is cleared for the
            // next character.
            if (l_skip == false)
            {
                l_offset++;
            }
            else
            {
                l_skip = false;
            }
        }

        // Trims to the written length. With the pair above, "ab/+==" becomes "ab-.", of length 4.
        char[] l_ret = new char[l_offset];

        System.arraycopy(l_text,0,l_ret,0,l_offset);

        return l_ret;

    }

    public HTTPData translateBase64()
        throws Exception
    {

        return this.translateBase64(false);

    }

    public HTTPData translateBase64(boolean p_url)
        throws Exception
    {

        String p_search = "/+=";
        String p_replac = "-.";

        // Outside URL mode '=' maps to '~' and survives. In URL mode the replacement has only two
        // characters, so '=' padding is dropped entirely.
        if (false == p_url)
        {
            p_replac += "~";
        }

        return this.translate(p_search,p_replac);

    }

    public HTTPData untranslateBase64()
        throws Exception
    {

        // Inverse mapping: '-' to '/', '.' to '+', '~' to '='. Padding dropped in URL mode is not
        // restored here.
        return this.translate("-.~","/+=");

    }

    //---------------------------------------------------------------------------
    //  End Translation Functions
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Data Access Function
    //---------------------------------------------------------------------------

    public byte[] getBytes()
    {

        // Returns a copy, so callers cannot change the buffer through the result.
        byte[] p_data = new byte[this.mProcessedData.length];

        System.arraycopy(this.mProcessedData,0,p_data,0,this.mProcessedData.length);

        return p_data;

    }

    public String toString()
    {

        try
        {

            return new String(this.mProcessedData,this.getCharacterSet());

        }
        catch(UnsupportedEncodingException e)
        {

            // UnsupportedEncodingException is checked and toString cannot declare it, so it is
            // rethrown as DataVerificationException naming the character set.
            throw(
                new DataVerificationException(
                    "Error converting data to a String using Character Set: " +
                    this.getCharacterSet()
                    ,e)
                  );

        }

    }

    //---------------------------------------------------------------------------
    //  End Data Access Function
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin String Access Functions (Static)
    //---------------------------------------------------------------------------

    public static String encrypt(String p_key, String p_data)
        throws Exception
    {

        // A null key returns null instead of a ciphertext.
        if (null == p_key)
        {
            return null;
        }

        return HTTPData.encrypt(Rijndael.getInstance(p_key),
                                   p_data,
                                   DEFAULT_CHARACTER_SET);

    }

    //---------------------------------------------------------------------------

    public static String encrypt(SessionKey p_key, String p_data)
        throws Exception
    {

        return HTTPData.encrypt(p_key,p_data,DEFAULT_CHARACTER_SET);

    }

    //---------------------------------------------------------------------------

    public static String encrypt(SessionKey p_key, String p_data, String p_charSet)
        throws Exception
    {

        if (null == p_key)
        {
            return null;
        }

        return HTTPData.encrypt(Rijndael.getInstance(p_key),p_data,p_charSet);

    }

    //---------------------------------------------------------------------------

    private static String encrypt(Rijndael p_rj, String p_data, String p_charSet)
        throws Exception
    {

        // The order matters. CRC and encryption come first, then Base64 turns the cipher bytes
        // into text, then URL-mode translation replaces '/' and '+' and drops '=' so the value
        // fits in a URL without escaping.
        return new HTTPData(p_data).encrypt(p_rj).encodeBase64().translateBase64(true).toString();

    }

    //---------------------------------------------------------------------------

    public static String encrypt(String p_key, String p_data, String p_charSet)
        throws Exception
    {

        if (null == p_key)
        {
            return null;
        }

        return HTTPData.encrypt(Rijndael.getInstance(p_key),p_data,p_charSet);

    }

    //---------------------------------------------------------------------------

    public static final String encryptRaw(String p_key, String p_text, String p_charSet)
        throws Exception
    {

        return HTTPData.encrypt(Rijndael.getInstance(p_key),p_text,p_charSet);

    }

    //---------------------------------------------------------------------------

    public static String decrypt(String p_key, String p_data)
        throws Exception
    {

        return HTTPData.decrypt(Rijndael.getInstance(p_key),
                                   p_data,
                                   DEFAULT_CHARACTER_SET);

    }

    //---------------------------------------------------------------------------

    public static String decrypt(SessionKey p_key, String p_data)
        throws Exception
    {

        if (null == p_key)
        {
            return null;
        }

        // The two-argument form converts with UTF-8.
        return HTTPData.decrypt(Rijndael.getInstance(p_key),p_data);

    }

    //---------------------------------------------------------------------------

    private static String decrypt(Rijndael p_rj, String p_data)
        throws Exception
    {

        return HTTPData.decrypt(p_rj,p_data,DEFAULT_CHARACTER_SET);

    }

    //---------------------------------------------------------------------------

    public static String decrypt(SessionKey p_key, String p_data, String p_charSet)
        throws Exception
    {

        if (null == p_key)
        {
            return null;
        }

        return HTTPData.decrypt(Rijndael.getInstance(p_key),p_data,p_charSet);

    }

    //---------------------------------------------------------------------------

    private static String decrypt(Rijndael p_rj, String p_data, String p_charSet)
        throws Exception
    {

        // Reverses encrypt step by step. URL decoding first undoes any %xx escapes or
        // '+'-for-space in the text; the translated text holds no '+', so turning '+' into space
        // cannot damage it. Then come the reverse substitution, Base64 decoding, and decryption
        // with the CRC check.
        return new HTTPData(p_data).decodeURL()
                                       .untranslateBase64()
                                       .decodeBase64()
                                       .decrypt(p_rj)
                                       .toString();

    }

    //---------------------------------------------------------------------------

    public static String decrypt(String p_key, String p_data, String p_charSet)
        throws Exception
    {

        return HTTPData.decrypt(Rijndael.getInstance(p_key),p_data,p_charSet);

    }

    //---------------------------------------------------------------------------

    public static final String decryptRaw(String p_key, String p_text, String p_charSet)
        throws Exception
    {

        return HTTPData.decrypt(Rijndael.getInstance(p_key),p_text,p_charSet);

    }

    //---------------------------------------------------------------------------
    //  End String Access Functions (Static)
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Encoder Implementations
    //---------------------------------------------------------------------------

    private static class URLEncoder implements Encoder
    {

        public byte[] encode(byte[] p_data)
        {

            ByteArrayOutputStream l_out =
                new ByteArrayOutputStream(p_data.length+20);

            PrintStream l_ps = new PrintStream(l_out,true);

            for(int i = 0;i < p_data.length;i++)
            {
                // Letters or digits from 0 to 127 pass through as is. The >= 0 test keeps negative
                // bytes (0x80-0xFF) from being cast to high chars that could count as letters.
                if (p_data[i] >= 0 && Character.isLetterOrDigit((char)p_data[i]))
                {
                    l_ps.print((char)p_data[i]);
                }
                else
                {
                    switch((char)p_data[i])
                    {
                      case '-': case '_': case '.': case '!':
                      case '~': case '*': case '\'':case '(':
                      case ')': {l_ps.print((char)p_data[i]);break;}
                      // A space becomes '+', which URLDecoder turns back into a space.
                      case ' ': {l_ps.print('+');break;}
                      default :
                      {
                          // For example, byte 0x0A gives 0x10A, hex "10a", then "0a", so the
                          // output is "%0a". Byte -1 masks to 0xFF and gives "%ff".
                          l_ps.print("%");
                          // always two hex digits, as the decoder expects
                          l_ps.print(Integer.toHexString((p_data[i] & 0xFF) | 0x100).substring(1));
                      }
                    }
                }
            }

            return l_out.toByteArray();
        }
    }

    //---------------------------------------------------------------------------

    private static class Base64Encoder implements Encoder
    {

        public final byte[] encode(byte[] p_data)
        {

            return Base64.encode(p_data);

        }

    }

    //---------------------------------------------------------------------------
    //  End Encoder Implementations
    //---------------------------------------------------------------------------
    //---------------------------------------------------------------------------
    //  Begin Decoder Implementations
    //---------------------------------------------------------------------------

    private static class URLDecoder implements Decoder
    {

        public byte[] decode(byte[] p_data)
        throws DataVerificationException
        {

            // The output can never be longer than the input, so an input-sized array is enough,
            // and j counts the bytes written.
            byte[] l_bytes = new byte[p_data.length];
            int j = 0;
            try
            {
                for(int i = 0;i < p_data.length;i++,j++)
                {
                    if (p_data[i] == (byte)'+')
                    {
                        l_bytes[j] = (byte)' ';
                    }
                    else if (p_data[i] == (byte)'%')
                    {
                        // Consumes the next two bytes as hex: "%41" writes 'A', and i moves past
                        // both digits. A non-hex digit throws NumberFormatException, which is
                        // reported below as DataVerificationException.
                        l_bytes[j] = (byte)((char)Short.parseShort(
                                         ((char)p_data[++i]) + "" +
                                         ((char)p_data[++i])
                                         ,16));
                    }
                    else
                    {
                        l_bytes[j] = p_data[i];
                    }
                }
            }
            catch(NumberFormatException e)
            {
                throw(new DataVerificationException("URL decode failed ",e));
            }

            // Trims to the j bytes produced; "a%20b" yields 3 bytes.
            byte[] l_ret = new byte[j];
            System.arraycopy(l_bytes,0,l_ret,0,j);
            return l_ret;
        }
    }

    //---------------------------------------------------------------------------

    private static class Base64Decoder implements Decoder
    {

        public final byte[] decode(byte[] p_data)
        throws DataVerificationException
        {

            try
            {

                return Base64.decode(p_data);

            }
            catch(Exception e)
            {

                // Every Base64 failure surfaces as DataVerificationException with the cause
                // attached.
                throw(new DataVerificationException("Base64 decode failed ",e));

            }

        }

    }

    //---------------------------------------------------------------------------
    //  End Decoder Implementations
    //---------------------------------------------------------------------------

}
