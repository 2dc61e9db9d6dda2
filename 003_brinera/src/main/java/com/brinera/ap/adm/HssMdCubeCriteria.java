/*
 * Filters named objects by a single name: addCriteria stores one String, meetsCriteria compares
 * each candidate's name to it with case-sensitive equals, and removeCriteria clears it whatever
 * argument is passed.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPCriteriaObject;
import com.brinera.ap.IAPNamedObject;

public class HssMdCubeCriteria extends HssObject implements IAPCriteriaObject
{
    public HssMdCubeCriteria()
    {
        super(null);
    }

    public void addCriteria(Object criteria)
                         throws APException
    {
        // Only one name may be held; a second add raises error 1023 until removeCriteria clears
        // the first.
        if (m_CriteriaObject != null)
        {
            throw HssEnvironment.createException(
                      this,
                      "1023",
                      getLocale());
        }
        m_CriteriaObject = (String)criteria;
    }

    public boolean meetsCriteria(Object candidateObject)
    {
        return (((IAPNamedObject)candidateObject).getName().equals(m_CriteriaObject));
    }

    public void removeCriteria(Object criteria)
                            throws APException
    {
        m_CriteriaObject = null;
    }

    public void resetCriteria()
                       throws APException
    {

    }

    protected String m_CriteriaObject = null;
}
