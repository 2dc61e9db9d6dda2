package oracle.xdo.servlet.data.bind;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.DataException;

/**
 * A date parameter's value. Its default may be a date function of today ("{$sysdate()+7$}", see
 * DateFunction), worked out at each request in the parameter's date format (yyyy-MM-dd when it
 * has none).
 */
public class DateParameterBoundValue extends ReportParameterBoundValue
{
  static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

  private final String m_dateFormat;

  public DateParameterBoundValue(String parameterName, String defaultValue, String dateFormat)
  {
    super(parameterName, defaultValue);
    m_dateFormat = dateFormat == null || dateFormat.length() == 0 ? DEFAULT_DATE_FORMAT : dateFormat;
  }

  protected String getDefaultString(ReportRequest request, ReportContext ctx)
    throws DataException
  {
    String value = super.getDefaultString(request, ctx);
    String trimmed = value == null ? null : value.trim();
    if (trimmed != null && trimmed.startsWith("{$") && trimmed.endsWith("$}"))
      return new DateFunction(trimmed.substring(2, trimmed.length() - 2), m_dateFormat).getValue();
    return value;
  }
}
