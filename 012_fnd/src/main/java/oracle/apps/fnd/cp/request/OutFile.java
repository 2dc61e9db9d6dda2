/*
 * Appends text to a concurrent request's output file and opens that file only on the first write.
 * The path comes from the request details in the context, or from setOutFile. The open stream and
 * the open-failure flag are static, so every OutFile shares one file handle and one failure state
 * until setOutFile or close resets them, and a second instance with a different path writes into
 * whichever file is already open. Each write encodes its text with the character set named in
 * NLS_LANG, or with the JVM's file.encoding when none is given. Write failures are logged through
 * the context's log file rather than thrown.
 */
package oracle.apps.fnd.cp.request;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.i18n.util.NLSMapper;

public class OutFile {
  public static final String RCS_ID=
    "$Header: OutFile.java 120.1 2006/07/24 12:38:53 jdoe ship $";

  private CpContext mCtx;    // context within the concurrent job
  private String mFilePath;
  /**
   * Set true only by setOutFile, so callers can tell that the path was replaced after
   * construction.
   */
  private boolean mFileChanged;
  /**
   * The stream, the writer and the failure flag are static, so every OutFile instance in the JVM
   * shares them until close.
   */
  private static FileOutputStream mFile;
  private static OutputStreamWriter mSw;
  private static boolean mOpenFailed;

  public OutFile(CpContext pCtx) {
    mCtx=pCtx;
    mFilePath=pCtx.getReqDetails().getGeneralInfo().getOutFileName();
    if (mFilePath==null)
      mFileChanged=false;
  }

  /**
   * Closing and clearing the shared stream makes the next write open the new path, and clearing
   * mOpenFailed lets that open be tried even if the old path could not be opened.
   */
  public void setOutFile(String pFileName) {
    mFilePath=pFileName;
    mFileChanged=true;
    if (mFile!=null) {
      try {
        mFile.close();
      } catch (IOException e) {
        LogFile lLF=mCtx.getLogFile();
        lLF.write(e.toString(),LogFile.ERROR);
      }
    }
    mFile=null;
    mOpenFailed=false;
  }

  public void write(String pString) {
    String tmpStr;
    int pos;
    String reqCS=null;
    // Fallback encoding, used when NLS_LANG is unset or has no dot.
    String reqJCS = System.getProperty("file.encoding");

    openFile();
    if (mFile!=null) {
      try {
            // Character set is taken from the part of NLS_LANG after the dot
            tmpStr=mCtx.getEnvStore().getEnv("NLS_LANG");
            if (tmpStr!=null) {
              pos = tmpStr.indexOf(".");
              if (pos != -1)
                reqCS = tmpStr.substring(pos+1,tmpStr.length());
              }
      
              if (reqCS!=null) {
                reqJCS=NLSMapper.getCharset(10,11,reqCS);
              }

             // Bytes go straight to the stream. An unknown charset name or an I/O error lands in
             // the catch below, and the text is dropped once the error is logged.
             mFile.write(pString.getBytes(reqJCS));
            } catch (Exception e) {
        LogFile lLF=mCtx.getLogFile();
        getES().addMessage("FND","FILE-ERROR WRITING TO FILE");
        getES().addToken("ROUTINE","OutFile");
        lLF.write(getES().nextMessage(),LogFile.ERROR);
      }
    }
  }

  public void writeln(String pString) {
    write(pString+System.getProperty("line.separator"));
  }

  private void openFile() {
    // After one failed open, writes do nothing until setOutFile clears the flag, so the failure is
    // logged once rather than on every call.
    if (mFile==null && (!mOpenFailed)) {
      try {
        // The true argument opens the file in append mode, so content already in the file is kept.
        mFile=new FileOutputStream(mFilePath,true);
        mSw=new OutputStreamWriter(mFile,System.getProperty("file.encoding")); 
        mOpenFailed=false;
      } catch (UnsupportedEncodingException e) {
        LogFile lLF=mCtx.getLogFile();
        lLF.write(e.toString(),LogFile.ERROR);
      } catch (IOException e) {
        LogFile lLF=mCtx.getLogFile();
        getES().addMessage("FND","FILE_NOT_WRITEABLE");
        getES().addToken("FILE",mFilePath);
        lLF.write(getES().nextMessage(),LogFile.ERROR);
        mFile=null;
        mOpenFailed=true;
      }
    }
  }

  private ErrorStack getES() {
    return mCtx.getErrorStack();
  }

  /**
   * An IOException on close is reported as a WARNING completion of the request, not thrown.
   */
  public void close() {
    try {
    if (mFile!=null)
      mFile.close();
    mFile=null;
    }
    catch (IOException e) {
      ReqCompletion lRC=mCtx.getReqCompletion();
      lRC.setCompletion(ReqCompletion.WARNING,e.toString());
    }
  }

  public String getFileName() {
    return mFilePath;
  }
  
  public boolean getFileChanged() {
    return mFileChanged;
  }
}
