package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * A template sentry node is a desisionmaking node which precedes or
 * exits a template subgraph.  It is responsible for laying down
 * any necessary marks in the iterator and making intra-subgraph
 * decisions.
 */
 
public interface TemplateSentryNode extends TemplateNodePromise {
//---------------------------------------------------------------------
// Methods
//---------------------------------------------------------------------

  /**
   * Marking method to be invoked in an attempt to open a subgraph.
   * This method should set marks or other controls to keep track
   * of where in the sentried subgraph, if
   * invocated.    This method is used to "speculatively"
   * execute a data.  If the subgraph situated behind a
   * gate cannot be visited (i.e., isNodePresentOnEdge()
   * returns false), then the sentried graph will be
   * aborted without an exception; however, if the subgraph is visited
   * (or queried) and queried, then this method will
   * be [re]called beforehand.
   * Please note that this is for initial marks only; mark removal
   * and other cleanup must be done within the dereference
   * methods proper.
   * <p>If an error occurs, this method should
   * default to the "abort flow" edge, unless it is there is none.
   * In that case, this method should throw a runtime exception.</p>
   * @param walker walker seeking to get to a sentry-protected node
   * @exception ReferenceException thrown if problem retrieving a
   *   walking control variable from current state or node
   */
  
  public void mark(TemplateWalker walker)
   throws ReferenceException;
  
  /**
   * Sentry method which moves to an exit node based upon current
   * control state information.  This method is invoked immediately
   * after mark().  If queries performed by this method indicate
   * the opening walking control should immediately close, this
   * method should do so, and then go to abort node (see <code>mark()</code>),
   * unless there is none.  In that case, this method should throw
   * an exception.
   * @param walker walker seeking to get to a sentry-protected node
   * @exception ReferenceException if a problem occurs retrieving
   *   or undoing control marks
   */

  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
   throws ReferenceException;
  
  /**
   * Method which determines if control gate is open for subgraph
   * to be entered after mark() is invoked on the subgraph
   * sentry node.  This method can be used to prevent
   * querying on the subgraph if it is obvious the
   * interior of the guarded subgraph should not be
   * visited.  This method is used to "speculatively"
   * execute a data.  If the subgraph situated behind a
   * gate cannot be visited, then the sentried graph will be
   * aborted without an exception; however, if the subgraph is visited
   * (or queried) and queried, then mark() will
   * be [re]called beforehand.
   * @param walker walker to check controls against
   * @exception ReferenceException thrown if problem retrieving
   *   control state information
   */
   
  public boolean isExitNodePresent(TemplateWalker walker)
   throws ReferenceException;
  
  /**
   * Gets default exit node in which the node should proceed to if exit
   * fails.  For some implementations, this node should remove any
   * intermediate state within data iterators and other auxiliary
   * state variables if possible.
   *
   * @return node which starts execution if normal exit routine fails
   */
  
  public TemplateNodePromise getDefaultExitNode();
  
//---------------------------------------------------------------------
// Version control
//---------------------------------------------------------------------

  final static String RCS_ID =
   "$Header: TemplateSentryNode.java 120.0 2005/05/07 10:49:20 appldev ship $";

  /**
   * Like the other interface version fields, the recording call runs only once this interface is
   * initialized. The field is implicitly public static final despite the missing modifiers.
   */
  final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

} // TemplateSentryNode
