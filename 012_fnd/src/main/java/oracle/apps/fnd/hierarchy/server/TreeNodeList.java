package oracle.apps.fnd.hierarchy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;

// TreeNodeList is an array (2D table) implementation of TreeNode
// nodes.  In addition to this table, there is a hashtable
// which maps a key to an integer row for direct access to a node
// when only its key is known.
// It is used by TreeServer.
public class TreeNodeList
{
    public final static String RCS_ID = "$Header: TreeNodeList.java 120.1 2005/10/21 12:57:58 devuser1 ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.fnd.hierarchy.server");

	/**
	 * Passed as childNum to addLink to append the child after the parent's existing children.
	 */
	public final static int LAST_CHILD = -1;
	/**
	 * Passed as childNum to addLink so the parent places the child itself with addSortedChild; any
	 * other value is used as an explicit row.
	 */
	public final static int SORTED_CHILD = -2;

	protected final static int INIT_LIST_SIZE = 5000;
	private int m_numRows = 0;
	private TreeNode[] m_nodes = new TreeNode[INIT_LIST_SIZE];
	/**
	 * Maps each key to its Integer row in m_nodes; every add or remove must keep this map and the
	 * array in step.
	 */
	protected NodeLookup m_hashNodes;

	public TreeNodeList(NodeLookup lookup)
	{
		m_hashNodes = lookup;
	}

	public int getNumRows()
	{
		return m_numRows;
	}

	// get data of the row-th item in this list
	public NodeData getData(int row)
	{
        return m_nodes[row].getNodeData();
	}

	// get node by key
	public NodeData lookupData(KeyInfo key)
	{
		// An unknown key gives null rather than throwing.
		Integer ia = m_hashNodes.get(key);
		if (ia == null)
		{
			return null;
		}
		return m_nodes[ia.intValue()].getNodeData();
	}

	// get child LinkData by parent key and row number
	public LinkData getChildLink(KeyInfo parentKey, int row)
	{
		Integer ia = m_hashNodes.get(parentKey);
		if (ia == null)
		{
			return null;
		}
		TreeNode parent = m_nodes[ia.intValue()];
		LinkData link = parent.getChildData(row);
		return link;
	}

	// get child data by parent key and row number
	public NodeData getChildData(KeyInfo parentKey, int row)
	{
		LinkData link = getChildLink(parentKey, row);
		if (link == null)
		{
			return null;
		}
		return link.getData();
	}

	// Add a node with this data to the list but not linked in.
	public void addNode(NodeData data)
	{
		KeyInfo key = data.getKeyInfo();

		// check if already there
		if (lookupData(key) != null)
		{
			// A key already present keeps its first data; the new data is dropped.
			return;
		}
		TreeNode node = new TreeNode(data);
		// A full array doubles, e.g. 5000 rows grow to 10000. The hash entry is written only after
		// the node is stored.
		if (m_numRows >= m_nodes.length)
		{
			TreeNode[] newlist = new TreeNode[m_numRows * 2];
			System.arraycopy(m_nodes, 0, newlist, 0, m_numRows);
			m_nodes = newlist;
		}
		m_nodes[m_numRows] = node;
		m_hashNodes.put(key, new Integer(m_numRows));
		m_numRows++;
	}

	// remove node from list and hashtable
	public void removeNode(KeyInfo key)
	{
		// Every row after the removed one moves up by one, so its hash entry is rewritten. Row
		// numbers taken before the call become stale. The remaining rows keep their order.
		Integer ia = m_hashNodes.get(key);
		if (ia == null)
		{
			return;
		}
		m_hashNodes.remove(key);
		// shift rows and renumber their hash entries
		for (int i = ia.intValue(); i < m_numRows - 1; i++)
		{
			m_nodes[i] = m_nodes[i + 1];
			m_hashNodes.put(m_nodes[i].getNodeData().getKeyInfo(), new Integer(i));
		}
		// Clears the vacated last slot so the array holds no node past m_numRows.
		m_nodes[m_numRows - 1] = null;
		m_numRows--;
	}

	// add child to parent at row childNum
	public void addLink(KeyInfo parentKey, LinkData childData, int childNum)
	{
		KeyInfo childKey = childData.getKeyInfo();

		// add child node if not already there
		addNode(childData.getData());

		// Now get the parent and child nodes and link them together
		Integer ia = m_hashNodes.get(parentKey);
		Integer ic = m_hashNodes.get(childKey);
		// If the parent is not cached, nothing is linked, but the child node stays added.
		if ((ia == null) || (ic == null))
		{
			return;
		}
		TreeNode parent = m_nodes[ia.intValue()];
		TreeNode child = m_nodes[ic.intValue()];
		TreeLink childLink = new TreeLink(childData, child);
		if (childNum == LAST_CHILD)
		{
			parent.addChild(childLink);
		}
		else if (childNum == SORTED_CHILD)
		{
			parent.addSortedChild(childLink);
		}
		else
		{
			parent.addChildAt(childLink, childNum);
		}
	}

	// used when both nodes are already in the NodeList;
	// the link data is built from the child node
	public void addLink(KeyInfo parentKey, KeyInfo childKey, int childNum)
	{
		Integer ia = m_hashNodes.get(parentKey);
		Integer ic = m_hashNodes.get(childKey);

		if ((ia == null) || (ic == null))
		{
			return;
		}
		TreeNode parent = m_nodes[ia.intValue()];
		TreeNode child = m_nodes[ic.intValue()];
		// The link data is built from the child's own node data, with parentKey as its parent.
		TreeLink childLink = new TreeLink(
								new LinkData(parentKey, child.getNodeData()),
								child);
		if (childNum == LAST_CHILD)
		{
			parent.addChild(childLink);
		}
		else if (childNum == SORTED_CHILD)
		{
			parent.addSortedChild(childLink);
		}
		else
		{
			parent.addChildAt(childLink, childNum);
		}
	}

	// used when the link data is already provided
	public void addLink(KeyInfo parentKey, LinkData childLink)
	{
		addLink(parentKey, childLink, LAST_CHILD);
	}

	// link existing nodes as the last child
	public void addLink(KeyInfo parentKey, KeyInfo childKey)
	{
		addLink(parentKey, childKey, LAST_CHILD);
	}
	// remove or unlink child from parent at row childNum
	public void removeLink(KeyInfo parentKey, int childNum)
	{
		Integer ia = m_hashNodes.get(parentKey);
		if (ia == null)
		{
			return;
		}
		TreeNode parent = m_nodes[ia.intValue()];
		parent.removeChildAt(childNum);
	}

	// remove link using keyinfo
	public void removeLink(KeyInfo parentKey, KeyInfo childKey)
	{
		Integer ia = m_hashNodes.get(parentKey);
		if (ia == null)
		{
			return;
		}
		TreeNode parent = m_nodes[ia.intValue()];
		parent.removeChild(childKey);
	}

	// update linkdata at childNum
	public void updateLink(KeyInfo parentKey, LinkData newChildData,
						   int childNum)
	{
		KeyInfo childKey = newChildData.getKeyInfo();
		Integer ia = m_hashNodes.get(parentKey);
		Integer ic = m_hashNodes.get(childKey);
		// Nothing changes unless both the parent key and the child key are cached.
		if ((ia == null) || (ic == null))
		{
			return;
		}
		TreeNode parent = m_nodes[ia.intValue()];
		TreeNode child = m_nodes[ic.intValue()];
		TreeLink childLink = parent.getChildLink(childNum);
		childLink.setLinkData(newChildData);
	}
}
