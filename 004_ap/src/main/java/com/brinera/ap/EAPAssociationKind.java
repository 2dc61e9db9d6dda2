/*
 * Integer codes 0 to 3, one for each kind of association.
 */
package com.brinera.ap;

public final class EAPAssociationKind {
    public static final int CHILD = 0;
    public static final int FRIEND = 1;
    public static final int PARENT = 2;
    public static final int REFLEXIVE = 3;
}
