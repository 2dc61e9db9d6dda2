package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * FileLogDisplay is the implementation of LogDisplay interface which
 * displays messages on to a file. The messages are added to the file defined
 * during instantiation of this class.
 *
 */
public class FileLogDisplay implements LogDisplay {

  public static final String RCS_ID="$Header: FileLogDisplay.java 120.0 2005/05/07 09:28:12 buildacct ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  RandomAccessFile mLogStream;
  Context mCtx;

 /**
  * Class constructor
  *
  * @param  pFileName  accepts the filename into where the logs should be added
  * @see LogDisplay
  */

  public FileLogDisplay(Context pCtx, String pFileName) {

    mCtx = pCtx;
    try {
      // Mode "rw" creates the file if it does not exist. On failure the stream stays null and
      // show() writes nothing.
      mLogStream = new RandomAccessFile(pFileName, "rw");
    }
    catch (IOException e) {
      getES().addMessage("FND", "FILE_NOT_WRITEABLE");
      getES().addToken("FILE", pFileName);
      getES().addStackTrace(e);
      mLogStream = null;
    }
  } // FileLogDisplay

 /**
  * Method which accepts the messages and writes them into the file itself.
  */
  public void show(String msg) {
    try {
      if (mLogStream != null) {
        // Seeking to the end makes each message append instead of overwriting earlier output.
        mLogStream.seek(mLogStream.length());
        // writeChars writes every character as two bytes, high byte first, so the file is not
        // single-byte text.
        mLogStream.writeChars(msg+"\n");
      }
    }
    catch (IOException e) {
      getES().addMessage("FND", "FILE-ERROR WRITING TO FILE");
      getES().addToken("ROUTINE", "FileLogDisplay");
      getES().addStackTrace(e);
    }
  } // show


 /**
  * returns the log file stream.
  */
  public RandomAccessFile getLogStream() {
    return mLogStream;
  }

  private ErrorStack getES() { return mCtx.getErrorStack(); }

} // end class FileLogDisplay
