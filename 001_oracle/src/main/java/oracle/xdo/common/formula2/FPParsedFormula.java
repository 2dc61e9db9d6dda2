/*
 * Holds the tree a parser built from a formula, along with the source text and the formula's
 * variables, and evaluates that tree on demand. Callers set values on the FPVariable objects from
 * getVariables and then call computeValue, which walks the Node subclasses recursively. The
 * variables are shared objects, so a value set on one applies to every later computation until it
 * is set again.
 */
package oracle.xdo.common.formula2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * A parsed formula: computeValue evaluates it with the current values of its variables.
 */
public class FPParsedFormula
{
  /**
   * These are the function names the parser accepts; isFunction matches them case-insensitively,
   * and Call.eval handles each one.
   */
  private static final List<String> FUNCTIONS = Arrays.asList(
    "sum", "avg", "min", "max", "length", "count", "round", "ceiling", "floor", "abs", "concat",
    "string", "number", "upper", "lower", "substring", "nvl", "if", "not", "list");

  private final String m_source;
  private final Node m_root;
  private final FPVariable[] m_variables;

  FPParsedFormula(String source, Node root, FPVariable[] variables)
  {
    m_source = source;
    m_root = root;
    m_variables = variables;
  }

  static boolean isFunction(String name)
  {
    return FUNCTIONS.contains(name.toLowerCase());
  }

  public FPVariable[] getVariables()
  {
    return m_variables;
  }

  public FPData computeValue(FPContext context)
  {
    // A null root means the parse failed; the parser's errors give the reason.
    if (m_root == null)
      throw new IllegalStateException("Formula does not parse: " + m_source);
    return m_root.eval(context);
  }

  /**
   * Computes the formula and checks its result against a type: 1 number, 2 string, 4 boolean,
   * 8 date (a string). Problems are added to messages.
   */
  public boolean validate(FPContext context, int returnType, Vector messages)
  {
    FPData value;
    try
    {
      // Evaluation errors, such as a non-numeric operand, become a message and a false result
      // rather than an exception.
      value = computeValue(context);
    }
    catch (RuntimeException e)
    {
      messages.add(e.getMessage());
      return false;
    }
    boolean ok;
    // A NULL result passes every check, and a STRING holding numeric text such as "12" passes the
    // number check. String, date and any other code are accepted without a check.
    if (returnType == FPData.NUMBER)
      ok = value.isNull() || value.isNumber();
    else if (returnType == FPData.BOOLEAN)
      ok = value.isNull() || value.getType() == FPData.BOOLEAN;
    else
      ok = true;
    if (!ok)
      messages.add(FPErrorMsgToken.message("Result type does not match") + ": " + m_source);
    return ok;
  }

  abstract static class Node
  {
    abstract FPData eval(FPContext context);
  }

  static class Literal extends Node
  {
    private final FPData m_value;

    Literal(FPData value)
    {
      m_value = value;
    }

    FPData eval(FPContext context)
    {
      return m_value;
    }
  }

  static class Variable extends Node
  {
    private final FPVariable m_var;

    Variable(FPVariable var)
    {
      m_var = var;
    }

    FPData eval(FPContext context)
    {
      FPData v = m_var.getValue();
      // A variable that was never set evaluates to NULL.
      return v == null ? FPData.create((String)null) : v;
    }
  }

  static class Binary extends Node
  {
    private final String m_op;
    private final Node m_left;
    private final Node m_right;

    Binary(String op, Node left, Node right)
    {
      m_op = op;
      m_left = left;
      m_right = right;
    }

