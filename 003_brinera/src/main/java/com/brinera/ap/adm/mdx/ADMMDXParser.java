/*
 * Parses an MDX statement by recursive descent into an HssQueryInfo and then turns that into XML.
 * parse creates a lexer over the text, reads one token, and follows the data query or member query
 * grammar. The grammar methods add edges to the query info and, for NON EMPTY, a data function.
 * Each edge holds a set tree built from member lists, set lists, cross joins and single-member
 * operations. Member names go through resolve, which finds their dimension from the metadata
 * cache, the path, or the dimension the parser was given. Syntax errors are thrown as APException
 * and become the error text.
 */
package com.brinera.ap.adm.mdx;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssCompositeObject;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssMdCube;
import com.brinera.utility.xml.dom.IADMXMLNode;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses an MDX statement into an HssQueryInfo and from it into the XML form of the query.
 *
 * A data query reads
 *   SELECT [NON EMPTY] set [[DIMENSION] PROPERTIES p, ...] ON COLUMNS|ROWS|PAGES|AXIS(n)|n, ...
 *   FROM cube [WHERE (member, ...)] [CELL PROPERTIES p, ...]
 * and a member query is a set alone. A set is {item, ...}, CrossJoin(set, set), (set),
 * Descendants(member[, level[, flag]]), member.Children, member.Siblings, member.Parent,
 * dimension.Members, member : member, or a member; a member is a name or a dotted path of names,
 * in brackets or plain, whose last part names the member.
 */
public class ADMMDXParser implements ADMMDXParserTokens
{
	/**
	 * Chosen when the query type is "MemberQuery", in any case; any other type gives
	 * QRY_TYPE_DATA_QRY.
	 */
	public static final int QRY_TYPE_MBR_QRY = 1;
	public static final int QRY_TYPE_DATA_QRY = 2;

	/** the value of the last token read */
	public ADMMDXParserVal yylval;

	private final String m_mdx;
	private final HssMDXMDCache m_mdCache;
	private final HssQueryInfo m_queryInfo;
	private final int m_qryType;
	private final String m_dimensionName;
	private ADMMDXLexer m_lexer;
	private int m_token;
	/**
	 * The value of the current token, taken from yylval right after each yylex call.
	 */
	private ADMMDXParserVal m_value;
	private IADMXMLNode m_xmlTree;
	private String m_error;
	/**
	 * Set by the first NON EMPTY so that a second one does not add another SuppressMissing.
	 */
	private boolean m_nonEmpty;

	public ADMMDXParser(String mdx, String queryType, HssCompositeObject dimOrCube, HssMDXMDCache mdCache,
			HssConnSessionWrapper session)
	{
		m_mdx = mdx;
		m_mdCache = mdCache;
		m_queryInfo = new HssQueryInfo(session);
		m_qryType = "MemberQuery".equalsIgnoreCase(queryType) ? QRY_TYPE_MBR_QRY : QRY_TYPE_DATA_QRY;
		m_queryInfo.setQryType(m_qryType);
		String dimName = null;
		// A cube supplies no default dimension; for anything else its name becomes the default,
		// and if getName throws, the default is null.
		if (dimOrCube != null && !(dimOrCube instanceof HssMdCube))
		{
			try
			{
				dimName = dimOrCube.getName();
			}
			catch (Exception e)
			{
				dimName = null;
			}
		}
		m_dimensionName = dimName;
		m_queryInfo.setDimensionName(dimName);
	}

	/**
	 * Parses the statement and builds its XML tree.
	 *
	 * @return 0 on success, 1 on an error, whose text getError gives
	 */
	public int parse()
	{
		m_error = null;
		m_xmlTree = null;
		try
		{
			// Each parse starts a new lexer over the whole text.
			m_lexer = new ADMMDXLexer2(new StringReader(m_mdx), this, m_mdCache);
			next();
			if (m_qryType == QRY_TYPE_DATA_QRY)
				dataQuery();
			else
				memberQuery();
			// Tokens left after a complete query are an error.
			if (m_token != 0)
				throw error("end of statement");
			// The XML is built only after the whole statement has parsed.
			m_xmlTree = m_queryInfo.toXML();
			return 0;
		}
		catch (APException e)
		{
			m_error = e.getMessage();
		}
		catch (IOException e)
		{
			m_error = e.getMessage();
		}
		return 1;
	}

