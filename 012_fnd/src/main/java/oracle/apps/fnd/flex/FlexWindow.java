package oracle.apps.fnd.flex;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FlexWindowMessenger;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.AOLDebugBox;
import oracle.apps.fnd.ui.CommonDialog;
import oracle.apps.fnd.ui.ComponentGrid;
import oracle.apps.fnd.ui.FormButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.KeyBinder;
import oracle.forms.handler.DialogThread;
import oracle.forms.properties.FormAction;

/**
  * FlexWindow implements the key flexfield GUI window. This GUI window is laid
  * out using a ComponentGrid instance.
  *
  * Each row holds a prompt LWLabel followed by one SegmentField per column.
  * The column headings run along the top edge of the grid.
  *
  *                | Col#1 | Col#2 | ...
  *                +-------+-------+------
  *    LWLabel     |   SF  |   SF  |  ...
  *    ------------+-------+-------+------
  *    LWLabel     |   SF  |   SF  |  ...
  *    ------------+-------+-------+------
  *       .
  *       .
  *       .
  *     ....      | .... | .... | .....
  */

public class FlexWindow extends CommonDialog implements ActionListener
{
    public static final String RCS_ID="$Header: FlexWindow.java 120.11.12010000.3 2009/07/23 14:51:50 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");

    private FormButton m_okButton = null;
    private FormButton m_cancelButton = null;
    private FormButton m_combinationsButton = null;
    private FormButton m_clearButton = null;
    private FormButton m_helpButton = null;
    private Image      m_lovIcon = null;

    private static final String twoSpaces = "  ";
    private static final int    COLUMN_SPACING = 10;  // used make presentation more readable


    /**
     *  Logic engine callback for this GUI window
     */
    private FlexWindowLogic m_flexLogic = null;

    /**
     *  Grid in the window containing the column headings and the segment fields.
     */
    private ComponentGrid m_mainPanel = null;

    /**
     *  Button labels translated for requested language.
     */
    private String[] m_btnlabels = null;

    /**
     *  Row of UI elements set up as they are added one-by-one by the logic
     *  engine.
     */
    private Component[] m_rowElements = null;

    /**
     *  Number of keyflex columns
     */
    private int       m_ncols = 0;

    /**
     *  Segments containing all of the SegmentField objects in the window.
     */
    private Vector<Segment> m_segments = new Vector<Segment>();

    /**
     *  Flag indicating that we want to tab when this flexfield is full
     */
    private boolean m_tabWhenFull = true;

    /**
     *  Flag indicating whether the window is in auto-pick mode.
     */
    private boolean m_listValuesOnError = true;

    /**
     *  Flag indicating whether we're an update-enabled window.  If not, then
     *  all text fields should be displayed as not for update items.
     */
    private boolean m_windowUpdatable = true;

    /**
     *  Flag indicating whether we are for quick-pick or not
     */
    private boolean m_quickPickWindow = false;

    /**
     *  Flag indicating whether there are pre-existing combinations or not
     */
    private boolean m_combsAvailable = false;

    /**
     *  Show indicator fields.
     */
    private boolean m_showFind = false;
    private boolean m_showLov = false;
    private boolean m_showClear = false;
    private boolean m_showOK = false;

    /**
     *  Component on the dialog that should get focus once the current
     *  validation cycle completes.
     */
     private Component m_focusDestination = null;

    /**
     *  Tab action flag
     */
    private boolean m_tabbingForward = false;
    private boolean m_tabbingBackward = false;


    /**
     *  Flag indicating when the current focus destination has just been deleted
     */
    private boolean m_destinationDeleted = false;

    /**
     *  Indices used to traverse table of SegmentField graph elements.  The rowIndex
     *  accesses the list of segments, and the column index accesses an element of
     *  this row.
     */
    private int m_rowIndex = 0;
    private int m_colIndex = 0;

    /**
     *  Smaller secondary font for use with column heading labels
     */
    private Font m_labelFont;

    /**
     *  Synchronization object used to wait for the window to become active
     */
    private static Object s_focusObject = new Object();

    /** Indexes into the button label array */
    public static final int LABEL_OK = 0;                      // ok
    public static final int LABEL_CANCEL = LABEL_OK+1;         // cancel
    public static final int LABEL_CLEAR = LABEL_CANCEL+1;      // clear
    public static final int LABEL_COMBINATIONS = LABEL_CLEAR+1;// combinations
    public static final int LABEL_HELP = LABEL_COMBINATIONS+1; // help
    public static final int LABEL_CUT = LABEL_HELP+1;          // cut
    public static final int LABEL_COPY = LABEL_CUT+1;          // copy
    public static final int LABEL_PASTE = LABEL_COPY+1;        // paste
    public static final int LABEL_FOLDER = LABEL_PASTE+1;      // folder
    public static final int LABEL_DEFAULTFIELD = LABEL_FOLDER+1;// defaultfield
    public static final int LABEL_DEFAULTBLOCK = LABEL_DEFAULTFIELD+1;// defaultblock
    public static final int LABEL_EDITFIELD = LABEL_DEFAULTBLOCK+1;// editfield
    public static final int LABEL_LISTVALUES = LABEL_EDITFIELD+1;// listvalues
    public static final int LABEL_REQUIRED = LABEL_LISTVALUES+1; // required
    public static final int LABEL_MAX = LABEL_REQUIRED;

    public static final int LOW = 0;
    public static final int HIGH = 1;


    public FlexWindow(LWWindow parent, FlexWindowMessenger   msgr,
                      FlexWindowLogic               winlogic,
                      String                        title,
                      String[]                      colnames,
                      String                        message,
                      String[]                      btnlabels,
                      Image                         lovIcon,
                      boolean                       readOnly,
                      boolean                       combQPWin,
                      boolean                       combsAvailable,
                      boolean                       autoSkip,
                      boolean                       autoPick,
                      boolean                       leftRightLayout,
                      String                        colorScheme)
    {
        super(parent, msgr);

        AOLDebug.traceEntry();
        setFndColorScheme(colorScheme);
        setFndFont();
        setLeftRightLayout(leftRightLayout);

        Font fnd_font = getFont();
        // The heading font takes its name and size from the dialog font and is always plain. It
        // falls back to Dialog at size 10 when no font is set.
        if (fnd_font == null)
            m_labelFont = new Font("Dialog", Font.PLAIN, 10);
        else
            m_labelFont = new Font(fnd_font.getName(), Font.PLAIN, fnd_font.getSize());

        // Save the logic engine callback
        m_flexLogic = winlogic;

        m_windowUpdatable = !readOnly;
        m_quickPickWindow = combQPWin;
        m_combsAvailable  = combsAvailable;

        // Find is offered only in an updatable window that is not quick-pick and has existing
        // combinations. The same flag controls the Combinations button and the enter-query key.
        m_showFind = m_windowUpdatable && !combQPWin && combsAvailable;
        m_showLov = m_windowUpdatable;
        m_showClear = m_windowUpdatable;
        m_showOK = true;

        // Set title
        setTitle(title);

        // Turn tab action on when full flag
        m_tabWhenFull = autoSkip;
        m_listValuesOnError = autoPick;

        // Set up the center of this window
        m_ncols = colnames.length;
        // m_ncols must be set before centerSegments(), which adds one heading per column.
        // m_rowElements holds exactly one component per column.
        m_rowElements = new Component[m_ncols];
        m_mainPanel = centerSegments(colnames);

        // Set up buttons on the south end
        m_btnlabels = btnlabels;
        createButtons(btnlabels);


        m_lovIcon = lovIcon;

        // Set up fillers and the message label above the center panel
        LWContainer toolbarPanel = new LWContainer();
        toolbarPanel.setLayout(new BorderLayout());
        // BorderLayout keeps one component per region, so a message label added to "South" below
        // replaces this spacer.
        toolbarPanel.add("South",
                new LWLabel(twoSpaces, 1));

        if (message != null && message.length() > 0)
        {
            // The two spaces go before the message in left-to-right layout and after it otherwise.
            if (isLeftRightLayout())
            {
                toolbarPanel.add("South",
                        new LWLabel(twoSpaces + message, 1));
            }
            else
            {
                toolbarPanel.add("South",
                        new LWLabel(message + twoSpaces,
                               2));
            }
        }

        AOLDebug.tracePrint("GENERAL", "Adding panels.");
        getContentCanvas().add("North", toolbarPanel);
        getContentCanvas().add("West", new LWLabel(twoSpaces));
        getContentCanvas().add("East", new LWLabel(twoSpaces));
        getContentCanvas().add("Center", m_mainPanel);

        AOLDebug.tracePrint("GENERAL", "Enabling events.");
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // Add the window to the desktop after everything is set up.
        msgr.getDispatcher().getApplet().getDesktop().addWindow(this, false);

        // Packing and centering come last, after every panel and button has been added.
        pack();
        center();
        AOLDebug.traceExit();
    }

    /**
     *  Re-packs and centers the window after it is shown.
     */
    public void postShow()
    {
        AOLDebug.traceEntry();
        super.postShow();
        pack();
        center();
        AOLDebug.traceExit();
    }

    /**
     *   Adds a new Segment row to this Flex window, using the given prompt
     *   for its label.  Returns the index of the new segment.
     *
     *   @param  prompt  - String to set segment prompt label to
     */
    public int addSegment(String prompt)
    {
        AOLDebug.traceEntry();
        Segment newseg = new Segment(prompt, null, m_ncols, isLeftRightLayout());
        // The new segment is always appended, so its index is the last one in m_segments.
        m_segments.addElement(newseg);
        AOLDebug.traceExit();
        return m_segments.indexOf(newseg);
    }

    /**
     *  Returns the logic engine managing this window
     */
    public FlexWindowLogic getLogic()
    {
        return m_flexLogic;
    }

    public int addSegmentField(String initval,
                               String initdesc,
                               boolean isvalid,
                               int fieldlen,
                               int desclen,
                               int maxchars,
                               boolean numeric,
                               boolean uppercase,
                               boolean updatable,
                               boolean notifyFocus,
                               boolean lov,
                               boolean required,
                               boolean flex_in_flex)
    {
        String trimmedVal = initval == null ? "" : initval.trim();
        String trimmedDesc = initdesc == null ? "" : initdesc.trim();
        // addSegment() must be called first, since Vector.lastElement() throws
        // NoSuchElementException when there are no segments. Fields are placed left to right: the
        // new column is the row's current field count. Adding more than m_ncols fields overruns
        // m_rowElements.
        Segment newseg = m_segments.lastElement();
        int row = m_segments.size() - 1;
        int col = newseg.getColumnCount();
        int rc = -1;

        AOLDebug.traceEntry();

        // In a quick-pick window, numeric and uppercase are forced off. This happens before the
        // trace, so the trace shows the values actually used.
        if (isQuickPickWindow())
        {
            numeric = false;
            uppercase = false;
        }

        // Print most of the state for easier viewing
        if (AOLDebug.showFor("GENERAL"))
        {
            AOLDebug.tracePrint("GENERAL", "-------------------------------------------------------------");
            AOLDebug.tracePrint("GENERAL", "Row(" + row + "), Col(" + col + ")");
            AOLDebug.tracePrint("GENERAL", "   trimmedVal(" + trimmedVal + "), trimmedDesc(" + trimmedDesc +
                                 "), fieldlen(" + fieldlen + "), desclen(" + desclen + "), maxchars(" + maxchars + ")");
            AOLDebug.tracePrint("GENERAL", "   isLeftRight(" + isLeftRightLayout() + "), numeric(" + numeric + "), uppercase(" + uppercase + "), m_tabWhenFull(" + m_tabWhenFull + ")");
            AOLDebug.tracePrint("GENERAL", "   updatable(" + (m_windowUpdatable && updatable) + "), notifyFocus(" + notifyFocus + "), lov(" + lov + "), required(" + required + "), flex_in_flex(" + flex_in_flex + ")");
            AOLDebug.tracePrint("GENERAL", "-------------------------------------------------------------");
        }

        // m_tabWhenFull and m_windowUpdatable are passed in when the field is created. A field's
        // updatability is the window's flag combined with its own.
        SegmentField newField = new SegmentField(this, row, col, trimmedVal, trimmedDesc,
                                 fieldlen, desclen, maxchars, s_textValueFont, m_btnlabels, isLeftRightLayout(),
                                 numeric, uppercase,
                                 m_tabWhenFull, m_windowUpdatable && updatable, isQuickPickWindow(),
                                 notifyFocus, lov, m_lovIcon, required, m_combsAvailable,
                                 flex_in_flex);

        // Add the SegmentField UI element to the row elements
        m_rowElements[col] = newField.getUIComponent();

        // If this is the final column, then append the row
        if (col == (m_ncols - 1))
            m_mainPanel.appendRow(newseg.getPromptLabel(), m_rowElements);

        // Save the validation state of the value
        newField.setValueValid(isvalid);

        // Register the segment field - this adds this element to our internal
        // data structure containing all of the components on this form.
        registerComponent(newField.getField(), true);

        // If the pending focus destination was deleted, use this new field
        // instead at the end of this validation cycle.
        if (m_destinationDeleted && isFieldNavigable(newField))
        {
            m_focusDestination = newField.getField();
            m_destinationDeleted = false;
        }

        // Set the hidden segment label text here
        String headingLabel = new String();
        // ColHeading is indexed before its length is checked, so it needs at least col + 1
        // entries.
        headingLabel = FlexWindowMessenger.ColHeading[col];

        String segmentLabel = new String();

        // The row's hidden label now refers to the label of the most recently added field.
        // setFieldValue() later writes through this same reference.
        newseg.segmentHiddenLabel = newField.hiddenSegmentLabel;

        // Example: prompt "Account", heading "Value", required, LOV-enabled, description "Cash".
        // The label becomes "Account: Value", then a space and btnlabels[LABEL_REQUIRED], then a
        // space and btnlabels[LABEL_LISTVALUES], then ": Cash". With a single heading, the ":
        // Value" part is left out.
        if (FlexWindowMessenger.ColHeading.length > 1)
            segmentLabel = getSegmentPromptText(row) + ": " + headingLabel;
        else
            segmentLabel = getSegmentPromptText(row);

        // Append markers
        if (required)
            segmentLabel = segmentLabel + " " + m_btnlabels[LABEL_REQUIRED];

        if (lov)
            segmentLabel = segmentLabel + " " + m_btnlabels[LABEL_LISTVALUES];

        // This uses the untrimmed description, while the field itself was given trimmedDesc.
        if (initdesc != null && initdesc.length() > 0)
            segmentLabel = segmentLabel + ": " + initdesc;

        newseg.segmentHiddenLabel.setText(segmentLabel);

        AOLDebug.tracePrint("GENERAL", "HiddenLabel = " + segmentLabel);

        // Add the SegmentField object to the Segment.
        rc = newseg.addField(newField);

        AOLDebug.traceExit();
        return rc;
    }

    public String getSegmentPromptText(int row)
    {
        Segment seg = segmentAt(row);
        return seg.getPromptText();
    }

    public void deleteLastSegment()
        throws NoSuchElementException
    {
        boolean focusDeleted = false;

        // Delete last Segment
        Segment oldseg = m_segments.lastElement();

        AOLDebug.traceEntry();

        // First, delete the mainPanel row as a unit.
        m_mainPanel.deleteRow(m_mainPanel.getRowCount() - 1);

        // Next, remove all the components from our graph and unregister each
        // of them.
        for (int i = oldseg.getColumnCount() - 1; i >= 0; --i)
        {
            SegmentField sf = oldseg.getSegmentField(i);

            // If there is a SegmentField there
            if (sf != null)
            {
                Component deleteMe = sf.getField();

                // if the next component on which we wanted to set focus is getting
                // deleted, then set a flag indicating this.  We'll set focus later
                // after this entire validation cycle completes.
                if (m_focusDestination == deleteMe)
                {
                    m_destinationDeleted = true;
                }

                // If the validation focus is on the component being deleted, set
                // a flag so focus is moved once all components are removed.
                if (getValidationFocus() == deleteMe)
                {
                    focusDeleted = true;
                }

                removeComponent(deleteMe);
            }
        }

        // Finally, remove the segment as well from our data structure.
        m_segments.removeElement(oldseg);

        if (focusDeleted)
        {
            // Focus got deleted, so move it to the last navigable field or the OK button.
            AOLDebug.tracePrint("GENERAL", "Current validation focus got deleted.");
            SegmentField lastSF = lastNavigableField();
            if (lastSF != null)
                setValidationFocus(lastSF.getField());
            else
                setValidationFocus(m_okButton);
        }

        AOLDebug.traceExit();
    }

    /**
     *  Returns number of columns currently defined in this flex field.
     */
    public int getColumnCount()
    {
        return m_ncols;
    }

    /**
     *  Returns number of segments currently defined
     */
    public int getRowCount()
    {
        return m_segments.size();
    }

    /**
     *   Indicates if this window is a update-enabled window.
     */
    public boolean isUpdatable()
    {
        return m_windowUpdatable;
    }

    public boolean isQuickPickWindow()
    {
        return m_quickPickWindow;
    }

    public boolean isAutoPick()
    {
        return m_listValuesOnError;
    }

    /**
     *  This is a callback from the Logic engine.  Upon receiving this
     *  event, we need to:
     *
     *     1) If valid, then set focus to m_focusDestination if one is
     *        defined, otherwise find where it should be.
     *     2) If invalid, reset focus to the current validation focus.
     */
    public void validationComplete(boolean success)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("GENERAL", "Validation complete.  Success = " + success);

        // Precedence is forward tab, then backward tab, then the replacement for a deleted
        // destination, then any destination preset by navigateTo(). In the deleted case, the last
        // navigable field is used, or the OK button when none exists.
        if (success)
        {
            // Identify destination on which to set focus
            if (m_tabbingForward)
                m_focusDestination = nextTabbable();
            else if (m_tabbingBackward)
                m_focusDestination = previousTabbable();
            else if (m_destinationDeleted)
            {
                SegmentField lastSF = lastNavigableField();
                m_focusDestination = lastSF != null ? lastSF.getField() : m_okButton;
                m_destinationDeleted = false;
            }
            // else the program has already previously set a focus destination

            // Set new focus for the validation target according to our criteria
            setValidationFocus(m_focusDestination);
        }
        else    // If unsuccessful validation, then just reset focus here again
                // to the current component, somewhat as if validation never began.
            setValidationFocus(getValidationFocus());

        // Set the focus destination to null for next time we need to use it.
        m_focusDestination = null;
        m_tabbingForward = false;
        m_tabbingBackward = false;
        AOLDebug.traceExit();
    }

    /**
     *
     *  @param  row     - row containing SegmentField to be set
     *  @param  col     - column containing SegmentField to be set
     *  @param  val     - String value to put into the specified SegmentField's text field
     *  @param  desc    - String description
     *
     *  Convenience method that sets the values shown for a particular SegmentField
     *  specified by row and col parameters, and updates the hidden segment label.
     *
     */
    public void setFieldValue(int row, int col, String val, String desc)
    {
        AOLDebug.traceEntry();
        segmentFieldAt(row, col).setValue(val, desc);

        // Set the hidden segment label text here
        String segmentLabel = new String();

        Segment newseg = segmentAt(row);

        if (FlexWindowMessenger.ColHeading.length > 1)
        {
            String headingLabel = new String();
            headingLabel = FlexWindowMessenger.ColHeading[col];
            segmentLabel = getSegmentPromptText(row) + ": " + headingLabel;
        }
        else
            segmentLabel = getSegmentPromptText(row);

        // Append markers, primarily for Required and ListValues
        if (isFieldRequired(row, col))
            segmentLabel = segmentLabel + " " + m_btnlabels[LABEL_REQUIRED];

        if (isValueListAvailable(row, col))
            segmentLabel = segmentLabel + " " + m_btnlabels[LABEL_LISTVALUES];

        // As in addSegmentField(), a null desc adds nothing to the label.
        if (desc != null && desc.length() > 0)
            segmentLabel = segmentLabel + ": " + desc;

        newseg.segmentHiddenLabel.setText(segmentLabel);

        AOLDebug.tracePrint("GENERAL", "HiddenLabel = " + segmentLabel);

        AOLDebug.traceExit();
    }


    /**
     *  Convenience method that returns the text representing the value shown for
     *  a particular SegmentField.  You specify the column and row of the field
     *  to query.
     *
     *  @param  row     - row containing SegmentField to be accessed
     *  @param  col     - column containing SegmentField to be accessed
     */
    public String getFieldValue(int row, int col)
        throws ArrayIndexOutOfBoundsException
    {
        AOLDebug.traceEntry();
        String rc = segmentFieldAt(row, col).getValue();
        AOLDebug.traceExit();
        return rc;
    }

    /**
     *  Convenience method that returns the description shown for
     *  a specified SegmentField.
     *
     *  @param  row     - row containing SegmentField to be accessed
     *  @param  col     - column containing SegmentField to be accessed
     */
    public String getFieldDescr(int row, int col)
        throws ArrayIndexOutOfBoundsException
    {
        AOLDebug.traceEntry();
        String rc = segmentFieldAt(row, col).getDescription();
        AOLDebug.traceExit();
        return rc;
    }


    /**
     *  Returns the boolean reflecting whether the specified field is LOV-enabled.
     *
     *  @param  row     - row containing SegmentField to be accessed
     *  @param  col     - column containing SegmentField to be accessed
     */
    public boolean isValueListAvailable(int row, int col)
        throws ArrayIndexOutOfBoundsException
    {
        AOLDebug.traceEntry();
        boolean rc = segmentFieldAt(row, col).valueListAvailable();
        AOLDebug.traceExit();
        return rc;
    }

    /**
     *  Returns the boolean reflecting whether the specified field has the required
     *  flag set on it.
     *
     *  @param  row     - row containing SegmentField to be accessed
     *  @param  col     - column containing SegmentField to be accessed
     */
    public boolean isFieldRequired(int row, int col)
        throws ArrayIndexOutOfBoundsException
    {
        AOLDebug.traceEntry();
        boolean rc = segmentFieldAt(row, col).fieldRequired();
        AOLDebug.traceExit();
        return rc;
    }

    /**
     *  Sets a flag on a given SegmentField specifying whether the value currently
     *  shown in it is currently considered "valid" or not, by calling the
     *  specified SegmentField object's setValueValid() method.
     *
     *  @param  row     - row containing SegmentField to be changed.
     *  @param  col     - column containing SegmentField to be changed.
     *  @param  valid   - boolean value specifying whether the value is considered
     *                    currently valid.
     */
    public void setFieldValid(int row, int col, boolean valid)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("GENERAL", "Field " + row + ", " + col + " valid = " + valid);
        segmentFieldAt(row, col).setValueValid(valid);
        AOLDebug.traceExit();
    }

    /**
     *  Returns the boolean representing whether the specified segment field
     *  is currently marked as valid.
     *
     *  @param  row     - row containing SegmentField to query
     *  @param  col     - column containing SegmentField to query
     */
    public boolean isFieldValid(int row, int col)
        throws ArrayIndexOutOfBoundsException
    {
        return segmentFieldAt(row, col).isValueValid();
    }

    /**
     *  Sets whether the given SegmentField is currently "enabled" or not.
     *  If this segment currently has the validation focus, and if it being
     *  disabled, then we immediately set focus somewhere else.
     *
     *  @param  row       - row containing SegmentField to be changed.
     *  @param  col       - column containing SegmentField to be changed.
     *  @param  enabled   - boolean value specifying whether the field is considered
     *                    currently enabled.
     */
    public void setFieldEnabled(int row, int col, boolean enabled)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("GENERAL", (enabled ? "Enabling " : "Disabling ") + "segment field at (" + row + "," + col + ")");

        SegmentField targetfield = segmentFieldAt(row, col);
        SegmentField curfield = whichSegmentField(getValidationFocus());

        // If next field focus is on is the one being disabled, then switch to next
        if (targetfield == curfield && !enabled)
            setValidationFocus(nextTabbable());

        segmentFieldAt(row, col).setEnabled(enabled);
        AOLDebug.traceExit();
    }

    /**
     *  Returns whether the specified SegmentField is currently enabled - for
     *  replies back up to the logic engine.
     *
     *  @param  row     - row containing SegmentField to query
     *  @param  col     - column containing SegmentField to query
     */
    public boolean isFieldEnabled(int row, int col)
        throws ArrayIndexOutOfBoundsException
    {
        return segmentFieldAt(row, col).isEnabled();
    }

    /**
     *  Sets focus to the segment specified by [row,col] segment field.
     *
     *  @param  row     - row containing SegmentField to query
     *  @param  col     - column containing SegmentField to query
     */
    public void gotoField(int row, int col)
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("GENERAL", "Segment is (" + row + "," + col + ").");
        SegmentField sf = segmentFieldAt(row, col);
        AOLDebug.tracePrint("GENERAL", "Got segment field.");
        setValidationFocus(sf.getField());
        AOLDebug.traceExit();
    }

    /**
     *  Clears the specified field.
     *
     *  @param  row     - row containing SegmentField to clear
     *  @param  col     - column containing SegmentField to clear
     */
    public void clearField(int row, int col)
    {
        AOLDebug.traceEntry();
        segmentFieldAt(row, col).clearValue();
        AOLDebug.traceExit();
    }

    /**
     *  Clears the segment text fields specified by the passed row.
     *
     *  @param  row     - row to clear
     */
    public void clearSegment(int row)
    {
        AOLDebug.traceEntry();

        // Run through all of the columns in this row, clearing each field
        // one at a time.
        for (int colnum = 0; colnum < m_ncols; ++colnum)
            clearField(row, colnum);

        AOLDebug.traceExit();
    }

    /**
     *  Clears the entire flexfield.
     */
    public void clearAllSegments()
    {
        AOLDebug.traceEntry();

        // Run through all of the rows, clearing each one at a time.
        for (int i = m_segments.size() - 1; i >= 0; --i)
            clearSegment(i);

        AOLDebug.traceExit();
    }

    /**
     * Inspect all SegmentField objects in this GUI to determine
     * if any value has been modified by the user.
     *
     */
    public boolean valuesChanged()
    {
        boolean rc = false;
        SegmentField sf;

        AOLDebug.traceEntry();

        // The walk stops at the first changed field.
        for(sf=firstField();sf!=null;sf=nextField())
        {
            if (sf.hasChanged())
            {
                rc = true;
                break;
            }
        }

        AOLDebug.traceExit();
        return rc;
    }


    // Following method inherits javadoc comments from parent.
    public void handleDialogKeyEvent(KeyEvent e, boolean targetIsUpdatable)
    {
        AOLDebug.traceEntry();

        int eventID = e.getID();

        // KEY_TYPED events and events already consumed are ignored here. Only pressed and released
        // keys are mapped to actions.
        if (!e.isConsumed() && !isBlockingKeyEvent(e) && eventID != KeyEvent.KEY_TYPED) {

            String actionName = (String)null;
            boolean modifiesField = false;

            if(KeyBinder.isKeyBindingsAvailable()) {

                AOLDebug.tracePrint("KEYS", "Client key bindings are available...");

                // Map the key to a form action using oracle.forms.engine.KeyBinder.

                FormAction fact = KeyBinder.getFormAction(e);
                if (fact != (FormAction)null) {
                    if (fact == FormAction.FA_NEXT_FIELD) {
                        actionName = "NEXTFIELD";
                        modifiesField = false;
                    } else if (fact == FormAction.FA_PREVIOUS_FIELD) {
                        actionName = "PREVFIELD";
                        modifiesField = false;
                    } else if (fact == FormAction.FA_CLEAR_FIELD) {
                        actionName = "CLEARFIELD";
                        modifiesField = true;
                    } else if (fact == FormAction.FA_SCROLL_UP) {
                        actionName = "SCROLLUP";
                        modifiesField = false;
                    } else if (fact == FormAction.FA_SCROLL_DOWN) {
                        actionName = "SCROLLDOWN";
                        modifiesField = false;
                    } else if (fact == FormAction.FA_EDIT) {
                        actionName = "EDITFIELD";
                        modifiesField = false;
                    } else if (fact == FormAction.FA_LIST_OF_VALUES) {
                        actionName = "LOV";
                        modifiesField = true;
                    } else if (fact == FormAction.FA_HELP) {
                        actionName = "HELP";
                        modifiesField = false;
                    } else if (fact == FormAction.FA_EXIT) {
                        actionName = "CANCEL";
                        modifiesField = false;
                    } else if (fact == FormAction.FA_SHOW_KEYS) {
                        actionName = "SHOWKEYS";
                        modifiesField = false;
                    } else if (fact == FormAction.FA_CLEAR_RECORD) {
                        actionName = "CLEARALL";
                        modifiesField = true;
                    } else if (fact == FormAction.FA_ENTER_QUERY) {
                        // Without m_showFind, this action leaves actionName null. The key then
                        // falls through to the superclass, the same as an unbound key.
                        if (m_showFind) {
                            actionName = "COMBINATIONS";
                            modifiesField = true;
                        }
                    }else if (fact == FormAction.FA_EXECUTE_QUERY) {
                        // This maps to OK only in a quick-pick window. Otherwise the key goes to
                        // the superclass.
                        if (m_quickPickWindow) {
                            actionName = "OK";
                            modifiesField = true;
                        }
                    }else if(fact == FormAction.FA_FUNCTION_8) {
                        actionName = "SHOWACTIONS";
                        modifiesField = false;
                    }else if (fact == FormAction.FA_FUNCTION_9) {
                        actionName = "SHOWVALUES";
                        modifiesField = false;
                    } else {
                        AOLDebug.tracePrint("KEYS", "--- don't know what to do with: " + fact);
                    }
                } else {
                    // no form action, check for control-\ for the debug box
                    if(e.isControlDown() && e.getKeyCode() == KeyEvent.VK_BACK_SLASH) {
                        actionName = "DEBUGBOX";
                        modifiesField = false;
                    } else {
                        AOLDebug.tracePrint("KEYS", "--- no binding found ---");
                    }
                }


            } else {
                AOLDebug.tracePrint("KEYS", "Client key bindings NOT available...");
            }

            // If the key was recognized as a function key, then perform the function.
            if(actionName != (String)null) {

                AOLDebug.tracePrint("KEYS", "Function key entered: " + actionName);

                // If we got a function key, don't let it propagate up the chain.
                e.consume();

                // For function keys that modify the field,
                // we will reject unless fields are updateable
                if (modifiesField && !targetIsUpdatable) {
                    // Notify user and reject the event.
                    if (e.getID() == KeyEvent.KEY_PRESSED) {
                        AOLDebug.tracePrint("KEYS", "Field protected against update; event: " + e);
                        AOLDebug.tracePrint("KEYS", "Action for this key was: " + actionName);
                        Toolkit.getDefaultToolkit().beep();
                    }
                } else {
                    // Build an Action event here and send it to this's
                    // actionPerformed for override processing.
                    ActionEvent ee = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionName);
                    // Function keys reuse the same command strings as the buttons, so one dispatch
                    // in actionPerformed serves both.
                    actionPerformed(ee);
                }

            } else { //we didn't recognize the key so
                    // look at our base class for handling
                AOLDebug.tracePrint("KEYS", "Key is not special to this dialog...");
                // Without client key bindings, every key that reaches this point is passed to the
                // superclass.
                super.handleDialogKeyEvent(e, targetIsUpdatable);
            }
        }

        AOLDebug.traceExit();
    }

    /**
     *  Handle incoming action events sent by buttons on the dialog.  More
     *  specifically, we're talking about the OK, Cancel, LOV, Default Field,
     *  etc. buttons.
     */
    public void actionPerformed(ActionEvent e)
    {
        AOLDebug.traceEntry();

        String cmd = e.getActionCommand();

        if (cmd.equals("OK"))
        {
            AOLDebug.tracePrint("GENERAL", "OK requested.");
            pressedOk();
        }
        else if (cmd.equals("CANCEL"))
        {
            AOLDebug.tracePrint("GENERAL", "CANCEL requested");
            m_flexLogic.pressedCancel();
        }
        else if (cmd.equals("COMBINATIONS"))
        {
            AOLDebug.tracePrint("GENERAL", "EXISTING COMBOS requested.");
            m_flexLogic.pressedFind();
        }
        else if (cmd.equals("NEXTFIELD"))
        {
            AOLDebug.tracePrint("GENERAL", "NEXT FIELD requested.");
            navigateForward();
        }
        else if (cmd.equals("PREVFIELD"))
        {
            AOLDebug.tracePrint("GENERAL", "PREVIOUS FIELD requested.");
            navigateBackward();
        }
        // - Default Field button
        else if (cmd.equals("DEFAULTFIELD"))
        {
            AOLDebug.tracePrint("GENERAL", "DEFAULT FIELD requested.");

            // DEFAULTFIELD, EDITFIELD, LOV and CLEARFIELD act on the focused segment. When focus
            // is on a button or nothing, whichSegmentField() returns null and only an error trace
            // results.
            SegmentField sf = whichSegmentField(getValidationFocus());

            if (sf != null)
            {
                int row = sf.getRow();
                int col = sf.getCol();

                AOLDebug.tracePrint("GENERAL", "Segment is (" + row + "," + col + ").");
                m_flexLogic.defaultField(row, col);
            }
            else
            {
                AOLDebug.tracePrint("ERROR", "DEFAULT FIELD cannot identify target segment!!");
            }
        }
        // - Default Block button
        else if (cmd.equals("DEFAULTBLOCK"))
        {
            AOLDebug.tracePrint("GENERAL", "DEFAULT BLOCK requested.");
            m_flexLogic.defaultBlock();
        }
        // - Edit field button
        else if (cmd.equals("EDITFIELD"))
        {
            AOLDebug.tracePrint("GENERAL", "EDIT FIELD requested.");

            SegmentField sf = whichSegmentField(getValidationFocus());

            if (sf !=  null)
            {
                int row = sf.getRow();
                int col = sf.getCol();

                AOLDebug.tracePrint("GENERAL", "Segment is (" + row + "," + col + ").");
                m_flexLogic.editField(row, col);
            }
            else
            {
                AOLDebug.tracePrint("ERROR", "EDIT FIELD cannot identify target segment!!");
            }
        }
        // - Browse the LOV for the current segment
        else if (cmd.equals("LOV"))
        {
            AOLDebug.tracePrint("GENERAL", "LOV requested.");

            SegmentField sf = whichSegmentField(getValidationFocus());

            if (sf !=  null)
            {
                int row = sf.getRow();
                int col = sf.getCol();

                AOLDebug.tracePrint("GENERAL", "Segment is (" + row + "," + col + ").");
                m_flexLogic.listValues(row, col);
            }
            else
            {
                AOLDebug.tracePrint("ERROR", "LIST VALUES cannot identify target segment!!");
            }
        }
        // - Clear all segmentfields
        else if (cmd.equals("CLEARALL"))
        {
            AOLDebug.tracePrint("GENERAL", "CLEARALL requested.");
            m_flexLogic.pressedClear();
        }
        // - Clear Current Field
        else if (cmd.equals("CLEARFIELD"))
        {
            AOLDebug.tracePrint("GENERAL", "CLEARFIELD requested.");

            // Get the currently focused text field and clear it only, leaving
            // the rest of the column/row alone.
            SegmentField sf = whichSegmentField(getValidationFocus());

            if (sf != null)
            {
                int row = sf.getRow();
                int col = sf.getCol();

                AOLDebug.tracePrint("GENERAL", "Segment is (" + row + "," + col + ").");
                clearField(row, col);
            }
            else
            {
                AOLDebug.tracePrint("ERROR", "CLEARFIELD cannot identify target segment!!");
            }
        }
        else if (cmd.equals("HELP"))
        {
            AOLDebug.tracePrint("GENERAL", "HELP requested.");
            m_flexLogic.pressedHelp();
        }
        else if (cmd.equals("COMBINATIONS")) {
            AOLDebug.tracePrint("GENERAL", "COMBINATIONS requested.");
            m_flexLogic.pressedFind();
        }
        else if (cmd.equals("SHOWACTIONS")) {
            AOLDebug.tracePrint("GENERAL", "SHOWACTIONS requested.");
            m_flexLogic.showActions();
        }
        else if (cmd.equals("SHOWVALUES")) {
            AOLDebug.tracePrint("GENERAL", "SHOWVALUES requested.");
            m_flexLogic.showValues();
        }
        else if (cmd.equals("DEBUGBOX")) {
            AOLDebug.tracePrint("GENERAL", "DEBUGBOX requested.");
            // m_msgr is inherited from CommonDialog. postShow() is called after showDialog()
            // returns.
            AOLDebugBox dbgbox = new AOLDebugBox(this, m_msgr, isLeftRightLayout());
            DialogThread.showDialog(dbgbox);
            dbgbox.postShow();
        }
        else
        {
            // Commands not handled here, including ones from superclass buttons, are passed up.
            AOLDebug.tracePrint("WARNING", "Function (" + cmd + ") not found!");
            AOLDebug.tracePrint("WARNING", "Passing to parent class for handling...");
            super.actionPerformed(e);
        }
        AOLDebug.traceExit();
    }


    /**
     *  Navigate forward and validate.
     */
    protected void navigateForward()
    {
        AOLDebug.traceEntry();
        // The flag must be set before validating, because validateCurrentFocus() may call
        // validationComplete() before returning.
        m_tabbingForward = true;
        validateCurrentFocus();
        AOLDebug.traceExit();
    }

    /**
     *  Navigate backward and validate.
     */
    protected void navigateBackward()
    {
        AOLDebug.traceEntry();
        m_tabbingBackward = true;
        validateCurrentFocus();
        AOLDebug.traceExit();
    }

    /**
     *  Navigate to target component and validate.
     */
    protected void navigateTo(Component dest)
    {
        AOLDebug.traceEntry();
        // This destination is used only when neither tab flag is set once validation completes.
        m_focusDestination = dest;
        validateCurrentFocus();
        AOLDebug.traceExit();
    }


    protected void setValidationFocus(Component c)
    {
        AOLDebug.traceEntry();

        AOLDebug.tracePrint("EVENTS", "FlexWindow.setValidationFocus entered");

        // The lock object is static, so every FlexWindow shares it. When the window is not yet
        // active, this waits once, for at most about 300 ms. Focus is then set whether or not
        // activation happened, and an interrupt simply ends the wait early.
        synchronized (s_focusObject)
        {
            if (!isActive())
            {
                AOLDebug.tracePrint("EVENTS", "FlexWindow is not ACTIVE.");
                try
                {
                    AOLDebug.tracePrint("EVENTS", "WAIT .3 sec to make sure FlexWindow is active");
                    // Give the window time to become active before setting focus.
                    s_focusObject.wait(300);
                }
                catch(InterruptedException e) {}
            }
            else
                AOLDebug.tracePrint("EVENTS", "FlexWindow is ACTIVE.");
        }

        // Hide the LOV button of the field that is losing focus.
        Component cur_comp;
        // The LOV button of the field losing focus is hidden before the superclass moves focus,
        // while getValidationFocus() still returns the old component.
        if ((cur_comp = getValidationFocus()) != null)
        {
            SegmentField curfield = whichSegmentField(cur_comp);
            if (curfield != null)
                curfield.lovVisible(false);
        }

        // Assure whatever field is getting focus is visible in the window
        SegmentField sf = whichSegmentField(c);
        // The target cell is scrolled into view before focus moves to it.
        if (sf != null)
            m_mainPanel.exposeElement(sf.getRow(), sf.getCol());

        // Set things up here
        super.setValidationFocus(c);

        // Make sure that the field at which focus lands has its LOV button
        // visible only when a value list is available
        if (sf != null)
        {
            // LOV button visibility changes the row's contents, so the grid is laid out again in
            // both branches.
            if (sf.valueListAvailable() && sf.isEnabled())
            {
                sf.lovVisible(true);
                m_mainPanel.doLayout();
            }
            else
            {
                sf.lovVisible(false);
                m_mainPanel.doLayout();
            }
        }

        // Notify the logic engine of the focus if the
        // segment field wants focus notification.
        if (sf != null)
        {
            // The logic engine is told about the focus only after focus has moved and the LOV
            // button is set, and only for fields created with notifyFocus.
            if (sf.needsFocusNotification())
                m_flexLogic.fieldGotFocus(sf.getRow(), sf.getCol());
        }

        AOLDebug.traceExit();
    }

    protected void processWindowEvent(WindowEvent e)
    {
        AOLDebug.traceEntry();

        AOLDebug.tracePrint("GENERAL", e.toString());

        // The cursor is positioned only when nothing has focus yet, so reactivating the window
        // does not move an existing focus.
        if (e.getID() == WindowEvent.WINDOW_ACTIVATED)
        {
            // Upon window activation, set focus correctly
            if (getValidationFocus() == null)
                positionCursor();
        }

        super.processWindowEvent(e);
        AOLDebug.traceExit();
    }

    private ComponentGrid centerSegments(String[] colnames)
    {
        AOLDebug.traceEntry();

        // Initialize component grid component
        ComponentGrid cg = new ComponentGrid(2, 2, isLeftRightLayout());
        cg.setColumnSpacing(COLUMN_SPACING);

        // Run through the column headings adding them along the top edge of the grid.
        for (int i = 0; i < m_ncols; ++i)
        {
            int colLabelAlign = isLeftRightLayout() ? 1 : 2;
            LWLabel colHeading = new LWLabel(colnames[i], colLabelAlign);
            cg.appendColumn(colHeading, null);
        }

        AOLDebug.traceExit();
        return cg;
    }

    private void createButtons(String[] btnlabels)
    {
        AOLDebug.traceEntry();

        // Basic check that all of the labels are present
        int n_labels = btnlabels.length;
        // The check only traces. LABEL_MAX is 13, so 14 labels are expected. An array with only
        // the 5 button labels would still build the buttons, but addSegmentField() would then
        // index LABEL_REQUIRED and LABEL_LISTVALUES past its end.
        if (n_labels < (LABEL_MAX + 1))
            AOLDebug.tracePrint("ERROR", "Expected " + (LABEL_MAX + 1) + " labels, but only got " + n_labels + " of them!");

        m_okButton = new FormButton(btnlabels[LABEL_OK], this);
        m_cancelButton = new FormButton(btnlabels[LABEL_CANCEL], this);
        m_clearButton = new FormButton(btnlabels[LABEL_CLEAR], this);
        m_combinationsButton = new FormButton(btnlabels[LABEL_COMBINATIONS], this);
        m_helpButton = new FormButton(btnlabels[LABEL_HELP], this);


        // First group the two bottom buttons (add them to dialog)
        addButton(m_okButton, true, 1);
        m_okButton.addActionListener(this);
        m_okButton.setActionCommand("OK");
        m_okButton.setEnabled(m_showOK);

        addButton(m_cancelButton, true, 2);
        m_cancelButton.addActionListener(this);
        m_cancelButton.setActionCommand("CANCEL");
        m_cancelButton.setEnabled(true);

        // Add a button group
        firstButtonInGroup(m_okButton);
        lastButtonInGroup(m_cancelButton);

        // Only offer the Combinations button when find is allowed
        if (m_showFind)
        {
            addButton(m_combinationsButton, true, 0);
            m_combinationsButton.addActionListener(this);
            m_combinationsButton.setActionCommand("COMBINATIONS");
            m_combinationsButton.setEnabled(m_showFind);
        }

        addButton(m_clearButton, true, 0);
        m_clearButton.addActionListener(this);
        m_clearButton.setActionCommand("CLEARALL");
        m_clearButton.setEnabled(m_showClear);

        // Add a button group - this one containing either just Clear, or
        // Combinations as the first button, with Clear constantly being
        // the last.
        if (m_showFind)
        {
            firstButtonInGroup(m_combinationsButton);
        }
        else
        {
            firstButtonInGroup(m_clearButton);
        }
        lastButtonInGroup(m_clearButton);

        addButton(m_helpButton, true, 72);
        m_helpButton.addActionListener(this);
        m_helpButton.setActionCommand("HELP");
        m_helpButton.setEnabled(true);

        // Add a button group for the help button
        firstButtonInGroup(m_helpButton);
        lastButtonInGroup(m_helpButton);
    }

    /**
     *  Performs the actual driving of validation on the current field.
     *  If the field needs validation, the logic engine is asked to validate it
     *  and reports back through validationComplete(); otherwise
     *  validationComplete() is called directly.
     */
    private void validateCurrentFocus()
    {
        AOLDebug.traceEntry();

        SegmentField sf = whichSegmentField(getValidationFocus());

        AOLDebug.tracePrint("VALIDATE", "Current validation focus is " + sf);

        // The logic engine is asked to validate only an invalid field in an updatable window that
        // is itself updatable. In every other case, including focus that is not on a segment,
        // completion runs synchronously with success.
        if (sf != null && !sf.isValueValid() && isUpdatable() && sf.isUpdatable())
        {
            AOLDebug.tracePrint("VALIDATE", "Validating field...");
            // The result comes back later through validationComplete(). The tab flags and
            // destination stay set until then.
            m_flexLogic.validateField(sf.getRow(), sf.getCol(), sf.getValue());
        }
        else
        {
            AOLDebug.tracePrint("VALIDATE", "Field is already valid...");

            // Nothing to validate, so go straight to the search for
            // next focus
            validationComplete(true);
        }

        AOLDebug.traceExit();
    }

    /**
     *  Validates the current field before pressing OK if it is not yet
     *  valid; otherwise passes the OK press straight to the logic engine.
     */
    private void pressedOk()
    {
        AOLDebug.traceEntry();
        // Use the validation focus to define the field, and let its row/col
        // define the target.
        SegmentField sf = whichSegmentField(getValidationFocus());

        // Unlike validateCurrentFocus(), this does not check whether the window or field is
        // updatable. Any invalid focused segment is validated together with the OK press.
        if (sf != null && !sf.isValueValid())
            m_flexLogic.validateAndPressOk(sf.getRow(), sf.getCol(), sf.getValue());
        else
            m_flexLogic.pressedOK();
        AOLDebug.traceExit();
    }

    public SegmentField whichSegmentField(Component c)
    {
        AOLDebug.traceEntry();
        SegmentField retField = null;

        AOLDebug.tracePrint("GENERAL", "For component: " + c);

        // Only FlexTextField components map back to a SegmentField. Buttons and null yield null,
        // which callers treat as focus not on a segment.
        if (c != null && c instanceof FlexTextField)
        {
            FlexTextField tmpField = (FlexTextField)c;
            AOLDebug.tracePrint("GENERAL", "Extracting segfield info for FlexTextField.");
            retField = tmpField.getSegmentField();
        }

        AOLDebug.traceExit();
        return retField;
    }

    /**
     *  Returns the segment located at row r.
     */
    public Segment segmentAt(int row)
    {
        AOLDebug.traceEntry();
        // Vector.elementAt() throws ArrayIndexOutOfBoundsException for a row outside 0 to
        // getRowCount() - 1.
        Segment rc = m_segments.elementAt(row);
        AOLDebug.traceExit();
        return rc;
    }

    /**
     *  This returns the SegmentField, zero-based at position row,col.
     */
    private SegmentField segmentFieldAt(int row, int col)
    {
        AOLDebug.traceEntry();
        // The row must exist. What an unfilled column returns depends on
        // Segment.getSegmentField().
        SegmentField rc = m_segments.elementAt(row).getSegmentField(col);
        AOLDebug.traceExit();
        return rc;
    }

    /**
     *  Returns the first SegmentField defined in this dialog.  It resets the row/col
     *  dispatching indexes to start from the beginning, so after doing this once,
     *  calls to nextField() will just follow in sequence, just like a tab traversal.
     */
    private SegmentField firstField()
    {
        // firstField() and nextField() share m_rowIndex and m_colIndex across all callers. A
        // second walk started inside a loop resets the first one, so callers finish their loop
        // before calling anything else that walks the fields.
        AOLDebug.traceEntry();
        SegmentField retField = null;

        // Reset the row,col index position so the next call to
        // segmentFieldAt() goes to the first field in our memory.
        m_rowIndex = 0;
        m_colIndex = 0;

        //
        //  If we have at least one segment to which we can look up the first segment field element,
        //  then return it.  Otherwise we silently return NULL.
        //
        if (m_segments.size() > 0)
        {
            Segment seg = m_segments.elementAt(0);
            // If the first row has no fields yet, the walk ends immediately and returns null, even
            // when later rows exist.
            if (seg.getColumnCount() > 0)
                retField = seg.getSegmentField(0);
        }

        AOLDebug.traceExit();
        return retField;
    }

    /**
     *  Returns the next SegmentField starting with the first row, first column.
     *  This method manages its own state, and once called initially, you simply
     *  call this repetitively to walk linearly through the SegmentFields.  This
     *  simulates a tab action.  If there is no next segment field, then null
     *  is returned.
     */
    private SegmentField nextField()
    {
        AOLDebug.traceEntry();
        SegmentField retField = (SegmentField)null;

        // Flag set when the cursor has run past the last segment.
        boolean badCursor = false;

        // The column is advanced before the read, so the first call after firstField() yields
        // (0,1). With m_ncols = 3 and two rows, the walk is (0,0), (0,1), (0,2), (1,0), (1,1),
        // (1,2), then null. The null comes when the column wraps to 0 and the row reaches 2. The
        // walk assumes every row holds m_ncols fields.
        if (++m_colIndex >= m_ncols)
        {
            // Increment the row component, and assure we're not past it's end
            m_colIndex = 0;
            if (++m_rowIndex >= m_segments.size())
                badCursor = true;
        }

        //
        //  If the cursor is still in range, then get the SegmentField
        //  which constitutes the next item
        //
        if (!badCursor)
            retField = segmentFieldAt(m_rowIndex, m_colIndex);

        AOLDebug.traceExit();
        return retField;
    }

    private void positionCursor()
    {
        AOLDebug.traceEntry();
        SegmentField targetField = null;
        SegmentField sf;

        for (sf = firstField(); sf != null; sf = nextField())
        {
            if (isFieldNavigable(sf))
            {
                // Set default in case no empty or invalid field found
                if (targetField == null)
                    targetField = sf;

                // The first navigable field that is blank after trimming, or invalid, wins.
                // Otherwise the first navigable field is used. If no field is navigable, focus is
                // left unchanged.
                if ((sf.getValue() == null) || sf.getValue().trim().equals("") ||
                    (sf.isValueValid() == false))
                {
                    targetField = sf;
                    break;
                }
            }
        }


        if (targetField != null)
            setValidationFocus(targetField.getField());

        AOLDebug.traceExit();
    }


    private SegmentField lastNavigableField()
    {
        AOLDebug.traceEntry();

        SegmentField lastField = null;

        SegmentField sf;
        for (sf = firstField(); sf != null; sf = nextField())
        {
            if (isFieldNavigable(sf))
                lastField = sf;
        }

        AOLDebug.traceExit();
        return lastField;
    }

    private boolean isFieldNavigable(SegmentField sf)
    {
        AOLDebug.traceEntry();

        // A field is navigable only while it is both showing and enabled.
        boolean rc = sf.isShowing() && sf.isEnabled();

        AOLDebug.traceExit();
        return rc;
    }
}
