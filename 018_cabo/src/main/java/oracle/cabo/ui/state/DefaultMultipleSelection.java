/*
 * Keeps the selected values as a set of strings, which each setSelectedValues call replaces whole.
 * isSelected matches on a value's toString, so the number 5 matches "5".
 */
package oracle.cabo.ui.state;

import java.util.Arrays;
import java.util.HashSet;

/**
 * A Selection of any number of values.
 */
public class DefaultMultipleSelection implements Selection
{
  public void setSelectedValues(String[] values)
  {
    _values = (values == null) ? new HashSet() : new HashSet(Arrays.asList(values));
  }

  public void setSelectedValues(String value)
  {
    setSelectedValues((value == null) ? null : new String[]{value});
  }

  public boolean isSelected(Object value)
  {
    return (value != null) && _values.contains(value.toString());
  }

  private HashSet _values = new HashSet();
}
