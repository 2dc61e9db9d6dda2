/*
 * Five string constants for the choices None, Parent, Grandparent, Ancestor and Dimension; nothing
 * here converts them.
 */
package com.brinera.ap.ralnetia;

public final class EAPEssUseNameOf
{

    public static final String NONE = "None";
    public static final String PARENT = "Parent";
    public static final String GRAND_PARENT = "Grandparent";
    public static final String ANCESTOR = "Ancestor";
    public static final String DIMENSION = "Dimension";
}
