/*
 * Wraps one formula value as a type code plus a boxed value. The create methods choose the code,
 * and the getValueAs methods convert between number, string and boolean so that operators can mix
 * types. A STRING whose trimmed text parses as a double also counts as a number. NULL converts to
 * 0, to false and to a null string.
 */
package oracle.xdo.common.formula2;

import java.math.BigDecimal;
import java.util.List;

/**
 * A value of the formula language: null, a number, a string, a boolean or a list.
 */
public class FPData
{
  public static final int NULL = 0;
  public static final int NUMBER = 1;
  public static final int STRING = 2;
  public static final int BOOLEAN = 4;
  public static final int LIST = 16;

  private final int m_type;
  private final Object m_value;

  private FPData(int type, Object value)
  {
    m_type = type;
    m_value = value;
  }

  public static FPData create(double value)
  {
    return new FPData(NUMBER, Double.valueOf(value));
  }

  public static FPData create(String value)
  {
    // A null string gives a NULL value; the other classes build their null results this way.
    return value == null ? new FPData(NULL, null) : new FPData(STRING, value);
  }

  public static FPData create(boolean value)
  {
    return new FPData(BOOLEAN, Boolean.valueOf(value));
  }

  public static FPData create(List<FPData> values)
  {
    return new FPData(LIST, values);
  }

  /**
   * A number when the text is one, else a string; null stays null.
   */
  public static FPData createFromString(String value)
  {
    if (value == null)
      return new FPData(NULL, null);
    String t = value.trim();
    if (t.length() > 0)
    {
      try
      {
        // BigDecimal parses the trimmed text, so " 42 " becomes the number 42.0, while "abc" fails
        // and falls through to a string.
        return create(new BigDecimal(t).doubleValue());
      }
      catch (NumberFormatException e)
      {
      }
    }
    // Blank or non-numeric text is kept as given, untrimmed.
    return new FPData(STRING, value);
  }

  public int getType()
  {
    return m_type;
  }

  public boolean isNull()
  {
    return m_type == NULL;
  }

  public boolean isNumber()
  {
    if (m_type == NUMBER)
      return true;
    // Only a STRING can hold numeric text; booleans, lists and NULL are never numbers.
    if (m_type != STRING)
      return false;
    try
    {
      Double.parseDouble(((String)m_value).trim());
      return true;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  @SuppressWarnings("unchecked")
  public List<FPData> getList()
  {
    return m_type == LIST ? (List<FPData>)m_value : null;
  }

  public double getValueAsDouble()
  {
    switch (m_type)
    {
      case NUMBER:
        return ((Double)m_value).doubleValue();
      case BOOLEAN:
        return ((Boolean)m_value).booleanValue() ? 1 : 0;
      case STRING:
        // Non-numeric text makes Double.parseDouble throw NumberFormatException, so check isNumber
        // first.
        return Double.parseDouble(((String)m_value).trim());
      default:
        return 0;
    }
  }

  public long getValueAsLong()
  {
    // Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
    return Math.round(getValueAsDouble());
  }

  public boolean getValueAsBoolean()
  {
    switch (m_type)
    {
      case BOOLEAN:
        return ((Boolean)m_value).booleanValue();
      case NUMBER:
        return getValueAsDouble() != 0;
      case STRING:
        // Only the text true, in any case and with spaces trimmed, is true; "1" or "yes" gives
        // false.
        return "true".equalsIgnoreCase(((String)m_value).trim());
      case LIST:
        return !getList().isEmpty();
      default:
        return false;
    }
  }

  /**
   * Numbers without a trailing ".0": 12, 12.5.
   */
  public String getValueAsString()
  {
    switch (m_type)
    {
      case NUMBER:
        double d = getValueAsDouble();
        if (Double.isNaN(d) || Double.isInfinite(d))
          return String.valueOf(d);
        // Trailing zeros are stripped, so 12.0 becomes 12 with scale 0. 1200.0 becomes 1.2E+3 with
        // scale -2, which setScale(0) turns back into 1200.
        BigDecimal b = BigDecimal.valueOf(d).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0).toPlainString() : b.toPlainString();
      case STRING:
      case BOOLEAN:
        return m_value.toString();
      case LIST:
        StringBuffer sb = new StringBuffer();
        for (FPData item : getList())
          sb.append(item.getValueAsString());
        return sb.toString();
      default:
        return null;
    }
  }

  public String toString()
  {
    return getValueAsString();
  }
}
