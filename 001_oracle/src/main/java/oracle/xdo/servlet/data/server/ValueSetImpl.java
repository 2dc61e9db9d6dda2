/*
 * Holds the labels and the values as two separate arrays, each starting empty.
 */
package oracle.xdo.servlet.data.server;

/**
 * A value set filled by a data call.
 */
public class ValueSetImpl implements ValueSet
{
  private String[] m_labels = new String[0];
  private String[] m_values = new String[0];

  public ValueSetImpl()
  {
  }

  public String[] getLabels()
  {
    return m_labels;
  }

  public void setLabels(String[] labels)
  {
    // Null becomes an empty array, so getLabels never returns null; a non-null array is kept by
    // reference, not copied.
    m_labels = labels == null ? new String[0] : labels;
  }

  public String[] getValues()
  {
    return m_values;
  }

  public void setValues(String[] values)
  {
    // Follows the same rule as setLabels.
    m_values = values == null ? new String[0] : values;
  }
}
