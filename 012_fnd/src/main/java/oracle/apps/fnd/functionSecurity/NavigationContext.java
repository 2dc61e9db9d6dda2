package oracle.apps.fnd.functionSecurity;

import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  Tracks the selected function and the main menu within a navigation tree
 *
 *  @rep:nodoc
 */
public class NavigationContext
{
    /**
     * @rep:nodoc
     */
    public static final String RCS_ID =
        "$Header: NavigationContext.java 120.0 2005/05/07 09:32:11 appldev ship $";
    /**
     * @rep:nodoc
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

    /**
     * Both nodes must lie under m_root; the setters ignore any other node.
     */
    private Node m_selectedFunction;

    private Node m_mainMenu;

    private Node m_root;

    private FunctionSecurity m_fs;

    /**
     *  Constructor
     *
     *  @param root the root of this tree
     *  @param fs the function security object
     */
    NavigationContext
        (
            Node root,
            FunctionSecurity fs
        )
    {
        m_root = root;
        m_fs = fs;
    }

    /**
     * Make this a unique id for the structure of the tree. This will be used
     * to see if the structure has changed.
     *
     * @return an id created from the node index of the selected function and
     *	the main menu. If either is not set or not in the tree, will return null
     */
    public String toString () {
        // Returns null rather than a string when the context is incomplete. The indexes are
        // breadth-first positions, so the id only matches a tree of the same shape.
        Node selectedFunction = m_selectedFunction;
        if (selectedFunction == null) {
            return null;
        }
        Node mainMenu = m_mainMenu;
        if (mainMenu == null) {
            return null;
        }

        // Each lookup walks the tree from the root, so this costs two full traversals at worst.
        int selectedFunctionIndex = getNodeIndex(selectedFunction);
        if (selectedFunctionIndex == -1) {
            return null;
        }
        int mainMenuIndex = getNodeIndex(mainMenu);
        if (mainMenuIndex == -1) {
            return null;
        }

        // Example: selected function at breadth-first position 7 and main menu at the root (0)
        // give "7_0".
        return (selectedFunctionIndex + "_" + mainMenuIndex);
    }

    /**
     * Get the selected function, null until one is set
     *
     *  @return the node representing the selected function
     */
    public Node getSelectedFunction () {
        return m_selectedFunction;
    }

    /**
     * Set the selected function
     *
     *  @param selectedFunction the selected function.
     */
    public void setSelectedFunction (Node selectedFunction) {
        // turn off selected function
        if (selectedFunction == null) {
            // Clearing the function leaves the main menu as it was.
            m_selectedFunction = null;
            return;
        }

        // choke point - make sure its under root
        if (!selectedFunction.isNodeAncestor(m_root)) {
            return;
        }

        m_selectedFunction = selectedFunction;

        // derive the main menu from the nearest HOMEPAGE menu above, or root
        if (selectedFunction != null && m_mainMenu == null) {
            Node currentNode = selectedFunction;
            // The walk starts at the selected node itself, so a HOMEPAGE entry can be its own main
            // menu.
            while (currentNode != null) {
                // does currentNode have type == HOMEPAGE
                Menu menu = m_fs.getMenu(currentNode.getSubMenuID());
                if (menu != null && "HOMEPAGE".equalsIgnoreCase(menu.getType())) {
                    break;
                }
                currentNode = (Node)currentNode.getParent();
            }
            if (currentNode == null) {
                // Without a HOMEPAGE menu on the path, the root becomes the main menu.
                m_mainMenu = m_root;
            } else {
                m_mainMenu = currentNode;
            }
        }
    }

    /**
     * Get the main menu
     *
     *  @return the node representing the main menu
     */
    public Node getMainMenu () {
        return m_mainMenu;
    }

    /**
     * Set the main menu
     *
     *  @param mainMenu the menu node to set the main menu context to.
     */
    public void setMainMenu (Node mainMenu) {
        // can be set to null to turn off main menu
        if (mainMenu == null) {
            m_mainMenu = null;
            return;
        }

        // is it a reference to under root?
        if (!mainMenu.isNodeAncestor(m_root)) {
            return;
        }

        m_mainMenu = mainMenu;
    }

    /**
     *  Get the selected menu path from selected function to main menu
     *
     *  @return ordered array of nodes, ordered from most general to most
     *          specific. This do not check to see if these nodes have children,
     *          or are in any doubt free configuration (eg. the root node can be
     *          a function)
     */
    public Node [] getSelectedMenuPath () {
        // choke point
        Node selectedFunction = m_selectedFunction;
        // Returns null, not an empty array, when nothing is selected.
        if (selectedFunction == null) {
            return null;
        }

        // count the path
        int pathLength = 0;

        // note - this could be optimized if we used DefaultMutableTreeNode.getPath()
        Node currentNode = selectedFunction;
        Node mainMenu = m_mainMenu;
        // Counts nodes up to and including the main menu. If the main menu is not above the
        // selection, the path runs on to the root. Example: root, A (main menu), B, F selected
        // gives length 3.
        while (currentNode != null) {
            pathLength++;
            if (currentNode == mainMenu) {
                break;
            }
            currentNode = (Node)currentNode.getParent();
        }

        // get the path
        Node [] nodeArray = new Node[pathLength];
        currentNode = selectedFunction;
        for (int i = 0; i < nodeArray.length; i++) {
            // Fill from the end so index 0 is the most general node, e.g. [A, B, F].
            nodeArray[nodeArray.length - (i + 1)] = currentNode;
            currentNode = (Node)currentNode.getParent();
        }

        return nodeArray;
    }

