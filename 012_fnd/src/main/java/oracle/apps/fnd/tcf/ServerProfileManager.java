package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.profiles.ProfileOptionLevel;

public class ServerProfileManager implements Proxy, ProfileStore
{
  public static final String RCS_ID="$Header: ServerProfileManager.java 120.1 2005/06/02 21:04:10 adev ship $";

  public Dispatcher getDispatcher() {
    return mDisp;
  }


  private ServerDispatcher mDisp;
  private Context mCtx;
  private ProfileStore mStore;

  public ServerProfileManager()
  {
      mDisp=null;
      mCtx=null;
      mStore=null;
  }
  public ServerProfileManager(Dispatcher pDisp)
  {
      mDisp=(ServerDispatcher) pDisp;
      mCtx=mDisp.getContext();
      mStore=mCtx.getProfileStore();
  }
  public void init(String pStr, Dispatcher pDisp)
  {
    mDisp= (ServerDispatcher) pDisp;
    mCtx=mDisp.getContext();
    mStore=mCtx.getProfileStore();
  }

    public void clear()
    {
	mStore.clear();
    }

    public String getProfile(String pProfName)
    {
	return mStore.getProfile(pProfName);
    }

    public String getSpecificProfile(String pProfName,
				     String pUserId,
				     String pAppId,
				     String pRespId)
    {
	return mStore.getSpecificProfile(pProfName,pUserId,pAppId,pRespId);
    }

    public boolean setProfile(String pName, String pValue)
    {
	return mStore.setProfile(pName,pValue);
    }

  public void readItem(Item pItem, Dispatcher pDisp)
  {
    //Here pItem parameter is the data sent by the client that
    //contains all variables and commands for server side
    Item anItem=new Item();
    String token=pItem.getNextString();
    if( (token.equals("GET")) || (token.equals("GET_SP")) )
    {
      anItem.addString("GetResults");

      String profName = pItem.getNextString();
      String profValue = "";

      if (token.equals("GET"))
      {
        profValue = getProfile(profName);
      }
      else if (token.equals("GET_SP"))
      {
        String userId = pItem.getNextString();
        String appId = pItem.getNextString();
        String respId = pItem.getNextString();
        profValue =
          getSpecificProfile(profName,userId,appId,respId);
      }

      if (profValue == null) // here the server could not find the profile by
      {                      // profName in server side profile storage
        anItem.addBoolean(false);  // Here anItem is the data response to send
      }
      else                   // here you found the profile, then add its value
      {                      // the corresponding profName to the response
        anItem.addBoolean(true);
        anItem.addString(profName);        // add profile name
        anItem.addString(profValue);       // add profile value
      }
      pDisp.writeItem(anItem,this); // send the response back to the client
    }
    else if (token.equals("CL"))    // here the client make ProfileManager
    {                               // instance clear profiles function
      clear();
    }
    else if (token.equals("SET"))
    {                               // retrieve the profile name and value
      String profName =  pItem.getNextString(); // that client want to save
      String profValue = pItem.getNextString(); // into server side profile
      anItem.addString("SetResults"); // storage
      anItem.addBoolean(setProfile(profName,profValue));
      pDisp.writeItem(anItem,this);
    }

  }

  public boolean saveSpecificProfile(String pName,
				     String pValue,
				     String pLevelName,
				     String pLevelValue,
				     String pLevelValueAppId)
  {
    return false;
  }

  public String getPeerType() {
      return "oracle.apps.fnd.tcf.ClientProfileManager";
  }
    public void clearSpecificProfile(String name, ProfileOptionLevel level,
				     String levelValue, String levelValueApplID,
				     String levelValue2) {
	throw new RuntimeException("unsupported operation");
    }
}
