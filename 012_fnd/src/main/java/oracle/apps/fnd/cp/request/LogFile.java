package oracle.apps.fnd.cp.request;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.i18n.util.NLSMapper;

/**
 * Appends request log text to the file named by the request.logfile system property. When that
 * property is unset or the file cannot be opened, it writes to standard output instead.
 */
public class LogFile {

    public static final String RCS_ID =
        "$Header: LogFile.java 120.1 2006/07/24 12:33:49 jdoe ship $";

    private CpContext   mCtx;

    // Path to the log file
    private String mFilePath;

    // Shared by all instances of this class
    private static FileOutputStream mFile;
    private static OutputStreamWriter mSw;
    // CONSTANTS
    public static final int UNEXPECTED = 6;
    public static final int ERROR      = 5;
    public static final int EXCEPTION  = 4;
    public static final int EVENT      = 3;
    public static final int PROCEDURE  = 2;
    public static final int STATEMENT  = 1;
    public static int OFF              = 0;

    public LogFile(CpContext pCtx) {
        mCtx = pCtx;

        // Get the request.logfile system property for the filename
        mFilePath =  System.getProperty("request.logfile");
    }

    public void write(String pString, int pLevel) {
        String reqCS = null;
        String reqJCS = System.getProperty("file.encoding");
        // openFile opens a stream only while none exists. The stream is static, so the first path
        // opened is used by every later instance, whatever that instance's own mFilePath is, until
        // close.
        openFile();
        if(mFile != null) {
            try {
                // Get the NLS_LANG environment variable
                String tmpStr = mCtx.getEnvStore().getEnv("NLS_LANG");
                if(tmpStr != null) {
                    // Parse the environment variable and get the
                    // requested characterset name.
                    int pos = tmpStr.indexOf(".");
                    // NLS_LANG has the form language_territory.charset. For AMERICAN_AMERICA.UTF8,
                    // the text after the first dot (UTF8) is mapped to a Java charset name. With
                    // no dot, the JVM's file.encoding is used.
                    if(pos != -1) {
                        reqCS = tmpStr.substring(pos+1, tmpStr.length());
                    }
                }
                if( reqCS != null) {
                    // Get the corresponding java character set
                    reqJCS = NLSMapper.getCharset(10, 11, reqCS);
                }
                mFile.write(pString.getBytes(reqJCS));
            }
            catch(Exception e) {
                getES().addMessage("FND", "FILE-ERROR WRITING TO FILE");
                getES().addToken("ROUTINE", "OutFile");
                System.err.println(getES().nextMessage());
            }
        }
        else {
            // mFile is null when request.logfile is unset or the open failed, so the text goes to
            // standard output instead.
            try {
                System.out.print(pString);
            }
            catch(Exception e) {
                System.out.print(pString);
            }
        }
    }

    /**
     * Writes the text of message <pMessage> of Log Level <pLevel>
     *
     **/
    public void write(Message pMessage, int pLevel) {
        write(pMessage.getMessageText(mCtx.getResourceStore()), pLevel);
    }

    /**
     * Writes message <pString> followed by a line separator, of Log Level <pLevel>
     *
     **/
    public void writeln(String pString, int pLevel) {
        write(pString + System.getProperty("line.separator"), pLevel);
    }

    /**
     * Writes the text of message <pMessage> followed by a line separator,
     * of Log Level <pLevel>
     *
     **/
    public void writeln(Message pMessage, int pLevel) {
        write(pMessage.getMessageText(mCtx.getResourceStore())
                + System.getProperty("line.separator"), pLevel);
    }

    // opens the file for writing in append mode
    private void openFile() {
        if((mFile == null) && (mFilePath != null)) {
            try {
                // The true argument opens the file in append mode, so text from earlier writes or
                // runs is kept.
                mFile =  new FileOutputStream(mFilePath, true);
                mSw = new OutputStreamWriter(mFile,
                          System.getProperty("file.encoding"));
            } catch(UnsupportedEncodingException e) {
                System.err.println(e.toString());
            } catch(IOException e) {
                getES().addMessage("FND", "FILE_NOT_WRITEABLE");
                getES().addToken("FILE", mFilePath);
                System.err.println(getES().nextMessage());
                mFile = null;
            }
        }
    }

    /**
     * Returns the Error Stack from the context object
     *
     */
    private ErrorStack getES() {
        return mCtx.getErrorStack();
    }

    /**
     * This closes the shared static stream, which affects every instance of the class.
     */
    public void close() {
        try {
            if(mFile != null)
                mFile.close();
            mFile = null;
        } catch(IOException e) { }
    }

    public String getFileName(){
        return mFilePath;
    }

}
