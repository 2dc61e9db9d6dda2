/*
 * Wraps one CubeStore.Dimension as a read-only outline dimension, reading its name, number,
 * category and root from the store on each call. Generations and levels are not stored: they are
 * built on demand as EssGeneration and EssLevel values holding only a number, with names derived
 * from it. Category and storage type come from EssMember's helpers, so a dimension and its members
 * report them alike. Every setter and delete throws EssException.
 */
package com.ralnetia.api.metadata;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssIterator;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.session.CubeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * A dimension of a cube's outline, with its generations and levels; read-only.
 */
public class EssDimension implements IEssDimension
{
	/**
	 * The store dimension; every getter reads it on each call rather than caching values.
	 */
	private final CubeStore.Dimension m_dimension;

	public EssDimension(CubeStore.Dimension dimension)
	{
		m_dimension = dimension;
	}

	public String getName()
	{
		return m_dimension.name;
	}

	public int getDimensionNumber()
	{
		// The store counts from 0, the interface from 1: store number 0 is reported as dimension
		// 1.
		return m_dimension.number + 1;
	}

	public EEssDimensionCategory getCategory()
	{
		// Delegates to EssMember.category, so an unknown category string comes back as NONE.
		return EssMember.category(m_dimension.category);
	}

	public EEssDimensionStorageType getStorageType()
	{
		// Decided by the root member's dimension category: accounts or time give DENSE, anything
		// else SPARSE.
		return new EssMember(m_dimension.getRoot()).getDimensionStorageType();
	}

	public EEssAttributeDataType getAttributeDimensionDataType()
	{
		return EEssAttributeDataType.NONE;
	}

	public IEssMember getDimensionRootMember()
	{
		return new EssMember(m_dimension.getRoot());
	}

	/**
	 * Generations 1 (the root) to the depth of the deepest member.
	 */
	public IEssIterator getGenerations()
	{
		List result = new ArrayList();
		// One EssGeneration per generation up to the store's count, e.g. a count of 3 gives Gen1,
		// Gen2, Gen3; a count of 0 gives an empty iterator.
		int count = m_dimension.getGenerationCount();
		for (int i = 1; i <= count; i++)
			result.add(new EssGeneration(i));
		return new EssIterator(result);
	}

	/**
	 * Levels 0 (the leaves) to the level of the root.
	 */
	public IEssIterator getLevels()
	{
		List result = new ArrayList();
		// The loop starts at 0 and runs to the root's level, so a root at level 0 still yields one
		// entry, Lev0, and a root at level 2 gives Lev0, Lev1, Lev2.
		int count = m_dimension.getRoot().getLevel();
		for (int i = 0; i <= count; i++)
			result.add(new EssLevel(i));
		return new EssIterator(result);
	}

	/**
	 * The properties read are always current.
	 */
	public void updatePropertyValues()
	{
	}

	/**
	 * A generation; its default name is "Gen" and its number.
	 */
	static final class EssGeneration implements IEssGeneration
	{
		private final int m_number;

		EssGeneration(int number)
		{
			m_number = number;
		}

		public String getName()
		{
			// Name, actual name and default name are always equal, since setGenerationName throws
			// and no custom name can exist.
			return getDefaultName();
		}

		public String getActualName()
		{
			return getDefaultName();
		}

		public String getDefaultName()
		{
			// Number 2 gives Gen2, the same form EssMemberSelection parses back in its LAYER
			// condition.
			return "Gen" + m_number;
		}

		public int getNumber()
		{
			return m_number;
		}

		public boolean isUnique()
		{
			return true;
		}
	}

	/**
	 * A level; its default name is "Lev" and its number.
	 */
	static final class EssLevel implements IEssLevel
	{
		private final int m_number;

		EssLevel(int number)
		{
			m_number = number;
		}

		public String getName()
		{
			return getDefaultName();
		}

		public String getActualName()
		{
			return getDefaultName();
		}

		public String getDefaultName()
		{
			// Number 0 gives Lev0, the form EssMemberSelection's LAYER condition accepts for
			// levels.
			return "Lev" + m_number;
		}

		public int getNumber()
		{
			return m_number;
		}

		public boolean isUnique()
		{
			return true;
		}
	}

	/**
	 * Every change below, including delete, throws EssException naming the method and leaves the
	 * store untouched.
	 */
	public void setCategory(EEssDimensionCategory category) throws EssException
	{
		throw new EssException("setCategory is not supported by this server");
	}

	public void setStorageType(EEssDimensionStorageType type) throws EssException
	{
		throw new EssException("setStorageType is not supported by this server");
	}

	public void setAttributeDimensionDataType(EEssAttributeDataType type) throws EssException
	{
		throw new EssException("setAttributeDimensionDataType is not supported by this server");
	}

	public void setGenerationName(int number, String name) throws EssException
	{
		throw new EssException("setGenerationName is not supported by this server");
	}

	public void clearGenerationName(int number) throws EssException
	{
		throw new EssException("clearGenerationName is not supported by this server");
	}

	public void setLevelName(int number, String name) throws EssException
	{
		throw new EssException("setLevelName is not supported by this server");
	}

	public void clearLevelName(int number) throws EssException
	{
		throw new EssException("clearLevelName is not supported by this server");
	}

	public void setDescription(String description) throws EssException
	{
		throw new EssException("setDescription is not supported by this server");
	}

	public void setDimensionNameUniqueness(boolean unique) throws EssException
	{
		throw new EssException("setDimensionNameUniqueness is not supported by this server");
	}

	public void delete(String moveDataTo) throws EssException
	{
		throw new EssException("delete is not supported by this server");
	}
}
