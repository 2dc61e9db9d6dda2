package oracle.apps.fnd.promise.graph;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Demo class that walks Nodes.
 * 
 */
public class DemoWalker
{
  public static final String RCS_ID =
    "$Header: DemoWalker.java 120.2 2005/10/20 14:26:31 devone ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");

  private NodePromise currentPromise;

 /**
  * Starts demo by allowing user to walk through nodes.
  */
  public void startWalking(Graph graph, NodePromise promise, boolean printClass)
  {
    // A ReferenceException from any node ends the walk and is ignored.
    try
    {
      currentPromise = promise;
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
      //walk nodes, reading the number of the next edge from standard input
      while (true)
      {
        if (currentPromise.getDegree() == 0)
        {
          break;
        }
        String nextStr;
        try
        {
          nextStr = in.readLine();
        }
        catch (IOException e)
        {
          // A read error is treated like end of input and ends the walk.
          nextStr = null;
        }
        //let them quit; end of input also quits
        if (nextStr == null || nextStr.toUpperCase().equals("Q"))
        {
          break;
        }
        int next;
        try
        {
          next = Integer.parseInt(nextStr);
        }
        catch (RuntimeException e)
        {
          // Input that is not a number selects edge 0.
          next = 0;
        }
        // Clamp the choice into 0..degree-1. For example, degree 3 with input 7 gives 2, and input
        // -4 gives 0. With degree 0 the result is 0.
        next = Math.max(0, Math.min(next, currentPromise.getDegree() - 1));
        currentPromise = currentPromise.moveToNode(next);
      }
    }
    catch (ReferenceException sre)
    {}
    
  }
}
