package oracle.apps.fnd.hierarchy.client;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ui.FindCriterion;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Non-modal window that collects find criteria and checkboxes. When Find is pressed it builds
 * parallel field and value arrays, then notifies the viewer.
 */
public class FindDialog extends LWWindow implements ActionListener
{
  /**
   * Creates a new <code>FindDialog</code> instance
   * 
   * @param viewer the instance of the <code>TreeViewer</code> that this <code>FindDialog</code> 
   * is working with.
   * @param appsName the name associated with the <code>TreeViewer</code>
   * @param title the title for this dialog.
   */
  public FindDialog(TreeViewer viewer, String appsName, String title)
  {
    super (WindowType.FRAME, null, false);
 
    m_viewer = viewer; 
    // The resource store must be set before the first getFndText call, because the title lookup
    // below uses it. If it is null, texts are shown exactly as given.
    m_resourceManager = m_viewer.getResourceManager();
    m_appsName = appsName;
    
    setTitle(getFndText(title));

    LWContainer upperPanel = new LWContainer();
    LWContainer middlePanel = new LWContainer();
    LWContainer lowerPanel = new LWContainer();
    
    upperPanel.setLayout(new GridLayout());
    middlePanel.setLayout(new GridLayout());
    lowerPanel.setLayout(new GridLayout());

    
    //The criteria fields are laid out in a grid bag
    m_criteriaPanel = new LWContainer();
    // One layout and one constraints object are shared by every criterion added later. Each
    // FindCriterion adds itself with them, so settings left on m_constraints carry over to the
    // next criterion.
    m_layout = new GridBagLayout();
    m_constraints = new GridBagConstraints();
    m_criteriaPanel.setLayout(m_layout);
    // Each criterion cell gets 3 pixels of padding left and right and 2 pixels above and below.
    m_constraints.insets.left = 3;
    m_constraints.insets.right = 3;
    m_constraints.insets.top = 2;
    m_constraints.insets.bottom = 2;
    m_constraints.fill = GridBagConstraints.BOTH;

    m_checkboxPanel = new LWContainer();

    m_checkboxPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

    LWContainer buttonPanel = new LWContainer();

    buttonPanel.setLayout(new BorderLayout());

    LWContainer bottomPanel = new LWContainer();

    bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
    m_findButton = new LWButton(getFndText("HE_FIND"));

    bottomPanel.add(m_findButton);

    m_findButton.addActionListener(this);

    m_findButton.setLeftmost(true);
    m_findButton.setRightmost(true);

    buttonPanel.add(bottomPanel, BorderLayout.SOUTH);

    upperPanel.add(m_criteriaPanel);
    middlePanel.add(m_checkboxPanel);
    lowerPanel.add(buttonPanel);

    LWContainer mainPanel = new LWContainer(new BorderLayout());

    mainPanel.add(upperPanel, BorderLayout.NORTH);
    mainPanel.add(middlePanel, BorderLayout.CENTER);
    mainPanel.add(lowerPanel, BorderLayout.SOUTH);

    setContent(mainPanel);
  }

  /**
   * Adds a text criterion to the <code>FindDialog</code> instance.
   * When <code>false</code> is provided as the value of
   * <code>caseSensitive</code>, upper and lower case
   * will be interchangeable.
   *
   * @param label The label of the text criterion being added
   * @param sqlFieldName The name of the text criterion being added
   * @param caseSensitive Specifies whether this FindCriterion is case-sensitive
   * @return an instance of the criterion that has been added.
   */
  public FindCriterion addTextCriterion(String label, String sqlFieldName, boolean caseSensitive)
  {
    FindCriterion retval = new FindCriterion(this, m_appsName, m_resourceManager, label, sqlFieldName , caseSensitive);
    
    //Add the FindCriterion to the window
    retval.addToPanel(m_criteriaPanel, m_layout, m_constraints);
    
    //Add the FindCriterion to the criterion vector
    m_criterionVector.addElement(retval);

    return retval;
  }

  /**
   * Adds a choice criterion to this <code>FindDialog</code> instance.
   *
   * @param label The label of the choice criterion being added
   * @param sqlFieldName The name of the criterion being added, and the criterion for which the given strings
   * and values serve as choice arguments.
   * @param choices The list of choices that make up this FindCriterion
   * @return an instance of the criterion that has been added.
   */
  public FindCriterion addChoiceCriterion(String label, String sqlFieldName, String[] choices)
  {
    FindCriterion retval = new FindCriterion(this, m_appsName, m_resourceManager, label, sqlFieldName, choices);

    // Add the FindCriterion to the window
    retval.addToPanel(m_criteriaPanel, m_layout, m_constraints);

    // Add the FindCriterion to the criterion vector
    m_criterionVector.addElement(retval);

    return retval;
  }

  
  /**
   * Removes a criterion from this <code>FindDialog</code> instance.
   * 
   * @param criterion The criterion to remove
   */
  public boolean removeCriterion(FindCriterion criterion)
  {
    // Returns false if the criterion was not in the list. Once removed, its value is no longer
    // read when Find is pressed.
    return m_criterionVector.removeElement(criterion);
  }

