/*
 * Integer codes 0 through 4 for an object's change state: unchanged, updated, deleted, new or
 * loaded.
 */
package com.brinera.ap;

public final class EAPStatus {

    public final static int NO_CHANGE = 0;
    public final static int UPDATE = 1;
    public final static int DELETE = 2;
    public final static int NEW = 3;
    public final static int LOAD = 4;
}
