package oracle.apps.fnd.promise.graph;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines interface All graph implementations must implement to be
 * considered The Graph on which a WalkablePromise (Node) is
 * situated. Host of centralized Node shared data exists in this
 * implementation.
 * 
 */
public interface Graph
{
  /**
   * Implementations hold the data that all nodes share. Each NodePromise reports its Graph through
   * getGraph, and getSources yields the nodes a walk can begin from.
   */
  public static final String RCS_ID =
    "$Header: Graph.java 120.0 2005/05/07 10:48:51 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");
  
  /**
   * Purpose: Returns Enumeration of Promises of all "source"
   * nodes. Terminology definition: Source node is one that is
   * completely outgoing, i.e. not a destination of any of its
   * connected nodes. Other terms include Start, Root and Generator.
   * Source node is: 1) Started from just like a root and which can
   * reach all other Nodes, 2) Not a root as in a tree. Just a
   * conceptual beginning.
   * 
   */
  public Enumeration getSources();
    
}
