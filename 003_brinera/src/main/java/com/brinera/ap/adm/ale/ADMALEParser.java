/*
 * Turns an ALE statement into an XML tree by recursive descent over a hand-written scanner. parse
 * resets the scanner, reads one token of lookahead, and then takes either the member selection
 * grammar or the cube view grammar, depending on the query type. The grammar methods consume
 * tokens through accept, expect and name, and each of them advances with next. next keeps the
 * current token kind, its text and the scan position in shared fields. Any syntax error is thrown
 * as an IllegalArgumentException. parse catches it, turns it into the error text and clears the
 * document.
 */
package com.brinera.ap.adm.ale;

import com.brinera.ale.IHypALEYaccParser;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;

/**
 * Parses an ALE statement into the XML form of a cube view or member selection query.
 *
 * A cube view reads
 *   SELECT "p", ... FROM "cube" [WHERE filter] [ORDER BY [p OF] TUPLE n dir, ...]
 *   { PROJECT "dim", ... ON EDGE ROW|COLUMN|PAGE|SLICER
 *     { WITH (member selection), ... [ON SEGMENT name] } }
 * and a member selection
 *   SELECT "p", ... FROM "dim" [WHERE filter] [ORDER BY p dir, ...].
 * A filter combines functions Name(param, ...) with AND, OR, NOT, parentheses and {list, ...};
 * a data filter may also compare a tuple: [p OF] TUPLE n op [q OF] value.
 */
public class ADMALEParser implements IHypALEYaccParser, ADMALEParserTokens
{
	/**
	 * The statement text; m_pos indexes into it, and peekChar and isComparisonAhead read ahead in
	 * it without consuming tokens.
	 */
	private final String m_ale;
	/**
	 * "MemberQuery", in any case, selects the member selection grammar; any other value, null
	 * included, selects the cube view grammar.
	 */
	private String m_queryType;
	private final HssConnSessionWrapper m_session;
	/**
	 * A fresh document for each parse, and null after a failed one.
	 */
	private IADMXMLDocument m_doc;
	private String m_error;

	// scanner state
	private int m_pos;
	/**
	 * The kind of the lookahead token, or 0 at the end of the text; m_pos is already past that
	 * token.
	 */
	private int m_token;
	/**
	 * The token's text as written; quoted strings lose their quotes and a doubled quote becomes
	 * one. It is null at the end of the text.
	 */
	private String m_text;

	public ADMALEParser(String aleString, String queryType, HssConnSessionWrapper session)
	{
		m_ale = aleString;
		m_queryType = queryType;
		m_session = session;
	}

	public void setQueryType(String queryType)
	{
		m_queryType = queryType;
	}

	/**
	 * @return true on a syntax error, as a generated parser does; getError gives its text
	 */
	public boolean parse()
	{
		// Resetting every field lets one parser be parsed again, for instance after setQueryType.
		m_error = null;
		m_doc = HssXMLFactory.createDocumentBuilder().newDocument();
		m_pos = 0;
		try
		{
			next();
			IADMXMLElement root;
			if ("MemberQuery".equalsIgnoreCase(m_queryType))
				root = memberSelection();
			else
				root = cubeView();
			// The whole statement must be consumed; anything left over after a complete query is
			// an error.
			if (m_token != 0)
				throw error("end of statement");
			// The root is attached only after the grammar has succeeded, so a failed parse leaves
			// no partial tree.
			m_doc.appendChild(root);
			return false;
		}
		catch (IllegalArgumentException e)
		{
			m_error = e.getMessage();
			m_doc = null;
			return true;
		}
	}

	public IADMXMLNode getXmlTree()
	{
		return m_doc;
	}

	public String getError()
	{
		return m_error;
	}

	/* ---------------- grammar ---------------- */

