/*
 * Holds one outline's attributes: case and naming flags, short-valued settings and an array of
 * alias-table names, each kept in a private field with a getter and setter. When the class loads,
 * its static initializer runs the native initFIDs unless Constants.getDirectOnly() is true. copy()
 * gives an independent object whose alias-name array is its own. Nothing here keeps
 * usNumAliasTables equal to the length of pAliasTables; callers set the two separately.
 */
package com.ralnetia.services.olap.outline;

import com.ralnetia.services.olap.main.Constants;

import java.io.Serializable;

/**
 *  A container for attributes of an ralnetia outline.  Its fields are
 *  accessed across the JNI boundary.
 */
public class EssOtlOutlineInfo implements Serializable, Cloneable {

    static {
        // initFIDs runs once, at class load, and only when getDirectOnly() returns false.
        if (!Constants.getDirectOnly())
            initFIDs();
    }

    public EssOtlOutlineInfo() {
	// A new object therefore returns an empty array, not null, from getPAliasTables until
	// setPAliasTables replaces it.
	pAliasTables = new String[0];
    }

    public void setIfCaseSensitive(boolean fCaseSensitive) {
	this.fCaseSensitive = fCaseSensitive;
    }
    public boolean getIfCaseSensitive() {
	return fCaseSensitive;
    }

    public void setOutlineType(short usOutlineType) {
	this.usOutlineType = usOutlineType;
    }
    public short getOutlineType() {
	return usOutlineType;
    }

    public void setIfAutoConfigure(boolean fAutoConfigure) {
	this.fAutoConfigure = fAutoConfigure;
    }
    public boolean getIfAutoConfigure() {
	return fAutoConfigure;
    }

    public void setIfNonUniqueName(boolean fNonUniqueName) {
	this.fNonUniqueName = fNonUniqueName;
    }
    public boolean getIfNonUniqueName() {
	return fNonUniqueName;
    }

    public void setIfEnableVaryingAttrs(boolean fEnableVaryingAttrs) {
	this.fEnableVaryingAttrs = fEnableVaryingAttrs;
    }
    public boolean getIfEnableVaryingAttrs() {
	return fEnableVaryingAttrs;
    }

    public void setNumAliasTables(short usNumAliasTables) {
	this.usNumAliasTables = usNumAliasTables;
    }
    public short getNumAliasTables() {
	return usNumAliasTables;
    }

    /**
     * Stores the caller's array reference as given, so later writes to that array by the caller
     * show up here.
     */
    public void setPAliasTables(String[] pAliasTables) {
	this.pAliasTables = pAliasTables;
    }
    public String[] getPAliasTables() {
	return pAliasTables;
    }

    /**
     * Native method with no Java body; in this class only the static initializer calls it.
     */
    private static native void initFIDs();

    public short getImpliedShareSetting() {
        return usImpliedShareSetting;
    }

    public void setImpliedShareSetting(short usImpliedShareSetting) {
        this.usImpliedShareSetting = usImpliedShareSetting;
    }

    public boolean getIfEnableMemberType() {
        return fEnableMemberType;
    }

    public void setIfEnableMemberType(boolean fEnableMemberType) {
        this.fEnableMemberType = fEnableMemberType;
    }

    public short getSMDateFormatValue() {
        return cSMDateFormatValue;
    }

    public void setSMDateFormatValue(short cSMDateFormatValue) {
        this.cSMDateFormatValue = cSMDateFormatValue;
    }

    /**
     * Returns a clone in which both objects can later be changed without affecting each other.
     */
    public EssOtlOutlineInfo copy() {
	try {
	    // Object.clone copies every field; primitives are independent, but the array reference
	    // would still be shared.
	    EssOtlOutlineInfo o = (EssOtlOutlineInfo)super.clone();
	    // The guard is needed because setPAliasTables can store null.
	    if (pAliasTables != null)
		o.pAliasTables = pAliasTables.clone();
	    return o;
	}
	catch (CloneNotSupportedException e) {
	    // This branch cannot be reached because the class implements Cloneable.
	    throw new InternalError();
	}
    }

    private boolean fCaseSensitive;
    private short usOutlineType;
    private boolean fAutoConfigure;
    private boolean fNonUniqueName;
    private boolean fEnableVaryingAttrs;
    private short usNumAliasTables;
    private String pAliasTables[];
    private short usImpliedShareSetting;
    private boolean fEnableMemberType;
    private short cSMDateFormatValue;

}
