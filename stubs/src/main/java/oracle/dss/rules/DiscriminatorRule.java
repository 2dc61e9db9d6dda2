// Stand-in for the chart library's styling rule, which is not served: a discriminator choosing the
// data items and the style they get.
package oracle.dss.rules;

import oracle.dss.graph.managers.GraphStyle;
import oracle.dss.rules.discriminator.Discriminator;
import oracle.dss.util.DataAccess;

public class DiscriminatorRule
{
  private Discriminator discriminator;
  private GraphStyle style;

  public void setDiscriminator(Discriminator discriminator)
  {
    this.discriminator = discriminator;
  }

  public void setFixedMergeable(GraphStyle style)
  {
    this.style = style;
  }

  public GraphStyle getFixedMergeable()
  {
    return style;
  }

  boolean matches(DataAccess data, int series, int group)
  {
    return discriminator != null && discriminator.matches(data, series, group);
  }
}
