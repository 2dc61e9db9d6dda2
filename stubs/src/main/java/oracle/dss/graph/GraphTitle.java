// Stand-in for the chart library's GraphTitle, which is not served: a title.
package oracle.dss.graph;

public class GraphTitle extends BaseTitle
{
}
