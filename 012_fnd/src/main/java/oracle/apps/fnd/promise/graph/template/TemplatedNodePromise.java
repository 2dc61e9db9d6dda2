/*
 * Pairs a template node with the TemplateWalker that stopped on it and forwards the NodePromise
 * calls to that walker. getData, getDegree, isNodePresentOnEdge and copy read through the walker.
 * moveToNode marks this proxy as no longer alive, disposes the walker and then moves it, so one
 * proxy stands for a single step. stillAlive comes back to true only through reset, which activate
 * calls. When ACCOUNTING is on, static counters track proxies made but not yet finalized and
 * proxies not yet moved on.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.Poolable;

/**
 * A templated node promise is an object which is returned by an
 * atomic walker (TemplateWalker) which has a reference
 * to the calling walker.
 */
 
public class TemplatedNodePromise
 implements NodePromise, Poolable
{
//---------------------------------------------------------------------
// Static data to track object usage
//---------------------------------------------------------------------

  protected static boolean ACCOUNTING = false;
  /**
   * outstanding rises in the constructor and falls in finalize. inUse also rises in the
   * constructor, and falls in moveToNode or in finalize while stillAlive is still true.
   */
  private static int outstanding, inUse;

  /**
   * Turn on or off expensive debugging and accounting activity for these
   * objects.
   * @param accounting TRUE if accounting should be used, FALSE if not.
   */
   
  public static void setAccounting(boolean accounting) {
    ACCOUNTING = accounting;
    
  } // setAccounting
  
//---------------------------------------------------------------------
// Member data
//---------------------------------------------------------------------

  private TemplateNodePromise templateNode;
  private TemplateWalker templateWalker;

//---------------------------------------------------------------------
// Construction
//---------------------------------------------------------------------

  public TemplatedNodePromise(TemplateNodePromise faceBehindTheMask, TemplateWalker walkerWhoStoppedAtUs) {
    this.templateNode = faceBehindTheMask;
    this.templateWalker = walkerWhoStoppedAtUs;
    if (ACCOUNTING) { synchronized (TemplatedNodePromise.class) { ++outstanding; ++inUse; } }
  
  } // Constructor
  
//---------------------------------------------------------------------
// Deallocation -- to check for original deallocation
//---------------------------------------------------------------------

  protected void finalize()
   throws Throwable
  {
    // dispose runs here only when stillAlive is false, which holds after moveToNode unless reset
    // has been called since.
    if (!stillAlive) dispose();
    if (ACCOUNTING) { synchronized (TemplatedNodePromise.class) { --outstanding; if (stillAlive) --inUse; } }
    super.finalize();
    
  } // finalize
  
//---------------------------------------------------------------------
// dispose/activate/deactivate
//---------------------------------------------------------------------

  public void dispose() {
   // Dispose any walking data
    templateWalker.dispose();
    
  } // dispose
  
  public void activate() {
    reset();
    
  } // activate
  
  public void deactivate() { }
  
//---------------------------------------------------------------------
// Internal method to return then fade away
//---------------------------------------------------------------------

  public TemplateNodePromise getTemplateNode() {
    return templateNode;
    
  } // getTemplateNode
  
  public TemplateWalker getTemplateWalker() {
    return templateWalker;
    
  } // getTemplateWalker
  
  /**
   * Returns an iterator only when the template node's graph is a TemplateSubgraph; otherwise it
   * returns null. The walker creates the iterator for that subgraph on first request and stores
   * it, so later calls on the same walker share it.
   */
  public DataIterator getDataIterator() {
    Graph g = templateNode.getGraph();
    if (g instanceof TemplateSubgraph) {
      TemplateSubgraph tsg = (TemplateSubgraph) g;
      return templateWalker.getDataIterator(tsg);
    } else return null;
    
  } // getDataIterator
  
  /**
   * The key follows the iterator's current position, and is null when the node has no subgraph
   * iterator.
   */
  public PrimaryKey getPrimaryKey() {
    DataIterator di = getDataIterator();
    return di != null ? di.getPrimaryKey() : null;
    
  } // getPrimaryKey

//---------------------------------------------------------------------
// Measures for debugging
//---------------------------------------------------------------------

  private boolean stillAlive = true;
  
  protected void checkAccess() { }
  
  public void reset() {
    this.stillAlive = true;
    
  } // reset

//---------------------------------------------------------------------
// NodePromise methods
//---------------------------------------------------------------------

  public Object getData()
   throws ReferenceException
  {
    checkAccess();
    return getTemplateWalker().getData();
    
  } // getData

  public NodePromise copy() {
    checkAccess();
    // The walker copies itself, borrowing from its pool if it has one or else building and
    // activating a new walker. Its current node's getTemplatedNode then wraps that copy.
    return getTemplateWalker().copy();
    
  } // copy
  
  public Promise copyPromise() { return copy(); }
  
  /**
   * getGraph skips checkAccess and returns the walker's TemplateWalkerGraph, not the template
   * node's subgraph that getDataIterator looks at.
   */
  public Graph getGraph() {
    return getTemplateWalker().getGraph();
    
  } // getGraph
    
  public int getDegree()
   throws ReferenceException
  {
    checkAccess();
    return getTemplateWalker().getDegree();
    
  } // getDegree

  public NodePromise moveToNode(int edgeNumber)
   throws ReferenceException
  {
    checkAccess();
    // The order is to mark this proxy dead, count it, dispose the walker and then move it. The
    // walker calls leaving on the old node, passes through any sentry nodes and returns a new
    // proxy. This proxy keeps the same walker, so its reads now reflect the new position.
    this.stillAlive = false;
    if (ACCOUNTING) { synchronized (TemplatedNodePromise.class) { --inUse; } }
    dispose();
    return getTemplateWalker().moveToNode(edgeNumber);
    
  } // moveToNode

  public boolean isNodePresentOnEdge(int edgeNumber)
   throws ReferenceException
  {
    checkAccess();
    // The walker probes a copy of its current node, so this check does not move it; a sentry on
    // the edge answers through isExitNodePresent.
    return getTemplateWalker().isNodePresentOnEdge(edgeNumber);
    
  } // isNodePresentOnEdge

//---------------------------------------------------------------------
// Version control
//---------------------------------------------------------------------

  public static final String RCS_ID =
   "$Header: TemplatedNodePromise.java 120.2 2005/07/07 20:40:26 jdoe ship $";

  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

} // TemplatedNodePromise
