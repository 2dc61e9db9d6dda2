/*
 * Data source whose open method builds a new MsmdConnection from the stored connect string and
 * property sheet, so each open call creates a new native connection.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceAdapter;

public class MsmdDataSource extends DataSourceAdapter implements Msmdacc
{
	static final String classname = MsmdDataSource.class.getName();

	public MsmdDataSource(String pName, String pDesc, String pConn)
	{
		super(pName,pDesc,pConn,classname);
	}

	public Connection open()
		throws DataAccessException
	{
		return new MsmdConnection(getConnectString(),getPropertySheet());
	}
}
