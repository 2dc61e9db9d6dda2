/*
 * Checked exception thrown by RSet.submitSet when the returned request id is 0 or the call raises
 * a SQL error, carrying that message.
 */
package oracle.apps.fnd.cp.rset;

import oracle.apps.fnd.common.VersionInfo;

public class SubmitSetException extends Exception
{
    public static final String RCS_ID="$Header: SubmitSetException.java 120.0 2005/08/19 11:33:22 rsmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset");

    public SubmitSetException()
    {
        super();
    }


   public SubmitSetException(String pMsg)
   {
       super(pMsg);
   }
}
