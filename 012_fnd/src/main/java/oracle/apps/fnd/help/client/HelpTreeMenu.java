/*
 * Builds the help editor's menus on top of the generic tree menu. The File menu is built from
 * scratch. The Edit menu gets New Node at its top, and the View menu gains two find commands while
 * losing its first four base entries. The Help menu is the base one unchanged. Labels are FND
 * message texts looked up through the viewer.
 */
package oracle.apps.fnd.help.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.client.TreeMenu;
import oracle.apps.fnd.hierarchy.client.TreeViewer;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

public class HelpTreeMenu extends TreeMenu
{
    public static final String RCS_ID = "$Header: HelpTreeMenu.java 120.0 2005/05/07 09:42:25 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: HelpTreeMenu.java 120.0 2005/05/07 09:42:25 appldev ship $", "oracle.apps.fnd.help.client");
   
    public HelpTreeMenu(TreeViewer viewer)
    {
        super(viewer);
    }

    protected LWPopupMenu createFileMenu()
    {
        LWPopupMenu fileSubMenu = new LWPopupMenu();

        LWMenuItem newItem = createMenuItem(getFndText("HE_NEW"));
        LWMenuItem openItem = createMenuItem(getFndText("HE_OPEN"));
        LWMenuItem saveItem = createMenuItem(getFndText("HE_SAVE"));
        LWMenuItem printItem = createMenuItem(getFndText("HE_PRINT"));
        // Items are added below in a different order from their creation: Reload comes before
        // Print.
        LWMenuItem refreshItem = createMenuItem(getFndText("HE_RELOAD"));
        // Kept in the inherited field rather than a local.
        m_quitItem = createMenuItem(getFndText("HE_HELP_EXIT"));
       
        newItem.setActionCommand("NEW");
        openItem.setActionCommand("OPEN");
        saveItem.setActionCommand("SAVE");
        printItem.setActionCommand("PRINT");
        refreshItem.setActionCommand("REFRESH");
        m_quitItem.setActionCommand("EXIT");
		
		
        fileSubMenu.add(newItem);
        fileSubMenu.add(openItem);
        fileSubMenu.add(saveItem);
		fileSubMenu.add(refreshItem);
        fileSubMenu.add(printItem);
        fileSubMenu.add(new LWMenuSeparator());
        fileSubMenu.add(m_quitItem);

        return fileSubMenu;
    }

    protected LWPopupMenu createEditMenu()
    {
        LWPopupMenu menu = super.createEditMenu();
        LWMenuItem newNodeItem = createMenuItem(getFndText("HE_NEW_NODE"));

		newNodeItem.setActionCommand("NEW_NODE");

		// Both are inserted at 0, so New Node comes first and the separator second, pushing the
		// base items down by two.
		menu.add(new LWMenuSeparator(), 0); 
		menu.add(newNodeItem, 0);

		// Index 5 counts the two inserted entries, so this removes the item the base menu had at
		// index 3.
		menu.remove(5);

        return menu;
    }
    
    protected LWPopupMenu createViewMenu()
    {
        LWPopupMenu menu = super.createViewMenu();
	 LWMenuItem findDocumentMenu = createMenuItem(getFndText("HE_HELP_FIND_DOCUMENTS"));
	 findDocumentMenu.setActionCommand("FIND_DOCUMENT");
	 LWMenuItem findNonDocumentMenu = createMenuItem(getFndText("HE_HELP_FIND_NON_DOCUMENTS"));
	 findNonDocumentMenu.setActionCommand("FIND_NON_DOCUMENT");
      
	  // The new entries go at the end, so the four removals at index 0 take the base menu's first
	  // four items.
	  menu.add(new LWMenuSeparator());
	  menu.add(findDocumentMenu);
        menu.add(findNonDocumentMenu);

        //remove the first four default menu items
        menu.remove(0);
        menu.remove(0);
        menu.remove(0);
        menu.remove(0);

        return menu;
    }
	
	 protected LWPopupMenu createHelpMenu()
    {
        LWPopupMenu menu = super.createHelpMenu();
		
        return menu;
    }

	
	private String getFndText(String key)
	{
		 //load message text from m_viewer, in FND folder
		 String keyText = m_viewer.getText("FND", key); 
		 return keyText;
	}

}
