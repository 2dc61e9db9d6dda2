package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * A final sentry node which causes the Graph Walker to seek to a
 * key within an iterator.
 */
 
public class PrimaryKeyNode extends ExitNode {
  
//---------------------------------------------------------------------
// Member data
//---------------------------------------------------------------------

  private PrimaryKey destinationKey;
  
//---------------------------------------------------------------------
// Construction
//---------------------------------------------------------------------

  public PrimaryKeyNode(TemplateSubgraph subgraph,
   PrimaryKey destinationKey)
  {
    super(subgraph);
    // The key may be replaced later through setDestinationPrimaryKey. The constructor does not
    // check it for null.
    this.destinationKey = destinationKey;
  
  } // Constructor
  
//---------------------------------------------------------------------
// moveToExitNode -- for this kludge we return from immediate entry
//---------------------------------------------------------------------

  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
   throws DataNotReferencableException
  {
   // Remove all intermediate data up to
   // but excluding the entry point of this TSG
    removeUpToExitNode(walker,getDefaultExitNode());
    
   // Set up starting key
    getDefaultExitNode().getGraph();
    // Runs after intermediate data has been removed. The key is read from the field, so a key
    // replaced through setDestinationPrimaryKey takes effect on the next exit.
    setFromNodeUp(walker,getDefaultExitNode(),
     getDestinationPrimaryKey());
    
   // Get to the default walking edge
    return (TemplateNodePromise) moveToNode(0);
    
  } // moveToExitNode

//---------------------------------------------------------------------
// Destination primary key
//---------------------------------------------------------------------

  /**
   * Returns primary key of the destination for
   * which this node is intended to move to.
   * @return primary key of destination
   */
   
  public PrimaryKey getDestinationPrimaryKey() {
    // Returns whatever key was last set, including null.
    return this.destinationKey;
    
  } // getDestinationPrimaryKey
  
  public void setDestinationPrimaryKey(PrimaryKey key) {
    this.destinationKey  = key;
    
  } // setDestinationPrimaryKey
  
//---------------------------------------------------------------------
// Version control
//---------------------------------------------------------------------

  public static final String RCS_ID =
   "$Header: PrimaryKeyNode.java 120.0 2005/05/07 10:49:18 appldev ship $";

  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

} // PrimaryKeyNode
