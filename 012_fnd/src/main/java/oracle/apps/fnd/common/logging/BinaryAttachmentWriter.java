package oracle.apps.fnd.common.logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 **
 ** BinaryAttachmentWriter
 **
 **
 ** Binary Attachment writer.
 ** This class is used to write attachments to the log table
 **
 **/
public class BinaryAttachmentWriter implements DatabaseClass
{
   /**
    ** Standard ID header
    **/
   public static final String RCS_ID = "$Header: BinaryAttachmentWriter.java 120.3 2008/02/08 11:11:38 jsmith noship $";
   /**
    ** Specified version flag and associate version string with this class
    **/
   private static final String  _self = BinaryAttachmentWriter.class.getName();
   /**
    * Records this class's version under its package name, taken from the class name up to the last
    * dot.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID ,_self.substring(0, _self.lastIndexOf(".")));

   // The Sequence number of this attachment is written to
   private int mSequence = -1;

   // The buffer used to imcrementally do the writes
   private ByteArrayOutputStream mBuffer = null;

   // The max size of the buffer
   private int mMAX_BUFFER_SIZE = 100000;

   // This is the debug mgr to write to
   private DebugEventManager mDebugMgr;

  // Binary Attachment Variables
   private String             mCharset         = null;
   private String             mMimeType        = null;
   private String             mEncoding        = null;
   private String             mLang            = null;
   private String             mFileExtn        = null;
   private String             mDesc            = null;

   // Stored procedure call that writes the attachment chunks

   private static final String     mSQL_STRING =
      "begin fnd_log_attachment.write_internal(:1, :2, :3, :4, :5, :6, :7, :8); end;";


   //
   //
   // Constructor for BinaryAttachmentWriter
   // @param pSeq - The sequence number used to attach the log message
   // @param pDebugMgr  - The debug manager to write the logs
   //
   public BinaryAttachmentWriter(int pSeq, DebugEventManager pDebugMgr, String charset, String mimeType, String pEncoding, String pLang, String fileExtn, String desc)
   {
      mSequence = pSeq;
      mDebugMgr = pDebugMgr;
      // The 2000-byte capacity only sizes the first allocation; the stream grows as writes arrive.
      mBuffer = new ByteArrayOutputStream(2000);

      // Binary Attachment Variables
      mCharset     = charset;
      mMimeType    = mimeType;
      mEncoding    = pEncoding;
      mLang        = pLang;
      mFileExtn    = fileExtn;
      mDesc        = desc;

   }


   ///
   /// Sets the bufferSize in bytes
   /// @param int bufferSize
   ///
   public void setBufferSize(int pMaxBufferSize)
   {
      // Takes effect at the next write; a value of 0 or less makes every write attempt a flush.
      mMAX_BUFFER_SIZE = pMaxBufferSize;
   }

   ///
   /// gets the bufferSize in bytes
   ///
   public int getBufferSize()
   {
      return mMAX_BUFFER_SIZE;
   }


   ///
   /// Writes out to the database connection
   ///
   public synchronized void write(byte [] pMsg, int offset, int len) throws SQLException, IOException
   {

      // A null message is ignored; offset and len otherwise go straight to the buffer unchecked.
      if (pMsg == null)
      {
         return;
      }

      // Add the pMsg to the buffer
      mBuffer.write(pMsg, offset, len);

      // If the size exceeds the max buffer, then write to the database
      if (mBuffer.size() >= mMAX_BUFFER_SIZE)
      {
         // The whole write is appended before the size check, so one flush can carry more than the
         // maximum, e.g. 90000 buffered plus a 30000-byte write sends 120000 bytes.
         Connection conn = null;
         try
         {
            // The connection comes from the debug manager and is handed back in finally, never
            // closed here.
            conn = mDebugMgr.getLogConnection();
            if (conn != null)
            {
               // If flush throws, the reset below is skipped and the bytes stay buffered for the
               // next attempt; with no connection, the reset drops them.
               flush(conn, mSequence, mBuffer.toByteArray(), mCharset, mMimeType, mEncoding, mLang, mFileExtn, mDesc);
            }
         }
         finally
         {
            if (conn != null)
            {
               mDebugMgr.releaseLogConnection(conn);
            }
         }

         // Reset the Buffer
         mBuffer.reset();

      }

   }

   // This function takes the byte data that has been passed in and writes
   // it to the log table
   static void flush (Connection pConn, int pSeq, byte [] pData, String pCharset, String pMimeType, String pEncoding, String pLang, String pFileExtn, String pDesc) throws SQLException, IOException
   {

      // Empty data makes no database call, so closing with an empty buffer does nothing.
      if (pData == null || pData.length <= 0)
         return;

      if (pConn == null)
      {
         return;
      }

      OracleCallableStatement ocs = null;

      try
      {
         // Each element of this collection carries one chunk of at most 2000 bytes from
         // split2Kchunks.
         ArrayDescriptor message = ArrayDescriptor.createDescriptor("FND_TABLE_OF_RAW_2000",pConn);
         Vector vMessages = split2Kchunks(pData);

         // Load the messages in.
         int size = vMessages.size();
         Object [] messages = new Object[size];
         for (int i=0; i < size; i++)
         {
            messages[i] = ((ByteArrayOutputStream)vMessages.elementAt(i)).toByteArray();
         }

         // Load in the Oracle ARRAY object
         ARRAY messagesArray = new ARRAY(message, pConn, messages);

         // Now Load and Execute the SQL
         ocs = (OracleCallableStatement)pConn.prepareCall(mSQL_STRING);

         // Load up the values
         ocs.setInt(1, pSeq);
         // All chunks go in a single call, tied to the log message by the sequence in parameter 1.
         ocs.setARRAY(2, messagesArray);
         ocs.setString(3, pCharset);
         ocs.setString(4, pMimeType);
         ocs.setString(5, pEncoding);
         ocs.setString(6, pLang);
         ocs.setString(7, pFileExtn);
         ocs.setString(8, pDesc);

         ocs.execute();

      }
      finally
      {
         // Only the statement is closed here; the caller owns the connection.
         if (ocs != null)
            ocs.close();
      }
   }


   ///
   /// Should be called to commit any remaining data and flush the writer.
   /// Should be done at end of session.
   ///
   public synchronized void close() throws SQLException, IOException
   {
      Connection conn = null;
      try
      {
         // Sends whatever remains, even below the buffer size, so the tail of the attachment
         // reaches the table; call once after the last write.
         conn = mDebugMgr.getLogConnection();
         if (conn != null)
         {
            flush(conn, mSequence, mBuffer.toByteArray(), mCharset, mMimeType, mEncoding, mLang, mFileExtn, mDesc);
         }
      }
      finally
      {
         if (conn != null)
         {
            mDebugMgr.releaseLogConnection(conn);
         }
      }

      // Reset the Buffer
      mBuffer.reset();

   }

   public int getSequence()
   {
      return mSequence;
   }


   ///
   /// Private method to break down the byte array to chunks of 2000 bytes.
   /// Then these individual 2000 byte chunks are converted to bytearrayOutputStreams.
   ///
   private static java.util.Vector split2Kchunks (byte[] pData)
   {

       byte bBuffer[] = pData;
       java.util.Vector pMsgs = new java.util.Vector();
       ByteArrayOutputStream bos ;

       // For example, 4500 bytes give chunks of 2000, 2000 and 500, 4000 bytes give two full
       // chunks, and 2000 bytes or fewer take the else branch as one chunk.
       int stackTraceSize  = bBuffer.length;

       int chunkSize       = 2000;

       int traceChunks     = 0;


       int startIndex      = 0;

       if(stackTraceSize > chunkSize)
       {
           traceChunks  = stackTraceSize/chunkSize;

           for (int index=0; index<traceChunks; index++)
           {
               bos = new ByteArrayOutputStream(chunkSize);
               bos.write(bBuffer, startIndex, chunkSize);
               pMsgs.addElement (bos);
               stackTraceSize = stackTraceSize - chunkSize;
               startIndex = startIndex + chunkSize;
           }

           // A remainder chunk exists only when the length is not a multiple of 2000.
           if ( stackTraceSize > 0 )
           {
               bos = new ByteArrayOutputStream(stackTraceSize);
               bos.write(bBuffer, startIndex, stackTraceSize);
               pMsgs.addElement (bos);
           }
       }
       else
       {
           // For chunk size >= data size
           bos = new ByteArrayOutputStream(stackTraceSize);
           bos.write(bBuffer, 0, stackTraceSize);
           pMsgs.addElement (bos);
       }

       return pMsgs;

   }

}
