package oracle.apps.fnd.common;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.cache.AppsCache;

/**
 *
 * MenuContext.java - given a FunctionManager object, the menu context object
 * gives access to a 'menu context' which identifies the selected function
 * and the main menu it was reached through. The context id is made of the
 * positions of both nodes in the breadth-first enumeration of the
 * responsibility tree, separated by an underscore, e.g. "12_3". <br>
 * <br>
 * The node &lt;=&gt; index mapping is cached in static caches, see
 * getNodeArray().
 * @see FunctionManager
 */

public class MenuContext
{
  public static final String RCS_ID="$Header: MenuContext.java 120.1 2005/10/26 08:27:47 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  // treeTable and indexTable cache the relatively static
  // data once per process.
  private static AppsCache           s_treeTable  = new AppsCache();
  private static AppsCache           s_indexTable = new AppsCache();
  private FunctionManager   m_fm;

  private WebAppsContext    m_ctx; // context object for dynamic queries
  private int               m_respID;
  private int               m_appID;
  private String            m_treeTableKey;
  private FunctionObj       m_selectedFunction; // The current selected function
  private FunctionObj       m_mainMenu;         // The main menu on the home page
  private FunctionObj       m_root;             // The root of the tree

  /**
   * Constructor
   *
   * @param fm FunctionManager object
   */
  public MenuContext(FunctionManager fm)
  {
    init(fm);
  }

  /**
   * Prints String of the menu context id.<br>
   * The menu context id is just two ints separated by an underscore.
   * The 1st id is the index of the selected function node.
   * The 2nd id is the index of the main menu node.
   */
  public String toString()
  {
    // Returns null, not an id, when no function or main menu is set, the tree has no nodes, or
    // either node has no cached index.
    FunctionObj selectedFnc = m_selectedFunction;
    if ( selectedFnc == null ) {return null; }
    FunctionObj menu = m_mainMenu;
    if ( menu == null ) { return null; }

    // The array itself is not used below, but building it is what fills s_indexTable. Without this
    // call, both index lookups could find nothing on first use.
    FunctionObj[]      nodeArray = getNodeArray();
    if ( nodeArray == null ) {return null;}

    // get the index (not the node id) of the selected function
    // Note: an index is not a logical node id. It's the node position in the
    // breadthfirstEnumeration linear list.
    Integer selFuncIndex = (Integer)s_indexTable.get(selectedFnc, m_ctx);
    if ( selFuncIndex == null ) {return null; }

    // get the index (not the node id) of the main menu
    Integer menuIndex = (Integer)s_indexTable.get( menu, m_ctx);
    if ( menuIndex == null ) { return null; }

    // return a menucontext String
    return ((selFuncIndex.intValue()) + "_" + menuIndex.intValue());

  }

  /**
   * @return The current selected function node.
   */
  public FunctionObj getSelectedFunction()
  {
    return m_selectedFunction;
  }

  /**
   * Set the current selected function node.
   *
   * @param function The current selected function node.
   */
  public void setSelectedFunction(FunctionObj function)
  {
    m_selectedFunction = function;

    // at this point, always try to compute the main menu but NOT override the
    // main menu if it is already set.
    if ( function != null && m_mainMenu == null )
    {
      FunctionObj topNode = function;

      // Stops at the nearest node, starting with the function itself, whose type is HOMEPAGE in
      // any letter case.
      while ( (topNode != null) && (!"HOMEPAGE".equalsIgnoreCase(topNode.getType())) )
      {
        topNode = (FunctionObj)topNode.getParent();
      }// end while

      // if no homepage is found then let root be the delimiter.
      if ( topNode == null )
      {
        m_mainMenu = (FunctionObj)function.getRoot();
      }
      else
      {
        m_mainMenu = topNode;
      }// end if-else
    }// end if
  }

  /**
   * @return The selected main menu off the home page.
   */
  public FunctionObj getMainMenu()
  {
    return m_mainMenu;
  }
  /**
   * Set the selected main menu off the home page.
   *
   * @param mainMenu The selected menu off the home page.
   */
  public void setMainMenu( FunctionObj mainMenu)
  {
    m_mainMenu = mainMenu;
  }

