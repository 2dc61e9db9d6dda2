/*
 * Wraps a template graph so that walking starts from proxies instead of from the template nodes
 * themselves. getSources hands back an enumeration that, for each source of the wrapped graph,
 * makes a new TemplateWalker placed on that source. It then returns the proxy that the source's
 * getTemplatedNode builds for that walker. Each caller therefore walks with its own walker state
 * rather than moving the shared template nodes.
 */
package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.Graph;

/**
 * Graphical replacement for template graph which yields node proxy
 * objects.
 */
 
public class TemplateWalkerGraph implements Graph {
//---------------------------------------------------------------------
// Constructor
//---------------------------------------------------------------------

  public TemplateWalkerGraph(Graph templateGraph) {
    // The wrapped graph is kept as given, and each getSources call reads its sources again.
    this.templateGraph = templateGraph;
    
  } // Constructor
  
//---------------------------------------------------------------------
// Member data
//---------------------------------------------------------------------

  private Graph templateGraph;
  
//---------------------------------------------------------------------
// Graph methods
//---------------------------------------------------------------------

  public Graph getTemplateGraph() {
    return templateGraph;
  
  } // getTemplateGraph
  
//---------------------------------------------------------------------
// getSources
//---------------------------------------------------------------------

  public Enumeration getSources() {
    // Each call builds a new enumeration, so two callers never share the walkers it makes.
    return new TemplateWalkerEnumeration(this);
  
  } // getSources
    
  static class TemplateWalkerEnumeration
   implements Enumeration
  {
    private TemplateWalkerGraph graph;
    private Enumeration sources;
    
    public TemplateWalkerEnumeration(TemplateWalkerGraph graph) {
      this.graph = graph;
      // The wrapped enumeration is fetched once, here; hasMoreElements only asks it.
      this.sources = graph.getTemplateGraph().getSources();
      
    } // Constructor
    
    public boolean hasMoreElements() {
      return sources.hasMoreElements();
      
    } // hasMoreElements
    
    /**
     * Every source must be a TemplateNodePromise or the cast throws ClassCastException. The walker
     * gets a null pool, so its copy builds and activates new walkers rather than borrowing them.
     */
    public Object nextElement() {
    // Fetch template source
      TemplateNodePromise tni = (TemplateNodePromise) sources.nextElement();
    // Make a one-shot walker who comes from initial source
      TemplateWalker w = new TemplateWalker(graph,tni,null);
    // Return proxy for this walker
      return tni.getTemplatedNode(w);
      
    } // nextElement
        
  } // TemplateWalkerEnumeration
  
//---------------------------------------------------------------------
// Version control
//---------------------------------------------------------------------

  public static final String RCS_ID =
   "$Header: TemplateWalkerGraph.java 120.0 2005/05/07 10:49:24 appldev ship $";

  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

} // TemplateWalkerGraph
