/*
 * Extends EAPParameter with string keys naming the parameters of server actions. The values mix
 * spaced phrases such as "File name" with joined forms such as "ReportSpec", so a key cannot be
 * derived from its constant name by one rule.
 */
package com.brinera.ap.ralnetia;

import com.brinera.ap.EAPParameter;

public class EAPEssParameter extends EAPParameter {
    public static final String FILENAME = "File name";
    public static final String ALIASTABLENAME = "Alias table name";

    public static final String SOURCEALIASTABLENAME = "Source alias table name";
    public static final String DESTALIASTABLENAME = "Dest alias table name";
    public static final String ALIASTABLEFILENAME = "Alias table file name";
    public static final String ISLOCALALIASTABLEFILE = "Is local alias table file";
    public static final String ISMERGEALIASTABLE = "Is merge alias table";
    public static final String DATAFILENAME = "Data file name";
    public static final String RULESFILENAME = "Rules file name";
    public static final String ISLOCALDATAFILE = "Is local data file";
    public static final String ISLOCALRULESFILE = "Is local rules file";
    public static final String LOCALFILENAME = "Local file name";
    public static final String USERNAME = "User name";
    /**
     * The value capitalises "Password", while the other spaced keys are lower case after the first
     * word, as in "New password".
     */
    public static final String USERPASSWORD = "User Password";
    /**
     * CURRENTPASSWORD holds "Old password", so its value differs from the constant name; look it
     * up by value when tracing.
     */
    public static final String CURRENTPASSWORD = "Old password";
    public static final String NEWPASSWORD = "New password";
    public static final String PATHNAME = "PathName";
    public static final String OPTIONS = "Options";
    public static final String COLUMNFORMAT = "ColumnFormat";
    public static final String REPORTSPEC = "ReportSpec";
    public static final String OUTPUTDATA = "OutputData";
    public static final String STRING = "String";
    public static final String STOREDATA = "StoreData";
    public static final String UNLOCK = "Unlock";
    public static final String ABORTONERROR = "AbortOnError";
    public static final String CALCSCRIPT = "CalcScript";
    public static final String CALCULATE = "Calculate";
    public static final String QUERYSCRIPT = "QueryScript";
    /**
     * The EIS server key is spaced, while the DT user name and password keys below are joined.
     */
    public static final String EISSERVERNAME = "EIS server name";
    public static final String DTUSERNAME = "DTUsername";
    public static final String DTPASSWORD = "DTPassword";
    public static final String LOGINID = "LoginID";
    public static final String PARENTHANDLE = "ParentHandle";
    public static final String SIBLINGHANDLE = "SiblingHandle";
    public static final String MEMBERHANDLE = "MemberHandle";
    /**
     * ATTRIBUMEMEMBERHANDLE holds "AttMbrHandle"; from here on the values are short handle and
     * outline keys, such as "Formula" for MEMBERFORMULA.
     */
    public static final String ATTRIBUMEMEMBERHANDLE = "AttMbrHandle";
    public static final String MEMBERINFO = "MemberInfo";
    public static final String MEMBERFORMULA = "Formula";
    public static final String UDA = "UDA";
    public static final String ALIASTABLE = "AliasTable";
    public static final String ALIAS = "Alias";
    public static final String UNIQUE = "Unique";
}
