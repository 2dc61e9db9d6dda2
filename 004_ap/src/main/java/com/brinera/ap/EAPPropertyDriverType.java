/*
 * Integer codes for the kinds of property driver, from 0 through 6, with no constant using 4.
 */
package com.brinera.ap;

public final class EAPPropertyDriverType {

    public final static int NORMAL = 0;
    public final static int ALIAS = 1;
    public final static int UDA = 2;
    public final static int ATTRIBUTES = 3;
    public final static int ACCOUNT_MEMBER = 5;
    public final static int MEMBER = 6;
}
