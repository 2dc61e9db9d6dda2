/*
 * Turns the text of an XPath expression into calls on a Compiler, which builds the result of each
 * part. ReInit reads the whole Reader into mText. Expression then splits that text into mTokens
 * and walks them with mPos through one method per precedence level, from orExpr down through
 * unary, union and path expressions to step and nodeTest. Each level hands its finished operands
 * to the Compiler, innermost first, and passes a lone operand up unchanged. setCompiler must be
 * called before Expression, since every expression reaches at least one Compiler call.
 */
package oracle.xdo.template.rtf.xpath2;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Recursive-descent parser of XPath expressions (the XPath 1.0 grammar, with
 * current() and current-group() as node tests and "idiv"). Each part that is
 * recognized is handed to the Compiler set with setCompiler(); Expression()
 * returns the Compiler's result for the whole expression.
 * <p>
 * Token kinds: 6 "/", 7 "//", 8 "|", 9 "+", 10 "-", 17 "$", 18 a string
 * literal, 21 a number, 28 ".", 29 "..", 30 "or", 31 "and", 34 node(),
 * 35 text(), 36 comment(), 37 processing-instruction(), 38 current-group(),
 * 39 current(), 40 a function name, 44 to 56 the axes (45 descendant,
 * 46 attribute, also written "@", 51 descendant-or-self), 85 a name.
 */
public class XPathParser
{
  public static final int EOF = 0;
  public static final int SLASH = 6;
  public static final int SLASHSLASH = 7;
  public static final int UNION = 8;
  public static final int PLUS = 9;
  public static final int MINUS = 10;
  public static final int DOLLAR = 17;
  public static final int LITERAL = 18;
  public static final int STAR = 19;
  public static final int NUMBER = 21;
  public static final int DOT = 28;
  public static final int DOTDOT = 29;
  public static final int OR = 30;
  public static final int AND = 31;
  public static final int NODE = 34;
  public static final int TEXT = 35;
  public static final int COMMENT = 36;
  public static final int PI = 37;
  public static final int CURRENT_GROUP = 38;
  public static final int CURRENT = 39;
  public static final int FUNCTION_NAME = 40;
  public static final int AXIS_ATTRIBUTE = 46;
  public static final int NAME = 85;

  /** the images of the token kinds, quoted where the text is fixed */
  public static final String[] tokenImage = new String[86];

  static
  {
    // Entry i of this table is the text of token kind i + 1: "(" is kind 1, "/" is 6, "*" is 19,
    // "." is 28, "child::" is 44 and "ancestor-or-self::" is 56. Null entries are kinds with no
    // fixed text, such as 18 and 21, and kinds 57 to 84 stay null.
    String[] fixed = {
      "(", ")", "[", "]", ",", "/", "//", "|", "+", "-",
      "=", "!=", "<", "<=", ">", ">=", "$", null, "*", "div",
      null, "mod", "@", "::", ":", "idiv", null, ".", "..", "or",
      "and", null, null, "node", "text", "comment", "processing-instruction", "current-group",
      "current", null, null, null, null,
      "child::", "descendant::", "attribute::", "self::", "following-sibling::",
      "following::", "namespace::", "descendant-or-self::", "parent::", "ancestor::",
      "preceding-sibling::", "preceding::", "ancestor-or-self::" };
    // Kind 0 and the variable kinds set below get unquoted images in angle brackets, so
    // findTokenType on a quoted operator text never matches them.
    tokenImage[0] = "<EOF>";
    for (int i = 0; i < fixed.length; i++)
      tokenImage[i + 1] = (fixed[i] == null) ? null : "\"" + fixed[i] + "\"";
    tokenImage[LITERAL] = "<STRING_LITERAL>";
    tokenImage[NUMBER] = "<NUMBER>";
    tokenImage[FUNCTION_NAME] = "<FUNCTION_NAME>";
    tokenImage[NAME] = "<NAME>";
  }

  private Compiler mCompiler;
  private String mText;
  private List<Token> mTokens;
  private int mPos;

  public XPathParser(Reader reader)
  {
    ReInit(reader);
  }

  public void setCompiler(Compiler compiler)
  {
    mCompiler = compiler;
  }

  /**
   * Takes a new expression to parse.
   */
  public void ReInit(Reader reader)
  {
    StringBuilder sb = new StringBuilder();
    char[] buf = new char[1024];
    try
    {
      // Reads until read returns -1, so the whole expression is held as one string the tokenizer
      // can look ahead in freely.
      for (int n; (n = reader.read(buf)) > 0; )
        sb.append(buf, 0, n);
    }
    catch (IOException e)
    {
      // An I/O failure of the Reader is rethrown unchecked, so the constructor and ReInit declare
      // no exception.
      throw new IllegalStateException(e);
    }
    mText = sb.toString();
    // Expression tokenizes mText afresh and rewinds mPos on every call, so nothing of the previous
    // text is used.
    mTokens = null;
    mPos = 0;
  }

