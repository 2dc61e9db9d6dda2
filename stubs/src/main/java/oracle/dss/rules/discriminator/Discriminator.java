// Stand-in for the chart library's discriminator, which is not served: it tells whether a rule
// applies to the data item at a series and group.
package oracle.dss.rules.discriminator;

import oracle.dss.util.DataAccess;

public abstract class Discriminator
{
  public abstract boolean matches(DataAccess data, int series, int group);
}
