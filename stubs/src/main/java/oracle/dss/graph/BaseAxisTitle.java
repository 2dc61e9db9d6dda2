// Stand-in for the chart library's BaseAxisTitle, which is not served: a title.
package oracle.dss.graph;

public class BaseAxisTitle extends BaseTitle
{
}
