/*
 * Reads one field definition of a layout template into a value expression, together with its name,
 * label, type, sort settings and the data fields it uses. The constructor takes exactly one of
 * three branches: a formula, looked for inside the binding first and then beside it; a plain
 * binding select; or a constant from the element's value attribute. For formulas, build turns the
 * function tree into unary, binary, field and constant expressions, recording each field path it
 * meets in mFields. The getters then report the form, the type, and whether values show as
 * integers.
 */
package oracle.xdo.template.online.dms.service.xpt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.IValueExpression;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

/**
 * What a field of a layout template shows, read from the field's element or its binding
 * child: a data field (&lt;binding select="/DATA/ROW/AMOUNT" label="Amount"
 * sortOrder="ascending" sortPriority="1"/&gt;), a formula, in the binding or beside it
 * (&lt;formula name="TOTAL" runningTotal="false"&gt; holding a &lt;function name="summation"&gt;
 * whose &lt;parameter&gt; arguments are &lt;field&gt;PATH&lt;/field&gt;, &lt;value&gt;CONSTANT&lt;/value&gt;
 * or further functions), or a constant (the element's "value" attribute).
 */
public class XPTFormulaBinding implements IData
{
  private BusinessContext mBusinessContext;
  private String mBindingSelect = null;
  private String mLabel = null;
  private String mFormulaName = null;
  private boolean bRunningTotal = false;
  private IData.FUNC_TYPE mFuncType = null;
  private IData.TYPE mType = IData.TYPE.STRING;
  private IValueExpression mValueExpression = null;
  private BindingInfo mBindingInfo = null;
  /**
   * Field paths in the order build meets them, duplicates kept. The first path keys formulas
   * without a binding and is what firstBindingField returns.
   */
  private List<String> mFields = new ArrayList<String>();
  /**
   * Stays -1 until setViewFieldIndex is called.
   */
  private int mViewFieldIndex = -1;

  public XPTFormulaBinding(XMLElement xptElement, BusinessContext businessContext, String prefix)
  {
    mBusinessContext = businessContext;
    // The element may be the binding itself, or may hold one as a direct child.
    XMLElement binding = "binding".equals(xptElement.getTagName()) ? xptElement :
                         child("binding", xptElement);
    XMLElement formula = child("formula", binding != null ? binding : xptElement);
    if (formula == null && binding != null)
    {
      // When the binding holds no formula, a formula placed beside it, as another direct child of
      // the element, is used.
      formula = child("formula", xptElement);
    }
    String select = binding != null ? attr(binding, "select") : null;
    if (formula != null)
    {
      mLabel = attr(formula, "label");
      if (mLabel == null && binding != null)
      {
        mLabel = attr(binding, "label");
      }
      bRunningTotal = "true".equals(formula.getAttribute("runningTotal"));
      XMLElement expr = firstChildElement(formula);
      String name = attr(formula, "name");
      // An unnamed formula whose first child is a function, with a binding select, is named from
      // both. Example: summation over /DATA/ROW/AMOUNT gives summation_/DATA/ROW/AMOUNT. Otherwise
      // the name is FORMULA_ plus the element id. The prefix goes before either name.
      if (name == null && expr != null && "function".equals(expr.getTagName()) && select != null)
      {
        name = expr.getAttribute("name") + "_" + select;
      }
      mFormulaName = prefix + (name != null ? name : "FORMULA_" + xptElement.getAttribute("id"));
      // mFormulaName is set before build because build gives the top expression that name. A
      // formula with no child element keeps a null function type and the STRING type.
      if (expr != null)
      {
        mValueExpression = build(expr, true);
        mFuncType = mValueExpression.getFunctorType();
        mType = mValueExpression.getResultType();
      }
      // Without a binding, BindingInfo takes the first field path build collected, which is why it
      // follows build, or the formula name when no field was found.
      mBindingInfo = binding != null ?
        new BindingInfo(select, attr(binding, "sortOrder"), intAttr(binding, "sortPriority")) :
        new BindingInfo(mFields.isEmpty() ? mFormulaName : mFields.get(0));
      // A formula that reduces to a plain field, such as identity of a field, also counts as a
      // field binding.
      if (mFuncType == IData.FUNC_TYPE.FIELD && select != null)
      {
        mBindingSelect = select;
      }
    }
    else if (select != null)
    {
      mBindingSelect = select;
      mLabel = attr(binding, "label");
      mFuncType = IData.FUNC_TYPE.FIELD;
      mFields.add(mBindingSelect);
      // The type comes from the business context, or STRING when it is unknown.
      mType = fieldType(mBindingSelect);
      mFormulaName = prefix + mBindingSelect;
      mValueExpression = new XPTUnaryExpression(IData.FUNC_TYPE.FIELD, mType, mType, mFormulaName,
                                                mBindingSelect);
      mBindingInfo = new BindingInfo(mBindingSelect, attr(binding, "sortOrder"),
                                     intAttr(binding, "sortPriority"));
    }
    else
    {
      // With neither a formula nor a select, the value attribute becomes a STRING constant named
      // from the element id.
      String text = xptElement.getAttribute("value");
      mFuncType = IData.FUNC_TYPE.CONSTANT;
      mFormulaName = prefix + "CONSTANT_" + xptElement.getAttribute("id");
      mValueExpression = new XPTValueHolder(IData.TYPE.STRING, IData.TYPE.STRING, text);
      mBindingInfo = new BindingInfo(mFormulaName);
    }
  }

