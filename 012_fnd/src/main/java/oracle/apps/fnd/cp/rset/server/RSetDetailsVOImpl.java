/*
 * Loads the details of one request set, identified by application short name and request set name,
 * and throws an FND message when either name is null or empty or when no row matches.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class RSetDetailsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: RSetDetailsVOImpl.java 120.2 2005/09/23 09:57:41 mbrown noship $";
  public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");


  /**This is the default constructor (do not remove)
   */
  public RSetDetailsVOImpl()
  {
  }

  public void initQuery(String applShortName, String requestSetName)
  {
    if ( applShortName == null || applShortName.equals("") ||
         requestSetName == null || requestSetName.equals("") )
    {
      throw new OAException("FND", "SSWA_RSET BOTH ARGS REQUIRED");
    }

    // Clears earlier bind values so only the two names below are bound; they fill bind positions 0
    // and 1 in that order.
    setWhereClauseParams(null);
    setWhereClauseParam(0, applShortName);
    setWhereClauseParam(1, requestSetName);
    executeQuery();
    Row row=  first();
    // No first row means the names match nothing; the message tokens carry both names.
    if ( row ==null )
    {
      MessageToken[] tokens = { new MessageToken("APPL_NAME", applShortName ),
                                new MessageToken("RSET_NAME", requestSetName )
                              };
      throw new OAException("FND", "SSWA_RSET INVALID RSET DETAILS", tokens);
    }
  }
}
