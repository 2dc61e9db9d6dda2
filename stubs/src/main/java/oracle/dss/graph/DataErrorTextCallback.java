// Stand-in for the chart library, which is not served: lets the caller choose the text a graph
// shows in place of a chart when its data is not enough.
package oracle.dss.graph;

public interface DataErrorTextCallback
{
  String[] getDataErrorText(String[] defaultText, NotEnoughData notEnough);
}
