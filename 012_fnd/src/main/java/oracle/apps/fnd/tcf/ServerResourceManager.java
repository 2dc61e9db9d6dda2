/*
 * Serves resource lookups for a client peer by passing each call to the resource store taken from
 * the server dispatcher's context, which each constructor with a dispatcher and init fetch.
 * readItem reads a command token from the client's item: "LR" looks up one application and
 * resource name pair and writes one reply, while "LRS" reads pairs until the item is exhausted and
 * writes one reply per pair. Each reply starts with "LRResults:" and then carries either "failed"
 * or the two names, the resource text and the resource ID.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ResObject;
import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;

public class ServerResourceManager implements Proxy,ResourceStore

{
  public static final String RCS_ID =
      "$Header: ServerResourceManager.java 120.1 2005/10/12 12:34:52 bdev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");

  public Dispatcher getDispatcher() {
    return mDisp;
  }



  private ServerDispatcher mDisp;
  private ResourceStore mResourceStore;
  private Context mContext;


  public ServerResourceManager()
  {
    mDisp = null;
    mResourceStore = null;
  }

  public ServerResourceManager(Dispatcher pDisp, String pMode)
  {
    mDisp = (ServerDispatcher) pDisp;
    Context mContext = mDisp.getContext();
    mResourceStore = mContext.getResourceStore();
  }
  public ServerResourceManager(Dispatcher pDisp)
  {
    mDisp=(ServerDispatcher) pDisp;
    Context mContext = mDisp.getContext();
    mResourceStore=mContext.getResourceStore();
  }

  public void init(String pStr, Dispatcher pDisp)
  {
    Item params = new Item(pStr);
    // The init string is parsed and its first value is read and dropped; nothing else in it is
    // used.
    params.getNextString(); // first parameter is not used

    mDisp = (ServerDispatcher) pDisp;
    Context mContext = mDisp.getContext();
    mResourceStore = mContext.getResourceStore();

  }

  public String getPeerType()
  {
    // Class name of the client-side proxy this server object pairs with.
    return "oracle.apps.fnd.tcf.ClientResourceManager";
  }


  public ResObject getResource(String appName, String resName)
  {
    return mResourceStore.getResource(appName, resName);
  }

  public String getResourceText(String appName, String resName)
  {
    return mResourceStore.getResourceText(appName, resName);
  }

  public int getResourceID(String appName, String resName)
  {
    return mResourceStore.getResourceID(appName, resName);
  }

  public void loadResource(String appName, String resName)
  {
    mResourceStore.loadResource(appName, resName);
  }

  public void loadResources(Resource[] resources)
  {
    mResourceStore.loadResources(resources);
  }


  public void readItem(Item inItem, Dispatcher pDisp)
  {
    String token = inItem.getNextString();
    Item anItem = new Item();

    // Any token other than LR or LRS gets no reply.
    if( token.equals("LR") ) {
      String appName = inItem.getNextString();
      String resName = inItem.getNextString();

      ResObject resObj = getResource(appName, resName);
      anItem.addString("LRResults:");
      if( resObj == null ) {
        anItem.addString("failed");
      }else{
        anItem.addString(appName);
        anItem.addString(resName);
        anItem.addString(resObj.getResText());
        anItem.addString(resObj.getResID());
      }

      pDisp.writeItem(anItem,this);
    }else if (token.equals("LRS"))
    {
      // Names are consumed two at a time, so each pass takes the application name, then the
      // resource name.
      while( inItem.hasMoreSubItems() ) {

        String appName = inItem.getNextString();
        String resName = inItem.getNextString();

        ResObject resObj = getResource(appName, resName);

        // The same reply item is emptied and refilled on each pass, so each writeItem call carries
        // only that pair's result.
        anItem.clear();
        anItem.addString("LRResults:");
        if( resObj == null ) {
          anItem.addString("failed");
        }else{
          anItem.addString(appName);
          anItem.addString(resName);
          anItem.addString(resObj.getResText());
          anItem.addString(resObj.getResID());
        }

        pDisp.writeItem(anItem,this);

      }

    }

  }

}
