/*
 * Integer codes 0 through 8 for transaction operations: adding or deleting children and
 * associations, setting or deleting properties, running actions, updating positions and streamed
 * property sets.
 */
package com.brinera.ap;

public final class EAPTransactionOperation {

    public final static int ADDCHILD = 0;
    public final static int DELCHILD = 1;
    public final static int ADDASSOC = 2;
    public final static int DELASSOC = 3;
    public final static int SETPROP = 4;
    public final static int DELPROP = 5;
    public final static int EXECACTION = 6;
    public final static int UPDATEPOS = 7;
    public final static int SETPROP_STREAM = 8;
}
