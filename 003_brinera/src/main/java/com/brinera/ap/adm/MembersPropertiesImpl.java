/*
 * Provides the name-keyed accessors of MembersProperties by resolving a property ID to an index
 * and delegating to the index-keyed overloads, which this abstract class leaves to subclasses.
 * Every typed getter goes through getPropertyIndex0, which turns a -1 from the abstract
 * getPropertyIndex into an APException. That exception is built by HssEnvironment.createException
 * with code "1106", the ID and the session's locale. As a result, an unknown name never reaches an
 * index-based getter.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.memberquery.MembersProperties;

import java.util.Date;

/**
 * MembersProperties impl to wrap InternalSession provided functionality.
 */
abstract class MembersPropertiesImpl
    implements MembersProperties
{
	abstract public int getMemberCount()
    throws APException;

	abstract public void resetBuffer();

	abstract public int getPropertyIndex( String rstID )
	throws APException;

    /**
     * getPropertyIndex0 casts this session to HssSessionRoot to read its locale. If a subclass
     * returns another kind of session, a missing property produces a ClassCastException instead of
     * the APException.
     */
    abstract public IAP_InternalConnSession4 getSession();

	//
	// Methods that are not part of the MembersProperties interface -----------------------------------------------------
	//

	/**
	 * As getPropertyIndex(), but throws exception if property was not found.
	 * @param rstID	as getPropertyIndex().
	 */
	public int getPropertyIndex0( String rstID )
		throws APException
	{
		// Example: an unknown ID yields -1 and the throw below fires; any other value, including
		// 0, is returned unchanged.
		int i = getPropertyIndex(rstID);
		if (i == -1)
			throw HssEnvironment.createException( this, "1106", rstID, ((HssSessionRoot)getSession()).getLocale() );
		return i;
	}

	//
	// MemberProperties simple methods ---------------------------------------------------------------
	//

	public int getPropertyType( String rstProperty )
		throws APException
	{
		// Resolves the name first, so an unknown property raises APException instead of passing -1
		// to the index overload.
		int iPropIndex = getPropertyIndex0(rstProperty);
		return getPropertyType(iPropIndex);
	}

	/**
	 * Like every named getter below, performs one name lookup per call. Callers reading many
	 * members can resolve the index once with getPropertyIndex0 and use the int overload inside
	 * the loop.
	 */
	public boolean getBoolean(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getBoolean(iMemberIndex,iPropIndex);
	}

	public byte getByte(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getByte(iMemberIndex,iPropIndex);
	}

	public Date getDate(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getDate(iMemberIndex,iPropIndex);
	}

	public double getDouble(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getDouble(iMemberIndex,iPropIndex);
	}

	public float getFloat(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getFloat(iMemberIndex,iPropIndex);
	}

	public int getInt(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getInt(iMemberIndex,iPropIndex);
	}

	public long getLong(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getLong(iMemberIndex,iPropIndex);
	}

	public short getShort(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getShort(iMemberIndex,iPropIndex);
	}

	public String getString(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getString(iMemberIndex,iPropIndex);
	}

	public String[] getStringArray(int iMemberIndex, String rstPropertyID) throws APException
	{
		int iPropIndex = getPropertyIndex0(rstPropertyID);
		return getStringArray(iMemberIndex,iPropIndex);
	}
}
