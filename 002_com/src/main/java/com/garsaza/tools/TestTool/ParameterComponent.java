/*
 * Builds the Swing panel for one stored procedure parameter and copies the user's typed text into
 * data access fields. The parameter column's field type picks one of three layouts: a single
 * labelled text field, a scrolling list of labelled fields for the column's child columns, or the
 * same list repeated as card pages with Add, Delete, Back and Next controls. Each page has a
 * Vector of its text fields in m_paramLists, in the same order as the cards, and m_index, m_count
 * and the button states move together as pages are added, removed or browsed. Validated text goes
 * both into the Field objects, stored as client properties on the text fields, and into a
 * ParaValue, read through getValue.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.Field;
import com.garsaza.access.ParameterFactory;
import com.garsaza.access.RowField;
import com.garsaza.access.RowsetField;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.SchemaProcedureColumn;
import com.garsaza.accessui.Utility;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class displays parameter information on the screen.
 * It displays the three different types of parameters: simple, 
 * row, and rowset.
 */
public class ParameterComponent implements TestToolInt
{
    /**
     * Translatable strings.
     */
    private static TestToolMsg m_msgBundle 
        = new TestToolMsg();

    /**
     * Window component measurements.
     */
    private static final Dimension BUTTON_SIZE1 =  
        m_msgBundle.getMsgDim("PARAMETEROKBUTTONSIZE", "90,25");
    private static final Dimension BUTTON_SIZE2 =  
        m_msgBundle.getMsgDim("PARAMETERARROWBUTTONSIZE", "25,25");
    private static final Dimension BOX_SIZE =  
        m_msgBundle.getMsgDim("PARAMETERBOX", "400, 23");
    private static final Font DIALOG_FONT = new Font("Dialog", Font.PLAIN, 12);
    /**
     * Also serves as the padding that newButton adds to a title's text width before comparing it
     * with the requested button width.
     */
    private static final int BUTTON_HGAP = 20; // Horizontal free space
    private static final int BUTTON_VGAP = 0; // Vertical free space

    /**
     * Client property keys; every text field built by createSimpleParam carries its column and its
     * Field under these keys, and setRowFieldValues reads FIELD_KEY back to store the typed text.
     */
    private static final String COL_KEY = "ColumnKey";
    private static final String FIELD_KEY = "FieldKey";
    /**
     * Parent frame for dialogs and font metrics.
     */
    private MainFrame m_frame;

    /**
     * Parameter component.
     */
    private JPanel m_basePanel;
    private Connection m_connection;
    /**
     * Its field type selects the layout in createParameterList, and its isRequired flag applies to
     * every text field checked in setRowFieldValues, including the child fields of a row.
     */
    private SchemaProcedureColumn m_procColumn;

    /**
     * Parameter components.
     */
    private JButton m_backButton;
    private JButton m_nextButton;
    private JButton m_addButton;
    private JButton m_deleteButton;
    private ActionListener m_actionListener;
    private JLabel m_countLabel = null; // shows number of row count for row set

    /**
     * Access components.
     */
    private Vector m_paramLists = new Vector(); 
    private Vector m_rowSet = new Vector();
    /**
     * The simple Field, the row field or the rowset field, depending on the layout; it is null
     * after a creation error.
     */
    private Field m_field = null;
    private ParaValue m_value = null;
    /**
     * In the rowset layout, the row being edited on the last card; it joins the rowset field only
     * when Add is pressed.
     */
    private RowField m_rowField = null;
    private CardLayout m_cardLayout = null;
    private JPanel m_cards = null;
    /**
     * m_seqNumber only grows and names each card, so names stay unique after deletions; m_count is
     * the number of cards and m_index is the position of the one showing, which also indexes
     * m_paramLists.
     */
    private int m_seqNumber = 0, m_count = 0, m_index = 0;

    public ParameterComponent(MainFrame parentFrame, Connection connection, 
        SchemaProcedureColumn procColumn)
    {
        m_frame = parentFrame;
        m_basePanel = new JPanel(new BorderLayout());
        m_connection = connection;
        m_procColumn = procColumn;

        /**
         * Local listener for the row set buttons.
         */
        m_actionListener = new SymAction();

        // The whole panel is built here, so getComponent returns a filled panel as soon as the
        // constructor returns, or an empty one after an error. In the simple layout an error
        // clears m_basePanel, and getComponent then returns null.
        createParameterList();
    }

