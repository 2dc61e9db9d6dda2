/*
 * Opens a TLS connection to an https URL's host, directly or through an HTTP proxy's tunnel, and
 * completes the handshake before the constructor returns.
 */
package oracle.xdo.common.security.https;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSL socket connected, after its handshake, to the host and port of an
 * https URL, directly or through an HTTP proxy's CONNECT tunnel.
 */
public class HttpsURLConnection
{
  private final SSLSocket mSocket;

  HttpsURLConnection(String pUrl, String pProxyHost, int pProxyPort, SSLSocketFactory pFactory)
    throws IOException
  {
    String rest = pUrl.substring(pUrl.indexOf("://") + 3);
    int slash = rest.indexOf('/');
    String hostPort = slash == -1 ? rest : rest.substring(0, slash);
    int colon = hostPort.indexOf(':');
    String host = colon == -1 ? hostPort : hostPort.substring(0, colon);
    int port = colon == -1 ? 443 : Integer.parseInt(hostPort.substring(colon + 1));
    if (pProxyHost == null)
    {
      mSocket = (SSLSocket) pFactory.createSocket(host, port);
    }
    else
    {
      Socket tunnel = new Socket(pProxyHost, pProxyPort);
      OutputStream out = tunnel.getOutputStream();
      out.write(("CONNECT " + host + ":" + port + " HTTP/1.1\r\nHost: " + host + ":" + port + "\r\n\r\n")
                .getBytes("ISO-8859-1"));
      out.flush();
      InputStream in = tunnel.getInputStream();
      StringBuffer head = new StringBuffer();
      int c;
      // Reads one byte at a time up to the blank line ending the proxy's head, so no byte after it
      // is taken from the tunnel.
      while ((c = in.read()) != -1)
      {
        head.append((char) c);
        if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n"))
          break;
      }
      String status = head.toString();
      if (!status.matches("(?s)HTTP/\\d\\.\\d 2\\d\\d.*"))
      {
        tunnel.close();
        throw new IOException("Proxy refused the tunnel: " + status.trim());
      }
      // The TLS socket is layered over the tunnel; autoClose true closes the tunnel along with it.
      mSocket = (SSLSocket) pFactory.createSocket(tunnel, host, port, true);
    }
    mSocket.startHandshake();
  }

  public Socket getSocket()
  {
    return mSocket;
  }
}
