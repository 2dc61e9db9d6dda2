/*
 * Checked exception thrown by RSet.setRequestSet, carrying the server message text or the SQL
 * error message; the no-argument constructor leaves the message empty.
 */
package oracle.apps.fnd.cp.rset;

import oracle.apps.fnd.common.VersionInfo;

public class SetRequestSetException extends Exception
{
    public static final String RCS_ID="$Header: SetRequestSetException.java 120.0 2005/08/19 11:32:35 rsmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset");

    public SetRequestSetException()
    {
        super();
    }


   public SetRequestSetException(String pMsg)
   {
       super(pMsg);
   }
}
