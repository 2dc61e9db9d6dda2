/*
 * Drives an FTP control channel over its own socket: the constructor waits for a 220 greeting,
 * each command goes out as one CRLF-terminated UTF-8 line, and each reply is read back as its
 * final line with a three-digit code. A status field gates the calls: login needs the greeting,
 * and directory, size, type, FEAT and data-setup calls throw unless a login succeeded. A transfer
 * either runs whole inside sendFile or receiveFile, or step by step through openDataConnection,
 * getDataOutputStream or getDataInputStream, then closeDataConnection, all sharing the _ftpdc
 * field. checkUTF8Support sets the flag that lets sendCommand accept non-ASCII parameters.
 */
package oracle.xdo.delivery.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.common.log.Logger;

class FTPMainConnection extends Socket {
    public static final int STAT_CONNECTED = 0;
    public static final int STAT_LOGGED_IN = 1;
    public static final int STAT_LOGGED_OUT = 2;
    public static final int STAT_CLOSED = 3;

    /**
     * Starts as CLOSED, becomes CONNECTED only after the 220 greeting, and LOGGED_IN after a
     * successful login.
     */
    protected int _status = STAT_CLOSED;
    protected DataInputStream _in;
    protected OutputStream _out;
    /**
     * Reused by sendCommand and reset to length zero before each command, so text from an earlier
     * command never reaches the next one.
     */
    protected transient StringBuffer _transBuffer = new StringBuffer(1024);

    private FTPDataConnection _ftpdc;

    /**
     * Stays false until a FEAT reply lists UTF8; while false, sendCommand rejects any parameter
     * containing a char above 127.
     */
    protected boolean isUTF8Supported = false;

    public FTPMainConnection(String host, int port) throws UnknownHostException, IOException {
        super(host, port);

        // If creating the streams, reading the greeting or checking it fails, the socket is closed
        // before the exception is rethrown, so a failed constructor leaves no socket open.
        try {
            createStream();

            String rep = receiveReply();
            // 220 means the service is ready; any other first reply, such as 421, aborts the
            // connection.
            if(rep.startsWith("220")) {
                _status = STAT_CONNECTED;
            } else {
                throw new IOException("Servier is not ready");
            }
        } catch (IOException e) {
            try {
                close();
            } catch (IOException ce) {
            }
            throw e;
        }
    }

    @Override
    public synchronized void close() throws IOException {
        // Each stream is closed in its own try block so a failure on one does not stop the other
        // or the socket close; the fields are nulled so later use of this connection fails.
        try {
            _in.close();
        } catch (Exception e) {
        } finally {
            _in = null;
        }

        try {
            _out.close();
            _out = null;
        } catch (Exception e) {
        } finally {
            _out = null;
        }
        super.close();
    }

    protected void createStream() throws IOException {
        // DataInputStream supplies the readLine used by receiveReply; the buffered output lets the
        // flush in sendCommand send a whole command line at once.
        _in = new DataInputStream(new BufferedInputStream(getInputStream()));
        _out = new BufferedOutputStream(getOutputStream());
    }

    /**
     * Returns false without an exception on a refused user or password, leaving the status at
     * CONNECTED so login can be tried again.
     */
    public synchronized boolean login(String username, String password) throws IOException {
        if(_status != STAT_CONNECTED) {
            throw new IOException("Invalid status of current connection: " + _status);
        }
        sendCommand("USER", username);

        String rep = receiveReply();

        // 230 means the server accepted the user without needing a password.
        if(rep.startsWith("230")) {
            _status = STAT_LOGGED_IN;
            return true;
        }

        // 331 asks for a password; after PASS, 230 or 202 both count as logged in.
        if(rep.startsWith("331")) {
            sendCommand("PASS", password);
            rep = receiveReply();
            if((rep.startsWith("230"))||(rep.startsWith("202"))) {
                _status = STAT_LOGGED_IN;
                return true;
            }
        }

        return false;
    }

     public synchronized boolean changeDir(String dir) throws IOException {
         if(_status != STAT_LOGGED_IN) {
            throw new IOException("Invalid status of current connection: " + _status);
        }
        sendCommand("CWD", dir);

        String rep = receiveReply();

        // Only 250 counts as success; any other reply is logged and reported as false rather than
        // thrown.
        if(rep.startsWith("250")) {
            return true;
        }

        Logger.log("Invalid return value of change directory action: " + rep, Logger.STATEMENT);
        return false;
     }

