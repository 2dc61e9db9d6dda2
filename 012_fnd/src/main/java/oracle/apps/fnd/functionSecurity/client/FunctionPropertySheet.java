package oracle.apps.fnd.functionSecurity.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionLinkData;
import oracle.apps.fnd.functionSecurity.common.FunctionNodeData;
import oracle.apps.fnd.hierarchy.client.Communicator;
import oracle.apps.fnd.hierarchy.client.SimplePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeNodeEvent;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.client.TreeEvent;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;

/**
 * Property sheet for function security data.
 */
public class FunctionPropertySheet extends SimplePropertySheet implements ActionListener
{
    /** RCS ID String */
    public static final String RCS_ID = "$Header: FunctionPropertySheet.java 120.0 2005/05/07 09:32:29 appldev ship $";
    /** Static to force loading and recording of version info */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");

    /**
     * Six properties, indexed 0 to 5 in the order of m_prompts: sequence, prompt, description, ID,
     * internal name, displayed name. getValue, getHeader and update all rely on these indices.
     */
    private static final int NUMPROPERTIES = 6;

    private String[] m_prompts;

    private LWButton m_applyButton;

    /**
     * Creates property sheet for passed repository
     * @param repository  manager of information about tree
     **/
    public FunctionPropertySheet(TreeRepository repository)
    {
        super(repository, NUMPROPERTIES);
    }

    /**
     * Initialize prompts
     */
    public void init()
    {
        // Sized from m_numProperties, which the constructor sets through NUMPROPERTIES; the six
        // assignments below assume it is 6.
        m_prompts = new String[m_numProperties];

        m_prompts[0] = getText("FND", "FS_SEQUENCE");
        m_prompts[1] = getText("FND", "FS_PROMPT");
        m_prompts[2] = getText("FND", "FS_DESCRIPTION");
        m_prompts[3] = getText("FND", "FS_ID");
        m_prompts[4] = getText("FND", "FS_NAME");
        m_prompts[5] = getText("FND", "FS_DISP_NAME");

        // getLabel indexes m_prompts with no null check, so the prompts are filled before the
        // superclass init runs.
        super.init();
    }

    /**
     * Returns label for property.
     * @param data  data selected in tree
     * @param n     index of property
     */
    public String getLabel(TreeData data, int n)
    {
        return m_prompts[n];
    }

    /**
     * Lays out the panel and makes all value fields read-only
     * when the sheet is updateable.
     * @return panel of components
     */
    protected LWContainer layoutPanel()
    {
        // First call super to create all the fields
        LWContainer panel = super.layoutPanel();

        // When the sheet is updateable, every value field starts read-only and update() reopens
        // only fields 1 and 2 for editable links. When it is not updateable, the fields keep the
        // superclass setting.
        for (int i = 0; i < m_numProperties; i++)
            if (isUpdateable())
                m_valueFields[i].setEditable(false);
        return panel;
    }

    /**
     * Gets value for a property for a selected data item.
     * @param data  data item selected in tree
     * @param n     index of property for which value is returned
     */
    public String getValue(TreeData data, int n)
    {
        FunctionNodeData fndata;

        if (data == null)
            return null;

        // A link wraps its node, and properties 3 to 5 are read from the wrapped FunctionNodeData.
        // Any TreeData that is neither a link to FunctionNodeData nor FunctionNodeData itself
        // throws ClassCastException here.
        if (data instanceof LinkData)
            fndata = (FunctionNodeData)((LinkData)data).getData();
        else
            fndata = (FunctionNodeData)data;

        // Special handling for function link attributes
        if (n == 0)
        {
            // Properties 0 to 2 come from the link, not the node; for plain node data they fall
            // through to null.
            if (data instanceof FunctionLinkData)
            {
                int entrySeq = ((FunctionLinkData)data).getEntrySeq();
                // -1 marks an unassigned sequence, as set by FunctionTreeControl.createLinkData,
                // and is shown as empty.
                return entrySeq == -1 ? "" : String.valueOf(entrySeq);
            }
        }
        else if (n == 1)
        {
            if (data instanceof FunctionLinkData)
            {
                String prompt = ((FunctionLinkData)data).getPrompt();
                return prompt == null ? "" :  prompt;
            }
        }
        else if (n == 2)
        {
            if (data instanceof FunctionLinkData)
            {
                String desc = ((FunctionLinkData)data).getDescription();
                return desc == null ? "" : desc;
            }
        }
        else if (n == 3)   // ID
            return fndata.getID().toString();
        else if (n == 4)   // Internal name
            return fndata.getInternalName();
        else if (n == 5)   // Displayed name
            return fndata.getTranslatedName();

        // Generic handling for other properties
        return null;
    }

