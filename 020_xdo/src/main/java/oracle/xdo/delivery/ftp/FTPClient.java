package oracle.xdo.delivery.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.delivery.DeliveryException;

/**
 * Thin client over FTPMainConnection. connect() must succeed before any other call, because the
 * connection is null until then.
 */
public class FTPClient
{
  protected FTPMainConnection _connection = null;
  protected String _username;
  protected String _password;
  protected String _hostname;
  protected int _port;

  /**
   * Uses port 21 and an anonymous login.
   */
  public FTPClient(String hostname)
    throws IOException
  {
    this(hostname, 21, "anonymous", "anonymous@acme.com");
  }

  // Since the authentication information is not given,
  // default authentication is used.
  public FTPClient(String hostname, int port)
    throws IOException
  {
    this(hostname, port, "anonymous", "anonymous@acme.com");
  }

  // Since the port number is not given,
  // default port (21) is used.
  public FTPClient(String hostname, String username, String password)
    throws IOException
  {
    this(hostname, 21, username, password);
  }

  public FTPClient(String hostname, int port, String username, String password)
    throws IOException
  {
    this._hostname = hostname;
    this._port = port;
    this._username = username;
    this._password = password;
  }

  /***
   * Opens the FTPConnection, and does logging in, at the same time.
   */
  public boolean connect()
    throws IOException
  {
    // Every call opens a new control connection and replaces the previous one. It returns false
    // when the login is rejected.
    this._connection = new FTPMainConnection(this._hostname, this._port);
    boolean b = this._connection.login(this._username, this._password);

    // After a successful login, check whether the server supports UTF-8.
    if (b) this._connection.checkUTF8Support();

    return b;
  }

  /***
   * Sends a binary file to the server.
   * @param inputStream An InputStream from which the file content is retrieved.
   * @param remoteDir The target directory name on the server. (Can be null.)
   * @param remoteFileName The remote file name in the server.
   * @param usePassiveMode If true, then passive mode of FTP is used.
   */
  public void putBinaryFile(InputStream inputStream, String remoteDir, String remoteFileName,
                            boolean usePassiveMode)
    throws IOException {
    this.putFile(inputStream, remoteDir, remoteFileName, true, usePassiveMode);
  }

  /***
   * Sends an ASCII text file to the server.
   * @param inputStream An InputStream from which the file content is retrieved.
   * @param remoteDir The target directory name on the server. (Can be null.)
   * @param remoteFileName The remote file name in the server.
   * @param usePassiveMode If true, then passive mode of FTP is used.
   */
  public void putAsciiFile(InputStream inputStream, String remoteDir, String remoteFileName,
                            boolean usePassiveMode)
    throws IOException {
    this.putFile(inputStream, remoteDir, remoteFileName, false, usePassiveMode);
  }

  /**
   * Changes directory first when one is given; a null directory uses the current one. The delivery
   * handler reads -1 from here as "file not found".
   */
  public int checkFile(String remoteDir, String remoteFileName)
    throws IOException {
    if (remoteDir != null) this._connection.changeDir(remoteDir);

    return this._connection.checkFile(remoteFileName);
  }

  /**
   * Reads the value set by connect(), so it only means something after a login.
   */
  protected boolean isUTF8Supported()
    throws IOException {
    return this._connection.isUTF8Supported;
  }

  protected void putFile(InputStream inputStream, String remoteDir, String remoteFileName,
                         boolean binary, boolean usePassiveMode)
    throws IOException {
    // The result of changeDir is not checked here, unlike in the open*DataConnection methods.
    if (remoteDir != null) this._connection.changeDir(remoteDir);
    this._connection.sendFile(inputStream, remoteFileName, binary, usePassiveMode);
  }

  /***
   * Sends binary files specified as an array of files to the server.
   * @param files An array of files those contents are retrieved
   * @param remoteDir The target directory name on the server.
   * @param usePassiveMode If true, then passive mode of FTP is used.
   */
  public void putBinaryFiles(File[] files, String remoteDir, boolean usePassiveMode)
    throws IOException {
    this.putFiles(files, remoteDir, true, usePassiveMode);
  }

  /***
   * Sends ASCII text files specified as an array of files to the server.
   * @param files An array of files those contents are retrieved
   * @param remoteDir The target directory name on the server.
   * @param usePassiveMode If true, then passive mode of FTP is used.
   */
  public void putAsciiFiles(File[] files, String remoteDir, boolean usePassiveMode)
    throws IOException {
    this.putFiles(files, remoteDir, false, usePassiveMode);
  }

  protected void putFiles(File[] files, String remoteDir, boolean binary,
                           boolean usePassiveMode)
    throws IOException {
    this._connection.changeDir(remoteDir);

    // Send files
    for (int i=0; i<files.length; i++) {
      FileInputStream fis = null;
      try {
        fis = new FileInputStream(files[i]);
        this._connection.sendFile(fis, files[i].getName(), binary, usePassiveMode);
      } finally {
        // Closes the file stream...
        if (fis != null) try { fis.close(); } catch (IOException ioe) {}
      }
    }
  }

  /**
   * A null remoteDir reads from the current directory.
   */
  public void getFile(java.io.OutputStream os,
                      String remoteDir, String remoteFile, boolean binary,
                      boolean usePassiveMode)
                      throws IOException {
    if (remoteDir != null) this._connection.changeDir(remoteDir);
    this._connection.receiveFile(os, remoteFile, binary, usePassiveMode);
  }

  /**
   * Logs out, which requires connect() to have run.
   */
  public void close()
    throws IOException {
    this._connection.logout();
  }

  /**
   * Leaves the data channel open. The caller writes to the returned stream and must then call
   * closeDataConnection(). The type is set before the channel opens, STOR is issued last, and IO
   * errors come back as DeliveryException.
   */
  public OutputStream openOutputDataConnection(String remoteDir, String remoteFileName,
                                               boolean binary, boolean usePassiveMode)
    throws DeliveryException {
    try {
      if (remoteDir != null && this._connection.changeDir(remoteDir) == false) {
        throw new DeliveryException("Failed to change directory.");
      }
      this._connection.setType(binary);
      this._connection.openDataConnection(usePassiveMode);
      return this._connection.getDataOutputStream("STOR", remoteFileName);
    } catch (IOException ioe) {
      throw new DeliveryException(ioe);
    }
  }

  /**
   * Same sequence as openOutputDataConnection, but with RETR. The caller reads the stream and then
   * calls closeDataConnection().
   */
  public InputStream openInputDataConnection(String remoteDir, String remoteFileName,
                                             boolean binary, boolean usePassiveMode)
    throws DeliveryException
  {
    try {
      if (remoteDir != null && this._connection.changeDir(remoteDir) == false) {
        throw new DeliveryException("Failed to change directory.");
      }
      this._connection.setType(binary);
      this._connection.openDataConnection(usePassiveMode);
      return this._connection.getDataInputStream("RETR", remoteFileName);
    } catch (IOException ioe) {
      throw new DeliveryException(ioe);
    }
  }

  /**
   * A failed directory change throws before the rename is sent.
   */
  public void renameFile(String remoteDir, String oldName, String newName)
    throws DeliveryException {
    try {
      if (remoteDir != null && this._connection.changeDir(remoteDir) == false) {
        throw new DeliveryException("Failed to change directory.");
      }
      this._connection.renameFile(oldName, newName);
    } catch (IOException ioe) {
      throw new DeliveryException(ioe);
    }
  }

  public void closeDataConnection() throws IOException {
    this._connection.closeDataConnection();
  }
}
