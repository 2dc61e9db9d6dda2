/*
 * Connects a data socket to the host and port the server announced in a PASV reply, so it is
 * already connected when built and open has nothing to do. transmit and receive copy a whole
 * stream in 16 KB blocks and close the socket themselves. The stream getters instead hand a
 * buffered stream to the caller, and close flushes and closes it before closing the socket.
 */
package oracle.xdo.delivery.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import oracle.xdo.common.log.Logger;

class FTPPasvDataConnection extends Socket implements FTPDataConnection {

    int _timeout = 0;
    OutputStream _out = null;
    InputStream _in = null;

    public FTPPasvDataConnection(InetAddress host, int port) throws IOException {
        super(host, port);
        Logger.log("Data connection opened: host=" + getInetAddress().getHostAddress() + ",port=" + port, Logger.STATEMENT);
        // A one-minute read timeout makes a stalled transfer fail with SocketTimeoutException
        // instead of blocking forever.
        setSoTimeout(60000);
    }
    public FTPPasvDataConnection(InetAddress host, int port, int timeout) throws IOException {
        super(host, port);
        Logger.log("Data connection opened: host=" + getInetAddress().getHostAddress() + ",port=" + port, Logger.STATEMENT);
        setSoTimeout(timeout);
    }

    public void receive(OutputStream os) throws IOException {
        InputStream is = new BufferedInputStream(getInputStream());
        byte[] buffer = new byte[16384];
        int i;
        // read returns -1 only when the server closes its side, which marks the end of the file.
        while((i = is.read(buffer)) >= 0) {
            os.write(buffer, 0, i);
        }
        try {
            is.close();
        } catch (Exception e) {
        }

        // The caller's output stream is closed here too, so it cannot be written to after receive
        // returns.
        try {
            os.flush();
            os.close();
            super.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void transmit(InputStream is) throws IOException {
        OutputStream os = new BufferedOutputStream(super.getOutputStream());
        byte[] buffer = new byte[16384];
        int i;
        while((i = is.read(buffer)) >= 0) {
            os.write(buffer, 0, i);
        }
        try {
            is.close();
        } catch (Exception e) {
        }

        try {
            os.flush();
            os.close();
            super.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void open() throws IOException {
    }

    public OutputStream getOutputStream() throws IOException {
        _out =  new BufferedOutputStream(super.getOutputStream());
        return _out;
    }

    public InputStream getInputStream() throws IOException {
        _in =  new BufferedInputStream(super.getInputStream());
        return _in;
    }

    /**
     * Flushing first makes sure buffered data reaches the server; every exception is swallowed, so
     * close never throws.
     */
    public void close() throws IOException {
        try {
            if (_out != null) {
                _out.flush();
                _out.close();
                _out = null;
            }
            if (_in != null) {
                _in.close();
                _in = null;
            }
            super.close();
        } catch (Exception e) {
        }
    }
}
