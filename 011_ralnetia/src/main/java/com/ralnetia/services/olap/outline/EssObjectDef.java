package com.ralnetia.services.olap.outline;

/**
 * Own class of the thin driver: names a server object by its type, application, database and
 * file name, as the outline open request and its object lock send them.
 */
public class EssObjectDef
{
	private long m_objType;
	private String m_appName;
	private String m_dbName;
	private String m_fileName;

	public long getObjType()
	{
		return m_objType;
	}

	public String getAppName()
	{
		return m_appName;
	}

	public String getDbName()
	{
		return m_dbName;
	}

	public String getFileName()
	{
		return m_fileName;
	}
}
