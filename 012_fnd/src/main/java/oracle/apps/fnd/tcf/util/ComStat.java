/*
 * Carries a numeric status code with its text description in public fields; the no-argument form
 * starts at code 0 with an empty description.
 */
package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

// Holds a status code and its description
public class ComStat
{
    public static final String RCS_ID = "$Header: ComStat.java 120.0 2005/05/07 11:12:47 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util");

    public short  mCode;
    public String mDescription;

    public ComStat()
    {
        mCode = 0;
        mDescription = "";
    }

    public ComStat(short pCode, String pDesc)
    {
        mCode = pCode;
        mDescription = pDesc;
    }
}
