package oracle.apps.fnd.hierarchy.server;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;

/**
 *
 *	TreeServer and related classes implement a hierarchical navigator
 *	or iterator over a tree.
 *
 *	TreeServer uses a Connection object for remote access to the
 *	tree when it isn't fully cached in memory.
 *  This remote access is implemented by two methods:
 *		selectRow(KeyInfo) : returns a NodeData for the row specified
 *					by the KeyInfo
 *		instantiateChildren(KeyInfo)  : causes all the given node's
 *					children to be added to the tree cache's NodeList
 *
 */

public abstract class TreeServer
{
    public final static String RCS_ID = "$Header: TreeServer.java 120.2 2005/08/22 08:20:08 devuser2 ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.fnd.hierarchy.server");

	/**
	 * Cache of nodes read from the data store; it is replaced on every logon.
	 */
	protected TreeNodeList m_nodeList;
	protected Connection m_connection;
    /**
     * Initialize the TreeServer with a connection context and array size.
     *
     * @param conn
     * @param notNeeded passed on to logon
     * @param blockSize
     * @return String SUCCESS or FAILED.
     */
	public String init(Connection conn, String[] notNeeded, int blockSize)
	{
        // The block size is set before logon, so it is already in place while populateNodeList
        // runs.
        setArraySize(blockSize);
		return logon(conn, notNeeded);
	}

    /**
     * Logon to the tree (ie the back end data store) using the given
     * connection. This is called by the generic init().
     */
	public String logon(Connection conn, String[] notNeeded)
	{
		if (conn == null)
		{
			return "FAILED";
		}
		// A fresh node list is built on every logon, so refresh discards all cached nodes.
		m_nodeList = new TreeNodeList(createNodeLookup());
		m_connection = conn;
		try
        {
            // With autocommit off, changes made through insertLink, deleteLink and updateLink stay
            // pending until commit() or rollback().
            m_connection.setAutoCommit(false);
    		populateNodeList(notNeeded);
        }
		catch (SQLException sqlex)
        {
            return "FAILED";
        }
		return "SUCCESS";
	}

    /**
     * Set the LOG for the tree server
     * @param log
     */
    void setLog(Log log)
    {
        m_log = log;
    }

    /**
     * Get the LOG for the tree server
     * @return log for the tree server
     */
    public Log getLog()
    {
        return m_log;
    }

    /**
    * Set the arraysize, i.e. the block size used by getLink.
    * @param arraysize
    */
    public void setArraySize(int arraysize)
    {
        m_arraysize = arraysize;
    }

	// methods to be implemented

	public abstract KeyInfoFactory getKeyInfoFactory();

	public abstract NodeDataFactory getNodeDataFactory();

	/**
	 * Subclasses may return another lookup, such as TypedNodeLookup, to change how keys map to
	 * rows.
	 */
	protected NodeLookup createNodeLookup()
	{
		return new NodeLookup();
	}

	// methods on m_nodeList (much that can be done without server)

	// get root node's data
	public NodeData getRoot(String reserveID)
	{
		KeyInfoFactory keyFactory = getKeyInfoFactory();
		KeyInfo key = keyFactory.parseKey(reserveID);
		NodeData data = m_nodeList.lookupData(key);
		if (data == null)
		{
			// The value returned by selectRow is not used here. The root is found only if
			// selectRow adds it to m_nodeList; otherwise null is returned.
			try
			{
				// Populate root node if needed
				selectRow(key);
				data = m_nodeList.lookupData(key);
			}
			catch (SQLException e)
			{
				return null;
			}
		}
		return data;
	}

	// get number of children of given node
	public int getNumChildren(KeyInfo parentKey)
	{
		NodeData parentData = m_nodeList.lookupData(parentKey);
		if (parentData == null)
		{
			try
			{
				// Populate this node in preparation for getNumChildren
				parentData = selectRow(parentKey);
			}
			catch (SQLException e)
			{
                // Return -3 as "not current": client needs to refresh.
				return -3;
			}
		}
		int numChildren = parentData.getNumChildren();

		// -1 means the count is unknown. Children are loaded on the first request and the count is
		// read again.
		if (numChildren == -1)
		{
			try
			{
				// if unknown, populate it
				parentData.setNumChildrenKnown();
				instantiateChildren(parentKey);
				numChildren = parentData.getNumChildren();
			}
			catch (Exception e)
			{
				// return "not current"
                return -3;
			}
		}
		return numChildren;
	}

	public int getNumRows()
	{
		return m_nodeList.getNumRows();
	}

	// methods on backend data store (rdbms)

	// add child to parent at row childNum.
	// do not commit explicitly.
	// return a number greater or equal to zero for success
	// or the negated SQL error code on failure
	public int addChild(KeyInfo parentKey, LinkData childData,
						int childNum)
	{
		childData.getKeyInfo();
		try
		{
			// The store is changed first. The cache follows only when the store reports zero or
			// more, so a failed insert leaves the cache untouched. An error code of 1400 is
			// returned as -1400.
			int result = insertLink(parentKey, childData, childNum);
			if (result >= 0)
			{
				m_nodeList.addLink(parentKey, childData, childNum);
			}
			return result;
		}
		catch (SQLException sqle)
		{
			return -sqle.getErrorCode();
		}
	}

	// remove child from parent at row childNum
	public int removeChild(KeyInfo parentKey, int childNum)
	{
		try
		{
			int result = deleteLink(parentKey, childNum);
			if (result >= 0)
			{
				m_nodeList.removeLink(parentKey, childNum);
			}
			return result;
		}
		catch (SQLException sqle)
		{
			return -sqle.getErrorCode();
		}
	}

	// remove specified child link
	public int removeChild(LinkData childData)
	{
		KeyInfo parentKey = childData.getParentKeyInfo();
		KeyInfo childKey = childData.getKeyInfo();
		try
		{
			int result = deleteLink(parentKey, childKey);
			if (result >= 0)
			{
				m_nodeList.removeLink(parentKey, childKey);
			}
			return result;
		}
		catch (SQLException sqle)
		{
			return -sqle.getErrorCode();
		}
	}

    // Update the child's link data in the data store and, on success,
    // in the cached node list.
	public int updateChild(KeyInfo parentKey, LinkData childLink, int childNum)
	{
		childLink.getKeyInfo();
		try
		{
			int result = updateLink(parentKey, childLink, childNum);
			if (result >= 0)
			{
				m_nodeList.updateLink(parentKey, childLink, childNum);
			}
			return result;
		}
		catch (SQLException sqle)
		{
			return -sqle.getErrorCode();
		}
	}

	// move children at rows childNum[] into row
	// toChildNum of toParentKey
	public int moveChildren(KeyInfo[] fromParentKeys, int[] fromChildNums,
							KeyInfo toParentKey, int toChildNum)
	{
		int len = fromParentKeys.length;
		if (len != fromChildNums.length)
		{
			return -1;
		}
		// move 1 node at a time.
		for (int i = 0 ; i < len ; i++)
		{
			// The link is read before removal, because removing shifts the parent's later rows.
			// Each fromChildNums entry refers to the rows as they stand after the earlier moves.
			LinkData movedLink =
				m_nodeList.getChildLink(fromParentKeys[i],
										fromChildNums[i]);

			// remove it
			int removed = removeChild(fromParentKeys[i], fromChildNums[i]);
			if (removed < 0)
			{
				return removed;
			}

			// removing a child before the target position of the same
			// parent shifts the target position down by one
			if (fromParentKeys[i].equals(toParentKey) &&
				fromChildNums[i] < toChildNum)
			{
				// Example: moving row 2 of P to row 5 of P removes row 2, lowers the target to 4
				// and inserts there. The target then advances, so moved children keep their order.
				toChildNum--;
			}
			// add it
			int added = addChild(toParentKey, movedLink, toChildNum++);
			if (added < 0)
			{
				return added;
			}
		}
		return 1;
	}

	// miscellaneous methods to be defined by subclasses

	// get an array of link data for childIndices starting at childIndex of
	// parentKey using cache size
	public LinkData[] getLink(KeyInfo parentKey, int childIndex)
	{
		// The parent must already be cached; this method does not call selectRow.
		NodeData parentData = m_nodeList.lookupData(parentKey);

		// round down to next lowest multiple of arraysize
		int startIndex = childIndex - (childIndex % m_arraysize);
		// Example: with arraysize 25 and childIndex 57, startIndex is 50 and endIndex is 75. The
		// end is cut to numChildren, so a parent with 60 children gives 10 links.
		int endIndex = startIndex + m_arraysize;
		int numChildren = parentData.getNumChildren();
		// -1, -2 and -3 all count as unknown here and force the children to be loaded.
		if (numChildren == -1 ||
			numChildren == -2 ||
			numChildren == -3)
		{
			try
			{
				// if unknown, populate it
				parentData.setNumChildrenKnown();
				instantiateChildren(parentKey);
				numChildren = parentData.getNumChildren();
			}
			catch (Exception e)
			{
                return null;
			}
		}
		if (endIndex > numChildren)
		{
			endIndex = numChildren;
		}
		int length = endIndex - startIndex;
		LinkData[] children = new LinkData[length];
		for (int i = 0 ; i < length ; i++)
		{
			children[i] = m_nodeList.getChildLink(parentKey,
												  startIndex + i);
		}
		return children;
	}

	public String[] queryInfo(String qbeType)
	{
		return null;
	}

	public byte[] queryInfo(byte[] qbeType)
	{
		return null;
	}


	// Return number of rows successfully created; not implemented here
	public int createRow(NodeData newRow)
	{
		return -1;
	}

	// Return number of rows successfully deleted; not implemented here
	public int deleteRow(KeyInfo primaryKey)
	{
		return -1;
	}

	// match each item in this list against queryNodeData
	// and return the array of matching data (empty if nothing matches)
	public NodeData[] queryRows(String queryNodeData)
	{
		int numMatches = 0;
		int numRows = m_nodeList.getNumRows();
		// Sized for the case where every row matches, then trimmed. An empty list gives an empty
		// array.
		NodeData[] matches = new NodeData[numRows];
		for (int i = 0 ; i < numRows ; i++)
		{
			NodeData data = m_nodeList.getData(i);
			if (data.matches(queryNodeData))
			{
				matches[numMatches++] = data;
			}
		}
		NodeData[] returnData = new NodeData[numMatches];
		System.arraycopy(matches, 0, returnData, 0, numMatches);
		return returnData;
	}

	// commits through the connection; returns the update count
	// or the negated SQL error code on failure
	public int commit()
	{
        Statement stmt = null;
        try
		{
            stmt = m_connection.createStatement();
			// The commit is issued as SQL because autocommit was turned off in logon.
			int status = stmt.executeUpdate("commit");
			return status;
		}
		catch (SQLException sqle)
		{
			return -sqle.getErrorCode();
		}
        finally
        {
            try 
            {
                // A failure while closing is ignored, so it cannot replace the returned status.
                if (stmt != null) {stmt.close();}
            }
			catch (SQLException sqle1)
			{

			}
        }
	}

	// rolls back through the connection; returns the update count
	// or the negated SQL error code on failure
	public int rollback()
	{
        Statement stmt = null;
        try
		{
            stmt = m_connection.createStatement();
			int status = stmt.executeUpdate("rollback");
			return status;
		}
		catch (SQLException sqle)
		{
			return -sqle.getErrorCode();
		}
        finally
        {
            try 
            {
                if (stmt != null) {stmt.close();}
            }
            catch (SQLException sqle1)
			{

			}
        }
	}

	// completely flush and reread/populate node list using
	// the parameter arrays, e.g. in case another application
	// has updated the database under us
	public boolean refresh(String[] arrArgs)
	{
		// Reuses the current connection. Returns false only if logon fails, e.g. when no
		// connection has been set.
		String result = logon(m_connection, arrArgs);
		if (result.equals("SUCCESS"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}


	// protected stuff

	// insert child link into parent at the childNum position
	protected int insertLink(KeyInfo parentKeyInfo, KeyInfo childKeyInfo,
							 int childNum)
		throws SQLException
	{
		return 0;
	}

	protected int insertLink(KeyInfo parentKeyInfo, LinkData childLink,
							 int childNum)
		throws SQLException
	{
		return 0;
	}

	protected int updateLink(KeyInfo parentKeyInfo, LinkData childLink,
							 int childNum)
		throws SQLException
	{
		return 0;
	}

	protected abstract int deleteLink(KeyInfo parentKeyInfo, int childNum)
		throws SQLException;

	protected int deleteLink(KeyInfo parentKeyInfo, KeyInfo childKeyInfo)
		throws SQLException
	{
		return 0;
	}

    /**
     *
     * @param arUnknownVals  context values passed to logon
     * @exception SQLException
     */
	protected abstract void populateNodeList(String[] arUnknownVals)
		throws SQLException;

	// instantiate nodes for lazy initialization of nodes as needed
	// (e.g. for getNumChildren and getLink)
	protected abstract void instantiateChildren(KeyInfo parentKeyInfo)
		throws SQLException;

	protected abstract NodeData selectRow(KeyInfo primaryKey)
		throws SQLException;

	// defaults
	protected int m_arraysize = -1;

    /**
     * Log instance for the tree server.
     */
    protected Log m_log;
}
