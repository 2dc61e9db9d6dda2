/*
 * Holds the name of a component item type; createInstance here returns null for every object.
 */
package com.brinera.ap.adm;

import com.brinera.ap.IAPBase;

import java.io.Serializable;

public class HssComponentItemType implements Serializable
{
	public String getName()
	{
		return m_name;
	}

	void setName(String name)
	{
		m_name = name;
	}

	HssComponentItemInstance createInstance( IAPBase object )
	{
		return null;
	}

	private String m_name = null;
}
