package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.Pool;

/**
 * A template walker is a node promise responsible for proxy nodes in
 * the templative walking graph.  It is similar to a NodePromise,
 * but also has a method for returning a replacement node proxy
 * when queries are performed.
 */
 
public class TemplateWalker implements NodePromise {
//---------------------------------------------------------------------
// Static data to track accounting of object usage
//---------------------------------------------------------------------

  protected static boolean ACCOUNTING = false;
  private static int inUse;

  /**
   * Turn on or off expensive debugging and accounting activity for these
   * objects.
   * @param accounting TRUE if accounting should be used, FALSE if not.
   */
   
  public static void setAccounting(boolean accounting) {
    // A static and unsynchronized setting that affects walkers created or finalized from now on.
    ACCOUNTING = accounting;
    
  } // setAccounting
  
//---------------------------------------------------------------------
// Member data
//---------------------------------------------------------------------

  protected Pool pool;
  protected TemplateWalkerGraph graph;

//---------------------------------------------------------------------
// Construction
//---------------------------------------------------------------------

  public TemplateWalker(TemplateWalkerGraph graph, TemplateNodePromise startingPromise, Pool pool) {
    this.graph = graph;
    this.currentPromise = startingPromise;
    this.pool = pool;
    // inUse changes only while ACCOUNTING is on. Switching it between construction and
    // finalization skews the count.
    if (ACCOUNTING) { synchronized (TemplateWalker.class) { ++inUse; } }
  
  } // Constructor

//---------------------------------------------------------------------
// Deallocation
//---------------------------------------------------------------------

  /**
   * Deallocator -- disposes of this walker if it still has a
   * current promise.
   */
   
  protected void finalize()
   throws Throwable
  {
    // A deactivated walker has a null promise and is not disposed again here.
    if (currentPromise != null) dispose();
    if (ACCOUNTING) { synchronized (TemplateWalker.class) { --inUse; } }
    super.finalize();
    
  } // finalize
  
//---------------------------------------------------------------------
// dispose/activate/deactivate -- cleanup before/usage notifiers
//---------------------------------------------------------------------

  public void dispose() { }
  
  public void activate(TemplateWalker walker) {
    // The new walker gets copy() of the current promise and of each iterator, while the subgraph
    // keys are shared. Iterators already held here stay unless the same key is overwritten.
    currentPromise = (TemplateNodePromise) walker.currentPromise.copy();
    for (Enumeration e = walker.iterators.keys(); e.hasMoreElements(); ) {
      Object key = e.nextElement();
      iterators.put(key,((DataIterator) walker.iterators.get(key)).copy());
    } // for
    
  } // activate
  
  public void deactivate() {
    // Disposes every iterator and empties the table. The walker then holds no promise until
    // activate is called again.
    currentPromise = null;
    for (Enumeration e = iterators.elements(); e.hasMoreElements(); ) {
      DataIterator di = (DataIterator) e.nextElement();
      di.dispose();
    } // for
    iterators.clear();

  } // deactivate
    
//---------------------------------------------------------------------
// Data iterator access
//---------------------------------------------------------------------

  public synchronized DataIterator getDataIterator(TemplateSubgraph subgraph) {
    // Iterators are created lazily, one per subgraph. The method lock covers the check and the put
    // together, so two threads cannot each create an iterator for the same subgraph.
    if (!iterators.containsKey(subgraph)) {
      iterators.put(subgraph,subgraph.createDataIterator(this));
    } // if
    return (DataIterator) iterators.get(subgraph);
  } // getDataIterator
  
  public synchronized void setDataIterator(TemplateSubgraph subgraph, DataIterator iterator) {
    // Passing null drops the mapping, and the next getDataIterator call creates a fresh iterator.
    // Null is never stored because Hashtable rejects null values.
    iterators.remove(subgraph);
    if (iterator != null) {
      iterators.put(subgraph,iterator);
    } // if
  } // setDataIterator

  protected Hashtable iterators = new Hashtable(5);

//---------------------------------------------------------------------
// Replaced NodePromise methods
//---------------------------------------------------------------------

  protected TemplateNodePromise currentPromise;
  
  /**
   * Returns number of slots in the current promise of this
   * walker.   When using this method, object identity
   * should be assumed as this method is only used to return
   * the number of slots.
   * @exception ReferenceException thrown if the current state
   *  of the promise makes it completely nonreferenceable.
   */
   
  public int getDegree()
   throws ReferenceException
  { return currentPromise.getDegree();
  
  } // getDegree
  
  /**
   * Follows the current promise of the node promise and
   * sets the current node by following a particular edge.
   * This edge number is only valid within the scope of one
   * call.   Object identity is either maintained or a call
   * to <code>getData()</code> is made on the child to get
   * the next node.
   * Information returned can be then used to test the
   * connectivity of a graph.
   * @param edgeNumber number of edge to follow from current
   *  node promise.
   * @return new current node promise within graph.  For
   *   more information about the returned promise,
   *   simply call <code>getData()</code>.
   * @exception ReferenceException thrown if this node promise
   *   cannot be resolved at this point in time.
   */
   
