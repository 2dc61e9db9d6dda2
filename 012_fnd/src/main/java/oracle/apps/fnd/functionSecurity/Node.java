package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 *  A node of the navigation tree, built from a menu entry
 *
 *  @rep:nodoc
 */
public class Node extends DefaultMutableTreeNode
{
    /**
     * @rep:nodoc
     */
    public static final String RCS_ID =
        "$Header: Node.java 120.1 2005/12/20 12:07:12 rou ship $";
    /**
     * @rep:nodoc
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

    private long m_menuID;

    private long m_subMenuID;

    private long m_functionID;

    private double m_entrySequence;

    private String m_grantFlag;

    private String m_prompt;

    private String m_description;

	/**
	 * Whether the entry is both a menu and an executable function, in which
	 * case its children are not displayed.
	 */
	private boolean m_hiddenMenu;

    /**
     *  Constructor is not intended to be public
     */
    Node()
    {
    }

    public long getMenuID () {
        return m_menuID;
    }

    public long getSubMenuID () {
        return m_subMenuID;
    }

    public long getFunctionID () {
        return m_functionID;
    }

    /**
     *  NOTE: This will only return an integer value, and double's are
     *  valid values for m_entrySequence
     */
    public long getEntrySequence () {
        // The cast truncates toward zero, e.g. 10.5 gives 10 and -1.5 gives -1.
        return (long)m_entrySequence;
    }

    /**
     *  Get the entry sequence including any fractional part
     */
    public double getEntrySequenceAsDouble () {
        return m_entrySequence;
    }

    public String getGrantFlag () {
        return m_grantFlag;
    }

    public String getPrompt () {
        return m_prompt;
    }

    public String getDescription () {
        return m_description;
    }

    /**
     *  sub menu ID > 0
     */
    public boolean isMenu () {
        // Zero or negative ids mean no submenu; an entry can be both a menu and a function.
        return (m_subMenuID > 0);
    }

    /**
     *  function ID > 0
     */
    public boolean isFunction () {
        return (m_functionID > 0);
    }

    /**
     *  Insert a node as a child to this node
     *
     *  @param childNode the node to add to this node
     */
    public void insert (Node childNode) {
        // Always appends, keeping the order of insertion. DefaultMutableTreeNode first detaches
        // the child from any previous parent.
        super.insert(childNode, getChildCount());
    }

    /**
     *  Get nodes in the tree below and including this node that have the
     *  given functionID
     *
     *  @return array of descendent nodes that have the same functionID,
     *          or null if this is not a menu.
     */
    public Node [] getDescendantsWithFunctionID (long functionID) {
        // Returns null, not an empty array, for a non-menu node, so callers must check.
        if (!isMenu()) {
            return null;
        }
        // The enumeration includes this node itself.
        Enumeration nodeEnum = breadthFirstEnumeration();
        Vector nodeVector = new Vector();
        while (nodeEnum.hasMoreElements()) {
            Node currentNode = (Node)nodeEnum.nextElement();
            if (currentNode.getFunctionID() == functionID) {
                nodeVector.addElement(currentNode);
            }
        }
        Node [] nodeArray = new Node[nodeVector.size()];
        nodeVector.copyInto(nodeArray);
        return nodeArray;
    }

    /**
     *  Get descendant nodes that have the same subMenuID structure
     *
     *  @return array of descendent nodes that have the same subMenuID,
     *          or null if this is not a menu.
     */
    public Node [] getDescendantsWithSubMenuID (long subMenuID) {
        if (!isMenu()) {
            return null;
        }
        Enumeration nodeEnum = breadthFirstEnumeration();
        Vector nodeVector = new Vector();
        while (nodeEnum.hasMoreElements()) {
            Node currentNode = (Node)nodeEnum.nextElement();
            if (currentNode.getSubMenuID() == subMenuID) {
                nodeVector.addElement(currentNode);
            }
        }
        Node [] nodeArray = new Node[nodeVector.size()];
        nodeVector.copyInto(nodeArray);
        return nodeArray;
    }

    /**
     * Remove nodes that do not have a prompt, or are a "hidden" menu.
     */
    public void removeNonDisplayableNodes() {
        // DefaultMutableTreeNode leaves children null until a child is added.
        if (children == null) {
            return;
        }
    	// It is a hidden menu, remove all children.
    	if ( m_hiddenMenu ) {
    		// The hidden menu node itself stays; only its subtree is dropped.
    		removeAllChildren();
    		return;
    	}
    	
        // Iterate over a copy, because remove changes the children vector.
        Node [] childrenArray = new Node[children.size()];
        children.copyInto(childrenArray);
        for (int i = 0; i < childrenArray.length; i++) {
            Node child = childrenArray[i];
            // if we dont have a prompt
            if (child.getPrompt() == null) {
                // Removing a child without a prompt drops its whole subtree, even descendants that
                // have prompts.
                remove(child);
            } else {
                // recurse
                child.removeNonDisplayableNodes();
            }
        }
    }

    /**
     * Static method to create a node from a menu entry
     * @param menuEntry the menu entry to create the node from
     * @param language the language to use int he menu entry
     * @param languageIndex the index of the tl to use
     * @param languageCount the language count used to make the TL array
     * @param conn the connection
     * @param ctx an apps context
     */
    static Node getNode
        (
            MenuEntry menuEntry,
            String language,
            int languageIndex,
            int languageCount,
            Connection conn,
            AppsContext ctx
        )
    {
        Node node = new Node();
        node.m_menuID = menuEntry.getMenuID();
        node.m_subMenuID = menuEntry.getSubMenuID();
        node.m_functionID = menuEntry.getFunctionID();
        node.m_entrySequence = menuEntry.getEntrySequence();
        node.m_grantFlag = menuEntry.getGrantFlag();
        node.m_prompt = menuEntry.getPrompt(language, languageIndex, conn);
        node.m_description = menuEntry.getDescription(language, languageIndex, conn);
		
		// Record whether or not it is a hidden menu: the entry is both a
		// menu and a function, and the function is executable.
		node.m_hiddenMenu = false;
		// Only entries that are both menu and function need the extra function lookup.
		if ( node.isFunction() && node.isMenu() ) {
                    Function function = Function.getFunction( node.getFunctionID(), languageCount, conn, ctx );
			// If the function is not found or not executable, the children stay displayable.
			if ( function != null && function.isExecutable() ) {
				node.m_hiddenMenu = true;
			}
		}
		
        return node;
    }
}
