package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.UserAreaLogManager;
import oracle.apps.fnd.formsClient.UserAreaSender;

/**
 * Defines the client-side proxy that sends log messages to the
 * UserAreaLogManager but write messages only from the ServerLogManager.
 */
public class ClientLogManager implements Log, Proxy
{
  /**
   * Actual definition of RCS_ID.
   */
  public static final String RCS_ID =
    "$Header: ClientLogManager.java 120.0 2005/05/07 11:11:27 appldev ship $";

  /**
   * Records the class version.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  /**
   * The current logging level. Messages logged at this level or higher are
   * written to the log.
   */
  private int mLevel;

  /**
   * Class name prefix of the objects whose messages are written.
   */
  private String mModule;

  /**
   * The client-side dispatcher.
   */
  private ClientDispatcher mDisp;

  /**
   * Placeholder for outgoing items.
   */
  private Item mItem;

  /**
   * The UserAreaLogManager, which writes messages into the user area.
   */
  private UserAreaLogManager mUALogManager;

  /**
   * Init constructor used to create a bare-bone instance of the ClientLogManager.
   * See other constructor for complete preparation of the ClientLogManager for use.
   */
  public ClientLogManager()
  {
    // Built this way, mUALogManager stays null and level 0 fails test, so every write call does
    // nothing.
    mDisp   = null;
    mItem   = new Item();
    mLevel  = 0;
    mModule = null;
  }
  /**
   * Creates the ClientLogManager and the UserAreaLogManage.
   *
   * @param pLevel the logging level. 0 OFF (no log messages written),
   *              1 STATEMENT (non-procedural method calls),
   *              2 PROCEDURE (proceduaral method calls, flushing),
   *              3 EVENT     (non-trace event data),
   *              4 EXCEPTION (exceptions thrown internally)
   *              5 ERROR     (internal and external errors)
   * @param pModule When logging, write only messages for objects whose class
   *                name begins with this string. If null, writes
   *                messages regardless of originating class name.
   * @param pUASender The UserAreaSender.
   * @param pDisp The ClientDispatcher that references this instance.
   */
  public ClientLogManager(String pLevel, String pModule,
                          UserAreaSender pUASender, ClientDispatcher pDisp)
  {
    mDisp = pDisp;
    int level = 0;

    try
    {
      // Only numbers 0 to 5 are accepted, and any other number means OFF. A null or non-numeric
      // value throws NumberFormatException and is matched by name below.
      level = Integer.parseInt(pLevel);
      switch (level)
      {
        case 0:
          mLevel = 0;
          break;
        case 1:
          mLevel = 1;
          break;
        case 2:
          mLevel = 2;
          break;
        case 3:
          mLevel = 3;
          break;
        case 4:
          mLevel = 4;
          break;
        case 5:
          mLevel = 5;
          break;
        default:
          mLevel = 0;
      }
    }
    catch(NumberFormatException ne)
    {
      // Names must match exactly, including case. "error" or any unknown name gives OFF.
      if (pLevel == null || pLevel.equals("OFF"))
      {
        mLevel = 0;
      }
      else if (pLevel.equals("ERROR"))
      {
        mLevel = 5;
      }
      else if (pLevel.equals("EXCEPTION"))
      {
        mLevel = 4;
      }
      else if (pLevel.equals("EVENT"))
      {
        mLevel = 3;
      }
      else if (pLevel.equals("PROCEDURE"))
      {
        mLevel = 2;
      }
      else if (pLevel.equals("STATEMENT"))
      {
        mLevel = 1;
      }
      else
      {
        mLevel = 0;
      }
    }

    mModule = pModule;
    // The user-area manager gets the level as normalized above, not the raw string.
    mUALogManager = new UserAreaLogManager(mLevel, pModule, pUASender);

    // Connection payload: the level as an int, then the module string, in the order the server
    // peer reads them.
    mItem = new Item();
    mItem.addInt(mLevel);
    mItem.addString(pModule);

    // Connect this proxy to its server peer with the level and module.
    pDisp.connectProxy(this, mItem.toString());
  }

  /**
   * Placeholder. Nothing done.
   *
   * @param pStr ignored
   * @param pDisp ignored
   */
  public void init(String pStr, Dispatcher pDisp)
  {
  }

