// Stand-in for the chart library's manager of a graph's rule bundles, which is not served: it
// hands the bundles to the graph, which styles each data item by the rules that match it.
package oracle.dss.graph.managers;

import java.util.Vector;

import oracle.dss.graph.CommonGraph;
import oracle.dss.rules.RuleBundle;

public class GraphRuleStyles
{
  public void setBundles(CommonGraph graph, Vector<RuleBundle> bundles)
  {
    graph.setRuleBundles(bundles);
  }
}
