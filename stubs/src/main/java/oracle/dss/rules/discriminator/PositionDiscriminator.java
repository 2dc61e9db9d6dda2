// Stand-in for the chart library's position discriminator, which is not served: it matches the
// data item at one series and group.
package oracle.dss.rules.discriminator;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;

public class PositionDiscriminator extends Discriminator
{
  private final DataComponentInfo info;

  public PositionDiscriminator(DataComponentInfo info)
  {
    this.info = info;
  }

  public boolean matches(DataAccess data, int series, int group)
  {
    return info.getSeries() == series && info.getGroup() == group;
  }
}