    /**
     * Gets header for a property for a selected data item.
     * @param data  data item selected in tree
     * @param n     index of property for which header is returned
     */
    public String getHeader(TreeData data, int n)
    {
        int type;
        // With no data the type is -1, which selects the combined menu/function header for index
        // 3.
        if (data == null)
            type = -1;
        else
        {
            FunctionNodeData ndata;
            if (data instanceof LinkData)
                ndata = (FunctionNodeData)((LinkData)data).getData();
            else
                ndata = (FunctionNodeData)data;

            type = ndata.getType();
        }

        // Only indices 0 and 3 have headers. Index 0 opens the link group (0 to 2) and index 3
        // opens the node group (3 to 5), titled by type: 0 menu, 1 function.
        if (n == 0)
        {
            String entryHeader = getText("FND", "FS_ENTRY_INFO");
            return entryHeader;
        }
        else if (n == 3)
        {
            String mfHeader;
            if (type == 0)
            {
                mfHeader = getText("FND", "FS_MENU");
            }
            else if (type == 1)
            {
                mfHeader = getText("FND", "FS_FUNCTION");
            }
            else
            {
                mfHeader = getText("FND", "FS_MENU_FUNCTION");
            }
            return mfHeader;
        }
        else
            return null;
    }

    /**
     * Updates the display.
     * @param data  data item selected in tree
     */
    public void update(TreeData data)
    {
        super.update(data);

        // A read-only sheet leaves every field as layoutPanel set it.
        if (!isUpdateable())
        {
            return;
        }

        // Function entry information can only be changed for function links that are not top-level
        if (isDataUpdateable(data))
        {
             // Only prompt and description can be edited; the sequence follows the position in the
             // tree.
             m_valueFields[1].setEditable(true);
             m_valueFields[2].setEditable(true);
        }
        else
        {
             m_valueFields[1].setEditable(false);
             m_valueFields[2].setEditable(false);
        }
    }

    /**
     * Creates the button panel.
     */
    protected LWContainer createButtonPanel()
    {
        // A read-only sheet gets no button panel, and m_applyButton stays null.
        if (!isUpdateable()) return null;

        LWContainer buttonPanel = new LWContainer();

        String applyStr = getText("FND", "HE_APPLY");
        m_applyButton = new LWButton(applyStr);
        m_applyButton.addActionListener(this);
        buttonPanel.add(m_applyButton);

        return buttonPanel;
    }

    /**
     * Handles action events from buttons. When the apply button
     * is pressed, sends an event with the updated link data.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_applyButton)
        {
            // Create new link data if applicable
            TreeData data = getCurrentData();
            if (isDataUpdateable(data))
            {
                // isDataUpdateable guarantees a FunctionLinkData with a parent key here.
                FunctionLinkData oldLink = (FunctionLinkData)data;

                // The edits are set on the clone, not on oldLink, and the clone is what the event
                // carries.
                FunctionLinkData newLink = (FunctionLinkData)oldLink.clone();

                String newPrompt = m_valueFields[1].getText();
                String newDesc = m_valueFields[2].getText();
                // Empty text is stored as null, which getValue shows again as an empty string.
                if (newPrompt.equals("")) newPrompt = null;
                if (newDesc.equals("")) newDesc = null;
                newLink.setPrompt(newPrompt);
                newLink.setDescription(newDesc);

                TreeData[] links = new TreeData[1];
                links[0] = newLink;
                // A one-element array holding the edited link is sent with event id 2003.
                TreeNodeEvent evt = new TreeNodeEvent(this, TreeEvent.TREEDATA_UPDATED, links);
                processEvent(evt);
            }
            else
            {
                Communicator comm = getRepository().getCommunicator();
                // Pressing apply with no editable link selected shows a message and sends no
                // event.
                comm.messageLine("FND", "FS_NO_CHANGES_TO_APPLY");
            }
        }
    }

    private boolean isDataUpdateable(TreeData data)
    {
        // Only a FunctionLinkData with a parent key can be edited, so a top-level entry never can.
        return data != null && data instanceof FunctionLinkData && ((LinkData)data).getParentKeyInfo() != null;
    }
}
