package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/***
 * ServerLogManager is the server-side logger.  It can be used to send messages
 * back to the client for display.  This is intended to be used for debugging
 * applications from the client machine.  Care should be taken to keep message
 * levels low, as each write involves a back-and-forth between the client and server
 ****/
public class ServerLogManager implements Log, Proxy
{
  /***
   * called to Check out the Version
   ****/
  public static final String RCS_ID = "$Header: ServerLogManager.java 120.0 2005/05/07 11:11:49 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");
  /***
   * Level of the logger.  Messages at or above this level are written to client; messages below
   * this level are ignored
   ****/
  private int mLevel;

  private String mModule;

  /***
   * Local Dispatcher reference
   ****/
  private ServerDispatcher mDisp;

  /***
   * Local Context reference
   ****/
  private AppsContext mCtx;

  /***
   * Reusable outgoing Item
   ****/
  private Item mItem;

  /***
   * Default Constructor; sub-optimal at best
   ****/
    public ServerLogManager() { }

  /***
   * Full constructor
   ****/
  public ServerLogManager(int pLevel, String pModule, Dispatcher pDisp)
  {
    mDisp = (ServerDispatcher) pDisp;
    mCtx = mDisp.getContext();
    mLevel = pLevel;
    mModule = pModule;
    mItem = new Item();				// item = empty item
  }

  /***
   * Sets the Dispatcher for the ServerLogManager.
   ****/
  public void init(String pStr,Dispatcher pDisp) {
     Item params = new Item(pStr);
     mLevel = params.getNextInt();
     mModule = params.getNextString();
     if (mModule.equals("null")) {
        mModule = null;
     }
     mDisp = (ServerDispatcher) pDisp;
     mCtx = mDisp.getContext();
     mCtx.setLog(this);
     mItem = new Item();				// item = empty item
  }

  public Dispatcher getDispatcher()
  {
    return mDisp;
  }

  /***
   * Sets the log level.  This is used to determine whether a message is sent up
   * to the client or not
   ****/
  public void setLevel(int pLevel)
  {
    mLevel = pLevel;
  }

  public void setModule(String pModule)
  {
    mModule = pModule;
  }

  public void write(String pString, int pLevel)
  {
  }

  /***
   * Prepare the outgoing Item using the appropriate Item operations, and pass it
   * off to the Dispatcher to be sent
   ****/
  public void write(Object pThis, String pString, int pLevel)
  {
	if (test(pThis, pLevel))
	{
		mItem.clear();
		mItem.addString("WUT");
		mItem.addString(pString);
		mItem.addInt(pLevel);
		mDisp.writeItem(mItem,this);
	}
  }

  public void write(Object pThis, Message pMessage, int pLevel)
  {
	if (test(pThis, pLevel))
	{
		mItem.clear();
		mItem.addString("WT");
		mItem.addString(pMessage.getEncodedText());
		mItem.addInt(pLevel);
		mDisp.writeItem(mItem,this);
	}
  }

  /***
   * Prepare the outgoing Item using the appropriate Item operations, and pass it
   * off to the Dispatcher to be sent
   ****/

  public void writeEncoded(Object pThis, String pString, int pLevel)
  {
        if (test(pThis, pLevel))
        {
                mItem.clear();
		mItem.addString("WT");
                mItem.addString(pString);
		mItem.addInt(pLevel);
                mDisp.writeItem(mItem,this);
        }
  }

  /***
   * Return true if and only if the current level is not 0, the given level is at
   * least the current level of the ServerLogManager, and the caller's class
   * belongs to the configured module (if any)
   ****/
  public boolean test(Object pThis, int pLevel)
  {
    return (mLevel != 0 &&
	    pLevel >= mLevel &&
	    ((mModule == null) ||
             (pThis == null) ||
	     pThis.getClass().getName().startsWith(mModule)));
  }

  public String getPeerType()
  {
    return "oracle.apps.fnd.tcf.ClientLogManager";
  }

  public void readItem(Item pItem, Dispatcher pDisp)
  {
  }
}
