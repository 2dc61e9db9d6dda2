package oracle.xdo.delivery.ssh2.hmac;

import java.io.IOException;

/**
 * A MAC over SSH packets: the sequence number, then the packet bytes.
 */
public interface SshHmac
{
    int getMacLength();

    byte[] generate(long pSequenceNo, byte[] pData, int pOffset, int pLen);

    void init(byte[] pKeydata) throws Exception;

    boolean verify(long pSequenceNo, byte[] pData) throws IOException;
}
