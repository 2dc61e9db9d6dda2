/*
 * AES in counter mode, unpadded, with a 24-byte key and 16-byte IV.
 */
package oracle.xdo.delivery.ssh2.cipher.jce;

import oracle.xdo.delivery.ssh2.cipher.SshCipher;

/**
 * The SSH "aes192-ctr" cipher.
 */
public class AES192Ctr extends SshCipher
{
    public AES192Ctr()
    {
        super("AES/CTR/NoPadding", "AES", 24, 16);
    }
}
