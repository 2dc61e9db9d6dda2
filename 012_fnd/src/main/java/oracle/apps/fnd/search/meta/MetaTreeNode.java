/*
 * Declares a named tree node that adds to the Swing TreeNode contract: lookup by child name and by
 * slash-separated path, adding and removing children, searching ancestors by class, an open flag
 * and a selection.
 */
package oracle.apps.fnd.search.meta;

import javax.swing.tree.TreeNode;

public interface MetaTreeNode extends TreeNode
{
    public static final String RCS_ID =
            "$Header: MetaTreeNode.java 120.1.12010000.3 2009/04/14 13:41:43 builder ship $";

    public String getName();

    public String getPath();

    public MetaTreeNode path2Node(String path);

    public MetaTreeNode getChildById(String id);

    public void addChildNode(MetaTreeNode child);

    public TreeNode getRoot();

    public TreeNode getParentTill(Class clazz);

    public boolean isOpen();

    public void select();

    public boolean isSelected();

    public void remove(TreeNode child);
    
    public void clear();
}
