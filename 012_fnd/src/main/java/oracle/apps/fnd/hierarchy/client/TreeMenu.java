/*
 * Builds a four-menu bar (File, Edit, View, Help) for a TreeViewer, with every label fetched
 * through the viewer's getFndText. The constructor creates the top-level menus and sets their
 * mnemonics from one resource string. It then asks each create*Menu method for its popup and
 * attaches it. Every item is made by a create*Item helper that registers the viewer as its action
 * listener, so the viewer tells items apart by the action command each one is given. Which items
 * appear depends on the viewer's state at construction: whether the tree is updateable, whether
 * its control auto-sorts, and which panels exist.
 */
package oracle.apps.fnd.hierarchy.client;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWRadioButtonMenuItem;

public class TreeMenu extends LWMenuBar
{
    public final static String RCS_ID="$Header: TreeMenu.java 120.0 2005/05/07 09:43:45 appldev ship $";
    /**
     * Evaluated once, when the class is initialized, so the header string is registered with
     * VersionInfo under this package name.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
    private LWMenu fileMenu;
    private LWMenu editMenu;
    private LWMenu viewMenu;
    private LWMenu helpMenu;

    /**
     * These items are kept as fields so their checked state can be read or changed after
     * construction; they stay null until createViewMenu runs.
     */
    protected LWCheckboxMenuItem  toolbarCheck;
    protected LWCheckboxMenuItem  statusbarCheck;
    protected LWRadioButtonMenuItem vertStyleCheck;
    protected LWRadioButtonMenuItem interStyleCheck;
    protected LWRadioButtonMenuItem orgStyleCheck;
    protected LWCheckboxMenuItem  showPropCheck;
    protected LWCheckboxMenuItem  showListCheck;
    /**
     * Assigned in createFileMenu; it is the only File item kept as a field.
     */
    protected LWMenuItem m_quitItem;

    /**
     * Dereferenced by every helper below, so it must be set before any menu is built.
     */
    protected TreeViewer m_viewer;

    public TreeMenu(TreeViewer viewer)
    {
        super();

        // This must come first: getFndText and the create*Item helpers all use m_viewer, and a
        // null viewer fails with a NullPointerException on the next line.
        m_viewer = viewer;

        // The menus must exist before setMnemonics, which calls setMnemonicChar on each of them.
        fileMenu = new LWMenu(getFndText("HE_FILE"), null);
        editMenu = new LWMenu(getFndText("HE_EDIT"), null);
        viewMenu = new LWMenu(getFndText("HE_VIEW") , null);
        helpMenu = new LWMenu(getFndText("HE_HELP") , null);

        // Mnemonics are taken from the FND_MENU_LABELS resource
        setMnemonics();
        
        //Create menu items and add listeners
        LWPopupMenu fileSubMenu = createFileMenu();
       
        LWPopupMenu editSubMenu = createEditMenu();

        LWPopupMenu viewSubMenu = createViewMenu();
        
        LWPopupMenu helpSubMenu = createHelpMenu();
        
        //Set LWSubMenus
        fileMenu.setSubMenu(fileSubMenu);
        editMenu.setSubMenu(editSubMenu);
        viewMenu.setSubMenu(viewSubMenu);
        helpMenu.setSubMenu(helpSubMenu);


        //Add the menus to the menu bar
        add(fileMenu);
        // The order of the add calls fixes the left-to-right order in the bar.
        add(editMenu);
        add(viewMenu);
        add(helpMenu);
    }

    ////////////////////////////////////////////////////////////////
    // CREATE THE FILE MENU
    ////////////////////////////////////////////////////////////////
    protected LWPopupMenu createFileMenu()
    {
        LWPopupMenu fileSubMenu = new LWPopupMenu();
        
        // Create menu items and add listeners
        LWMenuItem newItem        = createMenuItem(getFndText("HE_NEW"));
        LWMenuItem saveItem       = createMenuItem(getFndText("HE_SAVE"));
        LWMenuItem printItem      = createMenuItem(getFndText("HE_PRINT"));
        LWMenuItem refreshItem    = createMenuItem(getFndText("HE_REFRESH"));
        // Stored in a field rather than a local, unlike the other File items.
        m_quitItem       = createMenuItem(getFndText("HE_EXIT"));

        newItem.setActionCommand("NEW");

        saveItem.setActionCommand("SAVE");

        printItem.setActionCommand("PRINT");

        refreshItem.setActionCommand("REFRESH");

        m_quitItem.setActionCommand("EXIT");


        //Add menu items to the menu
        if (m_viewer.isTreeUpdateable()) 
        fileSubMenu.add(saveItem);
        // Save and Refresh are added only for updateable trees, while Print, the separator and
        // Exit are always added. A read-only tree therefore gets Print, separator, Exit.
        if (m_viewer.isTreeUpdateable()) 
        fileSubMenu.add(refreshItem);
        fileSubMenu.add(printItem);
        
        // Separates the document actions from Exit.
        fileSubMenu.add(new LWMenuSeparator());

        fileSubMenu.add(m_quitItem);

        return fileSubMenu;
    }
    
