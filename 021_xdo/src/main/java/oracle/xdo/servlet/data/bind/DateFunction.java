package oracle.xdo.servlet.data.bind;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date given as a function of today, the text of a "{$...$}" parameter value: sysdate(),
 * optionally followed by a number of days to add or subtract ("sysdate()+7", "sysdate()-1").
 * The value is the date written in the given pattern; an expression of another form is given back
 * as it is, for the caller to read as a date.
 */
public class DateFunction
{
  private static final Pattern SYSDATE =
    Pattern.compile("\\s*sysdate\\s*\\(\\s*\\)\\s*(([+-])\\s*(\\d+))?\\s*", Pattern.CASE_INSENSITIVE);

  private final String m_expression;
  private final String m_pattern;

  public DateFunction(String expression, String pattern)
  {
    m_expression = expression;
    m_pattern = pattern;
  }

  public String getValue()
  {
    if (m_expression == null)
      return null;
    Matcher m = SYSDATE.matcher(m_expression);
    if (!m.matches())
      return m_expression;
    Calendar date = Calendar.getInstance();
    if (m.group(1) != null)
    {
      int days = Integer.parseInt(m.group(3));
      date.add(Calendar.DAY_OF_MONTH, "-".equals(m.group(2)) ? -days : days);
    }
    return new SimpleDateFormat(m_pattern).format(date.getTime());
  }
}
