/*
 * Integer codes for result strings: a full SOAP XML string or a fragment.
 */
package com.brinera.ap;

public final class EAPResultStringType {

    public final static int FULLSOAPXMLSTRING = 0;
    public final static int FRAGMENTXMLSTRING = 1;
}	// class EAPResultStringType.java
