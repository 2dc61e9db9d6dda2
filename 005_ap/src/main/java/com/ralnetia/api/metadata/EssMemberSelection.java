package com.ralnetia.api.metadata;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssIterator;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.session.CubeStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A member selection on a cube's outline. executeQuery(member, operation, ...) selects members
 * related to a member: operation 1 its children (with no member, the roots of the dimensions),
 * 2 its descendants, 3 the leaves below it, 4 its siblings, 5 the members of its level, 6 the
 * members of its generation, 7 all members of its dimension. The result is read with getMembers.
 */
public class EssMemberSelection implements IEssMemberSelection
{
	public static final int CHILDREN = 1;
	public static final int DESCENDANTS = 2;
	public static final int LEAVES = 3;
	public static final int SIBLINGS = 4;
	public static final int SAME_LEVEL = 5;
	public static final int SAME_GENERATION = 6;
	public static final int DIMENSION = 7;

	private final String m_name;
	private final EssCubeOutline m_outline;
	private final CubeStore.Cube m_store;
	private List m_members = new ArrayList();

	public EssMemberSelection(String name, IEssCube cube, CubeStore.Cube store)
	{
		m_name = name;
		m_outline = new EssCubeOutline(cube, store);
		m_store = store;
	}

	public String getName()
	{
		return m_name;
	}

	public void executeQuery(String member, int operation, int options, String dimension, String condition, String sort)
		throws EssException
	{
		List result = new ArrayList();
		if (member == null || member.length() == 0)
		{
			if (operation != CHILDREN)
				throw new EssException("A member is needed for member selection " + operation);
			for (int i = 0; i < m_store.getDimensions().size(); i++)
				result.add(((CubeStore.Dimension) m_store.getDimensions().get(i)).getRoot());
		}
		else
		{
			CubeStore.Member m = m_store.findMember(member);
			if (m == null)
				throw new EssException("Member " + member + " does not exist");
			List all = m.dimension.getMembers();
			switch (operation)
			{
				case CHILDREN:
					result.addAll(m.getChildren());
					break;
				case DESCENDANTS:
					result.addAll(m.getDescendants());
					result.remove(0);
					break;
				case LEAVES:
					result.addAll(m.getLeaves());
					break;
				case SIBLINGS:
					result.addAll(m.parent == null ? Collections.singletonList(m) : m.parent.getChildren());
					break;
				case SAME_LEVEL:
				case SAME_GENERATION:
					for (int i = 0; i < all.size(); i++)
					{
						CubeStore.Member o = (CubeStore.Member) all.get(i);
						if (operation == SAME_LEVEL ? o.getLevel() == m.getLevel() : o.getGeneration() == m.getGeneration())
							result.add(o);
					}
					break;
				case DIMENSION:
					result.addAll(all);
					break;
				default:
					throw new EssException("Member selection " + operation + " is not supported by this server");
			}
		}
		m_members = result;
	}

	public void executeQuery(String member, int operation, int options, String dimension, String condition, String sort,
		int start, int count) throws EssException
	{
		executeQuery(member, operation, options, dimension, condition, sort);
		int from = Math.min(Math.max(start, 0), m_members.size());
		int to = count < 0 ? m_members.size() : Math.min(from + count, m_members.size());
		m_members = new ArrayList(m_members.subList(from, to));
	}

	public IEssIterator getMembers()
	{
		return new EssIterator(EssMember.members(m_members));
	}

	public int getCountMembers()
	{
		return m_members.size();
	}

	public IEssIterator getDimensionGenerations(String dimension) throws EssException
	{
		return m_outline.findDimension(dimension).getGenerations();
	}

	public IEssIterator getDimensionLevels(String dimension) throws EssException
	{
		return m_outline.findDimension(dimension).getLevels();
	}

	public String[] getDimensionUDAs(String dimension)
	{
		return new String[0];
	}

	public String[] getAliasTableNames()
	{
		return m_outline.getAliasTableNames();
	}

	public IEssCube.EEssCubeType getOutlineType()
	{
		return m_outline.getOutlineType();
	}

	public boolean isNonUniqueMemberNameEnabled()
	{
		return m_outline.isNonUniqueMemberNameEnabled();
	}

	public boolean isMemberTypeEnabled()
	{
		return false;
	}

	public boolean isAutoConfigure()
	{
		return m_outline.isAutoConfigure();
	}

	public boolean isCaseSensitive()
	{
		return m_outline.isCaseSensitive();
	}

	public boolean isGenerationNameByPrefix()
	{
		return m_outline.isGenerationNameByPrefix();
	}

	public int getUseNameOf()
	{
		return m_outline.getUseNameOf();
	}

	public int getDelimiter()
	{
		return m_outline.getDelimiter();
	}

	public int getDateFormat()
	{
		return m_outline.getDateFormat();
	}

	public int getBucketingType()
	{
		return m_outline.getBucketingType();
	}

	public String getDefaultTrueString()
	{
		return m_outline.getDefaultTrueString();
	}

	public String getDefaultFalseString()
	{
		return m_outline.getDefaultFalseString();
	}

	public int getCountEnabledDTSMembers()
	{
		return 0;
	}

	public void close()
	{
		m_members = new ArrayList();
	}

	public void executeQuery(String query) throws EssException
	{
		throw new EssException("executeQuery is not supported by this server");
	}

	public void executeQuery(String fields, String query) throws EssException
	{
		throw new EssException("executeQuery is not supported by this server");
	}

	public String getEnabledDTSMember(int index) throws EssException
	{
		throw new EssException("getEnabledDTSMember is not supported by this server");
	}
}
