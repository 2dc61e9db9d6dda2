/*
 * Stand-in for LookAndFeel of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt;

/** A look and feel: its name and colour schemes. */
public class LookAndFeel
{
  private String _name;
  private ColorScheme[] _schemes;
  private ColorScheme _default;

  public LookAndFeel(String name, ColorScheme[] schemes)
  {
    _name = name;
    _schemes = schemes;
    _default = (schemes.length > 0) ? schemes[0] : null;
  }

  public String getName()
  {
    return _name;
  }

  public ColorScheme[] getColorSchemes()
  {
    return _schemes;
  }

  public ColorScheme getDefaultColorScheme()
  {
    return _default;
  }

  public void setDefaultColorScheme(ColorScheme scheme)
  {
    _default = scheme;
  }
}
