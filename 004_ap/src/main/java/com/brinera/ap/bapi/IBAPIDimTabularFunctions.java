package com.brinera.ap.bapi;

import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;

/**
 * An object of IBAPIDimTabularFunctions defines the methods of a BAPI dimension access object
 * that cannot directly be reached over the regular query functions, but over tabular functions.
 * These are:
 * <ul>
 * <li>DIMENSION PROPERTIES,</li>
 * <li>HIERARCHIES, </li>
 * <li>MEMBERS</li>
 * </ul>
 */
public interface IBAPIDimTabularFunctions
{
  /** read the children *. */
  final int TREEOP_CHILDREN = 1;
  /** read the siblings *. */
  final int TREEOP_SIBLINGS = 2;
  /** read the parent *. */
  final int TREEOP_PARENT = 4;
  /** read the member itself *. */
  final int TREEOP_SELF = 8;
  /** read the descendants */
  final int TREEOP_DESCENDANTS = 16;
  /** read the ancestors */
  final int TREEOP_ANCESTORS = 32;

  /**
   * This method accesses the "DIMENSION PROPERTIES" tabular
   * function on a dimension, in order to determine various properties.
   *
   * @return a result set containing various properties.
   */
  IAPResultSet getDimProperties() throws APException;

  /**
   * This method accesses the "HIERARCHIES" tabular
   * function on a dimension, in order to determine all the hierarchies
   * of a dimension.
   *
   * @return a result set, containing the list of hierarchies
   */
  IAPResultSet getHierarchies()
      throws APException;

  /**
   * This method accesses the "MEMBERS" tabular
   * function on a dimension, in order to determine all the known members
   * of a dimension.
   *
   * @param hierarchy the hierarchy we are reading.
   * @param language the language for captions, etc.
   * @param treeOp the treeOp.
   * @param offset the offset for reading.
   * @param maxCount the maximum count for reading.
   * @return a result set, containing the dimensional elements, does
   * not contain any information about the type of an element.
   */
  IAPResultSet getMembers(String dimension, String hierarchy, int treeOp, String member, String level,
                          String language, String caption, int offset, String maxCount, String[] properties, 
                          GetMembersRestrictions restriction, int apMemberScope, int levelType )
      throws APException;

  /**
   * The GetMembersRestrictions class is a small helper class to get restriction values
   * used when calling "MEMBERS" tabular function on a dimension.
   */
  public class GetMembersRestrictions
  {
    /**
     * A plain mutable holder. Every field starts null, and each setter stores its argument
     * unchanged, including null. Any mix of set and unset fields can therefore reach getMembers.
     * There is no synchronization, so fill one instance from a single thread.
     */
    private String m_rstPropertyName = null;
    /**
     * Sign, option, low and high are independent fields. No setter checks one against another, so
     * keeping low at or below high is left to the caller.
     */
    private String m_rstSign         = null;
    private String m_rstLow          = null;
    /**
     * An unset high reads null; it never falls back to the low value.
     */
    private String m_rstHigh         = null;
    private String m_rstOption       = null;

    /** sets the property name for the GetMember Restrictions object **/
    public void setPropertyName( String rstName ) { m_rstPropertyName = rstName; }
    /**
     * returns the Property Name for restrictions on calling
     * the DrillDown method @see #getMembers
     * @return the property name.
     */
    public String getPropertyName() { return m_rstPropertyName; }

    /** sets the sign for the GetMember Restrictions object **/
    public void setSign( String rstSign ) { m_rstSign = rstSign; }

    /**
     * returns the sign for restrictions on calling
     * the DrillDown method @see #getMembers
     * @return the sign.
     */
    public String getSign() { return m_rstSign; }

    /** sets the option for the GetMember Restrictions object **/
    public void setOption( String rstOption ) { m_rstOption = rstOption; }

    /**
     * returns the option for restrictions on calling
     * the DrillDown method @see #getMembers
     * @return the option.
     */
    public String getOption() { return m_rstOption; }

    /** sets the low bound for the GetMember Restrictions object **/
    public void setLow( String rstLow ) { m_rstLow = rstLow; }
    /**
     * returns the low bound for restrictions on calling
     * the DrillDown method @see #getMembers
     * @return the low bound.
     */
    public String getLow() { return m_rstLow; }

    /** sets the high bound for the GetMember Restrictions object **/
    public void setHigh( String rstHigh ) { m_rstHigh = rstHigh; }
    /**
     * returns the high bound for restrictions on calling
     * the DrillDown method @see #getMembers
     * @return the high bound..
     */
    public String getHigh() { return m_rstHigh; }
  }
}
