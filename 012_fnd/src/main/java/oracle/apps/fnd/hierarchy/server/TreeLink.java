/*
 * Pairs a LinkData with the child TreeNode it leads to, so a parent's child list carries both the
 * edge data and the node it points to.
 */
package oracle.apps.fnd.hierarchy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;

public class TreeLink
{
    public static final String RCS_ID="$Header: TreeLink.java 120.0 2005/05/07 09:44:14 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.server");



    private LinkData m_data;
    private TreeNode m_childNode;

    public TreeLink(LinkData data, TreeNode child)
    {
        m_data = data;
        m_childNode = child;
    }

    public LinkData getLinkData()
    {
        return m_data;
    }

    /**
     * Reads the node data through the link data rather than from the child TreeNode.
     */
    public NodeData getNodeData()
    {
        return m_data.getData();
    }

    public TreeNode getTreeNode()
    {
        return m_childNode;
    }

    /**
     * Replaces only the link data; the child node stays the same.
     */
    public void setLinkData(LinkData newData)
    {
        m_data = newData;
    }

}
