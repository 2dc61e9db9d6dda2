package oracle.xdo.servlet;

/**
 * How a report's parameters are shown, from the report's properties: where the parameter region
 * is (1 in the header above the report, the default; 2 in a dialog; 3 on a page of its own; 4 at
 * the side), where prompts stand (1 above the field; 2 beside it, the default), how many columns
 * the region has and whether it has an apply button. Locations are given by those names
 * (horizontal, dialog, fullpage, vertical; top, side) or numbers.
 */
public class ReportDisplayOptions
{
  private static final String[] LOCATIONS = { "horizontal", "dialog", "fullpage", "vertical" };
  private static final String[] PROMPT_LOCATIONS = { "top", "side" };

  private final int m_parameterLocation;
  private final int m_promptLocation;
  private final int m_columns;
  private final boolean m_showApply;

  public ReportDisplayOptions(String location, String promptLocation, String columns,
                              String showApply)
  {
    m_parameterLocation = toNumber(location, LOCATIONS, 1);
    m_promptLocation = toNumber(promptLocation, PROMPT_LOCATIONS, 2);
    m_columns = toNumber(columns, new String[0], 2);
    m_showApply = "true".equalsIgnoreCase(showApply);
  }

  private static int toNumber(String value, String[] names, int defaultValue)
  {
    if (value == null || (value = value.trim()).length() == 0)
      return defaultValue;
    for (int i = 0; i < names.length; i++)
      if (names[i].equalsIgnoreCase(value))
        return i + 1;
    try
    {
      return Integer.parseInt(value);
    }
    catch (NumberFormatException e)
    {
      return defaultValue;
    }
  }

  public int getParameterLocation()
  {
    return m_parameterLocation;
  }

  public int getParameterPromptLocation()
  {
    return m_promptLocation;
  }

  public int getParameterColumns()
  {
    return m_columns;
  }

  public boolean showApply()
  {
    return m_showApply;
  }
}
