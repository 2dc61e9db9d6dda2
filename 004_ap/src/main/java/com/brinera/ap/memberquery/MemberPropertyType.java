package com.brinera.ap.memberquery;

/**
 * This interface represents the type of a member property.
 * <p>
 * Some member properties form enumerations. In this case, the property type returns the
 * codes and names of the values constituting this enumeration.
 * <p>
 * A member property can be single-valued or multi-valued.
 */
public interface MemberPropertyType {

    /**
     * Returns the id of this member property type. 
     *
     * @return the id used by this type
     */
    public String getID();
    
    /**
     * Returns the display name of this member property type
     *
     * @return the display name of this type
     */
    public String getDisplayName();

    /**
     * Returns the type code of the member property.
     *
     * @return the type code of the member property.
     */
    public int getType();

    /**
     * Checks if the member property type is an array or not.
     *
     * @return <code>true</code> if the member property type has multiple values; <code>false</code> otherwise.
     */
    public boolean isArray();

    /**
     * Checks if the member property type applies to any member types.
     *
     * @return <code>true</code> if the member property type applies to any member type; <code>false</code> otherwise.
     */
    public boolean isApplicableToAllMembers();

    /**
     * Returns the enumerated member property type integer codes.
     *
     * @return an integer array representing the codes for enumerated member property type
     */
    public int[] getEnumerationInts( int length, int offset );

    /**
     * Returns the enumerated member property type values.
     *
     * @return a string array of values for enumerated member property type
     */
    public String[] getEnumerationStrings( int length, int offset );

}
