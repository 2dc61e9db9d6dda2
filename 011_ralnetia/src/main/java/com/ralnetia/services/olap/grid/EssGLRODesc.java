package com.ralnetia.services.olap.grid;

import java.io.Serializable;

/**
 * The description of a linked object as a grid request carries it: its type, owner, last change
 * and its name and description.
 */
public class EssGLRODesc implements Serializable
{
	private final short m_usLinkObjType;
	private final String m_username;
	private final long m_lastUpdate;
	private final LroInfo m_lroInfo;

	public EssGLRODesc(short usLinkObjType, String username, long lastUpdate, String objName, String desc)
	{
		m_usLinkObjType = usLinkObjType;
		m_username = username;
		m_lastUpdate = lastUpdate;
		m_lroInfo = new LroInfo(objName, desc);
	}

	public short getUsLinkObjType()
	{
		return m_usLinkObjType;
	}

	public String getUsername()
	{
		return m_username;
	}

	public long getLastUpdate()
	{
		return m_lastUpdate;
	}

	public LroInfo getLroInfo()
	{
		return m_lroInfo;
	}

	/**
	 * The name and description of the linked object.
	 */
	public static final class LroInfo implements Serializable
	{
		private final String m_objName;
		private final String m_desc;

		LroInfo(String objName, String desc)
		{
			m_objName = objName;
			m_desc = desc;
		}

		public String getObjName()
		{
			return m_objName;
		}

		public String getDesc()
		{
			return m_desc;
		}
	}
}
