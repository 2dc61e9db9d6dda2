/*
 * Integer codes 0 through 4 for property value validation: any, boolean, range, list, extendable
 * list.
 */
package com.brinera.ap;

public final class EAPValidationType {

    public final static int ANY = 0;
    public final static int BOOLEAN = 1;
    public final static int RANGE = 2;
    public final static int LIST = 3;
    public final static int LIST_EXTENDABLE = 4;
}