  /**
   * The kind of a token given by its quoted image (e.g. "\"(\""), or -1.
   */
  public static int findTokenType(String image)
  {
    // Linear search of all 86 images. Null entries never equal a string, so
    // findTokenType("\"div\"") gives 20 while findTokenType("div") gives -1.
    for (int i = 0; i < tokenImage.length; i++)
    {
      if (image.equals(tokenImage[i]))
        return i;
    }
    return -1;
  }

  /**
   * The text of a token kind without quotes.
   */
  public static String getTokenImage(int kind)
  {
    // A kind with no image, or one out of range, comes back as its number: getTokenImage(33) is
    // "33", getTokenImage(6) is "/" and getTokenImage(0) is "<EOF>".
    if (kind < 0 || kind >= tokenImage.length || tokenImage[kind] == null)
      return String.valueOf(kind);
    String s = tokenImage[kind];
    return s.startsWith("\"") ? s.substring(1, s.length() - 1) : s;
  }

  // ------------------------------------------------------------------ tokens

  private static boolean isNameStart(char c)
  {
    return Character.isLetter(c) || c == '_';
  }

  private static boolean isNameChar(char c)
  {
    // Name characters include '-' and '.', so "descendant-or-self" reads as one name, and so does
    // "a-b", which is not read as a subtraction.
    return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
  }

