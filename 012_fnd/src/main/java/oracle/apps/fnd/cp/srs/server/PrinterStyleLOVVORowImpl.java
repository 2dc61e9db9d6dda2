package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.server.ViewRowImpl;

// ---------------------------------------------------------------------------
// ---    File: PrinterStyleLOVVORowImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the View Row
// ---    oracle.apps.fnd.cp.srs.server.PrinterStyleLOVVO.
// ---------------------------------------------------------------------------
public class PrinterStyleLOVVORowImpl extends ViewRowImpl
{

    /** $Header: PrinterStyleLOVVORowImpl.java 120.0 2005/05/07 06:55:39 ship $. */
    public static final String RCS_ID="$Header: PrinterStyleLOVVORowImpl.java 120.0 2005/05/07 06:55:39 builder ship $";
    /**
     * Registers this class's header string at class load.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public PrinterStyleLOVVORowImpl()
    {
    }


    //Accessor for PrinterStyleName
    public String getPrinterStyleName()
    {
        // Attributes are read and written by name, so these strings must match the attribute names
        // in the PrinterStyleLOVVO definition exactly. A rename there fails only at runtime, and
        // the casts assume String attributes.
        return (String)getAttributeInternal("PrinterStyleName");
    }

    //Mutator for PrinterStyleName
    public void setPrinterStyleName(String value)
    {
        setAttributeInternal("PrinterStyleName", value);
    }

    //Accessor for UserPrinterStyleName
    public String getUserPrinterStyleName()
    {
        return (String)getAttributeInternal("UserPrinterStyleName");
    }

    //Mutator for UserPrinterStyleName
    public void setUserPrinterStyleName(String value)
    {
        setAttributeInternal("UserPrinterStyleName", value);
    }

    //Accessor for Description
    public String getDescription()
    {
        return (String)getAttributeInternal("Description");
    }

    //Mutator for Description
    public void setDescription(String value)
    {
        setAttributeInternal("Description", value);
    }

}