  private static String attr(XMLElement e, String name)
  {
    String v = e.getAttribute(name);
    // Empty attributes are treated as absent, because DOM getAttribute returns an empty string for
    // a missing attribute.
    return v == null || v.length() == 0 ? null : v;
  }

  private static int intAttr(XMLElement e, String name)
  {
    String v = attr(e, name);
    try
    {
      // Trimmed before parsing, so " 2 " gives 2; a missing or non-integer value gives -1.
      return v == null ? -1 : Integer.parseInt(v.trim());
    }
    catch (NumberFormatException ex)
    {
      return -1;
    }
  }

  /**
   * The first child element with the given tag; unlike a descendant search, this does not look
   * into nested parts such as a column's totals.
   */
  private static XMLElement child(String tag, XMLElement e)
  {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof XMLElement && tag.equals(((XMLElement)n).getTagName()))
      {
        return (XMLElement)n;
      }
    }
    return null;
  }

  private static XMLElement firstChildElement(XMLElement e)
  {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      // Text and comment nodes are skipped.
      if (n instanceof XMLElement)
      {
        return (XMLElement)n;
      }
    }
    return null;
  }

  private IData.TYPE fieldType(String path)
  {
    IData.TYPE t = mBusinessContext != null ? mBusinessContext.getFieldType(path) : null;
    return t == null ? IData.TYPE.STRING : t;
  }

  /**
   * Builds the expression of a function, field or value element.
   */
  private IValueExpression build(XMLElement e, boolean top)
  {
    String tag = e.getTagName();
    String name = top ? mFormulaName : null;
    // A parameter only wraps its argument, so its first child element is built in its place with
    // the same top flag.
    if ("parameter".equals(tag) && firstChildElement(e) != null)
    {
      return build(firstChildElement(e), top);
    }
    if ("field".equals(tag))
    {
      // Whitespace around the path is dropped before the path is recorded and typed.
      String path = e.getTextContent().trim();
      mFields.add(path);
      IData.TYPE t = fieldType(path);
      return new XPTUnaryExpression(IData.FUNC_TYPE.FIELD, t, t, name, path);
    }
    if ("function".equals(tag))
    {
      IData.FUNC_TYPE func = XPTExpression.getFuncType(e);
      List<XMLElement> args = new ArrayList<XMLElement>();
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (n instanceof XMLElement)
        {
          args.add((XMLElement)n);
        }
      }
      // A unary function needs exactly one argument; nested parameter wrappers around that
      // argument are peeled off first.
      if (func != null && XPTExpression.isUnary(func) && args.size() == 1)
      {
        XMLElement arg = args.get(0);
        while ("parameter".equals(arg.getTagName()) && firstChildElement(arg) != null)
        {
          arg = firstChildElement(arg);
        }
        if (func == IData.FUNC_TYPE.IDENTITY)
        {
          // IDENTITY adds no expression of its own. Its argument is built with the top flag, so it
          // still takes the formula name.
          return build(arg, top);
        }
        // Only a field argument makes a unary expression. Any other argument falls through, and
        // the function becomes a constant below.
        if ("field".equals(arg.getTagName()))
        {
          String path = arg.getTextContent().trim();
          mFields.add(path);
          IData.TYPE argType = fieldType(path);
          return new XPTUnaryExpression(func, argType, resultType(func, argType), name, path);
        }
      }
      if (func != null && !XPTExpression.isUnary(func) && args.size() == 2)
      {
        // Both operands are built with top false, so only the binary expression carries the
        // formula name. Its result is DOUBLE whatever the operand types are.
        IValueExpression lhs = build(args.get(0), false);
        IValueExpression rhs = build(args.get(1), false);
        return new XPTBinaryExpression(func, IData.TYPE.DOUBLE, IData.TYPE.DOUBLE, lhs, rhs, name);
      }
    }
    // a value, or a function that cannot be read, is a constant
    String text = e.getTextContent();
    // Example: <value>10</value> gives a DOUBLE holding "10", while <value>abc</value> gives a
    // STRING.
    IData.TYPE t = isNumber(text) ? IData.TYPE.DOUBLE : IData.TYPE.STRING;
    return new XPTValueHolder(t, t, text);
  }

  private static boolean isNumber(String s)
  {
    try
    {
      // Any parse failure, including on a null string, returns false. Forms such as 1e3 also count
      // as numbers.
      Double.parseDouble(s.trim());
      return true;
    }
    catch (RuntimeException e)
    {
      return false;
    }
  }

  private static IData.TYPE resultType(IData.FUNC_TYPE func, IData.TYPE argType)
  {
    switch (func)
    {
      case COUNT:
      case COUNT_DISTINCT:
        return IData.TYPE.INTEGER;
      case MAX:
      case MIN:
        // Example: max of a DATE field stays DATE, max of an INTEGER field becomes DOUBLE, and a
        // sum of anything is DOUBLE.
        return argType == IData.TYPE.DATE ? IData.TYPE.DATE : IData.TYPE.DOUBLE;
      default:
        return IData.TYPE.DOUBLE;
    }
  }

  public IData.TYPE getType()
  {
    return mType;
  }

  public boolean isFieldBinding()
  {
    return mBindingSelect != null;
  }

  public String getBindingSelect()
  {
    return mBindingSelect;
  }

  public String firstBindingField()
  {
    return mFields.isEmpty() ? null : mFields.get(0);
  }

  public String getFormulaName()
  {
    return mFormulaName;
  }

  public IData.FUNC_TYPE getFuncType()
  {
    return mFuncType;
  }

  public BindingInfo getBindingInfo()
  {
    return mBindingInfo;
  }

  public IValueExpression getValueExpression()
  {
    return mValueExpression;
  }

  public boolean hasBindingFieldLabel()
  {
    return mLabel != null;
  }

  public String getBindingFieldLabel()
  {
    return mLabel;
  }

  /**
   * Whether the binding is a formula with a function.
   */
  public boolean isFunctor()
  {
    // A null function type counts as neither a field nor a constant, and still gives false.
    return mFuncType != null && mFuncType != IData.FUNC_TYPE.FIELD &&
           mFuncType != IData.FUNC_TYPE.CONSTANT;
  }

  /**
   * Whether the binding is one aggregation of one field, such as the sum of AMOUNT.
   */
  public boolean isSimpleAggregation()
  {
    return mValueExpression != null && mValueExpression.isUnaryAggregation();
  }

  public boolean hasRunningTotal()
  {
    return bRunningTotal;
  }

  /**
   * Whether values show as integers: counts, and sums, minimums and maximums of integers.
   */
  public boolean renderInteger()
  {
    if (mType == IData.TYPE.INTEGER || mType == IData.TYPE.LONG)
    {
      return true;
    }
    // Example: a sum of an INTEGER field has type DOUBLE, but its argument type is INTEGER, so it
    // still shows as an integer.
    if (mValueExpression instanceof XPTExpression && isSimpleAggregation())
    {
      IData.TYPE argType = ((XPTExpression)mValueExpression).getArgumentType();
      return argType == IData.TYPE.INTEGER || argType == IData.TYPE.LONG;
    }
    return false;
  }

  public Set<String> getUsedDataFields()
  {
    // Returns a new sorted set on each call, with duplicate paths collapsed.
    return new TreeSet<String>(mFields);
  }

  public int getViewFieldIndex()
  {
    return mViewFieldIndex;
  }

  public void setViewFieldIndex(int index)
  {
    mViewFieldIndex = index;
  }
}