    public Component getComponent()
    {
        return m_basePanel;
    }

    /**
     * Null when building the parameter failed, so callers need to check it before use.
     */
    public Field getField()
    {
        return m_field;
    }

    public ParaValue getValue()
    {
        return m_value;
    }

    /**
     * This method moves the cursor to a JTextField for entry.
     * 
     * @param index position of the component in the current row.
     */
    public void requestFocus(int index) 
    {
        // Uses the text field list of the page now showing; an index past the end of that list is
        // ignored.
        Vector paramList = (Vector)m_paramLists.elementAt(m_index);
        if(index < paramList.size()) {
            JComponent obj = (JComponent)paramList.elementAt(index);
            if(obj != null) obj.requestFocus();
        }
    }


    /**
     * This method checks and sets the field values unless the
     * parameter is a row set.
     */
    public boolean setValues()
    {
        boolean success = true;
        // Rowset pages are committed one at a time by the Add button, so for a rowset this returns
        // true without reading the text fields.
        if (m_procColumn.getFieldType() != 6)  // not a row set field
            success = setRowFieldValues(false);

        return success;

    }

    /**
     * Reads every text field of the current page in order and stops at the first problem, showing
     * a dialog and moving focus to that field. A value is kept only if it is non-empty and
     * setValue accepts it; after the loop, only those kept values are passed to m_value, in field
     * order. For example, with three fields holding "1", "" and "x", only "1" and "x" reach
     * m_value.
     */
    boolean setRowFieldValues(boolean isRowsetField) 
    {
        Vector paramList = (Vector)m_paramLists.elementAt(m_index);
        int size = paramList.size();

        // The required flag belongs to the parameter column, not to each child column, so for a
        // row it makes every child field required.
        boolean required = m_procColumn.isRequired();
        boolean atLeastOneNotEmpty = false;

        Vector values = new Vector();

        for(int i = 0; i < size; i++) {
            JComponent obj = (JComponent)paramList.elementAt(i);
            Field field = (Field)obj.getClientProperty(FIELD_KEY);
            if(obj instanceof JTextField) {
                String value = ((JTextField)obj).getText();

                // Check whether the field is required
                if(required && value.length() == 0) {
                    JOptionPane.showMessageDialog( m_frame, 
                        m_msgBundle.getMsg("REQUIRED", "It is a required field"),
                        m_msgBundle.getMsg("ERRMSG", "Error Message"), 
                        JOptionPane.ERROR_MESSAGE); 
                    requestFocus(i);
                    return false;
                }

                // Set the field value
                try { 
                    // Empty text leaves the field untouched, so for a field that is not required
                    // an empty box leaves the field as it was.
                    if(value.length() > 0) {
                        field.setValue(value);
                        values.addElement(value);
                        atLeastOneNotEmpty = true;
                    }
                }
                catch(Exception e) 
                {
                    JOptionPane.showMessageDialog( m_frame, 
                        Utility.breakLine(e.getMessage(), 45),
                        m_msgBundle.getMsg("ERRMSG", "Error Message"), 
                        JOptionPane.ERROR_MESSAGE); 
                    requestFocus(i);
                    return false;
                }

                /**
                  * A required field that is still null after setting
                  * the value has a wrong data format.
                  */ 
                if(required && field.isNull()) {
                    // Required text that setValue accepted without error but that still leaves the
                    // field null is reported as a format error.
                    JOptionPane.showMessageDialog( m_frame,
                        m_msgBundle.getMsg("FORMATERR", "Wrong data format"), 
                        m_msgBundle.getMsg("ERRMSG", "Error Message"), 
                        JOptionPane.ERROR_MESSAGE); 
                    requestFocus(i);
                    return false;
                }
            } 
            else if(obj instanceof JButton) { 
                // Buttons carry no value
            }
        }

        // A rowset page must have at least one non-empty field before Add accepts it, even when no
        // field is required.
        if (isRowsetField && atLeastOneNotEmpty == false) {
            JOptionPane.showMessageDialog( m_frame, 
                        m_msgBundle.getMsg("EMPTYROW", "It is an empty row"),
                        m_msgBundle.getMsg("ERRMSG", "Error Message"), 
                        JOptionPane.ERROR_MESSAGE); 
            requestFocus(0);
            return false;
        }

        // Start a new row for a row set value
        if(m_value.getType() == ParaValue.ROWSET) m_value.addRow();
        // Values are handed to m_value only after every field passed, so a failed check adds
        // nothing to m_value.
        for(int i = 0; i < values.size(); i++)
            m_value.setValue((String)values.elementAt(i));
        return true;
    }

