// Stand-in for the chart library's member discriminator, which is not served: it matches the data
// items whose members are those of its QDR (compare type 4: all pairs equal).
package oracle.dss.rules.discriminator;

import java.util.Map;

import oracle.dss.util.DataAccess;
import oracle.dss.util.QDR;

public class QDRDiscriminator extends Discriminator
{
  private final QDR qdr;
  private final int compareType;

  public QDRDiscriminator(QDR qdr, int compareType)
  {
    this.qdr = qdr;
    this.compareType = compareType;
  }

  public boolean matches(DataAccess data, int series, int group)
  {
    for (Map.Entry<String, String> pair : qdr.getDimMemberPairs().entrySet())
      if (!pair.getValue().equals(data.getMember(series, group, pair.getKey())))
        return false;
    return true;
  }
}
