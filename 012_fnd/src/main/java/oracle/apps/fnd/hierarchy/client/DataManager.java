/*
 * Client proxy that turns hierarchy operations into Item messages for a server peer. Each message
 * starts with a short command token, followed by its arguments in a fixed order, and nearly every
 * call uses writeSynch and reads the reply in that same order. A null reply means the connection
 * is lost: lostConnectionError shows a popup if a Communicator is set, and the method returns
 * null, -1 or TCF_CONNECTION_LOST depending on its return type. Node and link text in replies is
 * parsed by the two factories. The init and logon variants keep the initialized and connected
 * flags, and readItem clears the connected flag when an asynchronous "iL" reply arrives.
 */
package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.Dispatcher;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.fnd.tcf.SynchronousProxy;

public class DataManager implements SynchronousProxy
{
    public static final String RCS_ID =
        "$Header: DataManager.java 120.1 2005/10/21 12:15:26 userthree ship $";


    public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID,
          "oracle.apps.fnd.hierarchy.client");

  // Used as a return value for in some places related to failed connection
  // (also see lostConnectionError())
    public static final int TCF_CONNECTION_LOST = -50000;

  protected ClientDispatcher m_disp;

  protected Communicator m_comm;

  private KeyInfoFactory m_keyInfoFactory;

  private NodeDataFactory m_nodeDataFactory;

  /**
   * Set by a successful init or initAndLogon and cleared by any other reply from those calls.
   */
  private boolean m_isInitialized = false;

  /**
   * Set with m_isInitialized on success; only readItem clears it.
   */
  private boolean m_isConnected = false;

  public DataManager(ClientDispatcher pDisp, KeyInfoFactory keyFactory,
                     NodeDataFactory nodeFactory)
  {
    m_keyInfoFactory = keyFactory;
    m_nodeDataFactory = nodeFactory;
    m_disp   = pDisp;
  }

  public boolean isInitialized()
  {
    return m_isInitialized;
  }

  public boolean isConnected()
  {
    return m_isConnected;
  }

  public void setCommunicator(Communicator comm)
  {
    m_comm = comm;
  }

  /**
   * The message is "ii", the class name, then the array size. Only a "SUCCESS" reply marks the
   * manager initialized and connected.
   */
  public String init (String serverClassName, int arraysize)
  {
    Item message = new Item();
    message.addString("ii");
    message.addString(serverClassName);
    message.addInt(arraysize);


    Item replyItem = m_disp.writeSynch(message, this);
    String reply = (replyItem == null) ? null : replyItem.getNextString();
    if (reply == null)
    {
      // Turns a lost or empty reply into a non-null string, so the equals test below cannot throw
      // and callers always get text.
      reply = "DISCONNECTED";
    }
    if (reply.equals("SUCCESS"))
    {
      m_isInitialized = true;
      m_isConnected = true;
    }
    else
    {
      // m_isConnected keeps its earlier value on failure.
      m_isInitialized = false;
    }
    return reply;
  }

  /**
   * The context goes out as a count followed by that many strings, and a null context sends a
   * count of zero. For example, {"a","b"} becomes 2, "a", "b". Neither flag is changed by this
   * call.
   */
  public String logon(String[] context)
  {
    Item message = new Item();
    message.addString("l");
    if (context == null)
    {
      message.addInt(0);
    }
    else
    {
      int len = context.length;
      message.addInt(len);
      for (int i = 0; i < len; i++)
      {
        message.addString(context[i]);
      }
    }

    Item replyItem = m_disp.writeSynch(message, this);
    String reply = (replyItem == null) ? null : replyItem.getNextString();

    if (reply == null)
    {
      reply = "DISCONNECTED";
    }

    return reply;
  }

  /**
   * Combines init and logon in one round trip. The array size follows the context strings, and the
   * flags are handled as in init.
   */
  public String initAndLogon (String serverClassName, String[] context,
                              int arraysize)
  {
    Item message = new Item();
    message.addString("iL");
    message.addString(serverClassName);
    if (context == null)
    {
      message.addInt(0);
    }
    else
    {
      int len = context.length;
      message.addInt(len);
      for (int i = 0; i < len; i++)
      {
        message.addString(context[i]);
      }
    }
    message.addInt(arraysize);

    Item replyItem = m_disp.writeSynch(message, this);
    String reply = (replyItem == null) ? null : replyItem.getNextString();

    if (reply == null)
    {
      reply = "DISCONNECTED";
    }
    if (reply.equals("SUCCESS"))
    {
      m_isInitialized = true;
      m_isConnected = true;
    }
    else
    {
      m_isInitialized = false;
    }
    return reply;
  }


  /**
   * Sends the same "iL" message as initAndLogon, but with writeItem, so this method does not wait
   * for or read a reply.
   */
  public void initAndLogonAsync(String serverClassName, String[] context,
                                int arraysize)
  {
    // prepare message
    Item message = new Item();
    message.addString("iL");
    message.addString(serverClassName);

    // put context
    if (context == null)
    {
      message.addInt(0);
    }
    else
    {
      int len = context.length;
      message.addInt(len);
      for (int i = 0; i < len; i++)
      {
        message.addString(context[i]);
      }
    }

    // put arraysize
    message.addInt(arraysize);

    // send off message
    m_disp.writeItem(message, this);

    // set before the server replies; readItem handles the "iL" reply
    m_isInitialized = true;
    m_isConnected = true;

  }

  /**
   * A reply with no further sub-items means no root exists, and null is returned without the
   * lost-connection popup.
   */
  public NodeData getRoot(String key)
  {
    Item message = new Item();
    message.addString("gRT");
    message.addString(key);

    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return null;
    }
    // the NodeData can be null
    else if (reply.hasMoreSubItems())
    {
      return m_nodeDataFactory.parseNode(reply.getNextString());
    }
    else
    {
      return null;
    }
  }

  /**
   * Signals a lost connection with -1 rather than TCF_CONNECTION_LOST.
   */
  public int getNumRows()
  {
    Item message = new Item();
    message.addString("gNR");

    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return -1;
    }

    int n = reply.getNextInt();

    return n;
  }

  public int getNumChildren(KeyInfo parentKey)
  {
    Item message = new Item();
    message.addString("gNC");
    message.addString(parentKey.toString());

    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return -1;
    }

    int numChildren = reply.getNextInt();

    return numChildren;
  }

  /**
   * Returns the server's total child count and also fills children with the links fetched in the
   * same reply. At most numFetched entries are written, and never more than
   * TreeDataSource.ARRAYSIZE, so the caller's array must hold that many. Slots past the fetched
   * count are left unchanged.
   */
  public int getNumChildren(KeyInfo parentKey, LinkData[] children)
  {
    Item message = new Item();
    message.addString("gNC2");
    message.addString(parentKey.toString());

    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return -1;
    }

    int numChildren = reply.getNextInt();

    // With zero or a negative count, the array is left unchanged.
    if (numChildren > 0)
    {
      if (reply.hasMoreSubItems())
      {
        // Get numFetched
        int numFetched = reply.getNextInt();

        // Get those values
        for (int i = 0; (i < numFetched) &&
                (i < TreeDataSource.ARRAYSIZE); i++)
        {
          String linkText = reply.getNextString();

          children[i] = m_nodeDataFactory.parseLink(linkText, m_keyInfoFactory, m_nodeDataFactory);
        }
      }
    }

    return numChildren;
  }

  /**
   * Despite the index argument, the reply is a count followed by that many node strings, all
   * returned as one array.
   */
  public NodeData[] getChild(KeyInfo parentKey, int index)
  {
    Item message = new Item();
    message.addString("gC");
    message.addString(parentKey.toString());
    message.addInt(index);
    Item reply = m_disp.writeSynch(message, this);
    if (reply == null)
    {
      lostConnectionError();
      return null;
    }
    int numRows = reply.getNextInt();
    NodeData[] rows = new NodeData[numRows];
    for (int i = 0; i < numRows; i++)
    {
      rows[i] = m_nodeDataFactory.parseNode(reply.getNextString());
    }
    return rows;
  }

  /**
   * Same reply shape as getChild, but each string is parsed as a link with both factories.
   */
  public LinkData[] getLink(KeyInfo parentKey, int index)
  {
    Item message = new Item();
    message.addString("gL");
    message.addString(parentKey.toString());
    message.addInt(index);
    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return null;
    }

    int numRows = reply.getNextInt();
    LinkData[] rows = new LinkData[numRows];
    for (int i = 0; i < numRows; i++)
    {
      String linkText = reply.getNextString();
      rows[i] = m_nodeDataFactory.parseLink(linkText, m_keyInfoFactory, m_nodeDataFactory);
    }
    return rows;
  }

  public int addChild(KeyInfo parentKey, LinkData childData, int childNum)
  {
    Item message = new Item();
    message.addString("aC");
    message.addString(parentKey.toString());
    message.addString(childData.toString());
    message.addInt(childNum);
    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return reply.getNextInt();
    }

  }

    /**
     * Update the child link.  Note that the parent may be null.
     */
  public int updateChild(KeyInfo parentKey, LinkData childData, int childNum)
  {
    Item message = new Item();
    message.addString("uC");
    if (parentKey == null)
    {
      message.addString(null);
    }
    else
    {
      message.addString(parentKey.toString());
    }
    message.addString(childData.toString());
    message.addInt(childNum);

    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return reply.getNextInt();
    }

  }

  public int removeChild(KeyInfo parentKey, int childNum)
  {
    Item message = new Item();
    message.addString("rC");
    message.addString(parentKey.toString());
    message.addInt(childNum);
    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return reply.getNextInt();
    }

  }

  public int removeChild(LinkData childData)
  {
    Item message = new Item();
    message.addString("rC2");
    message.addString(childData.toString());
    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return reply.getNextInt();
    }

  }

  /**
   * fromChildNums must be at least as long as fromParentKeys. For example, two sources send "mv",
   * 2, key1, num1, key2, num2, then the target key and position.
   */
  public int moveChildren(KeyInfo[] fromParentKeys, int[] fromChildNums,
                           KeyInfo toParentKey, int atChildNum)
  {
    Item message = new Item();
    message.addString("mv");

    int len = fromParentKeys.length;

    message.addInt(len);

    for (int i = 0; i < len; i++)
    {
      message.addString(fromParentKeys[i].toString());
      message.addInt(fromChildNums[i]);
    }

    message.addString(toParentKey.toString());
    message.addInt(atChildNum);

    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return reply.getNextInt();
    }

  }

  public NodeData[] queryRows(String pattern)
  {
    Item message = new Item();
    message.addString("qR");
    message.addString(pattern);
    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return null;
    }

    int numRows = reply.getNextInt();
    NodeData[] rows = new NodeData[numRows];
    for (int i = 0; i < numRows; i++)
    {
      rows[i] = m_nodeDataFactory.parseNode(reply.getNextString());
    }
    return rows;
  }

  public int createRow(NodeData row)
  {
    Item message = new Item();
    message.addString("cR");
    message.addString(row.toString());
    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return reply.getNextInt();
    }
  }

  public int deleteRow(KeyInfo key)
  {
    Item message = new Item();
    message.addString("dR");
    message.addString(key.toString());
    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return reply.getNextInt();
    }

  }

  /**
   * A zero length returns null, just as a lost connection does, so callers cannot tell the two
   * apart from the result alone.
   */
  public String[] queryInfo(String criteria)
  {
      Item message = new Item();
      message.addString("qI");
      message.addString(criteria);
      Item reply = m_disp.writeSynch(message, this);
      if (reply == null)
      {
          lostConnectionError();
          return null;
      }
      int length = reply.getNextInt();
      if (length == 0)
      {
          return null;
      }
      String[] strs = new String[length];
      for (int i = 0; i < length; i++)
      {
          strs[i] = reply.getNextString();
      }
      return strs;
  }

  /**
   * The length acts only as an empty-result flag; the bytes come back as one sub-item and are read
   * in a single call.
   */
  public byte[] queryInfo(byte [] criteria)
  {
    Item message = new Item();
    message.addString("qIB");
    message.addBytes(criteria);
    Item reply = m_disp.writeSynch(message, this);
    if (reply == null)
    {
      lostConnectionError();
      return null;
    }

    int length = reply.getNextInt();

    if (length == 0)
    {
      return null;
    }
    byte[] result = reply.getNextBytes();
    return result;
  }

  public int commit()
  {
    Item message = new Item();
    message.addString("c");
    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return reply.getNextInt();
    }
  }

  /**
   * The reply is ignored, so a lost connection here returns normally and shows no popup.
   */
  public void refresh(String[] newContext)
  {
    Item message = new Item();
    message.addString("re");
    if (newContext == null)
    {
      message.addInt(0);
    }
    else
    {
      int len = newContext.length;
      message.addInt(len);
      for (int i = 0; i < len; i++)
      {
        message.addString(newContext[i]);
      }
    }
    m_disp.writeSynch(message, this);
  }

  public int rollback()
  {
    Item message = new Item();
    message.addString("ro");
    Item reply = m_disp.writeSynch(message, this);

    if (reply == null)
    {
      lostConnectionError();
      return TCF_CONNECTION_LOST;
    }
    else
    {
      return reply.getNextInt();
    }
  }

    /**
     *  Required by interface.
     */
  public String getPeerType()
  {
    // Class name of the server-side peer this proxy pairs with.
    return "oracle.apps.fnd.hierarchy.server.DataServer";
  }


    /**
     *  Required by interface.
     */
  public void init(String pItem, Dispatcher pDisp)
  {
    // Only a ClientDispatcher replaces the current one; any other dispatcher is ignored.
    if (pDisp instanceof ClientDispatcher)
    {
      m_disp = (ClientDispatcher) pDisp;
    }
  }

  protected void lostConnectionError()
  {
    // With no Communicator set, a lost connection is reported only through the return value.
    if (null != m_comm)
    {
      m_comm.messagePopup("FND", "HE_LOST_TCF_CONNECTION");
    }
  }

  /**
   * Handles items sent without a waiting caller. An empty item leaves the token as the empty
   * string and is ignored.
   */
  public void readItem(Item  pIn,
                       Dispatcher pDisp)
  {

    String token = "";

    if (pIn.hasMoreSubItems())
    {
      token= pIn.getNextString();
    }

    if (token.equals("iL"))
    {
      // The flag is cleared for every "iL" reply, and the string that follows is read past without
      // being checked.
      m_isConnected = false;

      pIn.getNextString();
    }
  }

  /**
   * Synchronous requests from the peer are not served; null is always returned.
   */
  public Item readSynch(Item pIn, Dispatcher pDisp)
  {
    return null;
  }
}
