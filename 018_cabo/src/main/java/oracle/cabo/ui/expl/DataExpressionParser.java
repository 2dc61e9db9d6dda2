package oracle.cabo.ui.expl;

import oracle.cabo.share.expl.ExplException;
import oracle.cabo.share.expl.ExpressionContext;
import oracle.cabo.share.expl.ExpressionParser;
import oracle.cabo.share.xml.NamespaceURI;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.bind.NestedBoundValue;
import oracle.cabo.ui.xml.parse.BoundValueUtils;

/** 
 * ExpressionParser that handles data bound expressions via BoundValues
 */
public final class DataExpressionParser extends ExpressionParser
{
  /**
   * The parser keeps no state, so one instance is shared.
   */
  public static DataExpressionParser sharedInstance()
  {
    return _sInstance;
  }

  @Override
  public String getName()
  {
    return "data";
  }

  @Override
  public boolean isBinding(
    ExpressionContext context,
    String uri,
    String name,
    String value)
  {
    // Only the namespace decides. The name and value are ignored.
    return BoundValueUtils.isDataBoundAttribute(uri);
  }

  @Override
  public Object parseExpression(
    ExpressionContext context, 
    String expression, 
    Class  valueType) 
    throws ExplException
  {
    // The expression is always turned into a BoundValue, which is then
    // converted to the requested type
    BoundValue bindingSpec = _sCreateBoundValue(context, expression);

    return BoundValueUtils.convertBoundValue(bindingSpec, valueType); 
  }


  // Creates a BoundValue, representing the namespace prefix Namespace,
  // and the value, data.
  private static BoundValue _sCreateBoundValue(
    ExpressionContext context, 
    Object data, 
    String namespacePrefix)
  {
    DataBoundValue boundValue;

    if (namespacePrefix != null)
    {
      NamespaceURI uri = null;
      uri = NamespaceURI.create(context, namespacePrefix, "");
      if (uri == null)
        return null;

      if (BoundValueUtils.isDataBoundAttribute(uri.getNamespace()) &&
          "rootAttr".equals(uri.getName()) &&
          data instanceof String)
      {
        // For "rootAttr", bind to the AttributeKey named by the data
        boundValue = new DataBoundValue(uri.getNamespace(), 
                                        uri.getName(), 
                                        AttributeKey.getAttributeKey((String)data));
      }
      else
        boundValue = new DataBoundValue(uri.getNamespace(), 
                                        uri.getName(),
                                        data);
    }
    else
    {
      boundValue = new DataBoundValue(data);
    }

    return boundValue;
  }




  // Create a BoundValue, with nested parts such as param(foo) being handled
  private static BoundValue _sCreateBoundValue(
    ExpressionContext context, 
    String expr) 
    throws ExplException
  {
    // A null or empty expression gives null, so "()" produces a null leftPart.
    if ((null == expr) || (expr.length() == 0))
      return null;
      
    int exprLength = expr.length();
    Object            leftPart = null;
    BoundValue        rightPart = null;
    int i = 0;

    if (expr.charAt(i) == '(')
    {
      // find the matching paren, and build a binding spec for the contents
      int nextI = _sFindOuterClosingParen(expr, i + 1);
      // An open paren with no matching close paren is an error.
      if (nextI < 0)
        throw new ExplException("mismatched parens");
        
      // recurse, then skip the closing paren and the separator after it
      leftPart = _sCreateBoundValue(context, expr.substring(i + 1, nextI));
      // The character after ')' is skipped without being checked. For "(a@b)@c", nextI is 4 and i
      // becomes 6, at 'c'.
      i = nextI + 2;
    }
    else
    {
      // No open paren...the leftPart could have a namespace prefix,
      // so strip that out with the first "@"
      int nextAt = expr.indexOf('@');
      if (nextAt < 0)
      {
        leftPart = expr;
        // This pushes i past the end, so a bare "foo" becomes NestedBoundValue("foo", null).
        nextAt = exprLength;
      }
      else if (nextAt == 0)
      {
        // Nothing before the "@"
        leftPart = null;
      }
      else
      {
        leftPart = expr.substring(0, nextAt);
      }

      // For "foo@ns", nextAt is 3, leftPart is "foo", and i is 4, so "ns" is the remainder.
      i = nextAt + 1;
    }

    // Once the leftPart is setup, there are two possibilities
    // for how to handle the remainder of the string.
    if (i < exprLength)
    {
      String rightString = expr.substring(i);
      // charAt(0) is in range because i < exprLength, so rightString is never empty.
      if ((rightString.indexOf('@') >= 0) ||
          (rightString.charAt(0) == '('))
      {
        // If there is an "@" in the rest of the string, or a "(",
        // these indicate a BV in rightPart. Recurse and handle.
        rightPart = _sCreateBoundValue(context, rightString);        
      }
      else
      {
        // If the leftPart is not a BV, the rest of the string is
        // the namespace prefix for the leftPart
        if (!(leftPart instanceof BoundValue))
        {
          // The result is a plain DataBoundValue, not nested, e.g. "foo@ns" binds "foo" in prefix
          // "ns".
          return _sCreateBoundValue(context, leftPart, rightString);
        }
        else
        {
          // If the leftPart is a BV, the rest of the string becomes
          // a BV with no data, nested with the leftPart.
          rightPart = _sCreateBoundValue(context, null, rightString);
        }
      }
    }
    
    // A null rightPart is kept, e.g. when nothing follows the left part.
    return new NestedBoundValue(leftPart, rightPart);
  }



  // Returns the index of the close-paren matching an open-paren just
  // before index i, counting the nesting depth on the way.
  private static int _sFindOuterClosingParen(String expr, int i)
  {
    // Depth starts at 1 because the open paren sits just before i. For "(a(b))" with i = 1, the
    // depth goes to 2 at index 2 and back to 0 at index 5, which is returned.
    int depth = 1;
    int length = expr.length();

    while (i < length)
    {
      char currentChar = expr.charAt(i);

      if (currentChar == ')')
      {
        depth--;

        if (depth == 0)
          return i;
      }
      else if (currentChar == '(')
        depth++;

      i++;
    }
  
    // If we reach the end, we didn't find a matching outer paren.
    return -1;
  }

  private static final DataExpressionParser _sInstance = 
    new DataExpressionParser();
}
