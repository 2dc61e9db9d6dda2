package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * A sentry (decision) node that steps the current iterator to previous
 * unit and removes any accumulated results of exit nodes.
 */
 
public class PreviousNode extends MaterialTemplateSentryNode {
  
//---------------------------------------------------------------------
// Construction
//---------------------------------------------------------------------

  public PreviousNode(TemplateSubgraph subgraph) {
    // Both exits start null until their setters are called.
    super(subgraph);
    
  } // Constructor

  
//---------------------------------------------------------------------
// getEndOfPreviousUnit/setEndOfPreviousUnit -- grouping of nodes
//                                               which end previous unit
//---------------------------------------------------------------------
  
  public TemplateNodePromise getEndOfPreviousUnit() {
    return this.endOfPrevious;
  
  } // getEndOfPreviousUnit
  
  public void setEndOfPreviousUnit(TemplateNodePromise node) {
    this.endOfPrevious = node;
    
  } // setEndOfPreviousUnit
  
  public TemplateNodePromise moveToEndOfPreviousUnit() {
    // Edge 0 is the yes branch. The result is a copy() of the stored node, or null if none was
    // set.
    return (TemplateNodePromise) moveToNode(0);
    
  } // moveToEndOfPreviousUnit

  private TemplateNodePromise endOfPrevious = null;
    
//---------------------------------------------------------------------
// getDefaultExitNode -- node which leads into subgraph if there is no
//                       previous data (in other words, if the iterator
//                       has just been reset)
//---------------------------------------------------------------------
  
  public TemplateNodePromise getDefaultExitNode() {
    return this.defaultExitNode;
    
  } // getDefaultExitNode

  public TemplateNodePromise moveToDefaultExitNode() {
    // Edge 1 is the no branch, taken when there is no previous unit to step to.
    return (TemplateNodePromise) moveToNode(1);
    
  } // moveToDefaultExitNode
  
  public void setDefaultExitNode(TemplateNodePromise node) {
    this.defaultExitNode = node;
    
  } // setDefaultExitNode
  
  private TemplateNodePromise defaultExitNode = null;

//---------------------------------------------------------------------
// mark -- this is a precursor sentry node, so do nothing here
//---------------------------------------------------------------------

  public void mark(TemplateWalker walker) { }
  
//---------------------------------------------------------------------
// moveToExitNode
//---------------------------------------------------------------------

  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
   throws ReferenceException
  {
   // Decide based upon data iterator state which node to go to
    DataIterator di = walker.getDataIterator(getTSG());
    
    // Three states pick the exit. A cleared iterator is reset to backwards mode. If it is empty,
    // intermediate data is removed and the no branch is taken; otherwise the yes branch is taken
    // without calling previous(). An uncleared iterator with a previous unit steps back once and
    // takes the yes branch. Otherwise it is exhausted and is handled like the empty case.
    if (di.isCleared()) { // If iterator is cleared
      
      // Reset iterator to backwards mode
      di.reset(false);
      
      // Ah, but is it actually empty
      if (di.isEmpty()) {
        // Oops...
        // Remove all intermediate data up to the entry point of this TSG
        removeUpToExitNode(walker,getDefaultExitNode());
        
        // Branch to node to initiate concatenation of previous iterations if any
        return moveToDefaultExitNode();
        
      } else {
        
        // Go there to set up intermediate data for DI
        return moveToEndOfPreviousUnit();
        
      } // if
      
    } else if (di.hasPrevious()) {
      
      // Move to previous unit
      di.previous();
      
      // Go there to set up intermediate data for DI
      return moveToEndOfPreviousUnit();
      
    } else {
    
      // Oops...
      // Remove all intermediate data up to the entry point of this TSG
      removeUpToExitNode(walker,getDefaultExitNode());
      
      // Branch to node to initiate concatenation of previous iterations if any
      return moveToDefaultExitNode();

    } // if
  
  } // moveToExitNode
      
//---------------------------------------------------------------------
// isExitNodePresent
//---------------------------------------------------------------------

  public boolean isExitNodePresent(TemplateWalker walker)
   throws ReferenceException
  {
   // Decide based upon data iterator state which node we can inform
   // of existence
    DataIterator di = walker.getDataIterator(getTSG());

    // Must pick the same branch as moveToExitNode for each iterator state, so the prediction
    // matches the later move. It only tests the iterator and never calls reset() or previous().
    if (di.isCleared()) { // If iterator is cleared
      // Corner case...if data iterator does not move backwards
      if (di.isEmpty()) {
        
        // Then we really cannot branch at all from this node
        return (getDefaultExitNode() != null);
        
      } else {
        
        // But if we go backwards, we should end up at the affirmative branch
        return (getEndOfPreviousUnit() != null);
        
      } // if
      
    } else if (!di.hasPrevious()) { // else no data to move to
      
      // Well, we can branch if the no data kludge is nonnull
      return (getDefaultExitNode() != null);
      
    } else {
    
      // We definitely have an exit node
      return (getEndOfPreviousUnit() != null);
      
    } // if
  
  } // isExitNodePresent

//---------------------------------------------------------------------
// Graph functions
//---------------------------------------------------------------------

  public int getDegree() {
    return 2; // Two edges -- yes & no
  
  } // getDegree
  
  /**
   * Hands out copy() of the stored exit rather than the field itself. Any edge other than 0 or 1
   * yields null.
   */
  public NodePromise moveToNode(int edgeNumber) {
    switch (edgeNumber) {
      case 0: // yes (has previous)
        return (endOfPrevious == null) ? null : endOfPrevious.copy();
      case 1: // no
        return (defaultExitNode == null) ? null : defaultExitNode.copy();
      default: // Should not get here
        return null;
    } // switch
  
  } // moveToNode

  /**
   * Presence depends only on the edge range, so edges 0 and 1 report true even when their exit is
   * unset. Null exits are checked in isExitNodePresent instead.
   */
  public boolean isNodePresentOnEdge(int edgeNumber) {
    return (edgeNumber >= 0 && edgeNumber < getDegree());
  
  } // isNodePresentOnEdge

  /**
   * The sentry itself is not duplicated: every copy is this same instance.
   */
  public NodePromise getCopy() {
    return this;
  
  } // getCopy
  
//---------------------------------------------------------------------
// Version control
//---------------------------------------------------------------------

  public static final String RCS_ID =
   "$Header: PreviousNode.java 120.0 2005/05/07 10:49:17 appldev ship $";

  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

} // PreviousNode
