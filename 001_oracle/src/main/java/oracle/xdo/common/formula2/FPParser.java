/*
 * Turns formula text into a tree of FPParsedFormula nodes by recursive descent, with one method
 * per precedence level from parseOr down to parsePrimary. All the methods share the source, a
 * cursor and the variable map, which parse resets each time. One parser therefore handles one
 * parse at a time, and getParseErrors reflects only the latest call. A syntax error throws from
 * error and is caught in parse, which then returns a formula with no tree.
 */
package oracle.xdo.common.formula2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses formulas such as "SALARY * 12", "concat(FIRST_NAME, ' ', LAST_NAME)" or
 * "SALARY > 1000 and DEPT = 'IT'": numbers, strings in single or double quotes, lists
 * "{1, 2}", variables (names, dots allowed), function calls, unary - and not, the operators
 * * / + - (and || for text), comparisons = == != <> < > <= >=, and "and"/"&&", "or".
 * Errors of the last parse are kept for getParseErrors.
 */
public class FPParser
{
  private String m_src;
  private int m_pos;
  private List<String> m_errors = new ArrayList<String>();
  private Map<String, FPVariable> m_vars;

  public FPParsedFormula parse(String source)
  {
    m_src = source == null ? "" : source;
    m_pos = 0;
    m_errors = new ArrayList<String>();
    m_vars = new LinkedHashMap<String, FPVariable>();
    FPParsedFormula.Node root = null;
    try
    {
      // Only whitespace may follow the expression, so "a < b < c" stops after the first comparison
      // and reports the rest as unexpected.
      root = parseOr();
      skip();
      if (m_pos < m_src.length())
        error("Unexpected '" + m_src.substring(m_pos) + "'");
    }
    catch (IllegalArgumentException e)
    {
      m_errors.add(e.getMessage());
    }
    // Variables come out in order of first appearance, one for each distinct name.
    return new FPParsedFormula(m_src, root, m_vars.values().toArray(new FPVariable[0]));
  }

  public String[] getParseErrors()
  {
    return m_errors.toArray(new String[0]);
  }

  private void error(String message)
  {
    // The exception unwinds any nesting depth straight back to parse, and its message carries the
    // cursor offset.
    throw new IllegalArgumentException(FPErrorMsgToken.message(message) + " at " + m_pos + " in: " + m_src);
  }

  private void skip()
  {
    while (m_pos < m_src.length() && Character.isWhitespace(m_src.charAt(m_pos)))
      m_pos++;
  }

  private boolean accept(String token)
  {
    skip();
    if (!m_src.startsWith(token, m_pos))
      return false;
    m_pos += token.length();
    return true;
  }

  private boolean acceptWord(String word)
  {
    skip();
    int end = m_pos + word.length();
    if (end > m_src.length() || !m_src.substring(m_pos, end).equalsIgnoreCase(word))
      return false;
    // A letter, digit or underscore directly after the word means it belongs to a longer name, so
    // "order" is not read as or.
    if (end < m_src.length() && (Character.isLetterOrDigit(m_src.charAt(end)) || m_src.charAt(end) == '_'))
      return false;
    m_pos = end;
    return true;
  }

  private FPParsedFormula.Node parseOr()
  {
    FPParsedFormula.Node left = parseAnd();
    while (acceptWord("or"))
      left = new FPParsedFormula.Binary("or", left, parseAnd());
    return left;
  }

  private FPParsedFormula.Node parseAnd()
  {
    FPParsedFormula.Node left = parseCompare();
    // && needs no word boundary; || is taken by parseAdd as concatenation, not as or.
    while (acceptWord("and") || accept("&&"))
      left = new FPParsedFormula.Binary("and", left, parseCompare());
    return left;
  }

  private FPParsedFormula.Node parseCompare()
  {
    FPParsedFormula.Node left = parseAdd();
    // Two-character operators are tried before their one-character prefixes so that "<=" is not
    // read as "<" followed by "=". Only one comparison is taken per level.
    String[] ops = { "==", "!=", "<>", "<=", ">=", "=", "<", ">" };
    for (String op : ops)
    {
      if (accept(op))
        return new FPParsedFormula.Binary(op, left, parseAdd());
    }
    return left;
  }

  private FPParsedFormula.Node parseAdd()
  {
    FPParsedFormula.Node left = parseMul();
    while (true)
    {
      // || builds a concat call, so 'a' || null gives 'a', whereas + would give null.
      if (accept("||"))
        left = new FPParsedFormula.Call("concat", new FPParsedFormula.Node[] { left, parseMul() });
      else if (accept("+"))
        left = new FPParsedFormula.Binary("+", left, parseMul());
      else if (accept("-"))
        left = new FPParsedFormula.Binary("-", left, parseMul());
      else
        return left;
    }
  }