	public IADMXMLNode getXMLTree()
	{
		return m_xmlTree;
	}

	public String getError()
	{
		return m_error;
	}

	HssQueryInfo getQueryInfo()
	{
		return m_queryInfo;
	}

	/* ---------------- grammar ---------------- */

	private void dataQuery() throws APException, IOException
	{
		// SELECT FROM cube with no axes is accepted.
		expect(EAL_SELECT, "SELECT");
		if (m_token != EAL_FROM)
		{
			axis();
			while (accept(EAL_COMMA))
				axis();
		}
		expect(EAL_FROM, "FROM");
		List cube = path();
		// Only the last part of a dotted cube path is kept as the cube name.
		m_queryInfo.setCubeName((String) cube.get(cube.size() - 1));
		if (accept(EAL_WHERE))
		{
			HssSetOrTupleInfo slicer = tuple();
			// The WHERE tuple is stored as edge -1, after the axis edges.
			m_queryInfo.getAxes().add(new HssEdgeInfo(-1, slicer, new HashMap()));
		}
		List cellProps = new ArrayList();
		if (accept(EAL_CELL))
		{
			expect(EAL_PROPERTIES, "PROPERTIES");
			do
			{
				List prop = path();
				cellProps.add(new HssQueryProperty(m_queryInfo.getCubeName(), (String) prop.get(prop.size() - 1)));
			}
			while (accept(EAL_COMMA));
		}
		else
		{
			// With no CELL PROPERTIES clause, every cell property is requested as "*".
			cellProps.add(new HssQueryProperty(m_queryInfo.getCubeName(), "*"));
		}
		m_queryInfo.setCellProperties(cellProps);
	}

	private void memberQuery() throws APException, IOException
	{
		// In the SELECT form, the axis and any cube path are read only to move past them. Both
		// forms store the set as edge -2.
		if (m_token == EAL_SELECT)
		{
			// SELECT set [PROPERTIES ...] ON COLUMNS FROM cube: the set is the selection
			next();
			HssSetOrTupleInfo set = set();
			Map props = properties();
			expect(EAL_ON, "ON");
			axisNumber();
			if (accept(EAL_FROM))
				path();
			m_queryInfo.getAxes().add(new HssEdgeInfo(-2, set, props));
			return;
		}
		m_queryInfo.getAxes().add(new HssEdgeInfo(-2, set(), new HashMap()));
	}

	private void axis() throws APException, IOException
	{
		if (accept(EAL_NON))
		{
			expect(EAL_EMPTY, "EMPTY");
			if (!m_nonEmpty)
			{
				m_nonEmpty = true;
				m_queryInfo.getDataFunctions().add(new HssOperationInfo("SuppressMissing", new String[0]));
			}
		}
		HssSetOrTupleInfo set = set();
		Map props = properties();
		expect(EAL_ON, "ON");
		int edge = axisNumber();
		m_queryInfo.getAxes().add(new HssEdgeInfo(edge, set, props));
	}

