package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the request set program details view object, read row by row by
 * RSetProgramVOImpl.insertDataByRSetProgramDetailsVO. Every accessor reads or writes through
 * getAttributeInternal or setAttributeInternal with one of the index constants below. Each
 * constant must therefore equal the position of its attribute in the view object definition. A
 * mismatch silently reads or writes another column until a cast fails.
 */
public class RSetProgramDetailsVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID =
        "$Header: RSetProgramDetailsVORowImpl.java 120.4 2008/03/31 07:37:58 jdoe ship $";
    /**
     * Evaluated once when the class loads, which registers RCS_ID with VersionInfo under this
     * package name.
     */
    public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");


    /**
     * Attribute indexes run from 0 to 32 without gaps, in the order the view object defines them.
     * Adding or removing an attribute in the middle shifts every later index, so all following
     * constants and both dispatch switches must change together.
     */
    public static final int APPLICATIONID = 0;
    public static final int APPLICATIONSHORTNAME = 1;
    public static final int REQUESTSETID = 2;
    /**
     * ParentRequestId is typed String here, although RSetProgramVOImpl turns it into an
     * oracle.jbo.domain.Number. The setter dispatch casts to String, so a Number passed through
     * setAttribute fails with ClassCastException.
     */
    public static final int PARENTREQUESTID = 3;
    public static final int REQUESTSETNAME = 4;
    public static final int CONCURRENTPROGRAMID = 5;
    public static final int CONCURRENTPROGRAMNAME = 6;
    public static final int USERCONCURRENTPROGRAMNAME = 7;
    /**
     * OperatingUnitId is also held as a String, unlike the other Id attributes, which are
     * oracle.jbo.domain.Number.
     */
    public static final int PROGRAMAPPLICATIONID = 8;
    public static final int DESCRIPTIVEFLEXFIELDNAME = 9;
    public static final int SRSFLAG = 10;
    public static final int PRINTERNAME = 11;
    /**
     * Printer, PrintStyle and SaveOutputFlagFrsp pair with PrinterName, OutputPrintStyle and
     * SaveOutputFlag above. RSetProgramVOImpl uses the value from this group and falls back to the
     * paired one only when this one is null.
     */
    public static final int OUTPUTPRINTSTYLE = 12;
    public static final int REQUIREDSTYLE = 13;
    /**
     * NumberOfCopies is the only numeric print option. The program view object stores its toString
     * form and skips it when null.
     */
    public static final int SAVEOUTPUTFLAG = 14;
    public static final int NLSCOMPLIANT = 15;
    public static final int EXECUTIONMETHODCODE = 16;
    public static final int MLSEXECUTABLEID = 17;
    public static final int MLSEXECUTABLEAPPID = 18;
    public static final int STAGENAME = 19;
    public static final int USERSTAGENAME = 20;
    public static final int SELECTFLAG = 21;
    public static final int SHOWHIDE = 22;
    public static final int MULTIORGSWITCHER = 23;
    public static final int OPERATINGUNITID = 24;
    public static final int OPERATINGUNITNAME = 25;
    public static final int REQUESTSETPROGRAMID = 26;
    public static final int PROGRAMAPPLICATIONSHORTNAME = 27;
    public static final int PRINTER = 28;
    public static final int PRINTSTYLE = 29;
    public static final int NUMBEROFCOPIES = 30;
    public static final int SAVEOUTPUTFLAGFRSP = 31;
    public static final int OPERATINGUNIT = 32;

    /**This is the default constructor.
     */
    public RSetProgramDetailsVORowImpl()
    {
    }

    /**Gets the attribute value for ApplicationId using the alias name ApplicationId.
    */
    public oracle.jbo.domain.Number getApplicationId()
    {
        // The cast assumes the attribute is defined as oracle.jbo.domain.Number. Changing its type
        // in the view object definition turns every read into a ClassCastException.
        return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
    }

    /**Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId.
    */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName.
    */
    public String getApplicationShortName()
    {
        // RSetProgramVOImpl takes the application name from ProgramApplicationShortName, not from
        // this attribute.
        return (String) getAttributeInternal(APPLICATIONSHORTNAME);
    }

    /**Sets <code>value</code> as attribute value for ApplicationShortName using the alias name ApplicationShortName.
    */
    public void setApplicationShortName(String value)
    {
        setAttributeInternal(APPLICATIONSHORTNAME, value);
    }

    /**Gets the attribute value for RequestSetId using the alias name RequestSetId.
    */
    public oracle.jbo.domain.Number getRequestSetId()
    {
        return (oracle.jbo.domain.Number) getAttributeInternal(REQUESTSETID);
    }

    /**Sets <code>value</code> as attribute value for RequestSetId using the alias name RequestSetId.
    */
    public void setRequestSetId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(REQUESTSETID, value);
    }

    /**Gets the attribute value for RequestSetName using the alias name RequestSetName.
    */
    public String getRequestSetName()
    {
        return (String) getAttributeInternal(REQUESTSETNAME);
    }

    /**Sets <code>value</code> as attribute value for RequestSetName using the alias name RequestSetName.
    */
    public void setRequestSetName(String value)
    {
        setAttributeInternal(REQUESTSETNAME, value);
    }

    /**Gets the attribute value for ConcurrentProgramId using the alias name ConcurrentProgramId.
    */
    public oracle.jbo.domain.Number getConcurrentProgramId()
    {
        // RSetProgramVOImpl calls toString on this value as well, so ConcurrentProgramId must be
        // set on every row it reads.
        return (oracle.jbo.domain.Number) getAttributeInternal(CONCURRENTPROGRAMID);
    }

    /**Sets <code>value</code> as attribute value for ConcurrentProgramId using the alias name ConcurrentProgramId.
    */
    public void setConcurrentProgramId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CONCURRENTPROGRAMID, value);
    }

    /**Gets the attribute value for ConcurrentProgramName using the alias name ConcurrentProgramName.
    */
    public String getConcurrentProgramName()
    {
        // This name is passed on to hasArgs and layoutStatus, so it must match the program name
        // the database functions expect.
        return (String) getAttributeInternal(CONCURRENTPROGRAMNAME);
    }

    /**Sets <code>value</code> as attribute value for ConcurrentProgramName using the alias name ConcurrentProgramName.
    */
    public void setConcurrentProgramName(String value)
    {
        setAttributeInternal(CONCURRENTPROGRAMNAME, value);
    }

    /**Gets the attribute value for UserConcurrentProgramName using the alias name UserConcurrentProgramName.
    */
    public String getUserConcurrentProgramName()
    {
        return (String) getAttributeInternal(USERCONCURRENTPROGRAMNAME);
    }

    /**Sets <code>value</code> as attribute value for UserConcurrentProgramName using the alias name UserConcurrentProgramName.
    */
    public void setUserConcurrentProgramName(String value)
    {
        setAttributeInternal(USERCONCURRENTPROGRAMNAME, value);
    }

    /**Gets the attribute value for ProgramApplicationId using the alias name ProgramApplicationId.
    */
    public oracle.jbo.domain.Number getProgramApplicationId()
    {
        // RSetProgramVOImpl calls toString on this value, so a row without ProgramApplicationId
        // stops its copy loop with NullPointerException.
        return (oracle.jbo.domain.Number) getAttributeInternal(PROGRAMAPPLICATIONID);
    }

    /**Sets <code>value</code> as attribute value for ProgramApplicationId using the alias name ProgramApplicationId.
    */
    public void setProgramApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PROGRAMAPPLICATIONID, value);
    }

    /**Gets the attribute value for DescriptiveFlexfieldName using the alias name DescriptiveFlexfieldName.
    */
    public String getDescriptiveFlexfieldName()
    {
        return (String) getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);
    }

    /**Sets <code>value</code> as attribute value for DescriptiveFlexfieldName using the alias name DescriptiveFlexfieldName.
    */
    public void setDescriptiveFlexfieldName(String value)
    {
        setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);
    }

    /**Gets the attribute value for SrsFlag using the alias name SrsFlag.
    */
    public String getSrsFlag()
    {
        return (String) getAttributeInternal(SRSFLAG);
    }

    /**Sets <code>value</code> as attribute value for SrsFlag using the alias name SrsFlag.
    */
    public void setSrsFlag(String value)
    {
        setAttributeInternal(SRSFLAG, value);
    }

    /**Gets the attribute value for PrinterName using the alias name PrinterName.
    */
    public String getPrinterName()
    {
        // PrinterName is used only when Printer is null.
        return (String) getAttributeInternal(PRINTERNAME);
    }

    /**Sets <code>value</code> as attribute value for PrinterName using the alias name PrinterName.
    */
    public void setPrinterName(String value)
    {
        setAttributeInternal(PRINTERNAME, value);
    }

    /**Gets the attribute value for OutputPrintStyle using the alias name OutputPrintStyle.
    */
    public String getOutputPrintStyle()
    {
        // OutputPrintStyle is used only when PrintStyle is null.
        return (String) getAttributeInternal(OUTPUTPRINTSTYLE);
    }

    /**Sets <code>value</code> as attribute value for OutputPrintStyle using the alias name OutputPrintStyle.
    */
    public void setOutputPrintStyle(String value)
    {
        setAttributeInternal(OUTPUTPRINTSTYLE, value);
    }

    /**Gets the attribute value for RequiredStyle using the alias name RequiredStyle.
    */
    public String getRequiredStyle()
    {
        return (String) getAttributeInternal(REQUIREDSTYLE);
    }

    /**Sets <code>value</code> as attribute value for RequiredStyle using the alias name RequiredStyle.
    */
    public void setRequiredStyle(String value)
    {
        setAttributeInternal(REQUIREDSTYLE, value);
    }

    /**Gets the attribute value for SaveOutputFlag using the alias name SaveOutputFlag.
    */
    public String getSaveOutputFlag()
    {
        // SaveOutputFlag is used only when SaveOutputFlagFrsp is null.
        return (String) getAttributeInternal(SAVEOUTPUTFLAG);
    }

    /**Sets <code>value</code> as attribute value for SaveOutputFlag using the alias name SaveOutputFlag.
    */
    public void setSaveOutputFlag(String value)
    {
        setAttributeInternal(SAVEOUTPUTFLAG, value);
    }

    /**Gets the attribute value for NlsCompliant using the alias name NlsCompliant.
    */
    public String getNlsCompliant()
    {
        return (String) getAttributeInternal(NLSCOMPLIANT);
    }

    /**Sets <code>value</code> as attribute value for NlsCompliant using the alias name NlsCompliant.
    */
    public void setNlsCompliant(String value)
    {
        setAttributeInternal(NLSCOMPLIANT, value);
    }

    /**Gets the attribute value for ExecutionMethodCode using the alias name ExecutionMethodCode.
    */
    public String getExecutionMethodCode()
    {
        return (String) getAttributeInternal(EXECUTIONMETHODCODE);
    }

    /**Sets <code>value</code> as attribute value for ExecutionMethodCode using the alias name ExecutionMethodCode.
    */
    public void setExecutionMethodCode(String value)
    {
        setAttributeInternal(EXECUTIONMETHODCODE, value);
    }

    /**Gets the attribute value for MlsExecutableId using the alias name MlsExecutableId.
    */
    public oracle.jbo.domain.Number getMlsExecutableId()
    {
        return (oracle.jbo.domain.Number) getAttributeInternal(MLSEXECUTABLEID);
    }

    /**Sets <code>value</code> as attribute value for MlsExecutableId using the alias name MlsExecutableId.
    */
    public void setMlsExecutableId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(MLSEXECUTABLEID, value);
    }

    /**Gets the attribute value for MlsExecutableAppId using the alias name MlsExecutableAppId.
    */
    public oracle.jbo.domain.Number getMlsExecutableAppId()
    {
        return (oracle.jbo.domain.Number) getAttributeInternal(MLSEXECUTABLEAPPID);
    }

    /**Sets <code>value</code> as attribute value for MlsExecutableAppId using the alias name MlsExecutableAppId.
    */
    public void setMlsExecutableAppId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(MLSEXECUTABLEAPPID, value);
    }

    /**Gets the attribute value for StageName using the alias name StageName.
    */
    public String getStageName()
    {
        return (String) getAttributeInternal(STAGENAME);
    }

    /**Sets <code>value</code> as attribute value for StageName using the alias name StageName.
    */
    public void setStageName(String value)
    {
        setAttributeInternal(STAGENAME, value);
    }

    /**Gets the attribute value for UserStageName using the alias name UserStageName.
    */
    public String getUserStageName()
    {
        return (String) getAttributeInternal(USERSTAGENAME);
    }

    /**Sets <code>value</code> as attribute value for UserStageName using the alias name UserStageName.
    */
    public void setUserStageName(String value)
    {
        setAttributeInternal(USERSTAGENAME, value);
    }

    /**Gets the attribute value for SelectFlag using the alias name SelectFlag.
    */
    public String getSelectFlag()
    {
        return (String) getAttributeInternal(SELECTFLAG);
    }

    /**Sets <code>value</code> as attribute value for SelectFlag using the alias name SelectFlag.
    */
    public void setSelectFlag(String value)
    {
        setAttributeInternal(SELECTFLAG, value);
    }

    /**getAttrInvokeAccessor: dispatches an attribute index to its getter.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Each case must call the getter for the same index, or a generic read by index returns
        // another attribute's value. Any index not listed here, including one past OPERATINGUNIT,
        // is handed to the superclass.
        switch (index)
        {
            case APPLICATIONID:
                return getApplicationId();
            case APPLICATIONSHORTNAME:
                return getApplicationShortName();
            case REQUESTSETID:
                return getRequestSetId();
            case PARENTREQUESTID:
                return getParentRequestId();
            case REQUESTSETNAME:
                return getRequestSetName();
            case CONCURRENTPROGRAMID:
                return getConcurrentProgramId();
            case CONCURRENTPROGRAMNAME:
                return getConcurrentProgramName();
            case USERCONCURRENTPROGRAMNAME:
                return getUserConcurrentProgramName();
            case PROGRAMAPPLICATIONID:
                return getProgramApplicationId();
            case DESCRIPTIVEFLEXFIELDNAME:
                return getDescriptiveFlexfieldName();
            case SRSFLAG:
                return getSrsFlag();
            case PRINTERNAME:
                return getPrinterName();
            case OUTPUTPRINTSTYLE:
                return getOutputPrintStyle();
            case REQUIREDSTYLE:
                return getRequiredStyle();
            case SAVEOUTPUTFLAG:
                return getSaveOutputFlag();
            case NLSCOMPLIANT:
                return getNlsCompliant();
            case EXECUTIONMETHODCODE:
                return getExecutionMethodCode();
            case MLSEXECUTABLEID:
                return getMlsExecutableId();
            case MLSEXECUTABLEAPPID:
                return getMlsExecutableAppId();
            case STAGENAME:
                return getStageName();
            case USERSTAGENAME:
                return getUserStageName();
            case SELECTFLAG:
                return getSelectFlag();
            case SHOWHIDE:
                return getShowHide();
            case MULTIORGSWITCHER:
                return getMultiOrgSwitcher();
            case OPERATINGUNITID:
                return getOperatingUnitId();
            case OPERATINGUNITNAME:
                return getOperatingUnitName();
            case REQUESTSETPROGRAMID:
                return getRequestSetProgramId();
            case PROGRAMAPPLICATIONSHORTNAME:
                return getProgramApplicationShortName();
            case PRINTER:
                return getPrinter();
            case PRINTSTYLE:
                return getPrintStyle();
            case NUMBEROFCOPIES:
                return getNumberOfCopies();
            case SAVEOUTPUTFLAGFRSP:
                return getSaveOutputFlagFrsp();
            case OPERATINGUNIT:
                return getOperatingUnit();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches an attribute index to its setter.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        // The casts fix the Java type each attribute accepts through generic setAttribute calls. A
        // value of the wrong class throws ClassCastException before anything is stored. Null
        // passes every cast and clears the attribute.
        switch (index)
        {
            case APPLICATIONID:
                setApplicationId((oracle.jbo.domain.Number) value);
                return;
            case APPLICATIONSHORTNAME:
                setApplicationShortName((String) value);
                return;
            case REQUESTSETID:
                setRequestSetId((oracle.jbo.domain.Number) value);
                return;
            case PARENTREQUESTID:
                // The String cast matches the String type of ParentRequestId, so a caller holding
                // the id as a Number must convert it first.
                setParentRequestId((String) value);
                return;
            case REQUESTSETNAME:
                setRequestSetName((String) value);
                return;
            case CONCURRENTPROGRAMID:
                setConcurrentProgramId((oracle.jbo.domain.Number) value);
                return;
            case CONCURRENTPROGRAMNAME:
                setConcurrentProgramName((String) value);
                return;
            case USERCONCURRENTPROGRAMNAME:
                setUserConcurrentProgramName((String) value);
                return;
            case PROGRAMAPPLICATIONID:
                setProgramApplicationId((oracle.jbo.domain.Number) value);
                return;
            case DESCRIPTIVEFLEXFIELDNAME:
                setDescriptiveFlexfieldName((String) value);
                return;
            case SRSFLAG:
                setSrsFlag((String) value);
                return;
            case PRINTERNAME:
                setPrinterName((String) value);
                return;
            case OUTPUTPRINTSTYLE:
                setOutputPrintStyle((String) value);
                return;
            case REQUIREDSTYLE:
                setRequiredStyle((String) value);
                return;
            case SAVEOUTPUTFLAG:
                setSaveOutputFlag((String) value);
                return;
            case NLSCOMPLIANT:
                setNlsCompliant((String) value);
                return;
            case EXECUTIONMETHODCODE:
                setExecutionMethodCode((String) value);
                return;
            case MLSEXECUTABLEID:
                setMlsExecutableId((oracle.jbo.domain.Number) value);
                return;
            case MLSEXECUTABLEAPPID:
                setMlsExecutableAppId((oracle.jbo.domain.Number) value);
                return;
            case STAGENAME:
                setStageName((String) value);
                return;
            case USERSTAGENAME:
                setUserStageName((String) value);
                return;
            case SELECTFLAG:
                setSelectFlag((String) value);
                return;
            case SHOWHIDE:
                setShowHide((String) value);
                return;
            case MULTIORGSWITCHER:
                setMultiOrgSwitcher((String) value);
                return;
            case OPERATINGUNITID:
                // OperatingUnitId is cast to String, not Number, in line with its getter.
                setOperatingUnitId((String) value);
                return;
            case OPERATINGUNITNAME:
                setOperatingUnitName((String) value);
                return;
            case REQUESTSETPROGRAMID:
                setRequestSetProgramId((oracle.jbo.domain.Number) value);
                return;
            case PROGRAMAPPLICATIONSHORTNAME:
                setProgramApplicationShortName((String) value);
                return;
            case PRINTER:
                setPrinter((String) value);
                return;
            case PRINTSTYLE:
                setPrintStyle((String) value);
                return;
            case NUMBEROFCOPIES:
                // NumberOfCopies takes oracle.jbo.domain.Number, so a String count must be
                // converted before it is set through this path.
                setNumberOfCopies((oracle.jbo.domain.Number) value);
                return;
            case SAVEOUTPUTFLAGFRSP:
                setSaveOutputFlagFrsp((String) value);
                return;
            case OPERATINGUNIT:
                setOperatingUnit((String) value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**Gets the attribute value for ShowHide using the alias name ShowHide.
    */
    public String getShowHide()
    {
        return (String) getAttributeInternal(SHOWHIDE);
    }

    /**Sets <code>value</code> as attribute value for ShowHide using the alias name ShowHide.
    */
    public void setShowHide(String value)
    {
        setAttributeInternal(SHOWHIDE, value);
    }

    /**Gets the attribute value for MultiOrgSwitcher using the alias name MultiOrgSwitcher.
    */
    public String getMultiOrgSwitcher()
    {
        return (String) getAttributeInternal(MULTIORGSWITCHER);
    }

    /**Sets <code>value</code> as attribute value for MultiOrgSwitcher using the alias name MultiOrgSwitcher.
    */
    public void setMultiOrgSwitcher(String value)
    {
        setAttributeInternal(MULTIORGSWITCHER, value);
    }

    /**Gets the attribute value for OperatingUnit using the alias name OperatingUnit.
    */
    public String getOperatingUnit()
    {
        return (String) getAttributeInternal(OPERATINGUNIT);
    }

    /**Sets <code>value</code> as attribute value for OperatingUnit using the alias name OperatingUnit.
    */
    public void setOperatingUnit(String value)
    {
        setAttributeInternal(OPERATINGUNIT, value);
    }

    /**Gets the attribute value for OperatingUnitName using the alias name OperatingUnitName.
    */
    public String getOperatingUnitName()
    {
        return (String) getAttributeInternal(OPERATINGUNITNAME);
    }

    /**Sets <code>value</code> as attribute value for OperatingUnitName using the alias name OperatingUnitName.
    */
    public void setOperatingUnitName(String value)
    {
        setAttributeInternal(OPERATINGUNITNAME, value);
    }

    /**Gets the attribute value for RequestSetProgramId using the alias name RequestSetProgramId.
    */
    public oracle.jbo.domain.Number getRequestSetProgramId()
    {
        // Null is allowed, and RSetProgramVOImpl copies this value only when present.
        return (oracle.jbo.domain.Number) getAttributeInternal(REQUESTSETPROGRAMID);
    }

    /**Sets <code>value</code> as attribute value for RequestSetProgramId using the alias name RequestSetProgramId.
    */
    public void setRequestSetProgramId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(REQUESTSETPROGRAMID, value);
    }

    /**Gets the attribute value for ProgramApplicationShortName using the alias name ProgramApplicationShortName.
    */
    public String getProgramApplicationShortName()
    {
        return (String) getAttributeInternal(PROGRAMAPPLICATIONSHORTNAME);
    }

    /**Sets <code>value</code> as attribute value for ProgramApplicationShortName using the alias name ProgramApplicationShortName.
    */
    public void setProgramApplicationShortName(String value)
    {
        setAttributeInternal(PROGRAMAPPLICATIONSHORTNAME, value);
    }

    /**Gets the attribute value for Printer using the alias name Printer.
    */
    public String getPrinter()
    {
        return (String) getAttributeInternal(PRINTER);
    }

    /**Sets <code>value</code> as attribute value for Printer using the alias name Printer.
    */
    public void setPrinter(String value)
    {
        setAttributeInternal(PRINTER, value);
    }

    /**Gets the attribute value for PrintStyle using the alias name PrintStyle.
    */
    public String getPrintStyle()
    {
        return (String) getAttributeInternal(PRINTSTYLE);
    }

    /**Sets <code>value</code> as attribute value for PrintStyle using the alias name PrintStyle.
    */
    public void setPrintStyle(String value)
    {
        setAttributeInternal(PRINTSTYLE, value);
    }

    /**Gets the attribute value for NumberOfCopies using the alias name NumberOfCopies.
    */
    public oracle.jbo.domain.Number getNumberOfCopies()
    {
        // Null is allowed, and the copy into the program view object then leaves its copies count
        // unset.
        return (oracle.jbo.domain.Number) getAttributeInternal(NUMBEROFCOPIES);
    }

    /**Sets <code>value</code> as attribute value for NumberOfCopies using the alias name NumberOfCopies.
    */
    public void setNumberOfCopies(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NUMBEROFCOPIES, value);
    }

    /**Gets the attribute value for SaveOutputFlagFrsp using the alias name SaveOutputFlagFrsp.
    */
    public String getSaveOutputFlagFrsp()
    {
        return (String) getAttributeInternal(SAVEOUTPUTFLAGFRSP);
    }

    /**Sets <code>value</code> as attribute value for SaveOutputFlagFrsp using the alias name SaveOutputFlagFrsp.
    */
    public void setSaveOutputFlagFrsp(String value)
    {
        setAttributeInternal(SAVEOUTPUTFLAGFRSP, value);
    }

    /**Gets the attribute value for ParentRequestId using the alias name ParentRequestId.
    */
    public String getParentRequestId()
    {
        // The value may be null or a non-numeric string. RSetProgramVOImpl leaves its parent id
        // null when the Number constructor rejects the value with SQLException.
        return (String) getAttributeInternal(PARENTREQUESTID);
    }

    /**Sets <code>value</code> as attribute value for ParentRequestId using the alias name ParentRequestId.
    */
    public void setParentRequestId(String value)
    {
        setAttributeInternal(PARENTREQUESTID, value);
    }

    /**Gets the attribute value for OperatingUnitId using the alias name OperatingUnitId.
    */
    public String getOperatingUnitId()
    {
        return (String) getAttributeInternal(OPERATINGUNITID);
    }

    /**Sets <code>value</code> as attribute value for OperatingUnitId using the alias name OperatingUnitId.
    */
    public void setOperatingUnitId(String value)
    {
        setAttributeInternal(OPERATINGUNITID, value);
    }
}