     /**
      * Returns -1 when the reply code is not 213 (for example 550 for a missing file), the parsed
      * size for a reply like "213 1024" giving 1024, and 0 when the second token is not an int,
      * which includes sizes beyond Integer.MAX_VALUE.
      */
     public synchronized int checkFile(String remoteFileName) throws IOException {
         int size = -1;
         if(_status != STAT_LOGGED_IN) {
            throw new IOException("Invalid status of current connection: " + _status);
        }
        sendCommand("SIZE", remoteFileName);

        String rep = receiveReply();
        StringTokenizer st = new StringTokenizer(rep, " ");
        if(st.nextToken().startsWith("213")) {
            try {
                size = Integer.parseInt(trim(st.nextToken()));
            } catch (NumberFormatException e) {
                // No size information.
                size = 0;
            }
        }

        return size;
     }

     /**
      * Strips only space characters from both ends, unlike String.trim, which also strips tabs and
      * other control characters.
      */
     private static String trim(String org) {
         char c = ' ';
         while((org.length() > 0) && (org.charAt(0) == c)) {
             org = org.substring(1);
         }
         while((org.length() > 0) && (org.charAt(org.length() - 1) == c)) {
             org = org.substring(0, org.length() - 1);
         }
         return org;
     }

    public synchronized boolean sendFile(InputStream is, String remoteFileName, boolean binary, boolean pasvMode) throws IOException {

        boolean result = false;
        if(_status != STAT_LOGGED_IN) {
            throw new IOException("Invalid status of current connection: " + _status);
        }

        FTPDataConnection ftpdc = null;
        String rep = null;
        try {
            sendCommand("TYPE", binary ? "I" : "A");
            rep = receiveReply();
            if(!rep.startsWith("200")) {
                Logger.log("WARNING: Cannot set file type: " + rep, Logger.ERROR);
            }

            // create data connection
            if(pasvMode) {
                sendCommand("PASV", "");
                rep = receiveReply();
                if(!rep.startsWith("227")) {
                    throw new IOException("Cannot switch to PASV mode");
                }
                String portString = rep.substring(rep.indexOf('(') + 1, rep.lastIndexOf(')'));
                String[] address = portString.split(",");
                ftpdc = new FTPPasvDataConnection(
                        InetAddress.getByName(address[0] + "." + address[1] + "." + address[2] + "." + address[3]), 
                        (Integer.parseInt(address[4]) << 8) + (Integer.parseInt(address[5]) & 0xFF));
            } else {
                ftpdc = new FTPActvDataConnection();
                // In active mode the data connection object is created before PORT so its address
                // and port can be announced for the server to connect back.
                sendCommand("PORT", ((FTPActvDataConnection)ftpdc).getPortString(getLocalAddress()));
                rep = receiveReply();
                if(!rep.startsWith("200")) {
                    throw new IOException("Can't set PORT number");
                }
            }

            // start storing file
            sendCommand("STOR", remoteFileName);
            rep = receiveReply();
            // 125 and 150 mean the server is ready to use the data connection; any other reply is
            // logged and the method returns false without sending data.
            if((!rep.startsWith("125"))&&(!rep.startsWith("150"))) {
                Logger.log("STOR command failed: " + rep, Logger.ERROR);
            } else {
                ftpdc.transmit(is);
                // A second reply reports the end of the transfer and can only arrive after the
                // data has gone, so transmit must finish first; 226 or 250 mean success.
                rep = receiveReply();
                if(rep.startsWith("226")||rep.startsWith("250")) {
                    result = true;
                }
            }
        } finally {
            // The data connection is closed on every path, including exceptions, and close errors
            // are swallowed so they cannot replace the result or the original exception.
            if (ftpdc != null) {
                try {
                    ftpdc.close();
                    ftpdc = null;
                } catch (Exception ioe) {
                    ftpdc = null;
                }
            }
        }
        return result;
    }

    /**
     * Follows the same TYPE, data connection and reply sequence as sendFile but issues RETR and
     * copies the data into os.
     */
    public synchronized boolean receiveFile(OutputStream os, String remoteFileName, boolean binary, boolean pasvMode) throws IOException {
        boolean result = false;
        if(_status != STAT_LOGGED_IN) {
            throw new IOException("Invalid status of current connection: " + _status);
        }

        FTPDataConnection ftpdc = null;
        String rep = null;
        try {
            sendCommand("TYPE", binary ? "I" : "A");
            rep = receiveReply();
            if(!rep.startsWith("200")) {
                Logger.log("WARNING: Cannot set file type: " + rep, Logger.ERROR);
            }

            // create data connection
            if(pasvMode) {
                sendCommand("PASV", "");
                rep = receiveReply();
                if(!rep.startsWith("227")) {
                    throw new IOException("Cannot switch to PASV mode");
                }
                String portString = rep.substring(rep.indexOf('(') + 1, rep.lastIndexOf(')'));
                String[] address = portString.split(",");
                ftpdc = new FTPPasvDataConnection(
                        InetAddress.getByName(address[0] + "." + address[1] + "." + address[2] + "." + address[3]), 
                        (Integer.parseInt(address[4]) << 8) + (Integer.parseInt(address[5]) & 0xFF));
            } else {
                ftpdc = new FTPActvDataConnection();
                sendCommand("PORT", ((FTPActvDataConnection)ftpdc).getPortString(getLocalAddress()));
                rep = receiveReply();
                if(!rep.startsWith("200")) {
                    throw new IOException("Can't set PORT number");
                }
            }

            // start retrieving file
            sendCommand("RETR", remoteFileName);
            rep = receiveReply();
            if((!rep.startsWith("125"))&&(!rep.startsWith("150"))) {
                Logger.log("RETR command failed: " + rep, Logger.ERROR);
            } else {
                ftpdc.receive(os);
                rep = receiveReply();
                if(rep.startsWith("226")||rep.startsWith("250")) {
                    result = true;
                }
            }
        } finally {
            if(ftpdc != null) {
                try {
                    ftpdc.close();
                    ftpdc = null;
                } catch (IOException ioe){
                    ftpdc = null;
                }
            }
        }
        return result;
    }

