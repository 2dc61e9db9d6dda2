package oracle.apps.fnd.cp.gsm;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleCallableStatement;

/** This module is a class definition for sending and receiving messages from the GENCART Queue.
**    The program stores the status, initialization parameters, the last message and debugLevel.
**
**/
public class GenCartComm {
    public static final String RCS_ID
           = "$Header: GenCartComm.java 120.3 2005/08/20 22:27:01 cpdev ship $";
	// Status
	public static final String STATUS_RUNNING = "Running";
	public static final String STATUS_STOPPED = "Stopped";
	public static final String STATUS_SUSPENDED= "Suspended";
        // Messages 
	public static final String MSG_STOP = "Stop";
	public static final String MSG_SUSPEND = "Suspend";
	public static final String MSG_RESUME = "Resume";
	public static final String MSG_VERIFY = "Verify";
	public static final String MSG_CUSTOM = "Custom"; //Custom+MsgType 

	// Data to store 
	int mCpId;
	String mParams;
	String mDebugLevel;
	String mAction;
	String mStatus;
	String mInfo;
	String mBlockingFlag;
	String mConsumeFlag;
	String mMessage;
	String mMoreFlag;
	String mSuccessFlag;
	int  mWaitTimeout;
	int  mBlockingSleepTime;
	Connection   mJConn;

   /** Class constructor accepts the concurrent process id and a JDBC Connection
    ** and initializes the service for that process.
    ** consumeFlag is set to "Y", so received messages are consumed from the queue.
    **/	
    public GenCartComm(int pCpId, Connection pConnection) throws GenCartCommException {
			mCpId = pCpId;
			mJConn= pConnection;
			// Params and debug level are replaced by initService and again by every
			// getQueueMessage call.
			mParams =""; //Setting empty strings for now. 
			mDebugLevel = "";
			mAction = ""; //mAction is not used.
			mStatus = "";
			// These four values are bound to Get_Message as :5, :6, :9 and :10 on every call. The
			// setters change them for later calls only.
			mBlockingFlag = "Y";
			mConsumeFlag ="Y"; 
			mWaitTimeout = 10;
			mBlockingSleepTime=10;
			
			// We have established a valid connection and should init the service.
			initService();
			mStatus = STATUS_RUNNING;
			mInfo ="";
   }

   /** Sends Target update status message to the queue  
    **	Implementation : Call FND_CP_GSM_IPC.Update_Status with :1 = mCpId and
    **	the new status passed as input.
    **/	
    public void setQueueStatus(String pStatus) throws GenCartSetStatusException {
			// The status is part of a function name and cannot be bound
			if (pStatus == null || !pStatus.matches("[A-Za-z_]+")) {
				throw new GenCartSetStatusException("Invalid status: " + pStatus);
			}
			// The status becomes part of a function name. For example, "Suspended" calls
			// FND_CP_GSM_IPC.Status_Suspended().
			String lQuery ="BEGIN FND_CP_GSM_IPC.Update_Status(:1,FND_CP_GSM_IPC.Status_"+ pStatus +"()); END; ";
 		        CallableStatement lStmt=null;

			try {
		        	lStmt = mJConn.prepareCall(lQuery);
				lStmt.setInt(1,mCpId);
				lStmt.execute();
				lStmt.close();
				// The local status changes only after execute succeeds. On an SQLException it
				// keeps its previous value.
				mStatus=pStatus;
			} catch (SQLException e) {
                               throw new GenCartSetStatusException (e.getMessage());
			} finally {
                                if (lStmt!=null) {
                                        try {lStmt.close(); } catch (Exception e) {};
                                }
                        }
   }

   /** Sends Target update status message and info to the queue  
    **	Implementation : Call FND_CP_GSM_IPC.Update_Status_and_Info with :1 = mCpId,
    **	the new status passed as input and :2 the info message passed.
    **/	
    public void setQueueStatus(String pStatus, String pInfo) throws GenCartSetStatusException {
			// The status is part of a function name and cannot be bound
			if (pStatus == null || !pStatus.matches("[A-Za-z_]+")) {
				throw new GenCartSetStatusException("Invalid status: " + pStatus);
			}
			// Same as the single-argument form, with the info text bound as :2.
			String lQuery ="BEGIN FND_CP_GSM_IPC.Update_Status_and_Info(:1,FND_CP_GSM_IPC.Status_"+ pStatus +"(),:2); END; ";
                        CallableStatement lStmt=null;

                        try {
                                lStmt = mJConn.prepareCall(lQuery);
                                lStmt.setInt(1,mCpId);
                                lStmt.setString(2,pInfo);
                                lStmt.execute();
                                lStmt.close();
                                mStatus=pStatus;
                                // Status and info are updated together, and only on success.
                                mInfo=pInfo;
                        } catch (SQLException e) {
                               throw new GenCartSetStatusException (e.getMessage());
                        } finally {
                                if (lStmt!=null) {
                                        try {lStmt.close(); } catch (Exception e) {};
                                }
                        }
   }