	private IADMXMLElement cubeView()
	{
		// Builds CubeDataQuery with children in this order: Select, with the cube name after the
		// property list, then Filter and ORDERBY when present, then Project, which is always added
		// even with no PROJECT clauses.
		IADMXMLElement root = composite("CubeDataQuery");
		expect(EAL_SELECT, "SELECT");
		IADMXMLElement select = select();
		root.appendChild(select);
		expect(EAL_FROM, "FROM");
		select.appendChild(text("STRING", name()));
		if (accept(EAL_WHERE))
		{
			IADMXMLElement filter = composite("Filter");
			// true lets the filter contain tuple comparisons as well as functions.
			filter.appendChild(expression(true));
			root.appendChild(filter);
		}
		// The scanner turns ORDER into EAL_ORDER_CV, and both order tokens are accepted here.
		if (accept(EAL_ORDER_CV) || accept(EAL_ORDER_MS))
		{
			expect(EAL_BY, "BY");
			IADMXMLElement orderBy = composite("ORDERBY");
			do
			{
				IADMXMLElement sort = operation("SORT");
				// A sort that starts directly with TUPLE sorts on "value". For ORDER BY "Sales" OF
				// TUPLE 2 DESCEND the SORT holds TUPLE 2, PROPERTY Sales and DIRECTION Descending.
				String property = "value";
				if (m_token != EAL_TUPLE)
				{
					property = name();
					expect(EAL_OF, "OF");
				}
				expect(EAL_TUPLE, "TUPLE");
				sort.appendChild(text("TUPLE", name()));
				sort.appendChild(text("PROPERTY", property));
				sort.appendChild(text("DIRECTION", direction()));
				orderBy.appendChild(sort);
			}
			while (accept(EAL_COMMA));
			root.appendChild(orderBy);
		}
		IADMXMLElement project = composite("Project");
		while (accept(EAL_PROJECT))
		{
			do
			{
				name();
			}
			while (accept(EAL_COMMA));
			expect(EAL_ON, "ON");
			expect(EAL_EDGE, "EDGE");
			IADMXMLElement edge = composite("Edge");
			edge.setAttribute("NAME", edgeName());
			// Counts the WITH clauses of this edge; a segment with no ON SEGMENT clause is named
			// by its zero-based index, so an unnamed second segment is "1".
			int segments = 0;
			IADMXMLElement firstSegment = null;
			while (accept(EAL_WITH))
			{
				IADMXMLElement segment = composite("Segment");
				do
				{
					expect(EAL_FB_OPEN, "(");
					segment.appendChild(memberSelection());
					expect(EAL_FB_CLOSE, ")");
				}
				while (accept(EAL_COMMA));
				String segmentName = Integer.toString(segments);
				// The edge's own ON has already been consumed, so an ON here can only begin ON
				// SEGMENT name.
				if (m_token == EAL_ON)
				{
					next();
					expect(EAL_SEGMENT, "SEGMENT");
					segmentName = name();
				}
				segment.setAttribute("NAME", segmentName);
				if (segments == 0)
					firstSegment = segment;
				edge.appendChild(segment);
				segments++;
			}
			if (segments == 1)
			{
				// one segment: its member selections sit straight under the edge
				edge.removeChild(firstSegment);
				// Repeatedly takes the first child, detaches it and appends it to the edge, until
				// the segment is empty; the selections keep their order.
				while (firstSegment.getFirstChild() != null)
				{
					IADMXMLNode layer = firstSegment.getFirstChild();
					firstSegment.removeChild(layer);
					edge.appendChild(layer);
				}
			}
			project.appendChild(edge);
		}
		root.appendChild(project);
		return root;
	}

	/**
	 * Also parses each parenthesised selection inside WITH, so those nested MemberQuery elements
	 * go into the same document. Its filter is parsed without tuple comparisons, and each sort
	 * holds two STRING children: the name, then the direction.
	 */
	private IADMXMLElement memberSelection()
	{
		IADMXMLElement root = composite("MemberQuery");
		expect(EAL_SELECT, "SELECT");
		IADMXMLElement select = select();
		root.appendChild(select);
		expect(EAL_FROM, "FROM");
		select.appendChild(text("STRING", name()));
		if (accept(EAL_WHERE))
		{
			IADMXMLElement filter = composite("Filter");
			filter.appendChild(expression(false));
			root.appendChild(filter);
		}
		if (accept(EAL_ORDER_MS) || accept(EAL_ORDER_CV))
		{
			expect(EAL_BY, "BY");
			IADMXMLElement orderBy = composite("OrderBy");
			do
			{
				IADMXMLElement sort = operation("SORT");
				sort.appendChild(text("STRING", name()));
				sort.appendChild(text("STRING", direction()));
				orderBy.appendChild(sort);
			}
			while (accept(EAL_COMMA));
			root.appendChild(orderBy);
		}
		return root;
	}

	private IADMXMLElement select()
	{
		IADMXMLElement select = operation("Select");
		// Holds one STRING for each property, and * stands as itself; SELECT *, "Name" gives two
		// entries.
		IADMXMLElement props = m_doc.createElement("MULTIVALUE");
		do
		{
			props.appendChild(text("STRING", accept(EAL_ASTERISK) ? "*" : name()));
		}
		while (accept(EAL_COMMA));
		select.appendChild(props);
		return select;
	}