	// [DIMENSION] PROPERTIES [dim.]prop, ... keyed by dimension name, null for all dimensions
	private Map properties() throws APException, IOException
	{
		// Keyed by the first part of each dotted name; a one-part name goes under the null key.
		// PROPERTIES Product.Caffeinated, Gen gives {Product: [Caffeinated], null: [Gen]}.
		Map props = new HashMap();
		boolean dimension = accept(EAL_DIMENSION);
		if (dimension || m_token == EAL_PROPERTIES)
		{
			// DIMENSION can be written only in front of PROPERTIES.
			expect(EAL_PROPERTIES, "PROPERTIES");
			do
			{
				List prop = path();
				String dim = prop.size() > 1 ? (String) prop.get(0) : null;
				String name = (String) prop.get(prop.size() - 1);
				List list = (List) props.get(dim);
				if (list == null)
				{
					list = new ArrayList();
					props.put(dim, list);
				}
				list.add(new HssQueryProperty(dim, name));
			}
			while (accept(EAL_COMMA));
		}
		return props;
	}

	private int axisNumber() throws APException, IOException
	{
		// COLUMNS, ROWS and PAGES are edges 0, 1 and 2; AXIS(n) or a bare n gives edge n.
		if (accept(EAL_COLUMNS))
			return 0;
		if (accept(EAL_ROWS))
			return 1;
		if (accept(EAL_PAGES))
			return 2;
		if (accept(EAL_AXIS))
		{
			expect(EAL_OPEN_BRACKET, "(");
			int n = number();
			expect(EAL_CLOSE_BRACKET, ")");
			return n;
		}
		if (m_token == EAL_UNSIGNED_INT)
			return number();
		throw error("COLUMNS, ROWS, PAGES or AXIS(n)");
	}

	private int number() throws APException, IOException
	{
		if (m_token != EAL_UNSIGNED_INT)
			throw error("a number");
		int n = m_value.ival;
		next();
		return n;
	}

	private HssSetOrTupleInfo set() throws APException, IOException
	{
		if (accept(EAL_OPEN_BRACE))
		{
			List items = new ArrayList();
			// Empty braces are allowed; {} becomes a member list with no members.
			if (m_token != EAL_CLOSE_BRACE)
			{
				items.add(set());
				while (accept(EAL_COMMA))
					items.add(set());
			}
			expect(EAL_CLOSE_BRACE, "}");
			return union(items);
		}
		if (accept(EAL_OPEN_BRACKET))
		{
			HssSetOrTupleInfo inner = set();
			List items = new ArrayList();
			items.add(inner);
			while (accept(EAL_COMMA))
				items.add(set());
			expect(EAL_CLOSE_BRACKET, ")");
			// One set in parentheses is just that set; two or more form a tuple and are
			// cross-joined.
			return items.size() == 1 ? inner : crossJoin(items);
		}
		if (accept(EAL_CROSSJOIN))
		{
			expect(EAL_OPEN_BRACKET, "(");
			List items = new ArrayList();
			items.add(set());
			expect(EAL_COMMA, ",");
			items.add(set());
			expect(EAL_CLOSE_BRACKET, ")");
			return crossJoin(items);
		}
		if (accept(EAL_DESCENDANTS))
		{
			expect(EAL_OPEN_BRACKET, "(");
			HssMetaDataInfo member = member();
			List args = new ArrayList();
			// The first two arguments are the member and its dimension. Later arguments, such as a
			// level or flag, are passed on as raw text.
			args.add(member.getName());
			args.add(member.getDimensionName());
			while (accept(EAL_COMMA))
				args.add(argument());
			expect(EAL_CLOSE_BRACKET, ")");
			return operation("Descendants", (String[]) args.toArray(new String[args.size()]));
		}
		if (accept(EAL_ANCESTORS))
		{
			expect(EAL_OPEN_BRACKET, "(");
			HssMetaDataInfo member = member();
			List args = new ArrayList();
			args.add(member.getName());
			args.add(member.getDimensionName());
			while (accept(EAL_COMMA))
				args.add(argument());
			expect(EAL_CLOSE_BRACKET, ")");
			return operation("Ancestors", (String[]) args.toArray(new String[args.size()]));
		}
		return memberSet();
	}