  public synchronized NodePromise moveToNode(int edgeNumber)
   throws ReferenceException
  {
  // Move previous node off to single use
    try {
      // The old node is told it is being left before the walker steps off it. The loop then runs
      // each sentry in turn: mark, moveToExitNode, then leaving. It ends at the first non-sentry
      // or at null, and null is returned as is.
      currentPromise.leaving();
      currentPromise = (TemplateNodePromise) currentPromise.moveToNode(edgeNumber);

      // Repeatedly run through this sentry
      while (currentPromise instanceof TemplateSentryNode) {
        TemplateSentryNode sentry = (TemplateSentryNode) currentPromise;
        sentry.mark(this);
        currentPromise = sentry.moveToExitNode(this);
        sentry.leaving();
      } // while

      // Return a proxy of this node
      return (currentPromise == null) ? null : currentPromise.getTemplatedNode(this);

    } catch (ReferenceException e) {
      throw e;

    } // try

  } // moveToNode
  
  /**
   * Returns whether or not a particular edge number
   * leads to a valid <code>NodeProxy</code> object which
   * can be referenced from the current node of this
   * node promise.
   * @returns true if current node promise connects to
   *  a valid node along the given edge number.
   * @except ReferenceException thrown if a problem
   *   occurs resolving this node promise
   */
    
  public synchronized boolean isNodePresentOnEdge(int edgeNumber)
   throws ReferenceException
  {
  // If the current promise would therefore fail
    if (!currentPromise.isNodePresentOnEdge(edgeNumber))
      return false;

    // Otherwise, assume object identity after this move,
    // as well as assuming the required position for a call to
    // getData().
    TemplateNodePromise newPromise = (TemplateNodePromise) currentPromise.copy();
    // The probe moves a copy, so this walker's current promise does not move. Its iterators are
    // still the walker's own, read by the sentry.
    newPromise = (TemplateNodePromise) newPromise.moveToNode(edgeNumber);

    boolean result;

    // If the current promise wouldn't obviously fail
    if (!(newPromise instanceof TemplateSentryNode)) {
    // We know this isn't a sentry node
      result = true;

    } else { // else we need to make a decision

      // Run the coin flip
      TemplateSentryNode tsn = (TemplateSentryNode) newPromise;
      // Unlike moveToNode, mark() is not called before asking the sentry.
      result = tsn.isExitNodePresent(this);

    } // if

    // Clean up
    newPromise.leaving();

    // Return result
    return result;

  } // isNodePresentOnEdge
  
  /**
   * Gets graph object this walker is currently 
   * walking on.
   * @return graph object this walker is bound to
   */
  
  public Graph getGraph() {
    return this.graph;
    
  } // getGraph
  
//---------------------------------------------------------------------
// copy -- gets copy IN THE CURRENT WALKER METHOD
//---------------------------------------------------------------------

  /**
   * Returns copy of other <code>NodePromise</code> instance.
   * <code>getData()</code> should return the same object for both copies.
   * Furthermore, <code>getDegree()</code> should return the same for each.
   * The copy also does not need to have object identity with it and its
   * original; it may or may not.
   * <p><strong>IMPORTANT NOTE:</strong>   This method must be properly overridden
   * to guarantee data isolation a la transactions, to isolate results of joins,
   * and to isolate the product of a get() call from state changes in the
   * data iterator.
   * @return copy of this NodePromise
   */
     
  public synchronized NodePromise copy() {
    // Get an evil recursive reference
    TemplateWalker ni;
    // With a pool, the walker is borrowed with this walker passed as the argument. Without one, a
    // fresh walker is built and activate copies the current promise and every iterator into it.
    if (pool != null) {
      arg[0] = this;
      ni = (TemplateWalker) pool.borrowFromPool(arg);
    } else {
      ni = new TemplateWalker(graph,
       (TemplateNodePromise) currentPromise.copy(), pool);
      ni.activate(this);
    } // if
    
    // Pass into the current promise, obtaining a proxy clone of
    // this object in return
    return currentPromise.getTemplatedNode(ni);
    
  } // copy
    
  /**
   * Reused on every pooled copy() call to avoid allocating an array. The copy() lock keeps
   * concurrent calls from sharing it.
   */
  protected transient Object[] arg = new Object[1];

  /**
   * Makes a node promise copy which has the characteristics
   * outlined by <code>copy()</code>.
   * @return clone this NodePromise
   */
   
  public Object clone() {
    // Delegates to copy(), so the result is a templated proxy, not a TemplateWalker.
    return copy();
    
  } // clone
  
  /**
   * Copies a promise which has the nonidentity and object returning
   * semantics as defined by this interface.
   * @return copy of this Promise object
   */
   
  public Promise copyPromise() {
    return copy();
    
  } // copyPromise
  
  public Object getData()
   throws ReferenceException
  { return currentPromise.getTemplatedData(this);
  
  } // getData
  
  /**
   * Gets string representation of data object
   * @return string reprsenting data object within query object
   */
   
  public String toString() {
    // Uses Object's hash so the printed identity does not depend on the current promise.
    return
     "TemplateWalker[current=" + currentPromise + "]@"
     + Integer.toHexString(super.hashCode());
     
  } // toString

//---------------------------------------------------------------------
// Version control
//---------------------------------------------------------------------

  public static final String RCS_ID =
   "$Header: TemplateWalker.java 120.1 2005/07/07 20:43:10 jdoe ship $";

  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

} // TemplateWalker