   /** Reads target from queue  
    **	Implementation : Call FND_CP_GSM_IPC.Get_Message with :1 = mCpId and
    **	:3,:4 = params and debuglevel. :5 : mBlockingFlag, :6: mConsumeFlag , 
    **   :9 : mWaitTimeout,  :10: mBlockingSleepTime
    **/	
   public String  getQueueMessage() throws GenCartGetMessageException {

        	// These fields are cleared before each call, so after a failed call they read empty
        	// instead of holding the previous message.
        	mMoreFlag="";
        	mSuccessFlag="";
        	mMessage="";
        	String lQuery ="BEGIN FND_CP_GSM_IPC.Get_Message(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10); END; ";
        	OracleCallableStatement lStmt=null;
        try {
                lStmt = (OracleCallableStatement) mJConn.prepareCall(lQuery);
                lStmt.setInt(1,mCpId);
		// The out buffers hold a message of up to 30 characters, params of up to 2000, and a debug
		// level, success flag and more flag of 1 character each.
		lStmt.registerOutParameter(2,java.sql.Types.VARCHAR,0,30);
       		lStmt.registerOutParameter(3,java.sql.Types.VARCHAR,0,2000);
       		lStmt.registerOutParameter(4,java.sql.Types.VARCHAR,0,1);
       		lStmt.setString(5,mBlockingFlag);
       		lStmt.setString(6,mConsumeFlag);
       		lStmt.registerOutParameter(7,java.sql.Types.VARCHAR,0,1);
       		lStmt.registerOutParameter(8,java.sql.Types.VARCHAR,0,1);
       		lStmt.setInt(9,mWaitTimeout);
       		lStmt.setInt(10,mBlockingSleepTime);
                lStmt.execute();
		// Params are refreshed with every message. This is how a Verify message exposes new
		// parameters through getParams.
		mMessage=lStmt.getString(2);
		mParams = lStmt.getString(3);
		mDebugLevel = lStmt.getString(4);
		mSuccessFlag = lStmt.getString(7);
		mMoreFlag=lStmt.getString(8);
                lStmt.close();
	} catch (SQLException e) {
		throw new GenCartGetMessageException (e.getMessage() );
	} finally {
        	if (lStmt!=null) {
                	try {lStmt.close(); } catch (Exception e) {};  
        	}
     	}
	return mMessage;		
   }

   /** Init Connection and parameters
    **	Implementation : Call FND_CP_GSM_IPC.Init_Service with :1 = cp_id and
    **	:2,:3 params and debug level on java obj.
    **/	
   private void initService() throws GenCartCommException {

        	String lQuery ="BEGIN FND_CP_GSM_IPC.Init_Service(:1,:2,:3); END; ";
        	OracleCallableStatement lStmt=null;
	try {
                lStmt = (OracleCallableStatement) mJConn.prepareCall(lQuery);
                lStmt.setInt(1,mCpId);
                // These use the same sizes as Get_Message's :3 and :4, 2000 and 1.
                lStmt.registerOutParameter(2,java.sql.Types.VARCHAR,0,2000);
                lStmt.registerOutParameter(3,java.sql.Types.VARCHAR,0,1);
                lStmt.execute();
		mParams = lStmt.getString(2);
		mDebugLevel = lStmt.getString(3);
                lStmt.close();
	} catch (SQLException e) {
                throw new GenCartCommException (e.getMessage() );
	} finally {
        	if (lStmt!=null) {
                	try {lStmt.close(); } catch (Exception e) {};
        	}
        }
   }

   public int  getCpId() { return mCpId ; }
   public String  getParams() { return mParams ; }
   public String  getDebugLevel() { return mDebugLevel; }
   public String  getStatus() { return mStatus ; }
   public String  getInfo() { return mInfo ; }
   public int  getWaitTimeout() { return mWaitTimeout ; }
   public int  getBlockingSleepTime() { return mBlockingSleepTime ; }
   public String  getBlockingFlag() { return mBlockingFlag ; }
   public String  getConsumeFlag() { return mConsumeFlag ; }
   public String  getSuccessFlag() { return mSuccessFlag ; }
   public String  getMoreFlag() { return mMoreFlag ; }
   public String  getMessage() { return mMessage ; }
   /**
    * None of the setters validate their value. Changes take effect on the next getQueueMessage
    * call.
    */
   public void setWaitTimeout( int newMWaitTimeout) {  mWaitTimeout = newMWaitTimeout; } 
   public void setBlockingSleepTime( int newMBlockingSleepTime) {  mBlockingSleepTime = newMBlockingSleepTime; } 
   public void setBlockingFlag( String newMBlockingFlag) {  mBlockingFlag = newMBlockingFlag; } 
   public void setConsumeFlag( String newMConsumeFlag) {  mConsumeFlag = newMConsumeFlag; } 
}
