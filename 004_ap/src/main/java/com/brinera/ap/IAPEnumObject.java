package com.brinera.ap;

public interface IAPEnumObject {

    public String getName();

    /**
     * Pairs a name with its int code.
     */
    public int getValue();
    
}	// public interface IAPEnumObject
