package com.brinera.ap.memberquery;

import com.brinera.ap.APException;

import java.util.Date;

/**
 * This interface defines a container for multiple member properties. The container presents the
 * properties like a table or a spreadsheet. Each property value is kept in a table cell. The cell
 * coordinates are defined by the member index and by the property index.
 */
public interface MembersProperties {

    /**
     * Property ID of the member name. MemberSelection documents that it is readable once
     * fetchMembers has run. It is also a valid key for getPropertyIndex(String) and the getters
     * that take a property name.
     */
    public static final String NAME_ID = "Name";

    /**
     * Property ID keys like NAME_ID, accepted wherever a propertyName is expected.
     */
    public static final String DESCRIPTION_ID = "Description";
    /**
     * Property ID for the member generation; same use as NAME_ID.
     */
    public static final String GENERATION_ID = "Gen";
    /**
     * Property ID for the member level; same use as NAME_ID.
     */
    public static final String LEVEL_ID = "Level";

    /**
     * Returns the property types contained in the receiver.
     *
     * @return an array of property types
     * @throws APException if an error occurs
     */
    public MemberPropertyType[] getPropertyTypes() throws APException;

    /**
     * Reads the property type at the specified index in the property set.
     *
     * @return the property type
     * @throws APException if the propertyIndex is invalid.
     */
    public int getPropertyType(int propertyIndex) throws APException;

    /**
     * Returns the property index in the property set. The property index is obtained from the index
     * of the property type in the array <code>getPropertyTypes()</code> The property index is a locator
     * attribute used for getting the values of a dimension member property.
     *
     * @param propertyName a valid {@link MemberPropertyType} ID
     * @see #getPropertyTypes
     */
    public int getPropertyIndex(String propertyName) throws APException;

    /**
     * Returns the number of properties contained in the array.
     *
     * @return the number of properties contained in the array.
     */
    public int getPropertyCount() throws APException;

    /**
     * Return the number of members contained in the array being fetched by the selection.
     * This number may be smaller than actual number of members selected by the query.
     *
     * @return the number of members in the array being fetched by the selection.
     */
    public int getMemberCount() throws APException;

    /**
     * Reads one boolean property value for a member at specified position
     * in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     *  @see #getPropertyIndex
     */
    public boolean getBoolean(int memberIndex, int propertyIndex) throws APException;

    /**
     * Reads one byte property value for the member at specified position in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     * @see #getPropertyIndex
     */
    public byte getByte(int memberIndex, int propertyIndex) throws APException;

    /**
     * Reads one date property value for the member at specified position in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     *  @see #getPropertyIndex
     */
    public Date getDate(int memberIndex, int propertyIndex) throws APException;

    /**
     * Reads one double property value for the member at specified position in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     *  @see #getPropertyIndex
     */
    public double getDouble(int memberIndex, int propertyIndex) throws APException;

    /**
     * Reads one float property value for the member at specified position in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     *  @see #getPropertyIndex
     */
    public float getFloat(int memberIndex, int propertyIndex) throws APException;

    /**
     * Reads one integer property value for the member at specified position in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     *  @see #getPropertyIndex
     */
    public int getInt(int memberIndex, int propertyIndex) throws APException;

    /**
     * Reads one long property value for the member at specified position in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     *  @see #getPropertyIndex
     */
    public long getLong(int memberIndex, int propertyIndex) throws APException;

    /**
     * Reads one short property value for the member at specified position in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     *  @see #getPropertyIndex
     */
    public short getShort(int memberIndex, int propertyIndex) throws APException;

    /**
     * Reads one string property value for the member at specified position in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     *  @see #getPropertyIndex
     */
    public String getString(int memberIndex, int propertyIndex) throws APException;

    /**
     * Reads a string array property value for the member at specified position in the selection.
     *
     * @param memberIndex   the member position in the selection
     * @param propertyIndex the property index for the member
     * @throws APException if an error occurs
     *
     * @see #getPropertyIndex(String)
     */
    public String[] getStringArray(int memberIndex, int propertyIndex) throws APException;

    /**
     * Returns the property type
     *
     * @param propertyName a property ID (e.g., {@link #NAME_ID})
     * @throws APException if the property name is invalid
     */
    public int getPropertyType(String propertyName) throws APException;

    /**
     * The following are variants of the getxxx functions that allow to get
     * properties by their name given as String.
     */
    public boolean getBoolean(int memberIndex, String propertyName) throws APException;

    /**
     * Same as getByte(int, int), with the property located by its MemberPropertyType ID rather
     * than its index.
     */
    public byte getByte(int memberIndex, String propertyName) throws APException;

    /**
     * Same as getDate(int, int), with the property located by ID.
     */
    public Date getDate(int memberIndex, String propertyName) throws APException;

    /**
     * Same as getDouble(int, int), with the property located by ID.
     */
    public double getDouble(int memberIndex, String propertyName) throws APException;

    /**
     * Same as getFloat(int, int), with the property located by ID.
     */
    public float getFloat(int memberIndex, String propertyName) throws APException;

    /**
     * Same as getInt(int, int), with the property located by ID.
     */
    public int getInt(int memberIndex, String propertyName) throws APException;

    /**
     * Same as getLong(int, int), with the property located by ID.
     */
    public long getLong(int memberIndex, String propertyName) throws APException;

    /**
     * Same as getShort(int, int), with the property located by ID.
     */
    public short getShort(int memberIndex, String propertyName) throws APException;

    /**
     * Same as getString(int, int), with the property located by ID, e.g. NAME_ID.
     */
    public String getString(int memberIndex, String propertyName) throws APException;

    /**
     * Same as getStringArray(int, int), for multi-valued properties, with the property located by
     * ID.
     */
    public String[] getStringArray(int memberIndex, String propertyName) throws APException;
    
    /**
     * Returns the applicability of a specific property for a given member. 
     * 
     * @param memberIndex the member position in the selection
     * @param propertyIndex the property index for the member
     * @return <code>true</code> the property value is applicable, otherwise <code> false</code>
     * @throws APException invalid memberIndex for example
     * @see #getPropertyIndex
     */
    public boolean isPropertyApplicable(int memberIndex, int propertyIndex) throws APException;

}
