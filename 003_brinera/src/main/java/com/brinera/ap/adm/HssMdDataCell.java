package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPMdDataCell;
import com.brinera.ap.IAPTransaction;
import com.brinera.ap.dataquery.DataCell;

public class HssMdDataCell extends HssCompositeObject
      implements IAPMdDataCell, DataCell
{
    public final static String DATACELL_VALUE = "DataValue";

    /**
     * The old and current values start equal, so a new cell is not dirty.
     */
    HssMdDataCell(String path, HssConnSessionWrapper conn, double value)
    {
        super(conn);
        m_path = path;
        m_value = value;
        m_oldValue = value;
    }

    /**
     * Status 1 marks a set value and status 2 a cleared one. Status 3 also counts as dirty, though
     * this class never sets it.
     */
    public boolean isDirty()
    {
        return ((m_status == 3)
                    || (m_status == 2)
                    || (m_status == 1));
    }

    public boolean isMissing()
    {
        // Double.MAX_VALUE is the missing marker, and clearData stores it.
        return m_value == Double.MAX_VALUE;
    }

    public boolean isNoAccess()
    {
        // Compares exactly against this constant; any other value, including the missing marker,
        // is not no-access.
        return m_value == 1.7976931348623155E308;
    }

    public boolean isNoAcess()
    {
        return isNoAccess();
    }

    /**
     * Returns the last committed value only while a change is pending.
     */
    public double getOldValue()
    {
        if (isDirty())
        {
            return m_oldValue;
        }

        return m_value;
    }

    public void setPath(String sPath)
    {
        m_path = sPath;
    }

    public String getPath()
    {
        return m_path;
    }

    public int getStatus()
    {
        return m_status;
    }

    public double getUncommitedValue()
    {
        return m_value;
    }

    public void setValue(double newValue) throws APException
    {
        m_value = newValue;

        IAPTransaction transaction =
            getSession().getCurrentTransaction();

        // Without a current transaction the value changes but the cell stays clean, so getOldValue
        // then returns the new value.
        if (transaction != null)
        {
            m_status = 1;
            ((HssTransaction)transaction).addObject(this);
        }
    }

    public double getValue()
    {
         return m_value;
    }

     /** Changes the name of a member in this datacell.
     *
     * @param dimensionName the name of the dimension to which the member belongs
     * @param oldMemberName the old member name
     * @param newMemberName the new member name
     */
    public void changeMemberName(String dimensionName, String oldMemberName, String newMemberName)
		throws APException
	{
		
		// This code should take the form "|Dim\Customer\Mem\$!my^man".
		if  (m_path == null)
		{
			throw new APException("path is NULL");
		}
		
		String tmp;
		String tmp1 = "|Dim\\" + dimensionName + '\\' + "Mem" + "\\";
		
		tmp = tmp1 + oldMemberName;
		int index = m_path.indexOf(tmp);
		// A match counts only where the member name ends, at the next '|' or the end of the path.
		while (index != -1 && index + tmp.length() < m_path.length() && m_path.charAt(index + tmp.length()) != '|')
			index = m_path.indexOf(tmp, index + 1);
		if (index == -1)
			throw new APException("No such dimension/member " + dimensionName + "/" + oldMemberName);
		// Example: renaming East to West turns "|Dim\Market\Mem\East" into
		// "|Dim\Market\Mem\West". Only the first match is replaced.
		m_path = m_path.substring(0, index) + tmp1 + newMemberName + m_path.substring(index + tmp.length());
	}

    public void clearData() throws APException
    {
        m_value = Double.MAX_VALUE;

        IAPTransaction transaction =
            getSession().getCurrentTransaction();

        if (transaction != null)
        {
            m_status = 2;
            ((HssTransaction)transaction).addObject(this);
        }
    }

    String getPathValue()
    {
        return "datacell";
    }

    private double m_oldValue = Double.MAX_VALUE;
    private double m_value = Double.MAX_VALUE;
    private String m_path;
    private int m_status = 0;

    void abortChange()
    {
        // Restores the last committed value and marks the cell clean.
        m_value = m_oldValue;
        m_status = 0;
    }

    void commitChange()
    {
        // Makes the current value the committed one and marks the cell clean.
        m_oldValue = m_value;
        m_status = 0;
    }
}
