package oracle.apps.fnd.help.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.Communicator;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * This class creates the dialog for creating a new root node.
 */
public class RootDialog extends LWWindow implements ActionListener
{
  public static final String RCS_ID = "$Header: RootDialog.java 120.0 2005/05/07 09:42:29 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");


  // The reference to the help tree viewer that contains this dialog.
  // It is used to get the tree control, the property sheet and the
  // repository into which the new root row is inserted.
  private HelpTreeViewer m_viewer;

  // Default language and custom level used to prepopulate the
  // corresponding fields of this dialog.
  private String m_defaultLanguage;
  private String m_defaultCustomLevel;

  // Reference to the resource manager, so we get fnd text.
  private ResourceStore m_resourceManager;

  // Property text fields.  Each property has a set item in the array.
  private LWTextField[] m_properties = new LWTextField[8];

  // Buttons at the bottom of the dialog.
  private LWButton m_newRootButton;
  private LWButton m_cancelButton;

  // This panel holds the property labels and properties.
  private LWContainer m_propertiesPanel;

  // Layout manager and constraints.
  private GridBagLayout m_layout;
  private GridBagConstraints m_constraints;

  // Index values for each property.
  private static final int PROMPT_INDEX = 0;
  private static final int DESCRIPTION_INDEX = 1;
  private static final int DATA_INDEX = 2;
  private static final int ICON_INDEX = 3;
  private static final int NODE_APPLICATION_INDEX = 4;
  private static final int NODE_KEY_INDEX = 5;
  private static final int LANGUAGE_INDEX = 6;
  private static final int CUSTOM_LEVEL_INDEX = 7;

  // Maximum number of characters allowed for each property.
  private static final int MAX_PROMPT_LENGTH = 80;
  private static final int MAX_DESCRIPTION_LENGTH = 256;
  private static final int MAX_DATA_LENGTH = 2000;
  private static final int MAX_ICON_LENGTH = 30;
  private static final int MAX_NODE_APPLICATION_LENGTH = 8;
  private static final int MAX_NODE_KEY_LENGTH = 32;
  private static final int MAX_LANGUAGE_LENGTH = 4;
  private static final int MAX_CUSTOM_LEVEL_LENGTH = 15;

  // Number of property text fields.
  private static final int NUM_PROPERTIES = 8;

  // Background colors for property fields.
  private static final Color WHITE = new Color(255, 255, 255);
  private static final Color YELLOW = new Color(255, 255, 200);

  /**
   * Localized "Required" suffix for accessible names, looked up once per dialog on the first
   * required field and reused after that.
   */
  private String REQUIRED = null;

  /**
   * Constructs this dialog.  This also creates all the widgets and
   * add them to the dialog.
   * @param viewer          Reference to the help tree viewer that contains
   *                        this dialog.
   * @param defaultLanguage The default language to prepopulate the
   *                        Language field.
   * @param defaultCustomLevel The default custom level prepopulate the
   *                           Custom Level field.
   */
  public RootDialog(HelpTreeViewer viewer,
                    String defaultLanguage,
                    String defaultCustomLevel)
  {
    super(WindowType.FRAME, null, false);

    // Get the necessary initialization data.
    m_viewer = viewer;
    m_defaultLanguage = defaultLanguage;
    m_defaultCustomLevel = defaultCustomLevel;
    // Must run before the first getFndText call, which reads m_resourceManager to translate the
    // title and every label.
    m_resourceManager = m_viewer.getResourceManager();

    // Set the title of the dialog.
    setTitle(getFndText("HE_HELP_ROOT_TITLE"));

    // Create the panels that will hold the properties and buttons.
    LWContainer upperPanel = new LWContainer();
    LWContainer lowerPanel = new LWContainer();
    upperPanel.setLayout(new GridLayout());
    lowerPanel.setLayout(new GridLayout());

    // Create the panel and layout manager to hold the properties.
    m_propertiesPanel = new LWContainer();
    m_layout = new GridBagLayout();
    m_constraints = new GridBagConstraints();
    m_propertiesPanel.setLayout(m_layout);
    m_constraints.insets.left = 3;
    m_constraints.insets.right = 3;
    m_constraints.insets.top = 2;
    m_constraints.insets.bottom = 2;
    m_constraints.fill = GridBagConstraints.BOTH;

    // Create the panel to hold the buttons.
    LWContainer buttonPanel = new LWContainer();
    buttonPanel.setLayout(new BorderLayout());

    // Create the centered flow panel that holds the buttons themselves.
    LWContainer bottomPanel = new LWContainer();
    bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 10));

    // Create New Root button.
    m_newRootButton = new LWButton(getFndText("HE_APPLY"));
    bottomPanel.add(m_newRootButton);
    m_newRootButton.addActionListener(this);
    // The Apply button creates the root and closes the dialog only when every check passes;
    // otherwise the dialog stays open.
    m_newRootButton.setLeftmost(true);

    // Create Cancel button.
    m_cancelButton = new LWButton(getFndText("HE_CANCEL"));
    bottomPanel.add(m_cancelButton);
    m_cancelButton.addActionListener(this);
    m_cancelButton.setRightmost(true);

    // Add the bottom panel with buttons to the button panel.
    buttonPanel.add(bottomPanel, BorderLayout.SOUTH);

    // Add the properties panel to the upper panel, and the button panel
    // to the lower panel.
    upperPanel.add(m_propertiesPanel);
    lowerPanel.add(buttonPanel);

    // Create the main panel holding the upper and the lower panel.
    LWContainer mainPanel = new LWContainer(new BorderLayout());
    mainPanel.add(upperPanel, BorderLayout.CENTER);
    mainPanel.add(lowerPanel, BorderLayout.SOUTH);

    // Set the main panel as the frame contents.
    setContent(mainPanel);

    // Add the 8 properties.
    addProperty(getFndText("HE_HELP_PROMPT"), PROMPT_INDEX, YELLOW);
    addProperty(getFndText("HE_HELP_DESCRIPTION"), DESCRIPTION_INDEX, WHITE);
    addProperty(getFndText("HE_HELP_DATA"), DATA_INDEX, WHITE);
    addProperty(getFndText("HE_HELP_ICON"), ICON_INDEX, WHITE);
    addProperty(getFndText("HE_HELP_NODE_APPLICATION"), NODE_APPLICATION_INDEX, YELLOW);
    addProperty(getFndText("HE_HELP_NODE_KEY"), NODE_KEY_INDEX, YELLOW);
    // addProperty returns the new field, so the default value can be set in the same statement.
    addProperty(getFndText("HE_HELP_LANGUAGE"), LANGUAGE_INDEX, YELLOW).setText(m_defaultLanguage);
    addProperty(getFndText("HE_HELP_CUSTOM_LEVEL"), CUSTOM_LEVEL_INDEX, YELLOW).setText(m_defaultCustomLevel);

    // Limit number of characters in each text field to the max lengths.
    m_properties[PROMPT_INDEX].setMaximumChars(MAX_PROMPT_LENGTH);
    m_properties[DESCRIPTION_INDEX].setMaximumChars(MAX_DESCRIPTION_LENGTH);
    m_properties[DATA_INDEX].setMaximumChars(MAX_DATA_LENGTH);
    m_properties[ICON_INDEX].setMaximumChars(MAX_ICON_LENGTH);
    m_properties[NODE_APPLICATION_INDEX]
      .setMaximumChars(MAX_NODE_APPLICATION_LENGTH);
    m_properties[NODE_KEY_INDEX].setMaximumChars(MAX_NODE_KEY_LENGTH);
    m_properties[LANGUAGE_INDEX].setMaximumChars(MAX_LANGUAGE_LENGTH);
    m_properties[CUSTOM_LEVEL_INDEX]
      .setMaximumChars(MAX_CUSTOM_LEVEL_LENGTH);

    // Prefill the Node Key with the literal ROOT_ followed by a randomly
    // generated number, truncated to the maximum key length.
    String newNodeKey = "ROOT_" + String.valueOf(new Random().nextLong());
    if (newNodeKey.length() > MAX_NODE_KEY_LENGTH)
      newNodeKey = newNodeKey.substring(0, MAX_NODE_KEY_LENGTH);
    m_properties[NODE_KEY_INDEX].setText(newNodeKey);
  }

  /**
   * Callback method attached to each button to respond to button
   * clicks.
   * @param e The event to respond to.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Store the event source widget that was clicked.
    Object target = e.getSource();

    if (target == m_newRootButton)
    {
      // Check that all required fields were entered.
      for (int i = 0; i < NUM_PROPERTIES; i++)
      {
        // A field counts as required only by its YELLOW background. Only an exactly empty text is
        // rejected, so text of spaces alone passes. The loop stops and reports at the first empty
        // required field.
        if (m_properties[i].getBackground() == YELLOW &&
            m_properties[i].getText().compareTo("") == 0)
        {
          // Give an error message and return since not all fields
          // were properly filled.
          Communicator comm = m_viewer.getRepository().getCommunicator();
          comm.errorMessage("FND", "HE_HELP_ERROR_ALL_FIELDS");
          return;
        }
      }

      // Convert Node Application and Node Key to uppercase.
      m_properties[NODE_APPLICATION_INDEX].setText(m_properties[NODE_APPLICATION_INDEX].getText().toUpperCase());
      m_properties[NODE_KEY_INDEX].setText(m_properties[NODE_KEY_INDEX].getText().toUpperCase());

      // Validation reports its own error message, so this just leaves the dialog open.
      if (areValidPropertyValues() == false)
        return;

      // Create a new help key info object and a new help node data object
      // from the property values.  The root node has no parent, so the
      // parent application and key are set to FND_NULL, and the previous
      // node application and key equal the node application and key.
      HelpKeyInfo newKeyInfo = new HelpKeyInfo(m_properties[LANGUAGE_INDEX].getText(),
                                               "FND_NULL",
                                               "FND_NULL",
                                               m_properties[NODE_APPLICATION_INDEX].getText(),
                                               m_properties[NODE_APPLICATION_INDEX].getText(),
                                               m_properties[NODE_KEY_INDEX].getText(),
                                               m_properties[NODE_KEY_INDEX].getText(),
                                               m_properties[CUSTOM_LEVEL_INDEX].getText());
      // A new root always has display sequence 0.0 and type "ROOT". The prompt becomes the node
      // label.
      HelpNodeData newNode = new HelpNodeData(newKeyInfo,
                                              m_properties[PROMPT_INDEX].getText(),
                                              m_properties[DESCRIPTION_INDEX].getText(),
                                              m_properties[DATA_INDEX].getText(),
                                              0.0,
                                              "ROOT",
                                              m_properties[ICON_INDEX].getText());

      // Insert the row into the repository.
      int result = m_viewer.getRepository().getServer().createRow(newNode);
      // A negative result leaves the dialog open and the tree unchanged.
      if (result < 0)
        return;

      // Set the root data in the help tree control to the newly created
      // root node.
      m_viewer.getHelpTreeControl().setRootData(newNode);

      // Mark the tree control dirty and validate the entire control.
      m_viewer.getHelpTreeControl().setDirty(true);
      // Root data and the dirty flag are set before validate, so the redraw shows the new root.
      m_viewer.getHelpTreeControl().validate();

      // Close the dialog.
      dispose();

      // Select the first item under the tree root.
      m_viewer.getHelpTreeControl().selectItem(m_viewer.getHelpTreeControl().getRoot().getItem(0));

      // Initial focus should be in the Prompt field of the properties
      // sheet.
      m_viewer.getHelpPropertySheet().requestFocusOnPrompt();
    }
    else if (target == m_cancelButton)
    {
      // Close the dialog.
      dispose();
    }

    return;
  }

  /**
   * Helper method to create each label and property text field and
   * set their layout constraints properly for proper display.  Also
   * assigns the given background color to the field.
   * @param labelString The string to use for the property label.
   * @param index       The numeric index for the property used to know
   *                    which text field was just added.
   * @param color       The background color for the text field.
   * @return reference to property added.
   */
  private LWTextField addProperty(String labelString, int index, Color color)
  {
    // Create the label and default the alignment to RIGHT.
    LWLabel label = new LWLabel(labelString);
    m_properties[index] = new LWTextField();
    m_properties[index].setBackground(color);
    label.setAlignment(LWLabel.RIGHT);

    // Set default constraints on the label so that it does not span
    // multiple horizontal grid cells.
    m_layout.setConstraints(label, m_constraints);

    // Set the constraint on the text field so that it spans all
    // remaining horizontal grid cells.
    m_constraints.gridwidth = GridBagConstraints.REMAINDER;
    // GridBagLayout.setConstraints stores a copy of the constraints. Changing the shared
    // m_constraints afterwards does not affect rows already added. Resetting gridwidth to 1 below
    // keeps the next label to a single cell.
    m_layout.setConstraints(m_properties[index], m_constraints);

    // Add the label and property text field to the panel with the
    // properties.
    m_propertiesPanel.add(label);
    m_propertiesPanel.add(m_properties[index]);

    // Reset the constraints back to default.
    m_constraints.gridwidth = 1;

    // Associate the label with the component for accessibility.
    label.setLabelFor(m_properties[index]);

    // Append string to prompt indicating if this field is required,
    // Screen readers cannot distinguish yellow values from white.
    if (color == YELLOW) {

      // Cache the NLS string for "Required".
      if ( REQUIRED == null ) {
        REQUIRED = getFndText("REQUIRED");
      }
      // For example, "Prompt Required", so screen readers announce what the yellow color shows.
      m_properties[index].getAccessibleContext().setAccessibleName(labelString + " " + REQUIRED);
    }

    return m_properties[index];
  }

  /**
   * Helper method to check all property values for correctness. The
   * values are checked against maximum lengths, and the custom level
   * must be an integer.
   * @return true if all property values are valid, false otherwise.
   */
  private boolean areValidPropertyValues()
  {
    // Store a reference to the communicator so errors can be
    // communicated through message boxes.
    Communicator comm = m_viewer.getRepository().getCommunicator();

    String errorMessage = "";

    // Store all the properties for easy access.
    String prompt = m_properties[PROMPT_INDEX].getText();
    String description = m_properties[DESCRIPTION_INDEX].getText();
    String data = m_properties[DATA_INDEX].getText();
    String icon = m_properties[ICON_INDEX].getText();
    String nodeApplication = m_properties[NODE_APPLICATION_INDEX].getText();
    String nodeKey = m_properties[NODE_KEY_INDEX].getText();
    String language = m_properties[LANGUAGE_INDEX].getText();
    String customLevel = m_properties[CUSTOM_LEVEL_INDEX].getText();

    // Check each property for valid length.
    if (prompt.length() > MAX_PROMPT_LENGTH)
    {
      comm.errorMessage("FND", "HE_HELP_ERROR_LONG_PROMPT");
      return false;
    }
    if (description.length() > MAX_DESCRIPTION_LENGTH)
    {
      comm.errorMessage("FND", "HE_HELP_ERROR_LONG_DESC");
      return false;
    }
    if (data.length() > MAX_DATA_LENGTH)
    {
      comm.errorMessage("FND", "HE_HELP_ERROR_LONG_DATA");
      return false;
    }
    if (icon.length() > MAX_ICON_LENGTH)
    {
      comm.errorMessage("FND", "HE_HELP_ERROR_LONG_ICON");
      return false;
    }
    if (nodeApplication.length() > MAX_NODE_APPLICATION_LENGTH)
    {
      comm.errorMessage("FND", "HE_HELP_ERROR_LONG_NODE_APP");
      return false;
    }
    if (nodeKey.length() > MAX_NODE_KEY_LENGTH)
    {
      comm.errorMessage("FND", "HE_HELP_ERROR_LONG_NODE_KEY");
      return false;
    }
    if (language.length() > MAX_LANGUAGE_LENGTH)
    {
      comm.errorMessage("FND", "HE_HELP_ERROR_LONG_LANG");
      return false;
    }
    if (customLevel.length() > MAX_CUSTOM_LEVEL_LENGTH)
    {
      comm.errorMessage("FND", "HE_HELP_ERROR_LONG_CL");
      return false;
    }

    // Integer.valueOf rejects blanks, surrounding spaces and decimals. It also rejects values
    // outside the int range, such as "2147483648", even though the field allows 15 characters.
    try
    {
      // Check that the custom level is an integer that can be successfully
      // converted, and if not, throw a number format exception.
      Integer.valueOf(customLevel);
    }
    catch (NumberFormatException e)
    {
      comm.errorMessage("FND", "HE_HELP_ERROR_NON_INT_CL");
      return false;
    }

    // Return true if all fields have been checked and are valid.
    return true;
  }

  /**
   * Helper method that retrieves text from FND message dictionary
   * using the resource manager.  When no resource manager is available,
   * this just returns the String argument.
   */
  private String getFndText(String lookup)
  {
    // Without a resource manager the lookup key itself is shown, such as "HE_HELP_ROOT_TITLE" as
    // the title.
    if (m_resourceManager == null)
      return lookup;
    String text = m_resourceManager.getResourceText("FND", lookup);
    return text;
  }
}
