/*
 * Contract for an FTP data channel: a one-shot transmit or receive, or open, then a stream getter,
 * then close.
 */
package oracle.xdo.delivery.ftp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

interface FTPDataConnection
{
  void transmit(InputStream is) throws IOException;
  void receive(OutputStream os) throws IOException;

  void open() throws IOException;
  OutputStream getOutputStream() throws IOException;
  InputStream getInputStream() throws IOException;
  void close() throws IOException;
}