    public synchronized void logout() throws IOException {
        if(_status == STAT_LOGGED_IN) {
            // A null parameter sends the bare "QUIT" line, while the empty string used for PASV
            // and FEAT still appends a space.
            sendCommand("QUIT", null);
            String rep = receiveReply();
            if(!((rep.startsWith("221") ||(rep.startsWith("226"))))) {
                Logger.log("Invalid response to QUIT command: " + rep, Logger.STATEMENT);
                // Even invalid reply from QUIT command, break anyway.
            }
        }
        // The socket is closed whatever the reply, and also when the status was not LOGGED_IN.
        close();
    }

    protected void sendCommand(String command, String parameter) throws IOException { 

        if(!isUTF8Supported) {
            // The password value is masked in the error message so it never appears in logs or
            // stack traces.
            if(!isAsciiString(parameter)) {
                throw new IOException("This server doesn't support Non-ASCII parameters : " + ("PASS".equals(command) ? "********" : parameter));
            }
        }

        // A CR or LF inside a parameter would end the command line early and start another
        // command, so such parameters are refused.
        if (parameter != null && (parameter.indexOf('\r') >= 0 || parameter.indexOf('\n') >= 0)) {
            throw new IOException("Line breaks are not allowed in the parameter of command: " + command);
        }

        try {
            _transBuffer.setLength(0);
            _transBuffer.append(command);
            if (parameter != null) {
                _transBuffer.append(' ').append(parameter);
            }
            _transBuffer.append('\r').append('\n');
            String send = _transBuffer.toString();
            // never write the password into the log
            Logger.log("SEND: " + ("PASS".equals(command) ? "PASS ********\r\n" : send), Logger.STATEMENT);
            // For ASCII-only parameters the UTF-8 bytes equal the ASCII bytes, so servers without
            // UTF-8 support see plain ASCII.
            _out.write(send.getBytes("utf-8"));
            _out.flush();
        } catch (Exception e) {
            // Any failure, including encoding errors, is rethrown as an IOException carrying only
            // the message.
            throw new IOException(e.getMessage());
        }
    }

    protected static boolean isAsciiString(String pString) {
        if (pString == null) {
            return true;
        }
        boolean isAscii = true;
        for (int i = 0; i < pString.length(); i++) {
            if (pString.charAt(i) > 127) {
                isAscii = false;
                break;
            }
        }
        return isAscii;
    }

    /**
     * Skips lines until one starts with a digit and has a space as its fourth char, so the
     * intermediate lines of a multi-line reply such as "211-Features" are discarded and only the
     * final "211 End" is returned; end of stream throws.
     */
    protected String receiveReply() throws IOException {
        String reply;
        char c;
        do {
            reply = _in.readLine();
            if (reply == null) {
                throw new IOException("Control connection closed by server");
            }
            c = (reply.length() > 0) ? reply.charAt(0) : ' ';
        } while((reply.length() < 4)||(c < '0')||(c > '9')||(reply.charAt(3) != ' '));

        return reply;
    }

    /**
     * Keeps every line up to and including the final one, which FEAT needs because its feature
     * names sit on the intermediate lines, e.g. "211-Features", " UTF8", "211 End".
     */
    protected String[] receiveMultiLineReply() throws IOException {
        Vector v = new Vector();
        String line;
        char c;
        do {
            line = _in.readLine();
            v.addElement(line);
            Logger.log("RECV: " + line, Logger.STATEMENT);
            c = line.charAt(0);
        } while((c < '0')||(c > '9')||(line.charAt(3) != ' '));
        String[] reply = new String[v.size()];
        v.copyInto(reply);

        return reply;
    }