    FPData eval(FPContext context)
    {
      FPData a = m_left.eval(context);
      // and and or short-circuit: the right operand is evaluated only when the left one does not
      // decide the result.
      if ("and".equals(m_op))
        return FPData.create(a.getValueAsBoolean() && m_right.eval(context).getValueAsBoolean());
      if ("or".equals(m_op))
        return FPData.create(a.getValueAsBoolean() || m_right.eval(context).getValueAsBoolean());
      FPData b = m_right.eval(context);
      if ("+-*/".indexOf(m_op) >= 0)
      {
        // A NULL operand makes the arithmetic result NULL, so 5 + null is null.
        if (a.isNull() || b.isNull())
          return FPData.create((String)null);
        // The message names the operand that is not numeric, which is the right one when the left
        // is a number.
        if (!a.isNumber() || !b.isNumber())
          throw new IllegalArgumentException(FPErrorMsgToken.message("Not a number") + ": '"
                                             + (a.isNumber() ? b : a) + "' in " + m_op);
        double x = a.getValueAsDouble();
        double y = b.getValueAsDouble();
        switch (m_op.charAt(0))
        {
          case '+':
            return FPData.create(x + y);
          case '-':
            return FPData.create(x - y);
          case '*':
            return FPData.create(x * y);
          default:
            // Division by zero follows double arithmetic and gives Infinity or NaN rather than an
            // exception.
            return FPData.create(x / y);
        }
      }
      int cmp = compare(a, b);
      if ("=".equals(m_op) || "==".equals(m_op))
        return FPData.create(cmp == 0);
      if ("!=".equals(m_op) || "<>".equals(m_op))
        return FPData.create(cmp != 0);
      if ("<".equals(m_op))
        return FPData.create(cmp < 0);
      if (">".equals(m_op))
        return FPData.create(cmp > 0);
      if ("<=".equals(m_op))
        return FPData.create(cmp <= 0);
      return FPData.create(cmp >= 0);
    }
  }

  static int compare(FPData a, FPData b)
  {
    // Two numeric values, including numeric strings, compare as doubles, so "10" > "9". Otherwise
    // both compare as text, with NULL as the empty string, so null = '' is true.
    if (a.isNumber() && b.isNumber())
      return Double.compare(a.getValueAsDouble(), b.getValueAsDouble());
    String x = a.isNull() ? "" : a.getValueAsString();
    String y = b.isNull() ? "" : b.getValueAsString();
    return x.compareTo(y);
  }

  static class Call extends Node
  {
    private final String m_name;
    private final Node[] m_args;

    Call(String name, Node[] args)
    {
      m_name = name;
      m_args = args;
    }

    /**
     * Evaluates every argument and spreads list values one level into the result, so sum({1, 2},
     * 3) sees 1, 2 and 3.
     */
    private List<FPData> flat(FPContext context)
    {
      List<FPData> out = new ArrayList<FPData>();
      for (Node n : m_args)
      {
        FPData v = n.eval(context);
        if (v.getList() != null)
          out.addAll(v.getList());
        else
          out.add(v);
      }
      return out;
    }

    private FPData arg(FPContext context, int i)
    {
      // A missing argument is reported only when it is first needed, not at parse time.
      if (i >= m_args.length)
        throw new IllegalArgumentException(FPErrorMsgToken.message("Missing argument") + " of " + m_name);
      return m_args[i].eval(context);
    }

