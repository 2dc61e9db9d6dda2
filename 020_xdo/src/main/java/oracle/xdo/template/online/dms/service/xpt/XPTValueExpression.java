package oracle.xdo.template.online.dms.service.xpt;

import oracle.xdo.template.online.dms.common.IData;

/**
 * An expression that is a value: a constant of a layout template, or the holder of a computed
 * result. A numeric constant is held as a Double, any other as its text.
 */
public abstract class XPTValueExpression extends XPTExpression
{
  private Object mValue = null;

  public XPTValueExpression(IData.TYPE argType, IData.TYPE resultType, String constant)
  {
    super(IData.FUNC_TYPE.CONSTANT, argType, resultType);
    mArgument = constant;
    if (constant != null)
    {
      mValue = constant;
      if (resultType == IData.TYPE.DOUBLE || resultType == IData.TYPE.INTEGER ||
          resultType == IData.TYPE.LONG)
      {
        try
        {
          mValue = Double.valueOf(constant.trim());
        }
        catch (NumberFormatException e)
        {
          mValue = Double.NaN;
          bIsNaN = true;
        }
      }
    }
  }

  @Override
  public Object getValue()
  {
    return mValue;
  }

  @Override
  public void setValue(Object value)
  {
    if (value instanceof Double && ((Double)value).isNaN())
    {
      bIsNaN = true;
    }
    mValue = value;
  }

  @Override
  public boolean isExpressionValue()
  {
    return true;
  }
}
