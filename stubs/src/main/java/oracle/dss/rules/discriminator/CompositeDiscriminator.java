// Stand-in for the chart library's composite discriminator, which is not served: two
// discriminators joined by AND (0) or OR (1), or the left one negated (2).
package oracle.dss.rules.discriminator;

import oracle.dss.util.DataAccess;

public class CompositeDiscriminator extends Discriminator
{
  private int condOperator;
  private Discriminator left;
  private Discriminator right;

  public void setCondOperator(int op)
  {
    condOperator = op;
  }

  public void setLeft(Discriminator d)
  {
    left = d;
  }

  public void setRight(Discriminator d)
  {
    right = d;
  }

  private static boolean eval(Discriminator d, DataAccess data, int series, int group)
  {
    return d != null && d.matches(data, series, group);
  }

  public boolean matches(DataAccess data, int series, int group)
  {
    switch (condOperator)
    {
      case 0:
        return eval(left, data, series, group) && eval(right, data, series, group);
      case 1:
        return eval(left, data, series, group) || eval(right, data, series, group);
      default:
        return !eval(left, data, series, group);
    }
  }
}