  /**
   * Adds a checkbox control to this <code>FindDialog</code>.
   * 
   * @param label The label of the checkbox being added
   * @return returns the <code>LWCheckbox</code> that has been added to
   * the <code>FindDialog</code>.
   */
  public LWCheckbox addCheckbox(String label)
  {
    LWCheckbox checkbox = new LWCheckbox(getFndText(label));

    m_checkboxPanel.add(checkbox);

    //Add it to the checkbox Vector
    m_checkboxVector.addElement(checkbox);
    
    return checkbox;
  }

  /**
   * Removes a <code>LWCheckbox</code> control from this <code>FindDialog</code>.
   * 
   * @param checkbox The checkbox taken away from the <code>FindDialog</code>.
   */
  public boolean removeCheckbox(LWCheckbox checkbox)
  {
    // Returns false if the checkbox was not in the list.
    boolean removed = m_checkboxVector.removeElement(checkbox);
    if (removed)
      m_checkboxPanel.remove(checkbox);
    return removed;
  }

  /** 
   * Gets this <code>FindDialog</code>'s array of query 
   * criteria fields.
   * 
   */ 
  public String[] getQueryCriteriaFields()
  {
    // Null until Find has been pressed once. The dialog's own array is returned, and each Find
    // press replaces it.
    return m_queryCriteriaFields;
  }

  /** 
   * Gets this <code>FindDialog</code>'s array of query
   * criteria values.
   * 
   */
  public String[] getQueryCriteriaValues()
  {
    return m_queryCriteriaValues;
  }

  // ActionListener method
  // The user can press the 'Find' button
  public void actionPerformed(ActionEvent event)
  {
    Object obj_src = event.getSource();

    if (obj_src == m_findButton)
    {
      //Make a new vector which will contain field names
      //as well as all field values.
      Vector fields_vect = new Vector();
      Vector values_vect = new Vector();

      for (int i = 0; i < m_criterionVector.size(); i++)
      {
        FindCriterion cr = (FindCriterion)m_criterionVector.elementAt(i);

        // Criteria with an empty value are skipped, and the field name and value are added
        // together so the two arrays stay parallel. For example, three criteria with one blank
        // give two arrays of length 2. getValue must not return null here.
        if (cr.getValue().compareTo("") != 0)
        {
          fields_vect.addElement(cr.getSQLFieldName());
          values_vect.addElement(cr.getValue());
        }
      }
      
      m_queryCriteriaFields = new String[fields_vect.size()];
      m_queryCriteriaValues = new String[values_vect.size()];

      fields_vect.copyInto(m_queryCriteriaFields);
      values_vect.copyInto(m_queryCriteriaValues);

      // The arrays are filled before the viewer is notified, because the viewer reads them through
      // the getters. The event's source is this dialog and its command is empty.
      ActionEvent new_event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");

      m_viewer.actionPerformed(new_event);
    }
  }

  private String getFndText(String text)
  {
    // Without a resource store, the key itself is used as the text.
    if (m_resourceManager == null)
      return text;

    String retval = m_resourceManager.getResourceText("FND", text);
    
    return retval;
  }
  
  ///////////////////////////////////////////////////
  // DATA
  ///////////////////////////////////////////////////
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FindDialog.java 120.0 2005/05/07 09:43:02 appldev ship $", "oracle.apps.fnd.hierarchy.client");
  public static final String RCS_ID = "$Header: FindDialog.java 120.0 2005/05/07 09:43:02 appldev ship $";

  private TreeViewer m_viewer;
  private ResourceStore m_resourceManager;
  private Vector m_criterionVector = new Vector();
  private Vector m_checkboxVector = new Vector();
  private LWButton m_findButton;
  private String[] m_queryCriteriaFields;
  private String[] m_queryCriteriaValues;
  private String m_appsName;
  private LWContainer m_criteriaPanel;
  private LWContainer m_checkboxPanel;
  private GridBagLayout m_layout;
  private GridBagConstraints m_constraints;
}
