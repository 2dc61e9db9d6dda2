package oracle.apps.fnd.functionSecurity.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionLinkData;
import oracle.apps.fnd.functionSecurity.common.FunctionNodeData;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TypedKeyInfo;
import oracle.apps.fnd.hierarchy.server.NodeLookup;
import oracle.apps.fnd.hierarchy.server.TreeServer;
import oracle.apps.fnd.hierarchy.server.TypedNodeLookup;
import oracle.jdbc.OracleCallableStatement;

/**
 * This server provides access to the function security menu hierarchy
 * defined by the underlying database.  It uses the standard tree
 * framework KeyInfo access scheme.
 *
 */
public class FunctionServer extends TreeServer
{
  public static final String RCS_ID = "$Header: FunctionServer.java 120.1 2005/10/24 17:54:21 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.server");

  /**
   * This string selects all children associated with a particular
   * menu.  The sql order by clause causes them to be returned in correct
   * sequence.
   */
  private static final String s_selectChildrenStr = 
    "select me.sub_menu_id, me.function_id, me.prompt, me.description, "+
    "me.entry_sequence "+
    "from fnd_menu_entries_vl me " +
    "where me.menu_id = :1 order by entry_sequence";

  /**
   * This string is used to query the link information for a particular
   * menu.
   */
  private static final String s_selectMenuLink =
    "select m.menu_name, m.user_menu_name, me.prompt, me.description, "+
    "me.entry_sequence "+
    "from fnd_menus_vl m, fnd_menu_entries_vl me "+
    "where me.menu_id = :1 "+
    " and me.sub_menu_id = :2 "+
    " and me.sub_menu_id = m.menu_id (+) ";

  /**
   * This string is used to query the link information for a particular
   * function.
   */
  private static final String s_selectFunctionLink =
    "select f.function_name, f.user_function_name, me.prompt, me.description, "+
    "me.entry_sequence "+
    "from fnd_form_functions_vl f,fnd_menu_entries_vl me "+
    "where me.menu_id = :1 "+
    " and me.function_id = f.function_id (+)  "+
    " and me.function_id = :2";

  /**
   * This string is used to query a menu node.
   */
  private static final String s_selectMenuStr =
    "select m.menu_name, m.user_menu_name from fnd_menus_vl m where "+
    "m.menu_id = :1";

  /**
   * This string is used to query a function node.
   */
  private static final String s_selectFunctionStr =
    "select f.function_name, f.user_function_name "+
    "from fnd_form_functions_vl f "+
    "where f.function_id = :1";

  //
  //////////////////////////////////////////////////////////////////
  //
  // Connection/setup methods.
  //
  //////////////////////////////////////////////////////////////////
  //

  /**
   * Attempts to establish a connection to the tree's data source.
   * @param conn database connection
   * @param context context strings
   */
  public String logon(Connection conn, String [] context)
  {
    // The base logon's major code is returned unchanged in every case, including "FAILED".
    String majorCode = super.logon(conn, context);
    if (majorCode.equals("FAILED"))
      return majorCode;

    return majorCode;
  }

  /**
   * Returns the key factory for this tree.
   * @return factory to create keys of the type needed by this tree
   */
  public KeyInfoFactory getKeyInfoFactory()
  { return TypedKeyInfo.getFactory(); }

  /**
   * Returns the node factory for this tree.
   * @return factory to create node data of the type needed by this tree
   */
  public NodeDataFactory getNodeDataFactory()
  { return FunctionNodeData.getFactory(); }

  protected NodeLookup createNodeLookup()
  {
    return new TypedNodeLookup(2);
  } 
  //
  //////////////////////////////////////////////////////////////////
  //
  // Methods to populate the KeyInfo/node data structures.
  //
  //////////////////////////////////////////////////////////////////
  //

  /**
   * Does nothing; nodes are instantiated on demand.
   * @param  context context strings
   * @throws SQLException never thrown here
   */
  protected void populateNodeList(String [] context)
    throws SQLException
  {
  }

  /**
   * Instantiates all the children of a parent node.
   * @param parentKey key of an already-instantiated node.
   * @throws Exception if anything goes wrong
   */
  protected void instantiateChildren(KeyInfo parentKey)
    throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      // The parent's id is the menu_id whose entries are read. A parent keyed as a function has no
      // entries, so no children are added.
      int menuId = ((TypedKeyInfo)parentKey).getID();
      stmt = m_connection.prepareStatement(s_selectChildrenStr);
      stmt.setInt(1, menuId);

      ResultSet rset = stmt.executeQuery();

      while (rset.next())
      {
        TypedKeyInfo childKey;
        // Entries are told apart by which id column is set: a non-null sub_menu_id gives a menu
        // key (type 0), otherwise the entry is keyed as a function (type 1). The same type codes
        // are used throughout this class.
        String submenuId = rset.getString(1);
        String functionId = rset.getString(2);
        if (submenuId != null) 
        {
          // menu entry
          childKey = new TypedKeyInfo(submenuId, 0);
        }
        else 
        {
          // function entry
          childKey = new TypedKeyInfo(functionId, 1);
        }
	// Rows arrive ordered by entry_sequence, so links are added in the menu's display order.
	LinkData link = selectLink(parentKey, childKey);
	if (link != null)
	  link = new FunctionLinkData(parentKey, link.getData(),
	    rset.getString(3), rset.getString(4), rset.getInt(5));
	m_nodeList.addLink(parentKey, link, -1);
      }
    }
    finally
    {
      try { stmt.close(); } catch (SQLException sqle) {}
    }
  }

  /**
   * Selects a link and builds the corresponding part of the nodelist.
   * @param parentKey key of the parent node for this link selection
   * @param childKey  key of the child for this link selection
   * @throws Exception if anything goes wrong
   */
  private LinkData selectLink(final KeyInfo parentKey,
			      final KeyInfo childKey)
    throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      int parentMenuId = ((TypedKeyInfo)parentKey).getID();
      int nodeType = ((TypedKeyInfo)childKey).getType();

      int nodeId = ((TypedKeyInfo)childKey).getID();
      FunctionNodeData nodeData = null;
      FunctionLinkData linkData = null;

      if (nodeType == 0) 
      {
	stmt = m_connection.prepareStatement(s_selectMenuLink);
	stmt.setInt(1, parentMenuId);
	stmt.setInt(2, nodeId);
	ResultSet rset = stmt.executeQuery();
	// The outer join returns the entry even when no menu row matches, with null names. If several
	// rows match, each adds a node and the last one builds the returned link. If none match, null
	// is returned.
	while (rset.next())
	{
	  String menuName =rset.getString(1);
	  String userMenuName = rset.getString(2);
	  String prompt = rset.getString(3);
	  String description = rset.getString(4);
	  int entrySeq = rset.getInt(5);
	  nodeData =
	    new FunctionNodeData(childKey, menuName, userMenuName);
          linkData = 
	    new FunctionLinkData(parentKey, nodeData, prompt, 
				 description, entrySeq);

	  m_nodeList.addNode(nodeData);
        }
      }
      else if (nodeType == 1)
      {
        stmt = m_connection.prepareStatement(s_selectFunctionLink);
	stmt.setInt(1, parentMenuId);
	stmt.setInt(2, nodeId);
	ResultSet rset = stmt.executeQuery();
	while (rset.next())
	{
	  String functionName =rset.getString(1);
	  String userFunctionName = rset.getString(2);
	  String prompt = rset.getString(3);
	  String description = rset.getString(4);
	  int entrySeq = rset.getInt(5);
	  nodeData =
	    new FunctionNodeData(childKey,functionName,userFunctionName,
				    -2);
	  linkData =
	    new FunctionLinkData(parentKey, nodeData, prompt, 
				 description, entrySeq);
	  m_nodeList.addNode(nodeData);
        }
      }
      return linkData;
    }
    finally
    {
      try { stmt.close(); } catch (SQLException sqle) {}
    }
  }

  /**
   * Selects a row and builds the corresponding part of the nodelist.
   * @param key  key of the node to be selected
   * @throws Exception if anything goes wrong
   */
  public NodeData selectRow(final KeyInfo key)
    throws SQLException
  {
    PreparedStatement stmt = null;

    try
    {
      int nodeType = ((TypedKeyInfo)key).getType();
      int nodeId = ((TypedKeyInfo)key).getID();
      FunctionNodeData nodeData = null;

      // Type 0 reads a menu and type 1 a function. Any other type, or an id with no row, returns
      // null.
      if (nodeType == 0) 
      {
	stmt = m_connection.prepareStatement(s_selectMenuStr);
	stmt.setInt(1, nodeId);
	ResultSet rset = stmt.executeQuery();
	while (rset.next())
	{
	  String menuName =rset.getString(1);
	  String userMenuName = rset.getString(2);
	  nodeData =
	    new FunctionNodeData(key, menuName, userMenuName);
	  m_nodeList.addNode(nodeData);
        }
      }
      else if (nodeType == 1)
      {
	stmt = m_connection.prepareStatement(s_selectFunctionStr);
	stmt.setInt(1, nodeId);
	ResultSet rset = stmt.executeQuery();
	while (rset.next())
	{
	  String functionName =rset.getString(1);
	  String userFunctionName = rset.getString(2);
	  nodeData =
	    new FunctionNodeData(key, functionName, userFunctionName,
				 -2);
	  m_nodeList.addNode(nodeData);
        }
      }
      return nodeData;
    }
    finally
    {
      try { stmt.close(); } catch (SQLException sqle) {}
    }
  }

  //
  //////////////////////////////////////////////////////////////////
  //
  // Methods to support create/update/delete.
  //
  //////////////////////////////////////////////////////////////////
  //

  /**
   * Inserts a new link into the hierarchy.
   * @param parentKey parent key for the link to insert.
   * @param childLink link to be inserted.
   * @param childNum    position for insertion.
   * @return number of rows updated
   * @exception SQLException
   */
  public int insertLink(KeyInfo parentKey, LinkData childLink, 
    int childNum) throws SQLException
  {
    KeyInfo childKey = childLink.getKeyInfo();
    Integer parentId = ((TypedKeyInfo)parentKey).getID();
    Integer childId = ((TypedKeyInfo)childKey).getID();

    // Initialize both keys to null, then initialize the appropriate one
    // depending on the link type.

    Integer subMenuId = null;
    Integer functionId = null;
    // Any type other than 0 is stored as a function entry. Exactly one of the two id columns is
    // set and the other is bound as SQL NULL.
    if (((TypedKeyInfo)childKey).getType() == FunctionNodeData.MENU) 
    {
      subMenuId = childId;
    }
    else 
    {
      functionId = childId;
    }

    // Allocate a new entry-sequence
    int newSeq = incrementEntrySequences(parentKey, childNum);

    ((FunctionLinkData)childLink).setEntrySeq(newSeq);

    java.lang.String rowid = null;

    OracleCallableStatement insertStmt = null;

    // The insertion is performed by FND_MENU_ENTRIES_PKG.INSERT_ROW.
    try 
    {
      // The four trailing arguments fill the who-columns from sysdate and fnd_global.user_id.
      final String insertStr = 
	"BEGIN  fnd_menu_entries_pkg.insert_row" +
	"(:1,:2,:3,:4,:5,:6,:7,:8, sysdate,fnd_global.user_id,sysdate,"+
	"fnd_global.user_id,-1); END;";

      insertStmt = 
	(OracleCallableStatement) m_connection.prepareCall(insertStr);
      
      insertStmt.setString(1, rowid);
      insertStmt.setInt(2, parentId.intValue());
      insertStmt.setInt(3, newSeq);
      if (subMenuId != null) 
      {
	insertStmt.setInt(4, subMenuId.intValue());
      }
      else
      {
	insertStmt.setNull(4, Types.INTEGER);
      }

      if (functionId != null)
      {
	insertStmt.setInt(5, functionId.intValue());
      }
      else
      {
	insertStmt.setNull(5, Types.INTEGER);
      }      

      // Flag to set grant privileges. 
      insertStmt.setString(6, "Y");
      insertStmt.setString(7, ((FunctionLinkData)childLink).getPrompt()); 
      insertStmt.setString(8, 
	      ((FunctionLinkData)childLink).getDescription()); 
      insertStmt.registerOutParameter(1,Types.VARCHAR,0,18);
      insertStmt.execute(); 
    }
    finally
    {
      try { insertStmt.close(); } catch (java.sql.SQLException sqle) {}
    }

    // One is returned whenever insert_row completes without an exception; failures surface as
    // SQLException.
    return 1;
  }

  /**
   * Updates a link in the hierarchy.
   * @param parentKey parent key for the link to update.
   * @param childLink link to be updated.
   * @param childNum    position for update.
   * @return number of rows updated
   * @exception SQLException
   */
  public int updateLink(KeyInfo parentKey, LinkData childLink,
    int childNum) throws SQLException
  {
    KeyInfo childKey = childLink.getKeyInfo();
    Integer parentId = ((TypedKeyInfo)parentKey).getID();
    Integer childId = ((TypedKeyInfo)childKey).getID();

    Integer subMenuId = null;
    Integer functionId = null;

    if (((TypedKeyInfo)childKey).getType() == FunctionNodeData.MENU)
    {
      subMenuId = childId;
    }
    else
    {
      functionId = childId;
    }

    // The link's cached entry sequence selects which stored row is updated; the childNum argument
    // does not.
    int entrySeq = ((FunctionLinkData)childLink).getEntrySeq();    
    String prompt = ((FunctionLinkData)childLink).getPrompt();
    String desc = ((FunctionLinkData)childLink).getDescription();

    PreparedStatement lockStmt = null;
    PreparedStatement updateStmt = null;

    // The update is performed by FND_MENU_ENTRIES_PKG.UPDATE_ROW,
    // called with the row lock held.
    try 
    {
      // Before performing the update, grab the appropriate locks.
      final String lockStr = 
	"select menu_id from fnd_menu_entries where menu_id = :1 " +
	"and entry_sequence between :2 and :3 " +
	"for update of entry_sequence nowait";

      // The single entry at entrySeq is locked with nowait before update_row is called. The row is
      // keyed by parent and entrySeq, so the link's position and sequence stay as they are; only
      // its target, prompt and description change.
      lockStmt = m_connection.prepareCall(lockStr);
      lockStmt.setInt(1, parentId);
      lockStmt.setInt(2, entrySeq);
      lockStmt.setInt(3, entrySeq);
      lockStmt.execute();
      
      final String updateStr = 
	"BEGIN  fnd_menu_entries_pkg.update_row" +
	"(:1,:2,:3,:4,:5,:6,:7, sysdate,fnd_global.user_id,-1); END;";

      updateStmt = m_connection.prepareCall(updateStr);
      
      updateStmt.setInt(1, parentId);
      updateStmt.setInt(2, entrySeq);
      if (subMenuId != null) 
      {	
	updateStmt.setInt(3, subMenuId);
      }
      else
      {
	updateStmt.setNull(3,Types.INTEGER);
      }

      if (functionId != null)
      {
	updateStmt.setInt(4, functionId);
      }
      else
      {
	updateStmt.setNull(4, Types.INTEGER);
      }
      // Flag to set grant privileges. 
      updateStmt.setString(5, "Y");
      updateStmt.setString(6, prompt);
      updateStmt.setString(7, desc);
      updateStmt.execute();
    }
    finally
    {
      try { lockStmt.close(); } catch (java.sql.SQLException sqle) {}
      try { if (updateStmt != null) updateStmt.close(); } 
        catch (java.sql.SQLException sqle) {}
    }

    return 1;
  }

  /**
   * Deletes a link from the hierarchy.
   * @param parentKey parent key for the link to delete.
   * @param childNum    position for deletion.
   * @return number of rows updated
   * @exception SQLException
   */
  public int deleteLink(KeyInfo parentKey, int childNum)
    throws SQLException
  {
    Integer parentId = ((TypedKeyInfo)parentKey).getID();

    // Determine which entry-sequence to delete

    int deleteSeq = getEntrySeq(parentKey, childNum);

    CallableStatement deleteStmt = null;

    // The deletion is performed by FND_MENU_ENTRIES_PKG.DELETE_ROW.
    try 
    {
      final String deleteStr = "BEGIN fnd_menu_entries_pkg.delete_row(:1,:2); END;";
      deleteStmt = m_connection.prepareCall(deleteStr);
      deleteStmt.setInt(1, parentId.intValue());
      deleteStmt.setInt(2, deleteSeq);
      deleteStmt.execute();
    }
    finally
    {
      try { deleteStmt.close(); } catch (java.sql.SQLException sqle) {}
    }
    return 1;
  }

  //
  //////////////////////////////////////////////////////////////////
  //
  // Methods that support link inserts and deletes.
  //
  // IMPORTANT NOTES:
  //
  // Consecutive children may be separated by arbitrarily large gaps
  // in their entry-sequences; this is preserved here.  Whenever we
  // need to create a new entry-sequence, we create the smallest one
  // possible following its siblings (immediately, if possible).
  //
  //////////////////////////////////////////////////////////////////
  //

  /**
   * Increment the entry-sequences for the appropriate set of siblings
   * and determine the sequence for the new link to be used in
   * the insertLink routine.
   * @param parentKey parent key for the link.
   * @param childNum  position of child.
   * @exception SQLException
   */
  private int incrementEntrySequences(KeyInfo parentKey, int childNum)
    throws SQLException
  {
    // Get parent's node data, which contains the number of
    // children.  There is nothing to do if childNum is out of range.
    NodeData parentData = m_nodeList.lookupData(parentKey);
    // The parent's node data must already be cached; the child count comes from the cache, not the
    // database.
    int numChildren = parentData.getNumChildren();

    // Retrieve the sequence of the previous sibling.  If no previous
    // sibling exists, previous sequence is 0.

    int prevEntrySeq;
    // For the first position prev is 0, so the new link takes 1 when the current first sibling's
    // sequence is above 1, without renumbering.
    if (childNum > 0) 
    {
      prevEntrySeq = getEntrySeq(parentKey, childNum-1);
    }
    else
    {
      prevEntrySeq = 0;
    }

    int newEntrySeq = prevEntrySeq + 1;
    // Appending after the last sibling takes prev + 1. For example, with a last sibling at 7 the
    // new link gets 8. With no children and childNum 0 it gets 1.
    if (childNum >= numChildren) 
    {
      // No more siblings exist, so we can assign the next integer to
      // this link.
      return newEntrySeq;
    }

    // If we are here, the child we are inserting has a following
    // sibling.  To determine if newEntrySeq is available,
    // compare it to the next entry-sequence.

    int nextEntrySeq = getEntrySeq(parentKey, childNum);
    // A gap wider than 1 means prev + 1 is unused. For example, prev = 2 and next = 5 gives the
    // new link 3 with no renumbering.
    if ((nextEntrySeq - prevEntrySeq) > 1) 
    {
      // there is a non-trivial (> 1) gap between my previous and next
      // siblings, so I can assign the next integer to this link.
      return newEntrySeq;
    }

    // Worked example: the siblings' sequences are 1, 2, 3, 7 and a link is inserted at childNum 1.
    // Then prev = 1, new = 2 and next = 2, so there is no gap. The loop below widens the run
    // through sequence 3 and stops at 7. Sequences 2..3 become 3..4, giving 1, 2(new), 3, 4, 7.
    int startIndex = childNum; // first sibling to renumber
    int endIndex   = childNum; // last sibling to renumber

    // Find the section of siblings that needs to be updated on the
    // database.
    for (int i = childNum; i < (numChildren-1); i++) 
    {
      // testing entry-sequence of links i and i+1 
      int s1 = getEntrySeq(parentKey, i);
      int s2 = getEntrySeq(parentKey, (i+1));
      // The run ends at the first gap wider than 1. Shifting a contiguous run up by one only moves
      // its last member into that gap, or past the last sibling. So no two siblings ever share a
      // sequence, and entries beyond the gap are left alone.
      if ((s2 - s1) > 1) 
      {
	break;
      }
      endIndex = i+1;
    }

    int startSeq = getEntrySeq(parentKey, startIndex);
    int endSeq   = getEntrySeq(parentKey, endIndex);

    Integer parentId = ((TypedKeyInfo)parentKey).getID();
    // Increment sequences in range [startSeq, endSeq]
    updateEntrySequences(parentId, startSeq, endSeq, "+");

    // Increment the cached entry-sequences accordingly.
    for (int i = startIndex; i <= endIndex; i++) 
    {
      FunctionLinkData childLink = (FunctionLinkData)
	m_nodeList.getChildLink(parentKey, i);
      int currSeq = childLink.getEntrySeq();
      childLink.setEntrySeq(currSeq + 1);
    }
    return newEntrySeq;
  }

  /**
   * Selects the entry sequences of the appropriate set of siblings
   * and increments the sequences. This function is exclusively used 
   * during insertLink.
   * @param parentId menu id of the parent 
   * @param startSeq  start sequence 
   * @param endSeq  end sequence 
   * @param operator operator used for increment. Currently only used 
   *                 for incrementing
   * @exception SQLException
   */
  private int updateEntrySequences(Integer parentId, int startSeq, 
     int endSeq, String operator)
    throws SQLException
  {

    // An empty range changes nothing and returns 0.
    if(startSeq > endSeq)
      return 0;

    PreparedStatement stmt1 = null;
    PreparedStatement stmt2 = null;
    PreparedStatement stmt3 = null;
    PreparedStatement stmt4 = null;
    int status = 0;

    try
    {
      // Before performing the update, grab the appropriate locks.
      final String lockStr1 = 
	"select entry_sequence from fnd_menu_entries where menu_id = :1  "+
        "and entry_sequence between :2 and :3 "+
        "for update of entry_sequence nowait";
      
      // Both the base table and the _tl rows in the range are locked before either is updated.
      // With nowait, the call fails at once with an SQLException rather than waiting, if another
      // session holds any of these rows.
      stmt1 = m_connection.prepareStatement(lockStr1);
      stmt1.setInt(1, parentId);
      stmt1.setInt(2, startSeq);
      stmt1.setInt(3, endSeq);
      stmt1.executeQuery();
      
      final String lockStr2 = 
	"select entry_sequence from fnd_menu_entries_tl where "+
        "menu_id = :1  and entry_sequence between :2 and :3 "+
        "for update of entry_sequence nowait";
      
      stmt2 = m_connection.prepareStatement(lockStr2);
      stmt2.setInt(1, parentId);
      stmt2.setInt(2, startSeq);
      stmt2.setInt(3, endSeq);
      stmt2.executeQuery();
      
      // Perform update 
      
      String updateStr = 
	"update fnd_menu_entries set entry_sequence = entry_sequence + 1, "+ 
	"    last_update_date = sysdate, " +
	"    last_updated_by = fnd_global.user_id " +
	"where menu_id = :1  and entry_sequence between :2 "+
        "and :3";
      
      stmt3 = m_connection.prepareStatement(updateStr);
      stmt3.setInt(1, parentId);
      stmt3.setInt(2, startSeq);
      stmt3.setInt(3, endSeq);
      status = stmt3.executeUpdate();
      
      // Translation rows are shifted by the same amount, so they keep the same entry_sequence as
      // their base rows.
      updateStr = 
	"update fnd_menu_entries_tl set entry_sequence = entry_sequence + 1, "+
	"    last_update_date = sysdate, " +
	"    last_updated_by = fnd_global.user_id " +
	"where menu_id = :1  and entry_sequence between  :2 and :3";

      stmt4 = m_connection.prepareStatement(updateStr);
      stmt4.setInt(1, parentId);
      stmt4.setInt(2, startSeq);
      stmt4.setInt(3, endSeq);
      // The count returned is from the _tl update, overwriting the count from the base table.
      status = stmt4.executeUpdate();
    }
    finally
    {
      try 
      { 
	if (stmt1 != null) stmt1.close(); 
	if (stmt2 != null) stmt2.close();
	if (stmt3 != null) stmt3.close();
	if (stmt4 != null) stmt4.close();
      } 
      catch (SQLException sqle) {}
    }
    return status;
  }
  /**
   * Determines the entry-sequence for the requested link from the
   * cached node list.  Assumes the cache is fully loaded.
   */
  private int getEntrySeq(KeyInfo parentKey, int childNum)
  {
    // childNum must be a valid index into the parent's cached links.
    FunctionLinkData childLink = (FunctionLinkData)
      m_nodeList.getChildLink(parentKey, childNum);
    return childLink.getEntrySeq();
  }

  // Returns the menus and functions whose user names start with the
  // pattern, or null if a query fails.
  public NodeData [] queryRows(String pattern)
  {
    PreparedStatement stmt1 = null;
    PreparedStatement stmt2 = null;
    final String queryMenuRows = 
      "select m.menu_id, m.menu_name, m.user_menu_name from fnd_menus_vl m "+
      "where m.user_menu_name like :1";

    final String queryFunctionRows = 
      "select f.function_id, f.function_name, f.user_function_name "+
      "from fnd_form_functions_vl f "+
      "where f.user_function_name like :1";

    try
    {
      int numMatches = 0;
      // Worked example: after the 500th match the array doubles to 1000, then to 2000, and so on.
      // It is always grown while one free slot remains for the next row.
      int allocSize = 500; // initial allocation
      NodeData [] matches = new NodeData[allocSize];

      stmt1 = m_connection.prepareStatement(queryMenuRows);
      // The trailing % makes this a prefix match. Any wildcards in pattern itself still apply.
      stmt1.setString(1, pattern+"%");

      ResultSet rset = stmt1.executeQuery();
      while (rset.next())
      {
	String  menuId = rset.getString(1);
	String  menuName = rset.getString(2);
	String  userMenuName = rset.getString(3);

	TypedKeyInfo key = new TypedKeyInfo(menuId, 0);
	FunctionNodeData nodeData =
	  new FunctionNodeData(key, menuName, userMenuName);	  

        matches[numMatches++] = nodeData;
        // Cache reallocation; test if current batch is full
        if (numMatches >= allocSize) 
        {
	  allocSize *= 2;
	  NodeData [] newMatches = new NodeData[allocSize];
	  System.arraycopy(matches, 0, newMatches, 0, numMatches);
	  matches = newMatches;
        }
        // Each match is also added to the node cache, so later lookups by its key can use it.
        m_nodeList.addNode(nodeData);
      }
      stmt2 = m_connection.prepareStatement(queryFunctionRows);
      stmt2.setString(1, pattern+"%");

      rset = stmt2.executeQuery();

      while (rset.next())
      {
	String  functionId = rset.getString(1);
	String  functionName = rset.getString(2);
	String  userFunctionName = rset.getString(3);

	TypedKeyInfo key = new TypedKeyInfo(functionId, 1);
	FunctionNodeData nodeData =
	  new FunctionNodeData(key, functionName, userFunctionName,
			       -2);	  

        matches[numMatches++] = nodeData;
        // Cache reallocation; test if current batch is full
        if (numMatches >= allocSize) 
        {
	  allocSize *= 2;
	  NodeData [] newMatches = new NodeData[allocSize];
	  System.arraycopy(matches, 0, newMatches, 0, numMatches);
	  matches = newMatches;
        }
        m_nodeList.addNode(nodeData);
      }

      // Trims the array to exactly numMatches entries. With no matches this is an empty array, not
      // null.
      NodeData [] returnData = new NodeData[numMatches];
      System.arraycopy(matches, 0, returnData, 0, numMatches);
      return returnData;
    }
    catch (SQLException e)
    {
      // On a query failure the exception is logged at level 4 only when the log is an enabled
      // AppsLog. Callers then get null instead of an exception.
      Log log = getLog();
      if ((log != null) && 
	  (log instanceof AppsLog) && 
	  (((AppsLog)log).isEnabled(Log.EXCEPTION)))
      {
	((AppsLog)log).write(this, e, Log.EXCEPTION);	
      }
      return null;
    }
    finally
    {
      try 
      { 
	if (stmt1 != null) stmt1.close(); 
	if (stmt2 != null) stmt2.close();
      } 
      catch (SQLException sqle) {}
    }
  }
}
