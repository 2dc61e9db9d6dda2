/*
 * Integer codes for query operator arity: unary, binary or a list operand.
 */
package com.brinera.ap;

public final class EAPQryOperatorType {

    public final static int UNARY = 0;
    public final static int BINARY = 1;
    public final static int LIST = 2;    
}
