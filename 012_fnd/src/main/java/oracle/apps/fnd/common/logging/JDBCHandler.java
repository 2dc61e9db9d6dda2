/*
 * Writes log records to the database over JDBC in one of three modes that the event manager
 * chooses. Each publish call appends the record to a per-thread buffer. When the event manager's
 * guard call allows it and a connection is available, publish splits long messages into
 * 4000-character pieces. It then writes each record with its own statement, or moves the records
 * onto a queue. In the queued modes, records at level 4 or higher still bypass the queue, and in
 * the cross-tier sequenced mode each queued record first gets its database sequencing context.
 * Queued records are drained by one bulk PL/SQL call that uses parallel collection arrays, either
 * on a background thread once the queue reaches the event manager's size threshold, or
 * synchronously from flush and the Vector form of publish.
 */
package oracle.apps.fnd.common.logging;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

class JDBCHandler extends Handler {
   public static final String RCS_ID = "$Header: JDBCHandler.java 120.3 2008/01/07 17:16:41 jsmith noship $";
   private static final String _self = JDBCHandler.class.getName();
   /**
    * Runs at class load and records the version string under the package name, which is the class
    * name cut at its last dot.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
        RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

   /**
    * Read once from the event manager at construction and used only for one-record writes; the
    * event manager's setJDBCWriteParams fills its binds.
    */
   private String mSQLString = null;
   /**
    * Maps each Thread to the records it has published but not yet written or queued. An entry is
    * dropped only when publish empties it, so after a failed write the records wait for that
    * thread's next publish.
    */
   private Hashtable mThreadLogRecordsBuffer = new Hashtable();
   /**
    * Returns five out values (integer, date, three integers) that setDBInfo stores on the record
    * before it is queued.
    */
   private final static String SQL_XTIER_SEQUENCING = "begin fnd_log_repository.get_bulk_context_pvt(:1, :2, :3, :4, :5); end;";
   private final static String SQL_BULK_INSERT = "begin :1:=fnd_log_repository.bulk_insert_pvt(:2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17, :18); end;";
   /**
    * Static, so every handler instance shares it; getAsyncQ returns it in every mode except
    * ASYNCH_XTIER_SEQUENCED.
    */
   private static Vector mStaticAsynchLogQ = new Vector();
   /**
    * Per-instance queue, used only in ASYNCH_XTIER_SEQUENCED mode.
    */
   private Vector mAsynchLogQ = new Vector();

   public static final int SYNCH = 0;  // Operational modes for this handler
   /**
    * Records below level 4 are queued, then written in bulk.
    */
   public static final int ASYNCH = 1;
   public static final int ASYNCH_XTIER_SEQUENCED = 2; // Records get their sequencing context from the database before being queued

   /**
    * The mode is read again on each call, so after a mode change records already in the other
    * queue stay there until flush, which drains both queues.
    */
   private Vector getAsyncQ() {
      int mode = mEventManager.getMode();
      if (mode == ASYNCH_XTIER_SEQUENCED) {
         return mAsynchLogQ;
      } else {
         return mStaticAsynchLogQ;
      }
   }

   JDBCHandler(EventManager pEventManager) {
      super(pEventManager, 10);
      mSQLString = mEventManager.getSQLString();
   }

   /**
    * Accepts every record; this handler applies no filter of its own.
    */
   boolean isLoggable(LogRecord pLogRecord) {
      return true;
   }