  /**
   * Get the menu path of the selected function starting at the main menu.
   *
   * @return the function nodes from the main menu (or the root) down to the
   *         selected function, or null if no function is selected.
   */
  public FunctionObj[] getSelectedMenuPath()
  {
    FunctionObj selFnc = m_selectedFunction;
    if ( selFnc == null ) { return null; }

    // Counts nodes from the selection up to and including the main menu. If the main menu is not
    // on that chain, counting runs on to the root.
    int count = 0;
    FunctionObj menu = m_mainMenu;
    FunctionObj func = selFnc;
    // get count
    while ( func != null )
    {
      count++;
      // stop at the main menu
      if ( func == menu ) {break; }
      func = (FunctionObj)func.getParent();
    }
    FunctionObj[] path = new FunctionObj[count];

    // build the function array
    func = selFnc;
    // Filled back to front, so path[0] is the main menu (or the root) and the last slot is the
    // selection. For example, main menu M, child X and selection F give [M, X, F]. The loop runs
    // exactly count times, so it never steps past the last counted node.
    for (int i=0; i<path.length; i++)
    {
      path[path.length-(i+1)] = func;
      func = (FunctionObj)func.getParent();
    }
    return path;
  }

  /**
   * Guess the menucontext of an external function id.
   * The current selected function and its main menu is made a node peer of an
   * external function to obtain the resulting context.
   * For example, "Order Entry", main menu "CustomerSupport".<br>
   * The menusearch takes you to "Purchasing".<br>
   * Create a new menucontext to use as a substitution for the external
   * searched function.
   *
   * @param fncId The external function id (found off a menu search)
   *
   * @return MenuContext whose selected function is a duplicate node of the
   *         external function, or null if the function is not found.
   */
  public MenuContext guessMenuContext(int fncId)
  {

    FunctionObj selectedFnc = m_selectedFunction;
    if ( selectedFnc == null )
    {
      // ok, so use the first leaf on the resp tree.
      selectedFnc = (FunctionObj)m_root.getFirstLeaf();
    }
    // get all the dup fnc nodes for the selection external function id.
    FunctionObj dupFnc = m_fm.getFunctionObj( fncId);
    int count = 0;
    for (FunctionObj curr = dupFnc; curr != null; curr = curr.getNextDupFunc())
    {
      count++;
    }
    // Chain order is reversed here: dups[0] is the last node on the getNextDupFunc chain, and
    // dupFnc sits in the last slot.
    FunctionObj[] dups = new FunctionObj[count];
    FunctionObj curr = dupFnc;
    for (int i = 0; i < dups.length; i++)
    {
      dups[dups.length - (i+1)] = curr;
      curr = curr.getNextDupFunc();
    }

    // Now locate the best dup node of the external function id that is a
    // descendant of the current selection or one of its ancestors.
    for ( FunctionObj currSelFunc = selectedFnc; currSelFunc != null; currSelFunc = (FunctionObj)currSelFunc.getParent() )
    {
      for (int i=0; i<dups.length; i++)
      {
        if ( dups[i].isNodeAncestor(currSelFunc) )
        {
          MenuContext c = new MenuContext(m_fm);
          // The new context derives its own main menu from the chosen dup's HOMEPAGE ancestor, or
          // its root.
          c.setSelectedFunction( dups[i]);
          return c;
        }
      }
    }

    // Reached with an empty dups array when the FunctionManager has no node for fncId.
    if ( dupFnc == null ) {return null;}

    // no luck return the first dup node
    MenuContext c = new MenuContext(m_fm);
    c.setSelectedFunction( dupFnc);
    return c;
  }

