package oracle.apps.fnd.tcf;

import java.util.Properties;

import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.profiles.ProfileOptionLevel;

/**
   The ClientProfileManager files the GetProfile and SetProfile actions specified by the
   corresponding public methods of this class.  When Dispatcher.Send is called the messages
   are passed to the associated ServerProfileManager for handling.
 <br>
 <br>Profiles are implemented as pairs of strings containing a profile name and profile
   value.  If GetProfile() is called and the profile is not found in the current set, it is
   requested from the server and the dispatcher sends immediately.  Subsequent gets return
   values immediately since these are already resident.
  */
public class ClientProfileManager implements Proxy, ProfileStore {
  public static final String RCS_ID="$Header: ClientProfileManager.java 120.1 2005/06/02 21:05:20 jdoe ship $";

  public Dispatcher getDispatcher() {
    return mDisp;
  }

  /**
   * Leaves the dispatcher and cache null; every other method then throws NullPointerException.
   */
  public ClientProfileManager() {
    mDisp = null;
    mProfiles = null;
  }

  public ClientProfileManager(ClientDispatcher pDisp) {
    mDisp = pDisp;
    mProfiles = new Properties();
    // This proxy sends no connect data.
    pDisp.connectProxy(this,null);
  }

  // Proxy implementation methods

  public String getPeerType() {
    return "oracle.apps.fnd.tcf.ServerProfileManager";
  }

  public void init(String pStr, Dispatcher pDisp) {}

  public void readItem(Item pItem, Dispatcher pDisp) {
    String action = pItem.getNextString();

    if (action.equals("GetResults")) {

      boolean profExists = pItem.getNextBoolean();

      // On a false flag the cache is untouched, so getProfile returns null and asks the server
      // again on its next call.
      if (profExists) {

        String profName = pItem.getNextString();
        String profValue = pItem.getNextString();
        mProfiles.put(profName, profValue);
      }
    }
  }

  public void clear() {
    mProfiles.clear();
    Item anItem = new Item();
    anItem.addString("CL");
    mDisp.writeItem(anItem,this);
  }

  /** Returns the value of the specified profile; if not cached yet, requests it
  from the server and sends immediately.
  @return A String containing the profile value.
  */
  public String getProfile(String pProfName) {

    String profValue = mProfiles.getProperty(pProfName.toUpperCase());

    if (profValue == null) {

      Item anItem = new Item();
      anItem.addString("GET");
      anItem.addString(pProfName);
      mDisp.writeItem(anItem,this);
      // The cache is read again right after send, so this relies on the GetResults reply being
      // handled by readItem before send returns.
      mDisp.send();

      profValue = mProfiles.getProperty(pProfName.toUpperCase());
    }

    return profValue;

  }

  /** Requests the value of the specified profile for the given user, application and
  responsibility from the server and sends immediately.
  @return A String containing the profile value.
  */
  public String getSpecificProfile(String pProfName, String pUserId, String pAppId, String pRespId) {

    String key = pProfName.toUpperCase();
    Object savedValue = mProfiles.remove(key);

    Item anItem = new Item();
    anItem.addString("GET_SP");
    anItem.addString(pProfName);
    anItem.addString(pUserId);
    anItem.addString(pAppId);
    anItem.addString(pRespId);
    mDisp.writeItem(anItem,this);
    mDisp.send();

    // The answer is read from the cache shared with getProfile; any value cached there before
    // the request is set aside meanwhile and restored afterwards.
    String profValue = mProfiles.getProperty(key);
    if (savedValue != null) {
      mProfiles.put(key, savedValue);
    } else {
      mProfiles.remove(key);
    }

    return profValue;

  }

  /** Sets the profile pName to the value pValue.  The request is held until the next
  point that the dispatcher Sends.
  @return Always true.
  */
  public boolean setProfile(String pName, String pValue) {

    Item anItem = new Item();
    anItem.addString("SET");
    anItem.addString(pName);
    anItem.addString(pValue);
    // The local cache is not updated; getProfile keeps returning any value cached earlier.
    mDisp.writeItem(anItem,this);

    return true;
  }

  /** Not supported on the client.
  @return Always false.
  */
  public boolean saveSpecificProfile(String pName, String pValue, String pLevelName, String pLevelValue, String pLevelValueAppId) {

    return false;
  }

  /*
   * Not supported on the client; always throws.
   */
  public void clearSpecificProfile(String name, ProfileOptionLevel level, String levelValue, String levelValueApplID, String levelValue2) {
     throw new RuntimeException("unsupported operation");
  }


  private ClientDispatcher     mDisp;
  private Properties           mProfiles;
}
