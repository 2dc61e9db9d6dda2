/*
 * Pairs a label with one input control for a find form, either a text field or a drop-down of
 * fixed choices, and turns the user's entry into a value plus the SQL column expression to compare
 * it with. Callers build it, place it with addToPanel, then read getValue together with
 * getSQLFieldName; setValue and clearInput prefill or empty the input. Label text comes from
 * getText, which falls back to the raw key when no resource store is given.
 */
package oracle.apps.fnd.tcf.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

public class FindCriterion
{
    public static final String RCS_ID = "$Header: FindCriterion.java 120.0 2005/05/07 11:12:43 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");
    
    private LWComponent    m_input;
    private LWLabel        m_label;
    private ResourceStore  m_resourceManager;
    
    private String         m_criterionName;
    private String         m_appsName;
    private String         m_sqlFieldName;
    /**
     * Defaults to true, so criteria built from the choice constructor always compare the plain
     * column and return the selected item unchanged.
     */
    private boolean        m_isCaseSensitive = true;
    LWWindow m_findWindow;

    public FindCriterion(LWWindow win, String appsName, ResourceStore resourceManager,
                    String criterionName, String sqlFieldName, boolean isCaseSensitive)
    {
        m_findWindow = win;
        m_appsName = appsName;
        m_resourceManager = resourceManager;
        m_criterionName = criterionName;
        m_sqlFieldName = sqlFieldName;
        m_isCaseSensitive = isCaseSensitive;
        m_input = new LWTextField();
        // The criterion name doubles as the resource key for the label text, looked up under the
        // application name passed in.
        m_label = new LWLabel(getText(m_criterionName));
        m_label.setAlignment(2);
        m_label.setLabelFor(m_input);
    }

    public FindCriterion(LWWindow win, String appsName, ResourceStore resourceManager,
                    String criterionName, String sqlFieldName, String[] choices)
    {
        m_findWindow = win;
        m_appsName = appsName;
        m_resourceManager = resourceManager;
        m_criterionName = criterionName;
        m_sqlFieldName = sqlFieldName;
        m_input = new LWChoice();
        // Items are added in array order, and an empty array leaves a drop-down with nothing in
        // it.
        for (int i=0; i<choices.length; i++)
            ((LWChoice)m_input).addItem(choices[i]);
        m_label = new LWLabel(getText(m_criterionName));
        m_label.setAlignment(2);
        m_label.setLabelFor(m_input);
    }

    public void addToPanel(LWContainer panel, GridBagLayout layout, GridBagConstraints constraints)
    {
        layout.setConstraints(m_label, constraints);
        // Gridwidth 0 is GridBagConstraints.REMAINDER, so the input ends the row; resetting to 1
        // afterwards leaves the shared constraints ready for the next criterion's label.
        constraints.gridwidth = 0;
        layout.setConstraints(m_input, constraints);
        panel.add(m_label);
        panel.add(m_input);
        constraints.gridwidth = 1;
    }

    public String getValue()
    {
        if (m_input instanceof LWTextField)
            if (m_isCaseSensitive)
                return ((LWTextField)m_input).getText();
            else
                return ((LWTextField)m_input).getText().toUpperCase();
        else if (m_input instanceof LWChoice)
            return ((LWChoice)m_input).getSelectedItem();
        else
            return null;
    }

    public void clearInput()
    {
        // Only text fields are emptied; a drop-down keeps its current selection.
        if (m_input instanceof LWTextField)
        {
            ((LWTextField)m_input).setText("");
        }
    }
    
    public String getSQLFieldName()
    {
        if (!m_isCaseSensitive)
            return "UPPER(" + m_sqlFieldName + ")";
        else
            return m_sqlFieldName;
    }
        
    public void setValue(String value)
    {
        if (m_input instanceof LWTextField)
            ((LWTextField)m_input).setText(value);
        else if (m_input instanceof LWChoice)
            ((LWChoice)m_input).select(value);
    }
    
    public String getFndText(String lookup)
    {
        // Same fallback as getText, but the lookup always uses the FND application instead of
        // m_appsName.
        if (m_resourceManager == null)
            return lookup;
        else
        {
            String text = m_resourceManager.getResourceText("FND", 
                                                    lookup);
            return text;
        }
    }  
          

    public String getText(String lookup)
    {
        if (m_resourceManager == null)
            return lookup;
        else
        {
            String text = m_resourceManager.getResourceText(m_appsName, 
                                                    lookup);
            return text;
        }
    }         
}
