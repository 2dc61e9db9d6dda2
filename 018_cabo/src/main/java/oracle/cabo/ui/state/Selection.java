package oracle.cabo.ui.state;

/**
 * The values selected in a list.
 */
public interface Selection
{
  public boolean isSelected(Object value);
}
