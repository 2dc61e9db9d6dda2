/*
 * Pairs a component item type with the leaf object that owns it, and reports the type's name as
 * its own.
 */
package com.brinera.ap.adm;

import com.brinera.ap.IAPBase;

import java.io.Serializable;

public class HssComponentItemInstance implements Serializable
{
	HssComponentItemInstance( HssComponentItemType type, IAPBase object )
	{
		m_type = type;
		setOwner(object);
	}

	public String getName()
	{
		return m_type.getName();
	}

	void setOwner( IAPBase object )
	{
		// Because of this cast, any owner that is not an HssLeafObject raises ClassCastException.
		m_object = (HssLeafObject)object;
	}

	HssLeafObject getOwner()
	{
	    return m_object;
	}
    
    HssComponentItemType getType()
    {
    	return m_type;
    }

    private HssComponentItemType m_type = null;
	private HssLeafObject m_object = null;
}
