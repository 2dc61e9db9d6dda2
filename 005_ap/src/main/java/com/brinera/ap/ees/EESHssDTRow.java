package com.brinera.ap.ees;

import com.brinera.ap.APException;

import java.util.Vector;

/**
 * EESHssDTRow class
 * This is the dynamic object.
 *
 */
public class EESHssDTRow extends EESHssObject implements IEESHssObject
{

    /**
     * Constructor
     *
     * @param   rSession
     *              Session object
     */
    public EESHssDTRow(EESHssSession rSession)
    {
        // A row has no parent, name or class type, only the properties EESHssDTReport adds to it.
        super(rSession, null, null, null);
        m_rvProperties = new Vector(10, 5);
    }

    public IEESHssObject getAssociatedObject(String rstType, String rstAssociation)
            throws APException
    {
      return null;
    }

    /**
     * This should not be called since for every row we only care about the
     * columns.
     *
     * @param  rstType
     *              Object type
     * @return null
     */
    public Vector getAssociatedObjects(String rstType)
            throws APException
    {
      // Rows never have associations, so this always returns null.
      return null;
    }
}