    ////////////////////////////////////////////////////////////////
    // CREATE THE EDIT MENU
    ////////////////////////////////////////////////////////////////
    protected LWPopupMenu createEditMenu()
    {
        // Properties and Preferences are added after the optional block, so they always appear,
        // even for read-only trees.
        LWPopupMenu editSubMenu = new LWPopupMenu();
        
        // editing items only for updateable trees
        if (m_viewer.isTreeUpdateable())
    {
        // Cut, Copy, Paste, Paste Next To and Delete are created only inside this block, so a
        // read-only tree gets none of them.
        LWMenuItem cutItem  = createMenuItem(getFndText("HE_CUT"));
        LWMenuItem copyItem = createMenuItem(getFndText("HE_COPY"));
        LWMenuItem pasteItem = createMenuItem(getFndText("HE_PASTE"));
        LWMenuItem pasteNextItem = createMenuItem(getFndText("HE_PASTE_NEXTTO"));
        LWMenuItem delItem  = createMenuItem(getFndText("HE_DELETE"));
        
        cutItem.setActionCommand("CUT");
        
        copyItem.setActionCommand("COPY");

        pasteItem.setActionCommand("PASTE");

        pasteNextItem.setActionCommand("PASTE_NEXTTO");

        delItem.setActionCommand("DELETE");

        editSubMenu.add(cutItem);
        editSubMenu.add(copyItem);
        editSubMenu.add(pasteItem);
        // Paste Next To is offered only when the viewer's tree control reports it is not
        // auto-sorted. Otherwise the order is Cut, Copy, Paste, Delete.
        if (!m_viewer.m_dtree.isAutoSorted())
            editSubMenu.add(pasteNextItem);
        
        editSubMenu.add(delItem);
        
        // The separator sits inside the block, so it appears only when editing items precede
        // Properties.
        editSubMenu.add(new LWMenuSeparator());
        
    }

        LWMenuItem propItem    = createMenuItem(getFndText("HE_PROP_MENU"));
        LWMenuItem prefItem   = createMenuItem(getFndText("HE_PREFS_MENU"));
       
        propItem.setActionCommand("PROPERTIES");

        prefItem.setActionCommand("PREFERENCES");

        editSubMenu.add(propItem);
        editSubMenu.add(prefItem);
        
        return editSubMenu;
    }
    
    ////////////////////////////////////////////////////////////////
    // CREATE THE VIEW MENU
    ////////////////////////////////////////////////////////////////
    protected LWPopupMenu  createViewMenu()

    {
        // The menu holds three style radio items, a separator, then the panel toggles and the
        // toolbar and status-bar toggles.
        LWPopupMenu vSubMenu = new LWPopupMenu();
        
        //Create Presentation Style sub menu
        vertStyleCheck = createRadioButtonMenuItem(getFndText("HE_VERTICAL"), true);

        interStyleCheck = createRadioButtonMenuItem(getFndText("HE_INTERLEAVED"), false);

        orgStyleCheck = createRadioButtonMenuItem(getFndText("HE_ORG_CHART"), false);

        vertStyleCheck.setActionCommand("VERTICAL_STYLE");

        interStyleCheck.setActionCommand("INTERLEAVED_STYLE");

        orgStyleCheck.setActionCommand("ORG_CHART_STYLE");
        

        vSubMenu.add(vertStyleCheck);
        vSubMenu.add(interStyleCheck);
        vSubMenu.add(orgStyleCheck);

        vSubMenu.add(new LWMenuSeparator());

        // All four checkboxes are created, assigned and start checked even when not added below,
        // so these fields are non-null after construction.
        showPropCheck = createCheckboxMenuItem(getFndText("HE_SHOW_PROP"), true);
        
        showListCheck = createCheckboxMenuItem(getFndText("HE_SHOW_LIST"), true);

        toolbarCheck = createCheckboxMenuItem(getFndText("HE_TOOLBAR"), true);

        statusbarCheck = createCheckboxMenuItem(getFndText("HE_STATUSBAR"), true);

        showPropCheck.setActionCommand("SHOW_PROP_SHEET");

        showListCheck.setActionCommand("SHOW_LIST");
        
        toolbarCheck.setActionCommand("TOOLBAR");

        statusbarCheck.setActionCommand("STATUSBAR");

        // only offer panels the viewer actually has
        if (m_viewer.m_propPanel!= null)
            vSubMenu.add(showPropCheck);

        // The list toggle is added only when the viewer has a node panel, just as the
        // property-sheet toggle depends on m_propPanel.
        if (m_viewer.m_nodePanel!= null)
            vSubMenu.add(showListCheck);

        // The toolbar and status-bar toggles are always added, after any panel toggles.
        vSubMenu.add(toolbarCheck);
        vSubMenu.add(statusbarCheck);
        
        return vSubMenu;
    }
    