  /**
   * Create a valid menu context from the String version of it.
   *
   * @param menuContextId The String version of a valid menucontext.
   *
   * @return A valid Menucontext or null if the menucontext cannot be parsed.
   */
  public static MenuContext parseMenuContext(String menuContextId, FunctionManager fm)
  {
    // Needs two underscore-separated integers and ignores any further parts. A missing part throws
    // NoSuchElementException and a non-number throws NumberFormatException; neither is caught
    // here.
    StringTokenizer toker = new StringTokenizer( menuContextId, "_");
    int selFuncIndex = Integer.parseInt( toker.nextToken() );
    int menuIndex = Integer.parseInt( toker.nextToken() );

    // init a model and grab the node array.
    MenuContext c = new MenuContext(fm);

    // Note: that the toString() is on 0 based indexing.
    FunctionObj[] nodeArray = c.getNodeArray();
    if ( nodeArray == null ) { return null; }

    if (selFuncIndex >= nodeArray.length )
    {
      // should not occur but just to be safe in case the metadata of this
      // respId has changed since the menu context id was generated.
      return null;
    }
    if (menuIndex >= nodeArray.length )
    {
      return null;
    }

    // now grab the nodes
    FunctionObj selectedFnc = nodeArray[selFuncIndex];
    if ( selectedFnc == null ) {return null;}
    // Order matters: setSelectedFunction fills in a derived main menu, and setMainMenu then
    // overwrites it with the one encoded in the id.
    c.setSelectedFunction( selectedFnc);

    FunctionObj menu = nodeArray[menuIndex];
    if ( menu == null ) {return null;}
    c.setMainMenu( menu);

    return c;
  }// end parseMenuContext()

  private void init( FunctionManager fm)
  {
    // Every field below is taken from the FunctionManager, so a context cannot be built without
    // one.
    if ( fm == null )
    {
      throw new IllegalArgumentException( "NULL FunctionManager");
    }

    m_fm        = fm;
    m_ctx       = fm.getContext();
    m_respID    = fm.getRespId();
    m_appID     = fm.getAppId();
    // get resp tree
    m_root = fm.getRespTree( m_respID, m_appID);
    // a unique resp, app and context key for the caches
    m_treeTableKey = buildKey( m_respID, m_appID);

  }// end init()

  /**
   * Get an array of the tree nodes from a breadth-first enumeration
   * This is mapped by the n=0, n+1, n+2 so on...key to the FunctionObj
   * used by toString() and parseMenuContext().
   *
   * @return linear array of all the tree nodes.
   */
  private FunctionObj[] getNodeArray()
  {
    // look for this in the static global cache, if it is there then use it
    FunctionObj[] nodeArray = (FunctionObj[])s_treeTable.get( m_treeTableKey, m_ctx);
    // The cache is keyed by resp, app, language, security group and database, so contexts sharing
    // those values reuse one array and skip the tree walk.
    if ( nodeArray != null ) { return nodeArray; }

    // not found, enumerate the tree
    Enumeration nodeEnum = m_root.breadthFirstEnumeration();
    Vector v = new Vector();
    while ( nodeEnum.hasMoreElements() )
    {
      FunctionObj node = (FunctionObj)nodeEnum.nextElement();
      v.addElement( node);
    }// end while

    // An empty enumeration returns null and caches nothing, so toString and parseMenuContext then
    // return null.
    if ( !v.isEmpty() )
    {
      nodeArray = new FunctionObj[v.size()];
      for ( int i=0; i<nodeArray.length; i++)
      {
        // load the index cache in parallel to the node array creation
        FunctionObj node = (FunctionObj)v.elementAt( i);
        nodeArray[i] = node;
        // This is the reverse mapping of nodeArray[i]: each node maps back to its breadth-first
        // position.
        s_indexTable.put( node, new Integer(i), m_ctx );
      }// end for
      s_treeTable.put( m_treeTableKey, nodeArray, m_ctx );
    }// end if
    return nodeArray;
  }// end getNodeArray()

  private String buildKey( int respId, int appId)
  {
    String lang = null;
    String sgid = null;
    String dbc = null;


    if ((m_ctx != null) && (m_ctx.getEnvStore() != null)) {
        lang = m_ctx.getEnvStore().getEnv("DISPLAY_LANGUAGE");
        sgid = m_ctx.getEnvStore().getEnv("SECURITY_GROUP_ID");
        dbc = m_ctx.getEnvStore().getEnv("TWO_TASK");
    }

    // DISPLAY_LANGUAGE falls back to US. A missing security group or database value is appended as
    // the text "null".
    if ( lang == null ) { lang = "US"; }

    StringBuffer sb = new StringBuffer( String.valueOf(respId) );
    // The key is tab separated. For example, resp 50 and app 178 with an empty env store give 50,
    // 178, US, null, null joined by tabs.
    sb.append("\t").append( String.valueOf(appId) ).append("\t").append( lang).append("\t").append( sgid).append("\t").append( dbc);

    return sb.toString();
  }

}
