package oracle.xdo.common.security.https;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * An https URL. init sets, for all the connections opened afterwards, the
 * proxy to tunnel through (none when its host is null) and the certificate
 * of the authority to trust (else the Java runtime's trusted authorities).
 */
public class HttpsURL
{
  private static String s_proxyHost;
  private static int s_proxyPort;
  private static SSLSocketFactory s_factory;

  private URL mURL;

  public HttpsURL(String url) throws MalformedURLException
  {
    mURL = new URL(url);
  }

  public static synchronized void init(String proxyHost, int proxyPort)
  {
    s_proxyHost = proxyHost;
    s_proxyPort = proxyPort;
    s_factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
  }

  public static synchronized void init(String proxyHost, int proxyPort, String caCertFile)
    throws IOException, GeneralSecurityException
  {
    InputStream in = new FileInputStream(caCertFile);
    Certificate ca;
    try
    {
      ca = CertificateFactory.getInstance("X.509").generateCertificate(in);
    }
    finally
    {
      in.close();
    }
    KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
    ks.load(null, null);
    ks.setCertificateEntry("ca", ca);
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(ks);
    SSLContext ctx = SSLContext.getInstance("TLS");
    ctx.init(null, tmf.getTrustManagers(), null);
    s_proxyHost = proxyHost;
    s_proxyPort = proxyPort;
    s_factory = ctx.getSocketFactory();
  }

  public HttpsURLConnection openConnection()
  {
    synchronized (HttpsURL.class)
    {
      int port = mURL.getPort() == -1 ? 443 : mURL.getPort();
      SSLSocketFactory f = s_factory != null ? s_factory : (SSLSocketFactory) SSLSocketFactory.getDefault();
      return new HttpsURLConnection(mURL.getHost(), port, s_proxyHost, s_proxyPort, f);
    }
  }
}
