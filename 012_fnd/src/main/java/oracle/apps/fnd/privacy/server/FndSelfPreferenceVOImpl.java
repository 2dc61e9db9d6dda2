/*
 * PL/SQL-backed view object of a party's purpose preferences with three ways to run its query.
 * Each method does nothing unless party is non-null and not blank after trimming, and each binds
 * party at index 0. initQueryBP and initQueryAttribute first replace the extra where clause,
 * filtering by purpose default code or by privacy attribute. initQuery leaves any where clause set
 * by those calls in place.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;

public class FndSelfPreferenceVOImpl extends OAPlsqlViewObjectImpl
{
  public static final String RCS_ID="$Header: FndSelfPreferenceVOImpl.java 120.0 2005/05/07 08:57:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 public void initQuery(String party)
        {
        // A null or blank party skips the query, so rows from any earlier execution remain.
        if ( party!=null && ! "".equals(party.trim()) ) {
           setWhereClauseParams(null); //Always reset bind params to null first
           setWhereClauseParam(0,party);
           executeQuery();
          } }

 public void initQueryBP(String choiceBP,String party)
          {
                 if ( party!=null && !"".equals(party.trim()) ) {
                   if ( choiceBP!=null && !"".equals(choiceBP.trim()) ) {
                     // Matching is exact and case-sensitive, so a value such as "o" passes the
                     // blank check but selects no branch.
                     if ( "O".equals(choiceBP)  )  {
                                    setWhereClause(null);
                                    setWhereClause(" PURPOSE_DEFAULT_CODE in (:1,:2) ");
                                    setWhereClauseParams(null);
                                    setWhereClauseParam(0,party);
                                    setWhereClauseParam(1,"I");
                                    setWhereClauseParam(2,"O");
                     } else if ( "M".equals(choiceBP) ) {
                                    setWhereClause(null);
                                    setWhereClause(" PURPOSE_DEFAULT_CODE = :1 ");
                                    setWhereClauseParams(null);
                                    setWhereClauseParam(0,party);
                                    setWhereClauseParam(1,"N");
                     } else if ( "A".equals(choiceBP) ) {
                                    // Option A drops the extra filter, leaving only the party
                                    // binding.
                                    setWhereClause(null);
                                    setWhereClauseParams(null);
                                    setWhereClauseParam(0,party);
                     }
                     // An unrecognised option still reaches executeQuery and reruns with whatever
                     // where clause and parameters were set before.
                     executeQuery(); } } }

 public void  initQueryAttribute(String choiceAttribute,String party)
          {
                 if ( party!=null && !"".equals(party.trim()) ) {
                   if ( choiceAttribute!=null && !"".equals(choiceAttribute.trim())  ) {
                     if ( "ALL".equals(choiceAttribute) ) {
                                    setWhereClause(null);
                                    setWhereClauseParams(null);
                                    setWhereClauseParam(0,party); }
                       else { setWhereClause(null);
                              // Any attribute code other than ALL limits purposes to those linked
                              // to it in fnd_purpose_attributes, with the code bound at index 1.
                              setWhereClause(" purpose_code in  ( select attr.purpose_code from fnd_purpose_attributes attr  where attr.privacy_attribute_code = :1 )  ");
                              setWhereClauseParams(null);
                              setWhereClauseParam(0,party);
                              setWhereClauseParam(1,choiceAttribute);
                     }
                     executeQuery(); } } }
}
