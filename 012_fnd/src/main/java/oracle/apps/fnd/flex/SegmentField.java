package oracle.apps.fnd.flex;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.CommonDialog;
import oracle.apps.fnd.ui.FixedWidthLabel;
import oracle.apps.fnd.ui.IconButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

/**
 * This class functions as a wrapper around a segment data field, together
 * with its description label and optional list of values button.
 */
class SegmentField
	implements TextListener, FocusListener 
{
public static final String RCS_ID="$Header: SegmentField.java 120.0.12010000.1 2008/07/25 08:06:52 appldev ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");
/**
 * May be null. The context menu and the field colors are then skipped.
 */
private CommonDialog m_dialog;
    private int m_row, m_col;

    private FlexTextField m_field;
    private FixedWidthLabel m_descLabel;
    private boolean m_lovAvailable = false;
    private boolean m_queryable = false;
    private boolean m_updatable = false;
    private boolean m_required = false;
    private boolean m_focusNotify = false;
    /**
     * Recomputed after construction and after every programmatic value change.
     */
    private boolean m_fieldWasBlank = true;
	private boolean m_isFlexfield = false;

    private LWContainer m_thePanel;
    private LWLabel m_spaceLabel;
    LWLabel hiddenSegmentLabel;
    private LWButton m_lovButton;
    
    // size of the LOV button
    private static final int LOV_BUTTON_HEIGHT = 21;

    private static final int LOV_BUTTON_WIDTH = 12;


    /**
     * SegmentField constructor
     * @param dialog the CommonDialog to which this field belongs
     * @param row the row at which this field is found
     * @param col the column at which this field is found, on their row
     * @param initVal the value to initialize this field with
     * @param initDesc the description to initialize this field with
     * @param fieldlen the maximum width of this field
     * @param desclen the width of this field's description
     * @param maxchars the maximum number of characters allowed into this field
     * @param textFont the font this field uses for text
     * @param menulabels the labels of the context menu items
     * @param leftRightLayout the layout of this field and its description
     * (true for left-to-right, false for right-to-left)
     * @param numeric whether this field only accepts numerals
     * @param uppercase whether or not this field always converts to uppercase
     * @param autoskip whether or not this field is "auto-skip"
     * @param updatable whether or not this field is updatable
     * @param queryable whether or not this field is queryable
     * @param notifyFocus whether or not this field should notify Java when it gets focus
     * @param lov whether or not this field allows the user to do a value list on it
     * @param lovIcon the icon to use if this field uses a value list
     * @param required whether or not this field is required
     * @param hasComboQuickPick whether the combinations context-menu item is enabled
     * @param flex_in_flex Whether Flexfield is in another Flexfield
     */
    SegmentField(CommonDialog dialog, 
	int row, 
	int col,
	String initVal, 
	String initDesc, 
	int fieldlen,
	int desclen,
	int maxchars,
	Font textFont,
        String[] menulabels,
	boolean leftRightLayout,
	boolean numeric, 
	boolean uppercase, 
	boolean autoskip, 
	boolean updatable, 
	boolean queryable, 
	boolean notifyFocus,
	boolean lov,
	Image lovIcon,
	boolean required,
	boolean hasComboQuickPick,
    boolean flex_in_flex)
    {

	int descAlign;

	m_dialog = dialog;
	// A list of values needs lov and either updatable or flex_in_flex. For example, lov true,
	// updatable false and flex_in_flex false give no button and a disabled LOV menu item.
	m_lovAvailable = (lov && (updatable || flex_in_flex));
	if (updatable)
	    AOLDebug.tracePrint("UPDATABLE", "New segment field updatable.");
	else
	    AOLDebug.tracePrint("UPDATABLE", "New segment field NOT updatable.");
	m_queryable = queryable;
	m_focusNotify = notifyFocus;
	m_required = required;
	m_updatable = updatable;
	m_isFlexfield = flex_in_flex;

	m_row = row;
	m_col = col;

	// initialize the list of values button
	if (m_lovAvailable) {
	    m_lovButton = new IconButton(lovIcon, LOV_BUTTON_WIDTH,
					     LOV_BUTTON_HEIGHT);
	    m_lovButton.addActionListener(dialog);
	    // Uses the same "LOV" command as the context-menu item, so the button and the menu reach
	    // the dialog the same way.
	    m_lovButton.setActionCommand("LOV");
	}

	// obtain the editable color from the dialog; without a dialog
	// the color stays null
	Color editableColor = null;
	if (m_dialog != null) {
	    // queryable takes precedence over required. A field that is neither keeps a null color.
	    if (queryable) {
		editableColor = dialog.getQueryableFieldColor();
	    }
	    else if (required) {
		editableColor = dialog.getRequiredFieldColor();
	    }
	}
	LWMenuItem tmpItem = null;
	Vector mGroups = new Vector(5,5);

	// Without a dialog, no menu groups are built and an empty vector goes to the text field. With
	// a dialog, menulabels must have at least 13 entries, since index 12 is read.
	if ( m_dialog != null ) {
	  // Group 0
	  // Items 1-3: cut, copy, paste
	  Vector mItems = new Vector(8,5);
	  mGroups.addElement(mItems);
	  tmpItem = new LWMenuItem(menulabels[5]);
	  tmpItem.setActionCommand("CUT");
	  if ( m_dialog != null ) tmpItem.addActionListener(m_dialog);
	  mItems.addElement(tmpItem);
	  tmpItem = new LWMenuItem(menulabels[6]);
	  tmpItem.setActionCommand("COPY");
	  if ( m_dialog != null ) tmpItem.addActionListener(m_dialog);
	  mItems.addElement(tmpItem);
	  tmpItem = new LWMenuItem(menulabels[7]);
	  tmpItem.setActionCommand("PASTE");
	  if ( m_dialog != null ) tmpItem.addActionListener(m_dialog);
	  mItems.addElement(tmpItem);

	  // Group 1
	  // Item 1: Folders
	  mItems = new Vector(8,5);
	  mGroups.addElement(mItems);
	  LWPopupMenu folderSubMenu = new LWPopupMenu();
	  // The folder submenu holds one disabled placeholder item, and the Folders entry itself is
	  // disabled as well.
	  tmpItem = new LWMenuItem("Fake1");
	  tmpItem.setEnabled(false);
	  folderSubMenu.add(tmpItem);
	  tmpItem = new LWMenu(menulabels[8], folderSubMenu);
	  tmpItem.setEnabled(false);
	  mItems.addElement(tmpItem);

	  // Group 2
	  // Items 1-4: combinations, default field, default block, LOV
	  mItems = new Vector(8,5);
	  mGroups.addElement(mItems);
	  tmpItem = new LWMenuItem(menulabels[3]);
	  tmpItem.setActionCommand("COMBINATIONS");
	  tmpItem.addActionListener(m_dialog);
	  // The combinations item is always present. It is only greyed out when hasComboQuickPick is
	  // false.
	  if (!hasComboQuickPick)
	      tmpItem.setEnabled(false);
      mItems.addElement(tmpItem);
	  tmpItem = new LWMenuItem(menulabels[9]);
	  tmpItem.setActionCommand("DEFAULTFIELD");
	  tmpItem.addActionListener(m_dialog);
	  mItems.addElement(tmpItem);
	  tmpItem = new LWMenuItem(menulabels[10]);
	  tmpItem.setActionCommand("DEFAULTBLOCK");
	  tmpItem.addActionListener(m_dialog);
	  mItems.addElement(tmpItem);
	  tmpItem = new LWMenuItem(menulabels[12]);
	  tmpItem.setActionCommand("LOV");
	  tmpItem.addActionListener(m_dialog);
	  // This mirrors m_lovAvailable, so the LOV menu item is enabled exactly when the LOV button
	  // exists.
	  if (!m_lovAvailable)
	      tmpItem.setEnabled(false);
	  mItems.addElement(tmpItem);

	  // Group 3
	  // Items 1: Help
	  mItems = new Vector(8,5);
	  mGroups.addElement(mItems);
	  tmpItem = new LWMenuItem(menulabels[4]);
	  tmpItem.setActionCommand("HELP");
	  tmpItem.addActionListener(m_dialog);
	  mItems.addElement(tmpItem);
	}

	// initialize the EWT text field
	m_field = new FlexTextField(this,
		initVal, 
		fieldlen,
		maxchars,
		uppercase,
		numeric,
		autoskip,
		leftRightLayout,
		editableColor,
		mGroups);

    // invisible label naming the text field for accessibility
    hiddenSegmentLabel = new LWLabel("Segment");
    hiddenSegmentLabel.setVisible(false);
    hiddenSegmentLabel.setLabelFor(m_field);
	if (!updatable && flex_in_flex)
	    AOLDebug.tracePrint("UPDATABLE", "Setting m_field updatable, anyway.");
	// A nested flexfield's text field is updatable even when updatable is false, while m_updatable
	// keeps the passed flag. isUpdatable() traces that mismatch.
	m_field.setUpdatable(updatable || flex_in_flex);
        if (textFont != (Font)null) {
            m_field.setFont(textFont);
        }
	m_field.addTextListener(this);
	m_field.addFocusListener(this);
	m_fieldWasBlank = isBlank();

	// initialize the description label
	descAlign = (leftRightLayout) ? 1 : 2;
	m_descLabel = new FixedWidthLabel(initDesc, descAlign, desclen);

	// Put the field, LOV button and description into a horizontal panel
	m_thePanel = new LWContainer();
	m_spaceLabel = new LWLabel("    ");
	// Left-to-right order is field, LOV button, spacer, description, and right-to-left is the
	// mirror of that. The FlowLayout gaps are zero.
	if (leftRightLayout) {
	    m_thePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	    m_thePanel.add(m_field);
	    m_field.setReadingDirection(1);
	    if (m_lovAvailable && (m_lovButton != null))
		m_thePanel.add(m_lovButton);
	    m_thePanel.add(m_spaceLabel);
	    m_thePanel.add(m_descLabel);
	}
	else {
	    m_thePanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	    m_thePanel.add(m_descLabel);
	    m_thePanel.add(m_spaceLabel);
	    if (m_lovAvailable && (m_lovButton != null))
		m_thePanel.add(m_lovButton);
	    m_thePanel.add(m_field);
	    m_field.setReadingDirection(2);
	}
	// The LOV button starts hidden with the spacer showing, and lovVisible() swaps the two.
	if (m_lovButton != null)
	    m_lovButton.setVisible(false);
    }

    /**
     * getDialog() - return the parent dialog
     */
    CommonDialog getDialog() {
	return m_dialog;
    }

    /**
     * getField() - access the field
     */
    FlexTextField getField() {
	return m_field;
    }

    /**
     * getUIComponent() - returns the panel holding the field, LOV button
     * and description.
     */
    Component getUIComponent() {
	// return the associated UI component
	return m_thePanel;
    }

    /**
     * getRow() - returns the row at which this field lies
     */
    int getRow() {
	return m_row;
    }

    /**
     * getCol() - returns the column at which this field lies
     */
    int getCol() {
	return m_col;
    }

    /**
     * isUpdatable() returns the updatable flag this field was created with,
     * tracing any mismatch with the underlying segment field
     */
    boolean isUpdatable() {
	// Returns the creation flag, not the text field's own. The two differ for nested flexfields
	// and after setEnabled(false).
	boolean fieldFlag = m_field.isUpdatable();
	if (m_updatable != fieldFlag)
	    AOLDebug.tracePrint("UPDATABLE", "m_updatable is " + m_updatable
			+ ", but m_field.isUpdatable() is " + fieldFlag
			+ ".");
	AOLDebug.tracePrint("UPDATABLE", "Returning " + m_updatable + ".");
	return m_updatable;
    }

    /**
     * needsFocusNotification() - return true if a focus gained event about
     * this field should come to Java space, false if ignored
     */
    boolean needsFocusNotification() {
	// Focus events reach Java only if notification was requested and the field is updatable or
	// nested.
	return m_focusNotify && (isUpdatable() || m_isFlexfield);
    }

    /**
     * isValueValid() calls the underlying segment field
     */
    boolean isValueValid() {
	return m_field.isValueValid();
    }

    /**
     * setValueValid() calls the underlying segment field
     */
    void setValueValid(boolean valid) {
    	AOLDebug.traceEntry();
    	AOLDebug.tracePrint("GENERAL", "Setting to "
    			+ (valid ? "valid." : "invalid."));
	m_field.setValueValid(valid);
    	AOLDebug.traceExit();
    }

    /**
     * setEnabled() calls the underlying segment field's setEditable(), and in
     * addition flushes the old value if the field is being disabled.
     */
    void setEnabled(boolean cond) {
    	AOLDebug.traceEntry();
        // Enabling never makes a non-updatable field editable. For example, cond true with
        // m_updatable false leaves the field read-only but still focus traversable.
        boolean reallyEnable = cond && isUpdatable();
    	AOLDebug.tracePrint("GENERAL", cond ? "Enabling." : "Disabling.");
    	AOLDebug.tracePrint("UPDATABLE", cond ? "Enabling." : "Disabling.");
        if (cond != reallyEnable)
    	    AOLDebug.tracePrint("UPDATABLE", "Really "
    			+ (reallyEnable ? "enabling" : "disabling")
    			+ ", though.");
        // Disabling clears the value and description first. This goes through setValue() and so
        // sets SetValueFlag.
        if (! cond)
	    clearValue();
        m_field.setEditable(reallyEnable);
        // Focus traversal follows the requested state, not reallyEnable.
        m_field.setFocusTraversable(cond);
        m_field.setUpdatable(reallyEnable);
    	AOLDebug.traceExit();
    }

    /**
     * isEnabled() returns whether the underlying segment field is editable.
     */
    boolean isEnabled() {
        // Reflects setEditable() calls, so a non-updatable field reports false even after
        // setEnabled(true).
        return m_field.isEditable();
    }

    /**
     * isShowing() calls on the underlying panel
     */
    boolean isShowing() {
	return m_thePanel.isShowing();
    }

    /**
     * clearValue() is a convenience method over setValue()
     */
    void clearValue() {
    	AOLDebug.traceEntry();
	setValue("", "");
	m_fieldWasBlank = isBlank();
    	AOLDebug.traceExit();
    }

    // This flag indicates whether setValue was called
    boolean SetValueFlag = false;

    /**
     * setValue() is called from KFF to set value of the field, as opposed to
     * by the user typing something in the field directly. Until the field
     * next gains focus, text changes no longer clear the description.
     */
    void setValue(String value, String description) {
    	AOLDebug.traceEntry();
	m_field.setText(value);
	m_descLabel.setText(description);
	m_fieldWasBlank = isBlank();
	SetValueFlag = true;
    	AOLDebug.traceExit();
    }

    /**
     * getValue() calls the underlying segment field
     */
    String getValue() {
	return m_field.getText();
    }

    /**
     * getDescription() accesses the desc. label
     */
    String getDescription() {
	return m_descLabel.getText();
    }

    /**
     * setUnchanged() marks the current value of the underlying segment field
     * as its original text
     */
    void setUnchanged() {
    	AOLDebug.traceEntry();
	m_field.setOriginalText(getValue());
    	AOLDebug.traceExit();
    }

    /**
     * hasChanged() calls the underlying segment field
     */
    boolean hasChanged() {
	return m_field.hasChanged();
    }

    /**
     * valueListAvailable() returns an indication that a list of values is
     * available for the underlying field
     */
    boolean valueListAvailable() {
	return m_lovAvailable;
    }

    /**
     * fieldRequired() returns an indication that this field is required.
     */
    boolean fieldRequired() {
	return m_required;
    }

    /**
     * isBlank() returns an indication that the underlying field is blank.
     */
    boolean isBlank() {
	// Only an empty string counts as blank; a value of spaces, such as " ", does not.
	return (m_field.getText().length() == 0);
    }

    /**
     * lovVisible() shows or hides the LOV button as requested.
     */
    void lovVisible(boolean tf) {
        AOLDebug.traceEntry();
        // Does nothing when no list of values is available.
        if (m_lovAvailable) {
	    if (m_lovButton != null) {
		AOLDebug.tracePrint("GENERAL", tf ? "Show LOV." : "Hide LOV.");
		m_lovButton.setVisible(tf);
		// The spacer is hidden while the button shows, and shown while the button is hidden.
		m_spaceLabel.setVisible(! tf);
		m_thePanel.doLayout();
	    }
		else {
		AOLDebug.tracePrint("WARNING", "Tried to " + (tf ? "show"
			       						 : "hide")
			       + " nonexistent LOV button!");
	    }
	}
        AOLDebug.traceExit();
    }

    /**
     * requestFocus() - allows KFF transfer the keyboard focus to this field.
     */
    void requestFocus() {
        AOLDebug.traceEntry();
	m_field.requestFocus();
        AOLDebug.traceExit();
    }

    /**
     * TextListener interface implementer
     * Clears the description when the user changes the value
     */
    public void textValueChanged(TextEvent e) {
        AOLDebug.traceEntry();
	// The description is cleared only if no setValue() call happened since the last focus gain and
	// the field reports a user edit.
	if (!SetValueFlag) {
		if (m_field.userChangedValue()) {
	    	// the user changed the value
	    	// Desc goes stale, so clear it
	    	m_descLabel.setText("");
			}
	}
        AOLDebug.traceExit();
    }

    /**
     * FocusListener interface implementer
     */
    public void focusGained(FocusEvent e) {
	// Re-arms clearing, so the first user edit after focus clears a description set by setValue().
	SetValueFlag = false;
    }

    /**
     * FocusListener interface implementer
     * @param    e the FocusEvent that occurred
     */
    public void focusLost(FocusEvent e) {
    }
}
