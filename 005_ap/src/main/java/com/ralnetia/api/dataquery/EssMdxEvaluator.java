/*
 * Parses an MDX query by recursive descent with one token of lookahead, and evaluates it against
 * the view's cube as it parses. next() reads the following token into m_token, and m_name marks
 * tokens that came from brackets. evaluate reads the SELECT axes, checks the FROM cube name, and
 * reads an optional WHERE tuple. It then hands the tuple lists to EssMdDataSet, which computes the
 * cells. Each set is a list of tuples, and each tuple is a list of members. m_pos is never reset,
 * so an instance can evaluate its text only once.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.session.CubeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluates an MDX query on one cube of the store:
 *   SELECT [NON EMPTY] set [DIMENSION PROPERTIES p, ...] ON COLUMNS|ROWS|PAGES|AXIS(n)|n, ...
 *   FROM [app].[cube] [WHERE (member, ...)]
 * A set is {set, ...}, (member, ...), CrossJoin(set, set), Descendants(member), member.Children,
 * member.Siblings, member.Parent, dimension.Members, member : member, or a member named by a
 * name or a dotted path whose last part is the member, in brackets or plain.
 */
class EssMdxEvaluator
{
	private final CubeStore.Cube m_cube;
	private final String m_text;
	/**
	 * Index of the next unread character in m_text.
	 */
	private int m_pos;
	/**
	 * The current lookahead token, or null at the end of the text.
	 */
	private String m_token;
	/**
	 * True when the current token came from brackets; such a token is never treated as a keyword
	 * or a symbol.
	 */
	private boolean m_name;

	EssMdxEvaluator(CubeStore.Cube cube, String text)
	{
		m_cube = cube;
		m_text = text;
	}

	EssMdDataSet evaluate() throws EssException
	{
		// Loads the first token; every parse step relies on m_token already holding the lookahead.
		next();
		keyword("SELECT");
		List axes = new ArrayList();
		List nonEmpty = new ArrayList();
		List properties = new ArrayList();
		// SELECT followed directly by FROM leaves no axes; EssMdDataSet then computes a single
		// cell from the slicer alone.
		if (!isKeyword("FROM"))
		{
			do
			{
				boolean ne = false;
				if (isKeyword("NON"))
				{
					next();
					keyword("EMPTY");
					ne = true;
				}
				List tuples = set();
				List props = new ArrayList();
				// DIMENSION is optional, so a bare PROPERTIES is also accepted; only the last path
				// part is kept, upper-cased, so [Market].[Gen_Number] is stored as "GEN_NUMBER".
				if (isKeyword("DIMENSION") || isKeyword("PROPERTIES"))
				{
					if (isKeyword("DIMENSION"))
						next();
					keyword("PROPERTIES");
					do
					{
						List path = path();
						props.add(((String) path.get(path.size() - 1)).toUpperCase());
					}
					while (accept(","));
				}
				keyword("ON");
				// The lists are padded with nulls up to the axis number, so axes may come in any
				// order: ROWS first fills slot 1 and leaves slot 0 empty until COLUMNS arrives.
				int n = axisNumber();
				while (axes.size() <= n)
				{
					axes.add(null);
					nonEmpty.add(Boolean.FALSE);
					properties.add(null);
				}
				if (axes.get(n) != null)
					throw new EssException("Axis " + n + " is given twice");
				axes.set(n, tuples);
				nonEmpty.set(n, Boolean.valueOf(ne));
				properties.set(n, props);
			}
			while (accept(","));
		}
		// Gaps are refused; for example, a query with ON ROWS but no ON COLUMNS fails with "Axis 0
		// is missing".
		for (int i = 0; i < axes.size(); i++)
		{
			if (axes.get(i) == null)
				throw new EssException("Axis " + i + " is missing");
		}
		keyword("FROM");
		List cubePath = path();
		// Only the last path part is compared, ignoring case, so the application part of
		// [app].[cube] is never checked.
		String cubeName = (String) cubePath.get(cubePath.size() - 1);
		if (!cubeName.equalsIgnoreCase(m_cube.name))
			throw new EssException("Cube " + cubeName + " is not the cube of this view (" + m_cube.name + ")");
		List slicer = new ArrayList();
		if (isKeyword("WHERE"))
		{
			next();
			List tuples = set();
			// A single member or a (member, ...) tuple gives exactly one tuple; {a, b} gives two
			// and is refused.
			if (tuples.size() != 1)
				throw new EssException("The WHERE clause must name one tuple");
			slicer = (List) tuples.get(0);
		}
		// Any token left after the query, such as a stray closing parenthesis, is a syntax error.
		if (m_token != null)
			throw new EssException("MDX syntax error: unexpected " + m_token);
		return new EssMdDataSet(m_cube, axes, nonEmpty, properties, slicer);
	}

