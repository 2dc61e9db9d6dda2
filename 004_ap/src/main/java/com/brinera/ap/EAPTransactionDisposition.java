/*
 * Integer codes for ending a transaction: commit 0 or roll back 1.
 */
package com.brinera.ap;

public final class EAPTransactionDisposition {

    public final static int COMMIT = 0;
    public final static int ROLLBACK = 1;
}