	private IADMXMLNode expression(boolean data)
	{
		// OR binds loosest and groups from the left: a OR b OR c becomes OR(OR(a, b), c).
		IADMXMLNode left = andExpression(data);
		while (accept(EAL_OR))
			left = binary("OR", left, andExpression(data));
		return left;
	}

	private IADMXMLNode andExpression(boolean data)
	{
		IADMXMLNode left = notExpression(data);
		while (accept(EAL_AND))
			left = binary("AND", left, notExpression(data));
		return left;
	}

	private IADMXMLNode notExpression(boolean data)
	{
		// NOT applies only to the next operand, so NOT a AND b becomes AND(NOT(a), b).
		if (accept(EAL_NOT))
		{
			IADMXMLElement not = composite("NOT");
			not.appendChild(notExpression(data));
			return not;
		}
		if (accept(EAL_FB_OPEN))
		{
			// Parentheses only group and add no node of their own.
			IADMXMLNode inner = expression(data);
			expect(EAL_FB_CLOSE, ")");
			return inner;
		}
		if (accept(EAL_BRACE_OPEN))
		{
			IADMXMLElement list = composite("LIST");
			do
			{
				list.appendChild(expression(data));
			}
			while (accept(EAL_COMMA));
			expect(EAL_BRACE_CLOSE, "}");
			return list;
		}
		// Only in data filters can a TUPLE, or a name followed by OF, start a comparison;
		// everything else must be a function call.
		if (data && (m_token == EAL_TUPLE || isComparisonAhead()))
			return comparison();
		return function();
	}

	// [p OF] TUPLE n op [q OF] value
	private IADMXMLNode comparison()
	{
		// The children are TUPLE, left property, value, right property and operator. For "Sales"
		// OF TUPLE 1 > 100 that gives 1, Sales, 100, value, >.
		IADMXMLElement property = operation("Property");
		String leftProperty = "value";
		if (m_token != EAL_TUPLE)
		{
			leftProperty = name();
			expect(EAL_OF, "OF");
		}
		expect(EAL_TUPLE, "TUPLE");
		String tuple = name();
		String op = comparisonOperator();
		String rightProperty = "value";
		// The first name on the right is the value, unless OF follows it; then it becomes the
		// right property and the name after OF is the value.
		String value = name();
		if (accept(EAL_OF))
		{
			rightProperty = value;
			value = name();
		}
		property.appendChild(text("TUPLE", tuple));
		property.appendChild(text("STRING", leftProperty));
		property.appendChild(text("STRING", value));
		property.appendChild(text("STRING", rightProperty));
		property.appendChild(text("STRING", op));
		return property;
	}

	private IADMXMLNode function()
	{
		if (m_token != EAL_IDENTIFIER)
			throw error("a function");
		// The element's TYPE is the function name exactly as written.
		IADMXMLElement op = operation(m_text);
		next();
		expect(EAL_FB_OPEN, "(");
		// An empty argument list is allowed.
		if (m_token != EAL_FB_CLOSE)
		{
			do
			{
				// An identifier directly followed by '(' in the raw text is a nested call; any
				// other argument must be a name, string or number.
				if (m_token == EAL_IDENTIFIER && peekChar() == '(')
					op.appendChild(function());
				else
					op.appendChild(text("STRING", name()));
			}
			while (accept(EAL_COMMA));
		}
		expect(EAL_FB_CLOSE, ")");
		return op;
	}

	private String comparisonOperator()
	{
		String op;
		switch (m_token)
		{
			case EAL_EQ: op = "="; break;
			// Both <> and != come out as "<>".
			case EAL_NEQ: op = "<>"; break;
			case EAL_LT: op = "<"; break;
			case EAL_LE: op = "<="; break;
			case EAL_GT: op = ">"; break;
			case EAL_GE: op = ">="; break;
			default: throw error("a comparison");
		}
		next();
		return op;
	}

	private String direction()
	{
		if (accept(EAL_ASCEND))
			return "Ascending";
		if (accept(EAL_DESCEND))
			return "Descending";
		// Any other name is passed on unchanged as the direction.
		return name();
	}

