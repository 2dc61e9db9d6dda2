package oracle.apps.fnd.tcf;

import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.PreferenceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.NameValueType;

/**
 The ClientPreferenceManager files the SetPreference, RemovePreference, Load, and Save actions
 specified by the corresponding public methods of this class.  When Dispatcher.Send() is
 called the messages are passed to the associated ServerPreferenceManager for handling.

 <br>USAGE:
 <br>Instantiate a ClientPreferenceManager, then call the load method to request the
 preferences from the server.

 <br>The loaded preferences can be manipulated using the common methods available for an
 instance of PreferenceStore.
*/

public class ClientPreferenceManager implements Proxy, PreferenceStore {
  public static final String RCS_ID="$Header: ClientPreferenceManager.java 120.0 2005/05/07 11:11:29 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  /**
   * @return This proxy's dispatcher
   */
  public Dispatcher getDispatcher() {
    return mDisp;
  }

  /**
   * The no-argument constructor leaves mDisp and mPrefs null, so any later call that reads the
   * cache or writes a request throws NullPointerException.
   */
  public ClientPreferenceManager() {
    mDisp = null;
    mUser = "";
    mModule = "";
    mPrefs = null;
  }

  /**
   * @param pUser The User name used by this ClientPreferenceManager
   * @param pModule The Module used by this ClientPreferenceManager
   * @param pDisp The ClientDispatcher to use for this Proxy
   */
  public ClientPreferenceManager(String pUser,String pModule, ClientDispatcher pDisp) {
    mUser = pUser;
    mModule = pModule;
    mDisp = pDisp;
    mPrefs = new Properties();

    // Contact the server side of the ClientPreferenceManager and pass the User and Module
    //  name info
    Item anItem = new Item();
    anItem.addString(pUser);
     anItem.addString(pModule);
    // User and module are packed into one Item, user first, and passed as its string form, so the
    // server side gets them once, at connect time.
    pDisp.connectProxy(this, anItem.toString());
  }

  /**
   * @param pUser A String identifying the User as defined for the preferences to be accessed.
   */
  public void setUser(String pUser) {
    // Only the local field changes; nothing in this class sends the new user to the server.
    mUser = pUser;
  }

  public void setModule(String pModule) {
    mModule = pModule;
  }

  // Proxy implementation methods

  /**
  * @return String corresponding to the matching  ClientPreferenceManager on the server.
  */
  public String getPeerType(){
    return "oracle.apps.fnd.tcf.ServerPreferenceManager";
  }

  public void init(String pStr, Dispatcher pDisp) {}

  public void readItem(Item pItem, Dispatcher pDisp) {

    String action = pItem.getNextString();
    // The action string selects the reply layout: LoadResults is a success flag followed by
    // name/value sub-items.
    if (action.equals("LoadResults")) {

      // On a false flag nothing past it is read, and the cache keeps whatever it already held.
      mLoaded = pItem.getNextBoolean();  // Indicates whether the Load method was successful

      if (mLoaded) {
        // After loading was successful, there may be prefs, so loop through subItems and read them
        while (pItem.hasMoreSubItems()) {
          NameValueType onePref = pItem.getNextNameValueType();

          // An existing preference with the same name is replaced
          mPrefs.put(onePref.name,onePref.value);
        }
      }
    }

    // A SaveResults reply with no flag after it leaves mSaved at its previous value.
    if (action.equals("SaveResults") && pItem.hasMoreSubItems()) {
      mSaved = pItem.getNextBoolean();  // Indicates whether the Save method was successful
    }
  }


  /** Asks the server to load the preferences; the results arrive through readItem.
  */
  public void load() {
    Item anItem = new Item();
    anItem.addString("LO");
    // The request goes out on the next dispatcher send; until the LoadResults reply is read, the
    // cache and isLoaded are unchanged.
    mDisp.writeItem(anItem,this);
  }