  /**
   * Splits the text into tokens. A name is given as NAME, with a prefix
   * "p:" kept in its image; operator names and "*" are told apart from
   * names by the token before them, as the XPath grammar says.
   */
  private void tokenize() throws ParseException
  {
    List<Token> tokens = new ArrayList<Token>();
    String s = mText;
    int i = 0;
    int n = s.length();
    while (i < n)
    {
      char c = s.charAt(i);
      if (Character.isWhitespace(c))
      {
        i++;
        continue;
      }
      // prev is null only for the first token, which is therefore always in an operand place.
      Token prev = tokens.isEmpty() ? null : tokens.get(tokens.size() - 1);
      // after these, "*" is a name test and "and", "div", ... are names
      boolean operand = prev == null || isOperatorBefore(prev.kind);
      if (c == '\'' || c == '"')
      {
        // A literal runs to the next quote of the same kind, with no escapes. Its image keeps both
        // quotes, so 'a"b' is one LITERAL token of five characters.
        int end = s.indexOf(c, i + 1);
        if (end < 0)
          throw new ParseException("Unterminated literal at " + i + " in '" + s + "'");
        tokens.add(new Token(LITERAL, s.substring(i, end + 1)));
        i = end + 1;
      }
      else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1))))
      {
        // Digits and periods are taken greedily, so "3.25" is one NUMBER. A leading '.' counts
        // only when a digit follows, which leaves "." and ".." to the operator branch.
        int start = i;
        while (i < n && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.'))
          i++;
        tokens.add(new Token(NUMBER, s.substring(start, i)));
      }
      else if (isNameStart(c))
      {
        int start = i;
        while (i < n && isNameChar(s.charAt(i)))
          i++;
        // a prefix: "p:name" or "p:*", but not an axis "name::"
        if (i + 1 < n && s.charAt(i) == ':' && s.charAt(i + 1) != ':'
            && (isNameStart(s.charAt(i + 1)) || s.charAt(i + 1) == '*'))
        {
          // Skips the colon and takes the local part, so "xsl:value-of" and "p:*" each become a
          // single NAME token; qname() splits the prefix off later.
          i++;
          if (s.charAt(i) == '*')
            i++;
          else
            while (i < n && isNameChar(s.charAt(i)))
              i++;
        }
        String name = s.substring(start, i);
        int kind = NAME;
        // These words are operators only in an operator place. In "and and b" the first "and" is a
        // NAME and the second is AND.
        if (!operand)
        {
          if ("or".equals(name))
            kind = OR;
          else if ("and".equals(name))
            kind = AND;
          else if ("div".equals(name) || "mod".equals(name) || "idiv".equals(name))
            kind = findTokenType("\"" + name + "\"");
        }
        if (kind == NAME)
        {
          // A name followed by "::", with spaces allowed between, is an axis. "child ::x" gives
          // kind 44 with image "child::", and i moves past the colons. A name that is not an axis
          // in the table makes the parse fail.
          int j = skipSpace(s, i);
          if (j + 1 < n && s.charAt(j) == ':' && s.charAt(j + 1) == ':')
          {
            kind = findTokenType("\"" + name + "::\"");
            if (kind < 0)
              throw new ParseException("Unknown axis '" + name + "' in '" + s + "'");
            i = j + 2;
            name = name + "::";
          }
        }
        tokens.add(new Token(kind, name));
      }
      else
      {
        // Two-character operators come first, so "//", "..", "!=", "<=" and ">=" are matched
        // before their one-character starts.
        String[] ops = { "//", "..", "!=", "<=", ">=", "(", ")", "[", "]", ",", "/", "|", "+", "-",
                         "=", "<", ">", "$", "*", "@", "." };
        String op = null;
        for (String o : ops)
        {
          if (s.startsWith(o, i))
          {
            op = o;
            break;
          }
        }
        if (op == null)
          throw new ParseException("Unexpected character '" + c + "' at " + i + " in '" + s + "'");
        // In an operand place "*" becomes a NAME, the wildcard name test, so "* * 2" gives NAME,
        // STAR, NUMBER. "@" gets the attribute axis kind 46 instead of 23.
        int kind = findTokenType("\"" + op + "\"");
        if ("*".equals(op) && operand)
          kind = NAME;
        else if ("@".equals(op))
          kind = AXIS_ATTRIBUTE;
        tokens.add(new Token(kind, op));
        i += op.length();
      }
    }
    // The closing EOF token lets peek and next run to the end without bounds checks, because next
    // never moves past it.
    tokens.add(new Token(EOF, ""));
    mTokens = tokens;
  }

  private static int skipSpace(String s, int i)
  {
    while (i < s.length() && Character.isWhitespace(s.charAt(i)))
      i++;
    return i;
  }

  /** whether a token of this kind leaves the next one in an operand place */
  private static boolean isOperatorBefore(int kind)
  {
    // Names, literals, numbers, ".", "..", ")" and "]" end an operand, so the token after them is
    // in an operator place. Every other kind, including "(", "," and the axes, leaves an operand
    // place.
    switch (kind)
    {
      case NAME:
      case LITERAL:
      case NUMBER:
      case DOT:
      case DOTDOT:
      case 2: // ")"
      case 4: // "]"
        return false;
      default:
        return true;
    }
  }

  private Token peek()
  {
    return mTokens.get(mPos);
  }

  private Token peek(int ahead)
  {
    // Looking ahead past the end returns the final EOF token instead of failing.
    int i = Math.min(mPos + ahead, mTokens.size() - 1);
    return mTokens.get(i);
  }

  private Token next()
  {
    Token t = mTokens.get(mPos);
    if (t.kind != EOF)
      mPos++;
    return t;
  }

  private Token expect(int kind) throws ParseException
  {
    Token t = next();
    if (t.kind != kind)
      throw new ParseException("Expected " + tokenImage[kind] + " but found '" + t.image
                               + "' in '" + mText + "'");
    return t;
  }

  private static int kindOf(String op)
  {
    return findTokenType("\"" + op + "\"");
  }

  // ------------------------------------------------------------------ grammar

  /**
   * Parses the whole expression.
   */
  public Object Expression() throws ParseException
  {
    // Tokens are rebuilt and mPos rewound on each call, so Expression can run again after ReInit
    // with new text.
    tokenize();
    mPos = 0;
    Object result = orExpr();
    // A token left over after a full or-expression, such as the ")" of "a)", is an error and is
    // not ignored.
    if (peek().kind != EOF)
      throw new ParseException("Unexpected '" + peek().image + "' in '" + mText + "'");
    return result;
  }

  private Object orExpr() throws ParseException
  {
    List<Object> params = new ArrayList<Object>();
    params.add(andExpr());
    while (peek().kind == OR)
    {
      next();
      params.add(andExpr());
    }
    // Operands of or, and of and below, are gathered flat: "a or b or c" gives one or([a, b, c])
    // call, and a single operand is returned with no call.
    return params.size() == 1 ? params.get(0) : mCompiler.or(params.toArray());
  }

  private Object andExpr() throws ParseException
  {
    List<Object> params = new ArrayList<Object>();
    params.add(equalityExpr());
    while (peek().kind == AND)
    {
      next();
      params.add(equalityExpr());
    }
    return params.size() == 1 ? params.get(0) : mCompiler.and(params.toArray());
  }

  private Object equalityExpr() throws ParseException
  {
    Object left = relationalExpr();
    while (peek().kind == kindOf("=") || peek().kind == kindOf("!="))
    {
      Token op = next();
      // Comparisons fold to the left: "a = b != c" gives binaryOper(!=, binaryOper(=, a, b), c).
      left = mCompiler.binaryOper(op, left, relationalExpr());
    }
    return left;
  }

  private Object relationalExpr() throws ParseException
  {
    Object left = additiveExpr();
    while (peek().kind == kindOf("<") || peek().kind == kindOf("<=")
           || peek().kind == kindOf(">") || peek().kind == kindOf(">="))
    {
      Token op = next();
      left = mCompiler.binaryOper(op, left, additiveExpr());
    }
    return left;
  }

  private Object additiveExpr() throws ParseException
  {
    Object left = multiplicativeExpr();
    while (peek().kind == PLUS || peek().kind == MINUS)
    {
      Token op = next();
      Object right = multiplicativeExpr();
      // Plus goes to sum with two operands each time and minus goes to binaryOper, both folding
      // left, so "a + b - c" gives binaryOper(-, sum([a, b]), c).
      left = (op.kind == PLUS) ? mCompiler.sum(new Object[] { left, right })
                               : mCompiler.binaryOper(op, left, right);
    }
    return left;
  }

  private Object multiplicativeExpr() throws ParseException
  {
    Object left = unaryExpr();
    // The tokenizer gives STAR and the div, mod and idiv kinds only in operator places, so a
    // wildcard or an element named div never reaches these tests as an operator.
    while (peek().kind == STAR || peek().kind == kindOf("div") || peek().kind == kindOf("mod")
           || peek().kind == kindOf("idiv"))
    {
      Token op = next();
      left = mCompiler.binaryOper(op, left, unaryExpr());
    }
    return left;
  }

  private Object unaryExpr() throws ParseException
  {
    if (peek().kind == MINUS)
    {
      next();
      // Unary minus nests by recursion, so "--a" gives minus(minus(a)). It binds looser than "|",
      // so "-a | b" negates the whole union.
      return mCompiler.minus(unaryExpr());
    }
    return unionExpr();
  }

  private Object unionExpr() throws ParseException
  {
    List<Object> params = new ArrayList<Object>();
    params.add(pathExpr());
    while (peek().kind == UNION)
    {
      next();
      params.add(pathExpr());
    }
    return params.size() == 1 ? params.get(0) : mCompiler.union(params.toArray());
  }

  /** whether the next tokens start a primary expression rather than a step */
  private boolean atPrimary()
  {
    Token t = peek();
    switch (t.kind)
    {
      case DOLLAR:
      case LITERAL:
      case NUMBER:
      case 1: // "("
        return true;
      case NAME:
        // A name before "(" is a function call unless it is a node type name, which nodeTest
        // handles instead. So "count(x)" is a primary, but "text()" is a step.
        return peek(1).kind == 1 && !isNodeTypeName(t.image);
      default:
        return false;
    }
  }

  private static boolean isNodeTypeName(String name)
  {
    return "node".equals(name) || "text".equals(name) || "comment".equals(name)
      || "processing-instruction".equals(name) || "current".equals(name)
      || "current-group".equals(name);
  }

  private Object pathExpr() throws ParseException
  {
    if (!atPrimary())
      return locationPath();
    Object primary = primaryExpr();
    Object[] predicates = predicates();
    List<Object> steps = new ArrayList<Object>();
    if (peek().kind == SLASH || peek().kind == SLASHSLASH)
      relativePath(steps);
    // Predicates and later steps are both optional. With neither, the primary is returned as is;
    // "$x[1]/a" gives expressionPath(variable, [1], [separator step, step a]).
    if (predicates == null && steps.isEmpty())
      return primary;
    return mCompiler.expressionPath(primary, predicates, steps.isEmpty() ? null : steps.toArray());
  }

  private Object primaryExpr() throws ParseException
  {
    Token t = next();
    switch (t.kind)
    {
      case DOLLAR:
        // The variable name must directly follow "$" as a NAME token. It goes through qname, so a
        // prefix in "$p:v" is kept apart.
        return mCompiler.variableReference(qname(expect(NAME).image));
      case LITERAL:
        return mCompiler.literal(t.image);
      case NUMBER:
        return mCompiler.number(t.image);
      case 1: // "("
      {
        Object e = orExpr();
        expect(2);
        return mCompiler.braket(e);
      }
      default: // a function call
      {
        // This branch is reached only for a NAME that atPrimary saw followed by "(", so expect(1)
        // consumes that bracket. Arguments are separated by commas (kind 5), and "f()" gives an
        // empty array, not null.
        expect(1);
        List<Object> params = new ArrayList<Object>();
        if (peek().kind != 2)
        {
          params.add(orExpr());
          while (peek().kind == 5)
          {
            next();
            params.add(orExpr());
          }
        }
        expect(2);
        return mCompiler.function(qname(t.image), params.toArray());
      }
    }
  }

  private Object qname(String name)
  {
    int colon = name.indexOf(':');
    // Splits at the first colon: "fn:count" gives qname("fn", "count"), and "count" gives
    // qname(null, "count").
    if (colon < 0)
      return mCompiler.qname(null, name);
    return mCompiler.qname(name.substring(0, colon), name.substring(colon + 1));
  }

  private Object[] predicates() throws ParseException
  {
    List<Object> preds = null;
    while (peek().kind == 3) // "["
    {
      next();
      // The status from intoPredicate goes back to outofPredicate in a finally block, so the
      // Compiler's state is restored even when the predicate fails to parse.
      Object status = mCompiler.intoPredicate();
      Object e;
      try
      {
        e = orExpr();
      }
      finally
      {
        mCompiler.outofPredicate(status);
      }
      expect(4);
      if (preds == null)
        preds = new ArrayList<Object>();
      preds.add(e);
    }
    // Null, not an empty array, means there are no predicates; pathExpr and Compiler.step receive
    // that null.
    return preds == null ? null : preds.toArray();
  }

  private Object locationPath() throws ParseException
  {
    List<Object> steps = new ArrayList<Object>();
    boolean absolute = false;
    if (peek().kind == SLASH)
    {
      absolute = true;
      next();
      // A leading "/" is itself the first step, step(SLASH, null, null). A lone "/" ends with only
      // that step, because atStep is false at EOF or ")".
      steps.add(mCompiler.step(SLASH, null, null));
      if (atStep())
        steps.add(step());
      if (peek().kind == SLASH || peek().kind == SLASHSLASH)
        relativePath(steps);
    }
    else if (peek().kind == SLASHSLASH)
    {
      // For "//a" no root step is added: the "//" separator is the first step, and absolute is
      // still true.
      absolute = true;
      relativePath(steps);
    }
    else
    {
      steps.add(step());
      if (peek().kind == SLASH || peek().kind == SLASHSLASH)
        relativePath(steps);
    }
    return mCompiler.locationPath(absolute, steps.toArray());
  }

  /** ("/" | "//") step, repeated; the separators are steps of their own */
  private void relativePath(List<Object> steps) throws ParseException
  {
    while (peek().kind == SLASH || peek().kind == SLASHSLASH)
    {
      Token sep = next();
      steps.add(mCompiler.step(sep.kind, null, null));
      // Every separator must be followed by a step, so "a/" fails in nodeTest when it expects a
      // NAME.
      steps.add(step());
    }
  }

  private boolean atStep()
  {
    int k = peek().kind;
    // Kinds 44 to 56 are the named axes, and "@" also has kind 46.
    return k == NAME || k == DOT || k == DOTDOT || (k >= 44 && k <= 56);
  }

  private Object step() throws ParseException
  {
    Token t = peek();
    if (t.kind == DOT || t.kind == DOTDOT)
    {
      next();
      // Abbreviated steps take no node test and no predicates; their kind, 28 or 29, is passed
      // where the axis goes.
      return mCompiler.step(t.kind, null, null);
    }
    // -1 marks a step with no axis, such as "a". "@a" gives axis 46 and "child::a" gives 44.
    int axis = -1;
    if (t.kind >= 44 && t.kind <= 56)
    {
      next();
      axis = t.kind;
    }
    Object node = nodeTest();
    return mCompiler.step(axis, node, predicates());
  }

  private Object nodeTest() throws ParseException
  {
    Token t = expect(NAME);
    // A node type name counts only when "(" follows, so an element named text, written without
    // brackets, is an ordinary name test.
    if (peek().kind == 1 && isNodeTypeName(t.image))
    {
      next();
      String pi = null;
      // The literal reaches the Compiler only for processing-instruction, whose test gets null
      // when the brackets are empty.
      if (peek().kind == LITERAL)
        pi = next().image;
      expect(2);
      if ("processing-instruction".equals(t.image))
        return mCompiler.processingInstructionTest(pi);
      int kind = findTokenType("\"" + t.image + "\"");
      Object test = mCompiler.nodeTypeTest(kind);
      // If the Compiler returns null for this node type, the name with "()" appended becomes a
      // name test instead, for example qname(null, "current()").
      return (test != null) ? test : mCompiler.nodeNameTest(qname(t.image + "()"));
    }
    return mCompiler.nodeNameTest(qname(t.image));
  }
}