	// a member, a member function, a dimension's members or a range of members
	private HssSetOrTupleInfo memberSet() throws APException, IOException
	{
		// A member function after a dot ends the path. [Market].[East].Children gives
		// Children(East, its dimension).
		List path = new ArrayList();
		path.add(name());
		while (accept(EAL_DOT))
		{
			if (accept(EAL_CHILDREN))
				return operation("Children", memberArgs(path));
			if (accept(EAL_SIBLINGS))
				return operation("Siblings", memberArgs(path));
			if (accept(EAL_PARENT))
				return operation("Parent", memberArgs(path));
			if (accept(EAL_MEMBERS) || accept(EAL_ALLMEMBERS))
				return operation("AllMembers", new String[] { dimensionOf(path) });
			path.add(name());
		}
		HssMetaDataInfo first = resolve(path);
		if (accept(EAL_COLON))
		{
			HssMetaDataInfo last = member();
			// first:last gives Range(first, last, the dimension of first).
			return operation("Range", new String[] { first.getName(), last.getName(), first.getDimensionName() });
		}
		List members = new ArrayList();
		members.add(first);
		return new HssSetOrTupleInfo(1, HssSetOrTupleInfo.ESetOrTupleType.MBRLIST, members);
	}

	// WHERE (member, ...) or WHERE member
	private HssSetOrTupleInfo tuple() throws APException, IOException
	{
		// A WHERE clause accepts only members and member functions, not braces or CrossJoin.
		List items = new ArrayList();
		if (accept(EAL_OPEN_BRACKET))
		{
			items.add(memberSet());
			while (accept(EAL_COMMA))
				items.add(memberSet());
			expect(EAL_CLOSE_BRACKET, ")");
		}
		else
		{
			items.add(memberSet());
		}
		return items.size() == 1 ? (HssSetOrTupleInfo) items.get(0) : crossJoin(items);
	}

	// a set of plain members is one member list, any other a list of sets
	private HssSetOrTupleInfo union(List items)
	{
		// The sets collapse only when every item is a member list. {[East], [West]} becomes one
		// list of two members, while {[East], [Market].Children} stays a set list holding both
		// items.
		List members = new ArrayList();
		for (int i = 0; i < items.size(); i++)
		{
			HssSetOrTupleInfo item = (HssSetOrTupleInfo) items.get(i);
			if (item.getSetOrTuple() != 1 || item.getType() != HssSetOrTupleInfo.ESetOrTupleType.MBRLIST)
				return new HssSetOrTupleInfo(0, HssSetOrTupleInfo.ESetOrTupleType.SETLIST, items);
			members.addAll(item.getSetsOrTuples());
		}
		return new HssSetOrTupleInfo(1, HssSetOrTupleInfo.ESetOrTupleType.MBRLIST, members);
	}

	// the cross join of two or more sets, joined from the right
	private HssSetOrTupleInfo crossJoin(List items)
	{
		// Callers always pass at least two sets. Three sets A, B and C give CROSSJOIN(A,
		// CROSSJOIN(B, C)).
		HssSetOrTupleInfo result = (HssSetOrTupleInfo) items.get(items.size() - 1);
		for (int i = items.size() - 2; i >= 0; i--)
		{
			List pair = new ArrayList();
			pair.add(items.get(i));
			pair.add(result);
			result = new HssSetOrTupleInfo(0, HssSetOrTupleInfo.ESetOrTupleType.CROSSJOIN, pair);
		}
		return result;
	}

	private HssSetOrTupleInfo operation(String name, String[] args)
	{
		// Function results count as single members, so a brace list containing one becomes a set
		// list in union.
		return new HssSetOrTupleInfo(1, HssSetOrTupleInfo.ESetOrTupleType.SINGLEMBR, new HssOperationInfo(name, args));
	}

	private String[] memberArgs(List path) throws APException
	{
		HssMetaDataInfo member = resolve(path);
		return new String[] { member.getName(), member.getDimensionName() };
	}

	private HssMetaDataInfo member() throws APException, IOException
	{
		return resolve(path());
	}

