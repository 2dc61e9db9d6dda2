/*
 * Stores named objects in a Hashtable and keeps their names in a Vector in first-insert order, so
 * items can be read by name or by position. Both containers are built lazily on first use.
 */
package com.brinera.ap.adm;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class HssComponentItemCollection implements Serializable
{
	HssComponentItemCollection()
	{
	}

	public Object get( String name )
	{
		return getItems().get(name);
	}

	public Object get( int index )
	{
		// The position is first mapped to a name, so an out-of-range index throws from elementAt.
		return get( (String)getNames().elementAt(index));
	}

	int getCount()
	{
		return getNames().size();
	}

	Vector getNames()
	{
		if ( m_names  == null )
			m_names = new Vector();

		return m_names;
	}

    void remove( String name )
	{
		getItems().remove(name);
		getNames().removeElement(name);
	}

    void reset()
	{
		getNames().removeAllElements();
		getItems().clear();
	}

    void set( String name, Object object )
	{
		// put returns the earlier value, so a name is appended only when it is new, and a replaced
		// item keeps its position.
		Object previous = getItems().put(name,object);
		if ( previous == null )
			getNames().addElement(name);
	}

	private Hashtable getItems()
	{
		if ( m_items == null )
			m_items = new Hashtable();

		return m_items;
	}
	private Hashtable m_items = null;
	private Vector m_names = null;
}
