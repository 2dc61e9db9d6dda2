/*
 * Declares a member-query cursor. The query is set through setQueryInfo with a member, dimension
 * and qualifier, run through executeQuery for a starting row and row count, and read through
 * getNext or the property methods before close. Most methods return results by filling arrays the
 * caller passes in.
 */
package com.brinera.ap.ees;

import com.brinera.ap.APException;

public interface IEESHssMemberQueryCursor
{
   /**
    * Two type identifiers, 0 and 1, as constants.
    */
   public static final int TYPEID_HR = 0;
   public static final int TYPEID_MEMBER = 1;

   public void setQueryInfo( String rstMemberName, String rstDimensionName,
                             String rstQualifier)
      throws APException;

   public int getMemberCount() throws APException;

   public void getMemberPropertyCount( int[] iaPropertyCount )
      throws APException;

   public void getMemberPropertyTypes( String[] arstPropertyNames,
                                       String[] arstPropertyTypes,
                                       int[] iaPropertySizes)
      throws APException;

   public void getMembersProperty( String rstProperty,
                                   Object[] arstPropertyValues )
      throws APException;

   public int estimateResultCount() throws APException;

   /**
    * Takes a starting row and a number of rows, so results can be read one page at a time.
    */
   public void executeQuery( int iRowStart, int iRowCount) throws APException;

   public int getNext( String[] arstNames, String[] arstAliases,
                       short[] asaTypes, short[] asaFlags) throws APException;

   public void close();

   public int getMemberProperty( int[] iaPropertyCount,
                                 String[] arstPropertyNames,
                                 String[] arstPropertyValues)
      throws APException;
}
