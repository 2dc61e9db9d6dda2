/*
 * Holds the result of the latest selection in m_members; each executeQuery builds a fresh list of
 * store members and replaces m_members only once the list is complete. getMembers and
 * getCountMembers read that list, wrapping entries as EssMember on each call, and close empties
 * it. Outline settings, generations and levels are answered by an EssCubeOutline built over the
 * same store in the constructor.
 */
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
 * members of its generation, 7 all members of its dimension, 10 the members of the dimension's
 * level or generation that the condition names ("Lev0", "Gen2"), 11 the member itself.
 * executeQuery(fields, query) selects the members of a list of specifications: ("X") the member
 * X, @ichild("X") X and its children, @child("X") its children, @idesc("X") X and its
 * descendants, @desc("X") its descendants. The result is read with getMembers.
 */
public class EssMemberSelection implements IEssMemberSelection
{
	/**
	 * Operation codes taken by the six-argument executeQuery; 8 has no constant, so it falls to
	 * the default case and throws.
	 */
	public static final int CHILDREN = 1;
	public static final int DESCENDANTS = 2;
	public static final int LEAVES = 3;
	public static final int SIBLINGS = 4;
	public static final int SAME_LEVEL = 5;
	public static final int SAME_GENERATION = 6;
	public static final int DIMENSION = 7;
	/** Selects like LAYER; the access layer asks for a generation with it. */
	public static final int GENERATION = 9;
	/**
	 * LAYER and GENERATION ignore the member argument and read the dimension and condition
	 * instead.
	 */
	public static final int LAYER = 10;
	public static final int MEMBER = 11;

	private final String m_name;
	private final EssCubeOutline m_outline;
	private final CubeStore.Cube m_store;
	private List m_members = new ArrayList();

	/**
	 * Builds its own EssCubeOutline over the same cube and store to answer the outline settings
	 * and dimension lookups delegated below.
	 */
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
		// Checked before the member branches, so a layer query needs no member and finds its
		// dimension by name.
		if (operation == LAYER || operation == GENERATION)
		{
			CubeStore.Dimension d = m_store.getDimension(dimension);
			if (d == null)
				throw new EssException("Dimension " + dimension + " does not exist");
			// Null becomes empty, which matches neither prefix and throws; the prefix test ignores
			// case, so "lev0" and "GEN2" are accepted.
			String layer = condition == null ? "" : condition.trim();
			boolean level = layer.regionMatches(true, 0, "Lev", 0, 3);
			if (!level && !layer.regionMatches(true, 0, "Gen", 0, 3))
				throw new EssException("Level or generation " + layer + " does not exist");
			int number;
			try
			{
				// Parses what follows the three-letter prefix: "Lev0" gives level 0, "Gen2"
				// generation 2; a bare "Lev" or "Gen1x" fails to parse and becomes EssException.
				number = Integer.parseInt(layer.substring(3));
			}
			catch (NumberFormatException e)
			{
				throw new EssException("Level or generation " + layer + " does not exist");
			}
			// Scans the dimension's members in store order, keeping those whose level, or
			// generation, equals the number; a number no member has gives an empty result, not an
			// error.
			for (int i = 0; i < d.getMembers().size(); i++)
			{
				CubeStore.Member o = (CubeStore.Member) d.getMembers().get(i);
				if ((level ? o.getLevel() : o.getGeneration()) == number)
					result.add(o);
			}
		}
		else if (member == null || member.length() == 0)
		{
			// With no member only CHILDREN is accepted, and it returns the root of every dimension
			// in store order.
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
					// Drops the first entry of getDescendants, as the @desc specification does
					// with subList below, so DESCENDANTS and @desc select the same members.
					result.remove(0);
					break;
				case LEAVES:
					result.addAll(m.getLeaves());
					break;
				case SIBLINGS:
					// A root has no parent, so its only sibling is itself; otherwise the parent's
					// children, the member included.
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
				case MEMBER:
					result.add(m);
					break;
				default:
					throw new EssException("Member selection " + operation + " is not supported by this server");
			}
		}
		// Assigned only after the whole result is built, so an exception above leaves the previous
		// selection readable.
		m_members = result;
	}

	public void executeQuery(String member, int operation, int options, String dimension, String condition, String sort,
		int start, int count) throws EssException
	{
		executeQuery(member, operation, options, dimension, condition, sort);
		// Clamps the window to the result: with 10 members, start 8 and count 5 give entries 8 and
		// 9; a negative start counts as 0, a negative count means to the end.
		int from = Math.min(Math.max(start, 0), m_members.size());
		int to = count < 0 ? m_members.size() : Math.min(from + count, m_members.size());
		m_members = new ArrayList(m_members.subList(from, to));
	}

	/**
	 * Selects the members of a list of specifications; the fields asked for are all available
	 * on the members selected.
	 */
	public void executeQuery(String fields, String query) throws EssException
	{
		List result = new ArrayList();
		int pos = 0;
		// A null or blank query gives an empty selection without error.
		String q = query == null ? "" : query.trim();
		while (pos < q.length())
		{
			// Each specification is an optional function name then a parenthesised name; a missing
			// bracket throws a syntax error.
			int open = q.indexOf('(', pos);
			int close = q.indexOf(')', open + 1);
			if (open < 0 || close < 0)
				throw new EssException("Member selection syntax error in " + q);
			String function = q.substring(pos, open).trim().toLowerCase();
			String name = q.substring(open + 1, close).trim();
			// Quotes are stripped only when the name both starts and ends with one, so ("East")
			// and (East) find the same member.
			if (name.startsWith("\"") && name.endsWith("\"") && name.length() >= 2)
				name = name.substring(1, name.length() - 1);
			CubeStore.Member m = m_store.findMember(name);
			if (m == null)
				throw new EssException("Member " + name + " does not exist");
			// Specifications add to one list in order with no de-duplication, e.g.
			// @ichild("East"), ("West") gives East, its children, then West, and naming a member
			// twice lists it twice; function names match ignoring case.
			if (function.length() == 0)
				result.add(m);
			else if (function.equals("@ichild"))
			{
				result.add(m);
				result.addAll(m.getChildren());
			}
			else if (function.equals("@child") || function.equals("@children"))
				result.addAll(m.getChildren());
			else if (function.equals("@idesc") || function.equals("@idescendants"))
				result.addAll(m.getDescendants());
			else if (function.equals("@desc") || function.equals("@descendants"))
				result.addAll(m.getDescendants().subList(1, m.getDescendants().size()));
			else
				throw new EssException("Member selection function " + function + " is not supported by this server");
			pos = close + 1;
			// Commas and whitespace between specifications are skipped; any other text is taken as
			// the next function name.
			while (pos < q.length() && (q.charAt(pos) == ',' || Character.isWhitespace(q.charAt(pos))))
				pos++;
		}
		m_members = result;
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
		// Both lookups throw EssException through the outline when the dimension name is unknown.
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
		// Empties the result, so getMembers and getCountMembers report nothing until the next
		// query; queries can still run after close.
		m_members = new ArrayList();
	}

	public void executeQuery(String query) throws EssException
	{
		throw new EssException("executeQuery is not supported by this server");
	}


	public String getEnabledDTSMember(int index) throws EssException
	{
		throw new EssException("getEnabledDTSMember is not supported by this server");
	}
}