    /**
     * Guess the navigation context from the functionID
     *
     *  <blockquote><pre>
     * Navigation context is 2 pieces - the selected function and the
     * main menu.
     *
     * This will first try to find the function selected in the same context
     * as the current one, and if that cant be found, it will see if it exists
     * at all in the tree. If it appears multiple times, it becomes totally
     * arbitrary which one is chosen (in the order which they appear in
     * this.breadthFirstIterator())
     *
     * The main menu is derived from the selected function. If the params
     * need to be set more specifically, use the setters.
     *  </pre></blockquote>
     *
     *  @param function function to get navigation context for
     *  @return a navigation context, or null if there is no navigation context.
     */
    public NavigationContext guessNavigationContext
        (
            Function function
        )
    {
        // choke point
        if (function == null) {
            return null;
        }

        // do simple lookup - is this function already selected?
        long functionID = function.getFunctionID();
        Node selectedFunction = m_selectedFunction;
        if (selectedFunction == null) {
            // With nothing selected, the search starts from the root's first leaf, so that leaf's
            // ancestors are searched first.
            selectedFunction = (Node)m_root.getFirstLeaf();
        }

        // breadth-first search of the whole tree
        Node [] nodeArray = m_root.getDescendantsWithFunctionID(functionID);

        // choke point - do we have this function anywhere in the tree?
        if (nodeArray.length == 0) {
            return null;
        }

        // look for function in menu selected, and travel up from the selected func
        for (Node current = selectedFunction; current != null; current = (Node)current.getParent()) {
            for (int i = 0; i < nodeArray.length; i++) {
                // is nodeArray[i] under current?
                if (nodeArray[i].isNodeAncestor(current)) {
                    // The result is a new context with no main menu, so setSelectedFunction
                    // derives one; this context is unchanged.
                    NavigationContext nc = new NavigationContext(m_root, m_fs);
                    nc.setSelectedFunction(nodeArray[i]);
                    return nc;
                }
            }
        }

        // choke point - no matching nodes
        if (nodeArray.length == 0) {
            return null;
        }

        // try something simple
        NavigationContext nc = new NavigationContext(m_root, m_fs);
        nc.setSelectedFunction(nodeArray[0]);
        return nc;
    }

    /**
     * Get the navigation context from the toString() of a different tree node
     *
     * @param ncString a navigation context string, normally K1_K2 where K1
     *	and K2 are node indexes in the Node tree
     * @return a navigation context
     */
    public NavigationContext parseNavigationContext
        (
            String ncString
        )
    {
        // choke point
        if (ncString == null) {
            return null;
        }
        // Expects "K1_K2". A missing token throws NoSuchElementException, a non-numeric one
        // NumberFormatException, and extra tokens are ignored.
        StringTokenizer st = new StringTokenizer(ncString, "_");
        int selectedFunctionIndex = Integer.parseInt(st.nextToken());
        int mainMenuIndex = Integer.parseInt(st.nextToken());

        // calc the nodes. Heavy weight code
        int count = 0;
        Node selectedFunction = null;
        Node mainMenu = null;
        Enumeration nodeEnum = m_root.breadthFirstEnumeration();
        // Stops as soon as both are found; an index beyond the tree size, or a negative one,
        // leaves a node null.
        while ((selectedFunction == null || mainMenu == null) && nodeEnum.hasMoreElements()) {
            Node currentNode = (Node)nodeEnum.nextElement();
            if (count == selectedFunctionIndex) {
                selectedFunction = currentNode;
            }
            if (count == mainMenuIndex) {
                mainMenu = currentNode;
            }
            count++;
        }

        // choke point
        if (selectedFunction == null || mainMenu == null) {
            return null;
        }

        // create object
        NavigationContext nc = new NavigationContext(m_root, m_fs);
        // Order matters: the selection first derives a main menu, which setMainMenu then replaces
        // with the parsed one.
        nc.setSelectedFunction(selectedFunction);
        nc.setMainMenu(mainMenu);
        return nc;
    }


    /**
     * Get the breadth-first index of a node in the tree
     *
     * @param node the node we are looking for in the tree
     *
     * @return the index, or -1 if not found
     */
    private int getNodeIndex
    (
        Node node
    )
    {
        // Must use the same breadth-first order as parseNavigationContext so that ids made by
        // toString parse back to the same nodes.
        int count = 0;
        Enumeration nodeEnum = m_root.breadthFirstEnumeration();
        while (nodeEnum.hasMoreElements()) {
            Node currentNode = (Node)nodeEnum.nextElement();
            if (currentNode == node) {
                return count;
            }
            count++;
        }
        return -1;
    }
}
