/*
 * Integer codes for transaction rollback behaviour: automatic rollback or none.
 */
package com.brinera.ap;

public final class EAPTransactionOption {

    public final static int AUTOROLLBACK = 0;
    public final static int NOROLLBACK = 1;
}
