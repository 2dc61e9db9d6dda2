package com.brinera.ap.ees.query;

import com.brinera.ap.APException;
import com.brinera.ap.ees.util.EESHssCollection;

/**
 * A segment of an edge: one member query per layer, each on its own dimension.
 */
public final class EESHssSegmentOperation extends EESHssQueryOperation
{
    public EESHssSegmentOperation()
    {
    }

    protected int getOperationType()
    {
        return 3;
    }

    /**
     * The member queries of the segment, one per layer; empty when there are none.
     */
    public EESHssCollection getSubOperations()
    {
        if (m_rvSubOperations == null)
            m_rvSubOperations = new EESHssCollection();
        return m_rvSubOperations;
    }

    /**
     * The dimension names of the layers, in layer order.
     */
    public EESHssCollection getDimensions()
    {
        EESHssCollection rvDimensions = new EESHssCollection();
        if (m_rvSubOperations != null)
        {
            for (int i = 0; i < m_rvSubOperations.size(); i++)
                rvDimensions.addElement(((EESHssMemberQueryOperation) m_rvSubOperations.elementAt(i)).getDimensionName());
        }
        return rvDimensions;
    }

    /**
     * The dimension names quoted and separated by commas, as a report script's COLUMN, ROW and
     * PAGE commands list them.
     */
    protected StringBuffer getDimensionsString()
    {
        StringBuffer rBuffer = new StringBuffer();
        EESHssCollection rvDimensions = getDimensions();
        for (int i = 0; i < rvDimensions.size(); i++)
        {
            if (i > 0)
                rBuffer.append(',');
            rBuffer.append('"').append((String) rvDimensions.elementAt(i)).append('"');
        }
        return rBuffer;
    }

    /**
     * The alias table the member query of the layer selects; null for a layer out of range.
     */
    public String getAliasTableNameOfMemberQuery(int iLayer)
    {
        if (m_rvSubOperations == null || iLayer < 0 || iLayer >= m_rvSubOperations.size())
            return null;
        return ((EESHssMemberQueryOperation) m_rvSubOperations.elementAt(iLayer)).getAliasTableName();
    }

    public boolean isEmpty()
    {
        return m_rvSubOperations == null || m_rvSubOperations.size() == 0;
    }

    /**
     * Each layer's member query writes its members, one layer after the other.
     */
    public void generateReportScript(StringBuffer rBuffer) throws APException
    {
        if (m_rvSubOperations != null)
        {
            for (int i = 0; i < m_rvSubOperations.size(); i++)
            {
                ((EESHssQueryOperation) m_rvSubOperations.elementAt(i)).generateReportScript(rBuffer);
                rBuffer.append('\n');
            }
        }
    }

    public void addXMLChild(IEESHssXMLObject rObject)
    {
        addSubOperation((EESHssQueryOperation) rObject);
    }
}
