/*
 * Stand-in for ColorScheme of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt;

/** A named set of colours of a look and feel. */
public class ColorScheme
{
  private String _name;

  public ColorScheme(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }
}
