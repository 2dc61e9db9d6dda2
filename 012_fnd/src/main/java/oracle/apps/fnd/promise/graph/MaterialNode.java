package oracle.apps.fnd.promise.graph;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.MaterialPromise;

/**
 * Implementation of most basic walkable Graph, where content is a direct part of the state of the Node and the
 * rest of each Node is material, i.e. not implied.
 * 
 */
public class MaterialNode extends MaterialPromise implements HashableNodePromise
{
  public static final String RCS_ID =
    "$Header: MaterialNode.java 120.3 2005/08/09 03:25:35 devtwo ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");

  private int degree;
  private Graph graph;
  private NodePromise[] adjacency;
  private Object data;
  
  public MaterialNode(int degree, Graph graph, Object data)
  {
    this.degree = degree;
    this.graph = graph;
    // The adjacency array is sized once from degree and every slot starts null, so
    // isNodePresentOnEdge is false until setEdge fills that slot. A negative degree throws
    // NegativeArraySizeException here.
    adjacency = new NodePromise[degree];
    this.data = data;
  }
  
  /**
   *  Sets Data, Graph and Nodes that are connected to
   *  this node to null, to deallocated objects.
   */
  public void destroy()
  {
    data=null;
    graph=null;
    // This clears links to neighbours but keeps the array, so getDegree still reports the old
    // count afterwards.
    for(int i = 0; i<degree; i++)
    {
      adjacency[i] = null;
    }
    super.destroy();  

  }
  
  public void setEdge(int edge, NodePromise promise)
  {
    // The edge must be 0..degree-1, or ArrayIndexOutOfBoundsException is thrown. Setting an edge
    // again replaces the earlier node.
    adjacency[edge] = promise;
  }  
        
  public NodePromise getEdge(int edge)
  {
    return adjacency[edge];
  }  
    
  public int getDegree()
  {
    return degree;
  }
  
  public NodePromise moveToNode(int edgeNumber)
  {
    return getEdge(edgeNumber);
  }

  public boolean isNodePresentOnEdge(int edgeNumber)
  {
    return getEdge(edgeNumber) != null;
  }

  public Graph getGraph()
  {
    return graph;
  }
  
  public NodePromise copy()
  {
    // This returns itself instead of a copy, which NodePromise allows when the walker cannot
    // corrupt the state.
    return this;
  }
    
  public Object getData()
  {
    return data;
  }      
        
    public String toContentString() {
        String adj = "";
        if (adjacency != null) {
            for (int i = 0; i < adjacency.length; i++) {
                if (i != 0)
                    adj += ",";
                // Empty slots print as null. For example, degree 2 with only edge 0 set ends in
                // ",null]".
                adj += adjacency[i];
            }
        }
        return "MaterialNode[" + adj + "]";
    }
    
    
}
