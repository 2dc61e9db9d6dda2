/*
 * Holds the descriptive values of one request as plain mutable fields: program and application
 * ids, names, output and log file names and nodes, priority and parent request ids, and a request
 * data string. Each of the eleven fields has one setter and one getter. No method checks, converts
 * or derives anything, so a getter returns exactly what the last constructor or setter stored.
 */
package oracle.apps.fnd.cp.request;

public class ReqGeneralInfo
{
   /**
    * Public constant string; nothing in this class reads it.
    */
   public final static String RCS_ID="$Header: ReqGeneralInfo.java 120.0 2005/05/07 06:53:44 builduser ship $";


  //POJO
   private int mProgAppId;
   private int mProgId;
   private String mProgName;
   private String mApplShortName;
   private String mOutFileName;
   private String mLogFileName;
   private int mPriorityReqId;
   private int mParentReqId;
   /**
    * Neither constructor assigns the two node fields, so they keep Java's default null until
    * setOutFileNode or setLogFileNode is called.
    */
   private String mOutFileNode;
   private String mLogFileNode;
   private String mReqData;

   /**
    * Marks the four int fields as unset with -1 rather than 0, so a caller testing for a missing
    * id must compare with -1; the string fields start as null.
    */
   public ReqGeneralInfo() 
   {
       mProgAppId=-1;
       mProgId=-1;
       mProgName=null;
       mApplShortName=null;
       mOutFileName=null;
       mLogFileName=null;
       mPriorityReqId=-1;
       mParentReqId=-1;
       mReqData=null;
   }                                                                                                               

   /**
    * Takes nine of the eleven values, in the same order as the fields are declared. The output and
    * log nodes are not among them and stay null, so a caller who needs them must also call the two
    * node setters after this constructor.
    */
   public ReqGeneralInfo(int pProgAppId, 
                         int pProgId,
                         String pProgName,
                         String pApplShortName,
                         String pOutFileName,
                         String pLogFileName,
                         int pPriorityReqId,
                         int pParentReqId,
                         String pReqData )
   {
       mProgAppId=pProgAppId;
       mProgId=pProgId;
       mProgName=pProgName;
       mApplShortName=pApplShortName;
       mOutFileName=pOutFileName;
       mLogFileName=pLogFileName;
       mPriorityReqId=pPriorityReqId;
       mParentReqId=pParentReqId;
       mReqData=pReqData;
   }                                                                                                               

   public void setProgAppId(int pProgAppId)
   {
       mProgAppId=pProgAppId;
   }    

   public void setProgId(int pProgId)
   {
       mProgId=pProgId;
   }

   public void setProgName(String pProgName)
   {
       mProgName=pProgName;
   }

   public void setApplShortName(String pApplShortName)
   { 
       mApplShortName=pApplShortName;
   }

   public void setOutFileName(String pOutFileName)
   {
       mOutFileName=pOutFileName;
   }

   public void setLogFileName(String pLogFileName)
   { 
       mLogFileName=pLogFileName;
   }

   public void setPriorityReqId(int pPriorityReqId)
   { 
       mPriorityReqId=pPriorityReqId;
   }

   public void setParentReqId(int pParentReqId)
   {
       mParentReqId=pParentReqId;
   }

   public void setReqData(String pReqData)
   {
       mReqData=pReqData;
   }                                                                                                               

   /**
    * Only this setter gives the output node a value, because neither constructor accepts one.
    */
   public void setOutFileNode(String pOutFileNode)
   {
       mOutFileNode=pOutFileNode;
   }

   /**
    * Only this setter gives the log node a value, because neither constructor accepts one.
    */
   public void setLogFileNode(String pLogFileNode)
   {    
       mLogFileNode=pLogFileNode;
   }
                        
   public int getProgAppId()
   {
       return mProgAppId;
   }
   
   public int getProgId()
   {
       return mProgId;
   }                   

   public String getProgName()
   {
       return mProgName;
   }

   public String getApplShortName()
   {    
       return mApplShortName;      
   }

   public String getOutFileName()
   {    
       return mOutFileName;
   }

   public String getLogFileName()
   {
       return mLogFileName;
   }

   public int getPriorityReqId()
   {
       return mPriorityReqId;
   }

   public int getParentReqId()
   {
       return mParentReqId;
   }

   public String getReqData()
   {
       return mReqData;
   }                                                                                                               

   public String getOutFileNode()
   {
       return mOutFileNode;
   }

   public String getLogFileNode()
   {
       return mLogFileNode;
   }

 }
