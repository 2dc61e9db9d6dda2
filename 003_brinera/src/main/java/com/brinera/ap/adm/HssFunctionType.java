package com.brinera.ap.adm;

/**
 * Provides access to the function of the object. 
 */

public class HssFunctionType extends HssComponentItemType {

    /**
     * Returns the name of this function.
     *
     * @return the name of this function.
     */
    public String getName(){
	// Throws NullPointerException if called before setTarget().
	return m_target.getName();
    }

    /**
     * Sets the target function. 
     *
     * @param func the target function.
     */

    void setTarget(HssFunction func){
	// Package-private, so only classes in this package can set the target.
	m_target = func;
    }

    HssFunction getTarget() {
        return m_target;    
    }

    private HssFunction m_target = null;
}
