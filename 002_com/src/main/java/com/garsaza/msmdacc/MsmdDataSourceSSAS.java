/*
 * Variant of MsmdDataSource that opens the same kind of MsmdConnection, but tags it before
 * returning it, so the connection's getDataSource reports that tag instead of null.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;

public class MsmdDataSourceSSAS extends MsmdDataSource
{
	static final String classname = MsmdDataSourceSSAS.class.getName();

	public MsmdDataSourceSSAS(String pName, String pDesc, String pConn)
	{
		super(pName,pDesc,pConn);
	}

	/**
	 * Tags the connection "SSAS".
	 */
	public Connection open()
		throws DataAccessException
	{
		MsmdConnection msconn = new MsmdConnection(getConnectString(),getPropertySheet());
		msconn.setDataSource("SSAS");
		return msconn;
	}
}