	private String edgeName()
	{
		if (accept(EAL_ROW))
			return "Row";
		if (accept(EAL_COLUMN))
			return "Column";
		if (accept(EAL_PAGE))
			return "Page";
		if (accept(EAL_SLICER))
			return "Slicer";
		throw error("ROW, COLUMN, PAGE or SLICER");
	}

	// a quoted string, a name or a number
	private String name()
	{
		// Numbers are accepted as names and keep their text as written, for example "-12" or
		// "1.5".
		if (m_token == EAL_STRING || m_token == EAL_IDENTIFIER || m_token == EAL_INTEGER || m_token == EAL_REAL)
		{
			String text = m_text;
			next();
			return text;
		}
		throw error("a name");
	}

	private IADMXMLElement composite(String type)
	{
		// Groups its operands as child nodes; operation below gives leaf-level steps and text
		// gives tagged text values.
		IADMXMLElement element = m_doc.createElement("COMPOSITEOPERATION");
		element.setAttribute("TYPE", type);
		return element;
	}

	private IADMXMLElement operation(String type)
	{
		IADMXMLElement element = m_doc.createElement("OPERATION");
		element.setAttribute("TYPE", type);
		return element;
	}

	private IADMXMLElement text(String tag, String value)
	{
		IADMXMLElement element = m_doc.createElement(tag);
		element.appendChild(m_doc.createTextNode(value));
		return element;
	}

	private IADMXMLNode binary(String type, IADMXMLNode left, IADMXMLNode right)
	{
		IADMXMLElement op = composite(type);
		op.appendChild(left);
		op.appendChild(right);
		return op;
	}

	/* ---------------- scanner ---------------- */

	private static final short EAL_BRACE_OPEN = 1001;
	/**
	 * Brace token codes are declared here; the other token codes come from ADMALEParserTokens.
	 */
	private static final short EAL_BRACE_CLOSE = 1002;

	/**
	 * Paired by index with KEYWORD_TOKENS, so both arrays must keep the same order and length.
	 * Matching ignores case.
	 */
	private static final String[] KEYWORDS = {
		"SELECT", "FROM", "WHERE", "ORDER", "BY", "PROJECT", "ON", "EDGE", "WITH", "SEGMENT", "AND", "OR",
		"NOT", "OF", "TUPLE", "ROW", "COLUMN", "PAGE", "SLICER", "ASCEND", "DESCEND" };
	private static final short[] KEYWORD_TOKENS = {
		EAL_SELECT, EAL_FROM, EAL_WHERE, EAL_ORDER_CV, EAL_BY, EAL_PROJECT, EAL_ON, EAL_EDGE, EAL_WITH,
		EAL_SEGMENT, EAL_AND, EAL_OR, EAL_NOT, EAL_OF, EAL_TUPLE, EAL_ROW, EAL_COLUMN, EAL_PAGE,
		EAL_SLICER, EAL_ASCEND, EAL_DESCEND };

	private boolean accept(int token)
	{
		// On a mismatch nothing is consumed, so the caller can try another token.
		if (m_token != token)
			return false;
		next();
		return true;
	}

	private void expect(int token, String what)
	{
		if (!accept(token))
			throw error(what);
	}

	private IllegalArgumentException error(String expected)
	{
		// Built but not thrown, so callers write "throw error(...)". The position is m_pos, which
		// already lies past the token found.
		return new IllegalArgumentException("ALE syntax error at position " + m_pos + ": expected " + expected
			+ " but found " + (m_token == 0 ? "end of statement" : m_text));
	}

	private char peekChar()
	{
		// Skips whitespace after the current token and returns the next character, or char 0 at
		// the end, without moving m_pos.
		int p = m_pos;
		while (p < m_ale.length() && Character.isWhitespace(m_ale.charAt(p)))
			p++;
		return p < m_ale.length() ? m_ale.charAt(p) : 0;
	}

	// a name followed by OF or a comparison starts a tuple comparison
	private boolean isComparisonAhead()
	{
		// Only an identifier or a quoted string can be the property of a comparison. The test
		// looks only for OF, in any case, followed by a space or tab, so OF at the very end, or OF
		// followed by another character, does not count.
		if (m_token != EAL_IDENTIFIER && m_token != EAL_STRING)
			return false;
		int p = m_pos;
		while (p < m_ale.length() && Character.isWhitespace(m_ale.charAt(p)))
			p++;
		return m_ale.regionMatches(true, p, "OF ", 0, 3) || m_ale.regionMatches(true, p, "OF\t", 0, 3);
	}

