package com.brinera.ap.ees.query;

import com.brinera.ap.APException;
import com.brinera.ap.ees.util.EESHssCollection;

/**
 * Root of a query operation tree: a data query or a member query. It holds the select and sort
 * information of the query, and expands the member functions that stand for other members
 * (UserMemberList, Range) before the report script is generated.
 */
public abstract class EESHssRootOperation extends EESHssQueryOperation
{
    protected EESHssSelectInfo m_rSelectInfo = null;

    /**
     * The sort information in the order it was added; null when the query does not sort.
     */
    protected EESHssCollection m_rvSortInfo = null;

    protected EESHssRootOperation()
    {
    }

    public EESHssSelectInfo getSelectInfo()
    {
        return m_rSelectInfo;
    }

    public void setSelectInfo(EESHssSelectInfo rInfo)
    {
        m_rSelectInfo = rInfo;
        rInfo.setXMLParent(this);
    }

    public void addSortInfo(EESHssSortInfo rInfo)
    {
        if (m_rvSortInfo == null)
            m_rvSortInfo = new EESHssCollection();
        m_rvSortInfo.addElement(rInfo);
        rInfo.setXMLParent(this);
    }

    public EESHssCollection getSortInfo()
    {
        return m_rvSortInfo;
    }

    /**
     * Replaces each UserMemberList function of the tree by the member selection it names.
     */
    protected void preprocessUserMemberList() throws APException
    {
        EESHssCollection rvFunctions = new EESHssCollection();
        collectMemberFunctions(this, rvFunctions);
        for (int i = 0; i < rvFunctions.size(); i++)
        {
            EESHssMemberFunctionOperation rFunction = (EESHssMemberFunctionOperation) rvFunctions.elementAt(i);
            EESHssMemberQueryOperation rQuery = rFunction.preprocessUserMemberList();
            if (rQuery != null && rQuery.m_rvSubOperations != null)
            {
                EESHssQueryOperation[] arOps = new EESHssQueryOperation[rQuery.m_rvSubOperations.size()];
                for (int j = 0; j < arOps.length; j++)
                    arOps[j] = (EESHssQueryOperation) rQuery.m_rvSubOperations.elementAt(j);
                rFunction.getParent().replaceSubOperation(rFunction, arOps);
            }
        }
    }

    /**
     * Replaces each Range function of the tree by the list of the members in the range.
     */
    protected void preprocessRange() throws APException
    {
        EESHssCollection rvFunctions = new EESHssCollection();
        collectMemberFunctions(this, rvFunctions);
        for (int i = 0; i < rvFunctions.size(); i++)
        {
            EESHssMemberFunctionOperation rFunction = (EESHssMemberFunctionOperation) rvFunctions.elementAt(i);
            EESHssMemberOperatorOperation rList = rFunction.preprocessRange();
            if (rList != null)
                rFunction.getParent().replaceSubOperation(rFunction, new EESHssQueryOperation[] { rList });
        }
    }

    // the member functions below rOperation, parents before their nested functions
    private static void collectMemberFunctions(EESHssQueryOperation rOperation, EESHssCollection rvFunctions)
    {
        if (rOperation.m_rvSubOperations == null)
            return;
        for (int i = 0; i < rOperation.m_rvSubOperations.size(); i++)
        {
            EESHssQueryOperation rSub = (EESHssQueryOperation) rOperation.m_rvSubOperations.elementAt(i);
            if (rSub instanceof EESHssMemberFunctionOperation)
                rvFunctions.addElement(rSub);
            collectMemberFunctions(rSub, rvFunctions);
        }
    }

    public void close()
    {
        super.close();
        m_rSelectInfo = null;
        m_rvSortInfo = null;
    }
}