	// a list of tuples, each a list of members of different dimensions
	private List set() throws EssException
	{
		// Each element is itself a set whose tuples are appended in order; {} gives an empty set.
		if (accept("{"))
		{
			List tuples = new ArrayList();
			if (!"}".equals(m_token))
			{
				do
				{
					tuples.addAll(set());
				}
				while (accept(","));
			}
			expect("}");
			return tuples;
		}
		// Each element must give exactly one tuple, and its members are concatenated: (a, (b, c))
		// gives the single tuple [a, b, c], while (m.Children) fails when m has more than one
		// child.
		if (accept("("))
		{
			List tuple = new ArrayList();
			do
			{
				List inner = set();
				if (inner.size() != 1)
					throw new EssException("A tuple holds single members");
				tuple.addAll((List) inner.get(0));
			}
			while (accept(","));
			expect(")");
			List tuples = new ArrayList();
			tuples.add(tuple);
			return tuples;
		}
		// The left set varies slowest: {a, b} crossed with {x, y} gives (a,x), (a,y), (b,x),
		// (b,y).
		if (isKeyword("CROSSJOIN"))
		{
			next();
			expect("(");
			List left = set();
			expect(",");
			List right = set();
			expect(")");
			List tuples = new ArrayList();
			for (int i = 0; i < left.size(); i++)
			{
				for (int j = 0; j < right.size(); j++)
				{
					List tuple = new ArrayList((List) left.get(i));
					tuple.addAll((List) right.get(j));
					tuples.add(tuple);
				}
			}
			return tuples;
		}
		if (isKeyword("DESCENDANTS"))
		{
			next();
			expect("(");
			CubeStore.Member m = member(path());
			// Further arguments, such as a level or flag, are read as paths and otherwise ignored.
			while (accept(","))
				path();
			expect(")");
			return singles(m.getDescendants());
		}
		// After each dot, the suffix keywords are tried first; a bracketed [Children] is not a
		// keyword, so it is read as a member name.
		List path = new ArrayList();
		path.add(name());
		while (accept("."))
		{
			if (isKeyword("CHILDREN"))
			{
				next();
				return singles(member(path).getChildren());
			}
			if (isKeyword("MEMBERS"))
			{
				next();
				return singles(member(path).dimension.getMembers());
			}
			if (isKeyword("SIBLINGS"))
			{
				next();
				CubeStore.Member m = member(path);
				List siblings = new ArrayList();
				// A root member has no parent, so its siblings are just itself.
				if (m.parent == null)
					siblings.add(m);
				else
					siblings.addAll(m.parent.getChildren());
				return singles(siblings);
			}
			if (isKeyword("PARENT"))
			{
				next();
				CubeStore.Member m = member(path);
				List parent = new ArrayList();
				// A root member's parent is an empty set, not an error.
				if (m.parent != null)
					parent.add(m.parent);
				return singles(parent);
			}
			path.add(name());
		}
		CubeStore.Member first = member(path);
		// The end member is looked up from its own path. The range keeps the members of the first
		// member's generation that lie between the two positions in the dimension's order. If
		// first sits at index 7 and last at 3, the loop covers 3..7 either way.
		if (accept(":"))
		{
			CubeStore.Member last = member(path());
			List all = first.dimension.getMembers();
			List range = new ArrayList();
			int from = all.indexOf(first);
			int to = all.indexOf(last);
			// to is -1 when the end member is not in the first member's dimension.
			if (to < 0 || first.getGeneration() != last.getGeneration())
				throw new EssException("Range " + first.name + ":" + last.name + " is not within one generation");
			for (int i = Math.min(from, to); i <= Math.max(from, to); i++)
			{
				CubeStore.Member m = (CubeStore.Member) all.get(i);
				if (m.getGeneration() == first.getGeneration())
					range.add(m);
			}
			return singles(range);
		}
		List one = new ArrayList();
		one.add(first);
		return singles(one);
	}

	private static List singles(List members)
	{
		List tuples = new ArrayList();
		for (int i = 0; i < members.size(); i++)
		{
			List tuple = new ArrayList();
			tuple.add(members.get(i));
			tuples.add(tuple);
		}
		return tuples;
	}