    /**
     * This method creates parameter lists 
     */
    void createParameterList()
    {
        Dimension boxSize = BOX_SIZE;

        boolean isFirstComponent = true;

        // Build the components for the parameter's field type
        switch(m_procColumn.getFieldType()) 
        {
            // Codes 6 and 7 select the rowset and row layouts; every other field type is handled
            // as one simple field.
            case 6: // row set field
            processRowsetParam(m_procColumn);
            break;

            case 7: // row field
            processRowParam(m_procColumn);
            break;

            default:
            processSimpleParam(m_procColumn);
            break;

        }
    }

    /**
     * This method displays a simple field parameter on the screen. 
     */
    void processSimpleParam(SchemaObjectColumn procColumn)
    {
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        centerPanel.setBorder(new EmptyBorder(30, 7, 7, 15));
        // m_index is still 0 here, since the simple layout has just one page.
        m_value = new ParaValue(m_index, 0);

        JPanel westPanel = new JPanel();
        westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.Y_AXIS)); 
        westPanel.setBorder(new EmptyBorder(30, 15, 7, 0));

        Vector paramList = new Vector();
        m_paramLists.addElement(paramList);

        // Process a simple field parameter
        m_field = createSimpleParam(procColumn, westPanel, centerPanel, paramList);
        // A creation error in createSimpleParam has already set m_basePanel to null and shown the
        // message, so nothing is added or bordered.
        if (m_field == null) return;
        m_basePanel.add(westPanel, BorderLayout.WEST);
        m_basePanel.add(centerPanel, BorderLayout.CENTER);
        TitledBorder paramTitledBorder = new TitledBorder(new EtchedBorder(), 
            m_msgBundle.getMsg("PARAMETERS", "Parameters"));
        m_basePanel.setBorder(new CompoundBorder(new EmptyBorder(10, 7, 7, 7),
            paramTitledBorder)); 
        // A simple parameter counts as one page, which keeps m_count consistent with m_paramLists.
        m_count = 1;
    }

    void processRowParam(SchemaProcedureColumn procColumn)
    {
        Vector paramList = new Vector();
        m_paramLists.addElement(paramList);
        // Process a row field parameter
        m_field = createRowParam(procColumn, m_basePanel, paramList);
        // Created after the row is built, so m_value exists even when createRowParam failed.
        m_value = new ParaValue(m_index, 1);
        // m_basePanel becomes null only when createSimpleParam failed for a child column;
        // createRowParam has already shown the message in that case.
        if (m_basePanel == null) return;

        TitledBorder paramTitledBorder = new TitledBorder(new EtchedBorder(), 
            m_msgBundle.getMsg("PARAMETERS", "Parameters"));  
        m_basePanel.setBorder(new CompoundBorder(new EmptyBorder(10, 7, 7, 7),
            paramTitledBorder)); 
        m_count = 1;
    }

    void processRowsetParam(SchemaProcedureColumn procColumn)
    {
        JPanel rowPanel = new JPanel(new BorderLayout());
        Vector paramList = new Vector();

        // The row set is the first element
        m_paramLists.addElement(paramList); 
        // The rowset ParaValue is created before the fields so it is in place before setParaName
        // and before any Add.
        m_value = new ParaValue(m_index, 2);

        /**
         * Create a rowset field anyway if anything goes wrong 
         * later the rowset field is set back to null.
         */
        try {
            if(procColumn != null) {
                SchemaObjectColumns schemas = 
                    (SchemaObjectColumns)procColumn.getChildren();
                // The ParaValue receives the child column list of the rowset column.
                m_value.setParaName(schemas);
            }
            // The rowset field starts empty; rows are appended to it by addButton_actionPerformed.
            m_field = ParameterFactory.createRowsetField(procColumn.getName());
            // Process the row set row parameter
            m_rowField = createRowParam(procColumn, rowPanel, paramList);
            if (m_rowField == null) {
                m_field = null; 
                return;
            }
        }
        catch(DataAccessException e) 
        {
            m_field = null;
            JOptionPane.showMessageDialog(m_frame, 
                Utility.breakLine(e.getMessage(), 45),
                m_msgBundle.getMsg("ERRMSG", "Error Message"), 
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        m_cardLayout = new CardLayout();
        m_cards = new JPanel(m_cardLayout);
        // The first page is named "0" and m_count goes from 0 to 1, so the count label starts as
        // row 1 of 1.
        m_cards.add(rowPanel, new Integer(m_seqNumber++).toString());
        m_count++;

        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.setBorder(new EmptyBorder(7, 0, 7, 0));
        createButtons(southPanel);

        m_basePanel.add(m_cards, BorderLayout.CENTER); 
        m_basePanel.add(southPanel, BorderLayout.SOUTH); 
        // The bottom inset is 0 here instead of 7 and MyTitledBorder stops its frame 23 pixels
        // above the bottom of the panel.
        TitledBorder paramTitledBorder = new MyTitledBorder( 
            new EtchedBorder(), m_msgBundle.getMsg("PARAMETERS", "Parameters"));
        m_basePanel.setBorder(new CompoundBorder(new EmptyBorder(10, 7, 0, 7), 
            paramTitledBorder));
    }

    /**
     * This method creates simple field parameter components.
     */
    Field createSimpleParam(SchemaObjectColumn procColumn, JPanel westPanel, JPanel centerPanel, 
        Vector paramList)
    {
        Field field;
        try {
            // The last argument true is passed for every parameter field this class creates.
            field = Field.createField(procColumn.getName(), 
                procColumn.getFieldType(), procColumn.getSize(), true);
        }
        catch(DataAccessException e) 
        {
            // Clearing m_basePanel is the failure signal that processRowParam checks after
            // createRowParam returns.
            m_basePanel = null;
            JOptionPane.showMessageDialog(m_frame, 
                Utility.breakLine(e.getMessage(), 45),
                m_msgBundle.getMsg("ERRMSG", "Error Message"), 
                JOptionPane.ERROR_MESSAGE);
            return null; 
        }
        String tip = procColumn.getDesc();

        JTextField textField = new JTextField(1);
        // BoxLayout may stretch the field across the column but never above 23 pixels high.
        textField.setMaximumSize(new Dimension(32767, 23));
        // Copy information for further manipulation
        textField.putClientProperty(COL_KEY, procColumn);
        // Stores the same Field object that is returned, so text typed later reaches the Field
        // that was added to the row or rowset.
        textField.putClientProperty(FIELD_KEY, field);

        paramList.addElement(textField);
        textField.setBorder(new BevelBorder(BevelBorder.LOWERED)); 
        // A null or empty description leaves the field without a tooltip.
        if(tip != null && tip.length() > 0)  textField.setToolTipText(tip);

        // The label goes to the west column and the text field to the centre column in the same
        // call, so both columns hold their entries in the same order.
        JLabel label = newLabel(procColumn.getName()+":");

        westPanel.add(label);
        centerPanel.add(textField);

        return field;
    }


    RowField createRowParam(SchemaObjectColumn procColumn, JPanel rowPanel, 
        Vector paramList)
    {
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        centerPanel.setBorder(new EmptyBorder(30, 7, 7, 15));

        JPanel westPanel = new JPanel();
        westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.Y_AXIS)); 
        westPanel.setBorder(new EmptyBorder(30, 15, 7, 0));

        RowField rowField = null;
        SchemaObjectColumns cols = null;
        try {
            // The child columns of the parameter become the fields of the row, one labelled text
            // field each, in the order they are listed.
            cols = (SchemaObjectColumns)procColumn.getChildren();

            rowField = ParameterFactory.createRowField(procColumn.getName()); 

            Field field;

            int size = cols.size();
            for(int i = 0; i<size; i++) {
                field = createSimpleParam((SchemaObjectColumn)cols.elementAt(i),
                    westPanel, centerPanel, paramList);             
                // A child field that could not be created ends the row at once and returns null,
                // before the panels are placed in rowPanel.
                if (field == null) return null;
                ParameterFactory.addToRowField(rowField, field);
                // Glue after each pair in both columns lets BoxLayout spread spare height evenly
                // in the two columns.
                westPanel.add(Box.createVerticalGlue());
                centerPanel.add(Box.createVerticalGlue());
            }
        }
        catch(DataAccessException e)
        {
            // A DataAccessException from the child list or the row factory yields a null result
            // after a message, but the panel below is still assembled from whatever fields were
            // already added.
            rowField = null;
            JOptionPane.showMessageDialog(m_frame, 
                Utility.breakLine(e.getMessage(), 45),
                m_msgBundle.getMsg("ERRMSG", "Error Message"), 
                JOptionPane.ERROR_MESSAGE);
        }

        // Labels on the left and fields on the right inside one scroll pane, so a row with many
        // columns scrolls instead of growing the dialog.
        JPanel paramPane = new JPanel(new BorderLayout());
        paramPane.add(westPanel, BorderLayout.WEST);
        paramPane.add(centerPanel, BorderLayout.CENTER);

        // Add the final scroll pane to the row panel
        JScrollPane scrollPane = new JScrollPane(paramPane);
        scrollPane.setBorder(new EmptyBorder(10, 10, 10, 10)); 
        rowPanel.add(scrollPane, BorderLayout.CENTER);

        return rowField;
    }

    void createButtons(JPanel buttonPanel)
    {

        // The arrow images load from resources next to this class; when one cannot be read
        // makeIcon returns null.
        m_backButton = new JButton(makeIcon(this, "images/leftArrow.gif"));
        m_backButton.setPreferredSize(BUTTON_SIZE2);
        m_backButton.setMaximumSize(BUTTON_SIZE2);
        m_backButton.setAlignmentY(.5F);
        // Only one page exists when the buttons are created, so Back, Next and Delete start
        // disabled and Add starts enabled.
        m_backButton.setEnabled(false); // At the first position by default

        m_nextButton = new JButton(makeIcon(this, "images/rightArrow.gif"));
        m_nextButton.setPreferredSize(BUTTON_SIZE2);
        m_nextButton.setMaximumSize(BUTTON_SIZE2);
        m_nextButton.setAlignmentY(.5F);
        m_nextButton.setEnabled(false); // At the last position by default

        m_addButton = newButton(m_msgBundle.getMsg("ADD", "Add"), BUTTON_SIZE1);
        m_deleteButton = newButton(m_msgBundle.getMsg("DELETE", "Delete"),  BUTTON_SIZE1);
        m_deleteButton.setEnabled(false); // The last position cannot be deleted

        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.setLayout(new FlowLayout(FlowLayout.CENTER, BUTTON_HGAP, BUTTON_VGAP));
        northPanel.setBorder(new EmptyBorder(0, 7, 20, 7));

        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.X_AXIS));

        northPanel.add(m_addButton);
        northPanel.add(m_deleteButton);

        // Each side line has a minimum width of 0 and a large maximum, so in the horizontal box
        // they share the free width and keep the arrows and label centred.
        southPanel.add(new HorizontalLine());
        southPanel.add(m_backButton); 
        southPanel.add(Box.createRigidArea(new Dimension(30, 0)));
        southPanel.add(m_countLabel = newLabel(m_msgBundle.getMsg("ROWONEOFONE", "Row 1 of 1")));
        southPanel.add(Box.createRigidArea(new Dimension(30, 0)));
        southPanel.add(m_nextButton); 
        southPanel.add(new HorizontalLine()); 

        buttonPanel.add(northPanel, BorderLayout.NORTH);
        buttonPanel.add(southPanel, BorderLayout.SOUTH);

        m_backButton.addActionListener(m_actionListener);
        m_nextButton.addActionListener(m_actionListener);
        m_addButton.addActionListener(m_actionListener);
        m_deleteButton.addActionListener(m_actionListener);
    }

    JButton newButton(String title, Dimension buttonSize)
    {
        JButton button = new JButton(title);
        // Widen the button if the title and padding exceed the given width
        int width = m_frame.getFontMetrics(DIALOG_FONT).stringWidth(title);
        // For example, a title 80 pixels wide plus 20 padding gives 100, which beats the default
        // width of 90, while a 50 pixel title gives 70 and the button stays 90 wide.
        int buttonWidth = (width+BUTTON_HGAP > buttonSize.width) ? 
            width+BUTTON_HGAP: buttonSize.width;
        button.setPreferredSize(new Dimension(buttonWidth, buttonSize.height));
        button.setBorder(new BevelBorder(BevelBorder.RAISED));
        button.setFont(DIALOG_FONT);
        return button;
    }

    JLabel newLabel(String title)
    {
        JLabel label = new JLabel(title);
        return label;
    }

    static Icon makeIcon(Object obj, String gifFile)
    {
        // getResourceAsStream resolves a relative name against the package of obj's class; a
        // missing resource prints a message and gives null.
        InputStream resource = obj.getClass().getResourceAsStream(gifFile);
        if (resource == null) {
            System.err.println(gifFile + " not found.");
            return null;
        }
        BufferedInputStream in = new BufferedInputStream(resource);

        // Read the data
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        try {
            byte buf[] = new byte[1024];

            int n;
            // Copies the stream in 1024 byte chunks until read returns -1 at end of stream.
            while ((n = in.read(buf, 0, buf.length)) > 0) {
                out.write(buf, 0, n);
            }

            in.close();
            out.flush();
        } catch (IOException e) {
            System.err.println(gifFile + e.getMessage());
            return null;
        }

        // Return the image or warn
        byte buf[] = out.toByteArray();
        // An empty resource also gives null, so every failure path yields a null icon rather than
        // an exception.
        if (buf.length == 0) {
            System.err.println("warning: " + gifFile + " is zero-length");
            return null;
        }
        return new ImageIcon(buf);
    }


    /**
     *  Adds the current row to the row set and shows a new empty row.
     */
    void addButton_actionPerformed() 
    {

        // Validation and the copy into m_value happen first, so a rejected page is not added and
        // no new page is created.
        if(setRowFieldValues(true) == false) return;

        // Add rowfield to rowset field before creating a new panel
        try {
            // The finished RowField joins the rowset field before a new RowField replaces it in
            // m_rowField.
            ParameterFactory.addToRowsetField((RowsetField)m_field,
                m_rowField);
        }
        catch(DataAccessException e) 
        {
            JOptionPane.showMessageDialog( m_frame, 
                Utility.breakLine(e.getMessage(), 45), 
                m_msgBundle.getMsg("ERRMSG", "Error Message"), 
                JOptionPane.ERROR_MESSAGE); 
            return;
        }          

        // The new page gets its own text field list, appended so that list index, card position
        // and m_index stay aligned.
        JPanel rowPanel = new JPanel(new BorderLayout()); 
        Vector paramList = new Vector(); 
        m_paramLists.addElement(paramList); 

        // Process the row set row parameter
        m_rowField = createRowParam(m_procColumn, rowPanel, paramList);
        if( m_rowField == null) {
            m_field = null; 
            return;
        } 

        // Card names come from m_seqNumber and are never reused; m_count grows to include the new
        // page.
        m_cards.add(rowPanel, new Integer(m_seqNumber++).toString());
        m_count++;
        // Add is enabled only on the last page, so moving forward shows the new page, sets m_index
        // to it and updates the label.
        nextButton_actionPerformed();
    }

    void deleteButton_actionPerformed()
    {
        try {
            // Remove a row
            ParameterFactory.removeFromRowsetFieldAt((RowsetField)m_field,
                m_index);
        }
        catch(Exception e) 
        {
            // The index is out of boundary
        }

        // Shows the following page, then removes the old page by its position in the card panel,
        // which equals m_index. For example, with pages 0, 1 and 2 and m_index 1, page 2 is shown,
        // page 1 is removed, m_count drops to 2 and m_index 1 now names the last page, so Next and
        // Delete are disabled and Add is enabled.
        m_cardLayout.next(m_cards); // Show the panel after the current one
        m_cards.remove(m_index); // The index must be the showing one
        // m_index itself is left unchanged, because the page that followed the removed one slides
        // into its position.
        m_paramLists.removeElementAt(m_index); // Keep the lists in step with the cards

        // Set buttons
        // The current card is removed
        if(m_index == --m_count - 1) {
            m_nextButton.setEnabled(false); // At the last position
            m_addButton.setEnabled(true);
            m_deleteButton.setEnabled(false); // The last position cannot be deleted
        }
        // Set row count
        m_countLabel.setText(m_msgBundle.getMsg("ROW", "Row") + (m_index+1) + 
            m_msgBundle.getMsg("OF", "of") + m_count);

        // Focus goes to the first field of the page that now has the removed page's position.
        requestFocus(0);
    }

    /** 
      * This method shows the next row panel on the screen.
      */
    void nextButton_actionPerformed()
    {
        // m_index is advanced in the test below, after the next card is shown. For example, with
        // m_count 3 and m_index 1, it becomes 2, which equals m_count - 1, so the controls switch
        // to the last page state.
        m_cardLayout.next(m_cards); // Show the panel after the current one
        m_backButton.setEnabled(true);
        // Set buttons
        if(++m_index == m_count - 1) {
            m_nextButton.setEnabled(false); // At the last position
            m_addButton.setEnabled(true);
            m_deleteButton.setEnabled(false); // The last position cannot be deleted
        }
        // Set row count
        m_countLabel.setText(m_msgBundle.getMsg("ROW", "Row") + (m_index+1) + 
            m_msgBundle.getMsg("OF", "of") + m_count);

        // The label shows m_index plus one, so the first page is row 1.
        requestFocus(0);
    }

    /* 
     * This method shows the previous row panel on the screen.
     */
    void backButton_actionPerformed()
    {
        // Stepping back always leaves a later page, so Next and Delete become available and Add,
        // which works only on the last page, is disabled.
        m_cardLayout.previous(m_cards); // Show the panel before the current one
        m_addButton.setEnabled(false);
        m_nextButton.setEnabled(true);
        m_addButton.setEnabled(false);
        m_deleteButton.setEnabled(true);
        // When m_index drops to 0 the first page is showing, so Back is disabled.
        if(--m_index == 0) {
            m_backButton.setEnabled(false);
        }
        m_countLabel.setText(m_msgBundle.getMsg("ROW", "Row") + (m_index+1) + 
            m_msgBundle.getMsg("OF", "of") + m_count);

        requestFocus(0);
    }

    /** 
     * This class launches the appropriate method for the button press.
     */
    class SymAction implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            // The event source is compared by identity with the four buttons; any other source
            // does nothing.
            if(object == m_addButton)
                addButton_actionPerformed();
            else if(object == m_deleteButton)
                deleteButton_actionPerformed();
            else if(object == m_backButton)
                backButton_actionPerformed();
            else if(object == m_nextButton)    
                nextButton_actionPerformed();
        }
    }

    /**
     * Titled border that leaves the bottom 23 pixels unpainted.
     */
    public class MyTitledBorder extends TitledBorder
    {
        public MyTitledBorder(Border border, String title) {
            super(border, title);
        }

        public void paintBorder(java.awt.Component c,
            java.awt.Graphics g,
            int x,
            int y,
            int width,
            int height)
        {
            // The frame is painted as if the component were 23 pixels shorter, so its lower edge
            // runs above the bottom strip of the component.
            super.paintBorder(c, g, x, y, width, height-23);
        } 
    }

    /**
     * This class provides a horizontal line for the separators on the screen.
     */
    public class HorizontalLine extends JComponent
    {
        /**
         * Only LOWERED is ever used, since etchType starts as LOWERED and is never changed here.
         */
        public final int RAISED = 0;
        public final int LOWERED = 1;
        protected int etchType = LOWERED;
        protected EtchedBorder etchedBorder;
        /**
         * The line is two pixels tall: one pixel row in each etch colour.
         */
        int height = 2;

        public HorizontalLine()
        {
            // The etched border here only supplies the shadow and highlight colours, taken for
            // this component when painting.
            etchedBorder = new EtchedBorder(etchType);
            setMinimumSize(new Dimension(0, height));
            setPreferredSize(new Dimension(0, height));
            // Fixed height but a very wide maximum lets a horizontal BoxLayout stretch the line
            // across the free space.
            setMaximumSize(new Dimension(32767, height));
        }

        public void paint(Graphics g)
        {
            int w = getWidth();
            int h = getHeight();
            int x = 0;
            int y = 0;
            super.paint(g);
            // A lowered etch draws shadow first and highlight below it, which a raised etch would
            // reverse.
            g.setColor(etchType == LOWERED ? 
                etchedBorder.getShadowColor(this) : 
                etchedBorder.getHighlightColor(this));
            // With height 2 this rectangle is zero pixels tall, so it draws the shadow colour
            // along row 0, from x 0 to w - 2.
            g.drawRect(0, 0, w - 2, h - 2);
            g.setColor(etchType == LOWERED ? 
                etchedBorder.getHighlightColor(this) : 
                etchedBorder.getShadowColor(this));
            // With height 2 both lines fall on row 1, giving a highlight row under the shadow row
            // across the full width.
            g.drawLine(0, 1, w - 1, 1);
            g.drawLine(0, h - 1, w - 1, h - 1);
        }
    }
}
