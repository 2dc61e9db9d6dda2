/*
 * Writes log records as UTF-8 text to a file stream obtained from FileHandleManager and reports
 * failures to the event manager instead of throwing. publish(LogRecord) fetches the stream lazily
 * and retries the lookup until a first write succeeds. publish(Vector) drains a shared list
 * through that single-record path. finalize hands the file back to FileHandleManager.
 */
package oracle.apps.fnd.common.logging;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

class FileHandler extends Handler implements DatabaseClass
{
    //for version identity
    public static final String RCS_ID = "$Header: FileHandler.java 120.4 2008/05/16 17:50:42 mjones ship $";
    private static final String  _self = FileHandler.class.getName();
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID ,_self.substring(0, _self.lastIndexOf(".")));

    private String mFormatPattern;
    private String mFileName;
    private FileOutputStream mFileOutputStream;
    private Exception mErrorMessage = null;

    /**
     * Stays false until a write succeeds, so each publish call asks FileHandleManager for the
     * stream again and a file that failed to open is retried.
     */
    private boolean mLogHasBeenWritten;

    FileHandler(EventManager pEventManager, String pFileName)
    {
      this(pEventManager, pFileName, null);
    }

    FileHandler(EventManager pEventManager, String pFileName, String pFormatPattern)
    {
      super(pEventManager, 11);
      mLogHasBeenWritten = false;
      mFormatPattern = pFormatPattern;
      mFileName = pFileName.intern();
    }

    boolean isLoggable(LogRecord pLogRecord)
    {
      return true;
    }

    boolean publish(LogRecord pLogRecord)
    {

      if(!mLogHasBeenWritten)
      {
        try
        {
          mFileOutputStream = FileHandleManager.getFileInternal(mFileName);
        }
        catch (Throwable ioe)
        {
          mErrorMessage = new Exception(ioe.getMessage());
        }
      }


      // Reached when the lookup failed or returned null; the fallback notice and the original
      // record both go to handlerException, and true is still returned.
      if (mFileOutputStream == null )
      {

          LogRecord tLogRecord = new DebugLogRecord();
          tLogRecord.setLevel(6);
          tLogRecord.setModule("fnd.common.logging.FileHandler.publish");
          tLogRecord.setMessage("Please check File Permission/Disk Space for: " + mFileName + ", defaulting Logging to STDERR");
          tLogRecord.setThreadId(Thread.currentThread().toString());
          tLogRecord.setMillis(System.currentTimeMillis());
          tLogRecord.setSessionId(-1);
          tLogRecord.setUserId(-1);
          tLogRecord.setEncoded(false);
          Vector v = new Vector();
          v.addElement(tLogRecord);
          v.addElement(pLogRecord);
          mEventManager.handlerException(v ,mErrorMessage);
          return true;
      }
      try
      {
        // Locking on the stream object keeps concurrent publishers on the same stream from
        // interleaving their bytes.
        synchronized(mFileOutputStream)
        {
          mFileOutputStream.write(format(pLogRecord).getBytes("UTF8"));

          mLogHasBeenWritten=true;
        }
      }
      catch (Throwable ex)
      {
        mErrorMessage = new Exception(ex.getMessage());
        Vector v = new Vector();
        v.addElement(pLogRecord);
        mEventManager.handlerException(v ,mErrorMessage);
      }
      return true;

    }

    /**
     * Consumes the caller's list by removing each record after publishing it. The single-record
     * publish returns true on every path, so the loop ends only when the list is empty.
     */
    boolean publish (Vector pLogRecords)
    {
      if ( pLogRecords == null || pLogRecords.size() <=0 )
          return true;


      boolean tSuccess = true;
      LogRecord tLogRecord = null;
      while ((tLogRecord= (LogRecord)pLogRecords.firstElement()) != null)
      {
         tSuccess = publish(tLogRecord);
         if (! tSuccess)
             break;
         else
         {
             // The removal and the emptiness check run under the vector's lock, and the size check
             // keeps firstElement from being called on an empty list.
             synchronized (pLogRecords)
             {
                if( pLogRecords.size() != 0 )
                    pLogRecords.removeElementAt(0);

                if ( pLogRecords.size() ==0 )
                  break;
             }
         }
      }

      return tSuccess;

    }
    void  flush()
    {

    }

    void close ()
    {

    }

    private String format(LogRecord pLogRecord)
    {
      // No format pattern is applied; the default toString is used
      String tMessage = pLogRecord.toString();
      // With or without a pattern, the output is the record's toString text.
      if (mFormatPattern == null)
      {
        tMessage = pLogRecord.toString();
      }
      return tMessage;
    }

    protected void finalize()
    {
      if (mFileOutputStream == null )
      {
          return;
      }

      try
      {
          FileDescriptor fd = mFileOutputStream.getFD();
          // The file is released only while its descriptor still refers to an open file.
          if (fd.valid())
          {
            FileHandleManager.releaseFile(mFileName);
          }
      }
     catch(Exception e)
     {
         e.printStackTrace();
      }
    }
}