    FPData eval(FPContext context)
    {
      if ("list".equals(m_name))
        return FPData.create(flat(context));
      if ("sum".equals(m_name) || "avg".equals(m_name) || "min".equals(m_name) || "max".equals(m_name))
      {
        List<FPData> values = flat(context);
        // The max starts at -Double.MAX_VALUE because Double.MIN_VALUE is the smallest positive
        // double.
        double r = "min".equals(m_name) ? Double.MAX_VALUE : "max".equals(m_name) ? -Double.MAX_VALUE : 0;
        int n = 0;
        for (FPData v : values)
        {
          // NULL values are skipped and not counted, so avg(1, null, 3) is 4 / 2 = 2; a
          // non-numeric string makes getValueAsDouble throw.
          if (v.isNull())
            continue;
          double d = v.getValueAsDouble();
          r = "min".equals(m_name) ? Math.min(r, d) : "max".equals(m_name) ? Math.max(r, d) : r + d;
          n++;
        }
        // When no value is non-null, sum gives 0 and the other three give NULL.
        if (n == 0)
          return "sum".equals(m_name) ? FPData.create(0) : FPData.create((String)null);
        return FPData.create("avg".equals(m_name) ? r / n : r);
      }
      if ("length".equals(m_name) || "count".equals(m_name))
      {
        FPData v = arg(context, 0);
        // For length with a single non-list argument, the result is its text length, with NULL
        // giving 0. Otherwise the flattened items are counted, so length({1, 2, 3}) is 3 and
        // count(x) is 1. Both functions need at least one argument.
        if (m_args.length == 1 && v.getList() == null && "length".equals(m_name))
          return FPData.create(v.isNull() ? 0 : v.getValueAsString().length());
        return FPData.create(flat(context).size());
      }
      if ("round".equals(m_name))
      {
        double d = arg(context, 0).getValueAsDouble();
        int places = m_args.length > 1 ? (int)arg(context, 1).getValueAsLong() : 0;
        // BigDecimal.valueOf starts from the double's decimal text, so round(2.675, 2) gives 2.68.
        // HALF_UP moves halves away from zero, so round(-2.5) is -3.
        return FPData.create(java.math.BigDecimal.valueOf(d).setScale(places, java.math.RoundingMode.HALF_UP).doubleValue());
      }
      if ("ceiling".equals(m_name))
        return FPData.create(Math.ceil(arg(context, 0).getValueAsDouble()));
      if ("floor".equals(m_name))
        return FPData.create(Math.floor(arg(context, 0).getValueAsDouble()));
      if ("abs".equals(m_name))
        return FPData.create(Math.abs(arg(context, 0).getValueAsDouble()));
      if ("concat".equals(m_name))
      {
        StringBuffer sb = new StringBuffer();
        for (FPData v : flat(context))
          if (!v.isNull())
            sb.append(v.getValueAsString());
        return FPData.create(sb.toString());
      }
      if ("string".equals(m_name))
      {
        FPData v = arg(context, 0);
        return FPData.create(v.isNull() ? "" : v.getValueAsString());
      }
      if ("number".equals(m_name))
        return FPData.create(arg(context, 0).getValueAsDouble());
      if ("upper".equals(m_name) || "lower".equals(m_name))
      {
        FPData v = arg(context, 0);
        if (v.isNull())
          return v;
        String s = v.getValueAsString();
        // Case is changed using the context's locale.
        return FPData.create("upper".equals(m_name) ? s.toUpperCase(context.getLocale()) : s.toLowerCase(context.getLocale()));
      }
      if ("substring".equals(m_name))
      {
        String s = arg(context, 0).getValueAsString();
        if (s == null)
          return FPData.create((String)null);
        // start is 1-based and clamped to the text: substring('abcdef', 2, 3) gives start 1, end 4
        // and "bcd". A negative length leaves end below start, and Math.max then yields an empty
        // string.
        int start = Math.max(0, Math.min(s.length(), (int)arg(context, 1).getValueAsLong() - 1));
        int end = m_args.length > 2 ? Math.min(s.length(), start + (int)arg(context, 2).getValueAsLong()) : s.length();
        return FPData.create(s.substring(start, Math.max(start, end)));
      }
      if ("nvl".equals(m_name))
      {
        FPData v = arg(context, 0);
        // An empty string counts as missing just as NULL does; the second argument is evaluated
        // only in that case.
        return v.isNull() || "".equals(v.getValueAsString()) ? arg(context, 1) : v;
      }
      // Only the chosen branch is evaluated, so a missing third argument fails only when the
      // condition is false.
      if ("if".equals(m_name))
        return arg(context, 0).getValueAsBoolean() ? arg(context, 1) : arg(context, 2);
      // Every other name the parser builds is handled above, so only not reaches this line.
      return FPData.create(!arg(context, 0).getValueAsBoolean());
    }
  }
}
