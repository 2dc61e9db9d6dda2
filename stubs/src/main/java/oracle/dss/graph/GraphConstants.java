// Stand-in for the chart library's graph constants, which is not served: the kinds of minor tick
// steps, of markers of a micro chart and of lines between scatter points.
package oracle.dss.graph;

public interface GraphConstants
{
  enum MinorGridStepType
  {
    ABSOLUTE, RELATIVE
  }

  enum Markers
  {
    AUTO, HIGH, LOW
  }

  enum ScatterLineType
  {
    NONE, LINE
  }
}
