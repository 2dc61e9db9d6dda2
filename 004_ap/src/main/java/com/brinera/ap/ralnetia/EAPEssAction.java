/*
 * Groups the string names of server actions by the kind of object they act on, as nested classes
 * of constants, extending EAPAction. Each nested class only holds static final strings and no
 * state, so callers write values such as EAPEssAction.Cube.CALC without creating any object.
 */
package com.brinera.ap.ralnetia;

import com.brinera.ap.EAPAction;

public final class EAPEssAction extends EAPAction {
    /**
     * Any exception from jbInit is caught and its stack trace printed instead of thrown, so
     * constructing an instance never fails from that call.
     */
    public EAPEssAction() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
    }

    public static class Dimension {
        public static final String QUERYMEMBERS = "QueryMembers";

    }

    /**
     * CaclScript and CalcScript both hold "Execute", so their constants are equal strings and
     * either may be used; editing one does not change the other.
     */
    public static class CaclScript {

        public static final String EXECUTE = "Execute";
    }

    public static class CalcScript {
        public static final String EXECUTE = "Execute";
    }

    /**
     * The two values differ only by the ToFile suffix; the second constant is spelled
     * GETCONTENSTOFILE as declared.
     */
    public static class LRO {
        public static final String GETCONTENTS = "GetLroContents";
        public static final String GETCONTENSTOFILE = "GetLroContentsToFile";

    }

    /**
     * Server-level actions for passwords, user validation, token restore and ending a request;
     * each value is the mixed-case form of its constant name.
     */
    public static class Server {
        public static final String CHANGEPASSWORD = "ChangePassword";
        public static final String NEEDTOCHANGEPASSWORD =
                "NeedToChangePassword";
        public static final String SETPASSWORD = "SetPassword";
        public static final String VALIDATEUSER = "ValidateUser";
        public static final String RESTORECSSTOKEN = "RestoreCSSToken";
        public static final String KILLREQUEST = "KillRequest";
    }

    /**
     * Only the login-ID lookup is defined at this level.
     */
    public static class App {
        public static final String GETLOGINID = "GetLoginID";
    }

    /**
     * Cube actions for data load and clear, export, calculation, reports, alias tables and outline
     * edits; constants prefixed OTL cover outline edits and lookups.
     */
    public static class Cube {
        public static final String LOADDATA = "LoadData";
        public static final String CLEARDATA = "ClearData";
        public static final String SETCURRENTALIASTABLE = "SetCurrentAliasTable";
        public static final String GETPROCESSSTATE = "GetProcessState";
        public static final String GETCURRENTALIASTABLE = "GetCurrentAliasTable";
        public static final String GETALIASTABLES = "GetAliasTables";
        public static final String CREATEALIASTABLE = "CreateAliasTable";
        public static final String DELETEALIASTABLE = "DeleteAliasTable";
        public static final String IMPORTALIASTABLE = "ImportAliasTable";
        public static final String EXPORTALIASTABLE = "ExportAliasTable";
        public static final String GETCURRENTDTS = "GetCurrentDTS";
        public static final String COPYALIASTABLE = "CopyAliasTable";
        public static final String IMPORTDATAWITHRULES = "ImportDataWithRules";
        public static final String UPDATEDATAFROMLOCALFILE =
                "UpdateDataFromLocalFile";
        public static final String EXPORT = "Export";
        /**
         * These four names form begin and end pairs, one pair for a report and one for a data
         * load.
         */
        public static final String BEGINREPORT = "BeginReport";
        public static final String ENDREPORT = "EndReport";
        public static final String SENDSTRING = "SendString";
        public static final String BEGINDATALOAD = "BeginDataload";
        public static final String ENDDATALOAD = "EndDataload";
        public static final String CALC = "Calc";
        public static final String SETEISSERVERNAME = "SetEISServerName";
        public static final String SETDTUSERNAMEPASSWORD =
                "SetDTUserNamePassword";
        public static final String REPORT = "Report";
        public static final String REPORTEX = "ReportEx";
        public static final String GETREPORTRESULT = "GetReportResult";
        /**
         * From here on the values drop the OTL prefix, so a string match sees "FindMember", not
         * the constant name.
         */
        public static final String OTLFINDMEMBER = "FindMember";
        public static final String OTLADDMEMBER = "AddMember";
        public static final String OTLADDMEMBERASLASTCHILD =
                "AddMemberAsLastChild";
        public static final String OTLDELETEMEMBER = "DeleteMember";
        public static final String OTLMOVEMEMBER = "MoveMember";
        public static final String OTLSETMEMBERINFO = "SetMemberInfo";
        public static final String OTLRENAMEMEMBER = "RenameMember";
        public static final String OTLADDDIMENSION = "AddDimension";
        /**
         * Some values are shortened forms unlike their constant names: this one is
         * "AddLastDimension", and below come "DisassociateAttDim", "SetOriMbr" and "GetAssoAttrs";
         * search by value when tracing a call.
         */
        public static final String OTLADDDIMENSIONASLASTCHILD =
                "AddLastDimension";
        public static final String OTLDISASSOCIATEATTRIBUTEDIMENSION =
                "DisassociateAttDim";
        public static final String OTLASSOCIATEATTRIBUTEDIMENSION =
                "AssociateAttDim";
        public static final String OTLDISASSOCIATEATTRIBUTEMEMBER =
                "DisassociateAttMbr";
        public static final String OTLASSOCIATEATTRIBUTEMEMBER =
                "AssociateAttMbr";
        public static final String OTLSETMEMBERFORMULA = "SetFormula";
        public static final String OTLDELETEMBERFORMULA = "DeleteFormula";
        public static final String OTLDELETEUSERATTRIBUTE = "DeleteUDA";
        public static final String OTLSETUSERATTRIBUTE = "SetUDA";
        public static final String OTLDELETEMEMBERALIAS = "DeleteAlias";
        public static final String OTLSETMEMBERALIAS = "SetAlias";
        public static final String OTLGETDIMENSIONNAMEUNIQUENESS =
                "GetDimNameUniqueness";
        public static final String OTLSETDIMENSIONNAMEUNIQUENESS =
                "SetDimNameUniqueness";
        public static final String OTLSETORIGINALMEMBER = "SetOriMbr";
        public static final String OTLGETORIGINALMEMBER = "GetOriMbr";
        public static final String OTLGETMEMBERUNIQUENAME = "GetUniqueName";
        public static final String OTLGETMEMBERNAME = "GetName";
        public static final String OTLGETMEMBERINFO = "GetMemberInfo";
        public static final String OTLFINDCHILD = "FindChild";
        public static final String OTLFINDALIAS = "FindAlias";
        public static final String OTLGETPARENT = "GetParent";
        public static final String OTLGETASSOCIATEDATTRIBUTES =
                "GetAssoAttrs";
        /**
         * "DeleteUDAs" differs from "DeleteUDA" at OTLDELETEUSERATTRIBUTE only by the trailing s.
         */
        public static final String OTLDELETEALLUDAS = "DeleteUDAs";
    }


}
