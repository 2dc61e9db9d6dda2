package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;

/**
 * This class represents the drill through object
 * for multi-cell selections.
 */
public class HssMultiCellDrillThrough extends HssDrillThrough
{
	private HssQryCubeView	m_cv;
	private String			m_path;

	public HssMultiCellDrillThrough(HssConnSessionWrapper session, String path, HssQryCubeView cv)
	{
		super(session);
		m_path = path;
		m_cv = cv;
	}

	/**
	 * Get the path of the object.
	 *
	 * @return String path name
	 */
	public String getPath()
	{
		// The path given at construction, a backslash, then the escaped name of this object.
		return m_path + HssObject.UNC_SEPARATOR + HssLeafObject.escapeName(getName());
	}


	  /**
	   * Execute a query and return corresponding results
	   *
	   * @return IAPResultSet generic result set
	   * @exception APException generic API exception
	   */
	public IAPResultSet executeQuery() throws APException
	{
		// The cube view must have an open cursor; otherwise error 2120 is raised before any query
		// runs.
		if (m_cv.getCursor() == null)
			throw HssEnvironment.createException(this, "2120", this.getLocale());
		return super.executeQuery();
	}

}
