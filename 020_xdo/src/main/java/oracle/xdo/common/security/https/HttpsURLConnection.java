package oracle.xdo.common.security.https;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A TLS connection to a host, made directly or through an HTTP proxy's
 * CONNECT tunnel.
 */
public class HttpsURLConnection
{
  private String mHost;
  private int mPort;
  private String mProxyHost;
  private int mProxyPort;
  private SSLSocketFactory mFactory;

  HttpsURLConnection(String host, int port, String proxyHost, int proxyPort, SSLSocketFactory factory)
  {
    mHost = host;
    mPort = port;
    mProxyHost = proxyHost;
    mProxyPort = proxyPort;
    mFactory = factory;
  }

  /** Connects, and returns the socket after the TLS handshake. */
  public Socket getSocket() throws IOException
  {
    SSLSocket ssl;
    if (mProxyHost == null)
    {
      ssl = (SSLSocket) mFactory.createSocket(mHost, mPort);
    }
    else
    {
      Socket tunnel = new Socket(mProxyHost, mProxyPort);
      OutputStream out = tunnel.getOutputStream();
      out.write(("CONNECT " + mHost + ":" + mPort + " HTTP/1.0\r\n"
                 + "Host: " + mHost + ":" + mPort + "\r\n\r\n").getBytes("ISO-8859-1"));
      out.flush();
      String status = readHeaders(tunnel.getInputStream());
      if (status == null || status.split(" ").length < 2 || !status.split(" ")[1].equals("200"))
      {
        tunnel.close();
        throw new IOException("Proxy tunnel refused: " + status);
      }
      ssl = (SSLSocket) mFactory.createSocket(tunnel, mHost, mPort, true);
    }
    ssl.startHandshake();
    return ssl;
  }

  // reads the proxy's answer up to the empty line; returns its status line
  private static String readHeaders(InputStream in) throws IOException
  {
    String status = null;
    StringBuilder line = new StringBuilder();
    int c;
    while ((c = in.read()) != -1)
    {
      if (c == '\n')
      {
        String l = line.toString().trim();
        line.setLength(0);
        if (l.length() == 0)
          return status;
        if (status == null)
          status = l;
      }
      else
      {
        line.append((char) c);
      }
    }
    return status;
  }
}
