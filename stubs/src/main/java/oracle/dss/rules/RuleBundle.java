// Stand-in for the chart library's bundle of styling rules, which is not served: its rules in
// order; the last rule that matches a data item gives its style.
package oracle.dss.rules;

import java.util.ArrayList;
import java.util.List;

import oracle.dss.graph.managers.GraphStyle;
import oracle.dss.util.DataAccess;

public class RuleBundle
{
  private final List<DiscriminatorRule> rules = new ArrayList<DiscriminatorRule>();

  public void addRule(DiscriminatorRule rule)
  {
    rules.add(rule);
  }

  /** The style of the last rule matching the item at that series and group, or null. */
  public GraphStyle getStyle(DataAccess data, int series, int group)
  {
    GraphStyle style = null;
    for (DiscriminatorRule rule : rules)
      if (rule.matches(data, series, group))
        style = rule.getFixedMergeable();
    return style;
  }
}
