/*
 * Declares a dimension of a cube outline, with getters and setters for its category, storage type,
 * attribute data type, description and name uniqueness. It also gives access to its root member
 * and to its generations and levels, which can be given or cleared custom names by number. delete
 * takes the name of a place to move data to. Nested enums fix the values each setting can take.
 */
package com.ralnetia.api.metadata;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A dimension of a cube outline.
 */
public interface IEssDimension extends IRalneTiaObject
{
	public static enum EEssAttributeDataType
	{
		NONE, NUMERIC, BOOLEAN, TEXT, DATE;

		/**
		 * Each intValue in this interface returns the ordinal, so the number depends on
		 * declaration order: here TEXT is 3.
		 */
		public int intValue()
		{
			return ordinal();
		}
	}

	public static enum EEssDimensionCategory
	{
		NONE, ACCOUNTS, TIME, COUNTRY, TYPE, CURRENCY_PARTITION, ATTRIBUTE, ATTRIBUTE_CALCULATED;

		/**
		 * ATTRIBUTE is 6 both here and in the storage category, because both enums list the same
		 * constants in the same order.
		 */
		public int intValue()
		{
			return ordinal();
		}
	}

	public static enum EEssDimensionStorageCategory
	{
		NONE, ACCOUNTS, TIME, COUNTRY, TYPE, CURRENCY_PARTITION, ATTRIBUTE, ATTRIBUTE_CALCULATED;

		public int intValue()
		{
			return ordinal();
		}
	}

	public static enum EEssDimensionStorageType
	{
		/**
		 * DENSE is 0 and SPARSE is 1.
		 */
		DENSE, SPARSE;

		public int intValue()
		{
			return ordinal();
		}
	}

	public String getName() throws EssException;

	public int getDimensionNumber() throws EssException;

	public EEssDimensionCategory getCategory() throws EssException;

	public void setCategory(EEssDimensionCategory category) throws EssException;

	public EEssDimensionStorageType getStorageType() throws EssException;

	public void setStorageType(EEssDimensionStorageType type) throws EssException;

	public EEssAttributeDataType getAttributeDimensionDataType() throws EssException;

	public void setAttributeDimensionDataType(EEssAttributeDataType type) throws EssException;

	public IEssMember getDimensionRootMember() throws EssException;

	public IEssIterator getGenerations() throws EssException;

	public IEssIterator getLevels() throws EssException;

	public void setGenerationName(int number, String name) throws EssException;

	public void clearGenerationName(int number) throws EssException;

	public void setLevelName(int number, String name) throws EssException;

	public void clearLevelName(int number) throws EssException;

	public void setDescription(String description) throws EssException;

	public void setDimensionNameUniqueness(boolean unique) throws EssException;

	public void delete(String moveDataTo) throws EssException;

	public void updatePropertyValues() throws EssException;
}
