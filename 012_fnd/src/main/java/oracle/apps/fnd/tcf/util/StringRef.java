package oracle.apps.fnd.tcf.util;

import oracle.apps.fnd.common.VersionInfo;

// Holds a string value that can be changed by the callee
public class StringRef
{
    public static final String RCS_ID = "$Header: StringRef.java 120.0 2005/05/07 11:12:52 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.util");

    public String mValue;

    /**
     * Public mValue lets a callee replace the string, acting as an out parameter; it defaults to
     * empty, not null.
     */
    public StringRef()
    {
        mValue = "";
    }
    public StringRef(String pValue)
    {
        mValue = pValue;
    }
}
