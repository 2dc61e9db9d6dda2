// Stand-in for the chart library's value discriminator, which is not served: it compares the data
// item's number with a value: 0 =, 1 <, 2 <=, 3 >, 4 >=, 5 !=.
package oracle.dss.rules.discriminator;

import oracle.dss.util.DataAccess;

public class NumberValueDiscriminator extends Discriminator
{
  private final double value;
  private final int op;

  public NumberValueDiscriminator(double value, int op)
  {
    this.value = value;
    this.op = op;
  }

  public boolean matches(DataAccess data, int series, int group)
  {
    Object o;
    try
    {
      o = data.getValue(series, group, null);
    }
    catch (Exception e)
    {
      return false;
    }
    if (!(o instanceof Number))
      return false;
    int c = Double.compare(((Number)o).doubleValue(), value);
    switch (op)
    {
      case 0:
        return c == 0;
      case 1:
        return c < 0;
      case 2:
        return c <= 0;
      case 3:
        return c > 0;
      case 4:
        return c >= 0;
      default:
        return c != 0;
    }
  }
}
