/*
 * Wraps one CubeStore.Member for the outline interface, reading name, parent, dimension and
 * children from the store and answering every other property with a fixed value: no description,
 * formula, UDAs, attributes, currency or time balance settings. The static helpers category and
 * members are shared with EssDimension and EssMemberSelection: one maps a store category string to
 * the enum, the other wraps a list of store members. Every setter and structural change throws
 * EssException.
 */
package com.ralnetia.api.metadata;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssIterator;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.session.CubeStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A member of a cube's outline. The outline is read-only: the member's properties are those of a
 * stored member that adds into its parent, and changes are refused.
 */
public class EssMember implements IEssMember
{
	/**
	 * The wrapped store member; each lookup creates a new wrapper, so wrappers from different
	 * calls are distinct objects over the same store member.
	 */
	private final CubeStore.Member m_member;

	public EssMember(CubeStore.Member member)
	{
		m_member = member;
	}

	/**
	 * Package access to the wrapped store member, for code in this package that needs the store
	 * object itself.
	 */
	CubeStore.Member getStoreMember()
	{
		return m_member;
	}

	/**
	 * Matches the store's category string against the enum constant names ignoring case, e.g.
	 * "accounts" or "ACCOUNTS" give ACCOUNTS; a string matching none, or null, gives NONE.
	 */
	static IEssDimension.EEssDimensionCategory category(String category)
	{
		for (IEssDimension.EEssDimensionCategory c : IEssDimension.EEssDimensionCategory.values())
		{
			if (c.name().equalsIgnoreCase(category))
				return c;
		}
		return IEssDimension.EEssDimensionCategory.NONE;
	}

	/**
	 * Wraps each store member of the list in a new EssMember, keeping order and duplicates, into a
	 * new list; the given list is only read.
	 */
	static List members(List storeMembers)
	{
		List result = new ArrayList();
		for (int i = 0; i < storeMembers.size(); i++)
			result.add(new EssMember((CubeStore.Member) storeMembers.get(i)));
		return result;
	}

	public String getName()
	{
		return m_member.name;
	}

	/**
	 * Unique and original names are both the plain store name, as is the alias below; nothing is
	 * qualified or renamed here.
	 */
	public String getUniqueName()
	{
		return m_member.name;
	}

	public String getOriginalMemberName()
	{
		return m_member.name;
	}

	public String getDescription()
	{
		return "";
	}

	/**
	 * The cube has no alias tables; a member's alias is its name.
	 */
	public String getAlias(String aliasTable)
	{
		return m_member.name;
	}

	public String getDimensionName()
	{
		return m_member.dimension.name;
	}

	public int getDimensionNumber()
	{
		// Store dimension numbers start at 0; adding 1 gives the same 1-based number
		// EssDimension.getDimensionNumber reports.
		return m_member.dimension.number + 1;
	}

	public IEssDimension.EEssDimensionCategory getDimensionCategory()
	{
		return category(m_member.dimension.category);
	}

	public IEssDimension.EEssDimensionStorageCategory getDimensionStorageCategory()
	{
		// Maps by position: the dimension category's ordinal indexes EEssDimensionStorageCategory,
		// so the two enums must list their constants in matching order, and a category past the
		// end of the storage enum throws ArrayIndexOutOfBoundsException.
		return IEssDimension.EEssDimensionStorageCategory.values()[getDimensionCategory().ordinal()];
	}

	/**
	 * Accounts and time dimensions are dense, the others sparse.
	 */
	public IEssDimension.EEssDimensionStorageType getDimensionStorageType()
	{
		// EssDimension.getStorageType calls this on the root member, so the whole dimension shares
		// this answer.
		IEssDimension.EEssDimensionCategory c = getDimensionCategory();
		return c == IEssDimension.EEssDimensionCategory.ACCOUNTS || c == IEssDimension.EEssDimensionCategory.TIME
			? IEssDimension.EEssDimensionStorageType.DENSE : IEssDimension.EEssDimensionStorageType.SPARSE;
	}

	public IEssDimension.EEssAttributeDataType getAttributeMemberDataType()
	{
		return IEssDimension.EEssAttributeDataType.NONE;
	}

	public boolean isDimensionRootMember()
	{
		// A root is recognised only by having no parent; getParent then gives null and
		// getParentMemberName an empty string.
		return m_member.parent == null;
	}

	public int getGenerationNumber()
	{
		return m_member.getGeneration();
	}

	public int getLevelNumber()
	{
		return m_member.getLevel();
	}

	public IEssMember getParent()
	{
		return m_member.parent == null ? null : new EssMember(m_member.parent);
	}

	public String getParentMemberName()
	{
		return m_member.parent == null ? "" : m_member.parent.name;
	}

	public int getChildCount()
	{
		// Counts the store's children directly, without building the wrappers getChildMembers
		// creates.
		return m_member.getChildren().size();
	}

	public IEssIterator getChildMembers()
	{
		// A new iterator of new EssMember wrappers on every call, in the store's child order.
		return new EssIterator(members(m_member.getChildren()));
	}

	/**
	 * No member is shared, so a member has no related members.
	 */
	public String[] getRelatedMemberNames()
	{
		return new String[0];
	}