   /**
    * Returns false only when an exception escapes. The failure is reported with just this record,
    * even though other buffered records of the same thread may have been in the failed batch.
    */
   boolean publish(LogRecord pLogRecord) {
      boolean tSuccess = true;
      Connection tConn = null;
      try {
         bufferLogRecord(pLogRecord);
         // Writing goes ahead only when this guard call with true returns true; the finally block
         // resets it with false, but only when a connection was obtained.
         if (((DebugEventManager)mEventManager).ifNotWritingSet(true))  {
          tConn = mEventManager.getLogConnection();
          if (tConn != null)  {
            Thread tThread = Thread.currentThread();
            Vector tThreadLogRecords = (Vector)mThreadLogRecordsBuffer.get(tThread);
            // Runs before the null check because splitMessages returns at once on null.
            splitMessages(tThreadLogRecords);
            if (tThreadLogRecords != null)  {
              if (tThreadLogRecords.size() > 0)  {
                int mode = mEventManager.getMode();
                if (mode != SYNCH) {
                   writeBufferedToDatabase(tConn, tThreadLogRecords);
                } else {
                   writeImmediateToDatabase(tConn, tThreadLogRecords);
                }
                 // Both write paths return normally only after they empty the Vector, so a
                 // successful write always drops the entry; after an exception the remaining
                 // records stay buffered.
                 if ( tThreadLogRecords.size() == 0) mThreadLogRecordsBuffer.remove(tThread);
              }
            }
          }
       }
      } catch (Exception e) {
            Vector v = new Vector(1);
            v.addElement(pLogRecord);
            reportException(v, e);
            tSuccess = false;
      } finally {
         if (tConn != null) {
            mEventManager.releaseLogConnection(tConn);
            ((DebugEventManager)mEventManager).ifNotWritingSet(false);
         }
      }
      return tSuccess;
   }

   /**
    * The Vector must not be empty, since firstElement throws on an empty Vector. The head record
    * is removed only after execute succeeds, so on an SQLException the failing record and the ones
    * after it stay in the Vector.
    */
   private void writeImmediateToDatabase(Connection tConn, Vector tThreadLogRecords) throws SQLException {
      CallableStatement tStmt = null;
      LogRecord tLogRecord = null;
      while ( (tLogRecord = (LogRecord) tThreadLogRecords.firstElement() ) != null )  {
         try {
            tStmt = tConn.prepareCall(mSQLString);
            tStmt = mEventManager.setJDBCWriteParams(tStmt, tLogRecord);
            tStmt.execute();
            tThreadLogRecords.removeElementAt(0);
            // Returning here stops the loop from calling firstElement on the now empty Vector.
            if (tThreadLogRecords.size() == 0) return;
         } finally {
            try {
               if (tStmt != null)  {
                  tStmt.close();
               }
            } catch (SQLException sqle) {
               // Skip
            }
         }
      }
   }

/* Save the record in the async queue
   Save the record to be written synchronosly
   Once we collected QSize's worth of records, we should flush the queue
*/
private void writeBufferedToDatabase(Connection tConn, Vector records) throws SQLException {
  OracleCallableStatement cs = null;
  LogRecord record = null;
  if (records == null) return;
  // Every path removes element i and then decrements i, so i stays at 0 and the loop drains the
  // Vector from the front; for three records, each pass takes the current head.
  for (int i=0; i<records.size(); i++) {
     record = (LogRecord)records.elementAt(i);
     int level = record.getLevel();
     // High-level records are written at once, each with its own statement, instead of waiting in
     // the queue.
     if (level >= 4) {
        Vector vImmediate = new Vector(1);
        vImmediate.addElement(record);
        writeImmediateToDatabase(tConn, vImmediate);
        records.removeElementAt(i);
        i--;
        continue;
     } else if (mEventManager.getMode() == ASYNCH_XTIER_SEQUENCED) {
       try {
         // One database round trip per queued record fetches its sequencing context.
         cs = (OracleCallableStatement)tConn.prepareCall(SQL_XTIER_SEQUENCING);
         cs.registerOutParameter(1, Types.INTEGER);
         cs.registerOutParameter(2, Types.DATE);
         cs.registerOutParameter(3, Types.INTEGER);
         cs.registerOutParameter(4, Types.INTEGER);
         cs.registerOutParameter(5, Types.INTEGER);
         cs.execute();
         ((DebugLogRecord)record).setDBInfo(cs.getLong(1), cs.getDATE(2), cs.getLong(3), cs.getLong(4), cs.getLong(5));
       } finally {
         try {
         if (cs != null ) cs.close();
         } catch (SQLException sqle) {
           // skip
         }
       }
     }
     records.removeElementAt(i);
     getAsyncQ().addElement(record);
     i--;
  }
  // At the threshold a background thread writes the queue; below it, records wait for a later
  // publish, flush or finalize.
  if (getAsyncQ().size() >= mEventManager.getQSize()) {
     flushToDB(getAsyncQ(), true);
  }
}

