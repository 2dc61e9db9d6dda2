package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.Log;

/**
 *  Construct the navigation tree
 *
 *  @rep:nodoc
 */
class Navigation
{
    /**
     * @rep:nodoc
     */
    public static final String RCS_ID =
        "$Header: Navigation.java 120.1 2005/12/20 12:05:11 rou ship $";
    /**
     * @rep:nodoc
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

    private Connection m_conn;

    private AppsContext m_ctx;

    private AppsLog m_log;

    private User m_user;

    private Resp m_resp;

    private SecurityGroup m_secGrp;

    private long m_orgID;

    private DataContext m_dataContext;

    private String m_language;

    private int m_languageIndex;

    private int m_languageCount;

    /**
     * Apps maintenance mode.
     */
    private String m_appsMaintenanceMode;


    private Authorization m_authorization;

    /**
     *  Constructor
     *
     *  @param  log     the log file
     *  @param  ctx   AppsContext
     */
    Navigation
        (
            User user,
            Resp resp,
            SecurityGroup secGrp,
            long orgID,
            DataContext dataContext,
            String language,
            int languageIndex,
            int languageCount,
            Connection conn,
            AppsContext ctx,
            AppsLog log,
            String appsMaintenanceMode
        )
    {
        m_user = user;
        m_resp = resp;
        m_secGrp = secGrp;
        m_orgID = orgID;
        m_dataContext = dataContext;
        m_language = language;
        m_languageIndex = languageIndex;
        m_languageCount = languageCount;
        m_conn = conn;
        m_ctx = ctx;
        m_log = log;
        m_appsMaintenanceMode = appsMaintenanceMode;

        // Build the authorization checker once, from the same user, responsibility, security
        // group, org and maintenance mode, so every entry in one tree is tested against one
        // context.
        m_authorization = new Authorization
        ( m_user, m_resp, m_secGrp, m_orgID, m_dataContext, m_languageCount, m_conn, m_ctx,
        		m_log, appsMaintenanceMode );
    }

    /**
     *  Build the navigation tree below the given root menu, up to maxDepth levels deep
     *
     *  @param  rootMenu  the menu at the root of the tree
     *  @param  resp  responsibility whose exclusions are applied, may be null
     *  @param  maxDepth  the maximum depth of the tree
     *  @return the root node, or null if the root is not available
     */
    Node getMenuTree
        (
            Menu rootMenu,
            Resp resp,
            int maxDepth
        ) 
    {
        // Wrap the root menu in a made-up entry so it goes through the same node creation and
        // checks as any other entry.
        MenuEntry rootMenuEntry = new MenuEntry
            (
                -1,
                rootMenu.getMenuID(),
                -1,
                -1,
                "Y", // this is hopefully valid
                new TL(m_languageCount)
            );
        // The root is depth 0, so levels 0 to maxDepth are built: maxDepth 0 gives the root alone,
        // and a negative maxDepth gives null.
        return getMenuTree(rootMenuEntry, resp, 0, maxDepth);
    }

    /**
     *  This method has several choke points. It returns a null node if we
     *  discover something unauthorized along the way
     */
    private Node getMenuTree
        (
            MenuEntry menuEntry,
            Resp resp,
            int currentDepth,
            int maxDepth
        ) 
    {
        // choke point - are we at the max depth?
        if (currentDepth > maxDepth) {
        		// The outer if has no braces and governs the inner one, so the message is only
        		// written when the default depth was used and level 6 logging is on.
        		if (maxDepth == FunctionSecurity.DEFAULT_MAX_MENU_TREE_DEPTH
        				&& m_log != null && m_log.isEnabled(Log.UNEXPECTED))
            if (m_log != null && m_log.isEnabled(Log.UNEXPECTED) && menuEntry != null)
                m_log.write(this, "getMenuTree():  max depth reached for menu " +
                    menuEntry.getMenuID(), Log.UNEXPECTED);
            // The entry is silently left out of its parent; nothing marks the tree as cut short.
            return null;
        }

        // get a node
        Node node = Node.getNode(menuEntry, m_language, m_languageIndex, m_languageCount, m_conn, m_ctx);

        // choke point - could not get a node.
        if (node == null) {
            // A failed node drops this entry and its whole subtree.
            return null;
        }

        // get the context inside the node
        Menu menu = null;
        // An entry can be both a menu and a function; then both lookups must succeed or the entry
        // is dropped.
        if (menuEntry.isMenu()) {
            menu = Menu.getMenu(menuEntry.getSubMenuID(), m_languageCount, m_conn, m_ctx);
            if (menu == null) {
                return null;
            }
        }
        Function function = null;
        if (menuEntry.isFunction()) {
            function = Function.getFunction(menuEntry.getFunctionID(), m_languageCount, m_conn, m_ctx);
            if (function == null) {
                return null;
            }
        }

        // if a resp is passed in, check it against the context
        if (resp != null) {
            // choke point - resp/menu exclusion
            if ((menu != null) && resp.isMenuExcluded(menuEntry.getSubMenuID())) {
                // An excluded submenu removes its whole subtree, not just this node.
                return null;
            }
            // choke point - resp/function exclusion
            if ((function != null) && resp.isFunctionExcluded(function.getFunctionID())) {
                return null;
            }
        }

        // choke point - check function for maintenance mode and test for authorization
        if (function != null && !m_authorization.testFunctionMaintenanceModeSupport(function)) {
            return null;
        }
        // The explicit authorization test runs only for grant flag "N"; any other flag, including
        // null, skips it.
        if ((function != null) && "N".equals(menuEntry.getGrantFlag()) &&
            !m_authorization.testFunction(function)) {
            return null;
        }

        // get the child nodes/func's/menu's - depth first recursion
        boolean recurse = (menu != null);
        if (recurse) {
            // get the children entries
            MenuEntry[] menuEntryArray = menu.getMenuEntryArray();
            // Children are appended in the order of the menu's entry array.
            for (int i = 0; i < menuEntryArray.length; i++) {
                MenuEntry childMenuEntry = menuEntryArray[i];

                // choke point - does menuID == subMenuID
                if (childMenuEntry.getMenuID() == childMenuEntry.getSubMenuID()) {
                    // Skip entries that point back to their own menu, which would otherwise
                    // recurse until maxDepth. Longer cycles are bounded only by the depth limit.
                    continue;
                }

                // call recursively & connect together the parent and child
                Node childTree = getMenuTree(childMenuEntry, resp, currentDepth + 1, maxDepth);

                // check to connect it to the parent. Might be null if not auth'd
                if (childTree != null) {
                    // note this is depth first
                    node.insert(childTree);
                }
            }
        }

        // return the node
        return node;
    }
}
