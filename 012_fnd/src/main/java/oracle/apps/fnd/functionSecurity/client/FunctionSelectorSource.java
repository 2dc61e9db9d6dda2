package oracle.apps.fnd.functionSecurity.client;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionNodeData;
import oracle.apps.fnd.hierarchy.client.NodeSelectorSource;
import oracle.apps.fnd.hierarchy.client.TreeRepository;

/**
 * Provides source of information about function nodes
 * for selector to view and select from a list of functions or menus.
 **/
public class FunctionSelectorSource extends NodeSelectorSource
{
    /** RCS ID String */
    public static final String RCS_ID = "$Header: FunctionSelectorSource.java 120.0 2005/05/07 09:32:32 appldev ship $";
    /** Static to force loading and recording of version info */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");

    private Image m_parentIcon;
    private Image m_leafIcon;

    /**
     * Creates a source of information about function nodes
     * that are available for selection.
     * @param repository  repository that handles images
     *                    and other information.
     */
    public FunctionSelectorSource(TreeRepository repository)
    {
        super(repository);
        // Both icons are fetched once and shared by every row.
        m_parentIcon = repository.getImage("PARENT_ICON");
        m_leafIcon = repository.getImage("LEAF_ICON");
    }

    /**
     * For a particular cell, returns the data content for the cell,
     * whether textual or graphical.
     */
    public Object getData(int columnIndex, int rowIndex)
    {
        if (columnIndex == 0)
        {
            // The column order must match createColumnHeaders: 0 is the type icon, 1 the
            // translated name, 2 the ID. Type 0 gets the parent icon, type 1 the leaf icon, and
            // any other type no icon.
            int type = ((FunctionNodeData)m_data[rowIndex]).getType();
            if (type == 0)          // menu
                return m_parentIcon;
            else if (type == 1)     // function
                return m_leafIcon;
            else
                return null;
        }
        else if (columnIndex == 1)
        {
            return ((FunctionNodeData)m_data[rowIndex]).getTranslatedName();
        }
        else if (columnIndex == 2)
        {
            // The ID is returned as an Integer, not as text.
            Integer id = ((FunctionNodeData)m_data[rowIndex]).getID();
            return id;
        }
        else
            return null;
    }

    protected void createColumnHeaders()
    {
        // m_numColumns sizes both arrays. Widths pair with headers by index, for example 50 for
        // the type column and 200 for the label.
        m_numColumns = 3;

        m_headers = new String[m_numColumns];
        m_headers[0] = m_resourceMgr.getResourceText("FND", "FS_TYPE");
        m_headers[1] = m_resourceMgr.getResourceText("FND", "FS_LABEL");
        m_headers[2] = m_resourceMgr.getResourceText("FND", "FS_ID");

        m_headerWidths = new int[m_numColumns];
        m_headerWidths[0] = 50;
        m_headerWidths[1] = 200;
        m_headerWidths[2] = 75;
    }

}