	/**
	 * The member is looked up in this order. First, for a dotted path, by the last part within the
	 * dimension named by the first part. Then by the last part across the whole cube. Finally, as
	 * a dimension name, giving that dimension's root. Middle parts are never consulted:
	 * [Market].[East].[NY] looks up NY within Market.
	 */
	private CubeStore.Member member(List path) throws EssException
	{
		String name = (String) path.get(path.size() - 1);
		CubeStore.Member m = null;
		if (path.size() > 1)
		{
			CubeStore.Dimension d = m_cube.getDimension((String) path.get(0));
			if (d != null)
				m = d.find(name);
		}
		if (m == null)
			m = m_cube.findMember(name);
		if (m == null)
		{
			CubeStore.Dimension d = m_cube.getDimension(name);
			if (d != null)
				m = d.getRoot();
		}
		if (m == null)
			throw new EssException("Unknown member " + name);
		return m;
	}

	private int axisNumber() throws EssException
	{
		// Position in this array is the axis number: COLUMNS 0, ROWS 1, PAGES 2, CHAPTERS 3,
		// SECTIONS 4.
		String[] names = { "COLUMNS", "ROWS", "PAGES", "CHAPTERS", "SECTIONS" };
		for (int i = 0; i < names.length; i++)
		{
			if (isKeyword(names[i]))
			{
				next();
				return i;
			}
		}
		if (isKeyword("AXIS"))
		{
			next();
			expect("(");
			int n;
			try
			{
				n = Integer.parseInt(name());
			}
			catch (NumberFormatException e)
			{
				throw new EssException("MDX syntax error: an axis number is expected");
			}
			expect(")");
			return n;
		}
		// A bare number is also accepted, as in ON 1; a word token that is not numeric fails
		// parseInt.
		try
		{
			return Integer.parseInt(name());
		}
		catch (NumberFormatException e)
		{
			throw new EssException("MDX syntax error: an axis name is expected");
		}
	}

	private List path() throws EssException
	{
		List path = new ArrayList();
		path.add(name());
		while (accept("."))
			path.add(name());
		return path;
	}

	private String name() throws EssException
	{
		// Bracketed tokens are accepted whatever they contain; unbracketed tokens must start with
		// a letter, a digit or an underscore, so a symbol is refused.
		if (m_token == null || (!m_name && !Character.isLetterOrDigit(m_token.charAt(0)) && m_token.charAt(0) != '_'))
			throw new EssException("MDX syntax error: a name is expected but found " + (m_token == null ? "the end" : m_token));
		String name = m_token;
		next();
		return name;
	}

	private boolean isKeyword(String keyword)
	{
		// equalsIgnoreCase returns false for a null token, so at the end of the text no keyword
		// matches.
		return !m_name && keyword.equalsIgnoreCase(m_token);
	}

	private void keyword(String keyword) throws EssException
	{
		if (!isKeyword(keyword))
			throw new EssException("MDX syntax error: " + keyword + " is expected but found " + (m_token == null ? "the end" : m_token));
		next();
	}

	private boolean accept(String symbol)
	{
		// A bracketed token never matches a symbol, so [,] is read as a name and not as a comma.
		if (m_name || !symbol.equals(m_token))
			return false;
		next();
		return true;
	}

	private void expect(String symbol) throws EssException
	{
		if (!accept(symbol))
			throw new EssException("MDX syntax error: " + symbol + " is expected but found " + (m_token == null ? "the end" : m_token));
	}

	private void next()
	{
		// Whitespace only separates tokens and is never part of an unbracketed token.
		while (m_pos < m_text.length() && Character.isWhitespace(m_text.charAt(m_pos)))
			m_pos++;
		m_name = false;
		if (m_pos >= m_text.length())
		{
			m_token = null;
			return;
		}
		char c = m_text.charAt(m_pos);
		// Inside brackets, "]]" stands for one literal "]", so [a]]b] reads as a]b; an unclosed
		// bracket runs to the end of the text.
		if (c == '[')
		{
			StringBuffer sb = new StringBuffer();
			m_pos++;
			while (m_pos < m_text.length())
			{
				char d = m_text.charAt(m_pos++);
				if (d == ']')
				{
					if (m_pos < m_text.length() && m_text.charAt(m_pos) == ']')
						m_pos++;
					else
						break;
				}
				sb.append(d);
			}
			m_token = sb.toString();
			m_name = true;
			return;
		}
		// Letters, digits and underscores form one token, so 2010 or AXIS are each read whole.
		if (Character.isLetterOrDigit(c) || c == '_')
		{
			int start = m_pos;
			while (m_pos < m_text.length() && (Character.isLetterOrDigit(m_text.charAt(m_pos)) || m_text.charAt(m_pos) == '_'))
				m_pos++;
			m_token = m_text.substring(start, m_pos);
			return;
		}
		// Any other character is a one-character symbol, so "." ":" "," "{" and "(" are each
		// separate tokens.
		m_token = String.valueOf(c);
		m_pos++;
	}
}
