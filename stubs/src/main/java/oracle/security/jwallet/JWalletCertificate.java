/*
 * Stand-in for the maker's SSL and wallet library, which is not served:
 * only the members that the project's files call, over javax.net.ssl and java.security.
 */
package oracle.security.jwallet;

/** A certificate of a wallet. */
public class JWalletCertificate
{
  private final byte[] data;

  public JWalletCertificate(byte[] data)
  {
    this.data = data;
  }

  /** The certificate, DER encoded. */
  public byte[] getCertData()
  {
    return data;
  }
}
