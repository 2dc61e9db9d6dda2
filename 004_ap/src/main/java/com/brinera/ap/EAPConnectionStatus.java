/*
 * Connection status codes: OK is 0, and the others are the single bits 1, 2 and 4.
 */
package com.brinera.ap;

public final class EAPConnectionStatus {
    public static final int OK						= 0;
    public static final int METADATA_CHANGE			= 1;
    public static final int SERVER_DOWN				= 2;
    public static final int OTHER					= 4;
}