   /**
    * Cuts messages longer than 4000 characters, the width of the message collection type used in
    * bulkWrite. For a 9500-character message, traceChunks is 2: the record keeps [0,4000), a clone
    * gets [4000,8000), and a third clone gets the remainder [8000,9500). An 8000-character message
    * yields exactly two pieces, and a message of 4000 characters or fewer is left unchanged.
    */
   private static void splitMessages(Vector pMsgs) {
      if (pMsgs == null) return;
      int chunkSize = 4000;
      synchronized (pMsgs) {
         for (int i=0; i<pMsgs.size(); i++) {
            DebugLogRecord rec = (DebugLogRecord)pMsgs.elementAt(i);
            String stackTrace = rec.getMessage();
            int stackTraceSize = stackTrace.length();
            if (stackTraceSize > chunkSize) {
               int traceChunks = stackTrace.length()/chunkSize;
               int startIndex = 0;
               int endIndex = chunkSize;
               for (int index = 0; index < traceChunks; index++) {
                     // The first piece overwrites the message on the original record, so the
                     // record count grows only by the number of clones.
                     if (index == 0) rec.setMessage(stackTrace.substring(startIndex, endIndex));
                     else {
                        LogRecord tLogRecord = (DebugLogRecord)rec.clone();
                        tLogRecord.setMessage(stackTrace.substring(startIndex, endIndex));
                        // Advancing i places the clone right after its predecessor and keeps the
                        // loop from examining it again.
                        i++;
                        pMsgs.insertElementAt(tLogRecord, i);
                     }
                     stackTraceSize = stackTraceSize - chunkSize;
                     startIndex = endIndex;
                     endIndex = endIndex + chunkSize;
                }
                // A shorter final piece is left only when the length is not a multiple of 4000.
                if (stackTraceSize > 0) {
                     LogRecord tLogRecord = (DebugLogRecord)rec.clone();
                     tLogRecord.setMessage(stackTrace.substring(startIndex));
                     i++;
                     pMsgs.insertElementAt(tLogRecord, i);
                }
            }
         }
      }
   }

  /**
   * Publishes the passed collection of LogRecords that has been buffered during the
   * course of a transaction, writing them to the database in bulk.
   */
   synchronized boolean publish(Vector pLogRecords) {
      splitMessages(pLogRecords);
      // Writes synchronously on the calling thread. The method returns true even when bulkWrite
      // fails, because bulkWrite has already reported the failure.
      flushToDB(pLogRecords, false);
      return true;
   }

  /**
   * Flushes both queues; if asynch is true the records are written by a background thread.
   */
   private int flushToDB(boolean asynch) {
      // When asynch is false, a failed batch adds -1 to the total, so the sum can understate the
      // count or go negative.
      int count = 0;
      if (mAsynchLogQ.size() > 0) count += flushToDB(mAsynchLogQ, asynch);
      if (mStaticAsynchLogQ.size() > 0) count += flushToDB(mStaticAsynchLogQ, asynch);
      return count;
   }

