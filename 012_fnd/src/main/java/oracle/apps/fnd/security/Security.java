/*
 * Wraps AolSecurityPrivate encryption, decryption and hashing with null handling, turning its
 * failure markers into null, and adds SHA-based password hashing. Each instance remembers its last
 * encryption result and refuses to encrypt that same string again. decryptAolUser reads a
 * two-character prefix on a stored value to choose how the password becomes a key, then calls the
 * three-argument decrypt.
 */
package oracle.apps.fnd.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

public class Security
    implements DatabaseClass
{

    public Security()
    {
        m_cachedEncryptedString = null;
    }

    /**
     * A null key or text gives null. A result starting with ZG_ENCRYPT_FAILED is also mapped to
     * null, and whatever is returned, null included, becomes the cached value.
     */
    public String encrypt(String key, String text, int mode)
    {
        if(key == null || text == null)
        {
            return null;
        } else
        {
            // refuse to encrypt the result of the previous encryption again
            if(text.equals(m_cachedEncryptedString))
                return null;
            String encrypted = AolSecurityPrivate.encrypt(key, text, mode);
            if(encrypted != null && encrypted.startsWith("ZG_ENCRYPT_FAILED"))
                encrypted = null;
            m_cachedEncryptedString = encrypted;
            return encrypted;
        }
    }

    /**
     * This result replaces the cached value too, so all encrypt overloads on one instance share
     * the guard against re-encryption.
     */
    public String encrypt(String key, int length, String text)
    {
        if(key == null || text == null)
        {
            return null;
        } else
        {
            if(text.equals(m_cachedEncryptedString))
                return null;
            String encrypted = AolSecurityPrivate.encrypt(key, length, text);
            m_cachedEncryptedString = encrypted;
            return encrypted;
        }
    }

    /**
     * Uses a length of 100, the same value encryptAolUser passes.
     */
    public String encrypt(String key, String text)
    {
        return encrypt(key, 100, text);
    }

    public String encrypt(String key, int length, String text, String extra)
    {
        if(key == null || text == null)
        {
            return null;
        } else
        {
            if(text.equals(m_cachedEncryptedString))
                return null;
            String encrypted = AolSecurityPrivate.encrypt(key, length, text, extra);
            m_cachedEncryptedString = encrypted;
            return encrypted;
        }
    }

    String encryptAolUser(String key, String text)
    {
        return encrypt(key, 100, text);
    }

    /**
     * Results starting with DECRYPT_FAILED become null here; the three-argument form this calls
     * does not filter them.
     */
    public String decrypt(String key, String encrypted)
    {
        String decrypted = decrypt(key, encrypted, false);
        if(decrypted != null && decrypted.startsWith("DECRYPT_FAILED"))
            decrypted = null;
        return decrypted;
    }

    /**
     * An empty password returns null before any decrypt. A null value or one shorter than two
     * characters makes substring throw, and the catch turns that into null too.
     */
    String decryptAolUser(String password, String encrypted)
    {
        if("".equals(password))
            return null;
        int prefixLength = 2;
        try
        {
            // the prefix of the encrypted value selects how the key is derived
            if("XH".equals(encrypted.substring(0, prefixLength)))
            {
                // replace swaps every 'X' in the value, not only the prefix, so an "XH" value is
                // decrypted in its "ZH" form with the hashed password as key.
                encrypted = encrypted.replace('X', 'Z');
                password = userPwdHash(password);
                encrypted = decrypt(password, encrypted, false);
            } else
            if("XG".equals(encrypted.substring(0, prefixLength)))
            {
                encrypted = encrypted.replace('X', 'Z');
                // XG differs from XH only in upper-casing the password before it is hashed.
                password = userPwdHash(password.toUpperCase());
                encrypted = decrypt(password, encrypted, false);
            } else
            if("ZH".equals(encrypted.substring(0, prefixLength)))
                encrypted = decrypt(password, encrypted, false);
            else
                encrypted = decrypt(password.toUpperCase(), encrypted, true);
            // An empty decrypted string counts as no result.
            if("".equals(encrypted))
                encrypted = null;
        }
        catch(Exception e)
        {
            encrypted = null;
        }
        return encrypted;
    }

    String decrypt(String key, String encrypted, boolean legacy)
    {
        // These two values return null without reaching AolSecurityPrivate.
        if("INVALID".equals(encrypted) || "EXTERNAL".equals(encrypted))
            return null;
        else
            return AolSecurityPrivate.decrypt(key, encrypted, legacy);
    }

    public String hash(String value)
    {
        return AolSecurityPrivate.hash(value);
    }

    /**
     * Answers "T" or "F" as a string rather than a boolean.
     */
    public String compareHash(String value, String hashValue)
    {
        return AolSecurityPrivate.hash(value).equals(hashValue) ? "T" : "F";
    }

    /**
     * Only algorithm 3 (SHA) is handled; any other value, including the other constants declared
     * below, throws IllegalArgumentException. The password's UTF-8 bytes are digested with SHA,
     * Base64-encoded and prefixed with {SHA}, then cut to 100 characters if longer.
     */
    public String userPwdHash(String userPwd, int algorithm)
    {
        UserPwd pwd = new UserPwd(userPwd);
        String digest = null;
        switch(algorithm)
        {
        default:
            throw new IllegalArgumentException("Illegal Hashing Algorithm Value :" + algorithm);

        case 3:
            try
            {
                byte bytes[] = pwd.getPassword().getBytes("UTF8");
                MessageDigest md = MessageDigest.getInstance("SHA");
                digest = new String(Base64.encode(md.digest(bytes)), "UTF8");
            }
            catch(UnsupportedEncodingException e) { }
            catch(NoSuchAlgorithmException e) { }
            StringBuffer buffer = new StringBuffer();
            buffer.append('{').append("SHA").append('}').append(digest);
            return buffer.length() <= 100 ? buffer.toString() : buffer.toString().substring(0, 100);
        }
    }

    /**
     * Defaults to SHA, the only algorithm the two-argument form accepts.
     */
    public String userPwdHash(String userPwd)
    {
        return userPwdHash(userPwd, 3);
    }

    public static final String RCS_ID = "$Header: Security.java 120.1.12010000.1 2008/07/25 10:46:14 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: Security.java 120.1.12010000.1 2008/07/25 10:46:14 appldev ship $", "oracle.apps.fnd.security");
    private static final String ZG_ENCRYPT_FAILED = "ZG_ENCRYPT_FAILED";
    /**
     * The field is per-instance, so the re-encryption guard does not carry across Security
     * objects.
     */
    private String m_cachedEncryptedString;
    public static final int MD4 = 1;
    public static final int MD5 = 2;
    public static final int SHA = 3;
    public static final int SSHA = 4;
    public static final int SMD5 = 5;
    public static final int UNIX_CRYPTO = 6;
    private static final String DECRYPT_FAILED = "DECRYPT_FAILED";
    private static final int DEFAULTLEN = 100;

}
