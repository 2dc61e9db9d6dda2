/*
 * Blowfish in CBC mode, unpadded, with a 16-byte key and an 8-byte IV.
 */
package oracle.xdo.delivery.ssh2.cipher.jce;

import oracle.xdo.delivery.ssh2.cipher.SshCipher;

/**
 * The SSH "blowfish-cbc" cipher.
 */
public class BlowfishCbc extends SshCipher
{
    public BlowfishCbc()
    {
        super("Blowfish/CBC/NoPadding", "Blowfish", 16, 8);
    }
}
