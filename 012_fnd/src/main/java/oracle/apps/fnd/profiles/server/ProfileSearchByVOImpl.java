package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSetIterator;

/*******************************************************************************
 * Auto-generated view object implementation class.
 * DO NOT MODIFY THIS FILE via JDeveloper or any other means, as it is
 * automatically generated and any changes will be lost.
 * If you need to change code in this class, you can add your own code by
 * overriding methods in this class and adding the override code in the
 * methodInsert blocks of this class.
 *******************************************************************************
 ******************************************************************************/
public class ProfileSearchByVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ProfileSearchByVOImpl.java 120.0 2005/05/07 10:44:54 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");




    /**
     * Returns the meaning of the first lookup whose code matches the given value.
     * @param pLookupCode
     *     Profiles' internal data value
     * @return the meaning, or null when no row matches
     */

    public String GetMeaningForPrompt(String pLookupCode)
    {
        // Clears the binds from earlier calls before this call's value is bound.
        setWhereClauseParams(null);
        // The clause is installed only once. Later calls reuse whatever clause is present, which
        // is expected to take exactly one positional bind.
        if (getWhereClause() == null)
        {
            setWhereClause("LOOKUP_CODE LIKE :1");
        }
        // The code is matched with LIKE, so "%" or "_" in it act as wildcards, and only the first
        // matching row is used.
        setWhereClauseParam(0, pLookupCode);
        executeQuery();

        // The named iterator is created on the first call and reused afterwards, so repeated calls
        // do not add iterators.
        RowSetIterator rowIt = findRowSetIterator("lookupRows");

        if (rowIt == null)
        {
          rowIt=createRowSetIterator("lookupRows");
        }

        // Get the result of the query

      ProfileSearchByVORowImpl currRow = (ProfileSearchByVORowImpl)rowIt.first();
      return (currRow!=null)?currRow.getMeaning():null;



    }

}
