package oracle.apps.fnd.common;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

public class FunctionManager
{
  public static final String RCS_ID = "$Header: FunctionManager.java 120.0 2005/05/07 09:28:15 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private static Hashtable m_treeTable; //hashtable on resp tree
  private static Hashtable m_entryTable; //hashtable on menu/func nodes
  private static Hashtable m_user_resps; //user responsibilities
  private static Hashtable m_functionListTable;
  // following caches store names and ids
  // of menus and functions.
  private static Hashtable m_menuNameIdTable;
  private static Hashtable m_menuIdNameTable;
  private static Hashtable m_funcNameIdTable;
  private static boolean mLoaded;

  private WebAppsContext mCtx=null;
  private ErrorStack mErrorStack=null;

  /**
   * -1 means "not resolved yet" for these two ids. m_ftree holds the last tree this instance built
   * or fetched.
   */
  private int m_respid = -1;
  private int m_appid = -1;
  private FunctionObj m_ftree=null;

  private boolean mDebug = false;
  private boolean mExclusionFailed = false;

  /**
   * A CONNECT BY walk from the root menu, inner-joined to rows translated into the session
   * language. An entry with no such translation is dropped. nvl(..., -1) marks a missing submenu
   * or function, which addNormalNode's key arithmetic relies on.
   */
  private final String get_resp_tree_sql
  	= "select tl.menu_id, tl.entry_sequence, nvl(tree.sub_menu_id,-1) sm_id,  "
    + "nvl(tree.function_id,-1) f_id,  tl.description, tl.prompt  , grant_flag"
    + "  from (select menu_id, sub_menu_id, function_id,   entry_sequence, grant_flag "
   	+ "from fnd_menu_entries  start with menu_id = :1  connect by menu_id = prior sub_menu_id) tree "
   	+ ", fnd_menu_entries_tl tl  where tree.menu_id = tl.menu_id and  tree.entry_sequence = tl.entry_sequence and  tl.language=userenv('LANG')" ;

  /**
   * Columns: 1 menu, 2 sequence, 3 submenu, 4 function, 5 description, 6 prompt, 7 icon, 8 call, 9
   * host, 10 agent, 11 type, 12 name, 13 parameters, 14 grant flag, 15 maintenance support. The
   * outer join keeps submenu-only rows, which take their type from FND_MENUS.
   */
  private final String get_resp_tree_sql_heavy
  	= " select tree2.MENU_ID, tree2.ENTRY_SEQUENCE, tree2.sm_id,  tree2.f_id, tree2.description, tree2.prompt,  "
    + "F.WEB_ICON, F.WEB_HTML_CALL,  F.WEB_HOST_NAME, F.WEB_AGENT_NAME,  "
    + "DECODE(tree2.f_id, -1,  (select type from fnd_menus where menu_id=tree2.sm_id), F.TYPE),  "
    + "F.FUNCTION_NAME, F.PARAMETERS,  tree2.GRANT_FLAG, F.MAINTENANCE_MODE_SUPPORT  FROM "
   	+ "(select tl.menu_id, tl.entry_sequence, nvl(tree.sub_menu_id,-1) sm_id,  nvl(tree.function_id,-1) f_id,  tl.description, tl.prompt  , grant_flag"
   	+ "  from (select menu_id, sub_menu_id, function_id,   entry_sequence, grant_flag from fnd_menu_entries  start with menu_id = :1  "
   	+ "connect by menu_id = prior sub_menu_id) tree , fnd_menu_entries_tl tl  "
   	+ "where tree.menu_id = tl.menu_id and  tree.entry_sequence = tl.entry_sequence and  tl.language=userenv('LANG')"
   	+ ") tree2, "
   	+ "FND_FORM_FUNCTIONS F  where F.FUNCTION_ID (+) = tree2.f_id " ;

  /**
   * Returns only four columns: the root's own entries plus those of every menu reachable below it.
   */
  private final String get_resp_tree_sql_light
  	= " select MENU_ID, ENTRY_SEQUENCE,        nvl(SUB_MENU_ID,-1), nvl(FUNCTION_ID,-1) from   FND_MENU_ENTRIES  where  MENU_ID = :1  union all "
    + " select M.MENU_ID, M.ENTRY_SEQUENCE,        nvl(M.SUB_MENU_ID,-1), nvl(M.FUNCTION_ID,-1) from   FND_MENU_ENTRIES M where  M.MENU_ID in "
   	+ "           (select SUB_MENU_ID "
   	+ "           from   FND_MENU_ENTRIES "
   	+ "           where SUB_MENU_ID is not NULL "
   	+ "           connect by MENU_ID = prior SUB_MENU_ID "
   	+ "           start with MENU_ID = :2  "
   	+ "           ) " ;

  /**
   * Types are compared with equals, so the match is case-sensitive.
   */
  private static  final String TYPE_WWW 	= "WWW";
  private static  final String TYPE_WWK 	= "WWK";
  private static  final String TYPE_SERVLET = "SERVLET";
  private static  final String TYPE_JAVA	= "JAVA";
  private static  final String TYPE_JSP 		= "JSP";
  private static  final String TYPE_FORM		= "FORM";

  // Maintenance mode attributes
  private String m_appsMaintenanceMode; 	// maintenence mode status: enabled, maint, fuzzy, disabled

  public FunctionManager(WebAppsContext wac)
  {
    this.mCtx = wac;
    mErrorStack = mCtx.getErrorStack();
    // The first instance creates the shared static caches. Later instances reuse them, so a tree
    // built for one request serves any later request with the same key.
    synchronized (FunctionManager.class)
    {
      if (!mLoaded)
      {
        m_treeTable   	 = new Hashtable();
        m_entryTable  	 = new Hashtable();
        m_user_resps  	 = new Hashtable();
        m_functionListTable = new Hashtable();
        // cache the menu names/IDs
        m_menuNameIdTable = new Hashtable();
        m_menuIdNameTable = new Hashtable();
        m_funcNameIdTable = new Hashtable();
        mLoaded       = true;
      }
    }

    // apps maintenance mode status profile
    m_appsMaintenanceMode = mCtx.getProfileStore().getProfile("APPS_MAINTENANCE_MODE");
  }


  /**
   * set debug mode (default is false).  Output goes to System.out
   */
  public void setDebug(boolean pDebug)
  {
    this.mDebug=pDebug;
  }
  public boolean getDebug()
  {
    return this.mDebug;
  }

  public int getRespId()
  {
    // The value is parsed once per instance. On a missing or bad value a message is recorded and
    // -1 stays, so the next call tries again.
    if (m_respid == -1)
    {
      try
      {
        m_respid = new Integer(mCtx.getEnvStore().getEnv("RESP_ID"));
      }
      catch (NullPointerException npe)
      {
        mErrorStack.addMessage("FND", "RESP_ID not set in WebAppsContext");
      }
      catch (NumberFormatException nfe)
      {
        mErrorStack.addMessage("FND", "RESP_ID not set in WebAppsContext");
      }
    }

    return m_respid;
  }

  public int getAppId()
  {
    if (m_appid == -1)
    {
      try
      {
        m_appid = new Integer(mCtx.getEnvStore().getEnv("RESP_APPL_ID"));
      }
      catch (NullPointerException npe)
      {
        mErrorStack.addMessage("FND", "RESP_ID not set in WebAppsContext");
      }
      catch (NumberFormatException nfe)
      {
        mErrorStack.addMessage("FND", "RESP_ID not set in WebAppsContext");
      }
    }

    return m_appid;
  }


  /**
   * get the menu/function tree for current responsibility.
   * this method should be called only with in servlets with an active
   * page request context - it depends on the values in the WebAppsContext to
   * be available
   */
  public FunctionObj getRespTree()
  {
    return getRespTree("NORMAL");
  }

