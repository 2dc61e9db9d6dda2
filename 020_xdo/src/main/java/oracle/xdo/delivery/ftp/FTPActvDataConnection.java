/*
 * Accepts one inbound data connection on a port the OS picks, and moves file bytes across it as
 * the active-mode side of an FTP transfer. getPortString renders the listener in the comma form of
 * FTP's PORT command. Then either receive or transmit does a whole accept, copy and close in one
 * call, or open, a stream getter and close let the caller stream the data itself. _acceptedSocket
 * holds the current peer between those calls and is reset to null after each transfer.
 */
package oracle.xdo.delivery.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

class FTPActvDataConnection extends ServerSocket implements FTPDataConnection
{
  /**
   * Read timeout in milliseconds for the accepted socket; 60000 from the no-argument constructor,
   * and zero or less sets none.
   */
  int _timeout = 0;
  Socket _acceptedSocket = null;
  OutputStream _out = null;
  InputStream _in = null;

  public FTPActvDataConnection()
    throws IOException
  {
    this(60000);
  }

  public FTPActvDataConnection(int timeout)
    throws IOException
  {
    super(0); // the port number is automatically decided by the OS

    // this._timeout is expectedly used in accept() method.
    this._timeout = timeout;
  }

  public String getPortString(InetAddress localhost)
  {
    StringBuffer sb = new StringBuffer(20);
    byte[] address = localhost.getAddress();
    int port = getLocalPort();

    // Masking with 0xFF turns Java's signed bytes into 0..255, so a byte stored as -64 prints as
    // 192; only the first four bytes, an IPv4 address, are used.
    sb.append(address[0]&0xFF).append(',');
    sb.append(address[1]&0xFF).append(',');
    sb.append(address[2]&0xFF).append(',');
    sb.append(address[3]&0xFF).append(',');
    // The port is split into high and low bytes: 5001 gives 19 (5001>>8) and 137 (5001&0xFF),
    // since 19*256+137 = 5001.
    sb.append((port>>8)&0xFF).append(',');
    sb.append(port&0xFF);

    return sb.toString();
  }

  public Socket accept()
    throws IOException
  {
    this._acceptedSocket = super.accept();

    // This bounds reads on the accepted socket, not the wait inside super.accept().
    if (this._timeout > 0) {
      this._acceptedSocket.setSoTimeout(this._timeout);
    }

    return this._acceptedSocket;
  }

  public void receive(OutputStream os)
    throws IOException
  {
    this.accept();

    InputStream is = new BufferedInputStream(this._acceptedSocket.getInputStream());
    byte[] buffer = new byte[16348];

    int i;
    // Copies until read returns -1, when the peer has closed the data connection; the caller's
    // stream is closed afterwards as well.
    while((i = is.read(buffer))>=0) {
      os.write(buffer, 0, i);
    }

    try { is.close(); }catch (Exception e) { }
    // Close failures are swallowed, and finally clears _acceptedSocket whether or not closing
    // worked.
    try {
      os.flush();
      os.close();
      this._acceptedSocket.close();
    } catch (Exception e) { }
    finally {
      this._acceptedSocket = null;
    }
  }

  public void transmit(InputStream is)
    throws IOException
  {
    this.accept();

    OutputStream os = new BufferedOutputStream(this._acceptedSocket.getOutputStream());
    byte[] buffer = new byte[16384];

    int i;
    while((i = is.read(buffer))>=0) {
      os.write(buffer, 0, i);
    }

    try { is.close(); }catch (Exception e) { }
    try {
      os.flush();
      os.close();
      this._acceptedSocket.close();
    } catch (Exception e) { }
    finally {
      this._acceptedSocket = null;
    }
  }

  public void open()
    throws IOException {
    this.accept();
  }

  /**
   * Needs open() first, since it reads _acceptedSocket; the stream is kept in _out so close() can
   * flush it.
   */
  public OutputStream getOutputStream()
   throws IOException {
    this._out = new BufferedOutputStream(this._acceptedSocket.getOutputStream());
    return this._out;
  }

  public InputStream getInputStream()
   throws IOException {
    this._in = new BufferedInputStream(this._acceptedSocket.getInputStream());
    return this._in;
  }

  /**
   * Flushes _out before closing so buffered bytes reach the peer; any failure, including having no
   * accepted socket, is swallowed.
   */
  public void close()
  throws IOException {
    try {
      if (this._out != null) {
        this._out.flush();
        this._out.close();
        this._out = null;
      }
      if (this._in != null) {
        this._in.close();
        this._in = null;
      }
      this._acceptedSocket.close();
    } catch (Exception e) { }
    finally {
      this._acceptedSocket = null;
    }
  }
}
