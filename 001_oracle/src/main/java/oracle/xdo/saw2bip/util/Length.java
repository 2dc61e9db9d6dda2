package oracle.xdo.saw2bip.util;

/**
 * A length of a layout, a value in a unit, written as e.g. "8.5in".
 */
public class Length
{
  /**
   * Units of a length, each with its size in points.
   */
  public enum Unit
  {
    IN(72.0), CM(72.0 / 2.54), MM(72.0 / 25.4), PT(1.0), PX(0.75);

    private final double points;

    Unit(double points)
    {
      this.points = points;
    }

    public String toString()
    {
      return name().toLowerCase();
    }
  }

  private final double value;
  private final Unit unit;

  public Length(double value, Unit unit)
  {
    this.value = value;
    this.unit = unit;
  }

  /**
   * Parses a number followed by a unit, e.g. "11.0in" or "12pt".
   */
  public static Length valueOf(String str)
  {
    String s = str.trim().toLowerCase();
    for (Unit u : Unit.values())
    {
      if (s.endsWith(u.toString()))
        return new Length(Double.parseDouble(s.substring(0, s.length() - 2).trim()), u);
    }
    throw new IllegalArgumentException("Not a length: " + str);
  }

  /**
   * The value of this length in the given unit.
   */
  public double getValue(Unit u)
  {
    return (u == unit) ? value : value * unit.points / u.points;
  }

  public String toString()
  {
    String v = Double.toString(value);
    if (v.endsWith(".0"))
      v = v.substring(0, v.length() - 2);
    return v + unit;
  }
}
