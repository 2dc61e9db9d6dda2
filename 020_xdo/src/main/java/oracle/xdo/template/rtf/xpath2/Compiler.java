package oracle.xdo.template.rtf.xpath2;

/**
 * Receives the parts of an expression from XPathParser, innermost first, and
 * builds the result of each; XPathParser.Expression() returns what the
 * outermost call returned. Token kinds are those of XPathParser.
 */
public interface Compiler
{
  /** "a and b and ..." */
  Object and(Object[] params);

  /** a comparison, "-", "*", "div" or "mod" */
  Object binaryOper(Token oper, Object param1, Object param2);

  /** "(expr)" */
  Object braket(Object obj);

  /** a primary expression with predicates and/or the steps that follow it */
  Object expressionPath(Object primaryExpr, Object[] predicates, Object[] steps);

  /** a call of a named function */
  Object function(Object obj, Object[] params);

  /** a call of a function that has its own token kind */
  Object function(int code, Object[] params);

  /** a string literal, quotes included */
  Object literal(String strVal);

  /** the steps of a path; the separators "/" and "//" are steps of their own */
  Object locationPath(boolean isAbsolute, Object[] steps);

  /** unary minus */
  Object minus(Object ex);

  Object nodeNameTest(Object name);

  /** node(), text(), comment(), current-group() or current() by token kind */
  Object nodeTypeTest(int ntype);

  Object number(String strVal);

  /** "a or b or ..." */
  Object or(Object[] params);

  Object processingInstructionTest(String instruction);

  /** prefix (or null) and local name */
  Object qname(String name1, String name2);

  /** axis token kind, or -1 when the step has no axis */
  Object step(int axis, Object node, Object[] predicates);

  /** "a + b + ..." */
  Object sum(Object[] params);

  /** "a | b | ..." */
  Object union(Object[] params);

  /** "$name" */
  Object variableReference(Object ex);

  /** called before a predicate is parsed; the result goes to outofPredicate */
  Object intoPredicate();

  void outofPredicate(Object status);
}