	private void next()
	{
		// Whitespace never forms a token; running out of text yields token 0 with null text.
		while (m_pos < m_ale.length() && Character.isWhitespace(m_ale.charAt(m_pos)))
			m_pos++;
		if (m_pos >= m_ale.length())
		{
			m_token = 0;
			m_text = null;
			return;
		}
		char c = m_ale.charAt(m_pos);
		// Single-character tokens keep this text; the longer forms below overwrite it.
		m_text = String.valueOf(c);
		switch (c)
		{
			case ',': m_pos++; m_token = EAL_COMMA; return;
			case '(': m_pos++; m_token = EAL_FB_OPEN; return;
			case ')': m_pos++; m_token = EAL_FB_CLOSE; return;
			case '{': m_pos++; m_token = EAL_BRACE_OPEN; return;
			case '}': m_pos++; m_token = EAL_BRACE_CLOSE; return;
			case '*': m_pos++; m_token = EAL_ASTERISK; return;
			case '=': m_pos++; m_token = EAL_EQ; return;
			case '<':
				m_pos++;
				// The longest match wins: "<>" and "<=" before "<", and ">=" before ">".
				if (m_pos < m_ale.length() && m_ale.charAt(m_pos) == '>') { m_pos++; m_token = EAL_NEQ; m_text = "<>"; }
				else if (m_pos < m_ale.length() && m_ale.charAt(m_pos) == '=') { m_pos++; m_token = EAL_LE; m_text = "<="; }
				else m_token = EAL_LT;
				return;
			case '>':
				m_pos++;
				if (m_pos < m_ale.length() && m_ale.charAt(m_pos) == '=') { m_pos++; m_token = EAL_GE; m_text = ">="; }
				else m_token = EAL_GT;
				return;
			case '!':
				if (m_pos + 1 < m_ale.length() && m_ale.charAt(m_pos + 1) == '=')
				{
					m_pos += 2;
					m_token = EAL_NEQ;
					m_text = "!=";
					return;
				}
				// A '!' not followed by '=' fails both checks below and ends in the
				// unexpected-character error.
				break;
			case '"':
			{
				StringBuffer sb = new StringBuffer();
				m_pos++;
				while (true)
				{
					if (m_pos >= m_ale.length())
						throw new IllegalArgumentException("ALE syntax error: unterminated string " + sb);
					char d = m_ale.charAt(m_pos++);
					if (d == '"')
					{
						// A doubled quote stands for one quote inside the string: "a""b" yields
						// a"b.
						if (m_pos < m_ale.length() && m_ale.charAt(m_pos) == '"')
						{
							sb.append('"');
							m_pos++;
							continue;
						}
						break;
					}
					sb.append(d);
				}
				m_token = EAL_STRING;
				m_text = sb.toString();
				return;
			}
		}
		// A number is a digit, '-' or '.' followed by digits and dots, and any dot makes it real.
		// "-12" is an integer, "1.5" and ".5" are real, and a lone "-" is an integer token with
		// text "-".
		if (Character.isDigit(c) || c == '-' || c == '.')
		{
			int start = m_pos++;
			boolean real = c == '.';
			while (m_pos < m_ale.length() && (Character.isDigit(m_ale.charAt(m_pos)) || m_ale.charAt(m_pos) == '.'))
			{
				if (m_ale.charAt(m_pos) == '.')
					real = true;
				m_pos++;
			}
			m_text = m_ale.substring(start, m_pos);
			m_token = real ? EAL_REAL : EAL_INTEGER;
			return;
		}
		// Identifiers may start with '&' or '$' but continue only with letters, digits and '_'.
		// m_text keeps the written case even when the word is a keyword.
		if (Character.isLetter(c) || c == '_' || c == '&' || c == '$')
		{
			int start = m_pos++;
			while (m_pos < m_ale.length() && (Character.isLetterOrDigit(m_ale.charAt(m_pos)) || m_ale.charAt(m_pos) == '_'))
				m_pos++;
			m_text = m_ale.substring(start, m_pos);
			m_token = EAL_IDENTIFIER;
			for (int i = 0; i < KEYWORDS.length; i++)
			{
				if (KEYWORDS[i].equalsIgnoreCase(m_text))
				{
					m_token = KEYWORD_TOKENS[i];
					break;
				}
			}
			return;
		}
		throw new IllegalArgumentException("ALE syntax error: unexpected character '" + c + "' at position " + m_pos);
	}
}
