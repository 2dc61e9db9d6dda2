package oracle.apps.fnd.hierarchy.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.TextWrapper;

/**
 * Grid of property rows, each with an optional full-width header followed by a label and a value.
 * Values are text fields when updateable, otherwise multi-line labels. Right-to-left reading swaps
 * the label and value columns.
 */
public abstract class SimplePropertySheet extends BasePropertySheet
{
  // Begin generic versioning control information block.
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final String RCS_ID="$Header: SimplePropertySheet.java 120.0 2005/05/07 09:43:26 appldev ship $";
  /**
   * @see oracle.apps.fnd.common.VersionInfo
   */
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
  // End generic versioning control information block.

  public SimplePropertySheet(TreeRepository repository, int numProps)
  {
    // Read-only unless the updateable flag is passed.
    this(repository, numProps, false);
  }

  /**
   * Construct a new SimplePropertySheet with the specified number of 
   * properties and a flag indicating whether the Values can be updated.
   *
   * @param repository repository used to access efficiently in the DataManager
   * @param numProps The number of properties to display
   * @param updateableFlag Whether the Values can be updated
   */
  public SimplePropertySheet(TreeRepository repository, int numProps, boolean updateableFlag)
  {
    super(repository);

    // Both fields must be set before init(), which sizes the arrays and picks the value component
    // type from them.
    m_numProperties = numProps;
    m_isUpdateable = updateableFlag;
    init();
  }

  public SimplePropertySheet(int type, TreeRepository repository, int numProps)
  {
    this(repository, numProps, false);
  }

  /**
   * Construct a new SimplePropertySheet with the specified number of
   * properties and a flag indicating whether the Values can be updated.
   *
   * @param type Type of property sheet (not used)
   * @param repository repository used to access efficiently in the DataManager
   * @param numProps The number of properties to display
   * @param updateableFlag Whether the Values can be updated
   */
  public SimplePropertySheet(int type, TreeRepository repository, int numProps, boolean updateableFlag)
  {
    super(repository);

    m_numProperties = numProps;
    m_isUpdateable = updateableFlag;
    init();
  }

  public void init()
  {
    // The rest of the init will be called from the base
    m_headers = new LWLabel[m_numProperties];
    m_labels = new LWLabel[m_numProperties];
    // Only one value array is allocated and the other stays null, so every value access branches
    // on m_isUpdateable.
    if (m_isUpdateable)
      m_valueFields = new LWTextField[m_numProperties];
    else
      m_valueDisplay = new MultiLineLabel[m_numProperties];

    // The arrays must exist before super.init() runs, because layoutPanel and updateData index
    // them by row.
    super.init();
  }

