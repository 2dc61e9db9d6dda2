/*
 * Integer codes choosing a single or a multiple style, 0 and 1.
 */
package com.brinera.ap;

public final class EAPStyleType {

    public final static int SINGLE = 0;
    public final static int MULTIPLE = 1;
}
