/*
 * Stand-in for the maker's SSL and wallet library, which is not served:
 * only the members that the project's files call, over javax.net.ssl and java.security.
 */
package oracle.security.ssl;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/** The certificates a connection trusts. */
public class OracleSSLCredential
{
  private final List<X509Certificate> trusted = new ArrayList<X509Certificate>();

  /** Adds a DER encoded certificate; data that is no certificate is refused. */
  public void addTrustedCert(byte[] der)
  {
    try
    {
      trusted.add((X509Certificate)CertificateFactory.getInstance("X.509")
        .generateCertificate(new ByteArrayInputStream(der)));
    }
    catch (CertificateException e)
    {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

  List<X509Certificate> getTrustedCerts()
  {
    return trusted;
  }
}
