package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * 
 * This event is passed to listeners registered to be informed 
 * of structural changes ...
 */


public class TreeNodeEvent extends TreeEvent
{
    public final static String RCS_ID=
    "$Header: TreeNodeEvent.java 120.0 2005/05/07 09:43:47 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");

    /**
     * Never null after the single-node constructor. The array constructor stores the caller's
     * array as given, so later changes to that array show through getData.
     */
    private TreeData[] m_data;


    /**
     * Constructor 
     */
    public TreeNodeEvent(Object source, int id, TreeData[] data)
    {
        super(source, id);
        m_data = data;
    }


    /**
     * Constructor 
     */
    public TreeNodeEvent(Object source, int id, TreeData data)
    {
        super(source, id);
        // A single node is wrapped in a one-element array so getData always returns the same
        // shape. A null node gives an array holding one null.
        m_data = new TreeData[1];
        m_data[0] = data;
    }


    /**
     * Return the TreeData nodes this event refers to
     */
    public TreeData[] getData()
    {
        // Returns the stored array itself, so changes made by one listener are seen by later
        // listeners.
        return m_data;
    }

}