   private int flushToDB(Vector pLogRecs, boolean asynch)  {
      Vector logrecs = null;
      if (pLogRecs == null || pLogRecs.size() == 0) return 0;
      // Cloning and clearing under the Vector's own lock keeps concurrent adds from being lost
      // between the copy and the clear. The queue is emptied before the write, so records from a
      // failed write are reported, not queued again.
      synchronized (pLogRecs) {
         logrecs = (Vector)pLogRecs.clone();
         pLogRecs.removeAllElements();
      }
      if (asynch) {
         // The background thread owns the snapshot, and the caller gets 0 whether or not that
         // write later succeeds.
         new AsyncWriterThread(this, logrecs).start();
         return 0;  // async
      } else {
         return bulkWrite(logrecs);
      }
   }

  /**
   * Writes the records to the database in a single bulk call.
   * Returns the count reported by the database, or -1 on failure.
   */
   private int bulkWrite(Vector pLogRecs) {
     // Builds one array per column with slot j for record j, binds them to a single bulk call, and
     // returns the call's integer result. A missing connection or any SQLException is reported
     // with all the records and gives -1.
     if (pLogRecs == null || pLogRecs.size() == 0) return 0;
     int size = pLogRecs.size();
     int count = -1;
     Connection conn = null;
     try {
       conn = mEventManager.getExtraLogConnection();
       if (conn==null) {
         reportException(pLogRecs, new Exception("fnd.common.logging.JDBCHandler failed to get Connection"));
         return count;
       }
       // Each descriptor names a database collection type, so the ARRAY objects built from it must
       // hold matching values.
       ArrayDescriptor module = ArrayDescriptor.createDescriptor("FND_TABLE_OF_VARCHAR2_255", conn);
       ArrayDescriptor number = ArrayDescriptor.createDescriptor("FND_TABLE_OF_NUMBER", conn);
       ArrayDescriptor message = ArrayDescriptor.createDescriptor("FND_TABLE_OF_VARCHAR2_4000", conn);
       ArrayDescriptor time = ArrayDescriptor.createDescriptor("FND_TABLE_OF_DATE", conn);
       ArrayDescriptor encoded = ArrayDescriptor.createDescriptor("FND_TABLE_OF_VARCHAR2_1", conn);
       ArrayDescriptor thread = ArrayDescriptor.createDescriptor("FND_TABLE_OF_VARCHAR2_120", conn);
       Object modules[] = new Object[size];
       Object levels[] = new Object[size];
       Object messages[] = new Object[size];
       Object sessions[] = new Object[size];
       Object users[] = new Object[size];
       Object times[] = new Object[size];
       Object sequences[] = new Object[size];
       Object encodeds[] = new Object[size];
       Object threads[] = new Object[size];
       Object audsids[] = new Object[size];
       Object dbinstances[] = new Object[size];
       Object txnids[] = new Object[size];
       OracleCallableStatement cs = null;
       cs = (OracleCallableStatement)conn.prepareCall(SQL_BULK_INSERT);
       for (int j=0; j<size; j++) {
         DebugLogRecord rec = (DebugLogRecord)pLogRecs.elementAt(j);
         modules[j] = rec.getModule();
         levels[j] = new Integer( rec.getLevel() );
         messages[j] = rec.getMessage();
         sessions[j] = new Integer( rec.getSessionId() );
         encodeds[j] = rec.getEncoded() ? "Y" : "N";
         threads[j] = rec.getThreadId();
         users[j] = new Integer(rec.getUserId());
         // Only records whose sequencing context was fetched in ASYNCH_XTIER_SEQUENCED mode have a
         // positive sequence; the others send nulls for the five context columns.
         if (rec.getDbSequence() > 0) {
           sequences[j] = new Long( rec.getDbSequence() );
           times[j] = rec.getDbTimeStamp();
           audsids[j] = new Long( rec.getDbAudsid());
           dbinstances[j] = new Long( rec.getDbInstance());
           txnids[j] = new Long(rec.getTxnId());;
         } else {
           sequences[j] = null;
           times[j] = null;
           audsids[j] = null;
           dbinstances[j] = null;
           txnids[j] = null;
         }
       }
       try {
         ARRAY modulesArray = new ARRAY(module, conn, modules);
         ARRAY levelsArray = new ARRAY(number, conn, levels);
         ARRAY messagesArray = new ARRAY(message, conn, messages);
         ARRAY sessionsArray = new ARRAY(number, conn, sessions);
         ARRAY usersArray = new ARRAY(number, conn, users);
         ARRAY timesArray = new ARRAY(time, conn, times);
         ARRAY sequencesArray = new ARRAY(number, conn, sequences);
         ARRAY encodedsArray = new ARRAY(encoded, conn, encodeds);
         ARRAY threadsArray = new ARRAY(thread, conn, threads);
         ARRAY audsidsArray = new ARRAY(number, conn, audsids);
         ARRAY dbinstancesArray = new ARRAY(number, conn, dbinstances);
         ARRAY txnidsArray = new ARRAY(number, conn, txnids);
         // Parameter 1 receives the function result, which becomes the returned count.
         cs.registerOutParameter(1, Types.INTEGER);
         cs.setARRAY(2, modulesArray);
         cs.setARRAY(3, levelsArray);
         cs.setARRAY(4, messagesArray);
         cs.setARRAY(5, sessionsArray);
         cs.setARRAY(6, usersArray);
         cs.setARRAY(7, timesArray);
         cs.setARRAY(8, sequencesArray);
         cs.setARRAY(9, encodedsArray);
         // Node, address and JVM id come from static values in EventManagerUtil and are sent once
         // for the whole batch; parameter 12 is always null.
         cs.setString(10, EventManagerUtil.NODE);
         cs.setString(11, EventManagerUtil.NODE_IP_ADDRESS);
         cs.setString(12, null);
         cs.setString(13, EventManagerUtil.JVM_ID);
         cs.setARRAY(14, threadsArray);
         cs.setARRAY(15, audsidsArray);
         cs.setARRAY(16, dbinstancesArray);
         cs.setARRAY(17, txnidsArray);
         // The last parameter passes the record count alongside the arrays.
         cs.setInt(18, size);
         cs.execute();
         count = cs.getInt(1);
       } catch (SQLException sqle1) {
         // Returns -1 after reporting; the inner finally still closes the statement and the outer
         // finally still releases the connection.
         reportException(pLogRecs, sqle1);
         return count;
       } finally {
         if (cs != null) {
           try {
             cs.close();
           } catch (SQLException sqle3) {
             // skip
           }
         }
       }
     } catch (SQLException sqle) {
       // Catches failures from descriptor creation or prepareCall, which happen before the
       // statement exists.
       reportException(pLogRecs, sqle);
     } finally {
       // Runs on every path, including the early return after a null connection, where the check
       // skips the release.
       if (conn != null)
       mEventManager.releaseExtraLogConnection(conn);
     }
     return count;
   }

  /**
   * Writes all queued records to the database synchronously.
   */
   void flush() {
      // Drains both queues on the calling thread.
      flushToDB(false);
   }


   /**
    * Does nothing, so queued records are written only by flush, a full queue or finalize.
    */
   void close() {
   }


   private void bufferLogRecord(LogRecord pLogRecord) {
      Thread tThread = Thread.currentThread();
      Vector tThreadLogRecords = (Vector)mThreadLogRecordsBuffer.get(tThread);
      if (tThreadLogRecords == null)  {
         // Each thread's buffer starts with room for 100 records and grows by 50.
         tThreadLogRecords = new Vector(100, 50);
         mThreadLogRecordsBuffer.put(tThread, tThreadLogRecords);
      }
      tThreadLogRecords.addElement(pLogRecord);
   }

  protected void finalize() {
    // Hands the queue for the current mode to a background thread; the other queue is not drained
    // here.
    flushToDB(getAsyncQ(), true);
  }


  private void reportException(Vector msgs, Exception e) {
   // All failures go through the event manager along with the records that were not written.
   mEventManager.handlerException(msgs, e);
  }

}
