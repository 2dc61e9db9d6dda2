/*
 * Holds a node's NodeData, an ordered list of TreeLink children, and a list of parent nodes, so a
 * node can sit under several parents. Every child add or remove changes three things together:
 * this node's child list, the child's parent list, and the NodeData counter through childAdded or
 * childRemoved. getNumChildren reports that counter rather than the list size. Children are read
 * by position.
 */
package oracle.apps.fnd.hierarchy.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;

public class TreeNode
{
    public static final String RCS_ID="$Header: TreeNode.java 120.0 2005/05/07 09:44:15 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.server");




    private static final int INIT_CHILD_CAPACITY = 50;

    private Vector m_parents;
    private Vector m_children;
    private NodeData m_data;

    public TreeNode(NodeData data)
    {
        m_data = data;
        // Starts with room for one parent and grows by one, since most nodes have a single parent.
        m_parents = new Vector(1, 1);
        m_children = new Vector(INIT_CHILD_CAPACITY);
    }

    public NodeData getNodeData()
    {
        return m_data;
    }

    public int getNumChildren()
    {
        // Returns the NodeData's own count, not m_children.size(); the add and remove methods here
        // keep the counter in step with the list.
        return (m_data.getNumChildren());
    }

    public void addChild(TreeLink child)
    {
        m_children.addElement(child);
        child.getTreeNode().m_parents.addElement(this);
        m_data.childAdded();
    }

    /**
     * The binary search assumes the children are already sorted by compare and that compare
     * returns exactly -1, 0 or 1. Example with A, C, E and new D: the middle is C and D is larger,
     * so start=2; then E is larger than D, so end=1. The loop ends and D is inserted at 2. An
     * equal item is inserted at the matching index, ahead of it.
     */
    public void addSortedChild(TreeLink child)
    {
        TreeLink curr = null;
        NodeData currData = null;
        int currIndex = 0;
        int start = 0;
        int end = m_children.size()-1;
        int result = 0;

        // Binary search for the insertion point
        while ( end >= start )
        {
            currIndex = (start+end)/2;
            curr = (TreeLink) m_children.elementAt(currIndex);
            currData = curr.getNodeData();
            result = child.getNodeData().compare(currData);

            if ( result == -1 )
                end = currIndex - 1;
            else if ( result == 1 )
                start = currIndex + 1;
            else // result == 0
            {
                start = currIndex;
                break;
            }
        }

        addChildAt(child, start);
    }

    public void addChildAt(TreeLink child, int childNum)
    {
        m_children.insertElementAt(child, childNum);
        m_data.childAdded();
        child.getTreeNode().m_parents.addElement(this);
    }

    /**
     * The counter and the parent list change only when the link was actually in the list.
     */
    public void removeChild(TreeLink child)
    {
        if ( m_children.removeElement(child) )
        {
            m_data.childRemoved();
            child.getTreeNode().m_parents.removeElement(this);
        }
    }

    /**
     * Removes only the first child whose key equals childKey, and does nothing if none matches.
     * childKey must be non-null because equals is called on it.
     */
    public void removeChild(KeyInfo childKey)
    {
        for (int i=0; i<m_children.size(); i++)
        {
            TreeLink currChild = (TreeLink) m_children.elementAt(i);
            KeyInfo currKey = currChild.getNodeData().getKeyInfo();
            if ( childKey.equals(currKey) )
            {
                m_children.removeElementAt(i);
                m_data.childRemoved();
                currChild.getTreeNode().m_parents.removeElement(this);
                break;
            }
        }
    }

    /**
     * An invalid index throws from elementAt before anything is changed.
     */
    public void removeChildAt(int childNum)
    {
        TreeLink child = (TreeLink) m_children.elementAt(childNum);
        m_children.removeElementAt(childNum);
        m_data.childRemoved();
        child.getTreeNode().m_parents.removeElement(this);
    }

    /**
     * The index must be within the child list, or Vector throws.
     */
    public TreeNode getChildNode(int childNum)
    {
        TreeLink child = (TreeLink) m_children.elementAt(childNum);
        return (child.getTreeNode());
    }

    public TreeLink getChildLink(int childNum)
    {
        TreeLink child = (TreeLink) m_children.elementAt(childNum);
        return (child);
    }

    public LinkData getChildData(int childNum)
    {
        TreeLink child = (TreeLink) m_children.elementAt(childNum);
        return child.getLinkData();
    }

}
