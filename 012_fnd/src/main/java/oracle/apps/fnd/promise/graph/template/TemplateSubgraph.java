package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.graph.Graph;

/**
 * A template subgraph is a subgraph which is accessed via some atomic
 * iterator (data iterator).   The goal of TSGs is two-fold.  First, they
 * provide re-entrancy -- they isolate state information in data iterators
 * and/or a form of synchronization.  Second, they allow nested walking --
 * they allow more complicated control by allowing the use of a data
 * iterator within the data access functions (getData).  This process
 * allows for specification of complicated subgraph relationships such
 * as parent-child, and ordered join relationships.
 * <p>Please note that every object copied from
 * <code>TemplateNodePromise.getTemplatedNode()</code> s keyed off of an instance
 * of this class.  This include data iterators, cursors and other
 * associated state control information.   Any cached data, predefined
 * primary keys and other information should be stored elsewhere.</p>
 */
 
public interface TemplateSubgraph extends Graph {
//---------------------------------------------------------------------
// Graph methods
//---------------------------------------------------------------------

  /**
   * This method may be invoked when <code>getDegree()</code> and
   * <code>moveToNode()</code> don't really work.   In this case,
   * the class presents itself not as a <code>TemplateNodePromise</code>,
   * but actually it's internal (unmasked) graph reference.  This method
   * should not perform any remapping; as such, no issues should arise
   * from calling it twice if desired.
   * @return (graph) template subgraph replaces
   */
  
  public Graph getGraph();
  
//---------------------------------------------------------------------
// Iterator methods
//---------------------------------------------------------------------
  
  /**
   * Runs through the subgraphs contained within this subgraph.
   * @return <code>Enumeration</code> with zero or more instances of
   * TemplateSentryNode for each <code>TemplateSentryNode</code> contained
   * within this subgraph.
   */
   
  public Enumeration getSentries();
  
  /**
   * Adds a particular sentry node to this subgraph.  This method is used by
   * sentries as they are converted to their handler proxy forms.
   */
   
  public void addSentryNode(TemplateSentryNode sentry);
  
  /**
   * Removes a sentry node from this subgraph.  This method is usually
   * called by <code>dispose()</code>.
   * @param sentry sentry node to remove
   */
   
  public void removeSentryNode(TemplateSentryNode sentry);
  
//---------------------------------------------------------------------
// Data iterator methods
//---------------------------------------------------------------------
  
  /**
   * Returns a new data iterator for the subgraph.  Note that this iterator
   * should not take into consideration state variables (like offsets)
   * which may store such information.
   * @param walker walker this data iterator is linked to
   * @return data Iterator to use
   */
   
  public DataIterator createDataIterator(TemplateWalker walker);

  /**
   * Returns an existing data iterator for the subgraph which this walker
   * has, or otherwise performs a creation on itself, associates that
   * data iterator with the walker, and then returns it.
   * @param walker walker this data iterator is linked to
   * @return data Iterator to use
   */
   
  public DataIterator getDataIterator(TemplateWalker walker);
  
//---------------------------------------------------------------------
// Version control
//---------------------------------------------------------------------

  final static String RCS_ID =
   "$Header: TemplateSubgraph.java 120.0 2005/05/07 10:49:22 appldev ship $";

  /**
   * Registration happens on interface initialization, which loading a class that implements this
   * subgraph interface does not trigger by itself.
   */
  final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

} // TemplateSubgraph
