package oracle.apps.fnd.functionSecurity.client;

import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionNodeData;
import oracle.apps.fnd.hierarchy.client.NodeSelector;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeViewer;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TypedKeyInfo;

/**
 * Java GUI viewer for function security data.
 */
public class FunctionTreeViewer extends TreeViewer
{
    /** RCS ID String */
    public static final String RCS_ID = "$Header: FunctionTreeViewer.java 120.0 2005/05/07 09:32:35 appldev ship $";
    /** Static to force loading and recording of version info */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");

    /**
     * Returns application's window title
     */
    public String getTitle()
    {
        return getText("FND", "FS_TITLE");
    }

    /**
     * Returns about text for module.
     */
    protected String getAboutText()
    {
        return getText("FND", "FS_ABOUT_TEXT")  + "\n" + getVersionInfo();
    }

    /**
     * Returns module name.
     */
    public String getModuleName()
    {
        return "FND_FUNCTION_SECURITY";
    }

    /**
     * Returns root data for the menu given by the menu_id parameter
     */
    public NodeData createRootData()
    {
        String startingMenuId = getParameter("menu_id");
        // A missing or empty menu_id parameter gives no root, and null is returned.
        if ((startingMenuId == null) || (startingMenuId.equals("")))
            return null;

        // type 0 is a menu
        TypedKeyInfo rootKey = new TypedKeyInfo(startingMenuId, 0);
        return getServer().getRoot(rootKey.toString());
    }

    /**
     * Returns factory for making standard keys
     */
    protected KeyInfoFactory getKeyInfoFactory()
    {
        return TypedKeyInfo.getFactory();
    }

    /**
     * Returns factory for making standard node data
     */
    protected NodeDataFactory getNodeDataFactory()
    {
        return FunctionNodeData.getFactory();
    }

    /**
     * Creates the tree control used in the viewer
     */
    protected TreeControl createTreeControl()
    {
        // The tree control is created without root data.
        TreeControl dtree = new FunctionTreeControl(null, getRepository());
        return dtree;
    }

    /**
     * Creates the node list used for finding nodes; none is used.
     */
    protected NodeSelector createNodeList()
    {
        return null;
    }

    /**
     * Creates the property sheet used in the viewer
     */
    protected TreePropertySheet createPropertySheet()
    {
        return new FunctionPropertySheet(getRepository());
    }

    /**
     * Returns text used for logoff in context menu.
     */
    public String getExitLabel()
    {
        return getText("FND", "FS_EXIT");
    }

    protected void loadResources()
    {
        super.loadResources();
        // One batch of texts used by this viewer, the property sheet and the selector source.
        // Slots 13 and 14 stay null.
        Resource[] rs = new Resource[15];
        rs[0] = new Resource("FND", "FS_TYPE");
        rs[1] = new Resource("FND", "FS_LABEL");
        rs[2] = new Resource("FND", "FS_ID");
        rs[3] = new Resource("FND", "FS_FIND");
        rs[4] = new Resource("FND", "FS_SEQUENCE");
        rs[5] = new Resource("FND", "FS_PROMPT");
        rs[6] = new Resource("FND", "FS_DESCRIPTION");
        rs[7] = new Resource("FND", "FS_NAME");
        rs[8] = new Resource("FND", "FS_DISP_NAME");
        rs[9] = new Resource("FND", "FS_ENTRY_INFO");
        rs[10] = new Resource("FND", "FS_MENU_FUNCTION");
        rs[11] = new Resource("FND", "FS_EXIT");
        rs[12] = new Resource("FND", "FS_TITLE");
        rs[13] = null;
        getResourceManager().loadResources(rs);
    }
}