    /**
     * Stores the data connection in _ftpdc for the stream getters that follow; if PORT is refused
     * the connection is closed and the field cleared before throwing.
     */
    public synchronized void openDataConnection(boolean pasvMode) throws IOException {
        boolean result = false;
        if (_status != STAT_LOGGED_IN) {
            throw new IOException("Invalid status of current connection: " + _status);
        }

        if (pasvMode) {
            sendCommand("PASV", "");
            String rep = receiveReply();
            if(!rep.startsWith("227")) {
                throw new IOException("Can't switch to PASV mode");
            }
            String portString = rep.substring(rep.indexOf('(') + 1, rep.lastIndexOf(')'));
            String[] address = portString.split(",");
            _ftpdc = new FTPPasvDataConnection(
                    InetAddress.getByName(address[0] + "." + address[1] + "." + address[2] + "." + address[3]), 
                    (Integer.parseInt(address[4]) << 8) + (Integer.parseInt(address[5]) & 0xFF));
        } else {
            _ftpdc = new FTPActvDataConnection();
            sendCommand("PORT", ((FTPActvDataConnection)_ftpdc).getPortString(getLocalAddress()));
            String rep = receiveReply();
            if(!rep.startsWith("200")) {
                try {
                    _ftpdc.close();
                } catch (Exception e) {
                    // ignore
                } finally {
                    _ftpdc = null;
                }
                throw new IOException("Can't set PORT number");
            }
        }
    }

    public synchronized void setType(boolean binary) throws IOException {
        if(_status != STAT_LOGGED_IN) {
            throw new IOException("Invalid status of current connection: " + _status);
        }

        sendCommand("TYPE", binary ? "I" : "A");
        String rep = receiveReply();
        if(!rep.startsWith("200")) {
            Logger.log("WARNING: Cannot set file type: " + rep, Logger.ERROR);
        }
    }

    /**
     * The command is passed by the caller, for example STOR; after a 125 or 150 reply the data
     * connection is opened and its stream returned, and the caller must then call
     * closeDataConnection to read the completion reply.
     */
    public synchronized OutputStream getDataOutputStream(String command, String remoteFileName) throws IOException {
        if (_ftpdc == null) {
            throw new IOException("Data connection not opened");
        }
        sendCommand(command, remoteFileName);
        String rep = receiveReply();
        if ((!rep.startsWith("125")) && (!rep.startsWith("150"))) {
            throw new IOException(command + " command failed :" + rep);
        }
        _ftpdc.open();
        return _ftpdc.getOutputStream();
    }

    /**
     * Same sequence as getDataOutputStream, for commands such as RETR whose data the caller reads.
     */
    public synchronized InputStream getDataInputStream(String command, String remoteFileName) throws IOException {
        if (_ftpdc == null) {
            throw new IOException("Data connection not opened");
        }
        sendCommand(command, remoteFileName);
        String rep = receiveReply();
        if ((!rep.startsWith("125")) && (!rep.startsWith("150"))) {
            throw new IOException(command + " command failed :" + rep);
        }
        _ftpdc.open();
        return _ftpdc.getInputStream();
    }

    /**
     * The data connection must be closed before the final reply is read, because the server
     * reports 226 or 250 only after the data ends; the field is cleared even if closing fails.
     */
    public synchronized void closeDataConnection() throws IOException {
        try {
            _ftpdc.close();
        } catch (Exception e) {
            // ignore
        } finally {
            _ftpdc = null;
        }
        String rep = receiveReply();
        if(!rep.startsWith("226") && !rep.startsWith("250")) {
            throw new IOException("Command failed.");
        }
    }

    /**
     * Matches a FEAT line whose space-trimmed text equals UTF8 in any case; once set, the flag is
     * not reset by this class.
     */
    public synchronized boolean checkUTF8Support() throws IOException {
        int size = -1;
        if(_status != STAT_LOGGED_IN) {
            throw new IOException("Invalid status of current connection: " + _status);
        }

        sendCommand("FEAT", "");
        String[] rep = receiveMultiLineReply();
        for(int i = 0; i < rep.length; i++) {
            if(trim(rep[i]).equalsIgnoreCase("UTF8")) {
                isUTF8Supported = true;
                break;
            }
        }

        return isUTF8Supported;
    }

    /**
     * RNFR must be answered with 350, meaning the server waits for the RNTO that follows directly;
     * this method does not check the login status.
     */
    public synchronized void renameFile(String oldFileName,String newFileName) throws IOException {
        sendCommand("RNFR", oldFileName);
        String rep = receiveReply();
        if(!rep.startsWith("350")) {
             throw new IOException("RNFR command failed: " + rep);
        }
        sendCommand("RNTO", newFileName);
        rep = receiveReply();
        if(!rep.startsWith("250")) {
             throw new IOException("RNTO command failed: " + rep);
        }
    }
}
