/*
 * Declares the operations on one member of a dimension. These cover its names, description and
 * aliases, and its place in the outline: dimension, generation, level, parent and children. They
 * also cover its storage and calculation properties as getter and setter pairs, its formula, UDAs
 * and attribute links, and creating children, renaming and deleting. Each nested enum maps its
 * constants to ints through intValue, which returns the declaration position, so the numbers
 * depend on the order the constants are written in. Every method throws the checked EssException.
 */
package com.ralnetia.api.metadata;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A member of a dimension.
 */
public interface IEssMember extends IRalneTiaObject
{
	/**
	 * intValue is the ordinal: STORE_DATA is 0, SHARED_MEMBER 3, DYNAMIC_CALC 5 and
	 * EXTENDED_SHARED_MEMBER 6, so inserting or reordering constants shifts every later number.
	 */
	public static enum EEssShareOption
	{
		STORE_DATA, NEVER_SHARE, LABEL_ONLY, SHARED_MEMBER, DYNAMIC_CALC_AND_STORE, DYNAMIC_CALC, EXTENDED_SHARED_MEMBER;

		public int intValue()
		{
			return ordinal();
		}
	}

	/**
	 * Numbered by position like the other enums here: ADDITION is 0, DIVISION 3, IGNORE 5 and
	 * NEVER 6.
	 */
	public static enum EEssConsolidationType
	{
		ADDITION, SUBTRACTION, MULTIPLICATION, DIVISION, PERCENT, IGNORE, NEVER;

		public int intValue()
		{
			return ordinal();
		}
	}

	/**
	 * MULTIPLE_HIERARCHY_NOT_ENABLED is 0 and DYNAMIC_HIERARCHY 4; adding a constant anywhere but
	 * the end renumbers the ones after it.
	 */
	public static enum EEssHierarchyType
	{
		MULTIPLE_HIERARCHY_NOT_ENABLED, MULTIPLE_HIERARCHY_IS_ENABLED, NOT_HIERARCHY_MEMBER, STORED_HIERARCHY, DYNAMIC_HIERARCHY;

		public int intValue()
		{
			return ordinal();
		}
	}

	/**
	 * By declaration order NONE is 0, CATEGORY 1 and NO_CONVERSION 2.
	 */
	public static enum EEssCurrencyConversionType
	{
		NONE, CATEGORY, NO_CONVERSION;

		public int intValue()
		{
			return ordinal();
		}
	}

	/**
	 * NONE is 0, FIRST 1, LAST 2 and AVERAGE 3; the skip option below also starts with a NONE of
	 * 0, but the two enums are distinct types.
	 */
	public static enum EEssTimeBalanceOption
	{
		NONE, FIRST, LAST, AVERAGE;

		public int intValue()
		{
			return ordinal();
		}
	}

	/**
	 * MISSING_AND_ZEROS, listed last, is 3, after MISSING at 1 and ZEROS at 2.
	 */
	public static enum EEssTimeBalanceSkipOption
	{
		NONE, MISSING, ZEROS, MISSING_AND_ZEROS;

		public int intValue()
		{
			return ordinal();
		}
	}

	public String getName() throws EssException;

	public String getUniqueName() throws EssException;

	public String getOriginalMemberName() throws EssException;

	public void setOriginalMemberName(String name) throws EssException;

	public String getDescription() throws EssException;

	public void setDescription(String description) throws EssException;

	/**
	 * Aliases are read and written per alias table name, the same names IEssCubeOutline returns
	 * from getAliasTableNames.
	 */
	public String getAlias(String aliasTable) throws EssException;

	public void setAlias(String aliasTable, String alias) throws EssException;

	public String getDimensionName() throws EssException;

	public int getDimensionNumber() throws EssException;

	public IEssDimension.EEssDimensionCategory getDimensionCategory() throws EssException;

	public IEssDimension.EEssDimensionStorageCategory getDimensionStorageCategory() throws EssException;

	public IEssDimension.EEssDimensionStorageType getDimensionStorageType() throws EssException;

	public IEssDimension.EEssAttributeDataType getAttributeMemberDataType() throws EssException;

	public boolean isDimensionRootMember() throws EssException;

	public int getGenerationNumber() throws EssException;

	public int getLevelNumber() throws EssException;

	public IEssMember getParent() throws EssException;

	public String getParentMemberName() throws EssException;

	public int getChildCount() throws EssException;

	public IEssIterator getChildMembers() throws EssException;

	public String[] getRelatedMemberNames() throws EssException;

	/**
	 * Share, consolidation, currency and time-balance properties use this interface's nested
	 * enums, while the dimension-level properties above use IEssDimension's enums.
	 */
	public EEssShareOption getShareOption() throws EssException;

	public void setShareOption(EEssShareOption option) throws EssException;

	public EEssConsolidationType getConsolidationType() throws EssException;

	public void setConsolidationType(EEssConsolidationType type) throws EssException;

	/**
	 * Hierarchy type has only a getter; unlike the neighbouring properties, no setter is declared.
	 */
	public EEssHierarchyType getHierarchyType() throws EssException;

	public EEssCurrencyConversionType getCurrencyConversionType() throws EssException;

	public void setCurrencyConversionType(EEssCurrencyConversionType type) throws EssException;

	public String getCurrencyCategoryOrName() throws EssException;

	public void setCurrencyCategoryOrName(String name) throws EssException;

	public EEssTimeBalanceOption getTimeBalanceOption() throws EssException;

	public void setTimeBalanceOption(EEssTimeBalanceOption option) throws EssException;

	public EEssTimeBalanceSkipOption getTimeBalanceSkipOption() throws EssException;

	public void setTimeBalanceSkipOption(EEssTimeBalanceSkipOption option) throws EssException;

	public boolean isExpenseMember() throws EssException;

	public void setExpenseMember(boolean expense) throws EssException;

	public boolean isTwoPassCalculationMember() throws EssException;

	public void setTwoPassCalculationMember(boolean twoPass) throws EssException;

	public String getFormula() throws EssException;

	public void setFormula(String formula) throws EssException;

	public void deleteFormula() throws EssException;

	public String[] getUDAs() throws EssException;

	public void createUDA(String uda) throws EssException;

	public void deleteUDA(String uda) throws EssException;

	public boolean isAttributesAssociated() throws EssException;

	public IEssIterator getAssociatedAttributes() throws EssException;

	public int getAttributeAssocLevel() throws EssException;

	public int getLinkedAttributeAttachLevel() throws EssException;

	public boolean isRelationalDescendantPresent() throws EssException;

	public boolean isRelationalPartitionEnabled() throws EssException;

	public IEssMember createChildMember(String name, IEssMember previousSibling) throws EssException;

	public IEssMember createChildMember(String name, IEssMember previousSibling, EEssShareOption option) throws EssException;

	public IEssMember createChildAttributeMember(String name, IEssDimension.EEssAttributeDataType type, IEssMember previousSibling) throws EssException;

	public void rename(String name) throws EssException;

	public void delete() throws EssException;

	/**
	 * Shares its name with IEssCubeOutline.updatePropertyValues, which sits there beside
	 * refreshPropertyValues; no refresh counterpart is declared here.
	 */
	public void updatePropertyValues() throws EssException;
}