  protected LWContainer layoutPanel()
  {
    // Reading direction 2 is right-to-left
    boolean isRTL = (getActualReadingDirection() == 2);
    GridBagLayout layout = new GridBagLayout();
    // One constraints object is reused for every cell. GridBagLayout.setConstraints stores a copy,
    // so each cell only has to set the fields it needs before being added.
    GridBagConstraints gbc = new GridBagConstraints();

    // The inner panel holds the header, label and value rows.
    m_innerPanel = new TreePropertyPanel();
    m_innerPanel.setLayout(layout);

    // Create a font for the value.
    Font boldFont = null;
    // The bold value font exists only when m_font is set; otherwise value components keep their
    // default font.
    if (m_font != null)
      boldFont = new Font(m_font.getName(), Font.BOLD, m_font.getSize());

    for (int i = 0; i < m_numProperties; i++)
    {
      String headerStr = getHeader(i);
      // Rows whose header is null get no header row, and m_headers[i] stays null; updateData
      // relies on that.
      if (headerStr != null)
      {
        gbc.insets.right = 8;
        gbc.insets.left = 8;
        gbc.insets.top = 4;
        gbc.insets.bottom = 8;
        gbc.gridwidth = 1;
        gbc.gridheight = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 0.10;
        if (!isRTL)
          gbc.anchor = GridBagConstraints.SOUTHWEST;
        else
          gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;

        m_headers[i] = new LWLabel(headerStr);
        layout.setConstraints(m_headers[i], gbc);
        m_innerPanel.add(m_headers[i]);
      }

      gbc.insets.right = 4;
      gbc.insets.left = 16;
      gbc.insets.top = 0;
      gbc.insets.bottom = 0;
      // The first cell has gridwidth 1 and the second has REMAINDER, so each property fills
      // exactly one grid row.
      gbc.gridwidth = 1;
      // Whichever column holds the value gets weightx 1.0, so it takes all extra width while the
      // label keeps its preferred width.
      if (!isRTL)
        gbc.weightx = 0.0;
      else
        gbc.weightx = 1.0;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.fill = GridBagConstraints.HORIZONTAL;

      // Only the last row takes vertical weight, which keeps the rows packed at the top; with 3
      // properties, row 2 gets 1.0.
      if (i == m_numProperties - 1)
        gbc.weighty = 1.0;
      else
        gbc.weighty = 0.0;

      if (!isRTL)
      {
        String labelStr = getLabel(i);

        m_labels[i] = addLabel(labelStr, layout, gbc);
        m_labels[i].setAlignment(2);
      }
      else if (m_isUpdateable)
        m_valueFields[i] = (LWTextField) addValue(layout, gbc);
      else  // Not Updateable
      {
        m_valueDisplay[i] = (MultiLineLabel) addValue(layout, gbc);

        if (m_font != null)
          m_valueDisplay[i].setFont(boldFont);
      }

      gbc.insets.left = 10;
      gbc.insets.right = 6;
      if (!isRTL)
        gbc.weightx = 1.0;
      else
        gbc.weightx = 0.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.anchor = GridBagConstraints.NORTHWEST;

      gbc.gridwidth = GridBagConstraints.REMAINDER;
      if (!isRTL)
      {
        if (m_isUpdateable)
          m_valueFields[i] = (LWTextField) addValue(layout, gbc);
        else
        {
          m_valueDisplay[i] = (MultiLineLabel) addValue(layout, gbc);

          if (m_font != null)
            m_valueDisplay[i].setFont(boldFont);
        }
      }
      else  // RTL
      {
        String labelStr = getLabel(i);

        m_labels[i] = addLabel(labelStr, layout, gbc);
        m_labels[i].setAlignment(1);
      }
    }

    // Wrap the inner panel in a scroll box.
    m_scrollBox = new ScrollBox(m_innerPanel, 0, 0);

    // The inner panel scrolls inside a border-layout wrapper, and the wrapper is what the caller
    // receives.
    LWContainer wrapperPanel = new LWContainer(new BorderLayout());
    wrapperPanel.add(m_scrollBox, BorderLayout.CENTER);

    return wrapperPanel;
  }

  private LWLabel addLabel(String labelStr, GridBagLayout layout, GridBagConstraints gbc)
  {
    LWLabel newLabel;

    if (labelStr != null)
      newLabel = new LWLabel(labelStr);
    else
      newLabel = new LWLabel();

    layout.setConstraints(newLabel, gbc);
    m_innerPanel.add(newLabel);
    return newLabel;
  }

  /**
   * The cell type follows m_isUpdateable and callers cast to match. Non-updateable cells use the
   * current m_wrapper.
   */
  private Component addValue(GridBagLayout layout, GridBagConstraints gbc)
  {
    Component newValue;

    if (m_isUpdateable)
    {
      newValue = new LWTextField();
      layout.setConstraints(newValue, gbc);
      m_innerPanel.add(newValue);
    }
    else  // Not Updateable
    {
      newValue = new MultiLineLabel(m_wrapper, "");
      layout.setConstraints(newValue, gbc);
      m_innerPanel.add(newValue);
    }
    return newValue;
  }

  /**
   * Changes the number of properties (rows) in this property sheet.
   */
  public void changeNumProperties(int newNumProperties)
  {
    // Arrays are reallocated only when growing: 3 to 5 makes new length-5 arrays, while 5 to 2
    // keeps the old ones. All loops stop at m_numProperties.
    if (m_numProperties < newNumProperties)
    {
      m_numProperties = newNumProperties;
      m_labels = new LWLabel[m_numProperties];
      m_headers = new LWLabel[m_numProperties];

      if (m_isUpdateable)
        m_valueFields = new LWTextField[m_numProperties];
      else
        m_valueDisplay = new MultiLineLabel[m_numProperties];
    }
    else
      m_numProperties = newNumProperties;

    // Rebuild the panel with the new number of rows
    remove(m_treePanel);
    // layoutPanel creates fresh components for every row, so the old panel is removed first and
    // the new one takes the centre.
    m_treePanel = layoutPanel();
    add(m_treePanel, BorderLayout.CENTER);
    validate();
  }

