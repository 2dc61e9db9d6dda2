package com.garsaza.tools.TestTool;

import com.garsaza.access.Schema;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * SchemaTreeNode represents one node in the tree. The node is showing a Schema
 * where the Schema can have a list of leaf children.
 *
 */
public class SchemaTreeNode extends DefaultMutableTreeNode {
    /**
     * Typed copy of the Schema also handed to the superclass, so toString can read its alias
     * without a cast.
     */
    Schema m_userObject = null;
    // Whether the node has been expanded
    boolean m_hasBeenExpanded = false;
    // children - Objects
    Vector m_leafChildren = null;

    /**
     * Constructor.
     */
    public SchemaTreeNode(Schema userObject) {
        super (userObject);
        m_userObject = userObject;

        // Leaf children live in this separate Vector, not as tree child nodes, so getChildCount
        // does not count them.
        m_leafChildren = new Vector();
    }
    /**
     * Adds a leaf child to this node.
     * @param userObject Object.
     */
    public void addLeafChild (Object userObject) {
        m_leafChildren.addElement(userObject);
    }
    /**
     * Called to clear the leaf and the m_hasBeenExpanded flag
     */
    public void clear() {
        m_hasBeenExpanded = false;

        // A new Vector is created rather than emptying the old one, so a Vector obtained earlier
        // from getLeafChildren keeps its entries.
        m_leafChildren = new Vector();
    }
    /**
     * Returns the Vector of leaf children.
     */
    public Vector getLeafChildren() {
        return(m_leafChildren);
    }
    /**
     * Returns true if it has been expanded, otherwise false
     * @return boolean
     */
    public boolean hasBeenExpanded() {
        return(m_hasBeenExpanded);
    }
    /**
     * Set whether it has been expanded.
     * @param isExpanded boolean
     */
    public void setExpanded(boolean isExpanded) {
        m_hasBeenExpanded = isExpanded;
    }
    /**
     * Returns the alias of the user object.
     * @return String
     */
    public String toString() {
        // A node without a Schema shows an empty label.
        return (m_userObject == null)
            ? ""
            : m_userObject.getAlias();
    }
}
