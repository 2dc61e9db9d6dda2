/*
 * Carries the user side of a request: user, responsibility, responsibility application, login and
 * security group ids, plus user and responsibility names. Plain fields are set through
 * constructors or setters and read back unchanged.
 */
package oracle.apps.fnd.cp.request;

public class ReqUserInfo
{
   public final static String RCS_ID="$Header: ReqUserInfo.java 120.0 2005/05/07 06:53:48 builduser ship $";


  // POJO
   private int mUserId;
   private int mRespId; 
   private int mRespAppId; 
   private int mLoginId;
   private int mSecGrpId;
   private String mUserName;
   private String mRespName;

   /**
    * Marks the four unset ids with -1 and leaves the names null. The security group id is the
    * exception and starts at 0.
    */
   public ReqUserInfo() 
   {
       mUserId=-1;
       mRespId=-1; 
       mRespAppId=-1; 
       mLoginId=-1;
       // Defaults to 0 rather than -1, unlike the other ids, so 0 here does not show whether a
       // value was ever given.
       mSecGrpId=0;
       mUserName=null;
       mRespName=null;
   }

   /**
    * Arguments are taken in field order: four ids, the security group id, then the two names.
    */
   public ReqUserInfo(int pUserId, 
                      int pRespId,
                      int pRespAppId, 
                      int pLoginId,
                      int pSecGrpId,
                      String pUserName,
                      String pRespName ) 
  {
       mUserId=pUserId;
       mRespId=pRespId; 
       mRespAppId=pRespAppId; 
       mLoginId=pLoginId;
       mSecGrpId=pSecGrpId;
       mUserName=pUserName;
       mRespName=pRespName;
   }


   public void setUserId(int pUserId) 
   {
      mUserId=pUserId;
   }

   public void setRespId(int pRespId)
   {
     mRespId=pRespId; 
   }

   public void setRespAppId(int pRespAppId)
   {
     mRespAppId=pRespAppId; 
   }

   public void setLoginId(int pLoginId)
   { 
       mLoginId=pLoginId;
   }

   public void setSecGrpId(int pSecGrpId)
   {
     mSecGrpId=pSecGrpId;
   }
   
   public void setUserName(String pUserName)
   {
      mUserName=pUserName;
   }

   public void setRespName(String pRespName)
   {
       mRespName=pRespName;
   }
   

   public int getUserId()
   {
      return mUserId;
   }

   public int getRespId()
   {
      return mRespId; 
   }

   public int getRespAppId() 
   {
      return mRespAppId; 
   }

   public int getLoginId() 
   {
       return mLoginId;
   }

   public int getSecGrpId() 
   {
       return mSecGrpId;
   }
   
   public String getUserName() 
    {
       return mUserName;
   }             

   public String getRespName()
   {
       return mRespName;
   }

}
