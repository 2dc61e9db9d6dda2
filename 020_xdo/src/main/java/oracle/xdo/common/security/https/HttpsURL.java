package oracle.xdo.common.security.https;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Iterator;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * An https URL to open an SSL socket to. init sets, for the connections that
 * follow, the proxy to tunnel through (none when its host is null) and the
 * trusted CA certificates (a file of PEM certificates; the JDK's trust store
 * when none is given).
 */
public class HttpsURL
{
  private static String sProxyHost;
  private static int sProxyPort;
  private static SSLSocketFactory sFactory;

  private final String mUrl;

  public HttpsURL(String pUrl)
  {
    mUrl = pUrl;
  }

  public static synchronized void init(String pProxyHost, int pProxyPort) throws IOException
  {
    sProxyHost = pProxyHost;
    sProxyPort = pProxyPort;
    sFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
  }

  public static synchronized void init(String pProxyHost, int pProxyPort, String pCACertFile)
    throws IOException
  {
    sProxyHost = pProxyHost;
    sProxyPort = pProxyPort;
    InputStream in = new FileInputStream(pCACertFile);
    try
    {
      KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
      ks.load(null, null);
      Iterator it = CertificateFactory.getInstance("X.509").generateCertificates(in).iterator();
      for (int i = 0; it.hasNext(); i++)
        ks.setCertificateEntry("ca" + i, (Certificate) it.next());
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(ks);
      SSLContext ctx = SSLContext.getInstance("TLS");
      ctx.init(null, tmf.getTrustManagers(), null);
      sFactory = ctx.getSocketFactory();
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("Cannot read the CA certificates of " + pCACertFile + ": " + e.getMessage(), e);
    }
    finally
    {
      in.close();
    }
  }

  public synchronized HttpsURLConnection openConnection() throws IOException
  {
    return new HttpsURLConnection(mUrl, sProxyHost, sProxyPort,
                                  sFactory != null ? sFactory : (SSLSocketFactory) SSLSocketFactory.getDefault());
  }
}
