package oracle.apps.fnd.help.client;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;

import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.FindDialog;
import oracle.apps.fnd.hierarchy.client.NodeSelector;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeDialog;
import oracle.apps.fnd.hierarchy.client.TreeMenu;
import oracle.apps.fnd.hierarchy.client.TreeNodeEvent;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeTask;
import oracle.apps.fnd.hierarchy.client.TreeViewer;
import oracle.apps.fnd.hierarchy.client.TreeEvent;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.util.ParameterList;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;

/**
 * Main class for the help builder.
 */

public class HelpTreeViewer extends TreeViewer
                            implements TabPanelListener, FocusListener
{
  // Revision: $Header: HelpTreeViewer.java 120.0 2005/05/07 09:42:26 appldev ship $
  public static final String RCS_ID =
    "$Header: HelpTreeViewer.java 120.0 2005/05/07 09:42:26 appldev ship $";

  /**
   * Evaluating this constant records the class version when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");

  // Special toolbar button constants.
  protected final static int FIND_BUTTON = 100;
  protected final static int NEW_BUTTON = 101;
  static private String s_helpTreeTableName = HelpKeyInfo.s_helpTreeTableName;

  // The task scheduler used for all the background tasks.
  private TaskScheduler m_scheduler = new TaskScheduler();
  private FindDialog m_findDocumentsDialog;
  private FindDialog m_findNonDocumentsDialog;
  private LWCheckbox m_findDocumentsCheckbox;
  private RootDialog m_rootDialog;        // The new root dialog.
  private TreeDialog m_aboutDialog;       // The about dialog box.

  private NodeSelector m_documentNodeList;       // The list of document nodes.
  private TabPanelPage m_documentNodeListPage;   // The document list tab page.
  private NodeSelector m_nonDocumentNodeList;    // The list of non-document nodes.
  private TabPanelPage m_nonDocumentNodeListPage;// Non-document list tab page.
  private String m_language = null;              // Current session language.
  private String m_customLevel = null;           // Custom level for custom hierarchy.
  private boolean m_exitWithFailureFlag = false; // Exit with failure.

  /**
   * This class overrides the standard init() method.
   */
  public void init()
  {
    // The superclass may call exitWithFailure, which sets the flag checked below, so the check
    // must come after this call.
    super.init();

    // If we are exiting, just return.
    if (m_exitWithFailureFlag) return;

    // Clear the main window title.
    m_mainWindow.setTitle("");

    // Decide what to do with the find non-documents dialog.  If we don't
    // have any root data, then display the find node dialog by default.
    if (m_rootData == null)
      showFindNonDocumentsDialog();

    // Reset the location and size to default values.
    getFrame().setLocation(0, 0);
    // The frame is placed at the origin and sized to its maximum size.
    Dimension size = getFrame().getMaximumSize();
    getFrame().setSize(size);

    // Force the tree to be displayed.
    getFrame().validate();
  }

  /**
   * This class creates the root node based on the URL query parameters.
   *
   * @return The root node being created.
   */
  public NodeData createRootData()
  {
    // Get all the node application and key (and their associated parent)
    // information from the HTML query string.
    String language = getNonNullParameter("language");
    // Missing parameters become empty strings, so every HelpKeyInfo argument below is non-null.
    String customLevel = getNonNullParameter("custom_level");
    String rootParentApplication = getNonNullParameter("root_parent_application");
    String rootParentKey = getNonNullParameter("root_parent_key");
    String rootNodeApplication = getNonNullParameter("root_node_application");
    String rootNodeKey = getNonNullParameter("root_node_key");

    // Save the language and custom level for creating new root nodes.
    m_language = language;
    // Kept for the find dialogs, the new-root dialog and the about text.
    m_customLevel = customLevel;

    // Create the HelpKeyInfo structure based on all the input parameters.
    HelpKeyInfo rootKey = new HelpKeyInfo(language,
                                          rootParentApplication,
                                          rootParentKey,
                                          rootNodeApplication,
                                          rootNodeApplication,
                                          rootNodeKey,
                                          rootNodeKey,
                                          customLevel);

    // The server is given the string form of the key, built from both the parent and the node
    // values.
    return getServer().getRoot(rootKey.toString());
  }

  /**
   * The method shows the find documents dialog.
   */
  public void showFindDocumentsDialog()
  {
    // If the find dialog already exists, just bring it to the front.
    if (m_findDocumentsDialog != null && m_findDocumentsDialog.isShowing())
    {
      // An existing dialog that is no longer showing is not reused. A new one is built and
      // replaces the field.
      m_findDocumentsDialog.moveToFront();
    }
    else
    {
      // Set the cursor to the WAIT cursor.
      setCursorBusy();

      // Initialize the find criteria.
      DTreeItem visibleRoot = m_dtree.getRoot().getItem(0);
      // The tree's own root is hidden, and its first child is the visible root. With no visible
      // root, the application criterion starts out empty.
      String application = "";
      if (visibleRoot != null)
        application = ((HelpKeyInfo)TreeControl.getItemData(visibleRoot).getKeyInfo()).getNodeApplication();

	    // Create the find dialog.
	    m_findDocumentsDialog = new FindDialog(this, "FND", "HE_HELP_FIND_DOCUMENTS");
      m_findDocumentsDialog.addTextCriterion("HE_HELP_DOCUMENT_TITLE", "documents.title", false);
      m_findDocumentsDialog.addTextCriterion("HE_HELP_TARGET", "targets.target_name", false);
      m_findDocumentsDialog.addTextCriterion("HE_HELP_FILE_NAME", "documents.file_name", false);
      // Defaults the application to the visible root's node application and the language to the
      // session language saved by createRootData.
      m_findDocumentsDialog.addTextCriterion("HE_HELP_APPLICATION", "documents.application", false).setValue(application);
      m_findDocumentsDialog.addTextCriterion("HE_HELP_LANGUAGE", "documents.language", false).setValue(m_language);
      m_findDocumentsDialog.addTextCriterion("HE_HELP_VERSION", "documents.version", false);
      m_findDocumentsCheckbox = m_findDocumentsDialog.addCheckbox("HE_HELP_EXCLUDE_TREE_DOCUMENTS");
	    m_desktop.addWindow(m_findDocumentsDialog, false);
      // The find dialog shares the main menu, toolbar and status bar in the desktop.
      m_findDocumentsDialog.putClientProperty("mdiMenuBar", m_menu);
      m_findDocumentsDialog.putClientProperty("mdiHorizontalToolBar", m_toolbar);
      m_findDocumentsDialog.putClientProperty("mdiStatusBar", m_status);
      m_findDocumentsDialog.pack();
      m_findDocumentsDialog.setVisible(true);

      // Run the post initialization in a separate task.
      TreeTask task = new TreeTask(m_findDocumentsDialog, 1);
      // Post-initialization runs as a task on the viewer's scheduler with no delay, after the
      // dialog is already visible.
      m_scheduler.schedule(task, 0);

      // Reset the cursor.
      resetCursor();
    }
  }

  /**
   * The method shows the find non-documents dialog.
   */
  public void showFindNonDocumentsDialog()
  {
    // If the find dialog already exists, just bring it to the front.
    if (m_findNonDocumentsDialog != null && m_findNonDocumentsDialog.isShowing())
    {
      m_findNonDocumentsDialog.moveToFront();
    }
    else
    {
      // Set the cursor to the WAIT cursor.
      setCursorBusy();

      // Initialize the find criteria.
      DTreeItem visibleRoot = m_dtree.getRoot().getItem(0);
      // As in the documents dialog, the application criterion starts out empty when there is no
      // visible root.
      String application = "";
      if (visibleRoot != null)
        application = ((HelpKeyInfo)TreeControl.getItemData(visibleRoot).getKeyInfo()).getNodeApplication();

	    // Create the find dialog.
	    m_findNonDocumentsDialog = new FindDialog(this, "FND", "HE_HELP_FIND_NON_DOCUMENTS");
      m_findNonDocumentsDialog.addTextCriterion("HE_HELP_PROMPT", "tree.prompt", false);
      m_findNonDocumentsDialog.addTextCriterion("HE_HELP_DESCRIPTION", "tree.description", false);
      m_findNonDocumentsDialog.addTextCriterion("HE_HELP_DATA", "tree.data", false);
      m_findNonDocumentsDialog.addTextCriterion("HE_HELP_ICON", "tree.icon", false);
      m_findNonDocumentsDialog.addTextCriterion("HE_HELP_NODE_APPLICATION", "tree.node_application", false).setValue(application);
      m_findNonDocumentsDialog.addTextCriterion("HE_HELP_NODE_KEY", "tree.node_key", false);
      m_findNonDocumentsDialog.addTextCriterion("HE_HELP_LANGUAGE", "tree.language", false).setValue(m_language);
      String []typeChoices = new String[2];
      typeChoices[0] = "ROOT";
      typeChoices[1] = "NODE";
      // The type criterion is limited to the two choices ROOT and NODE.
      m_findNonDocumentsDialog.addChoiceCriterion("HE_HELP_TYPE", "tree.type", typeChoices);
	    m_desktop.addWindow(m_findNonDocumentsDialog, false);
      // Shares the main menu, toolbar and status bar, as the documents dialog does.
      m_findNonDocumentsDialog.putClientProperty("mdiMenuBar", m_menu);
      m_findNonDocumentsDialog.putClientProperty("mdiHorizontalToolBar", m_toolbar);
      m_findNonDocumentsDialog.putClientProperty("mdiStatusBar", m_status);
      m_findNonDocumentsDialog.pack();
      m_findNonDocumentsDialog.setVisible(true);

      // Run the post initialization in a separate task.
      TreeTask task = new TreeTask(m_findNonDocumentsDialog, 1);
      m_scheduler.schedule(task, 0);

      // Reset the cursor.
      resetCursor();
    }
  }

  /**
   * This method displays the new root dialog box.
   */
  public void showNewRootDialog()
  {
    // If the new root dialog already exists, just bring it to the front.
    if (m_rootDialog != null && m_rootDialog.isShowing())
    {
      m_rootDialog.moveToFront();
    }
    else
    {
      // Set the cursor to the WAIT cursor.
      setCursorBusy();

      // Create the new root dialog box.
      m_rootDialog = new RootDialog(this, m_language, m_customLevel);
      m_desktop.addWindow(m_rootDialog, false);
      // The new-root dialog is led by the main window.
      m_rootDialog.setLeader(m_mainWindow);
      m_rootDialog.pack();
      m_rootDialog.setVisible(true);

      // Run the post initialization in a separate task.
      TreeTask task = new TreeTask(m_rootDialog, 1);
      m_scheduler.schedule(task, 0);

      // Reset the cursor.
      resetCursor();
    }
  }

  /**
   * The method handles actions from the find dialogs and the menu items.
   *
   * @param e The event that called this method.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Clear the custom message line.
    clearMessageLine();

    // Get the source of this event.
    Object target = e.getSource();

    // Check to see if the Find button was pushed on one of the find dialogs.
    if (target == m_findDocumentsDialog || target == m_findNonDocumentsDialog)
    {
      // Initialize the local variables.
      String[] queryCriteriaFields;
      String[] queryCriteriaValues;

      // Get the query fields and values.
      if (target == m_findDocumentsDialog)
      {
        queryCriteriaFields = m_findDocumentsDialog.getQueryCriteriaFields();
        queryCriteriaValues = m_findDocumentsDialog.getQueryCriteriaValues();
      }
      else
      {
        queryCriteriaFields = m_findNonDocumentsDialog.getQueryCriteriaFields();
        queryCriteriaValues = m_findNonDocumentsDialog.getQueryCriteriaValues();
      }

      // Verify that the query fields are consistent (minimal coding check).
      if (queryCriteriaFields.length != queryCriteriaValues.length)
        return;

      // Verify that at least one field is included in the criteria.  Produce
      // a message if no criteria fields were provided.
      if (queryCriteriaFields.length < 1)
      {
        // Produce an error message and return.
        errorMessage("FND", "HE_FIND_CRITERIA");
        return;
      }

      // Build the parameter list from the criteria fields and values.
      ParameterList parameterList = new ParameterList();
      for (int i = 0; i < queryCriteriaFields.length; ++i)
      {
        // Fields and values are paired by index.
        parameterList.addParameter(queryCriteriaFields[i], queryCriteriaValues[i]);
      }

      // Check if the exclude checkbox is set.
      if (target == m_findDocumentsDialog && m_findDocumentsCheckbox.getState())
      {
        // Add the standard exclude criteria.
        String excludeString =
          " and not exists (select null from fnd_help_tree" +
          " where UPPER(data) = UPPER(documents.file_name))" +
          " and ((targets.target_name is null) or" +
          " not exists (select null from fnd_help_tree" +
          " where UPPER(data) = '@'||UPPER(targets.target_name)))";
        // This fragment is appended as raw SQL and refers to the aliases documents and targets, so
        // the document query must use those aliases. It drops a document whose file name already
        // appears as tree data, or whose target name does when prefixed with '@',
        // case-insensitively. For example, target name foo is excluded when some tree row has data
        // '@FOO'.
        parameterList.addParameter("exclude", excludeString);
      }

      // Get the query string to use with the selector.
      String queryCriteriaString = parameterList.getString();

      // Set the desired query in the selector, and reexecute it.
      if (target == m_findDocumentsDialog)
      {
        // The D prefix indicates document query.
        ((HelpSelector)m_documentNodeList).setQueryCriteria("D" + queryCriteriaString);
        m_documentNodeList.queryRows();
        // Switches the tab panel to the list that was just queried.
        m_documentNodeListPage.setSelected(true);
      }
      else
      {
        // The N prefix indicates non-document query.
        ((HelpSelector)m_nonDocumentNodeList).setQueryCriteria("N" + queryCriteriaString);
        m_nonDocumentNodeList.queryRows();
        m_nonDocumentNodeListPage.setSelected(true);
      }
    }

    // Check if the user pushed a menu item.
    if (target instanceof LWMenuItem)
    {
      // Get the command ID from the action event.
      String actionCommand = e.getActionCommand();

      // Check which command the user selected.
      if (actionCommand == "FIND_DOCUMENT")
      {
        showFindDocumentsDialog();
        return;
      }

      else if (actionCommand == "FIND_NON_DOCUMENT")
      {
        showFindNonDocumentsDialog();
        return;
      }

      else if (actionCommand == "NEW_NODE")
      {
        getHelpTreeControl().createNewNode();
        return;
      }

      else if (actionCommand == "NEW")
      {
        // The new-root dialog opens only if clearRoot reports that the tree was cleared.
        if (m_dtree.clearRoot()) showNewRootDialog();
        return;
      }

      // Check if the user pushed the open command.
      else if (actionCommand == "OPEN")
      {
        // As with NEW, the find dialog opens only once clearRoot succeeds.
        if (m_dtree.clearRoot()) showFindNonDocumentsDialog();
        return;
      }

      // Check if the user requested help.
      else if (actionCommand == "KEY")
      {
        // Get the URL for the help system.
        String helpURL = getDispatcher().getURL("FND", "HELP_BUILDER");

        // Show the help file.
        showDocument(helpURL);
        return;
      }

      // Check if the user requested exit.
      else if (actionCommand == "EXIT")
      {
        // Closing the main window is preferred; exit() is called only when there is none.
        if (m_mainWindow != null)
          m_mainWindow.close();
        else
          exit();
        return;
      }

      // Check if the user pressed on paste.
      else if (actionCommand == "PASTE")
      {
        // Get the first item in the tree.
        DTreeItem visibleRoot = m_dtree.getRoot().getItem(0);

        // Get the currently selected item.
        DTreeItem currentItem = m_dtree.oneItemSelected();

        // If an item other than the root is selected and it is not an
        // expanded parent, paste next to it.
        if (!(currentItem == null || currentItem == visibleRoot ||
             (((currentItem instanceof TreeParentingItem) &&
              currentItem.isExpanded()))))
        {
          // Only the command changes; source and ID are kept. The rewritten event falls through to
          // the superclass call below, as do all other events, including those from the find
          // dialogs.
          e = new ActionEvent(e.getSource(), e.getID(), "PASTE_NEXTTO");
        }
      }
    }

    // Call the superclass to handle everything else.
    super.actionPerformed(e);
  }

  /**
   * The method is called whenever the toolbar sends an action.
   *
   * @param event The event object.
   */
  public void toolBarItemActionPerformed(ToolBarEvent event)
  {
    // Get the toolbar item that generated the event.
    ToolBarItem item = event.getItem();

    // Get the ID of the toolbar item.
    int id = item.getID();

    // These IDs sit outside the standard item IDs (7 to 10) that createToolBar looks up, so they
    // cannot collide with them.
    if (id == FIND_BUTTON)
    {
      showFindDocumentsDialog();
    }
    else if (id == NEW_BUTTON)
    {
      getHelpTreeControl().createNewNode();
    }
    else
    {
      //process standard toolbar items.
      super.toolBarItemActionPerformed(event);
    }
  }

  /**
   * The method is called if the user selected a node in the document or
   * non-document node lists, and then pressed the Enter key.
   */
  public void treeNodeActivated()
  {
    // Initialize the local variables.
    NodeData[] nodeDatas = null;

    // Get the active page from the tab panel.
    if (m_documentNodeListPage.isSelected())
    {
      nodeDatas = m_documentNodeList.getSelectedRows();
    }
    else if (m_nonDocumentNodeListPage.isSelected())
    {
      nodeDatas = m_nonDocumentNodeList.getSelectedRows();
    }
    else
    {
      return;
    }

    // If the user only selected one row, get it as the new root selection.
    // Otherwise do nothing (nothing to display).
    if (nodeDatas != null && nodeDatas.length == 1)
    {
      // If the node type is document, then do not set the root node.
      if (((HelpNodeData)nodeDatas[0]).getType().compareTo("DOCUMENT") == 0)
        return;

      // Clear the root node.
      if (m_dtree.clearRoot())
      {
        // Set the new root.
        m_dtree.setRootData(nodeDatas[0]);
        m_dtree.validate();
        // Selects the visible root, which is the first child of the hidden tree root.
        m_dtree.selectItem(m_dtree.getRoot().getItem(0));
      }
    }
  }

  /**
   * This method updates the tree's child handler for tree node events
   * with ID 2003.
   *
   * @param evt The event information.
   */
  public void treeNodeUpdated(TreeNodeEvent evt)
  {
    // Get the objects that were updated.
    TreeData []data = evt.getData();

    // Only events with ID 2003 update the tree; all others are ignored.
    if (evt.getID() == TreeEvent.TREEDATA_UPDATED)
    {
      m_dtree.updateChildHandler(data);
    }
  }

  /**
   * Force the tree style on startup for help-builder.
   */
  public void startupPreferences()
  {
    super.startupPreferences();

    // The help builder always starts in tree style 0, whatever the superclass preferences set.
    setStyle(m_dtree, 0);
  }

  /**
   * The method returns the property sheet associated with the tree viewer.
   */
  public HelpPropertySheet getHelpPropertySheet()
  {
    // The cast holds because createPropertySheet always builds a HelpPropertySheet.
    return (HelpPropertySheet)m_propSheet;
  }

  public HelpTreeControl getHelpTreeControl()
  {
    // The cast holds because createTreeControl always builds a HelpTreeControl.
    return (HelpTreeControl)m_dtree;
  }

  public HelpSelector getDocumentNodeList()
  {
    // Both lists come from createNodeList(boolean), which always returns a HelpSelector.
    return (HelpSelector)m_documentNodeList;
  }

  public HelpSelector getNonDocumentNodeList()
  {
    return (HelpSelector)m_nonDocumentNodeList;
  }

  /**
   * The method returns the default help builder title.
   *
   * @return The default help builder title.
   */
  public String getTitle()
  {
    return getResourceManager().getResourceText("FND", "HE_HELP_TITLE");
  }

  /**
   * This method is called to load the saved preferences and to set them
   * for the user.
   */
  public void loadPreferences()
  {
    // Let the superclass set its standard preferences.
    super.loadPreferences();

    // Set the preference items not set by the superclass.
    m_documentNodeList.setFont(m_currFont);
    m_nonDocumentNodeList.setFont(m_currFont);
    // Relayout the panel so the new font takes effect in both lists.
    m_nodePanel.validate();
  }

  /**
   * The method clears the viewer so that it can reload or change data sets.
   * In particular, the method clears the document and non-document node lists.
   */
  public void clearTreeViewer()
  {
    // Clear load the parent methods.
    super.clearTreeViewer();

    // Check if the document or non-document lists were initialized.
    if (m_documentNodeList != null)
      m_documentNodeList.clear();

    // The lists may not exist yet when this runs before initializeComponents, hence the null
    // checks.
    if (m_nonDocumentNodeList != null)
      m_nonDocumentNodeList.clear();
  }

  public void tabPanelSelectionChanging(TabPanelEvent event)
  {
  }

  /**
   * The method handles selection changes in the tab panel that allows the
   * user to switch between the document and non-document lists.
   *
   * @param event The event describing the change.
   */
  public void tabPanelSelectionChanged(TabPanelEvent event)
  {
    // Ensure that the tab pages have been initialized already.
    if (m_documentNodeListPage == null || m_nonDocumentNodeListPage == null)
      return;

    // Get the current selection for the active page.
    NodeData []selection = null;
    if (m_documentNodeListPage.isSelected())
    {
      selection = m_documentNodeList.getSelectedRows();
    }
    else if (m_nonDocumentNodeListPage.isSelected())
    {
      selection = m_nonDocumentNodeList.getSelectedRows();
    }
    else
    {
      return;
    }

    // Clear the property sheet if no single row is selected.
    if (selection != null && selection.length == 1)
    {
      // Update the property sheet based on the current selection.
      m_propSheet.update(selection[0]);
    }
    else
    {
      // Clear the property sheet.
      m_propSheet.update(null);
    }
  }

  /**
   * This method is called whenever a component of the viewer gains focus.
   */
  public void focusGained(FocusEvent event)
  {
  }

  /**
   * This method is called whenever the tree component loses focus.
   */
  public void focusLost(FocusEvent event)
  {
  }

  /**
   * Special exit which sets the exit with failure flag so that
   * we do not try to continue the init() method.
   */
  public void exitWithFailure(String application, String name)
  {
    super.exitWithFailure(application, name);
    // Set after the superclass call so that init(), which checks the flag once super.init()
    // returns, stops there.
    m_exitWithFailureFlag = true;
  }

  public String getCustomLevel()
  {
    return m_customLevel;
  }

  // Override the errorMessage() method to make sure the error message
  // is always displayed.
  public void errorMessage(String application, String name)
  {
    // Beeps and shows a popup directly instead of going through the superclass, so the message is
    // always shown.
    beep();
    messagePopup(application, name);
  }

  /*------------------------------------------------------------------------*/
  /* The following methods create the components of the viewer.  To change  */
  /* a component, override the appropriate method.                          */
  /*------------------------------------------------------------------------*/
  /**
   * A little bit special case.  We have to add a Find and New button.
   */
  protected ToolBar createToolBar()
  {
    ToolBar toolbar = super.createToolBar();

    ToolBarButton findButton = createToolBarButton(HelpTreeViewer.FIND_BUTTON, "affind.gif");
    ToolBarButton newButton = createToolBarButton(HelpTreeViewer.NEW_BUTTON, "affldnew.gif");
    // Find is placed relative to the existing first item, and New is placed relative to Find.
    ToolBarItem firstButton = toolbar.getItem(0);
    toolbar.addItem(findButton, firstButton);
    toolbar.addItem(newButton, findButton);
    findButton.setHelpText(getText("FND", "HE_HELP_FIND_DOCUMENTS"));
    newButton.setHelpText(getText("FND", "HE_NEW_NODE"));

    // Remove the standard toolbar buttons 8, 9 and 10.
    ToolBarItem toolbarButton = toolbar.getItemById(8);
    // Removes the standard items with IDs 8, 9 and 10. getItemById is called once per ID, so each
    // one must exist in the superclass toolbar.
    toolbar.removeItem(toolbarButton);
    toolbarButton = toolbar.getItemById(9);
    toolbar.removeItem(toolbarButton);
    toolbarButton = toolbar.getItemById(10);
    toolbar.removeItem(toolbarButton);

    // Adjust the reload tooltip.
    toolbarButton = toolbar.getItemById(7);
    toolbarButton.setHelpText(getText("FND", "HE_RELOAD"));

    return toolbar;
  }

  protected TreeMenu createMenu()
  {
    HelpTreeMenu helpMenu = new HelpTreeMenu(this);
    return helpMenu;
  }

  protected KeyInfoFactory getKeyInfoFactory()
  {
    return HelpKeyInfo.getFactory();
  }

  protected NodeDataFactory getNodeDataFactory()
  {
    return HelpNodeData.getFactory();
  }

  protected TreeControl createTreeControl()
  {
    TreeControl dtree = new HelpTreeControl(null, getRepository(), this);
    // The viewer listens for focus changes on the tree; both focus handlers do nothing.
    dtree.addFocusListener(this);
    return dtree;
  }

  /**
   * Returning null suppresses the superclass's single node list; initializeComponents builds the
   * two lists instead.
   */
  protected NodeSelector createNodeList()
  {
    // Indicate that we should not create a node list in this case.
    return null;
  }

  protected NodeSelector createNodeList(boolean docFlag)
  {
    // Set the cursor to the WAIT cursor.
    setCursorBusy();

    // Create a new HelpSelectorSource instance.
    HelpSelectorSource nodeListSource = new HelpSelectorSource(getRepository(), docFlag);

    // Create the help selector.
    HelpSelector nodeList = new HelpSelector(nodeListSource, getRepository(), this);

    // Reset the cursor.
    resetCursor();

    return nodeList;
  }

  protected TreePropertySheet createPropertySheet()
  {
    HelpPropertySheet helpPropertySheet = new HelpPropertySheet(getRepository(), this);
    // Passes the browser and web agent applet parameters to the property sheet; either may be
    // null.
    helpPropertySheet.setClientInfo(getParameter("clientBrowser"), getParameter("apps_web_agent"));
    return helpPropertySheet;
  }

  protected void loadResources()
  {
    super.loadResources();

    // The list ends with a null entry after the last resource.
    Resource []res =
    {
      new Resource("FND", "HE_HELP_PROMPT"),
      new Resource("FND", "HE_HELP_DESCRIPTION"),
      new Resource("FND", "HE_HELP_DISPLAY_SEQUENCE"),
      new Resource("FND", "HE_HELP_DATA"),
      new Resource("FND", "HE_HELP_ICON"),
      new Resource("FND", "HE_HELP_TYPE"),
      new Resource("FND", "HE_HELP_NODE_KEY"),
      new Resource("FND", "HE_HELP_NODE_APPLICATION"),
      new Resource("FND", "HE_HELP_LANGUAGE"),
      new Resource("FND", "HE_HELP_CUSTOM_LEVEL"),
      new Resource("FND", "HE_HELP_TITLE"),
      new Resource("FND", "HE_RELOAD"),
      new Resource("FND", "HE_FIND"),
      new Resource("FND", "HE_NEW_NODE"),
      new Resource("FND", "HE_APPLY_PROPERTY_CHANGES"),
      new Resource("FND", "HE_HELP_ROOT_TITLE"),
      new Resource("FND", "HE_HELP_APPLICATION"),
      new Resource("FND", "HE_HELP_FILE_NAME"),
      new Resource("FND", "HE_HELP_DOCUMENT_TITLE"),
      new Resource("FND", "HE_HELP_DOCUMENTS"),
      new Resource("FND", "HE_HELP_NON_DOCUMENTS"),
      new Resource("FND", "HE_HELP_FIND_DOCUMENTS"),
      new Resource("FND", "HE_HELP_FIND_NON_DOCUMENTS"),
      new Resource("FND", "HE_HELP_VERSION"),
      null
    };

    getResourceManager().loadResources(res);
  }

  protected String getAboutTitle()
  {
    return getText("FND", "HE_HELP_ABOUT_TITLE");
  }

  protected String getAboutText()
  {
    String copyright = getText("FND", "VERSION_COPYRIGHT");
    String login = getText("FND", "VERSION_LOGIN_INFO");
    String dbserver = getText("FND", "VERSION_DATABASE_SERVER");
    String responsibility = getText("FND", "VERSION_RESPONSIBILITY") +
                            " : " + getParameter("resp_id");
    String securityGroup = getText("FND", "VERSION_SECURITY_GROUP_NAME") +
                           " : " + getParameter("security_group");
    String userName = getText("FND", "VERSION_USER") + " : " + getParameter("user");
    String setName = getText("FND", "HE_HELP_LANGUAGE") + " : " + m_language;
    String soffice = getText("FND", "HE_HELP_CUSTOM_LEVEL") + " : " + m_customLevel;
    String fndnam = getText("FND", "VERSION_SERVER_SCHEMA") +
                    " : " + getParameter("fndnam");
    String twotask = getText("FND", "VERSION_SID") +
                     " : " + getParameter("two_task");

    String aboutString =
      copyright + "\n" +
      getVersionInfo() + "\n" +
      "----------------------------------------" + "\n" +
      login + "\n" +
      "----------------------------------------" + "\n" +
      setName + "\n" +
      soffice + "\n" +
      "\n" +
      "";

    return aboutString;
  }

  protected void initializeComponents()
  {
    // Set a static flag so that the property sheet is initialized
    // for the first time in this context.
    HelpPropertySheet.s_mainPropertySheetFlag = true;
    super.initializeComponents();
    HelpPropertySheet.s_mainPropertySheetFlag = false;

    // Create the document and non-document node list.
    m_documentNodeList = createNodeList(true);
    m_nonDocumentNodeList = createNodeList(false);
    // createNodePanel returns null unless both lists exist, and listeners are added only in that
    // case.
    m_nodePanel = createNodePanel(m_documentNodeList, m_nonDocumentNodeList);

    // Set the tree node listener to our document and non-document lists.
    if (m_documentNodeList != null && m_nonDocumentNodeList != null)
    {
      m_documentNodeList.addTreeNodeListener(this);
      m_nonDocumentNodeList.addTreeNodeListener(this);
    }
  }

  protected LWContainer createNodePanel(NodeSelector list, NodeSelector list2)
  {
    // Create a node panel if both lists are non-NULL.
    if (list != null && list2 != null)
    {
      // Create a tab panel in the top-right of the panel.
      TabPanel tabPanel = new TabPanel();
      // The listener is registered before either page is added, so a selection event fired by
      // addPage can arrive while the page fields are still null; tabPanelSelectionChanged guards
      // against that.
      tabPanel.addTabPanelListener(this);

      // Get the text for the two options.
      m_documentNodeListPage =
        tabPanel.addPage(getText("FND", "HE_HELP_DOCUMENTS"), list);
      m_nonDocumentNodeListPage =
        tabPanel.addPage(getText("FND", "HE_HELP_NON_DOCUMENTS"), list2);

      // Create the node panel using the border layout.
      LWContainer nodePanel = new LWContainer();
      FixedBorderPainter painter = new FixedBorderPainter(2, 0, 2, 5);
      nodePanel.setBorderPainter(painter);
      nodePanel.setLayout(new DirectionalBorderLayout());
      nodePanel.add(tabPanel, "Center");
      return nodePanel;
    }

    // If at least one of the selector lists was NULL, just return NULL.
    return null;
  }

  /**
   * This method is used to display the specified URL, which can represent
   * an HTML document or another HTML page.
   */
  void showDocument(String url)
  {
    try
    {
      // Documents open in the named browser target HELP_BUILDER_TARGET. Any exception, including a
      // malformed URL, is discarded without a message.
      getAppletContext().showDocument(new URL(url), "HELP_BUILDER_TARGET");
    }
    catch (Exception e)
    {
    }
  }
  /**
   * Return the query parameter value for the given key.  If the value
   * is null, use the empty string instead.
   */
  private String getNonNullParameter(String key)
  {
    String value = getParameter(key);
    // Maps a missing parameter to "" so callers never see null.
    return (value == null)? "" : value;
  }
}