  private FPParsedFormula.Node parseMul()
  {
    FPParsedFormula.Node left = parseUnary();
    while (true)
    {
      if (accept("*"))
        left = new FPParsedFormula.Binary("*", left, parseUnary());
      else if (accept("/"))
        left = new FPParsedFormula.Binary("/", left, parseUnary());
      else
        return left;
    }
  }

  private FPParsedFormula.Node parseUnary()
  {
    // Unary minus becomes 0 - operand because number literals carry no sign; -x therefore stays
    // NULL when x is NULL.
    if (accept("-"))
      return new FPParsedFormula.Binary("-", new FPParsedFormula.Literal(FPData.create(0)), parseUnary());
    if (accept("!") || acceptWord("not"))
      return new FPParsedFormula.Call("not", new FPParsedFormula.Node[] { parseUnary() });
    return parsePrimary();
  }

  private FPParsedFormula.Node parsePrimary()
  {
    skip();
    if (m_pos >= m_src.length())
      error("Unexpected end of formula");
    char c = m_src.charAt(m_pos);
    if (c == '(')
    {
      m_pos++;
      FPParsedFormula.Node inner = parseOr();
      if (!accept(")"))
        error("Missing ')'");
      return inner;
    }
    if (c == '{')
    {
      m_pos++;
      List<FPParsedFormula.Node> items = parseArgs('}');
      return new FPParsedFormula.Call("list", items.toArray(new FPParsedFormula.Node[0]));
    }
    if (c == '\'' || c == '"')
    {
      int end = m_src.indexOf(c, m_pos + 1);
      // A string ends at the next quote of the same kind; there is no escape, so a string cannot
      // contain its own quote.
      if (end < 0)
        error("Unterminated string");
      String s = m_src.substring(m_pos + 1, end);
      m_pos = end + 1;
      return new FPParsedFormula.Literal(FPData.create(s));
    }
    if (Character.isDigit(c) || c == '.')
    {
      int start = m_pos;
      // Digits and dots are gathered together, so text such as "1.2.3" fails to parse and is
      // reported as a bad number.
      while (m_pos < m_src.length() && (Character.isDigit(m_src.charAt(m_pos)) || m_src.charAt(m_pos) == '.'))
        m_pos++;
      try
      {
        return new FPParsedFormula.Literal(FPData.create(Double.parseDouble(m_src.substring(start, m_pos))));
      }
      catch (NumberFormatException e)
      {
        error("Bad number");
      }
    }
    if (Character.isLetter(c) || c == '_' || c == ':' || c == '@')
    {
      int start = m_pos;
      // A leading : or @ is stepped over and dropped from the name, so :SAL and SAL are the same
      // variable.
      if (c == ':' || c == '@')
        m_pos++;
      // Dots, $ and # may appear inside a name, so a.b is a single variable.
      while (m_pos < m_src.length() && (Character.isLetterOrDigit(m_src.charAt(m_pos)) || "_.$#".indexOf(m_src.charAt(m_pos)) >= 0))
        m_pos++;
      String name = m_src.substring(start, m_pos);
      if (name.startsWith(":") || name.startsWith("@"))
        name = name.substring(1);
      skip();
      if (m_pos < m_src.length() && m_src.charAt(m_pos) == '(')
      {
        m_pos++;
        List<FPParsedFormula.Node> args = parseArgs(')');
        // The arguments are parsed before the name is checked, so their errors are reported first.
        if (!FPParsedFormula.isFunction(name))
          error("Unknown function " + name);
        return new FPParsedFormula.Call(name.toLowerCase(), args.toArray(new FPParsedFormula.Node[0]));
      }
      // true and false, in any case, are literals only when no parenthesis follows them.
      if ("true".equalsIgnoreCase(name) || "false".equalsIgnoreCase(name))
        return new FPParsedFormula.Literal(FPData.create(Boolean.parseBoolean(name.toLowerCase())));
      // Names are case-sensitive here, so Sal and SAL are two separate variables.
      FPVariable v = m_vars.get(name);
      if (v == null)
      {
        v = new FPVariable(name);
        m_vars.put(name, v);
      }
      return new FPParsedFormula.Variable(v);
    }
    error("Unexpected '" + c + "'");
    return null;
  }

  private List<FPParsedFormula.Node> parseArgs(char close)
  {
    List<FPParsedFormula.Node> args = new ArrayList<FPParsedFormula.Node>();
    skip();
    // A closing bracket straight away gives an empty argument list, as in f() or {}.
    if (m_pos < m_src.length() && m_src.charAt(m_pos) == close)
    {
      m_pos++;
      return args;
    }
    do
    {
      args.add(parseOr());
    }
    while (accept(","));
    if (!accept(String.valueOf(close)))
      error("Missing '" + close + "'");
    return args;
  }
}