  /** Removes the specified preference from the ClientPreferenceManager instance, and also from the permanent
  storage source from which preferences are loaded.
  */
  public void removePreference(String pPrefName) {

    // Local keys are upper-cased so lookups ignore case, while the server gets the name as passed.
    mPrefs.remove(pPrefName.toUpperCase());

    Item anItem = new Item();
    anItem.addString("RP");
    anItem.addString(pPrefName);
    mDisp.writeItem(anItem,this);
  }


  /** Sets the preference with name PrefName to the value passed in PrefValue.
  If the preference does not exist, it will be created.
  Note that SetPreference does not call Save() so new preferences will be
  lost unless Save() is explicitly called
  */
  public void setPreference(String pPrefName, String pPrefValue) {

    // The cache is updated at once under the upper-cased name; the server sees the change only
    // after the next send.
    mPrefs.put(pPrefName.toUpperCase(), pPrefValue);

    Item anItem = new Item();
    anItem.addString("SP");
    anItem.addString(pPrefName,pPrefValue);
    mDisp.writeItem(anItem,this);
  }



  /** Returns the value of the preference pPrefName, or null if the preference
  specified cannot be found.
  @return A String indicating the value of the preference specified
  */
  public String getPreference(String pPrefName) {
    return mPrefs.getProperty(pPrefName.toUpperCase());
  }


  /** Returns the value of the preference pPrefName, or pDefValue if
  the preference specified is not found
  @return A String indicating the value of the preference specified
  */
  public String getPreference(String pPrefName, String pDefValue) {

    String retval = "";
    // getProperty gives null for an absent name, which is then replaced by pDefValue.
    retval = mPrefs.getProperty(pPrefName.toUpperCase());

    if (retval == null)
      retval = pDefValue;

    return retval;

  }


  /** Returns the names of all cached preferences.
  @return Enumeration containing all the preference names.
  */
  public Enumeration getPreferenceNames() {
    // Names set through this class appear upper-cased here.
    return mPrefs.keys();

  }




  /** Clears the cached preferences and asks the server to clear them as well.
  */
  public void clear(){

    // The local cache empties at once; the server clears on the next send.
    mPrefs.clear();

    Item anItem = new Item();
    anItem.addString("C");
    mDisp.writeItem(anItem,this);
  }


  public int size() {

    return mPrefs.size();
  }

  /** Saves all preferences set or edited since the last time the database was loaded or
  saved.
  */
  public void save() {
    int i = 0;

    Item anItem = new Item();
    // Only the action is sent; values reached the server earlier through each SP and RP message,
    // so those must be queued before this.
    anItem.addString("SAV");

    mDisp.writeItem(anItem,this);
  }

  /**
  @return True if previously loaded via the "load()" method, false if load()
   has been invoked but not successfully.
  */
  public boolean isLoaded() {
    // False until a LoadResults reply carrying a true flag has been read.
    return mLoaded;
  }


  /**
  @return True if saved via the "save()" method, or if no save has occurred yet.
  false is returned if save() has been invoked but not successfully.
  */
  public boolean isSaved() {
    return mSaved;
  }



  /** Asks the server to upload the preferences to the named database.
  */
  private void upload(String dbname)
  {

    Item anItem = new Item();
    // Unlike the other requests, the action here is written after an empty string.
    anItem.addString("","UL");
    anItem.addString(dbname);
    mDisp.writeItem(anItem,this);
  }



  /** Asks the server to download the preferences from the given path.
  */
  private void download(String prefsPath) {

    Item  anItem = new Item();
    anItem.addString("","DL");
    anItem.addString(prefsPath);
    mDisp.writeItem(anItem,this);
  }


  private ClientDispatcher mDisp;
  private boolean     mLoaded = false;
  /**
   * Starts true so isSaved reports success before any save has run.
   */
  private boolean     mSaved = true;
  private String      mUser;
  private String      mModule;
  private Properties  mPrefs;
}
