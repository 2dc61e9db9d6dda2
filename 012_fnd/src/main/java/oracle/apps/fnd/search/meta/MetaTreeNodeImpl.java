/*
 * Implements a named tree whose children sit in a package-visible Vector and whose parent link is
 * set when a child is added through addChildNode. Root search, ancestor search and absolute path
 * lookup walk those parent links upward, while child lookup scans the children by name. Selection
 * is stored on the root node, so select and isSelected on any node of the same tree share one
 * selectedNode field.
 */
package oracle.apps.fnd.search.meta;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.util.SearchUtil;

public class MetaTreeNodeImpl implements MetaTreeNode
{
    public static final String RCS_ID =
            "$Header: MetaTreeNodeImpl.java 120.1.12010000.3 2009/04/14 13:40:43 builder ship $";

    public MetaTreeNodeImpl(String name)
    {
        this.name = name;
    }

    /**
     * The cast needs a MetaTreeNodeImpl, because the child's parent field is written directly.
     */
    public void addChildNode(MetaTreeNode node)
    {
        children.add(node);
        ((MetaTreeNodeImpl)node).parent = this;
    }

    public boolean isOpen()
    {
        return open;
    }

    /**
     * Linear scan that returns the first child whose name equals id, or null; with duplicate names
     * the earliest added child wins.
     */
    public MetaTreeNode getChildById(String id)
    {
        Enumeration enumeration = children();
        while(enumeration.hasMoreElements())
        {
            MetaTreeNode node = (MetaTreeNode)enumeration.nextElement();
            if (id.equals(node.getName()))
            {
                return node;
            }
        }

        return null;
    }

    public void setName(String name)
    {
        this.name = name;

    }

    public String getName()
    {
        return name;
    }

    public void remove(TreeNode child)
    {
        children.remove(child);
    }

    public MetaTreeNode path2Node(String path)
    {
        // A path with a leading slash is handed up one parent at a time until the root resolves
        // it, so such a path is always looked up from the root.
        if (path.startsWith("/") && getParent() != null)
        {
            return ((MetaTreeNode)getParent()).path2Node(path);
        }

        // For a node named a, the path a/b/c matches a, then looks up child b and then b's child
        // c; if the first element is not this node's name, null comes back at once.
        String[] elementName = SearchUtil.split(path, "/");
        if (!elementName[0].equals(getName()))
        {
            return null;
        }
        MetaTreeNode node = this;
        // Each step replaces node with the named child, so a missing element leaves node null,
        // ends the loop and makes the whole result null.
        for(int i = 1; ; )
        {
            if (i >= elementName.length)
            {
                break;
            }
            node = ((MetaTreeNodeImpl)node).getChildById(elementName[i]);
            if (node == null)
            {
                break;
            }
            i++;
        }

        return node;
    }

    public TreeNode getRoot()
    {
        if (getParent() == null)
        {
            return this;
        }
        else
        {
            return ((MetaTreeNodeImpl)getParent()).getRoot();
        }
    }

    public TreeNode getParentTill(Class clazz)
    {
        if (clazz.isInstance(this))
        {
            return this;
        }
        if (parent instanceof MetaTreeNode)
        {
            return ((MetaTreeNode)parent).getParentTill(clazz);
        }

        return null;
    }

    public void setOpen(boolean open)
    {
        this.open = open;
    }

    /**
     * Each call flips open, so selecting the same node twice closes it again. It also records this
     * node as the root's selectedNode, replacing any earlier selection in that tree.
     */
    public void select()
    {
        open = !open;
        MetaTreeNodeImpl root = (MetaTreeNodeImpl)getRoot();
        root.selectedNode = this;
    }

    public boolean isSelected()
    {
        // Compares by identity with the root's selectedNode, so at most one node per tree reports
        // true.
        MetaTreeNodeImpl root = (MetaTreeNodeImpl)getRoot();

        if (root.selectedNode == this)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    public TreeNode getParent()
    {
        return parent;
    }

    public int getIndex(TreeNode node)
    {
        return children.indexOf(node);
    }

    public TreeNode getChildAt(int i)
    {
        return (TreeNode)children.get(i);
    }

    public Enumeration children()
    {
        return children.elements();
    }

    public boolean isLeaf()
    {
        return false;
    }

    public boolean getAllowsChildren()
    {
        return false;
    }

    public int getChildCount()
    {
        return children.size();
    }

    public String getPath()
    {
        // Only this node's own name is returned; ancestor names are not included.
        return this.name;
    }

    public void clear()
    {
        children.clear();
    }

    /**
     * Package-visible, like parent and selectedNode, so other nodes of this class can reach them
     * directly; selectedNode is only read on the root.
     */
    Vector children = new Vector();
    private String name;

    TreeNode parent;
    TreeNode selectedNode;
    boolean open = false;
}
