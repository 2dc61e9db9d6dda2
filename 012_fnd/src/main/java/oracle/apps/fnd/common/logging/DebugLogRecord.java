package oracle.apps.fnd.common.logging;

/**
 * A log record for the debug log table; when written through the database it also carries the
 * sequence, time, audit session, instance and transaction the database gave it.
 */
public class DebugLogRecord extends LogRecord
{
  private long mDbSequence;
  private Object mDbTimeStamp;
  private long mDbAudsid;
  private long mDbInstance;
  private long mTxnId;

  public void setDBInfo(long pSequence, Object pTimeStamp, long pAudsid, long pInstance, long pTxnId)
  {
    mDbSequence = pSequence;
    mDbTimeStamp = pTimeStamp;
    mDbAudsid = pAudsid;
    mDbInstance = pInstance;
    mTxnId = pTxnId;
  }

  public long getDbSequence() { return mDbSequence; }
  public Object getDbTimeStamp() { return mDbTimeStamp; }
  public long getDbAudsid() { return mDbAudsid; }
  public long getDbInstance() { return mDbInstance; }
  public long getTxnId() { return mTxnId; }
}
