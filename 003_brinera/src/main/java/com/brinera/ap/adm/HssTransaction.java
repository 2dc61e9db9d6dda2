/*
 * Groups data-cell edits and logged operations into one server-side transaction opened on the
 * shared session. Callers call begin, mark cells with addObject and record operations with log,
 * then either commit or abort; every step except begin requires that the transaction has begun. On
 * commit, the log is written first, then each marked cell's value is written under one lazily
 * opened transaction handle, and then the handle is closed. Success or an abort returns the object
 * to the not-begun state so that it can be reused.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPTransaction;
import com.brinera.ap.dataquery.DataCell;
import com.brinera.utility.Level;

import java.util.Enumeration;
import java.util.Vector;

public class HssTransaction
    implements IAPTransaction
{
    private HssConnSessionWrapper m_session;
    private HssTransactionLog      m_log;
    private Vector                 m_dirtyObjects;
    private boolean                m_hasBegun;
    private Object                 m_hCursor;

    HssTransaction(HssConnSessionWrapper session)
    {
        m_session = session;
        m_hasBegun = false;
        m_dirtyObjects = new Vector();
        m_log = null;
        m_hCursor = null;
    }

    public HssConnSessionWrapper getSession()
    {
        return m_session;
    }


    public void abort()
        throws APException
    {
        // Abort is refused with error 1095 unless begin was called. It rolls back the log and each
        // marked data cell, then clears all state.
        if(!hasBegun())
        {
            throw HssEnvironment.createException(this,  "1095", m_session.getLocale());
        }

        m_log.abort();

        Enumeration admEnum = m_dirtyObjects.elements();

        while(admEnum.hasMoreElements())
        {
            IAPBase obj = (IAPBase)admEnum.nextElement();

            if(obj instanceof HssMdDataCell)
            {
                HssMdDataCell cell = (HssMdDataCell)obj;
                cell.abortChange();
            }
        }

        cleanUp();
    }

    public void begin()
        throws APException
    {
        // A second begin without an intervening commit or abort fails with error 1100. Each begin
        // starts a fresh log.
        if(hasBegun())
        {
            throw HssEnvironment.createException(this,  "1100", m_session.getLocale());
        }

        m_hasBegun = true;
        m_log = new HssTransactionLog();
    }

    public void commit(int option)
        throws APException
    {
        internalCommit(option);
    }

    public void commit()
        throws APException
    {
        // Option 0 means that a failed commit aborts the whole transaction.
        internalCommit(0);
    }

    public boolean hasBegin()
    {
        return m_hasBegun;
    }

    public boolean hasBegun()
    {
        return m_hasBegun;
    }

    public boolean hasChanges()
    {
        // Returns false before begin, which also protects against the log being null at that
        // point.
        if(!hasBegun())
        {
            return false;
        }
        return ((m_dirtyObjects.size() != 0)|| (m_log.hasChanges()));
    }

    void addObject(IAPBase obj)
    {
        m_dirtyObjects.addElement(obj);
    }

    void log(Object targetObject,
             int operation,
             Object assoObject,
             Object value)
        throws APException
    {
        m_log.log(targetObject, operation, assoObject, value);
    }

    //================================================================
    //          PRIVATE MEMBERS
    //================================================================

    private void cleanUp()
    {
        m_hasBegun = false;
        m_dirtyObjects.removeAllElements();
        m_log.cleanUp();
        m_hCursor = null;
    }

    private void internalCommit(int option)
        throws APException
    {
        // Commit steps run in a fixed order: the log writes its changes, then each marked cell's
        // value, then the log releases its objects, then the handle closes. Only after a
        // successful close do the log and cells accept their new state.
        if(!hasBegun())
        {
            throw HssEnvironment.createException(this,  "1093", m_session.getLocale());
        }

        try
        {
            int iRet = 0;
            Object hTransaction = getCursor();

            m_log.commit(hTransaction, getSession());

            // perform uncommited value update
            Enumeration admEnum = m_dirtyObjects.elements();

            while(admEnum.hasMoreElements())
            {
                IAPBase obj = (IAPBase)admEnum.nextElement();

                if(obj instanceof HssMdDataCell)
                {
                    HssMdDataCell cell   = (HssMdDataCell)obj;
                    // The flag passed to GetObject is 1 for a cell whose status equals
                    // DataCell.STATUS_NEW and 0 otherwise.
                    int      bNewObj     = ((cell.getStatus()==DataCell.STATUS_NEW)?1:0);

                    //update value
                    int     status = cell.getStatus();

                    //retrieve the uncommited value
                    double newValue = cell.getUncommitedValue();

                    // Statuses 1 and 3 write the uncommitted value as text, status 2 writes
                    // "#Missing", and any other status leaves the cell untouched. A non-zero
                    // return code raises error 1097 and ends the loop.
                    if(status == 3 ||
                       status == 1)
                    {
                        if(getSession().isLogEnabled(11, Level.INFO))
                        {
                            String auditMsg = "Updating cell value - path = " + cell.getPath();
                            auditMsg += " old value = " + cell.getOldValue() + " new value = " + newValue;
                            getSession().logMessage(11, Level.INFO , auditMsg );
                        }

                        Object hObject = getSession().GetObject(hTransaction,
                                                                cell.getPath(), bNewObj);

                        //set the uncommited value
                        iRet = getSession().SetObjectPropertyValue(hTransaction, hObject,
                                    "DataValue",
                                    new Double(newValue).toString(), 0);

                        if(iRet != 0)
                        {
                            throw HssEnvironment.createException(this,  "1097", iRet, m_session.getLocale());
                        }
                    }
                    else if(status == 2)
                    {
                        if(getSession().isLogEnabled(11, Level.INFO))
                        {
                            String auditMsg = "Deleting cell value - path = " + cell.getPath();
                            getSession().logMessage(11, Level.INFO , auditMsg );
                        }

                        Object hObject = getSession().GetObject(hTransaction,
                                                                cell.getPath(), bNewObj);

                        iRet = getSession().SetObjectPropertyValue(hTransaction, hObject,
                                                                   "DataValue", "#Missing", 0);

                        if(iRet != 0)
                        {
                            throw HssEnvironment.createException(this,  "1097", iRet, m_session.getLocale());
                        }
                    }
                }
            }
            m_log.releaseObject();
            iRet = getSession().CloseTransaction(hTransaction, 0);

            if(iRet != 0)
            {
                throw HssEnvironment.createException(this,  "1098", iRet, m_session.getLocale());
            }

            m_log.updateState();

            admEnum = m_dirtyObjects.elements();

            while(admEnum.hasMoreElements())
            {
                IAPBase obj = (IAPBase)admEnum.nextElement();

                if(obj instanceof HssMdDataCell)
                {
                    HssMdDataCell cell = (HssMdDataCell)obj;
                    cell.commitChange();
                }
            }

            cleanUp();
        }
        catch(APException e)
        {
            // With option 0, the failure aborts the transaction, rolling back the log and cells
            // and clearing state. Any other option only releases the log's handle, so the
            // transaction stays begun and the cells keep their pending changes.
            if(option == 0)
            {
                abort();
            }
            else
            {
                releaseHandle();
            }

            throw e;
        }
    }

    private void releaseHandle()
        throws APException
    {
        m_log.releaseHandle();
    }


    /**
     * The transaction handle is opened at most once per begun transaction and reused until cleanUp
     * clears it.
     */
    Object getCursor()
        throws APException
    {
        if(m_hCursor == null)
        {
            m_hCursor = getSession().OpenTransaction();
        }

        return m_hCursor;
    }


}
