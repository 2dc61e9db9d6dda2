/*
 * Wraps a cube store member with the property names a query asked for, and works out each
 * property's value on demand from the member's place in its hierarchy. A property is found either
 * by index, after a range check that throws EssException, or by name without regard to case. The
 * private form built by forDimension stands for a whole dimension: it takes the dimension's name
 * and root member and has no properties.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssValueAny;
import com.ralnetia.api.base.IEssValueAny;
import com.ralnetia.api.session.CubeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * A member in an MDX result with the properties the query asked for: GEN_NUMBER, LEVEL_NUMBER,
 * CHILDREN_CARDINALITY, MEMBER_NAME, MEMBER_UNIQUE_NAME, MEMBER_ALIAS and PARENT_UNIQUE_NAME.
 */
public class EssMdMember implements IEssMdMember
{
	private final CubeStore.Member m_member;
	private final String m_name;
	private final List m_properties;

	EssMdMember(CubeStore.Member member, List properties)
	{
		m_member = member;
		m_name = member.name;
		// A null list becomes an empty one, so the count is 0 and any index fails the range check
		// instead of throwing NullPointerException.
		m_properties = properties == null ? new ArrayList() : properties;
	}

	private EssMdMember(CubeStore.Dimension dimension)
	{
		m_member = dimension.getRoot();
		m_name = dimension.name;
		m_properties = new ArrayList();
	}

	/**
	 * The member that stands for a dimension: named after it.
	 */
	static EssMdMember forDimension(CubeStore.Dimension dimension)
	{
		return new EssMdMember(dimension);
	}

	public String getName()
	{
		return m_name;
	}

	public IEssMdMember getDimension()
	{
		// Each call builds a new object for the member's dimension, so repeated calls return
		// distinct objects with the same name.
		return forDimension(m_member.dimension);
	}

	public int getCountProperties()
	{
		return m_properties.size();
	}

	public String[] getPropertyNames()
	{
		return (String[]) m_properties.toArray(new String[m_properties.size()]);
	}

	public String getPropertyName(int index) throws EssException
	{
		check(index);
		return (String) m_properties.get(index);
	}

	public int getPropertyId(String name) throws EssException
	{
		// Returns the first match, so if a name appears twice only its first index is ever found.
		for (int i = 0; i < m_properties.size(); i++)
		{
			if (((String) m_properties.get(i)).equalsIgnoreCase(name))
				return i;
		}
		throw new EssException("Property " + name + " was not asked for");
	}

	public IEssValueAny.EEssDataType getPropertyDataType(int index) throws EssException
	{
		return getPropertyValueAny(index).getDataType();
	}

	public IEssValueAny getPropertyValueAny(int index) throws EssException
	{
		check(index);
		String name = (String) m_properties.get(index);
		if (name.equals("GEN_NUMBER"))
			return new EssValueAny((long) m_member.getGeneration());
		if (name.equals("LEVEL_NUMBER"))
			return new EssValueAny((long) m_member.getLevel());
		if (name.equals("CHILDREN_CARDINALITY"))
			return new EssValueAny((long) m_member.getChildren().size());
		if (name.equals("MEMBER_NAME") || name.equals("MEMBER_UNIQUE_NAME") || name.equals("MEMBER_ALIAS"))
			return new EssValueAny(m_member.name);
		// A member without a parent gives a string value holding null.
		if (name.equals("PARENT_UNIQUE_NAME"))
			return new EssValueAny(m_member.parent == null ? null : m_member.parent.name);
		return new EssValueAny((String) null);
	}

	public IEssValueAny getPropertyValueAny(String name) throws EssException
	{
		return getPropertyValueAny(getPropertyId(name));
	}

	private void check(int index) throws EssException
	{
		// With three properties the message reads 0..2; with none it reads 0..-1.
		if (index < 0 || index >= m_properties.size())
			throw new EssException("Property " + index + " is out of range 0.." + (m_properties.size() - 1));
	}
}
