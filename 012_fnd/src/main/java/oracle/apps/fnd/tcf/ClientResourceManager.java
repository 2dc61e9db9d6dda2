package oracle.apps.fnd.tcf;

import java.util.Hashtable;

import oracle.apps.fnd.common.ResObject;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;

/**
  ClientResourceManager is a key component in the Message management scheme used by the Java user
  interfaces.  The ClientResourceManager buffers any Messages with Application names and
  Messages names specified in public methods of the class and stores them in a Hash table
  structure.

   <br>When Dispatcher.Send() is called, the ClientResourceManager transmits messages to the
   associated ServerResourceManager for handling. ClientResourceManager constructors have two
   overloaded forms, one of which includes a Mode, such as "DB" (the default).
   <br>If a message has not been previously loaded yet, the load occurs
  within GetResource, GetResourceText, and GetResourceID and the request and response both
  occur in the same round trip.
  ClientResourceManager also provides a LoadResources method that accepts an array of
   resources to request.

 **/

public class ClientResourceManager implements Proxy, ResourceStore {
  public static final String RCS_ID=
    "$Header: ClientResourceManager.java 120.0 2005/05/07 11:11:32 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  /**
   * @return This proxy's dispatcher
   */
  public Dispatcher getDispatcher() {
    return mDisp;
  }

  /**
   * Leaves the dispatcher and cache null; every other method then throws NullPointerException.
   */
  public ClientResourceManager() {
    mDisp = null;
    mMode = "";
    mCache = null;
  }

  /**
   *  @param pMode  message source, such as DB.
   *  @param pDisp The ClientDispatcher to use for this Proxy
   */
  public ClientResourceManager(String pMode,ClientDispatcher pDisp) {

    mMode = pMode;
    mDisp = pDisp;
    mCache = new Hashtable();

    // Contact the server side of the ClientResourceManager and pass the mode info
    //  from the constructor
    Item anItem = new Item();
    anItem.addString(pMode);
    // The mode is the only connect data the server side receives.
    pDisp.connectProxy(this, anItem.toString());
  }

  /**
   *  @param pDisp The ClientDispatcher to use for this Proxy, the default mode of DB is used.
   */
  public ClientResourceManager(ClientDispatcher pDisp) {

    mMode = "DB";
    mDisp = pDisp;
    mCache = new Hashtable();

    // Contact the server side of the ClientResourceManager and pass the mode info
    //  from the constructor
    Item anItem = new Item();
    anItem.addString(mMode);
    pDisp.connectProxy(this, anItem.toString());
  }


  // Proxy implementation methods

  /**
   * @return A String identifying the remote peer of this proxy, which is the
   * oracle.apps.fnd.tcf.ServerResourceManager.
   */
  public String getPeerType() {
    return "oracle.apps.fnd.tcf.ServerResourceManager";
  }

  public void init(String pStr, Dispatcher pDisp) {}

  /**
   Asks the ServerResourceManager for the message specified by resourceName and appName,
   unless it is already cached.
   @param appName The application short name of the message.
    @param resourceName The name of the desired message.
 */
  public void loadResource(String appName,String resourceName) {

    // The cache key joins application and resource name with no separator, so "AB" + "C" and "A" +
    // "BC" share the key "ABC".
    ResObject mesgObj = (ResObject)mCache.get(appName+resourceName);

    if (mesgObj != null) {
      return;
    }

    Item anItem = new Item();
    anItem.addString("LR");
    anItem.addString(appName);
    anItem.addString(resourceName);
    // Queued only; nothing arrives until the dispatcher sends.
    mDisp.writeItem(anItem,this);

  }

  /**
   Asks the ServerResourceManager for all of the given resources that are not cached yet.
   @param resources The resources to be loaded; a null entry ends the list.
   */
  public void loadResources(Resource[] resources) {
    Item items = new Item();
    items.addString("LRS");
    Item anItem = new Item();
    int count = 0;
    Resource anRes;
    boolean haveUnloadedResource = false;

    // add resources to item
    while(count < resources.length && (anRes = resources[count++]) != null) {
      // Only uncached resources are appended after "LRS", each as an application/name pair.
      if ((ResObject)mCache.get(anRes.getAppShortName()+anRes.getResourceName()) == null) {
        haveUnloadedResource = true;
        items.addString(anRes.getAppShortName());
        items.addString(anRes.getResourceName());
      }
    }

    // When the array is empty or every resource is cached, no request is written.
    if (haveUnloadedResource) {
      // fetch it all back from the server
      mDisp.writeItem(items,this);
    }
  }

  /** This method returns the message text corresponding to this message's ID.
  @param appName The application short name of the message.
  @param resName The name of the message desired.
  @return A String containing the message text corresponding to this message's ID.  If the
  message cannot be found the name of the message is returned as the message text.
   */
  public String getResourceText(String appName,String resName) {
    ResObject mesgObj = (ResObject)mCache.get(appName+resName);

    if (mesgObj == null) {
      // Message hasn't already been loaded
      loadResource(appName,resName);
      // Forces the round trip so the cache can be read again in the same call.
      mDisp.send();
      mesgObj = (ResObject)mCache.get(appName + resName);
    }

    // If the server had no such message, the name itself is returned as the text.
    if (mesgObj != null)
      return mesgObj.getResText();
    else
      return resName;
  }


  /** This method returns the message ID of the message.
  @param appName The application short name of the message.
  @param resName The name of the message desired.
  @return The message ID.  If the message cannot be found -1 is returned as the message ID.
   */
  public int getResourceID(String appName,String resName) {
    ResObject mesgObj = (ResObject)mCache.get(appName + resName);

    if (mesgObj == null) {
      // Message hasn't already been loaded
      loadResource(appName,resName);
      mDisp.send();
      mesgObj = (ResObject)mCache.get(appName + resName);
    }

    // The ID travels as a string; a non-numeric value makes Integer.valueOf throw
    // NumberFormatException.
    if (mesgObj != null)
      return Integer.valueOf(mesgObj.getResID()).intValue();
    else
      return -1;
  }


  /**
  *@param appName The application short name of the message.
  *@param resName The name of the desired message.
  *@return The desired ResObject instance, or null if it cannot be found.
   */
  public ResObject getResource(String appName,String resName) {
    ResObject mesgObj = (ResObject)mCache.get(appName + resName);
    if (mesgObj == null) {
      // Message hasn't already been loaded
      loadResource(appName,resName);
      mDisp.send();
      mesgObj = (ResObject)mCache.get(appName + resName);
    }

    // Null when the server reported failure.
    return mesgObj;
  }

  /**
   * Handle reading of messages to populate cache.
   */
  public void readItem(Item pItem, Dispatcher pDisp) {

    String action = pItem.getNextString();

    // The action tag is matched including its trailing colon.
    if (action.equals("LRResults:")) {

      String appName = pItem.getNextString();
      // Failure is signalled by "failed" in the application-name position, so an application with
      // that exact name cannot be told apart from a failure.
      if (appName.equals("failed")) {
        // just return, nothing added to cache
        return;
      }

      String resName = pItem.getNextString();
      String resText = pItem.getNextString();
      String resID = pItem.getNextString();

      // Stored under the same joined key used by the lookups; a later reply for the same key
      // replaces the entry.
      mCache.put(appName + resName, new ResObject(resText, resID));
    }
  }


  private ClientDispatcher mDisp;
  private String           mMode;
  private Hashtable        mCache;
  private boolean loadFlag = false;
  private boolean saveFlag = true;
}
