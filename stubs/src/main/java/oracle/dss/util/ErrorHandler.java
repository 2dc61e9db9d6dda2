// Stand-in for the chart library, which is not served: receives the errors a graph meets while
// reading its XML or drawing.
package oracle.dss.util;

public interface ErrorHandler
{
  void error(Throwable t);
}