	// a level, generation or flag argument of a function, as written
	private String argument() throws APException, IOException
	{
		// Collects tokens up to a comma or ')' at depth 0. depth keeps commas inside nested
		// parentheses as part of the argument. The pieces are joined with no spaces, so Market .
		// East gives "Market.East".
		StringBuffer sb = new StringBuffer();
		int depth = 0;
		while (m_token != 0 && !(depth == 0 && (m_token == EAL_COMMA || m_token == EAL_CLOSE_BRACKET)))
		{
			if (m_token == EAL_OPEN_BRACKET)
				depth++;
			else if (m_token == EAL_CLOSE_BRACKET)
				depth--;
			if (m_token == EAL_DOT)
				sb.append('.');
			else if (m_value != null && m_value.sval != null)
				sb.append(m_value.sval);
			else if (m_token == EAL_OPEN_BRACKET)
				sb.append('(');
			else if (m_token == EAL_CLOSE_BRACKET)
				sb.append(')');
			next();
		}
		return sb.toString();
	}

	private List path() throws APException, IOException
	{
		List path = new ArrayList();
		path.add(name());
		while (accept(EAL_DOT))
			path.add(name());
		return path;
	}

	private String name() throws APException, IOException
	{
		// Numbers are accepted as names, and their token text is used.
		if (m_token == EAL_MEMBERNAME || m_token == EAL_CHAR_STRING_LITERAL || m_token == EAL_UNSIGNED_INT)
		{
			String name = m_value.sval;
			next();
			return name;
		}
		throw error("a name");
	}

	/**
	 * The member a path names: its last part, in the dimension the cube's metadata gives, else
	 * the first part of the path, else the query's dimension.
	 */
	private HssMetaDataInfo resolve(List path)
	{
		// For example, the path ["Cola"], with no cache and a parser dimension of Product,
		// resolves to Cola in Product; ["Market", "East"] uses Market when the cache leaves the
		// dimension null.
		String name = (String) path.get(path.size() - 1);
		HssMetaDataInfo info = new HssMetaDataInfo(name, null);
		if (m_mdCache != null)
		{
			int type = m_mdCache.resolveMetaData(name, info);
			// A name that the cache resolves as a member or cell property has its dimension
			// cleared, so it falls back to the path or the parser's dimension.
			if (type == HssMetaDataInfo.EMetaDataTypes.MEMBER_PROPERTY || type == HssMetaDataInfo.EMetaDataTypes.CELL_PROPERTY)
				info.setDimensionName(null);
		}
		if (info.getDimensionName() == null)
			info.setDimensionName(path.size() > 1 ? (String) path.get(0) : m_dimensionName);
		info.setName(name);
		info.setType(HssMetaDataInfo.EMetaDataTypes.MEMBER);
		info.setOperationInfo(new HssOperationInfo("Member", new String[] { name, info.getDimensionName() }));
		return info;
	}

	private String dimensionOf(List path)
	{
		HssMetaDataInfo info = resolve(path);
		// Falls back to the name itself; Product.Members, with no dimension found, gives
		// AllMembers(Product).
		return info.getDimensionName() != null ? info.getDimensionName() : info.getName();
	}

	/* ---------------- tokens ---------------- */

	private void next() throws APException, IOException
	{
		// m_value keeps the value for this token, because the lexer sets yylval again on its next
		// call.
		m_token = m_lexer.yylex();
		m_value = yylval;
	}

	private boolean accept(int token) throws APException, IOException
	{
		if (m_token != token)
			return false;
		next();
		return true;
	}

	private void expect(int token, String what) throws APException, IOException
	{
		if (!accept(token))
			throw error(what);
	}

	private APException error(String expected)
	{
		// Reports the found token's text, or its numeric code when it has none.
		String found = m_token == 0 ? "end of statement"
			: (m_value != null && m_value.sval != null ? m_value.sval : "token " + m_token);
		return new APException("MDX syntax error: expected " + expected + " but found " + found);
	}
}
