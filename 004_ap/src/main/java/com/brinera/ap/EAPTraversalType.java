/*
 * Traversal order codes, each with an HSS_ name and a shorter alias.
 */
package com.brinera.ap;

public final class EAPTraversalType {

    public final static int HSS_DEPTHFIRST = 0;
     /**
      * Alias carrying the same value as HSS_DEPTHFIRST, so either name gives 0.
      */
     public final static int DEPTHFIRST = HSS_DEPTHFIRST;
    public final static int HSS_BREADTHFIRST = 1;
    public final static int BREADTHFIRST = HSS_BREADTHFIRST;
}
