package oracle.apps.fnd.help.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpLinkData;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.Communicator;
import oracle.apps.fnd.hierarchy.client.DataManager;
import oracle.apps.fnd.hierarchy.client.SimplePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreeDataSource;
import oracle.apps.fnd.hierarchy.client.TreeNodeEvent;
import oracle.apps.fnd.hierarchy.client.TreeNodeEventListener;
import oracle.apps.fnd.hierarchy.client.TreeParentingItem;
import oracle.apps.fnd.hierarchy.client.TreePropertyPanel;
import oracle.apps.fnd.hierarchy.client.TreePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.client.TreeEvent;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

// This class defines methods necessary to define a property sheet for the
// Help Tree Navigator applet.

public class HelpPropertySheet extends SimplePropertySheet implements ActionListener, TreePropertySheet
{
  public static final String RCS_ID="$Header: HelpPropertySheet.java 120.0 2005/05/07 09:42:18 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client" );

  //===========================================================================
  // Begin: Class Variables
  //===========================================================================

  // When false, no button panel (apply / view) is created.

  public static boolean s_mainPropertySheetFlag = false;

  // The names of the database tables that the HE uses.

  private static String s_helpDocumentTableName = HelpKeyInfo.s_helpDocumentTableName;
  private static String s_helpTargetTableName = HelpKeyInfo.s_helpTargetTableName;

  //===========================================================================
  // End: Class Variables
  //===========================================================================

  //===========================================================================
  // Begin: Instance Variables
  //===========================================================================

  // Color set up
  // These colors are used to highlight certain areas (such as required fields).

  private static final Color YELLOW   = new Color(255, 255, 200);
  private static final Color GRAY     = new Color(204, 204, 204);

  // Number of properties

  private static final int NUM_PROPERTIES = 11;  // number of properties in Help Tree Navigator

  // Property value indices
  private static final int PROMPT_INDEX                = 0;
  private static final int DESCRIPTION_INDEX           = 1;
  private static final int DATA_INDEX                  = 2;
  private static final int ICON_INDEX                  = 3;
  private static final int TYPE_INDEX                  = 4;
  private static final int NODE_APPLICATION_INDEX      = 5;
  private static final int NODE_KEY_INDEX              = 6;
  private static final int PARENT_APPLICATION_INDEX    = 7;
  private static final int PARENT_KEY_INDEX            = 8;
  private static final int LANGUAGE_INDEX              = 9;
  private static final int CUSTOM_LEVEL_INDEX          = 10;

  // Maximum Character Length Constraints
  private static final int MAX_PROMPT_LENGTH              = 80;
  private static final int MAX_DESCRIPTION_LENGTH         = 256;
  private static final int MAX_DATA_LENGTH                = 2000;
  private static final int MAX_ICON_LENGTH                = 30;
  private static final int MAX_NODE_APPLICATION_LENGTH    = 8;
  private static final int MAX_NODE_KEY_LENGTH            = 32;
  private static final int MAX_PARENT_APPLICATION_LENGTH  = 8;
  private static final int MAX_PARENT_KEY_LENGTH          = 32;
  private static final int MAX_LANGUAGE_LENGTH            = 4;
  private static final int MAX_CUSTOM_LEVEL_LENGTH        = 15;

  // Property headings
  private String[] m_prompts;

  private DataManager             m_server;
  private Communicator            m_comm;
  private LWLabel                 m_customLevelLabel;
  private LWChoice                m_typeValueField;
  private LWButton                m_showDocumentButton;
  private LWButton                m_applyButton;

   // m_applyButtonSimulatedPushFlag = set while the apply button push is simulated.

  private boolean                 m_applyButtonSimulatedPushFlag = false;

  // Client information
  private String                  m_clientBrowser = "netscape";
  /**
   * With an empty agent the document URL starts with the language.
   */
  private String                  m_appsWebAgent  = "";

  // Listener for tree node updates and the viewer owning this property sheet.
  private TreeNodeEventListener   m_treeNodeListener;
  private HelpTreeViewer           m_helpTreeViewer;

  // The following variable is used to check whether a node is new or not.  New nodes have
  // enabled NODE_APPLICATION and NODE_KEY fields.

  private boolean                 m_newNodeFlag = false;

  /**
   * This holds the node's values as shown, joined in index order. null means there is nothing to
   * compare.
   */
  private String                  m_previousPropertyValues = null;

  /**
   * When set, the next updatePreviousData call skips the comparison once and clears the flag.
   */
  private boolean                 m_deletedNodeFlag = false;

  // The following variable is used to set up the required property value translation:

  private String                  REQUIRED = null;

  //===========================================================================
  // End: Instance Variables
  //===========================================================================

  //===========================================================================
  // Begin: Constructor if any
  //===========================================================================

  /**
   * Constructs a Help Tree property sheet object for a tree navigator applet.
   * @param r     The tree repository that manages the tree data.
   * @param htv   The tree viewer that the property sheet is associated with.
   */
  public HelpPropertySheet(TreeRepository r, HelpTreeViewer htv)
  {
    // The base class sizes its arrays from NUM_PROPERTIES, so every index constant must stay below
    // it.
    super(r, NUM_PROPERTIES, true);
    m_server = r.getServer();
    m_comm = r.getCommunicator();
    m_helpTreeViewer = htv;
  }

  //===========================================================================
  // End: Constructor if any
  //===========================================================================

  //===========================================================================
  // Begin: Implementation of Abstract Functions and TreePropertySheet methods
  //===========================================================================
  /**
   * Initializes the Help Tree Navigator property sheet.
   * @see SimplePropertySheet#init
   */
  public void init()
  {
    // The prompts are filled before super.init() so that the labels exist when the base class
    // builds the panel.
    m_prompts = new String[m_numProperties];
    m_prompts[PROMPT_INDEX]             = getText("FND", "HE_HELP_PROMPT");
    m_prompts[DESCRIPTION_INDEX]        = getText("FND", "HE_HELP_DESCRIPTION");
    m_prompts[DATA_INDEX]               = getText("FND", "HE_HELP_DATA");
    m_prompts[ICON_INDEX]               = getText("FND", "HE_HELP_ICON");
    m_prompts[TYPE_INDEX]               = getText("FND", "HE_HELP_TYPE");
    m_prompts[NODE_APPLICATION_INDEX]   = getText("FND", "HE_HELP_NODE_APPLICATION");
    m_prompts[NODE_KEY_INDEX]           = getText("FND", "HE_HELP_NODE_KEY");
    m_prompts[PARENT_APPLICATION_INDEX] = getText("FND", "HE_HELP_PARENT_APPLICATION");
    m_prompts[PARENT_KEY_INDEX]         = getText("FND", "HE_HELP_PARENT_KEY");
    m_prompts[LANGUAGE_INDEX]           = getText("FND", "HE_HELP_LANGUAGE");
    m_prompts[CUSTOM_LEVEL_INDEX]       = getText("FND", "HE_HELP_CUSTOM_LEVEL");
    super.init();
  }

  /**
   * Returns the label of the given property.
   * @param data        The tree data displayed in property sheet.
   * @param propertyType   The property index.
   */
  public String getLabel(TreeData data, int propertyType)
  {
    // m_prompts is null until init() has run.
    return m_prompts[propertyType];
  }

  /**
   * Returns properties of the selected tree node.
   * @param treeData   The tree data displayed in property sheet.
   * @param propertyIndex   The property index (NODE_APPLICATION, PROMPT, etc.).
   * @see SimplePropertySheet#getValue
   */
  public String getValue(TreeData treeData, int propertyIndex)
  {
    if (treeData == null)
      return null;

    HelpNodeData helpNodeData;

    // A link wraps node data, and plain node data is used directly. Both are cast to help node
    // data.
    if (treeData instanceof LinkData)
      helpNodeData = (HelpNodeData) ((LinkData) treeData).getData();
    else
      helpNodeData = (HelpNodeData) treeData;

    if (propertyIndex == PROMPT_INDEX)     return helpNodeData.getLabel();
    if (propertyIndex == DESCRIPTION_INDEX)return helpNodeData.getDescription();
    if (propertyIndex == DATA_INDEX)       return helpNodeData.getDataField();
    if (propertyIndex == ICON_INDEX)       return helpNodeData.getIcon();
    if (propertyIndex == TYPE_INDEX)       return helpNodeData.getType();
    if (propertyIndex == NODE_APPLICATION_INDEX)
      return helpNodeData.getHelpKeyInfo().getNodeApplication();
    if (propertyIndex == NODE_KEY_INDEX)
      return helpNodeData.getHelpKeyInfo().getNodeKey();
    if (propertyIndex == PARENT_APPLICATION_INDEX)
      return helpNodeData.getHelpKeyInfo().getParentApplication();
    if (propertyIndex == PARENT_KEY_INDEX)
      return helpNodeData.getHelpKeyInfo().getParentKey();
    if (propertyIndex == LANGUAGE_INDEX)
      return helpNodeData.getHelpKeyInfo().getLanguage();
    if (propertyIndex == CUSTOM_LEVEL_INDEX)
      return helpNodeData.getHelpKeyInfo().getCustomLevel();

    // An unknown index gives null.
    return null;
  }

  /**
   * Changes properties of tree data represented by property sheet.
   * @param data   The selected node tree data.
   * @see SimplePropertySheet#update
   */
  public void update(TreeData data)
  {
    // The fields are refreshed before the current data is replaced, then the editable state is set
    // to match.
    updateData(data);
    setCurrentData(data);
    validate();
    // Parent application and key are never editable. They change only by moving the node in the
    // tree.
    m_valueFields[PARENT_APPLICATION_INDEX].setEditable(false);
    m_valueFields[PARENT_KEY_INDEX].setEditable(false);
    if (data == null)
    {
      m_valueFields[PROMPT_INDEX].setEditable(false);
      m_valueFields[DESCRIPTION_INDEX].setEditable(false);
      m_valueFields[DATA_INDEX].setEditable(false);
      m_valueFields[ICON_INDEX].setEditable(false);
      m_valueFields[NODE_APPLICATION_INDEX].setEditable(false);
      m_valueFields[NODE_KEY_INDEX].setEditable(false);
      m_valueFields[LANGUAGE_INDEX].setEditable(false);
      m_valueFields[CUSTOM_LEVEL_INDEX].setEditable(false);
      // The choice has no editable state here, so its colour alone marks whether a node is shown.
      m_typeValueField.setBackground(GRAY);
    }
    else
    {
      m_valueFields[PROMPT_INDEX].setEditable(true);
      m_valueFields[DESCRIPTION_INDEX].setEditable(true);
      m_valueFields[DATA_INDEX].setEditable(true);
      m_valueFields[ICON_INDEX].setEditable(true);
      if (m_newNodeFlag)
      {
        m_valueFields[NODE_APPLICATION_INDEX].setEditable(true);
        m_valueFields[NODE_KEY_INDEX].setEditable(true);
        // The new-node flag is one-shot. Only the first update after setNewNodeFlag(true) leaves
        // node application and node key editable.
        setNewNodeFlag(false);
      }
      else
      {
        m_valueFields[NODE_APPLICATION_INDEX].setEditable(false);
        m_valueFields[NODE_KEY_INDEX].setEditable(false);
      }
      m_valueFields[LANGUAGE_INDEX].setEditable(false);
      m_valueFields[CUSTOM_LEVEL_INDEX].setEditable(false);
      m_typeValueField.setBackground(YELLOW);
    }
  }

  //===========================================================================
  // End: Implementation of Abstract Functions and TreePropertySheet methods
  //===========================================================================

  //===========================================================================
  // Begin: Implementation of ActionListener
  //===========================================================================

  /**
   * Allows the property sheet to react to actions performed
   * in the property sheet or in the tree.
   * Most importantly the actionPerformed function defines action for
   * apply button.
   * @param e  The event object.
   * @see ActionListener#actionPerformed
   */
  public void actionPerformed(ActionEvent e)
  {
    // When the user selects the 'apply' button, a tree node update event is sent.
    if (e.getSource() == m_applyButton)
    {
      // The flag is cleared on every apply, whether the push was simulated or real.
      if (m_applyButtonSimulatedPushFlag)
        m_applyButtonSimulatedPushFlag = false;
      // The snapshot is rebuilt by reparsing the string form of the link, so it keeps the old
      // values while hldata is changed in place below. A root link has no parent key info, so only
      // its node data is parsed.
      TreeData link = getCurrentData();
      if (m_treeNodeListener != null && link instanceof HelpLinkData)
      {
        HelpLinkData hldata = (HelpLinkData) link;
        HelpLinkData oldLink;
        if (hldata.getParentKeyInfo() == null)  // root node
          oldLink = new HelpLinkData(null, hldata.getHelpNodeData().parseNode(hldata.getData().toString()));
        else  // non-root node.
          oldLink = (HelpLinkData) hldata.getHelpNodeData().parseLink(hldata.toString(),
                    HelpKeyInfo.getFactory(), HelpNodeData.getFactory());
        // Node application and node key are upper-cased in the fields themselves before anything
        // is read. Validation and the values sent with the update therefore both see the
        // upper-case text.
        m_valueFields[NODE_APPLICATION_INDEX].setText(m_valueFields[NODE_APPLICATION_INDEX].getText().toUpperCase());
        m_valueFields[NODE_KEY_INDEX].setText(m_valueFields[NODE_KEY_INDEX].getText().toUpperCase());
        // Gather the values in the property sheet objects.
        String prompt = m_valueFields[PROMPT_INDEX].getText();
        String description = m_valueFields[DESCRIPTION_INDEX].getText();
        String data = m_valueFields[DATA_INDEX].getText();
        String icon = m_valueFields[ICON_INDEX].getText();
        String type = m_typeValueField.getSelectedItem();
        String nodeApplication = m_valueFields[NODE_APPLICATION_INDEX].getText();
        String nodeKey = m_valueFields[NODE_KEY_INDEX].getText();
        String language = m_valueFields[LANGUAGE_INDEX].getText();
        String customLevel = m_valueFields[CUSTOM_LEVEL_INDEX].getText();
        // Validate Data
        if (!areValidValues(hldata))
          return;
        boolean typeChangeFlag = false;

        String oldType = hldata.getType();
        // Check to see if type change: node -> doc
        if ((oldType.compareTo("ROOT") == 0 || oldType.compareTo("NODE") == 0) && type.compareTo("DOCUMENT") == 0)
          typeChangeFlag = true;
        // Check to see if type change: doc  -> node
        else if ((type.compareTo("ROOT") == 0 || type.compareTo("NODE") == 0) && oldType.compareTo("DOCUMENT") == 0)
          typeChangeFlag = true;

        // The HE property sheet can update parameters of a link.
        String previousNodeKey = hldata.getHelpKeyInfo().getNodeKey();
        String previousNodeApplication = hldata.getHelpKeyInfo().getNodeApplication();
        hldata.setPrompt(prompt);
        hldata.setDescription(description);
        hldata.setDataField(data);
        hldata.setIcon(icon);
        hldata.setType(type);
        hldata.getHelpKeyInfo().setNodeKey(nodeKey);
        hldata.getHelpKeyInfo().setPreviousNodeKey(previousNodeKey);
        hldata.getHelpKeyInfo().setNodeApplication(nodeApplication);
        hldata.getHelpKeyInfo().setPreviousNodeApplication(previousNodeApplication);
        hldata.getHelpKeyInfo().setLanguage(language);
        hldata.getHelpKeyInfo().setCustomLevel(customLevel);
        TreeData[] links = new TreeData[1];
        links[0] = hldata;
        // Reset the children count when the type changes between node and document.
        if (typeChangeFlag)
        {
          // The children count is reset on a switch between node and document: -2 for a document
          // and -1 for a node. The value -1 matches the check in areValidValues that instantiates
          // the children before counting them.
          if (type.compareTo("DOCUMENT") == 0)
            hldata.getHelpNodeData().setNumChildren(-2);
          else
            hldata.getHelpNodeData().setNumChildren(-1);
          m_helpTreeViewer.getHelpTreeControl().changeSelectedItemType(hldata);
        }
        // A root node has no parent; send a new parent key with the update.
        if (hldata.getParentKeyInfo() == null)
          hldata.setNewParent((KeyInfo) HelpKeyInfo.getFactory());
        TreeNodeEvent evt = new TreeNodeEvent(this, TreeEvent.TREEDATA_UPDATED, links);
        m_treeNodeListener.treeNodeUpdated(evt);
        // Restore the old values if the update failed.
        if (m_helpTreeViewer.getHelpTreeControl().getMostRecentUpdateChildStatus() < 0)
        {
          hldata.setNewParent(oldLink.getParentKeyInfo());
          hldata.setPrompt(oldLink.getPrompt());
          hldata.setDescription(oldLink.getDescription());
          hldata.setDataField(oldLink.getDataField());
          hldata.setIcon(oldLink.getIcon());
          hldata.setType(oldLink.getType());
          hldata.getHelpNodeData().setNumChildren(oldLink.getData().getNumChildren());
          hldata.getHelpKeyInfo().setNodeKey(oldLink.getHelpKeyInfo().getNodeKey());
          hldata.getHelpKeyInfo().setPreviousNodeKey(oldLink.getHelpKeyInfo().getPreviousNodeKey());
          hldata.getHelpKeyInfo().setNodeApplication(oldLink.getHelpKeyInfo().getNodeApplication());
          hldata.getHelpKeyInfo().setPreviousNodeApplication(oldLink.getHelpKeyInfo().getPreviousNodeApplication());
          hldata.getHelpKeyInfo().setLanguage(oldLink.getHelpKeyInfo().getLanguage());
          hldata.getHelpKeyInfo().setCustomLevel(oldLink.getHelpKeyInfo().getCustomLevel());
          return;
        }
        // On success the snapshot is cleared, so updatePreviousData lets the next selection change
        // pass without a prompt. The custom level shown and stored is then reset to the viewer's
        // level.
        m_previousPropertyValues = null;
        m_valueFields[CUSTOM_LEVEL_INDEX].setText(m_helpTreeViewer.getCustomLevel());
        hldata.getHelpKeyInfo().setCustomLevel(m_helpTreeViewer.getCustomLevel());
       }
       else
       {
         // With no listener, or with a current link that is not help data, nothing can be sent.
         m_comm.errorMessage("FND", "HE_HELP_ERROR_NO_UPDATE");
       }
    }
    else if (e.getSource() == m_showDocumentButton)
    {
      // When the show document button is pressed, show the document of the node.
      // First check if there is a file associated with the selected hierarchy node.
      String data = m_valueFields[DATA_INDEX].getText();
      // The document path is taken from the field, not from the node, so unapplied edits are what
      // get shown.
      if (data.compareTo("") == 0)
      {
        m_comm.errorMessage("FND", "HE_HELP_ERROR_NO_DOCUMENT");
        return;
      }
      String language = m_valueFields[LANGUAGE_INDEX].getText();
      String nodeApplication = m_valueFields[NODE_APPLICATION_INDEX].getText();
      // Check if the web agent has a '/' at the end, if not, add it.
      if (m_appsWebAgent != null && m_appsWebAgent.lastIndexOf("/") != (m_appsWebAgent.length() - 1))
        m_appsWebAgent += "/";
      // The URL is built from the agent, then the language, then the application, then the data
      // field.
      String url = m_appsWebAgent + language + "/" + nodeApplication + "/" + data;
      m_helpTreeViewer.showDocument(url);
    }
  }

  /**
   * Adds tree node event listeners to the property sheet.
   * @param l   The tree node event listener to be added.
   * @see TreePropertySheet#addTreeNodeListener
   */
  public void addTreeNodeListener(TreeNodeEventListener l)
  {
    // Only one listener is kept, and a later call replaces it.
    m_treeNodeListener = l;
  }

  //===========================================================================
  // End: Implementation of ActionListener
  //===========================================================================

  //===========================================================================
  // Begin: Implementation of Public Methods
  //===========================================================================

  /**
   * Sets up browser information.
   * @param clientBrowser  The browser used by the client.
   * @param appsWebAgent   The base URL that document paths are appended to.
   */
  public void setClientInfo(String clientBrowser, String appsWebAgent)
  {
    if (clientBrowser != null)
      m_clientBrowser = clientBrowser;
    if (appsWebAgent != null)
      m_appsWebAgent = appsWebAgent;
  }

  /**
  * Update Help Tree Node data and checks whether user should be
  * prompted to change help tree node.
  * @param data  The selected help tree node.
  */
  public void updateData(TreeData data)
  {
    // A null snapshot means there is nothing to compare. An empty string starts the snapshot for a
    // real node.
    if (data == null)
      m_previousPropertyValues = null;
    else
      m_previousPropertyValues = "";
    if (isVisible())
    {
      for (int i = 0; i < m_numProperties; i += 1)
      {
        if (m_headers[i] != null)
          m_headers[i].setText(getHeader(data, i));
        // The property values can change without first notifying the client.
        // To determine whether there is a change in properties, the
        // client stores the properties in the property sheet.
        if (m_previousPropertyValues != null)
          m_previousPropertyValues += getValue(data, i);
        if (i == TYPE_INDEX)
          m_typeValueField.select(getValue(data, i));
        // Show the custom level meaning in the label
        else if (i == CUSTOM_LEVEL_INDEX)
        {
          m_valueFields[i].setText(getValue(data, i));
          // A custom level that does not parse stays 0 and gets an empty label. It is parsed as a
          // double, so "20.0" shows the same label as "20".
          double customLevel = 0;
          try
          {
            customLevel = Double.valueOf(m_valueFields[i].getText()).doubleValue();
          }
          catch (java.lang.NumberFormatException e)
          {
          }
          if (customLevel == 10)
            m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_RESERVED"));
          else if (customLevel == 20)
            m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_BASE_PRODUCT"));
          else if (customLevel == 30)
            m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_VERTICAL"));
          else if (customLevel == 40)
            m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_LOCALIZATION"));
          else if (customLevel == 100)
            m_customLevelLabel.setText(m_helpTreeViewer.getText("FND", "HE_HELP_CUSTOMER"));
          else
            m_customLevelLabel.setText("");
        }
        else
          m_valueFields[i].setText(getValue(data, i));
      }
    }
  }

  /**
   * Sets whether the selected node is newly added.
   * @param newNodeFlag   true if the node is newly added.
   */
  public void setNewNodeFlag(boolean newNodeFlag)
  {
    m_newNodeFlag = newNodeFlag;
  }

  /**
   * Sets Help Tree Navigator deleted node flag.
   * @param deletedNodeFlag   true if the node is deleted.
   */
  public void setDeletedNodeFlag(boolean deletedNodeFlag)
  {
    m_deletedNodeFlag = deletedNodeFlag;
  }

  /**
   * Updates Help Tree Navigator data and checks whether user should be
   * prompted to change a property value.
   */
  public boolean updatePreviousData()
  {
    // No Previous Selection Data
    if (m_previousPropertyValues == null)
      return true;

    // Note that if a node is deleted the property sheet must be sync'ed with the
    // selected node (the deleted node).

    if (m_deletedNodeFlag)
    {
      setDeletedNodeFlag(false);
      return true;
    }

    // The tree's selection is still the previous one at this point.
    LinkData[] linkData = m_helpTreeViewer.getHelpTreeControl().getCurrentData();

    if (linkData == null)  // no previous node selected
      return true;
    else if (linkData.length != 1) // multiple selections for prev. selection
      return true;

    else if (!linkData[0].getKeyInfo().equals(getCurrentData().getKeyInfo()))
    {
      // Prev. single selection and the current selection do not match.
      return true;
    }

    // Good Selection
    // Compare previous to current values.
    String currentPropertyValues = "";
    // The values must be joined in the same order as the snapshot in updateData, with the type
    // taken from the choice, or unchanged values would look changed.
    for (int i = 0; i < m_numProperties; i += 1)
      if (i != TYPE_INDEX)
        currentPropertyValues += m_valueFields[i].getText();
      else
        currentPropertyValues += m_typeValueField.getSelectedItem();
    if (m_previousPropertyValues.compareTo(currentPropertyValues) == 0)
      return true;
    // A response of 1 applies the changes and 2 discards them. Any other answer returns false, so
    // the current selection stays.
    int response = m_comm.questionPopup("FND", "HE_APPLY_PROPERTY_CHANGES", 1);
    if (response == 1)
    {
      TreeData link = getCurrentData();
      if (link instanceof HelpLinkData)
      {
        HelpLinkData hldata = (HelpLinkData) link;
        if (!areValidValues(hldata))
          return false;
      }
      // The apply handler is reached through a simulated push and validates again. Checking here
      // first means invalid values return false and keep the user on this node.
      m_applyButtonSimulatedPushFlag = true;
      m_applyButton.simulatePush();
      return true;
    }
    // The user has chosen not to apply the update so validation is not necessary.
    else if (response == 2) // no action.
      return true;
    // stay in current selection
    return false;
  }

  /**
   * Requests focus on the first field ('Node Label').
   */
  public void requestFocusOnPrompt()
  {
    // Index 0 is PROMPT_INDEX.
    m_valueFields[0].requestFocus();
  }

  //===========================================================================
  // End: Implementation of Public Methods
  //===========================================================================

  //===========================================================================
  // Begin: Implementation of Overridden Methods
  //===========================================================================

  /**
   * Layout Tree property sheet panel.
   */
  protected LWContainer layoutPanel()
  {
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    m_innerPanel = new TreePropertyPanel();
    m_innerPanel.setLayout(layout);

    // Tree property sheet header font modification.
    Font boldFont = null;

    if (m_font != null)
      boldFont = new Font(m_font.getName(), Font.BOLD, m_font.getSize());

    for (int i = 0; i < m_numProperties; i += 1)
    {
      // headers
      String headerString = getHeader(i);

      if (headerString != null)
      {
        gbc.gridx      = GridBagConstraints.RELATIVE;
        gbc.insets.right  = 8;
        gbc.insets.left  = 8;
        gbc.insets.top  = 4;
        gbc.insets.bottom = 8;
        gbc.gridwidth  = 1;
        gbc.gridheight = 2;
        gbc.weightx    = 1.0;
        gbc.weighty    = 0.1;
        gbc.anchor     = GridBagConstraints.SOUTHWEST;
        gbc.fill       = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth  = GridBagConstraints.REMAINDER;

        m_headers[i] = new LWLabel(headerString);

        layout.setConstraints(m_headers[i], gbc);
        m_innerPanel.add(m_headers[i]);
      }

      gbc.insets.right  = 4;
      gbc.insets.left  = 16;
      gbc.insets.top  = 0;
      gbc.insets.bottom = 0;
      gbc.gridwidth  = 1;
      gbc.weightx    = 0.0;
      gbc.anchor     = GridBagConstraints.NORTHEAST;
      gbc.fill       = GridBagConstraints.HORIZONTAL;

      // The last row takes all spare height, so the rows stay packed at the top.
      if (i == (m_numProperties - 1))
        gbc.weighty = 1.0;
      else
        gbc.weighty = 0.0;

      String labelString = getLabel(i);

      if (labelString != null)
        m_labels[i] = new LWLabel(labelString);
      else
        m_labels[i] = new LWLabel();

      m_labels[i].setAlignment(Label.RIGHT);

      layout.setConstraints(m_labels[i], gbc);
      m_innerPanel.add(m_labels[i]);

      gbc.insets.left   = 10;
      gbc.insets.right  = 6;
      gbc.weightx    = 1.0;
      gbc.fill      = GridBagConstraints.HORIZONTAL;
      gbc.anchor    = GridBagConstraints.NORTHWEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      m_valueFields[i] = new LWTextField();
      // Every field starts read-only. update() enables them once a node is shown.
      m_valueFields[i].setEditable(false);

      // Make some fields yellow to indicate them as "required".
      if (isRequiredPropertyValue(i))
      {
        // The translated marker is fetched once and reused for every required field.
        if (REQUIRED == null)
          REQUIRED = getText("FND", "REQUIRED");
        m_valueFields[i].setBackground(YELLOW);
        // Add the required marker to the accessible name.
        m_valueFields[i].getAccessibleContext().setAccessibleName(labelString + " " + REQUIRED);
      }

      if (i == TYPE_INDEX)  // type (needs a different "value field")
      {
        // The type is edited through this choice instead of the text field.
        // m_valueFields[TYPE_INDEX] is still created and yellow but is never added to the panel.
        m_typeValueField = new LWChoice();
        m_typeValueField.addItem("ROOT");
        m_typeValueField.addItem("NODE");
        m_typeValueField.addItem("DOCUMENT");
        layout.setConstraints(m_typeValueField, gbc);
        m_innerPanel.add(m_typeValueField);
        m_labels[i].setLabelFor(m_typeValueField);
      }
      else if (i == CUSTOM_LEVEL_INDEX)
      {
        // The custom level field shares a row with the label that shows its meaning.
        m_valueFields[i].setColumns(4);
        m_customLevelLabel = new LWLabel();
        LWContainer container = new LWContainer(layout);
        gbc.fill = GridBagConstraints.NONE;
        layout.setConstraints(container, gbc);
        gbc.gridx = 5;
        gbc.anchor = GridBagConstraints.WEST;
        layout.setConstraints(m_customLevelLabel, gbc);
        container.add(m_valueFields[i]);
        container.add(m_customLevelLabel);
        m_innerPanel.add(container);
        m_labels[i].setLabelFor(m_valueFields[i]);
      }
      else
      {
        layout.setConstraints(m_valueFields[i], gbc);
        m_innerPanel.add(m_valueFields[i]);
        m_labels[i].setLabelFor(m_valueFields[i]);
      }
    }

    // Tree property sheet value limits.

    m_valueFields[PROMPT_INDEX].setMaximumChars(MAX_PROMPT_LENGTH);
    m_valueFields[DESCRIPTION_INDEX].setMaximumChars(MAX_DESCRIPTION_LENGTH);
    m_valueFields[DATA_INDEX].setMaximumChars(MAX_DATA_LENGTH);
    m_valueFields[ICON_INDEX].setMaximumChars(MAX_ICON_LENGTH);
    m_valueFields[NODE_APPLICATION_INDEX].setMaximumChars(MAX_NODE_APPLICATION_LENGTH);
    m_valueFields[NODE_KEY_INDEX].setMaximumChars(MAX_NODE_KEY_LENGTH);
    m_valueFields[PARENT_APPLICATION_INDEX].setMaximumChars(MAX_PARENT_APPLICATION_LENGTH);
    m_valueFields[PARENT_KEY_INDEX].setMaximumChars(MAX_PARENT_KEY_LENGTH);
    m_valueFields[LANGUAGE_INDEX].setMaximumChars(MAX_LANGUAGE_LENGTH);
    m_valueFields[CUSTOM_LEVEL_INDEX].setMaximumChars(MAX_CUSTOM_LEVEL_LENGTH);

    m_scrollBox = new ScrollBox(m_innerPanel, 0, 0);

    LWContainer wrapperPanel = new LWContainer(new BorderLayout());
    wrapperPanel.add(m_scrollBox, BorderLayout.CENTER);

    return wrapperPanel;
  }

  //=======================================================================
  // Begin: Tree Property Sheet buttons.
  //=======================================================================
  /**
   * Create button at bottom of panel.
   */
  protected LWContainer createButtonPanel()
  {
    // Buttons exist only when the static flag is set before the panel is built. Otherwise
    // m_applyButton and m_showDocumentButton stay null.
    if (!s_mainPropertySheetFlag)
      return null;
    LWContainer buttonPanel;
    buttonPanel = new LWContainer();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 10));
    // Create buttons to go into the panel
    String applyString = getText("FND", "HE_APPLY");
    String showDocumentString = getText("FND", "HE_VIEW");
    m_applyButton = new LWButton(applyString);
    m_applyButton.addActionListener(this);
    m_applyButton.setLeftmost(true);
    buttonPanel.add(m_applyButton);
    m_showDocumentButton = new LWButton(showDocumentString);
    m_showDocumentButton.addActionListener(this);
    m_showDocumentButton.setRightmost(true);
    buttonPanel.add(m_showDocumentButton);
    return buttonPanel;
  }
  //=======================================================================
  // End: Tree Property Sheet buttons.
  //=======================================================================
  //===========================================================================
  // End: Implementation of Overridden Methods
  //===========================================================================

  //===========================================================================
  // Begin: Other Protected Functions if any.
  //===========================================================================

  private boolean areValidValues(HelpLinkData hldata)
  {
    // Required (yellow) fields must not be empty; the type choice is skipped.

    for (int i = 0; i < 11; i++)
      if (((m_valueFields[i].getBackground()) == YELLOW)
        && (m_valueFields[i].getText()).compareTo("") == 0 && (i != TYPE_INDEX))
        {
          // Only fields whose background is the YELLOW instance itself, compared by reference,
          // count as required here. Skipping TYPE_INDEX matters because its text field is yellow
          // but never shown, so its text stays empty.
          m_comm.errorMessage("FND", "HE_HELP_ERROR_ALL_FIELDS");
          return false;
         }

     // Gather the values in the property sheet objects.

    String prompt = m_valueFields[PROMPT_INDEX].getText();
    String description = m_valueFields[DESCRIPTION_INDEX].getText();
    String data = m_valueFields[DATA_INDEX].getText();
    String icon = m_valueFields[ICON_INDEX].getText();
    String type = m_typeValueField.getSelectedItem();
    String nodeApplication = m_valueFields[NODE_APPLICATION_INDEX].getText();
    String nodeKey = m_valueFields[NODE_KEY_INDEX].getText();
    String language = m_valueFields[LANGUAGE_INDEX].getText();
    String customLevel = m_valueFields[CUSTOM_LEVEL_INDEX].getText();
    String errorMessage = "";

    // Check that no value is longer than its maximum length.

    if (prompt.length() > MAX_PROMPT_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_PROMPT");
      return false;
    }

    if (description.length() > MAX_DESCRIPTION_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_DESC");
      return false;
    }

    if (data.length() > MAX_DATA_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_DATA");
      return false;
    }

    if (icon.length() > MAX_ICON_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_ICON");
      return false;
    }

    if (nodeApplication.length() > MAX_NODE_APPLICATION_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_NODE_APP");
      return false;
    }

    if (nodeKey.length() > MAX_NODE_KEY_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_NODE_KEY");
      return false;
    }

    if (language.length() > MAX_LANGUAGE_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_LANG");
      return false;
    }
    if (customLevel.length() > MAX_CUSTOM_LEVEL_LENGTH)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_LONG_CL");
      return false;
    }
    // The custom level must be an integer.
    try
    {
      // The custom level must parse as an Integer. "20" passes, while "20.5" is refused even
      // though updateData would parse it.
      Integer.valueOf(customLevel);
    }
    catch (java.lang.NumberFormatException e)
    {
      m_comm.errorMessage("FND", "HE_HELP_ERROR_NON_INT_CL");
      return false;
    }

    // Check both the type and the data field to judge whether the node is in a valid state.
    if (data.compareTo("") == 0)
    {
      if (type.compareTo("DOCUMENT") == 0)
      ;
    }

    // Check both the type and data field when determining if the node is in
    // a valid state.

    int numChildren = 0;
    DTreeItem item = m_helpTreeViewer.getHelpTreeControl().oneItemSelected();
    // Children are counted only when the single selected tree item holds this very link. Otherwise
    // numChildren stays 0 and no type change is refused for having children.
    if (item != null && TreeControl.getItemData(item) == hldata)
    {
      if (item instanceof TreeParentingItem)
      {
        TreeDataSource dsource = ((TreeParentingItem) item).getTreeDataSource();
        numChildren = dsource.getItemCount();
        // A count of -1 means the children are not loaded yet. They are instantiated so a node
        // with children cannot become a document. A node found to have none is marked expanded.
        if (numChildren == -1)
        {
          dsource.instantiateChildren();
          numChildren = dsource.getItemCount();
          if (numChildren == 0)
            item.setExpanded(true);
        }
      }
    }

    if (hldata != null && hldata.getType().compareTo("DOCUMENT") == 0)
    {
      if (type.compareTo("ROOT") == 0)
      ;

      else if (type.compareTo("NODE") == 0)
      ;
    }
    else if (hldata != null && hldata.getType().compareTo("NODE") == 0)
    {
      if (type.compareTo("ROOT") == 0)
      ;

      else if (type.compareTo("DOCUMENT") == 0)
      {
        // A node or root becomes a document only while it has no children.
        if (numChildren > 0)
        {
          m_comm.errorMessage("FND", "HE_HELP_ERROR_NODE_TO_DOC");
          return false;
        }
      }
    }
    else if (hldata != null && hldata.getType().compareTo("ROOT") == 0)
    {
      if (type.compareTo("DOCUMENT") == 0)
      {
        if (numChildren > 0)
        {
          m_comm.errorMessage("FND", "HE_HELP_ERROR_ROOT_TO_DOC");
          return false;
        }
      }
      else if (type.compareTo("NODE") == 0)
      ;
    }
    return true;
  }

  // The following function checks that a document is valid.
  private boolean isValidDocument(String data)
  {
    String[] resultString = m_server.queryInfo(data);
    // The server reports a missing document as the text "null" in the first element.
    if (resultString[0].compareTo("null") == 0)
      return false;
    return true;
  }

  /**
   * Returns whether property value is mandatory for property sheet.
   * @param propertyValueIndex   The property value index.
   */
  private boolean isRequiredPropertyValue(int propertyValueIndex)
  {
    // The Required Fields in the Help Tree Navigator are:
    // Node Prompt, Application, Node Key, Type, Language, and Custom Level
    // Note that Application and Node Key are editable for new nodes only.
    switch (propertyValueIndex)
    {
      // Required indices get a yellow background, and that colour drives the empty-field check
      // before an update.
      case PROMPT_INDEX:
        return true;
      case NODE_APPLICATION_INDEX:
        return true;
      case NODE_KEY_INDEX:
        return true;
      case TYPE_INDEX:
        return true;
      case LANGUAGE_INDEX:
        return true;
      case CUSTOM_LEVEL_INDEX:
        return true;
      default:
        return false;
    }
  }

  //===========================================================================
  // End: Other Protected Functions if any.
  //===========================================================================
}