  /**
   * Returns the Dispatcher.
   *
   * @return The Dispatcher.
   */
  public Dispatcher getDispatcher()
  {
    return mDisp;
  }

  /**
   * Sets the logging level in the client and sends it to the server component
   * of the distributed system.
   *
   * @param pLevel the logging level. 0 OFF (no log messages written),
   *              1 STATEMENT (non-procedural method calls),
   *              2 PROCEDURE (proceduaral method calls, flushing),
   *              3 EVENT     (non-trace event data),
   *              4 EXCEPTION (exceptions thrown internally)
   *              5 ERROR     (internal and external errors)
   */
  public void setLevel(int pLevel)
  {
    mLevel = pLevel;
    // mItem is reused, so clear drops the previous payload. Only mLevel changes here;
    // mUALogManager keeps the level it was built with, and the value is not range-checked as in
    // the constructor.
    mItem.clear();
    mItem.addString("LEVEL");
    mItem.addInt(pLevel);
    mDisp.writeItem(mItem, this);
  }

  /**
   * Sets the module in the client and sends it to the server component of the
   * distributed system.
   *
   * @param pModule When logging, write only messages for objects whose class
   *  name begins with this string.
   */
  public void setModule(String pModule)
  {
    mModule = pModule;
    // Same reuse of mItem as in setLevel. mUALogManager keeps the module it was built with.
    mItem.clear();
    mItem.addString("MODULE");
    mItem.addString(pModule);
    mDisp.writeItem(mItem, this);
  }

  /**
   * Implements the method to write a logging message to the user area
   *
   * @param pString The message to log.
   * @param pLevel The level of the message.
   */
  public void write(Object pThis, String pString, int pLevel)
  {
    if ( mUALogManager != null && test(pThis, pLevel) )
    {
      mUALogManager.write(pThis, pString, pLevel);
    }
  }

  /**
   * Implements the method to write a logging message to the user area
   *
   * @param pMessage The message to log.
   * @param pLevel The level of the message.
   */
  public void write(Object pThis, Message pMessage, int pLevel)
  {
    if ( mUALogManager != null && test(pThis, pLevel) )
    {
      mUALogManager.write(pThis, pMessage, pLevel);
    }
  }

  /**
   * Writes messages escaped
   * @param pString The message to log.
   * @param pLevel The level of the message.
   */
  public void writeEncoded(Object pThis, String pString, int pLevel)
  {
    if ( mUALogManager != null  && test(pThis, pLevel) )
    {
      mUALogManager.writeEncoded(pThis, pString, pLevel);
    }
  }

  /**
   * Returns true if the log level is non-zero and the level is met and
   * if the module name and object type agree.
   *
   * @param pThis The calling object whose class will be tested for the module
   * name.
   * @param pLevel The logging level for the current message.
   */
  public boolean test(Object pThis, int pLevel)
  {
    // Level 0 drops everything, and messages below mLevel are dropped. With mLevel 3, levels 3, 4
    // and 5 pass.
    if (mLevel == 0 || pLevel < mLevel)
    {
      return false;
    }

    // A null caller skips the module filter. Messages from the server via readItem pass null, so
    // only their level is tested.
    if (mModule != null && pThis != null)
    {
      if (!pThis.getClass().getName().startsWith(mModule))
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns the name of the Server class paired with this ClientLogManager.
   *
   * @return The server class.
   */
  public String getPeerType()  {
    return "oracle.apps.fnd.tcf.ServerLogManager";
  }

  /**
   * Extracts information from the input item and acts appropriately on it.
   *
   * @param pItem The input Item.
   * @param pDisp The client-side dispatcher.
   */
  public void readItem(Item pItem, Dispatcher pDisp)
  {
    String action = pItem.getNextString();

    // WUT and WT each carry the text then the level, read in that order. Any other action is
    // ignored.
    if (action.equals("WUT"))
    {
      write(null, pItem.getNextString(), pItem.getNextInt());
    }
    else if (action.equals("WT"))
    {
      writeEncoded(null, pItem.getNextString(), pItem.getNextInt());
    }
  }

  /**
   * Does nothing.
   */
  public void write(String pMessage, int pLevel)
  {
    
  }
  
}