  public abstract String getValue(TreeData data, int i);

  /**
   * For a given TreeData and row, return the Label's string.
   * @param data TreeData of currently selected item
   * @param i 0-based index for each property/label/value row
   * @return the String Label to use for the property named by 'i'
   */
  public abstract String getLabel(TreeData data, int i);
  
  /**
   * Convenience method for creating property sheets with static
   * labels.
   * @param i 0-based index for each property/label/value row
   * @return the String Label to use for the property named by 'i'
   */
  public String getLabel(int i)
  {
    // By default, we call getLabel() with a null TreeData.
    return getLabel(null, i);
  }
  
  /**
   * Override this method to return the string to display for
   * the Header row at i.  Return null if no header should be
   * displayed for this row.
   * @return the String Header to use for the property named by 'i'
   */
  public String getHeader(TreeData data, int i)
  {
    return null;
  }
  
  /**
   * Convenience method for creating property sheets with static
   * labels.
   * @param i 0-based index for each property/label/value row
   * @return the String Header to use for the property named by 'i'
   */
  public String getHeader(int i)
  {
    // By default, we call getHeader() with a null TreeData.
    return getHeader(null, i);
  }
  
  public void updateData(TreeData data)
  {
    // Hidden sheets are not refreshed. Labels are never updated here; only headers and values are.
    if (isVisible())
    {
      for (int i = 0; i < m_numProperties; i++)
      {
        // Note that labels changes should never necessitate a relayout
        // (Labels Are Fixed).  However, a null Header is set at layout
        // time to indicate that no header should be displayed.
        if (m_headers[i] != null)
          m_headers[i].setText(getHeader(data, i));
        
        if (m_isUpdateable)
          m_valueFields[i].setText(getValue(data, i));
        else
        {
          String value = getValue(data, i);
          // A null value shows as empty text in a multi-line label.
          if (value == null)
            value = "";
          m_valueDisplay[i].setText(value);
        }
      }
    }

    // TODO: relayout if labels changed length?
  }

  public void setFont(Font f)
  {
    // Values use bold at the same size and headers use bold two points larger, so 12 pt gives 12
    // pt bold values and 14 pt bold headers. Labels use f unchanged.
    Font boldf = new Font(f.getName(), Font.BOLD, f.getSize());
    Font headerf = new Font(f.getName(), Font.BOLD, f.getSize() + 2);

    for (int i = 0; i < m_numProperties; i++)
    {
      if (m_headers[i] != null)
        m_headers[i].setFont(headerf);

      m_labels[i].setFont(f);

      if (!m_isUpdateable)
        m_valueDisplay[i].setFont(boldf);
      else
        m_valueFields[i].setFont(boldf);
    }

    super.setFont(f);

    // The inner panel and the scroll box are both invalidated so that the new sizes reach the
    // scroll bars.
    m_innerPanel.invalidate();
    validate();

    // Also invalidate the scroll box so its scrollbars are recalculated.
    m_scrollBox.invalidate();

    validate();
  }

  public void setWrapper(TextWrapper wrapper)
  {
    // Stored first so that value cells created by a later layoutPanel also use it.
    m_wrapper = wrapper;

    if (!m_isUpdateable)
    {
      for (int i = 0; i < m_numProperties; i++)
      {
        // Text fields do not store TextWrappers, MultiLines do.
        // Therefore only the non-updateable value displays are updated.
        m_valueDisplay[i].setTextWrapper(m_wrapper);
      }
    }
  }

  public boolean isUpdateable()
  {
    return m_isUpdateable;
  }

  private boolean m_isUpdateable = false;
  protected LWContainer m_innerPanel;
  protected ScrollBox m_scrollBox;
  protected LWLabel[] m_headers;
  protected LWLabel[] m_labels;
  protected LWTextField[] m_valueFields;
  // Used when the sheet is not updateable
  protected MultiLineLabel[] m_valueDisplay;
  protected int m_numProperties;
  // By default, we don't do any wrapping.
  protected TextWrapper m_wrapper = NoWrapper.getTextWrapper();
}