  public FunctionObj getRespTree(String weight)
  {
    // A missing or non-numeric RESP_APPL_ID or RESP_ID throws NumberFormatException out of this
    // method. Nothing is recorded on the error stack here, unlike getRespId.
    int app_id = new Integer(mCtx.getEnvStore().getEnv("RESP_APPL_ID")).intValue();
    int resp_id = new Integer(mCtx.getEnvStore().getEnv("RESP_ID")).intValue();

    FunctionObj respTree = (FunctionObj)m_treeTable.get(buildKey(resp_id, app_id));
    if (respTree == null)
    {
      respTree = getRespTree(resp_id, app_id, weight);
    }
    return respTree;
  }

  /**
   * get full user tree (ullions all resps).
   * the tree will have first layer nodes as responsibilities
   *
   * a full user tree won't be cached - only the responsibilikty trees will be
   * cached!!!!
   */
  public FunctionObj getUserTree(int user_id)
  {
    return this.getUserTree(user_id, "NORMAL" );
  }

  /**
   * Builds an uncached root with one child per responsibility row, in query order. It also stores
   * the user's responsibility list that testUser reads. On SQL error the root is returned empty.
   */
  public FunctionObj getUserTree(int user_id, String weight)
  {
    Connection aConn = mCtx.getLocalJDBCConnection();

    if (aConn == null)
    {
      mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
      return null;
    }
    String sql3 = "select RESPONSIBILITY_ID,"
         +      "RESPONSIBILITY_APPLICATION_ID,   \t  "
               +      "SECURITY_GROUP_ID  "
               +      "from FND_USER_RESP_GROUPS "
               +      "where USER_ID = :1";

    PreparedStatement pStmt=null;
    ResultSet rs=null;

    FunctionObj respnode = null;
    String desc="";
    int aresp=0;
    int app=0;
    int secgp=0;
    int respidx=0;
    int n=1;

    FunctionObj userroot = new FunctionObj("user " + user_id);
    try
    {
      pStmt = aConn.prepareStatement(sql3);

      pStmt.setInt(n++,user_id);

      rs = pStmt.executeQuery();

      Vector resps = new Vector();
      respidx=0;


      while (rs.next())
      {
        aresp = rs.getInt(1);
        app   = rs.getInt(2);
        secgp = rs.getInt(3);

        //set user response list
        resps.addElement(app + "*" + aresp + "*" + secgp);

        respnode = (FunctionObj)m_treeTable.get(buildKey(aresp, app));
        if (respnode == null)
        {
          respnode = getRespTree(aresp, app, weight);
        }

        if (respnode!=null)
        {
          userroot.insert(respnode, respidx);
          respidx ++;
        }
      } //end while

      //the resps is a string in the format of "appid*respid*secgpid"
      String[] respArray = new String[resps.size()];
      resps.copyInto(respArray);
      // Example: app 175, resp 50001, group 0 is stored as "175*50001*0". The array replaces any
      // earlier list for this user.
      m_user_resps.put(new Integer(user_id), respArray);

    } //end of try
    catch (SQLException e)
    {
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", e.getErrorCode());
      mErrorStack.addToken("REASON", e.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.getUserTree");
    }
    finally
    {
      try
      {
        if (rs != null) rs.close();
        if (pStmt != null) pStmt.close();
        mCtx.releaseLocalJDBCConnection(aConn);
      }
      catch(Exception e)
      {}
    }

    m_ftree = userroot;
    return userroot;

  }

  /**
   * get the menu/function tree
   */
  public FunctionObj getRespTree(int resp_id, int app_id)
  {
    return getRespTree(resp_id, app_id, "NORMAL" );
  }

  public FunctionObj getHeavyRespTree(int resp_id, int app_id)
  {
    return getRespTree(resp_id, app_id, "HEAVY" );
  }
  /**
   * construct the menu/function tree
   * @param resp_id is the requested responsibility id
   * @param app_id is the requesed application id
   * @param weight is the query weight: Heavy, Light, Normal
   */
  public FunctionObj getRespTree(int resp_id, int app_id, String weight)
  {
    weight = "HEAVY";

    if (mDebug)
    {
      println("Begin getRespTree: appid=" + app_id + ",respid=" + resp_id);
    }
    // A cached tree is returned without touching the database. Otherwise the root menu and its
    // entries are queried, exclusions applied, and both tables cached. Returns null with no
    // connection, no root menu or an SQL error.
    FunctionObj functionObj = (FunctionObj)m_treeTable.get(buildKey(resp_id, app_id));
    if (functionObj != null)
    {
      m_ftree = functionObj;
      return functionObj;
    }

     Connection aConn = mCtx.getLocalJDBCConnection();

    if (aConn == null)
    {
      mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
      println("GetLocalJDBCConnection returned null");
      return null;
    }

    Hashtable entryHashtable = new Hashtable();

    int count=0;

    int menu_id=0;
    int seq=0;
    int submenu_id=0;
    int func_id=0;
    PreparedStatement pStmt=null;
    ResultSet rs=null;
    ResultSet rootResult=null;

    FunctionObj resproot=null;
    FunctionObj menuroot=null;


    String desc = "";
    String prompt="";
    String sql = "";

    String grantFlag = null;     //existing attributes
    String maintenanceModeSupport = null;

    String parameters = null;   // new attributes
    String function_name = null;
    String type = null;
    String web_agent = null;
    String web_host = null;
    String icon = null;
    String call = null;

    try
    {
      String getRoot="select r.MENU_ID, "
         +      "m.USER_MENU_NAME "
         +      "from FND_RESPONSIBILITY r, fnd_menus_vl m "
         +      "where r.APPLICATION_ID = :1 AND "
               +      "      r.RESPONSIBILITY_ID = :2 AND "
               +      "      m.MENU_ID = r.MENU_ID";

      pStmt = aConn.prepareStatement(getRoot);

      pStmt.setInt(1,app_id);
      pStmt.setInt(2,resp_id);

      //add the root, which is resp :
      resproot = new FunctionObj("Menu Tree for Responsibility (" + resp_id + ")");

      int  root_menu_id=0;
      String root_menu_name="";
      rootResult = pStmt.executeQuery();

      if (rootResult.next())
      {
        root_menu_id = rootResult.getInt(1);
        root_menu_name = rootResult.getString(2);

        // The "name(id)" label matters: addNormalNode and addBothExistNode treat a node whose
        // label has no "(" as a placeholder to fill in. A node with a "(" is treated as already
        // built, and a later row for it becomes a duplicate.
        menuroot =  new FunctionObj(root_menu_id, root_menu_name+ "(" + root_menu_id + ")");
        resproot.insert(menuroot, 0);

        // The root menu is registered so that entries whose MENU_ID is the root find a parent.
        entryHashtable.put("M" + root_menu_id, menuroot);
        if (mDebug)
        {
          println("add menu root: " + root_menu_id + "/" + root_menu_name);
        }

        // The root query is closed before pStmt is reused for the tree query.
        rootResult.close();
        pStmt.close();

        //ok, now process the menu associated to
        //responsibility
        if (weight.toUpperCase().equals("LIGHT"))
        {
          sql = this.get_resp_tree_sql_light  ;
        }
        else if (weight.toUpperCase().equals("HEAVY"))
        {
          sql = this.get_resp_tree_sql_heavy  ;
        }
        else
        {
          sql = this.get_resp_tree_sql  ;
        }

        // The LIGHT query binds the root menu id twice, at :1 and :2. The other queries bind it
        // once.
        pStmt = aConn.prepareStatement(sql);
        pStmt.setInt(1,root_menu_id);

        //if LIGHT
        if (weight.toUpperCase().equals("LIGHT"))
          pStmt.setInt(2,root_menu_id);

        rs = pStmt.executeQuery();

        if (mDebug)
        {
          println("menuid--submenu--func---prompt");
        }

        boolean errFlag=false;
        while (rs.next())
        {
          count++;
          menu_id = rs.getInt(1);
          seq = rs.getInt(2);
          submenu_id = rs.getInt(3);
          func_id = rs.getInt(4);

          if (!weight.equals("LIGHT"))
          {
            desc = rs.getString(5);
            prompt = rs.getString(6);
            // In the heavy query column 7 is WEB_ICON, not the grant flag. The HEAVY branch below
            // reads the grant flag again from column 14.
            grantFlag = rs.getString(7);
          }
          else
          {
            desc = "";
            prompt = "";
            grantFlag = "";
          }

          if (weight.equals("HEAVY"))
          {
            //full function detail is needed
            icon = rs.getString(7); // column 7 is WEB_ICON in the heavy query
            call = rs.getString(8);
            web_host = rs.getString(9);
            web_agent = rs.getString(10);

            type = rs.getString(11);
            function_name = rs.getString(12);
            parameters = rs.getString(13);
            grantFlag = rs.getString(14);
            maintenanceModeSupport = rs.getString(15);
          }

          if (mDebug) println(menu_id + "--" + submenu_id + "--" + func_id + "--" + prompt);

          // an entry with both a submenu and a function is added separately
          // under its parent node; duplicates are kept as dupes
          if (submenu_id != -1 && func_id != -1)
          {
            //select which is the leaf, if the key it use is not the
            //used by its parent node, the menu tree is not right
            bothExist(menu_id, seq, submenu_id, func_id, desc, prompt,
            app_id, resp_id,
            entryHashtable, type, aConn,
            icon, call, web_host, web_agent,
            function_name, parameters, grantFlag, maintenanceModeSupport);
          }
          else
          {
            // entry_id is submenu_id + func_id + 1, and one side is -1 here. Submenu -1 and
            // function 123 give 123, which equals func_id, so the key is "F123". Function -1 and
            // submenu 456 give 456 and the key "M456". An entry with neither gives -1, which
            // equals func_id, so the key is "F-1".
            boolean res = addNormalNode(menu_id, seq, submenu_id, func_id, desc,
                                        prompt, entryHashtable, (submenu_id + func_id + 1),
                                        call, icon, web_host, web_agent,
                                        type, function_name, parameters, grantFlag, maintenanceModeSupport);
            if (!res)
            {
              errFlag=true;
              break;
            }
          }
        } // end while
        if (errFlag)
        {
          // the partial tree is returned without being cached
          return resproot;
        }
        rs.close();
        pStmt.close();
      }
      else
      {
        rootResult.close();
        pStmt.close();

        mCtx.releaseLocalJDBCConnection(aConn);
        aConn = null;
        println("menu_id not found for this responsibility");
        return null;
      }

      if (mDebug) println("total rows returned: " + count);
      // Both filters must run before the tree is cached, because the cache stores the filtered
      // result. Each removes nodes by their "F"/"M" keys, so entryHashtable must be fully built
      // first.
      mExclusionFailed = false;
      applyExclusionRule(entryHashtable, resp_id, app_id, menuroot, aConn);
      if (mExclusionFailed)
      {
        return null;
      }
      applyMaintenanceModeExclusions(entryHashtable, menuroot);

    } //end of try
    catch (SQLException e)
    {
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", e.getErrorCode());
      mErrorStack.addToken("REASON", e.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.getRespTree");
      return null;
    }
    finally
    {
      try
      {
        if (rs != null) rs.close();
        if (rootResult != null) rootResult.close();
        if (pStmt != null) pStmt.close();

        if (aConn != null) mCtx.releaseLocalJDBCConnection(aConn);
      }
      catch(Exception e)
      {}
    }

    // The tree and its entry table are cached together under one key. testResp and getFunctionObj
    // read the entry table once a tree exists.
    m_treeTable.put(buildKey(resp_id, app_id), resproot);
    m_entryTable.put(buildKey(resp_id, app_id), entryHashtable);
    m_ftree = resproot;
    return resproot;
  }


  /**
   * apply function and menu exclusion rules.
   * Need to do depth search.
   */
  private void applyExclusionRule(Hashtable nodeTable, int resp_id, int app_id, FunctionObj menuroot, Connection aConn)
  {
    // Rows of type F or M remove the node with key type + id from the tree and the entry table.
    // Other rule types are skipped. The caller's connection is used and not released here.
    PreparedStatement pStmt=null;
    ResultSet rs=null;
    String sql2 = "select ACTION_ID, RULE_TYPE  "
             + "from FND_RESP_FUNCTIONS  "
             + "where RESPONSIBILITY_ID = :1  "
             + "and APPLICATION_ID = :2 ";
    try
    {
      pStmt = aConn.prepareStatement(sql2);
      pStmt.setInt(1, resp_id);
      pStmt.setInt(2, app_id);

      rs = pStmt.executeQuery();

      //there can be multiple records;
      //the root_menu_id can not be removed
      while (rs.next())
      {
        int action_id = rs.getInt(1);
        String rule_type =  rs.getString(2);

        if (rule_type.equals("F") || rule_type.equals("M") )
        {
          FunctionObj removeTree = (FunctionObj) nodeTable.get(rule_type + new Integer(action_id));

          if (removeTree != null)
          {
            //remove the tree from its parent
            menuroot.remove(removeTree, rule_type);

            nodeTable.remove(rule_type + new Integer(action_id));

            //if the node is menu, remove every node that under the menu
            if (rule_type.equals("M"))
            {
              Enumeration children = removeTree.breadthFirstEnumeration();
              while (children.hasMoreElements())
              {
                FunctionObj thisNode = (FunctionObj)children.nextElement();
                // A node that occurs more than once (it has duplicates) is only counted down, so its
                // key remains for the copies still in the tree. The key is removed only when the
                // last occurrence goes.
                if (thisNode.getNumOfOccurrence() > 0)
                {
                  //if this function is a duplicate, reduce the number but not
                  // remove it from the hastable as it is a dup
                  thisNode.setNumOfOccurrence(thisNode.getNumOfOccurrence()-1);
                }
                else
                {
                  String prefix = thisNode.getNodeType();
                  int entryid = -1;

                  // Both-exist nodes (BF/BM) are mapped back to plain "F"/"M" keys. Only the key
                  // of their own kind is removed here.
                  if (prefix.equals("F") || prefix.equals("BF"))
                  {
                    prefix = "F";
                    entryid = thisNode.getFuncId();
                  }
                  else
                  {
                    if (prefix.equals("M") || prefix.equals("BM"))
                    {
                      prefix = "M";
                      entryid = thisNode.getSubmenuId();
                    }
                    else
                    {
                      println("unknown nodetype for node: " + thisNode.getFuncDefInfo());
                    }
                  }
                  nodeTable.remove(prefix + new Integer(entryid));
                }
              }
            }
          }
        }
      }
    } //end of try
    catch (SQLException e)
    {
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", e.getErrorCode());
      mErrorStack.addToken("REASON", e.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.applyExclusionRule");
      mExclusionFailed = true;
    }
    finally
    {
      try
      {
        rs.close();
        pStmt.close();
      }
      catch(Exception e)
      {}
    }
  }


  /**
   * test if a current security group/responsibility/user has privileges on a function
   * passed in as function name.
   */
  public boolean testFunc(String funcname)
  {
    FunctionSecurity fs = new FunctionSecurity(mCtx);
    return fs.testFunction(fs.getFunction(funcname));
  }


  /**
   * test if a current security group/responsibility/user has privileges on a function
   * passed in as function Id.
   */
  public boolean testFunc(int funcid)
  {
    FunctionSecurity fs = new FunctionSecurity(mCtx);
    return fs.testFunction(fs.getFunction(funcid));
  }


  /**
   * test if the function is assigned to the given user (with active responsibility)
   */
  public boolean testUser(int user_id, String funcname)
  {
  	// A name that resolves to -1 means no access.
  	int funcid = getFuncIdFromName(funcname);
  	if (funcid !=-1)
  	{
  		return testUser(user_id, funcid);
	}
	else
	{
		return false;
	}
  }

  /**
   * test if the function is assigned to the given user (with active responsibility)
   */
  public boolean testUser(int user_id, int func_id)
  {
    //see if the user has the tree cached
    FunctionObj userTree = (FunctionObj)m_treeTable.get(new Integer(user_id));

    if (userTree == null)
    {
      // The call fills m_user_resps, which the loop below depends on. The returned tree is not
      // used further.
      userTree = this.getUserTree(user_id);
    }

    //loop over every responsibility the user has:
    String[] resps = (String[])m_user_resps.get(new Integer(user_id));

    if (resps == null)
    {
      return false;
    }

    int app_id = 0;
    int resp_id = 0;
    int firststar = 0;

    for (int r=0;r<resps.length;r++)
    {
      //2 stars
      firststar = resps[r].indexOf('*');
      // For "175*50001*0", firststar is 3, so app_id is 175, and resp_id is the text between
      // positions 4 and 9, which is 50001. The security group part is not used.
      app_id =  new Integer(resps[r].substring(0, firststar)).intValue();
      resp_id = new Integer(resps[r].substring(firststar + 1,
      resps[r].indexOf('*', firststar + 1))).intValue();

      if (testResp(app_id, resp_id, func_id))
      {
        return true;
      }
    }

    //if no responsibility has the function, return false
    return false;
  }


  /**
   * test if one function is in the tree of another responsibility
   * by function name
   */
  public boolean testResp(int app_id, int resp_id, String funcname)
  {
    int funcid = getFuncIdFromName(funcname);
    if (funcid !=-1)
    {
      return testResp(app_id, resp_id, funcid);
    }
    else
    {
      return false;
    }
  }

  /**
   * test if one function is in the tree of another responsibility
   * by function Id.
   */
  public boolean testResp(int app_id, int resp_id, int func_id)
  {
    FunctionObj respTree = (FunctionObj)m_treeTable.get(buildKey(resp_id, app_id));
    //no record in cache, must be page-context problem
    if (respTree == null)
    {
      // A tree built here must still hold "F" + func_id after exclusions, and pass the maintenance
      // check at call time.
      respTree = this.getRespTree(resp_id, app_id, "HEAVY");
    }
    //current app is invalid
    if (respTree == null)
    {
      return false;
    }

    //the resp / app is exist, see if the function is in it.
    Hashtable respEntryTable = (Hashtable)m_entryTable.get(buildKey(resp_id, app_id));

    FunctionObj thisFunc = (FunctionObj) respEntryTable.get("F" + new Integer(func_id));

    return ((thisFunc != null) ? testMaintenanceMode(thisFunc) : false);
  }


  /**
   * return a list of all the displayble functions
   * associated to this session responsibility.  The names
   * can be used in testFunc() method.
   *
   * @return FunctionObj[] contains:
   * prompt, functionName, title, type, node
   * type can be
   * 		MENU, FORM, WWW
   *
   */
  public FunctionObj[] getDisplayableFunctionList()
  {
    if (mDebug)
    {
      println("getDisplableFunctionList: WAC: " + mCtx);
    }
    int app_id = new Integer(mCtx.getEnvStore().getEnv("RESP_APPL_ID")).intValue();
    int resp_id = new Integer(mCtx.getEnvStore().getEnv("RESP_ID")).intValue();

    return getDisplayableFunctionList(resp_id, app_id);

  }


  /**
   * return a list of all the displayble functions
   * associated to this session responsibility.  The names
   * can be used in testFunc() method.
   *
   * @return FunctionObj[] contains:
   * prompt, functionName, title, type, node
   * type can be
   * 		MENU, FORM, WWW
   *
   */
  public FunctionObj[] getDisplayableFunctionList(int resp_id, int app_id)
  {
    if (mDebug)
    {
      println("getDisplableFunctionList: WAC: " + mCtx);
      println("appid=" + app_id + "; respid =" + resp_id);
    }

    //do the hashtable first - this is cache
    //1 get resp from session context
    FunctionObj[] flist
    = (FunctionObj[])m_functionListTable.get(buildKey(resp_id, app_id));
    if (flist != null)
    {
      return flist;
    }

    //2 we generate this list from the tree. So, we need to get
    // the tree first;
    FunctionObj respTree
    = (FunctionObj)m_treeTable.get(buildKey(resp_id, app_id));
    if (respTree == null)
    {
      respTree = this.getRespTree(resp_id, app_id, "NORMAL");
    }

    if (respTree == null)
    {
      println("No tree returned for appid:" + app_id + ",respid:" + resp_id);
      return null;
    }

    //3 get enum from tree
    Enumeration nodes = respTree.preorderEnumeration();

    Vector funcsVec = new Vector();

    //4 select out the nodes that are not null from enum
    FunctionObj func =null;

    // getFunctionType may call load, which takes its own connection. This one is released only
    // when the loop completes.
    Connection aConn = mCtx.getLocalJDBCConnection();

    if (aConn == null)
    {
      println("get null connection");
      mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
      mErrorStack.addMessage("ROUTINE", "FunctionManager.getDisplayableFunctionList");

      return null;
    }

    while (nodes.hasMoreElements())
    {
      func = (FunctionObj)nodes.nextElement();

      // set indent level
      int level = func.getPath().length;
      func.setLevel(level - 1);

      // BF nodes count as functions and get a looked-up type. BM nodes, and nodes with function id
      // 0 or -1, are typed MENU and shown whenever they have a prompt.
      if (func.getFuncId() > 0 && !func.getNodeType().equals("BM"))
      {
        //now, look at what type it will refer to => url or another menu
        String type = getFunctionType(func.getFuncId(), app_id, resp_id, aConn);

        func.setType(type);

        // "FORMS" is accepted here as well as the constants. A node with a prompt but another type
        // keeps whatever display flag it already had.
        if (func.getPrompt() != null &&
            type != null &&
            (type.equals(this.TYPE_WWW) || type.equals(TYPE_WWK)
             || type.equals(this.TYPE_SERVLET) || type.equals(TYPE_FORM)
             || type.equals("FORMS") || type.equals(this.TYPE_JAVA)
             || type.equals(TYPE_JSP))
           )
        {
          func.setDisplay(true);
        }
        else if (func.getPrompt() == null)
        {
          func.setDisplay(false);
        }

        if (mDebug)
        {
          println("id:" + func.getFuncId() + ",prompt=" + func.getPrompt()
                  + ", type=" + func.getType()
                  + ", display: " + func.getDisplay());
        }
      }
      else
      {
        func.setType("MENU");
        if (func.getPrompt() != null)
        {
          func.setDisplay(true);
        }
        else
        {
          func.setDisplay(false);
        }
      }

      //if the function already defined as web, display it
      if (func.getDisplay() )
      {
        funcsVec.addElement(func);
      }

    } //end loop each node

    FunctionObj[] funcs = new FunctionObj[funcsVec.size()];
    funcsVec.copyInto(funcs);

    //cache it
    m_functionListTable.put(buildKey(resp_id, app_id), funcs);
    mCtx.releaseLocalJDBCConnection(aConn);

    return funcs;
  }

  /**
   * Get the FunctionObj mapping to funcid in current tree.
   *
   * returns a single FunctionObj which is a "deepest node" that has
   * this function id.
   * Need to call to get all duplicates for this function if the
   * function has duplicates under a current responsibility
   *
   * @param   int funcid is a function id.
   * @return  FunctionObj that is a function definition.
   *
   */
  public FunctionObj getFunctionObj(int funcid)
  {
    //get page context
    Hashtable respEntryTable = (Hashtable)m_entryTable.get(buildKey(getRespId(), getAppId()));

    //no record in cache, must be page-context problem
    if (respEntryTable == null)
    {
      this.getRespTree(getRespId(), getAppId(), "HEAVY");
    }

    respEntryTable = (Hashtable)m_entryTable.get(buildKey(getRespId(), this.getAppId()));

    //no record in cache, must be page-context problem
    if (respEntryTable == null)
    {
      //app context is still invalid
      mErrorStack.addMessage("FND",
       "WARNING:No menu tree for current user/responsibility");
      mErrorStack.addToken("ROUTINE", "FunctionManager.getFunctionObj");
      mErrorStack.addToken("APPLID", getAppId());
      mErrorStack.addToken("RESPID", getRespId());
      mErrorStack.addToken("USERID", getContext().getUserId());
      mErrorStack.addToken("COOKIEVALUE", getContext().getSessionCookieValue());
      // With no tree, the function is still loaded from FND_FORM_FUNCTIONS. A non-null result
      // alone does not show that the function is in the responsibility's menu.
      return load(funcid, null);
    }

    FunctionObj thisNode = null;

    //see if function can be found current resp tree
    thisNode = (FunctionObj) respEntryTable.get("F" + funcid);

    if (thisNode == null)
    {
      return load(funcid, thisNode);
    }

    // check to see if current function obj has data from tree or function detail
    // if it is from tree, need to load using the function id
    if (thisNode.getCall() == null)
    {
      return load(funcid, thisNode);
    }

    return thisNode;
  }

  /**
   * Get the FunctionObj mapping to funcName in current tree.
   *
   * returns a single FunctionObj which is a "deepest node" that has
   * this function id.
   * Need to call to get all duplicates for this function if the
   * function has duplicates under a current responsibility
   *
   * @param   String funcname is the database name of the function.
   * @return  	FunctionObj that is a function definition.
   *
   */
  public FunctionObj getFunctionObj(String funcname)
  {
    int funcid = getFuncIdFromName(funcname);
    // Ids -1 and 0 are both treated as "not found".
    if (funcid == -1 || funcid == 0)
    {
      return null;
    }
    FunctionObj thisfunc = getFunctionObj(funcid);

    return thisfunc;
  }

  /**
   * Get the parent FunctionObj mapping to menuname in current tree.
   *
   * returns a single FunctionObj which is a "deepest node" that
   * has this menu id.
   * Need to call to get all duplicates for this menu if the
   * menu has duplicates under a current responsibility
   *
   * @param   String menuname is the database name of the menu.
   * @return  	FunctionObj that is a menu node.
   *
   */
  public FunctionObj getMenuTree(String menuname)
  {
    int menuid = getMenuIdFromName(menuname);
    if (menuid == -1 || menuid == 0)
    {
      return null;
    }
    FunctionObj thismenu = getMenuTree(menuid);
    return thismenu;
  }

  /**
   * Get the parent FunctionObj mapping to menuid in current tree.
   *
   * returns a single FunctionObj which is a "deepest node" that
   * has this menu id.
   * Need to call to get all duplicates for this menu if the
   * menu has duplicates under a current responsibility
   *
   * @param   int menuid is the menu id.
   * @return  	FunctionObj that is a menu node.
   *
   */
  public FunctionObj getMenuTree(int menuid)
  {
    //get page context
    Hashtable respEntryTable = (Hashtable)m_entryTable.get(buildKey(getRespId(), getAppId()));

    //no record in cache, must be page-context problem
    if (respEntryTable == null)
    {
      this.getRespTree(getRespId(), getAppId(), "HEAVY");
    }

    respEntryTable = (Hashtable)m_entryTable.get(buildKey(getRespId(), this.getAppId()));

    //no record in cache, must be page-context problem
    if (respEntryTable == null)
    {
      //app context is still invalid
      mErrorStack.addMessage("FND",
       "WARNING:No menu tree for current user/responsibility");
      mErrorStack.addToken("ROUTINE", "FunctionManager.getMenuTree");
      mErrorStack.addToken("APPLID", getAppId());
      mErrorStack.addToken("RESPID", getRespId());
      mErrorStack.addToken("USERID", getContext().getUserId());
      mErrorStack.addToken("COOKIEVALUE", getContext().getSessionCookieValue());
      // Unlike getFunctionObj, no database fallback: a menu outside the current tree gives null
      // with a warning.
      return null;
    }

    FunctionObj thisNode = null;

    //see if menu can be found current resp tree
    thisNode = (FunctionObj) respEntryTable.get("M" + menuid);

    if (thisNode == null)
    {
      mErrorStack.addMessage("FND", "WARNING: current user/resp doesn't have privilege on menu " + menuid + ".");
      mErrorStack.addToken("APPLID", getAppId());
      mErrorStack.addToken("RESPID", getRespId());
      mErrorStack.addToken("USERID", getContext().getUserId());
      mErrorStack.addToken("COOKIEVALUE", getContext().getSessionCookieValue());
      mErrorStack.addToken("ROUTINE", "FunctionManager.getMenuTree");
    }
    return thisNode;
  }


  /**
   * load function detail into a FunctionObj
   *
   * @return FunctionObj with detail information
   */
  private FunctionObj load(int funcid, FunctionObj funcObj)
  {
    String parameters = null;   // new attributes
    String function_name = null;
    String type = null;
    String web_agent = null;
    String web_host = null;
    String icon = null;
    String call = null;
    String maintenanceModeSupport = null;

    // Takes and releases its own connection. No row leaves funcObj as passed, possibly null. No
    // connection gives null.
    Connection aConn = mCtx.getLocalJDBCConnection();

    if (aConn == null)
    {
      mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
      return null;
    }

    String sql = "select  F.WEB_ICON, F.WEB_HTML_CALL,  "
               + "F.WEB_HOST_NAME, F.WEB_AGENT_NAME, F.TYPE,  "
               + "F.FUNCTION_NAME, F.PARAMETERS,  F.MAINTENANCE_MODE_SUPPORT  "
               + "from FND_FORM_FUNCTIONS F  where function_id = :1";

    PreparedStatement pStmt=null;
    ResultSet rs=null;

    try
    {
      pStmt = aConn.prepareStatement(sql);
      pStmt.setInt(1,funcid);
      rs = pStmt.executeQuery();

      //should only get one row
      while (rs.next())
      {
        icon = rs.getString(1);
        call = rs.getString(2);
        web_host = rs.getString(3);
        web_agent = rs.getString(4);

        type = rs.getString(5);
        function_name = rs.getString(6);
        parameters = rs.getString(7);
        maintenanceModeSupport = rs.getString(8);
        // If more than one row matches, the last row's values win.
        if (funcObj == null)
        {
          funcObj = new FunctionObj();
          funcObj.setFuncId(funcid);
        }
        funcObj.setFuncDefInfo(icon, call, web_host, web_agent, type,
        function_name, parameters,
        maintenanceModeSupport);
      }
    }
    catch (SQLException e)
    {
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", e.getErrorCode());
      mErrorStack.addToken("REASON", e.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.load");
    }
    finally
    {
      try
      {
        if (rs != null) rs.close();
        if (pStmt != null) pStmt.close();
        mCtx.releaseLocalJDBCConnection(aConn);
      }
      catch(Exception e)
      {}
    }

    return funcObj;
  }

  /**
   * build key for hashtable
   */
  private String buildKey(int id1, int app_id)
  {
    String displayLanguage = null;
    String secGrpID = null;
    String twoTask = null;
    String showHiddenMenus = null;

    if (mCtx != null && mCtx.getEnvStore() != null)
    {
      displayLanguage = mCtx.getEnvStore().getEnv("DISPLAY_LANGUAGE");
      secGrpID = mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID");
      twoTask = mCtx.getEnvStore().getEnv("TWO_TASK");
      showHiddenMenus = mCtx.getEnvStore().getEnv("SHOW_HIDDEN_MENUS");
    }

    if (displayLanguage == null)
    {
      // Language defaults to US so that a missing value still yields a stable key.
      displayLanguage = "US";
    }

    // Example: buildKey(50001, 175) with language US, security group 0 and the last two variables
    // unset gives "50001\t175\tUS\t0\tnull\tnull". A null value becomes the text "null". Callers
    // pass the responsibility id first.
    return String.valueOf(id1) + "\t" + String.valueOf(app_id) + "\t" +
           displayLanguage + "\t" + secGrpID + "\t" + twoTask + "\t" +
           showHiddenMenus;
  }

  /** Returns the URL String for the specified function
   *
   * This convenience method builds the URL for the specified function id
   * using the applicationId, responsibilityId, and securityGroupId from the context.
   *
   * @param pFunctionId The function id for the function URL we're trying to build
   * @return The URL String for the specified function, otherwise null if the URL
   *         could not be built for some reason.
   */
  public String getURL(int pFunctionId)
  {
    // Get the context parameters from the context
    int appId;
    int respId;
    int secGrpId;

    try
    {
      // A missing variable also ends up here, since new Integer(null) throws
      // NumberFormatException.
      appId = new Integer(mCtx.getEnvStore().getEnv("RESP_APPL_ID")).intValue();
      respId = new Integer(mCtx.getEnvStore().getEnv("RESP_ID")).intValue();
      secGrpId = new Integer(mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID")).intValue();
    }
    catch (NumberFormatException nfe)
    {
      mErrorStack.addMessage("FND",
       "You don't currently have a complete and correct security context to be able "
       + "to retrieve an URL, Please make sure you have a valid application id, "
       + "responsibility id and security group id."
       + " Current Settings: appid=" + mCtx.getEnvStore().getEnv("RESP_APPL_ID")
       + ", respid=" + mCtx.getEnvStore().getEnv("RESP_ID")
       + ",security_group_id=" + mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID"));
      mErrorStack.addToken("ROUTINE", "FunctionManager.getURL");
      return null;
    }

    return mCtx.getURL(pFunctionId, appId, respId, secGrpId);
  }

  /**
   * Get the type of the function
   * Search in db if the function is not defined in the current function tree
   * @param int funcid function id
   *	int app_id app id
   * int resp_id resp id
   * @return String
   *	TYPE_WWW 	= "WWW"
   * TYPE_MENU = "MENU"
   * TYPE_FORM = "FORM"
   * TYPE_SERVLET = "SERVLET"
   * TYPE_JAVA	= "JAVA"
   * TYPE_JSP = "JSP"
   * @see getRespTree() method must be called to initialize the function tree hash table
   */
  private String getFunctionType(int funcid, int app_id, int resp_id, Connection aConn)
  {
    try
    {
      // Returns null when no entry table is cached for the responsibility (the NPE is caught) or
      // when load finds nothing.
      Hashtable respEntryTable = (Hashtable)m_entryTable.get(buildKey(resp_id, app_id));
      FunctionObj thisFunc = (FunctionObj) respEntryTable.get(new Integer(funcid)); // this call can throw NPE if app/resp do not exist

      if (thisFunc == null)
      {
        //not in current tree, load from db
        thisFunc = load(funcid, null);
      }


      if (thisFunc.getType() != null)
      {
        return thisFunc.getType();
      }

      //need to load from db
      thisFunc =  load(funcid, thisFunc);

      return thisFunc.getType();
    }
    catch (NullPointerException e)
    {
      //current app is invalid
      //do nothing - go with the return null
    }

    return null;
  }

  /**
   * Get function>menu id with a name (prompt label)
   * public version to retrieve ids on a menu/funciton
   */
  public int getEntryIdFromName(String entryName)
  {
    // Menu names are tried first. A name that is only a function still leaves a "not found"
    // message from getMenuIdFromName on the error stack.
    int menuid = getMenuIdFromName(entryName);
    if (menuid != -1 && menuid != 0)
    {
      return menuid;
    }
    else
    {
      return this.getFuncIdFromName(entryName);
    }
  }


  /**
   * Get function id with a name (prompt label)
   */
  public int getFuncIdFromName(String funcName)
  {
    // Check the function name/id cache for a match
    Object value = m_funcNameIdTable.get(funcName);
    if (value != null)
    {
      return ((Integer) value).intValue();
    }

    Connection aConn = mCtx.getLocalJDBCConnection();

    if (aConn == null)
    {
      mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
      mErrorStack.addMessage("ROUTINE", "FunctionManager.getEntryIdFromName");

      return -1;
    }

    int funcId=-1;

    String sql5 = "   select FUNCTION_ID      from FND_FORM_FUNCTIONS      where FUNCTION_NAME = :1";

    PreparedStatement pStmt=null;
    ResultSet rs=null;

    try
    {
      pStmt = aConn.prepareStatement(sql5);
      pStmt.setString(1, funcName);

      rs = pStmt.executeQuery();

      if (rs.next())
      {
        //expect only one row
        funcId = rs.getInt(1);
      }
      else
      {
        mErrorStack.addMessage("FND", "Function " + funcName + " not found in db.");
        mErrorStack.addToken("ROUTINE", "FunctionManager.getFuncIdFromName");
      }
      //add the name/id pair into cache
      if (funcId != -1 && funcId != 0)
        m_funcNameIdTable.put(funcName, new Integer(funcId));
    }
    catch (SQLException e)
    {
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", e.getErrorCode());
      mErrorStack.addToken("REASON", e.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.getFuncIdFromName");

      funcId = -1;
    }
    finally
    {
      try
      {
        rs.close();
        pStmt.close();
        mCtx.releaseLocalJDBCConnection(aConn);
      }
      catch(Exception e)
      {}
    }

    return funcId;
  }


  /**
   * Get menu id with a name
   */
  public int getMenuIdFromName(String menuName)
  {
    // Check the menu name/id cache for a match
    Object value = m_menuNameIdTable.get(menuName);
    if (value != null)
    {
      return ((Integer) value).intValue();
    }

    Connection aConn = mCtx.getLocalJDBCConnection();

    if (aConn == null)
    {
      mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
      mErrorStack.addMessage("ROUTINE", "FunctionManager.getMenuIdFromName");

      return -1;
    }

    int menuId=-1;

    String sql5 = " select MENU_ID from FND_MENUS    where MENU_NAME = :1";

    PreparedStatement pStmt=null;
    ResultSet rs=null;

    try
    {
      pStmt = aConn.prepareStatement(sql5);
      pStmt.setString(1, menuName);

      rs = pStmt.executeQuery();

      if (rs.next())
      {
        //expect only one row
        menuId = rs.getInt(1);
      }
      else
      {
        mErrorStack.addMessage("FND", "Function/Menu name " + menuName + " not found in db.");
        mErrorStack.addToken("ROUTINE", "FunctionManager.getmenuIdFromName");
      }
      //add the name/id pair into cache
      if (menuId != -1 && menuId != 0)
        m_menuNameIdTable.put(menuName, new Integer(menuId));
    }
    catch (SQLException e)
    {
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", e.getErrorCode());
      mErrorStack.addToken("REASON", e.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.getmenuIdFromName");

      menuId = -1;
    }
    finally
    {
      try
      {
        rs.close();
        pStmt.close();
        mCtx.releaseLocalJDBCConnection(aConn);
      }
      catch(Exception e)
      {}
    }

    return menuId;
  }


  /**
   * Get menu name with an id
   */

  public String getMenuNameFromId(int menuID)
  {
    //Build the key
    String displayLanguage = null;
    String secGrpID = null;

    if (mCtx != null && mCtx.getEnvStore() != null)
    {
      displayLanguage = mCtx.getEnvStore().getEnv("DISPLAY_LANGUAGE");
      secGrpID = mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID");
    }

    if (displayLanguage == null)
    {
      displayLanguage = "US";
    }
    // Example: menu 1001, language US, security group 0 gives "1001\tUS\t0".
    String key = menuID + "\t" + displayLanguage + "\t" + secGrpID;

    //Try to pull out the menu name from the cache
    String name = (String)m_menuIdNameTable.get(key);
    if (name != null)
      return name;

    Connection conn = mCtx.getLocalJDBCConnection();

    if (conn == null)
    {
      return null;
    }
    //Now pull the menu name from the database
    String sql = "select MENU_NAME from FND_MENUS where MENU_ID = :1";

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    try
    {
      stmt = (OraclePreparedStatement)conn.prepareStatement(sql);
      // The column define must come before executeQuery. 30 is the maximum length requested for
      // the fetched value.
      stmt.defineColumnType(1, Types.VARCHAR, 30); //char -> varchar conversion
      stmt.setInt(1, menuID);
      rs = stmt.executeQuery();
      if (rs.next())
        name = rs.getString(1);
    }
    catch(SQLException e)
    {
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", e.getErrorCode());
      mErrorStack.addToken("REASON", e.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.getMenuNameFromId");
      mErrorStack.addStackTrace(e);
    }
    finally
    {
      try
      {
        if (rs != null) rs.close();
        if (stmt != null) stmt.close();
        mCtx.releaseLocalJDBCConnection(conn);
      }
      catch(SQLException e)
      {}
    }

    // A missing menu is not cached, so it is queried again on each call.
    if (name != null)
    {
      //Store this back in the cache
      m_menuIdNameTable.put(key, name);
    }
    return name;
  }


  /**
   * the case that two has the same node.
   * check the underline table to see which is the menu that not actually used
   * by parent's table index
   */
  private void bothExist(int menu_id, int seq, int submenu_id, int func_id,
  String desc, String prompt, int app_id, int resp_id,
  Hashtable entryHashtable,
  String type, Connection aConn,
  String icon, String call, String web_host, String web_agent,
  String function_name, String parameters, String grantFlag, String maintenanceModeSupport)
  {
    // A null type costs one extra query through load. The type list below has no "FORMS", though
    // getDisplayableFunctionList accepts it.
    if (type == null)
    {
      FunctionObj thisFunc = load(func_id, null);
      if (thisFunc != null)
      {
        type = thisFunc.getType();
      }
    }

    // a displayable function is added as a BF node unless hidden menus are shown;
    // otherwise the node is added as a BM menu node
    if (type != null &&
        (type.equals(this.TYPE_WWW) || type.equals(this.TYPE_WWK)
         || type.equals(this.TYPE_FORM) || type.equals(this.TYPE_SERVLET)
         || type.equals(this.TYPE_JAVA) || type.equals(this.TYPE_JSP))
        && !("true".equalsIgnoreCase(mCtx.getEnvStore().getEnv("SHOW_HIDDEN_MENUS"))) )
    {
      //then add node as is (function id)
      addBothExistNode(menu_id, seq, submenu_id, func_id,
      desc, prompt, entryHashtable, func_id,
      "BF"/*func*/, type, icon, call, web_host, web_agent,
      function_name, parameters, grantFlag, maintenanceModeSupport);
    }
    else
    {
      //else add node as a menu (sub_menu_id)
      addBothExistNode(menu_id, seq, submenu_id, func_id,
      desc, prompt, entryHashtable, submenu_id,
      "BM"/*menu*/, type, icon, call, web_host, web_agent,
      function_name, parameters, grantFlag, maintenanceModeSupport);
    }
  }


  /**
   * add node
   *
   */
  private boolean addNormalNode(int menu_id, int seq, int submenu_id, int func_id,
  String desc, String prompt, Hashtable entryHashtable, int entry_id ,
  String webHtmlCall, String icon, String web_host, String web_agent,
  String type, String function_name, String parameters, String grantFlag,
  String maintenanceModeSupport)
  {
    FunctionObj tnode = null;
    String key_prefix ="";
    if (entry_id == func_id)
    {
      key_prefix = "F";
    }
    else
    {
      key_prefix = "M";
    }

    tnode = (FunctionObj) entryHashtable.get(key_prefix + entry_id);

    //insert to hashtable, and replace the node
    if (tnode == null)
    {
      tnode = new FunctionObj(menu_id, seq, submenu_id, func_id, desc, prompt, webHtmlCall,
      icon, web_host, web_agent, type, function_name, parameters, grantFlag);
      tnode.setMaintenanceModeSupport(maintenanceModeSupport);

      entryHashtable.put(key_prefix + entry_id, tnode);
    }
    else
    {
      // if current node is already traversed, we will not have a "(" in the
      // prompt label.
      if (tnode.toString().indexOf('(') == -1)
      {
        // this node has a empty constructor. set its label
        tnode.setUserObject(new String(prompt + "(" + entry_id + ")"));
        // This fills in a placeholder made earlier for a parent that was not yet seen. Its key is
        // unchanged, so children already attached to it stay where they are.
        tnode.setMenuId(menu_id);
        tnode.setSeq(seq);
        tnode.setDescription(desc);
        tnode.setPrompt(prompt);
        tnode.setType(type);
      }
      else
      {
        // The key already holds a finished node, so the new node is chained behind it as a
        // duplicate. The hashtable keeps pointing at the first node.
        FunctionObj lastNode = tnode;

        tnode = new FunctionObj(menu_id, seq, submenu_id, func_id, desc, prompt, webHtmlCall,
        icon, web_host, web_agent, type, function_name, parameters, grantFlag);
        tnode.setMaintenanceModeSupport(maintenanceModeSupport);

        lastNode.setNextDupNode(tnode);
      }
    }

    //insert the node under the parent tree
    //must check the hashtable to make sure the parent is not terminated as a leaf
    try
    {
      FunctionObj ptree = (FunctionObj)entryHashtable.get("M" + new Integer(menu_id));

      // A child goes under the last node in its parent menu's duplicate chain, not under the node
      // the hashtable holds.
      FunctionObj next = ptree.getNextDupSubMenu();

      while (next != null)
      {
        ptree = next;
        next = ptree.getNextDupSubMenu();
      }

      ptree.insert(tnode, ptree.getChildCount());
    }
    catch (NullPointerException e)
    {
      //fill in all missing nodes - just the parent, others will be put under it later
      FunctionObj aTempNode = new FunctionObj(menu_id, prompt);
      // A row can arrive before its parent menu. The parent is then created here and registered
      // under "M" + menu_id, and the parent's own row later finds it through that key and links it
      // in. Until then it hangs in no tree.
      aTempNode.insert(tnode, 0);

      entryHashtable.put("M" + menu_id, aTempNode);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      println("getRespTree: " + e);
      println("menu: " + menu_id);
      println("submenu: " + submenu_id);
      println("seq: " + seq);
      println("func: " + func_id);
      return false;
    }

    return true;
  }


  /**
   * add node
   * This is for handle the node that has both menu_id and function_id exist
   *
   */
  private boolean addBothExistNode(int menu_id, int seq, int submenu_id, int func_id,
  String desc, String prompt, Hashtable entryHashtable, int entry_id, String nodetp/*function or menu*/,
  String type, String icon, String call, String web_host, String web_agent, String function_name,
  String parameters, String grantFlag, String maintenanceModeSupport)
  {
    FunctionObj tnode = null;
    String key_prefix="";

    if (entry_id == submenu_id)
    {
      key_prefix = "M";
    }
    else
    {
      key_prefix = "F";
    }

    tnode = (FunctionObj) entryHashtable.get(key_prefix + entry_id);

    //insert to hashtable, and replace the node
    if (tnode == null)
    {
      tnode = new FunctionObj(menu_id, seq, submenu_id, func_id, desc, prompt, entry_id, nodetp);
      tnode.setType(type);
      tnode.setCall(call);
      tnode.setHost(web_host);
      tnode.setAgent(web_agent);
      tnode.setFunctionName(function_name);
      tnode.setParameters(parameters);
      tnode.setGrantFlag(grantFlag);
      tnode.setMaintenanceModeSupport(maintenanceModeSupport);

      // One node is stored under both its submenu key and its function key, so lookups by either
      // id reach it. A duplicate made below is chained behind it but gets neither key.
      entryHashtable.put("M" + submenu_id, tnode);
      entryHashtable.put("F" + func_id, tnode);
    }
    else
    {
      // if current node is already traversed, we will not have a "(" in the
      // prompt label.
      if (tnode.toString().indexOf('(') == -1)
      {
        // this node has a empty constructor. set its label
        tnode.setUserObject(new String(prompt + "(" + entry_id + ")"));
      }
      else
      {
        FunctionObj lastNode = tnode;

        tnode = new FunctionObj(menu_id, seq, submenu_id, func_id, desc, prompt, entry_id, nodetp);

        lastNode.setNextDupNode(tnode);
      }
    }


    //insert the node under the parent tree
    //must check the hashtable to make sure the parent is not terminated as a leaf
    try
    {
      FunctionObj ptree = (FunctionObj)entryHashtable.get("M" + new Integer(menu_id));

      ptree.insert(tnode, ptree.getChildCount());
    }
    catch (NullPointerException e)
    {
      //fill in all missing nodes - just the parent, others will be put under it later
      FunctionObj aTempNode = new FunctionObj(menu_id, prompt);
      aTempNode.insert(tnode, 0);

      entryHashtable.put("M" + menu_id, aTempNode);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      println("getRespTree: " + e);
      println("menu: " + menu_id);
      println("submenu: " + submenu_id);
      println("seq: " + seq);
      println("func: " + func_id);
      return false;
    }

    return true;
  }

  /**
   * Tests instance-level access to the function through
   * fnd_function.test_instance.
   */
  public boolean testInstance(String functionName, String objectName,
                              String pk1, String pk2, String pk3, String pk4, String pk5, Connection conn)
  {
    return testInstance(functionName, objectName, pk1, pk2, pk3, pk4, pk5, (String)null, conn);
  }

  /**
   * Tests instance-level access to the function for the given user through
   * fnd_function.test_instance.
   */
  public boolean testInstance(String functionName, String objectName,
                              String pk1, String pk2, String pk3, String pk4, String pk5, String userName, Connection conn)
  {
    // No connection means no access. An SQL error also yields false, with the details on the error
    // stack.
    if (conn == null)
    {
      return false;
    }

    // The PL/SQL boolean is mapped to 'T' or 'F' in the block, because the result is read back
    // through a VARCHAR out parameter.
    String sql =
      "declare " +
      "retbool boolean; " +
      "retval varchar2(1); " +
      "begin " +
      "retbool := fnd_function.test_instance(:1,:2,:3,:4,:5,:6,:7, :8); " +
      "if (retbool = true) then " +
      "retval := 'T'; " +
      "else " +
      "retval := 'F'; " +
      "end if; " +
      " " +
      ":9 := retval; " +
      "end;";
    OracleCallableStatement stmt = null;

    try
    {
      stmt = (OracleCallableStatement)conn.prepareCall(sql);
      stmt.setString(1, functionName);
      stmt.setString(2, objectName);
      stmt.setString(3, pk1);
      stmt.setString(4, pk2);
      stmt.setString(5, pk3);
      stmt.setString(6, pk4);
      stmt.setString(7, pk5);
      stmt.setString(8, userName);
      // Scale 0, maximum length 1: the out value is the single character 'T' or 'F'.
      stmt.registerOutParameter(9, Types.VARCHAR, 0, 1);

      stmt.execute();

      String retval = stmt.getString(9);
      return (retval != null && retval.equals("T") );
    }
    catch(SQLException e)
    {
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", e.getErrorCode());
      mErrorStack.addToken("REASON", e.toString());
      mErrorStack.addToken("ROUTINE", "testInstance");
      mErrorStack.addStackTrace(e);
    }
    finally
    {
      try
      {
        // The caller owns conn. Only the statement is closed here.
        if (stmt != null) stmt.close();
      }
      catch(SQLException e)
      {}
    }
    return false;
  }

  /**
   * Retrieve all FunctionObjs with mapping to functionID in current tree.
   * Note: there is only always one FunctionObj per functionID unless there
   * are duplicates in the tree
   *
   * @param   int functionID
   * if the function has duplicates under a current responsibility
   *
   */
  public FunctionObj[] getFunctions(int functionID)
  {
    FunctionObj function = getFunctionObj(functionID);
    if (function == null) return null;

    int numDupes = function.getNumOfOccurrence();
    // The array has getNumOfOccurrence() + 1 slots, filled by following the duplicate chain from
    // the node getFunctionObj returns. A count of 2 gives 3 entries.
    FunctionObj[] functionArray = new FunctionObj[numDupes + 1];

    for (int i = 0;i < functionArray.length;i++)
    {
      functionArray[i] = function;
      function = function.getNextDupFunc();
    }

    return functionArray;
  }

  /**
   * Retrieve all FunctionObjs mapping to menuID in current tree.
   *
   * @param   int menuID
   *
   */
  public FunctionObj[] getMenus(int menuID)
  {
    FunctionObj menu = getMenuTree(menuID);
    if (menu == null)
      return null;

    int numDupes = menu.getNumOfOccurrence();
    FunctionObj[] menuArray = new FunctionObj[numDupes + 1];

    for (int i = 0;i < menuArray.length;i++)
    {
      menuArray[i] = menu;
      menu = menu.getNextDupSubMenu();
    }

    return menuArray;
  }


  // Provides a way to remove the specified resp tree entry from the cache
  public void removeRespTree(int respID, int respApplID)
  {
    String key = buildKey(respID, respApplID);

    if (m_treeTable.get(key) != null)
    {
      m_treeTable.remove(key);
    }
    // Only the tree and entry caches are cleared. A list cached by getDisplayableFunctionList
    // under the same key stays.
    if (m_entryTable.get(key) != null)
    {
      m_entryTable.remove(key);
    }
  }

  // Returns the current context
  WebAppsContext getContext()
  {
    return mCtx;
  }

  /**
   * Apply maintenance mode exclusions in case maintenance mode is enabled
   */
  private void applyMaintenanceModeExclusions(Hashtable nodeTable, FunctionObj root
  		)
  {
    // Pruning only applies in the maint, fuzzy and disabled modes.
    if (root == null) return;
    // ignore unless maintenance mode is maint, fuzzy or disabled
    if ( !("maint".equalsIgnoreCase(m_appsMaintenanceMode) ||
           "fuzzy".equalsIgnoreCase(m_appsMaintenanceMode) ||
           "disabled".equalsIgnoreCase(m_appsMaintenanceMode)))
    {
      return;
    }

    //set<FunctionObj> pending nodes to process
    Vector queue = new Vector();
    queue.addElement(root);
    while (!queue.isEmpty())
    {
      // Children are queued before their parent is tested, so nodes below a removed subtree are
      // still checked and their "F" keys dropped.
      FunctionObj func = (FunctionObj)queue.elementAt(0);
      queue.removeElementAt(0);

      // add children to pending nodes
      Enumeration children = func.children();
      if (children != null)
      {
        while (children.hasMoreElements())
        {
          FunctionObj child = (FunctionObj)children.nextElement();
          if (child != null) queue.addElement(child);
        }
      }
      // check for maintenance mode and apply if needed
      if (testMaintenanceMode(func) == false)
      {
        FunctionObj removeTree = (FunctionObj)nodeTable.get("F" + func.getFuncId());
        if (removeTree != null)
        {
          //remove the tree from its parent
          root.remove(removeTree, "F");
          // and remove the entry from the node table associated to resp/app
          nodeTable.remove("F" + func.getFuncId());
        }
      }
    }
  }

  /**
   * Verify if current maintenance mode allows access to the specified function
   */
  private boolean testMaintenanceMode( FunctionObj func)
  {
    if (func == null) return true;

    String appsMaintenanceMode = m_appsMaintenanceMode;

    String maintenanceModeSupport = func.getMaintenanceModeSupport();

    // "offline" support fails in every mode, including when maintenance mode is not set. Under
    // "fuzzy", none, query and maint fail. Under "maint", only none fails. Under "disabled"
    // everything fails. Any other mode value, including null, passes.
    if ("offline".equalsIgnoreCase(maintenanceModeSupport))
    {
      // function not available in any mode but enabled
      return false;
    }
    else if ("fuzzy".equalsIgnoreCase(appsMaintenanceMode))
    {
      // function neither inquire changes nor make changes => fail
      if ("none".equalsIgnoreCase(maintenanceModeSupport) ||
          "query".equalsIgnoreCase(maintenanceModeSupport) ||
          "maint".equalsIgnoreCase(maintenanceModeSupport))
      {
        return false;
      }
    }
    else if ("maint".equalsIgnoreCase(appsMaintenanceMode))
    {
      // function neither inquire changes nor make changes => fail
      if ("none".equalsIgnoreCase(maintenanceModeSupport))
      {
        return false;
      }
      // for all others - make changes and inquire changes => pass!
    }
    else if ("disabled".equalsIgnoreCase(appsMaintenanceMode))
    {
      return false;
    }
    return true;
  }
  /**
   * Write failures are ignored. Callers that do not check mDebug print regardless of debug mode.
   */
  private void println(String s)
  {
    try
    {
      ( (PrintStream)Class.forName("java.lang.System").getDeclaredField("out").get(null)).println(s);
    }
    catch (Exception e)
    {}
  }

}  // end of class