    ////////////////////////////////////////////////////////////////
    // CREATE THE HELP MENU
    ////////////////////////////////////////////////////////////////
    protected LWPopupMenu  createHelpMenu()
    {
        LWPopupMenu helpSubMenu = new LWPopupMenu();
        
        // The second item takes its label from HE_LIBRARY_MENU but sends the command "KEY".
        LWMenuItem helpItem    = createMenuItem(getFndText("HE_ABOUT_MENU"));
        LWMenuItem keyHelpItem   = createMenuItem(getFndText("HE_LIBRARY_MENU"));
        
        helpItem.setActionCommand("ABOUT");
        keyHelpItem.setActionCommand("KEY");
        helpSubMenu.add(helpItem);
        helpSubMenu.add(keyHelpItem);
       
        return helpSubMenu;

    }

    // get the mnemonic Character Out of FND_MENU_LABELS
    // (space separated labels, '&' marks the mnemonic; positions 0, 1, 2 and 6
    // are used for File, Edit, View and Help)
    protected void setMnemonics() 
    {
        String menuLabels = getFndText("FND_MENU_LABELS");
        // Tokens are split on spaces only, so a label that itself contains a space shifts every
        // later position.
        StringTokenizer st = new StringTokenizer(menuLabels, " ");
        int i = 0;

        while (st.hasMoreTokens())
        {
            String label = st.nextToken();
            // A token without '&' sets no mnemonic but is still counted by i++. Positions 3 to 5
            // and any past 6 are counted but ignored.
            int index = label.indexOf('&');
            if (index != -1)
            {
                // The mnemonic is the character right after '&'. For example, token "E&dit" at
                // position 1 gives 'd' to the Edit menu. A token ending in '&' throws
                // StringIndexOutOfBoundsException.
                char key = label.charAt(index + 1);
                
                if (i == 0)
                    fileMenu.setMnemonicChar(key);
                else if (i == 1)
                    editMenu.setMnemonicChar(key);
                else if (i == 2)
                    viewMenu.setMnemonicChar(key);

                else if (i == 6)
                    helpMenu.setMnemonicChar(key);

            }

            // increment the count so we set the right mnenomic for the right menu
            i++;
        }

    }
    
 

    /**
     * The three helpers differ only in item type. Each one adds m_viewer as the ActionListener, so
     * every menu action goes to the viewer.
     */
    protected LWMenuItem createMenuItem(String name)
    {
        LWMenuItem m = new LWMenuItem(name);
        m.addActionListener(m_viewer);
        return m ;
    }
    
    /**
     * The state argument is the initial checked state.
     */
    protected LWCheckboxMenuItem createCheckboxMenuItem(String name, boolean state)
    {
        LWCheckboxMenuItem m = new LWCheckboxMenuItem(name, state);
        m.addActionListener(m_viewer);
        return m;
    }

    protected LWRadioButtonMenuItem createRadioButtonMenuItem(String name, boolean state)
    {
        LWRadioButtonMenuItem m = new LWRadioButtonMenuItem(name, state);
        m.addActionListener(m_viewer);
        return m;
    }

    // Resource text is looked up through the viewer
    private String getFndText(String lookup)
    {
        // The lookup is delegated entirely to the viewer, so a missing key yields whatever the
        // viewer returns.
        String text = m_viewer.getFndText(lookup);
        return text;
    }
        
}