	/**
	 * With the fixed answers below, every member is stored, additive and without hierarchy,
	 * currency conversion, time balance, expense or two-pass options; the matching setters throw,
	 * so these never change.
	 */
	public EEssShareOption getShareOption()
	{
		return EEssShareOption.STORE_DATA;
	}

	public EEssConsolidationType getConsolidationType()
	{
		return EEssConsolidationType.ADDITION;
	}

	public EEssHierarchyType getHierarchyType()
	{
		return EEssHierarchyType.MULTIPLE_HIERARCHY_NOT_ENABLED;
	}

	public EEssCurrencyConversionType getCurrencyConversionType()
	{
		return EEssCurrencyConversionType.NONE;
	}

	public String getCurrencyCategoryOrName()
	{
		return "";
	}

	public EEssTimeBalanceOption getTimeBalanceOption()
	{
		return EEssTimeBalanceOption.NONE;
	}

	public EEssTimeBalanceSkipOption getTimeBalanceSkipOption()
	{
		return EEssTimeBalanceSkipOption.NONE;
	}

	public boolean isExpenseMember()
	{
		return false;
	}

	public boolean isTwoPassCalculationMember()
	{
		return false;
	}

	/**
	 * Empty formula, no UDAs and no attributes come back as an empty string, an empty array and an
	 * iterator over an empty list, never null.
	 */
	public String getFormula()
	{
		return "";
	}

	public String[] getUDAs()
	{
		return new String[0];
	}

	public boolean isAttributesAssociated()
	{
		return false;
	}

	public IEssIterator getAssociatedAttributes()
	{
		return new EssIterator(Collections.EMPTY_LIST);
	}

	/**
	 * Attribute levels are 0 and relational flags false, consistent with no attributes being
	 * associated.
	 */
	public int getAttributeAssocLevel()
	{
		return 0;
	}

	public int getLinkedAttributeAttachLevel()
	{
		return 0;
	}

	public boolean isRelationalDescendantPresent()
	{
		return false;
	}

	public boolean isRelationalPartitionEnabled()
	{
		return false;
	}

	/**
	 * The properties read are always current.
	 */
	public void updatePropertyValues()
	{
	}

	/**
	 * From here every change, including creating, renaming and deleting members, throws
	 * EssException naming the method; both createChildMember forms give the same message.
	 */
	public void setOriginalMemberName(String name) throws EssException
	{
		throw new EssException("setOriginalMemberName is not supported by this server");
	}

	public void setDescription(String description) throws EssException
	{
		throw new EssException("setDescription is not supported by this server");
	}

	public void setAlias(String aliasTable, String alias) throws EssException
	{
		throw new EssException("setAlias is not supported by this server");
	}

	public void setShareOption(EEssShareOption option) throws EssException
	{
		throw new EssException("setShareOption is not supported by this server");
	}

	public void setConsolidationType(EEssConsolidationType type) throws EssException
	{
		throw new EssException("setConsolidationType is not supported by this server");
	}

	public void setCurrencyConversionType(EEssCurrencyConversionType type) throws EssException
	{
		throw new EssException("setCurrencyConversionType is not supported by this server");
	}

	public void setCurrencyCategoryOrName(String name) throws EssException
	{
		throw new EssException("setCurrencyCategoryOrName is not supported by this server");
	}

	public void setTimeBalanceOption(EEssTimeBalanceOption option) throws EssException
	{
		throw new EssException("setTimeBalanceOption is not supported by this server");
	}

	public void setTimeBalanceSkipOption(EEssTimeBalanceSkipOption option) throws EssException
	{
		throw new EssException("setTimeBalanceSkipOption is not supported by this server");
	}

	public void setExpenseMember(boolean expense) throws EssException
	{
		throw new EssException("setExpenseMember is not supported by this server");
	}

	public void setTwoPassCalculationMember(boolean twoPass) throws EssException
	{
		throw new EssException("setTwoPassCalculationMember is not supported by this server");
	}

	public void setFormula(String formula) throws EssException
	{
		throw new EssException("setFormula is not supported by this server");
	}

	public void deleteFormula() throws EssException
	{
		throw new EssException("deleteFormula is not supported by this server");
	}

	public void createUDA(String uda) throws EssException
	{
		throw new EssException("createUDA is not supported by this server");
	}

	public void deleteUDA(String uda) throws EssException
	{
		throw new EssException("deleteUDA is not supported by this server");
	}

	public IEssMember createChildMember(String name, IEssMember previousSibling) throws EssException
	{
		throw new EssException("createChildMember is not supported by this server");
	}

	public IEssMember createChildMember(String name, IEssMember previousSibling, EEssShareOption option) throws EssException
	{
		throw new EssException("createChildMember is not supported by this server");
	}

	public IEssMember createChildAttributeMember(String name, IEssDimension.EEssAttributeDataType type, IEssMember previousSibling) throws EssException
	{
		throw new EssException("createChildAttributeMember is not supported by this server");
	}

	public void rename(String name) throws EssException
	{
		throw new EssException("rename is not supported by this server");
	}

	public void delete() throws EssException
	{
		throw new EssException("delete is not supported by this server");
	}
}
