/*
 * Stand-in for the maker's SSL and wallet library, which is not served:
 * only the members that the project's files call, over javax.net.ssl and java.security.
 */
package oracle.security.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes SSL sockets that trust the certificates of its credential, or the JDK's when it has none.
 * The protocol version asked for is kept; the JDK negotiates among the protocols it allows.
 */
public class OracleSSLSocketFactory extends SSLSocketFactory
{
  private SSLSocketFactory delegate = (SSLSocketFactory)SSLSocketFactory.getDefault();
  private int protocolVersion;

  public void setSSLProtocolVersion(int version)
  {
    protocolVersion = version;
  }

  public void setSSLCredentials(OracleSSLCredential credential) throws SSLException
  {
    try
    {
      KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
      ks.load(null, null);
      for (int i = 0; i < credential.getTrustedCerts().size(); i++)
        ks.setCertificateEntry("trusted" + i, credential.getTrustedCerts().get(i));
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(credential.getTrustedCerts().isEmpty() ? null : ks);
      SSLContext ctx = SSLContext.getInstance("TLS");
      ctx.init(null, tmf.getTrustManagers(), null);
      delegate = ctx.getSocketFactory();
    }
    catch (GeneralSecurityException e)
    {
      throw new SSLException(e);
    }
    catch (IOException e)
    {
      throw new SSLException(e);
    }
  }

  /** An SSL socket over a socket that is already connected, such as a proxy tunnel. */
  public Socket createSocket(Socket socket) throws IOException
  {
    return delegate.createSocket(socket, socket.getInetAddress().getHostName(), socket.getPort(), true);
  }

  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
  {
    return delegate.createSocket(socket, host, port, autoClose);
  }

  public Socket createSocket(String host, int port) throws IOException
  {
    return delegate.createSocket(host, port);
  }

  public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
  {
    return delegate.createSocket(host, port, localHost, localPort);
  }

  public Socket createSocket(InetAddress host, int port) throws IOException
  {
    return delegate.createSocket(host, port);
  }

  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
    throws IOException
  {
    return delegate.createSocket(address, port, localAddress, localPort);
  }

  public String[] getDefaultCipherSuites()
  {
    return delegate.getDefaultCipherSuites();
  }

  public String[] getSupportedCipherSuites()
  {
    return delegate.getSupportedCipherSuites();
  }
}
