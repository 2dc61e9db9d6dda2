/*
 * AES in counter mode, unpadded, with a 32-byte key and 16-byte IV.
 */
package oracle.xdo.delivery.ssh2.cipher.jce;

import oracle.xdo.delivery.ssh2.cipher.SshCipher;

/**
 * The SSH "aes256-ctr" cipher.
 */
public class AES256Ctr extends SshCipher
{
    public AES256Ctr()
    {
        super("AES/CTR/NoPadding", "AES", 32, 16);
    }
}
