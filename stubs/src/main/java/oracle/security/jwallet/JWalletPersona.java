/*
 * Stand-in for the maker's SSL and wallet library, which is not served:
 * only the members that the project's files call, over javax.net.ssl and java.security.
 */
package oracle.security.jwallet;

import java.util.ArrayList;
import java.util.List;

/** An identity of a wallet with the certificates it trusts. */
public class JWalletPersona
{
  private final List<JWalletCertificate> trusted = new ArrayList<JWalletCertificate>();

  public void addTrustedCert(JWalletCertificate cert)
  {
    trusted.add(cert);
  }

  public int getTrustedCertCount()
  {
    return trusted.size();
  }

  public JWalletCertificate getTrustedCertByIndex(int index)
  {
    return trusted.get(index);
  }
}
