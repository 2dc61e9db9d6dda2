package com.brinera.ap.ees.query;

import com.brinera.ap.APException;
import com.brinera.ap.ees.util.EESHssCollection;

/**
 * Base of the nodes of a query operation tree built from the XML form of a query. A node keeps
 * its parent and its sub-operations, and by default hands each step of report script generation
 * on to its sub-operations in order.
 */
public abstract class EESHssQueryOperation implements IEESHssXMLObject
{
    /**
     * The sub-operations in the order they were added; null until the first one is added.
     */
    protected EESHssCollection m_rvSubOperations = null;

    private EESHssQueryOperation m_rParent = null;
    private IEESHssXMLObject m_rXMLParent = null;

    protected EESHssQueryOperation()
    {
    }

    /**
     * Operation types: 1 data query, 2 edge, 3 segment, 4 member query, 5 function, 6 OR, 7 LIST,
     * 8 AND, 9 NOT.
     */
    protected abstract int getOperationType();

    public EESHssQueryOperation getParent()
    {
        return m_rParent;
    }

    public void setParent(EESHssQueryOperation rParent)
    {
        m_rParent = rParent;
    }

    protected void addSubOperation(EESHssQueryOperation rOperation)
    {
        if (m_rvSubOperations == null)
            m_rvSubOperations = new EESHssCollection();
        m_rvSubOperations.addElement(rOperation);
        rOperation.setParent(this);
    }

    /**
     * Replaces one sub-operation by the given ones, in place; the new ones take this node as
     * parent.
     */
    void replaceSubOperation(EESHssQueryOperation rOld, EESHssQueryOperation[] arNew)
    {
        int iIndex = 0;
        while (iIndex < m_rvSubOperations.size() && m_rvSubOperations.elementAt(iIndex) != rOld)
            iIndex++;
        if (iIndex == m_rvSubOperations.size())
            return;
        m_rvSubOperations.removeElementAt(iIndex);
        for (int i = 0; i < arNew.length; i++)
        {
            m_rvSubOperations.insertElementAt(arNew[i], iIndex + i);
            arNew[i].setParent(this);
        }
    }

    /**
     * Prepares the tree before the report script is generated; false unless a subclass decides
     * otherwise.
     */
    public boolean preprocessReportScript() throws APException
    {
        if (m_rvSubOperations != null)
        {
            for (int i = 0; i < m_rvSubOperations.size(); i++)
                ((EESHssQueryOperation) m_rvSubOperations.elementAt(i)).preprocessReportScript();
        }
        return false;
    }

    /**
     * Prepares the tree before a member query is run.
     */
    public boolean preprocessMemberQuery() throws APException
    {
        if (m_rvSubOperations != null)
        {
            for (int i = 0; i < m_rvSubOperations.size(); i++)
                ((EESHssQueryOperation) m_rvSubOperations.elementAt(i)).preprocessMemberQuery();
        }
        return false;
    }

    /**
     * True when every sub-operation allows the report to use member names with "!".
     */
    protected boolean preprocessUseMBang()
    {
        if (m_rvSubOperations != null)
        {
            for (int i = 0; i < m_rvSubOperations.size(); i++)
            {
                if (!((EESHssQueryOperation) m_rvSubOperations.elementAt(i)).preprocessUseMBang())
                    return false;
            }
        }
        return true;
    }

    public void generateReportScript(StringBuffer rBuffer) throws APException
    {
        if (m_rvSubOperations != null)
        {
            for (int i = 0; i < m_rvSubOperations.size(); i++)
                ((EESHssQueryOperation) m_rvSubOperations.elementAt(i)).generateReportScript(rBuffer);
        }
    }

    public void getCalcScript(StringBuffer rBuffer) throws APException
    {
        if (m_rvSubOperations != null)
        {
            for (int i = 0; i < m_rvSubOperations.size(); i++)
                ((EESHssQueryOperation) m_rvSubOperations.elementAt(i)).getCalcScript(rBuffer);
        }
    }

    /**
     * Releases the tree below this node.
     */
    public void close()
    {
        if (m_rvSubOperations != null)
        {
            for (int i = 0; i < m_rvSubOperations.size(); i++)
                ((EESHssQueryOperation) m_rvSubOperations.elementAt(i)).close();
            m_rvSubOperations = null;
        }
        m_rParent = null;
        m_rXMLParent = null;
    }

    /***********************************************************
        IEESHssXMLObject
    ***********************************************************/

    public void addXMLChild(IEESHssXMLObject rObject)
    {
        addSubOperation((EESHssQueryOperation) rObject);
    }

    public void addXMLText(String rstNodeName, String rstValue)
    {
    }

    public void addXMLParameter(String rstNodeName, String rstValue)
    {
        addXMLText(rstNodeName, rstValue);
    }

    public void addXMLAttribute(String rstName, String rstValue)
    {
    }

    public IEESHssXMLObject getXMLParent()
    {
        return m_rXMLParent;
    }

    public void setXMLParent(IEESHssXMLObject rObject)
    {
        m_rXMLParent = rObject;
    }

    public int getXMLType()
    {
        return TYPE_OPERATION;
    }
}
