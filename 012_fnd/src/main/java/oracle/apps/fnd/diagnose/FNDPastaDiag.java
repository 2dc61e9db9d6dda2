/*
 * Runs a support diagnostic for pasta printing on the current host and, when a concurrent request
 * id is given, for that request's printer and language settings. It writes its findings into a
 * Report and zips the related configuration, log and output files. runSupportTest drives
 * everything: it loads request and printer driver details from the database into instance fields,
 * then runs a fixed series of report sections whose checks read those fields. getRequestDetails
 * and getSRWDriverDetails must therefore run before checkPastaPrintForms and checkPastaFile, which
 * fill the file fields that retrieveSupportFiles later zips, and getDBNLSDetails must run before
 * the bi-directional checks. Each helper reports its own errors into the Report instead of
 * throwing them, except getNTProductVersion.
 */
package oracle.apps.fnd.diagnose;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.base.DBUtility;
import oracle.apps.jtf.regress.qatool.base.DiagBase;
import oracle.apps.jtf.regress.qatool.base.FileUtility;
import oracle.apps.jtf.regress.qatool.base.OSUtility;
import oracle.apps.jtf.regress.qatool.base.TextUtility;
import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportContext;

/**
 * Holds the state of one diagnostic run in instance fields. Most fields are filled during
 * runSupportTest and are not cleared when it starts, so a second run on the same instance begins
 * with whatever the first run left behind, for example isPastaDriver set to "Yes".
 */
public class FNDPastaDiag extends DiagBase
{
  public static final String  RCS_ID = "$Header: FNDPastaDiag.java 120.1 2008/01/14 21:28:32 devuser noship $";
  private static final String CLASS_NAME = "FNDPastaDiag";
  /**
   * Trimmed request id text, or "" when none was entered or the id matched no request. Many later
   * sections test equals("") on this field to decide whether to do request-specific work, so it is
   * never left null.
   */
  private String gRequestId = "";

  /**
   * Product ids handed unchanged to FNDUtility.displayProductStatus at the start of
   * runSupportTest.
   */
  private static final int[]
    PRODUCTS =
    {0
     , 1
     , 50
     , 603
    };

  /**
   * Chunk size used by addFileToZip for both the BufferedInputStream and its read buffer.
   */
  private static final int BUFFER_SIZE = 2048;

  private String reportsVersion = null;
  private String printerName = "";
  private String printerStyle = "";
  private String printerDriverName = "";
  private String printerDriverCommand = "";
  private String printerDriverArguments = "";
  private String printerDriverMethodCode = "";
  /**
   * Name of the printer driver file (driver name plus ".prt") from SRW_DRIVER_FILE_SQL. An empty
   * value turns off the bi-directional file checks and the zipping of this file.
   */
  private String srwFile = "";
  /**
   * Full path to srwFile under the FND product top and the APPLREP directory. It is built only
   * when the driver query returns a row.
   */
  private String fullPathSrwFile = "";
  private String bidiMimeType = "";
  /**
   * "Yes" only once runSupportTest has seen a driver whose command is FNDPSTAX and whose method is
   * Program. checkPastaPrintForms and checkPastaFile choose their branch on this value together
   * with printerDriverArguments.
   */
  private String isPastaDriver = "No";
  private String nlsLanguageReq = "";
  private String nlsTerritoryReq = "";
  private String nlsCharacterSetReq = "";
  private String nlsLanguageDB = "";
  private String nlsTerritoryDB = "";
  private String nlsCharacterSetDB = "";
  /**
   * The log and output file names and nodes come from the request row. The node names are
   * lowercased by the SQL, and retrieveSupportFiles later strips any domain from them in place.
   */
  private String logFile = "";
  private String logNode = "";
  private String outFile ="";
  private String outNode = "";
  /**
   * File name that follows "-F" in the driver arguments. checkPastaFile sets it, and it stays ""
   * when no -F argument is present.
   */
  private String pastaFile = "";
  /**
   * Set to "Yes" by the bi-directional check methods when they found something to check. If it is
   * still "No" afterwards, runSupportTest prints a fallback message instead.
   */
  private String passBidi = "No";

  /**
   * The three specific paths come from checkPastaFile's -F branch: an absolute -F file, the
   * printer-specific variant and the plain variant. The three default paths come from the PASTA
   * variable, pasta_<printer>.cfg and pasta.cfg. Each stays "" unless the file exists, and
   * retrieveSupportFiles zips every non-empty one.
   */
  private String pastaSpecificFile1 = "";
  private String pastaSpecificFile2 = "";
  private String pastaSpecificFile3 = "";
  private String pastaDefaultFile1 = "";
  private String pastaDefaultFile2 ="";
  private String pastaDefaultFile3 ="";

  /**
   * Set by isMultiTiers from adconfig.txt. The flags are only ever set to true, and tiers stays
   * null when no tier key reads YES.
   */
  private boolean isMultiNode;
  private boolean isTierAdmin;
  private boolean isTierWeb;
  private boolean isTierForms;
  private boolean isTierNode;
  private String tiers = null;

  /**
   * Sorting by installed_flag puts the 'B' (base) row before the 'I' rows. retrieveSupportFiles
   * reads only the first row, so it gets the base language code. displayInstalledLanguages shows
   * every row.
   */
  private static final String INSTALLED_LANGUAGES_SQL =
    "SELECT"
    + "       language_code \"Language Code\""
    + "     , decode(installed_flag,'I','Installed', 'B','Base', 'Unknown') \"Installed Flag\""
    + "     , nls_language \"NLS Language\""
    + " FROM  fnd_languages"
    + " WHERE installed_flag in ('I','B')"
    + " ORDER BY installed_flag"
    + " ";

  /**
   * The column order must match getString(1) through getString(9) in getRequestDetails. The
   * request id is bound as the only parameter.
   */
  private static final String CONCURRENT_REQUEST_SQL =
    "SELECT"
    + "       printer"
    + "     , print_style"
    + "     , nls_language"
    + "     , nls_territory"
    + "     , nls_codeset"
    + "     , logfile_name"
    + "     , lower(logfile_node_name)"
    + "     , outfile_name"
    + "     , lower(outfile_node_name)"
    + " FROM  fnd_concurrent_requests"
    + " WHERE request_id = :1"
    + " ";


  /**
   * Appends ".prt" to the driver name, so a driver "X" yields "X.prt". Both LIKE sides are
   * uppercased, which makes the printer and style match case-insensitive and lets '%' act as a
   * wildcard. Only drivers with a null platform_code qualify, and getSRWDriverDetails reads just
   * the first row. The decode turns method codes P, C and S into words, and runSupportTest
   * compares against those words.
   */
  private static final String SRW_DRIVER_FILE_SQL =
    "SELECT"
    + "       d.srw_driver||'.prt' driver"
    + "     , d.printer_driver_name"
    + "     , d.command_name"
    + "     , d.arguments"
    + "     , decode(d.printer_driver_method_code, 'P', 'Program'"
    + "                                          , 'C', 'Command'"
    + "                                          , 'S', 'Subroutine'"
    + "                                          , d.printer_driver_method_code) driver_method_code"
    + " FROM  FND_PRINTER_INFORMATION I,"
    + "       FND_PRINTER_VL P,"
    + "       FND_PRINTER_STYLES_VL S,"
    + "       FND_PRINTER_DRIVERS D"
    + " WHERE i.printer_style = s.printer_style_name"
    + "  AND i.printer_type = p.printer_type"
    + "  AND i.printer_driver = d.printer_driver_name"
    + "  AND d.platform_code is null"
    + "  AND upper(p.printer_name) LIKE upper(:1)"
    + "  AND upper(i.printer_style) LIKE upper(:2)"
    + " ";

  /**
   * getBidiMimeType-style lookup used by displayBidiMimeType: returns the description registered
   * for the text-format 'apps/bidi' mime type, and only the first row is read.
   */
  private static final String BIDI_MIME_TYPE_SQL =
    "SELECT"
    + "       description"
    + " FROM  FND_MIME_TYPES_VL"
    + " WHERE mime_type='apps/bidi'"
    + "   AND lower(file_format_code) = 'text'"
    + " ";

  /**
   * Returns parameter/value pairs for the three NLS settings. getDBNLSDetails routes each row by
   * its parameter name, so row order does not matter.
   */
  private static final String DB_NLS_SQL =
    "SELECT"
    + "       parameter"
    + "     , value"
    + " FROM  V$NLS_PARAMETERS"
    + " WHERE parameter IN ('NLS_LANGUAGE','NLS_TERRITORY','NLS_CHARACTERSET')"
    ;

  /**
   * Maps the request's NLS language name to a language code. checkPastaPrintForms uses that code
   * to pick the resource subdirectory for print forms.
   */
  private static final String NLS_LANG_CODE_SQL =
    "SELECT language_code"
    + " FROM   FND_LANGUAGES"
    + " WHERE  nls_language = :1"
    ;

//=================================================================================================
// PUBLIC METHODS
//=================================================================================================

  public FNDPastaDiag()
  {
    // The name and description go to the inherited test setup and describe the test to whoever
    // runs it.
    super.setTestName("Pasta Printing");

    super.setTestDesc("This diagnostic test will collect and diagnose information for pasta printing, like pasta configuration and "
      + "relevant database and environment settings. As this test relies on the information stored in the Applications "
      + "Context (XML) file make sure the AutoConfig feature is enabled and the contents is up to date."
      + "\nWhen supplying a concurrent request id, this test will investigate the properties of the request related to pasta printing."
    );
    
    // Registers class names with the inherited version object.
    version.addClassName("oracle.apps.jtf.regress.qatool.base.FileUtility");
    version.addClassName("oracle.apps.jtf.regress.qatool.base.OSUtility");
    version.addClassName("oracle.apps.jtf.regress.qatool.base.DBUtility");
    version.addClassName("oracle.apps.jtf.regress.qatool.fnd.FNDUtility");
    version.addClassName("oracle.apps.fnd.diagnose.FNDRequestIDLov");
  } // FNDPastaDiag
 

  @Override
  protected void setupInputs()
  {
    super.setupInputs();
    
    // The input label "Request Id" is also the key that runSupportTest reads from the
    // ReportContext and that main puts into its parameter table, so all three must match.
    addInput(new QATestInput("Request Id", new FNDRequestIDLov()));
  } // setupInputs
  


  /**
   * Validates the request id, loads the request and driver details into fields, then writes the
   * report sections in a fixed order, because later sections read fields that earlier ones set.
   * Helpers catch their own failures. Anything else thrown inside the large try block stops the
   * remaining sections and is reported through printException.
   */
  public void runSupportTest(Report report)
  {
    // Reused for two profile options one after the other, so each check must read it before the
    // next assignment.
    String profileValue = "";
    String tempValue = "";
    int reqId = 0;

    // check ReportContext
    ReportContext rctx = report.getReportContext();

    // show input parameters
    gRequestId = rctx.get("Request Id");

    // show product status
    oracle.apps.jtf.regress.qatool.fnd.FNDUtility.displayProductStatus(report, PRODUCTS);

    // Parameters section. It stays open through validation, and every early return closes it
    // first.
    report.beginSection("Parameters");
    report.println("Username = "+ rctx.getUsername().toUpperCase());
    report.print("Responsibility = ");
    report.print(oracle.apps.jtf.regress.qatool.fnd.FNDUtility.getResponsibilityName(report, report.getReportContext().getResponsibilityId()));
    report.print(" (");
    report.print(report.getReportContext().getResponsibilityId());
    report.println(")");
    report.println("Request Id = "+ gRequestId);

    // A missing or blank id is normalized to "" so that the later equals("") tests cannot throw a
    // NullPointerException.
    if ((gRequestId == null) || (gRequestId.equals("")))
    {
      report.println("The request id parameter is not entered. To diagnose pasta driver settings for a concurrent request "
        + "please rerun the test and enter the request id as the parameter");
      gRequestId = "";
    } // if not specified request id
    else
    {
      // Trimming lets an id such as " 123 " pass the numeric check and bind cleanly in
      // CONCURRENT_REQUEST_SQL.
      gRequestId = gRequestId.trim();
    } // if request id is specified

    // verify Request Id parameter
    try
    {
      if (!gRequestId.equals(""))
      {
        // Parsing only checks that the id is numeric; the string form is what gets bound in
        // getRequestDetails. For example, "12a" lands in the NumberFormatException branch and the
        // whole test stops after closing Parameters.
        reqId = Integer.parseInt(gRequestId);
      } // if request id valid
    } // try verify Request Id parameter
    catch (NumberFormatException nfe)
    {
      report.printError("The request id parameter must be a number"
        , "Please enter a valid request id and rerun this test");
      report.endSection();
      return;
    } // catch parse request id number format exception
    catch (Exception e)
    {
      report.printException(e, " exception occured in parameters section of the runSupportTest method");
      report.endSection();
      return;
    } // catch

    // get request details
    if (!gRequestId.equals(""))
      getRequestDetails(report, gRequestId);

    // get printer driver file information
    getSRWDriverDetails(report, printerName, printerStyle);

    // the request id cannot be found
    if (!gRequestId.equals("") && printerName.equals("") && printerStyle.equals(""))
    {
      // Reached after getRequestDetails (run only when an id is present) and getSRWDriverDetails
      // (run always). An id that matches no row leaves both printer name and style as "". Clearing
      // gRequestId then makes every later section behave as if no id was given. A real request
      // whose printer and style are both null is treated the same way.
      report.printWarning("The request id ("+ gRequestId +") cannot be found",
        "The test will continue without using this request id");
      gRequestId = "";
    } // if no name, no style

    report.endSection();

    try
    {

      // Sections nest: every beginSection below is paired with an endSection, in order, inside
      // this try block.
      report.beginSection("Generic Tests");

      report.beginSection("Node Information");
      // check if multi node installation
      isMultiNode = isMultiTiers(report);

      // tiers and isTierNode were filled as side effects of the isMultiTiers call just above, so
      // they can only be read after it.
      report.print("Tiers = ");
      report.println(tiers);

      // A warning or notice appears only when isMultiTiers reports a multi-node setup, which it
      // does whenever any one of the four tier flags is false.
      if (isMultiNode)
      {
        if (!isTierNode)
        {
          report.printWarning("The current node is not a concurrent processing node. Some steps are relevant only for concurrent processing nodes."
            , "Run the test on the concurrent processing nodes");
        } // if not a concurrent node
        else
        {
          report.printNotice("For multi-node installation, ensure this test is run on all the concurrent processing nodes");
        } // concurrent node
      } // if multi tiers env

      report.endSection(); // Node Information

      // Pasta executable version
      report.beginSection("Pasta Executable Version");
      // Checks that the FNDPSTAX executable exists, then runs it with -v to report its version.
      displayPastaVersion(report);
      report.endSection(); // Pasta Executable Version

      report.beginSection("Oracle Reports Version");
      // Stored in the field rather than a local, because displayReportsVersion, the IX_RENDERING
      // check and retrieveSupportFiles all read it later.
      reportsVersion = getReportsVersion(report);
      displayReportsVersion(report);
      report.endSection(); // Oracle Reports Version

      report.endSection(); // Generic Tests
 
      // ================================================

      report.beginSection("Language Information");
 
      // Lists every installed and base language through a generic SQL display.
      report.beginSection("Installed Languages");
      displayInstalledLanguages(report);
      report.endSection(); // Installed Languages
 
      report.beginSection("Database Character Set");
      displayCharacterSet(report);
      report.endSection(); // Database Character Set

      report.endSection(); // Language Information
 
      // ================================================

      report.beginSection("Pasta Driver Settings")
        ;
      // The request-specific driver checks run only when an id survived validation and the
      // not-found check.
      if (!gRequestId.equals(""))
      {
        if (printerName.equals(""))
        {
          report.printWarning("Cannot determine the printer name for request id "+ gRequestId
            , "Either the request did not run yet or the request was not set to print to a specific printer. "
            + "Please check the concurrent manager and the concurrent request.");
        } // if printer is not set for pasta printing
        else
        {
          report.println("Printer Name = "+ printerName);
        } // if printer is set

        if (printerStyle.equals(""))
        {
          report.printWarning("Cannot determine the printer style for request id "+ gRequestId
            , "The request did not run yet. Check the concurrent manager or the request.");
        } // if printer style not found
        else
        {
            report.println("Printer Style = "+ printerStyle);
        } // if printer style is found

        // Driver diagnosis needs both printer name and style. Without them, getSRWDriverDetails
        // did not query, and the driver fields are still "".
        if (!printerName.equals("") && !printerStyle.equals(""))
        {
          // driver
          if (printerDriverName.equals(""))
          {
            // With no driver name, a warning is printed only when the command is also empty. A
            // command with no driver name produces no message here.
            if (printerDriverCommand.equals(""))
              report.printWarning("No driver name found",
                "Possibly the Oracle Applications registered printer was modified after the execution of the request");
          } // if no driver identified for the concurrent request
          else
          {
            // Exact, case-sensitive comparison against the trimmed command name from
            // FND_PRINTER_DRIVERS.
            if (printerDriverCommand.equals("FNDPSTAX"))
            {
              // "Program" is the word that SRW_DRIVER_FILE_SQL's decode produces for method code
              // 'P'. This is the only place that sets isPastaDriver to "Yes".
              if (printerDriverMethodCode.equals("Program"))
              {
                report.println("Pasta driver name = "+ printerDriverName);
                isPastaDriver = "Yes";
              } // if method is Program
              else // method code is not Program
              {
                report.printWarning("Driver method code "+ printerDriverMethodCode
                    +" is not properly defined for printer driver "+ printerDriverName
                    , "For pasta printing please modify printer driver "+ printerDriverName
                    + " to have driver method \"Program\". "
                    + "\nReference: Oracle Applications System Administrator's Guide"
                );
              } //  method code is not Program
            } // if driver command is pasta
            else // driver command is not pasta
            {
              report.printWarning("Driver "+ printerDriverName +" is not defined for pasta printing"
                , "For pasta printing please modify printer driver "+ printerDriverName
                + " to have FNDPSTAX as program. "
                + "\nReference: Oracle Applications System Administrator's Guide");
            } // driver command is not pasta

          } // if a valid driver is identified for the concurrent request

          // Arguments are shown or flagged only for a recognized pasta driver, since the -F and
          // -pf parsing that follows depends on them.
          if (isPastaDriver.equals("Yes") && !printerDriverName.equals(""))
          {
            // driver arguments
            if (printerDriverArguments.equals(""))
              report.printWarning("There are no arguments for the PASTA command",
                "Please register the pasta printer driver using Oracle Applications System Administrator's Guide");
            else
              report.println("Command arguments = "+ printerDriverArguments);
          } // if printer driver is not null and is pasta driver

        } // if printer and style are not null
      } // if reqId is not null
      // Both checks choose their branch on isPastaDriver and printerDriverArguments set above.
      // checkPastaFile also records the configuration file paths that retrieveSupportFiles zips at
      // the end.
      checkPastaPrintForms(report);

      report.println();
      // checkPastaFile opens and closes its own section, nested inside Pasta Driver Settings.
      checkPastaFile(report);
      report.endSection(); // Pasta Driver Settings

      // ================================================

      report.beginSection("Concurrent Node Environment Variables");

      report.beginSection("NLS_LANG Variables");
      // Fills nlsLanguageDB, nlsTerritoryDB and nlsCharacterSetDB. The bi-directional checks
      // further down depend on nlsCharacterSetDB, so this call has to come first.
      getDBNLSDetails(report);
      // Printed in the language_territory.charset form. For example, AMERICAN, AMERICA and
      // AL32UTF8 give "AMERICAN_AMERICA.AL32UTF8". Missing parts simply appear as empty text.
      report.println("Database = "+ nlsLanguageDB +"_"+ nlsTerritoryDB +"."+ nlsCharacterSetDB);
      report.println("OS environment = "+ getEnvSetting(report, "NLS_LANG").toUpperCase());
      // Request NLS values exist only when getRequestDetails found a row, so this line is shown
      // only while an id is still set.
      if (!gRequestId.equals(""))
      { 
        // Warns only when the codeset is empty but the language is set. Every other case prints
        // the combined value, even if parts are empty.
        if (nlsCharacterSetReq.equals("")
          && !nlsLanguageReq.equals(""))
          report.printWarning("Cannot determine the NLS_LANG for request id "+ gRequestId
            , "The request did not start yet. Check the concurrent manager and/or the request.");
        else
          report.println("Concurrent Request = "+ nlsLanguageReq +"_"+ nlsTerritoryReq +"."+ nlsCharacterSetReq);
      } // if request id is valid
      report.endSection(); // NLS Variables

      report.beginSection("Pasta Environment Variables");
      report.println("LANG = "+ getEnvSetting(report, "LANG"));
      report.println("PASTA = "+ getEnvSetting(report, "PASTA"));
      report.println("IX_PRINTING = "+ getEnvSetting(report, "IX_PRINTING"));
      // IX_RENDERING is shown only when a version was found and compareVersions places it at or
      // above 6.0.8.20.
      if ((reportsVersion != null) && TextUtility.compareVersions(reportsVersion, "6.0.8.20") >= 0)
        report.println("IX_RENDERING = "+ getEnvSetting(report, "IX_RENDERING"));

      report.endSection(); // Pasta Environment Variables

      report.beginSection("APPLLCSP Environment Variable for Bitmap Report Printing");
      tempValue = getEnvSetting(report, "APPLLCSP");
      report.println("APPLLCSP = "+ tempValue);
      // An unset (empty) value or exactly "OFF" passes. The comparison is case-sensitive, so "off"
      // produces the warning.
      if (!tempValue.equals("") && !tempValue.equals("OFF"))
      {
        report.printWarning("For bitmap report printing, the environment variable 'APPLLCSP' need to be null or OFF",
          "Set environment variable 'APPLLCSP' to OFF and restart the concurrent manager");
        
      } // if APPLLCSP is set to another value
      report.endSection(); // APPLLCSP Environment Variable for Bitmap Report Printing



      report.endSection(); // Concurrent Node Environment Variables

      // ===========================================

      report.beginSection("Pasta Viewer Settings to View Bi-Directional Reports");

      report.beginSection("Bi-Directional Mime Type");
      // Also stores bidiMimeType, which shapes the advice text in the FS_MIME_TEXT check below.
      displayBidiMimeType(report);
      report.endSection(); // Bi-Directional Mime Type 

      report.beginSection("Profile Options");

               // Profile values are read through FNDUtility using the option's internal name.
               profileValue = oracle.apps.jtf.regress.qatool.fnd.FNDUtility.getProfileValue(report, "FS_MIME_TEXT");
      report.println("Viewer: Application for Text (FS_MIME_TEXT) = "+ profileValue);
      // A null or empty profile gets no warning. A value other than "apps/bidi" gets one, and the
      // advice names the registered mime description when displayBidiMimeType found one, or fixed
      // text when it did not.
      if ((profileValue != null) && (!profileValue.equals("")))
        if (!profileValue.equals("apps/bidi"))
          if (!bidiMimeType.equals(""))
            report.printWarning("Profile option is not set properly to view bi-directional reports", 
              "Please set the profile option to the following values:"
              + "\n\t- "+ bidiMimeType + " to use only Vpasta viewer"
              + "\n\t" +"- null value (blank) to choose the tools viewer when viewing the reports");
          else
            report.printWarning("Profile option not set properly to view bi-directional reports", 
              "Please set the profile option to the following values:"
              + "\n\t- 'Pasta Viewer' to use only Vpasta viewer"
              + "\n\t- null value (blank) to choose the tools viewer when viewing the reports");
              
      profileValue = oracle.apps.jtf.regress.qatool.fnd.FNDUtility.getProfileValue(report, "EDITOR_CHAR");
      report.println("Viewer: Text (EDITOR_CHAR) = "+ profileValue);
      // The comparison ignores case, so "browser" passes. A null value always warns.
      if ((profileValue == null) || (!profileValue.toUpperCase().equals("BROWSER")))
        report.printWarning("Profile option not set properly for Vpasta viewer",
          "Please set the profile option to 'browser' value");

      report.endSection(); // Profile Options

      report.endSection(); // Pasta Viewer Settings to View Bi-Directional Reports

      // ===========================================

      report.beginSection("Bi-Directional Specific Settings");
      // Each of the three checks may set passBidi to "Yes". The tag and visual checks also require
      // srwFile, while the variable check sets the flag only when a variable is wrong.
      checkBidiTags(report);
      checkBidiVariables(report);
      checkBidiNativeVisual(report);
      // Reached when none of the checks set passBidi. For a bi-directional or Unicode character
      // set, this means the driver file was unknown; the message is printed only when an id was
      // given.
      if (passBidi.equals("No"))
      {
        // The same five character sets that the bi-directional checks test, as exact names from
        // V$NLS_PARAMETERS.
        if (nlsCharacterSetDB.equals("AR8ISO8859P6") 
          || nlsCharacterSetDB.equals("IW8ISO8859P8")
          || nlsCharacterSetDB.equals("AR8MSWIN1256")
          || nlsCharacterSetDB.equals("UTF8")
          || nlsCharacterSetDB.equals("AL32UTF8")
          )
        {
          if (!gRequestId.equals(""))
            report.println("SRW file cannot be determine for request id '"+ gRequestId +"'");
        } // if character set is bi-directional
        else
        {
          report.println("The current database character set does not require bi-directional settings");
        } // if character set is not bi-directional
      } // if no bi-directional check was done
      
      report.endSection(); // Bi-Directional Settings

 
      // ===========================================

      report.beginSection("Retrieving Log and Configuration Files for Support");
      // Must come after checkPastaFile and getRequestDetails, because the files to collect come
      // from the pasta*File, srw, log and output fields.
      retrieveSupportFiles(report);
      report.endSection(); // Retrieving Log and Configuration Files for Support

      displayReferences(report);
 
    }
    catch(Exception e)
    {
      // Anything not caught inside a section ends the run here, and the sections after the failing
      // one are not written.
      report.printException(e, " caught in 'FNDPastaDiag.runSupportTest'");
    }


  } // runSupportTest

  /**
   * Lets DBUtility run INSTALLED_LANGUAGES_SQL and render the result under the given title.
   */
  private void displayInstalledLanguages(Report report)
  {
    try
    {
      DBUtility.displaySQL(report, "Installed Languages",
        INSTALLED_LANGUAGES_SQL, true);
    }
    catch(SQLException sqe)
    {
      report.printException(sqe, "caught in 'FNDPastaDiag.displayInstalledLanguages'");
    }
  } // displayInstalledLanguages

  /**
   * Takes the character set from DBUtility.getDBInfo, separately from the V$NLS_PARAMETERS query
   * that getDBNLSDetails runs.
   */
  private void displayCharacterSet(Report report)
  {
    try
    {
      DBUtility.DBInfo
        dbInfo = DBUtility.getDBInfo(report);

      report.println("Database character set = "+ dbInfo.getCharacterSet());
    }
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.displayCharacterSet'");
    }
  } // displayCharacterSet

  /**
   * Loads the first matching request row into the printer, NLS, log and output fields. Every field
   * is then normalized to a trimmed non-null string, so callers can use equals(""). With no row,
   * the fields keep their earlier values (initially ""). Statement and result set are closed in
   * finally, and a SQLException is reported rather than thrown.
   */
  private void getRequestDetails(Report report, String requestID)
  {
    PreparedStatement
      ps = null;
    ResultSet
      rs = null;
    
    try
    {
      Connection conn = report.getConnection();
      ps = conn.prepareStatement(CONCURRENT_REQUEST_SQL);

      // The id is bound as a string, and the database converts it for the numeric comparison.
      ps.setString(1, requestID);

      rs = ps.executeQuery();

      if (rs.next())
      {
        printerName = rs.getString(1);
        printerStyle = rs.getString(2);
        nlsLanguageReq = rs.getString(3);
        nlsTerritoryReq = rs.getString(4);
        nlsCharacterSetReq = rs.getString(5);
        logFile = rs.getString(6);
        logNode = rs.getString(7);
        outFile = rs.getString(8);
        outNode = rs.getString(9);
      } // if record exists for the request

      // Columns can be null (for example, a request that has not run yet), so each is mapped to ""
      // before trimming.
      printerName = (printerName==null)?"":printerName.trim();
      printerStyle = (printerStyle==null)?"":printerStyle.trim();
      nlsLanguageReq = (nlsLanguageReq==null)?"":nlsLanguageReq.trim();
      nlsTerritoryReq = (nlsTerritoryReq==null)?"":nlsTerritoryReq.trim();
      nlsCharacterSetReq = (nlsCharacterSetReq==null)?"":nlsCharacterSetReq.trim();
      logFile = (logFile==null)?"":logFile.trim();
      logNode = (logNode==null)?"":logNode.trim();
      outFile = (outFile==null)?"":outFile.trim();
      outNode = (outNode==null)?"":outNode.trim();
    }
    catch (SQLException sqe)
    {
      report.printException(sqe, "caught in 'FNDPastaDiag.getRequestDetails'");
    } // catch selecting from concurrent requests
    finally
    {
      // The result set is closed before its statement, and close failures are ignored so one
      // cannot hide the other.
      if (rs != null)
        try {rs.close();} catch (SQLException e) {}

      if (ps != null)
        try {ps.close();} catch (SQLException e) {}
    } // finally
  } // getRequestDetails

  /**
   * Looks up the driver for a printer name and style. It fills srwFile, the driver fields and
   * fullPathSrwFile from the first matching row. For example, with APPLREP unset and driver "HPL",
   * fullPathSrwFile becomes FND top + separator + "reports" + separator + "HPL.prt".
   */
  private void getSRWDriverDetails(Report report, String prName, String prStyle)
  {
    PreparedStatement
      ps = null;
    ResultSet
      rs = null;
    String envAPPLREP = null;

    try
    {

      // get server parameter APPLREP
      envAPPLREP = getEnvSetting(report, "APPLREP");
      // An empty APPLREP falls back to the "reports" directory name.
      if (envAPPLREP.equals(""))
        envAPPLREP = "reports";

      // With both inputs empty, no query runs and srwFile is reset to "". If only one is empty,
      // the query still runs with "" bound for it.
      if (prName.equals("")
        && prStyle.equals(""))
      {
        // no printer information; may have missing or incorrect parameters
        srwFile = "";
      }
      else
      {

        Connection conn = report.getConnection();
        ps = conn.prepareStatement(SRW_DRIVER_FILE_SQL);

        ps.setString(1, prName);
        ps.setString(2, prStyle);

        rs = ps.executeQuery();

        if (rs.next())
        {
          srwFile = rs.getString(1);
          printerDriverName = rs.getString(2);
          printerDriverCommand = rs.getString(3);
          printerDriverArguments = rs.getString(4);
          printerDriverMethodCode = rs.getString(5);

          // Built from the value read from the row, before the trim below, and only when a row
          // exists. Otherwise it keeps its earlier value.
          fullPathSrwFile = FileUtility.getProdTop("FND")
            + File.separator + envAPPLREP
            + File.separator + srwFile
            ;
        } // if record exists for the specified printer name and printer style

        // Same null-to-"" normalization as getRequestDetails, so later equals("") tests are safe.
        srwFile = (srwFile==null)?"":srwFile.trim();
        printerDriverName = (printerDriverName==null)?"":printerDriverName.trim();
        printerDriverCommand = (printerDriverCommand==null)?"":printerDriverCommand.trim();
        printerDriverArguments = (printerDriverArguments==null)?"":printerDriverArguments.trim();
        printerDriverMethodCode = (printerDriverMethodCode==null)?"":printerDriverMethodCode.trim();
      } // if printer information given

    }
    catch (SQLException sqe)
    {
      report.printException(sqe, "caught in 'FNDPastaDiag.getSRWDriverDetails");
    } // catch getting Printer/Style
    finally
    {
      if (rs != null)
        try {rs.close();} catch (SQLException e) {}

      if (ps != null)
        try {ps.close();} catch (SQLException e) {}
    } // finally
  }

  /**
   * Reads the three database NLS parameters into fields. Rows with any other parameter name are
   * ignored, and a parameter that returns no row leaves its field at "".
   */
  private void getDBNLSDetails(Report report)
  {
    PreparedStatement
      ps = null;
    ResultSet
      rs = null;
    String value = "";

    try
    {
      Connection conn = report.getConnection();
      ps = conn.prepareStatement(DB_NLS_SQL);
      rs = ps.executeQuery();

      while (rs.next())
      {
        // Values are trimmed before comparison so that padded parameter names still match.
        value = rs.getString(1).trim();

        if (value.equals("NLS_LANGUAGE"))
          nlsLanguageDB = rs.getString(2).trim();
        else if (value.equals("NLS_TERRITORY"))
          nlsTerritoryDB = rs.getString(2).trim();
        else if (value.equals("NLS_CHARACTERSET"))
          nlsCharacterSetDB = rs.getString(2).trim();

      } // go through records

    }
    catch (SQLException sqe)
    {
      report.printException(sqe, "caught in 'FNDPastaDiag.getDBNLSDetails'");
    } // catch selecting from v$nls_parameters
    finally
    {
      if (rs != null)
        try {rs.close();} catch (SQLException e) {}

      if (ps != null)
        try {ps.close();} catch (SQLException e) {}
    } // finally
  } // getDBNLSDetails

  /**
   * Reports whether the 'apps/bidi' text mime type is registered. It keeps its description in
   * bidiMimeType for the profile option advice, and leaves the field "" when the row is missing.
   */
  private void displayBidiMimeType(Report report)
  {
    PreparedStatement
      ps = null;
    ResultSet
      rs = null;

    try
    {
      Connection conn = report.getConnection();
      ps = conn.prepareStatement(BIDI_MIME_TYPE_SQL);
      rs = ps.executeQuery();

      if (rs.next())
      {
        bidiMimeType = rs.getString(1).trim();
        report.println("The mime type 'apps/bidi' is registered to be used with "+ bidiMimeType);
      } // if mime type for 'apps/bidi' exists
      else
      {
        report.printWarning("The mime type 'apps/bidi' is missing",
          "Create a new mime type as mentioned in the PASTA Users Guide 3.0. See also "
          + report.formatNoteLink("PASTA 3.0 Release Information", "239196.1"));
      } // if mime type is missing

    }
    catch (SQLException sqe)
    {
      report.printException(sqe, "caught in 'FNDPastaDiag.displayBidiMimeType");
    } // catch getting mime type
    finally
    {
      if (rs != null)
        try {rs.close();} catch (SQLException e) {}

      if (ps != null)
        try {ps.close();} catch (SQLException e) {}
    } // finally
  } // displayBidiMimeType
 
  /**
   * Builds the FNDPSTAX path under the FND bin directory (with .exe on Windows), checks that it
   * exists and can be read, then runs it with -v after loading the applications environment. The
   * version token is cut out of the command's output.
   */
  private void displayPastaVersion(Report report)
  {
    String pastaVersion = null;
    String pastaExecutable = null;
    String[] commands = new String[2];
 
    try
    {
      if (OSUtility.isWindows())
      {
        pastaExecutable
          = FileUtility.getProdTop("FND") + File.separator + "bin"
          + File.separator + "FNDPSTAX.exe";
      }
      else
      {
        pastaExecutable
          = FileUtility.getProdTop("FND") + File.separator + "bin"
          + File.separator + "FNDPSTAX";
      }

      File f = new File(pastaExecutable);
      if (!f.isFile())
      {
        report.printError("Cannot find pasta executable '"+ pastaExecutable +"'", 
          "Pasta is not installed in this environment. Apply the latest pasta patch.");
      } // if file doesn't exist
      else if (f.canRead())
      {
 
        // The environment script is run first so that the executable finds its libraries and
        // settings in the same shell.
        if (OSUtility.isWindows())
          commands[0] = "appsora.cmd";
        else
          commands[0] = ". ./APPSORA.env";
 
        commands[1] = pastaExecutable +" -v";

        try
        {
          pastaVersion = OSUtility.runOSCommands(report, commands, 7);
        } // try to execute Pasta command
        catch (Exception e)
        {
          // Turning a failure into text that lacks "Pasta version" routes it into the warning
          // branch below, which shows the error.
          pastaVersion = "Unknown (Error: "+ e +")";
        } // catch
          
        if (pastaVersion.equals(""))
        {
          report.printWarning("Cannot determine the pasta version",
            "Apply the latest Pasta patch");
        } // pasta version not found
        else if (pastaVersion.indexOf("Pasta version") > -1)
        {
          // The offset 14 skips the 13 characters of "Pasta version" plus one separator. For
          // example, "Pasta version X.Y Build" becomes "X.Y Build", is then cut at the first
          // newline, and finally at the first space, giving "X.Y". A token with no space is capped
          // at 8 characters.
          pastaVersion = pastaVersion.substring(pastaVersion.indexOf("Pasta version") + 14).trim();
          if (pastaVersion.indexOf("\n") > -1)
            pastaVersion = pastaVersion.substring(0, pastaVersion.indexOf("\n")).trim();
          if (pastaVersion.indexOf(" ") > -1)
            pastaVersion = pastaVersion.substring(0, pastaVersion.indexOf(" "));
          else 
            pastaVersion = pastaVersion.substring(0, Math.min(8, pastaVersion.length()));
          report.println("Version = "+ pastaVersion);
        } // if version could be determined
        else
          report.printWarning("Cannot determine the pasta version ("+ pastaVersion +")",
            "Apply the latest Pasta patch");

      } // if file exists and can be read
      else
      {
        report.printError("Cannot read the file '"+ pastaExecutable +"'",
          "Grant read execution to this file");
      } // no read permissions
    }
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.displayPastaVersion");
    } // catch
    
  } // displayPastaVersion

  /**
   * Returns the Reports runtime version, or null when ORACLE_HOME is unset or the lookup fails. On
   * Windows it reads nt.rgs through getNTProductVersion. Elsewhere it runs rwrun60c after printing
   * a BEGIN marker. The local variable shadows the field, and runSupportTest assigns the result to
   * the field.
   */
  private String getReportsVersion(Report report)
  {
    String reportsVersion = null;

    String envORACLEHOME = getEnvSetting(report, "ORACLE_HOME");

    if ((envORACLEHOME != null)
      && (!envORACLEHOME.equals("")))
    {

      if (OSUtility.isWindows())
      {
        try
        {
          // Asks for the fifth column of the first nt.rgs line that contains both "858" and
          // "Runtime".
          reportsVersion = getNTProductVersion(report, "858", "Runtime", 5);
        } // try
        catch (FileNotFoundException fnfe)
        {
          report.println("File nt.rgs was not found in directory "+ envORACLEHOME +"\\orainst");
        }
        catch (IOException ioe)
        {
          report.println("Error in 'FNDPastaDiag.getReportsVersion', reading nt.rgs file : "+ ioe);
        }
      } // if NT
      else
      {
        try
        {
          // The commands run in one shell: load the environment, move to ORACLE_HOME/bin, print a
          // marker, then run the runtime in batch mode with stderr merged into the output.
          String[] commands = {
            ". ./APPSORA.env",
            "cd ${ORACLE_HOME}/bin",
            "echo BEGIN",
            "rwrun60c batch=yes 2>&1",
            "exit"
          };

          String reportsOutput = OSUtility.runOSCommands(report, commands, 0);

          if (reportsOutput == null)
            report.println("No output recorded from the reports runtime command");

          else if (reportsOutput.indexOf("6.0.8") > -1)
          {
            int startPos = reportsOutput.indexOf("6.0.8", reportsOutput.indexOf("BEGIN"));
            int endPos = reportsOutput.indexOf(" ", startPos);
            reportsVersion = reportsOutput.substring(startPos, endPos);
          }
          else
          {
            // Output without "6.0.8" is kept as an "Unknown ( ... )" text, and that text is passed
            // to the later version comparisons.
            reportsVersion = "Unknown ( "+ reportsOutput +" )";
          } // if can't find the reports version
        } // try
        catch (Exception e)
        {
          report.println(e
            +" occured in '"+ CLASS_NAME +".getReportsVersion' (Reports version - UNIX)");
        } // catch
      } // if UNIX

    } // if ORACLE_HOME is set
    else
      report.println("ORACLE_HOME is not set. No information available.");

    return reportsVersion;
  } // getReportsVersion


  private void displayReportsVersion(Report report)
  {
    try
    {
      // ===========================================
      if ((reportsVersion != null) && (!reportsVersion.equals("")))
      {

        // check for IX Printing patchset 9
        if (TextUtility.compareVersions(reportsVersion, "6.0.8.18") < 0)
          report.printError("IX Printing is not available",
            "IX Printing is available in Oracle Developer 6i patchset 9 or later versions. Please see note:"
            + report.formatNoteLink("240864.1", "240864.1") +" for more information");
        else
          report.println("Detected version "+ reportsVersion
            +" is >= expected version 6.0.8.18");

        // check for IX Rendering patchset 11
        if (TextUtility.compareVersions(reportsVersion, "6.0.8.20") < 0)
          report.printError("IX Rendering is not available",
            "IX Rendering is available in Oracle Developer 6i patchset 11 or later versions. Please see note:"
            + report.formatNoteLink("240864.1", "240864.1") +" for more information");
      } // if can determine the reports version
      else
        report.printError("Reports version not found", "Please make sure the APPS environment is set properly");

      // ===========================================

    } // try
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.displayReportsVersion'");
    }

  } // displayReportsVersion

  /**
   * For UTF8 or AL32UTF8 databases with a known driver file, checks that the driver file holds the
   * two escape lines for codes 5 and 4. The search is case-sensitive. For each code, only the
   * first line that contains the code pattern is examined, and it must also contain the matching
   * escape sequence. Missing lines are listed in one warning. Sets passBidi whenever it runs.
   */
  private void checkBidiTags(Report report)
  {

    String found = null;
    String line = null;
    String pattern = null;
    String warning = null;
    boolean foundTag1 = false;
    boolean foundTag2 = false;

    try
    {
      if ((nlsCharacterSetDB.equals("UTF8") && (!srwFile.equals(""))) 
        || (nlsCharacterSetDB.equals("AL32UTF8") && (!srwFile.equals(""))) )
      {
        passBidi = "Yes";
        report.beginSection("Tags Option for Bi-Directional Support in a UTF8 and AL32UTF8 Environments");

        pattern = "code \"5\"";
        found = findPatternFile(pattern, fullPathSrwFile, true, report);
        // "Found:" is six characters long, so substring(6) gives the matched line. Error and "Not
        // found:" results do not start with it and count as missing.
        if (found.startsWith("Found:"))
        {
          line = found.substring(6);
          if (line.indexOf("[5m") >= 0)
            foundTag1 = true;
        } // if found pattern
      
        pattern = "code \"4\""; 
        found = findPatternFile(pattern, fullPathSrwFile, true, report);
        if (found.startsWith("Found:"))
        {
          line = found.substring(6);
          if (line.indexOf("[4m") >= 0)
            foundTag2 = true;
        } // if found pattern

        if (foundTag1 && foundTag2)
        { 
          report.println("Tags option for bi-directional support configured properly in "+ fullPathSrwFile +" file");
        } // if both rows found in prt file
        else
        {
            // The warning text is built up step by step, so it lists only the lines that are
            // actually missing, followed by a reference note link.
            warning = "For printing bi-directional please add the following lines to file "+ fullPathSrwFile +": \n";
          
            if (!foundTag1)
            {
              warning = warning +" \t code \"5\" esc \"[5m\" \n";
            } // if first tag not found
            if (!foundTag2)
            {
              warning = warning +" \t code \"4\" esc \"[4m\" \n";
            } // if second tag not found
            warning = warning +" \t Please see note:" + report.formatNoteLink("189708.1", "189708.1") + " for more information";
            report.printWarning("PRT file "+ fullPathSrwFile +" not configured properly for printing Bi-Directional",
              warning);
        } // is at least one tag is not found
        report.endSection(); // Tags Option for Bi-Directional Support in a UTF8 Environment
      } // if UTF8 and srw file exists

    } // try
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.checkBidiTags'");
    } // catch
    
  } // checkBidiTags

  /**
   * For the three native Arabic or Hebrew character sets with a known driver file, checks four nls
   * directives in the driver file. Each directive's first matching line must contain its expected
   * word as a substring anywhere in that line. All four must pass for the success message;
   * otherwise the missing ones are listed in one warning.
   */
  private void checkBidiNativeVisual(Report report)
  {
    String found = null;
    String line = null;
    String pattern = null;
    String warning = null;

    boolean foundTag1 = false;
    boolean foundTag2 = false;
    boolean foundTag3 = false;
    boolean foundTag4 = false;

    try
    {
      if ((nlsCharacterSetDB.equals("AR8ISO8859P6") 
          || nlsCharacterSetDB.equals("IW8ISO8859P8")
          || nlsCharacterSetDB.equals("AR8MSWIN1256")
          ) 
          && (!srwFile.equals(""))
        )
      {
        passBidi = "Yes";
        report.beginSection("Settings for Visual Output for Bi-Directional Support in a Native Environment");

        // Each pattern is searched case-sensitively through findPatternFile, which also reports a
        // missing or unreadable file as an error each time it is called.
        pattern = "nls locale";
        found = findPatternFile(pattern, fullPathSrwFile, true, report);
        if (found.startsWith("Found:"))
        {
          line = found.substring(6);
          if (line.indexOf("arabic") >= 0)
            foundTag1 = true;
        } // if found pattern 'nls_locale'

        pattern = "nls datastorageorder";
        found = findPatternFile(pattern, fullPathSrwFile, true, report);
        if (found.startsWith("Found:"))
        {
          line = found.substring(6);
          if (line.indexOf("logical") >= 0)
            foundTag2 = true;
        } // if found pattern 'nls_datastorageorder'

        pattern = "nls contextuallayout"; 
        found = findPatternFile(pattern, fullPathSrwFile, true, report);
        if (found.startsWith("Found:"))
        {
          line = found.substring(6);
          if (line.indexOf("no") >= 0)
            foundTag3 = true;
        } // if found pattern 'nls_contextuallayout'

        pattern = "nls contextualshaping"; 
        found = findPatternFile(pattern, fullPathSrwFile, true, report);
        if (found.startsWith("Found:"))
        {
          line = found.substring(6);
          if (line.indexOf("yes") >= 0)
            foundTag4 = true;
        } // if found pattern 'nls_contextualshaping'

        if (foundTag1 && foundTag2 && foundTag3 && foundTag4)
        { 
          report.println("Tags option for bi-directional support configured properly in "+ fullPathSrwFile +" file");
        } // if all rows found in prt file
        else
        {
            warning = "For printing bi-directional please add the following lines to file "+ fullPathSrwFile +" :\n";
          
            if (!foundTag1)
            {
              warning = warning +" \t nls locale \"arabic\" \n";
            } // if first tag not found
            if (!foundTag2)
            {
              warning = warning +" \t nls datastorageorder \"logical\" \n";
            } // if second tag not found
            if (!foundTag3)
            {
              warning = warning +" \t nls contextuallayout \"no\" \n";
            } // if third tag not found
            if (!foundTag4)
            {
              warning = warning +" \t nls contextualshaping \"yes\" \n";
            } // if fourth tag not found
            warning = warning +" \t Please see Note:" + report.formatNoteLink("189708.1", "189708.1") + " for more information";
            report.printWarning("PRT file "+ fullPathSrwFile +" not configured properly for printing bi-directional",
              warning);
        } // is at least one tag is not found
        report.endSection(); // Settings for Visual Output for Bi-Directional Support in a Native Environment
      } // if AR8ISO8859P6, IW8ISO8859P8 or AR8MSWIN1256 and srw file exists

    } // try
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.checkBidiNativeVisual'");
    } // catch
    
  } // checkBidiNativeVisual



  /**
   * For UTF8 or AL32UTF8 databases, compares two environment variables with the exact values "&5"
   * and "&4" and prints shell commands for each one that differs. Unlike checkBidiTags, it does
   * not need the driver file.
   */
  private void checkBidiVariables(Report report)
  {
    String warning = null;
    String printerCodeBefore = "";
    String printerCodeAfter = "";

    try
    {
      if (nlsCharacterSetDB.equals("UTF8") || nlsCharacterSetDB.equals("AL32UTF8") )
      {
        report.beginSection("Environment Variables for Bi-Directional Support in an UTF8 and AL32UTL8 Environments");

        printerCodeBefore = getEnvSetting(report, "REPORTS_PRINTER_CODE_BEFORE");
        printerCodeAfter = getEnvSetting(report, "REPORTS_PRINTER_CODE_AFTER");

        report.println("REPORTS_PRINTER_CODE_BEFORE = "+ printerCodeBefore);
        report.println("REPORTS_PRINTER_CODE_AFTER = "+ printerCodeAfter);

        // passBidi is set only in this mismatch branch. A correct pair leaves passBidi as
        // checkBidiTags left it.
        if (!printerCodeBefore.equals("&5") || !printerCodeAfter.equals("&4"))
        { 
          passBidi = "Yes";
          warning = "For printing bi-directional do the following: \n";
          if (!printerCodeBefore.equals("&5"))
          {
            warning = warning 
              +" $ REPORTS_PRINTER_CODE_BEFORE=\"&5\" \n"
              +"$ export REPORTS_PRINTER_CODE_BEFORE \n"
              ;
          } // if first variable not set properly

          if (!printerCodeAfter.equals("&4"))
          {
            warning = warning
              +" $ REPORTS_PRINTER_CODE_AFTER=\"&4\" \n"
              + "$ export REPORTS_PRINTER_CODE_AFTER \n"
              ;

          } // if second variable not set properly
          warning = warning +" \t Please see note:" + report.formatNoteLink("189708.1", "189708.1") + " for more information";
          report.printWarning("Environment variables REPORTS_PRINTER_CODE_BEFORE and REPORTS_PRINTER_CODE_AFTER are not set properly",
            warning);
        } // at least one print code is missing
        report.endSection(); // Environment Variables for Bi-Directional Support
      } // if UTF8

    } // try
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.checkBidiVariables'");
    } // catch
    
  } // checkBidiVariables

  /**
   * Scans a file line by line and returns "Found:" followed by the first matching line, "Not
   * found:" when no line matches, or an error message when the file is missing or unreadable;
   * those problems are also printed to the report. An exception leaves the initial "" as the
   * result. The caseSensitive flag switches to comparing uppercased copies.
   */
  private String findPatternFile(String findPattern, String fullPathFile, boolean caseSensitive, Report report)
  {
    BufferedReader bufferedreader = null;
    File file = null;
    FileReader freader = null;
    String found = "";
    int search = -1;
    String line = null;
    String lastLine = null;
    
    try
    {
      // check if file exists
      file = new File(fullPathFile);
      if (!file.isFile())
      {
        found = "File "+ fullPathFile +" does not exist";
        report.printError("File "+ fullPathFile +" does not exist",
          "Please verify that the source directory exists");
      } // if it's not a file
      else
      {
        // check if file can be read
        if (file.canRead())
        {
          freader = new FileReader(file);
          bufferedreader = new BufferedReader(freader);
          // The loop stops after the first match, because search becomes non-negative. The line
          // read while leaving the loop is thrown away, so lastLine, set inside the body, is what
          // holds the match.
          while (((line=bufferedreader.readLine()) != null) && (search < 0))
          {
            if (caseSensitive)
              search = line.indexOf(findPattern);
            else 
              search = line.toUpperCase().indexOf(findPattern.toUpperCase());
              
            lastLine = line;
          } // while not end of file

          if (search > -1)
            found = "Found:"+ lastLine;
          else found = "Not found:";
        } // if the source file can be read
        else
        {
          found = "Cannot read the file '"+ fullPathFile +"'";
          report.printError("Cannot read the file '"+ fullPathFile +"'",
            "Please verify that the file has appropriate permissions");
        } // no read permissions
      } // if file exists
      
    } // try open the file and search it
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.findPatternFile'");
    } // catch problems with files
    finally
    {
      // Closing happens without null checks; any failure, including a reader that was never
      // opened, is ignored by the empty catch blocks.
      try{bufferedreader.close();}catch(Exception e){}
      try{freader.close();}catch(Exception e){}
    } // finally close the file

    return found;
  } // findPatternFile

  /**
   * Copies one file into the open zip stream as a new entry named by the full path it was given.
   * Starting a new entry closes the previous one. A missing or unreadable file is reported and
   * skipped, and the shared stream stays open for the files that follow.
   */
  private void addFileToZip(Report report, ZipOutputStream out, String file)
  {
    byte data[] = new byte[BUFFER_SIZE];
    File f = null;
    int count;
    BufferedInputStream origin = null;
    FileInputStream fi = null;

    try
    {
      // check if file exists
      f = new File(file);
      if (!f.isFile())
      {
        report.printError("File "+ file +" does not exist", 
          "Please verify that the source directory exists");
      } // if it's not a file
      else
      {
        // check if file can be read
        if (f.canRead())
        {
          // open input file
          fi = new FileInputStream(file);
          origin = new BufferedInputStream(fi, BUFFER_SIZE);
          ZipEntry entry = new ZipEntry(file);
          out.putNextEntry(entry);
          // read returns -1 at end of file. Each chunk writes only count bytes, so a final partial
          // buffer does not add stale data.
          while((count = origin.read(data, 0, BUFFER_SIZE)) != -1)
          { 
             out.write(data, 0, count);
          } // while read from input file
        } // if the source file can be read
        else
        {
          report.printError("Cannot read the file '"+ file +"'", 
            "Please verify that the file has appropriate permissions");
        }
      } // if file exists
    } // try file -> zip
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.addFileToZip'");
    } // catch reading from source file
    finally
    {
      // Only the buffered input is closed here, which also closes the FileInputStream beneath it.
      // The zip stream belongs to retrieveSupportFiles.
      try{origin.close();}catch(Exception e){}
    }

  } // addFileToZip

  /**
   * Creates PastaPrinting.zip in the IZU product top's out directory and adds, in order: the pasta
   * configuration files found by checkPastaFile, the IX_PRINTING and IX_RENDERING files, UI
   * resource and font files from ORACLE_HOME, the driver file, and the request's log and output
   * files when they sit on the matching node. The FileOutputStream replaces any zip left by an
   * earlier run.
   */
  private void retrieveSupportFiles(Report report)
  {
    FileOutputStream dest = null;
    ZipOutputStream out = null;
    String zipFile = null;
    String zipDir = null;

    File f = null;
    String file = null;

    String pathORACLE_HOME = "";

    try
    {

      zipDir = FileUtility.getProdTop("IZU") 
        + File.separator + "out"
        + File.separator;

      zipFile = zipDir
        + "PastaPrinting"
        + ".zip";

      f = new File(zipDir);

      // mkdir creates only the last path level, so the product top must already exist. Failing to
      // create it ends the method before any zip is opened.
      if (!f.isDirectory())
        if (!f.mkdir())
        {
          report.printError("Cannot create out directory '"+ zipDir +"'", 
            "Grant permission to create the directory");
          return;
        } // if can't create the directory

      // get server parameter ORACLE_HOME
      pathORACLE_HOME = getEnvSetting(report, "ORACLE_HOME");

      // create a ZipOutputStream for the zip file
      dest = new FileOutputStream(zipFile);
      // Buffered output is wrapped by the zip stream. Closing out in finally writes the zip's
      // central directory.
      out = new ZipOutputStream(new BufferedOutputStream(dest));

      // add pasta default file from the PASTA variable
      if (!pastaDefaultFile1.equals(""))
      {
        // The default and specific files are added only when checkPastaFile found them, so their
        // order in the zip follows the order of these blocks.
        report.println("Adding file '"+ pastaDefaultFile1 +"' to '"+ zipFile +"'");
        addFileToZip(report, out, pastaDefaultFile1);
      } // if default file in PASTA environment variable looks valid

      // add pasta default file taken from directory
      if (!pastaDefaultFile2.equals(""))
      {
        report.println("Adding file '"+ pastaDefaultFile2 +"' to '"+ zipFile +"'");
        addFileToZip(report, out, pastaDefaultFile2);
      } // if printer based pasta file exists

      // add pasta non-printer specific file
      if (!pastaDefaultFile3.equals(""))
      {
        report.println("Adding file '"+ pastaDefaultFile3 +"' to '"+ zipFile +"'");
        addFileToZip(report, out, pastaDefaultFile3);
      } // if non-printer specific file in

      if (!pastaSpecificFile1.equals(""))
      {
        report.println("Adding file '"+ pastaSpecificFile1 +"' to '"+ zipFile +"'");
        addFileToZip(report, out, pastaSpecificFile1);
      } // if file specified by the -F argument exists

      if (!pastaSpecificFile2.equals(""))
      {
        report.println("Adding file '"+ pastaSpecificFile2 +"' to '"+ zipFile +"'");
        addFileToZip(report, out, pastaSpecificFile2);
      } // if printer based pasta file exists

      if (!pastaSpecificFile3.equals(""))
      {
        report.println("Adding file '"+ pastaSpecificFile3 +"' to '"+ zipFile +"'");
        addFileToZip(report, out, pastaSpecificFile3);
      } // if non-printer specific file in

      // file pointed by IX_PRINTING variable
      file = getEnvSetting(report, "IX_PRINTING");
      // An unset IX_PRINTING produces an explanation. A set variable whose file is missing
      // produces a warning.
      if (!file.equals(""))
      {
        f = new File(file);
        if (f.isFile())
        {
          report.println("Adding file '"+ file +"' to '"+ zipFile +"'");
          addFileToZip(report, out, file);
        } // if file exists
        else
        {
          report.printWarning("Environment variable IX_PRINTING is set but the file '"+ file +"' does not exist"
          , "Please create it");
        } // if file doesn't exist
      } // if variable is set
      else
      {
        report.println("This test cannot get the IX Library configuration file (ixlib.cfg) because environment variable IX_PRINTING is not set. For more information see note "
          + report.formatNoteLink("Oracle Reports 6i Setup Guide for Oracle Applications 11i", "189708.1"));
      } // if variable is not set


      // The IX_RENDERING file is collected only when reportsVersion compares at or above 6.0.8.20.
      if (TextUtility.compareVersions(reportsVersion, "6.0.8.20") >= 0)
      {
        // file pointed by IX_RENDERING variable
        file = getEnvSetting(report, "IX_RENDERING");
        if (!file.equals(""))
        {
          f = new File(file);
          if (f.isFile())
          {
            report.println("Adding file '"+ file +"' to '"+ zipFile +"'");
            addFileToZip(report, out, file);
          } // if file exists
          else
          {
            report.printWarning("The environment variable IX_RENDERING is set but the file '"+ file +"' does not exist"
            , "Please create the file. To enable 'IX Display', the environment variable 'IX_RENDERING' needs to be set to point to the pasta configuration file with its full path. The configuration file must contain a 'displayfontpath' parameter that points to a ttf font file. For more information, see note "
            + report.formatNoteLink("Oracle Reports 6i Setup Guide for Oracle Applications 11i", "189708.1"));
          } // if file doesn't exist
        } // if variable is set
        else
        {
          report.println("This test cannot collect the IX Display configuration file (ixlib.cfg) because environment variable IX_RENDERING is not set. See note "
            + report.formatNoteLink("Oracle Reports 6i Setup Guide for Oracle Applications 11i", "189708.1"));
        } // if variable not set
      } // if version is at least 6.0.8.20

      // uiprint.txt is looked for only on non-Windows hosts, under
      // ORACLE_HOME/guicommon6/tk60/admin.
      if (!OSUtility.isWindows())
      {
        // try first $ORACLE_HOME/guicommon6/tk60/admin/uiprint.txt
        file = pathORACLE_HOME
          + File.separator + "guicommon6"
          + File.separator + "tk60"
          + File.separator + "admin"
          + File.separator + "uiprint.txt"
          ;
        f = new File(file);
        if (f.isFile())
        {
          report.println("Adding file '"+ file +"' to '"+ zipFile +"'");
          addFileToZip(report, out, file);
        } // if file exists
        else
        {
          report.println("Cannot find the file '"+ file +"'");
        } // if file doesn't exist
      } // if UNIX

      if (!OSUtility.isWindows())
      {

        // try XENVIRONMENT variable
        file = getEnvSetting(report, "XENVIRONMENT");

        // When XENVIRONMENT is set, its file replaces the Tk2Motif.rgb lookup. Otherwise both the
        // shared Tk2Motif.rgb and the language-specific one are tried.
        if (!file.equals(""))
        {
          f = new File(file);

          if (f.isFile())
          {
            report.println("Adding file '"+ file +"' to '"+ zipFile +"'");
            addFileToZip(report, out, file);
          } // if file exists
          else
          {
            report.printWarning("XENVIRONMENT variable is set but file '"+ file +"' does not exist"
              , "Please create the file");
          } // file doesn't exist

        } // if  XENVIRONMENT variable is set
        else // try language dependent Tk2Motif.rgb instead
        {
          file = pathORACLE_HOME
            + File.separator + "guicommon6"
            + File.separator + "tk60"
            + File.separator + "admin"
            + File.separator + "Tk2Motif.rgb"
            ;

          f = new File(file);
          if (f.isFile())
          {
            report.println("Adding file '"+ file +"' to '"+ zipFile +"'");
            addFileToZip(report, out, file);
          } // if langauge independent file exists

          // language specific file
          PreparedStatement
            ps = null;
          ResultSet
            rs = null;

          try
          {
            Connection conn = report.getConnection();
            String language = null;

            ps = conn.prepareStatement(INSTALLED_LANGUAGES_SQL);

            rs = ps.executeQuery();

            // Only the first row is read. Because INSTALLED_LANGUAGES_SQL sorts the 'B' row first,
            // this gives the base language.
            if (rs.next())
            {
              language = rs.getString(1).trim();
              // A US base language gets no language subdirectory lookup; only the shared file
              // above is collected.
              if (!language.equals("US"))
              {
                file = pathORACLE_HOME
                  + File.separator + "guicommon6"
                  + File.separator + "tk60"
                  + File.separator + "admin"
                  + File.separator + language
                  + File.separator + "Tk2Motif.rgb"
                  ;

                f = new File(file);

                if (f.isFile())
                {
                  report.println("Adding file '"+ file +"' to '"+ zipFile +"'");
                  addFileToZip(report, out, file);
                } // if file exists
                else // language dependent file doesn't exist
                {
                  report.println("The file '"+ file +"' does not exist for language '"+ language +"'");
                } // file doesn't exist
              } // for non-US
            } // if a language row exists
          } // try
          catch (SQLException sqe)
          {
            report.printException(sqe, "caught in 'FNDPastaDiag.retrieveSupportFiles'");
          } // catch
          finally
          {
            if (rs != null)
              try {rs.close();} catch (SQLException e) {}
      
            if (ps != null)
              try {ps.close();} catch (SQLException e) {}
          } // finally

        } // if XENVIRONMENT variable not set
      } // if UNIX

      // uifont.ali lives under guicommon6/tk60/admin on Unix and under tools/common60 on Windows.
      // A missing file is skipped silently.
      if (!OSUtility.isWindows())
        // try the language independent one
        file = pathORACLE_HOME
          + File.separator + "guicommon6"
          + File.separator + "tk60"
          + File.separator + "admin"
          + File.separator + "uifont.ali";
      else
        // try the language independent one
        file = pathORACLE_HOME
          + File.separator + "tools"
          + File.separator + "common60"
          + File.separator + "uifont.ali";

      f = new File(file);
      if (f.isFile())
      {
        report.println("Adding file '"+ file +"' to '"+ zipFile +"'");
        addFileToZip(report, out, file);
      } // if font file found

      // srw file
      if (!srwFile.equals(""))
      {
        // The driver file is collected only when getSRWDriverDetails found a driver. If the file
        // is missing on disk, a warning is printed.
        f = new File(fullPathSrwFile);
        if (f.isFile())
        {
          report.println("Adding file '"+ fullPathSrwFile +"' to '"+ zipFile +"'");
          addFileToZip(report, out, fullPathSrwFile);
        } // if SRW files exists
        else
          report.printWarning("The file '"+ fullPathSrwFile +"' does not exist", 
            "Either create the file or check the driver settings");
      } // if SRW file is defined

      String hostName = null;
      DBUtility.DBInfo
        dbInfo = DBUtility.getDBInfo(report);

      hostName = dbInfo.getHostName();
      // Domains are stripped so that short names can be compared. For example, "host.domain"
      // becomes "host", and the log and output nodes are cut the same way.
      if (hostName.indexOf(".") > -1)
        hostName = hostName.substring(0, hostName.indexOf("."));

      // remove the domain name from log node (just in case)
      if (logNode.indexOf(".") > -1)
        logNode = logNode.substring(0, logNode.indexOf("."));

      // log file -> only if gRequestId is not empty and
      // the collection left this file behind
      if (!gRequestId.equals(""))
      {
        // The log file is collected only when its node matches the database host name from
        // DBUtility.getDBInfo, ignoring case. Otherwise the report points to the other node.
        if (logNode.equalsIgnoreCase(hostName))
        {
          if (!logFile.equals(""))
          {
            f = new File(logFile);
            if (f.isFile())
            {
              report.println("Adding file '"+ logFile +"' to '"+ zipFile +"'");
              addFileToZip(report, out, logFile);
            } // if log file exists
            else
            {
              report.println("Request log file '"+ logFile +"' is missing on node "+ hostName
                +". Either the log file was not generated or the "
                + "file was deleted from the file system.");
            } // if file was deleted from file system

          } // if request wrote log file
          else // no log file
          {
              report.println("The request id '"+ gRequestId +"' did not generate log file");
          }

        } // if log file belongs to current node
        else
          report.printWarning("Request log file '"+ logFile +"' is missing on node "+ hostName,
            "Please check the file on concurrent node "+ logNode);
      } // if request id is not empty string

      // remove the domain name from output node
      if (outNode.indexOf(".") > -1)
        outNode = outNode.substring(0, outNode.indexOf("."));

      // output file = only if gRequestId is not empty and the output file has not been deleted
      if (!gRequestId.equals(""))
      {
        // Same node rule as the log file, applied to the request's output file.
        if (outNode.equalsIgnoreCase(hostName))
        {
          if (!outFile.equals(""))
          {
            f = new File(outFile);
            if (f.isFile())
            {
              report.println("Adding file '"+ outFile +"' to '"+ zipFile +"'");
              addFileToZip(report, out, outFile);
            } // if output file exists
            else
            {
              report.println("Request output file '"+ outFile +"' is missing on node "+ hostName
                +". Either the output file was not generated or the "
                + "file was deleted from the file system.");
            } // if file was deleted from file system

          } // if request wrote output file
          else // no output file
          {
              report.println("The request id '"+ gRequestId +"' did not generate output file");
          }

        } // if output file belongs to current node
        else
          report.printWarning("Request output file '"+ outFile +"' is missing on node "+ hostName
          , "Please check the file on concurrent node "+ outNode);
      } // if request id is not empty string

      report.println();
      report.println("Please upload the generated output file ("+ zipFile +")"
        + " when creating the service request");
    } // try
    catch(Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.retrieveSupportFiles'");
    } // catch
    finally
    {
      // Closing out also closes the stream beneath it. dest is then closed again, and any failure
      // there is ignored.
      try{out.close();}catch(Exception e){}
      try{dest.close();}catch(Exception e){}
    } // finally

  } // retrieveSupportFiles

  /**
   * Finds which pasta configuration file applies and records every candidate found in the
   * pasta*File fields. For a pasta driver with arguments, it follows the -F argument. Otherwise it
   * checks the PASTA variable, pasta_<printer>.cfg and pasta.cfg. In each branch the first file
   * found becomes the one reported as in use. Note that a pasta driver with arguments but no -F
   * prints nothing in this section.
   */
  private void checkPastaFile(Report report)
  {
    File f = null;
    String fullPathPastaFile = "";
    String fileExtension = "";
    String fileName = "";
    String pastaUsedFile = "";

    report.beginSection("Pasta Configuration File");
    try
    {

      if (isPastaDriver.equals("Yes") && (!printerDriverArguments.equals("")))
      {
        if (printerDriverArguments.indexOf("-F") > -1)
        {
          // The offset 2 skips "-F", and the value ends at the next space. For example, the
          // arguments "-Fmypasta.cfg -pfx" give "mypasta.cfg".
          pastaFile = printerDriverArguments.substring(printerDriverArguments.indexOf("-F")+2);
          if (pastaFile.indexOf(" ") > -1)
            pastaFile = pastaFile.substring(0, pastaFile.indexOf(" "));

        } // if non default file specified in pasta command arguments

        if (!pastaFile.equals(""))
        {
          report.println("The pasta executable chooses the non default configuration file defined as a driver argument '-F' using the following rules (in the following order):"
            +"\n1. Configuration file associated to the specific printer"+"\n2. Configuration file for all the printers");

          report.beginSection("Current settings");
          f = new File(pastaFile);

          // getName equals the argument only when it has no directory part. A path is checked as
          // given; a bare name is looked for under the FND resource directory.
          if (!pastaFile.equals(f.getName()))
          {
            if (f.isFile())
            {
              report.println("Specific configuration file '"+ pastaFile +"' exists");
              pastaUsedFile = pastaFile;
              pastaSpecificFile1 = pastaFile;
            } // if file exists
            else
            {
              report.printError("Pasta printer configuration file is missing"
              , "Please create the file '"+ pastaFile +
              "' For more information, see Oracle Applications System Administrator's Guide");
            } // if file doesn't exist

          } // if argument contains a path
          else
          {

            // check file_printer-name.file_extension
            // and filename.file_extension
            // split file and extension
            if (pastaFile.indexOf(".") > -1)
            {
              // The split is at the first dot. For example, "mypasta.cfg" with printer "P1" gives
              // "mypasta_P1.cfg". A name without a dot gives fileName_P1 followed by a trailing
              // dot.
              fileExtension = pastaFile.substring(pastaFile.indexOf(".")+1);
              fileName = pastaFile.substring(0, pastaFile.indexOf("."));
            } // if extension exists
            else
            {
              fileExtension = "";
              fileName = pastaFile;
            } // no extension

            fullPathPastaFile = FileUtility.getProdTop("FND")
              + File.separator + "resource"
              + File.separator + fileName +"_"+ printerName
              +"."+ fileExtension;

            f = new File(fullPathPastaFile);
            if (f.isFile())
            {
              pastaSpecificFile2 = fullPathPastaFile;
              pastaUsedFile = fullPathPastaFile;
              report.println("The file '"+ fullPathPastaFile +"' exists");
            } // if pasta file associated with the printer exists
            else
              report.println("The file '"+ fullPathPastaFile +"' does not exist");

            fullPathPastaFile = FileUtility.getProdTop("FND")
              + File.separator + "resource"
              + File.separator + pastaFile
              ;

            f = new File(fullPathPastaFile);
            if (f.isFile())
            {
              // The printer-specific file, checked first, keeps priority; the plain file becomes
              // the one in use only when no specific file was found.
              if (pastaUsedFile.equals(""))
                pastaUsedFile = fullPathPastaFile;

              pastaSpecificFile3 = fullPathPastaFile;
              report.println("The file '"+ fullPathPastaFile +"' exists");
            } // if generic pasta configuraiton file exists
            else
              report.println("The file '"+ fullPathPastaFile +"' does not exist");

          } // if only a file name is specified in pasta command
          report.endSection(); // Current settings

          report.println();
          if (!pastaUsedFile.equals(""))
            report.println("Configuration file in use = "+ pastaUsedFile);
          else
            report.printError("Cannot find any non default pasta configuration file"
              , "Make sure to use one of the above options. For more information, see Oracle Applications System Administrator's Guide");

        } // if pasta file specified as argument

      } // if pasta driver exists and argument are valid

      else
      {
        report.println("The pasta executable chooses the non default configuration file defined as a driver argument '-F' using the following rules (in the following order):"
          +"\n1. Configuration file associated to the specific printer"+"\n2. Configuration file for all the printers");

        report.beginSection("Current settings");

        // The PASTA variable comes first in the default order, then pasta_<printer>.cfg, then
        // pasta.cfg. Each existing file is kept for the zip, and the first one found is reported
        // as in use.
        fullPathPastaFile = getEnvSetting(report, "PASTA");
        if (!fullPathPastaFile.equals(""))
        {
          f = new File(fullPathPastaFile);
          if (f.isFile())
          {
            pastaDefaultFile1 = fullPathPastaFile;
            pastaUsedFile = fullPathPastaFile;
            report.println("The PASTA variable is set to '"+ fullPathPastaFile +"' and this file exists");
          } // if file in PASTA variable exists
          else
            report.printError("The PASTA variable is set but the file '"+ fullPathPastaFile +"' does not exist"
              , "Please create the file or correct the PASTA variable");
        } // if PASTA variable is defined
        else
          report.println("The PASTA variable is not set");

        // Without a printer name (no request, or none recorded), the printer-specific default
        // cannot be built and is skipped.
        if (!printerName.equals(""))
        {
          fullPathPastaFile = FileUtility.getProdTop("FND")
            + File.separator + "resource"
            + File.separator + "pasta"
            + "_" + printerName 
            + ".cfg";

          f = new File(fullPathPastaFile);
          if (f.isFile())
          {
            if (pastaUsedFile.equals(""))
              pastaUsedFile = fullPathPastaFile;

            pastaDefaultFile2 = fullPathPastaFile;
            report.println("The file '"+ fullPathPastaFile +"' exists");
          } // if pasta file associated with the printer exists
          else
            report.println("The file '"+ fullPathPastaFile +"' does not exist");
        } // if printer name exists
        else
          report.println("Printer name not used to find default configuration file");

        fullPathPastaFile = FileUtility.getProdTop("FND")
          + File.separator + "resource"
          + File.separator + "pasta.cfg";

        f = new File(fullPathPastaFile);
        if (f.isFile())
        {
          if (pastaUsedFile.equals(""))
            pastaUsedFile = fullPathPastaFile;

          pastaDefaultFile3 = fullPathPastaFile;
          report.println("The file '"+ fullPathPastaFile +"' exists");
        } // if generic pasta configuraiton file exists
        else
          report.println("The file '"+ fullPathPastaFile +"' does not exist");

        report.endSection(); // Current settings
        report.println();

        if (!pastaUsedFile.equals(""))
          report.println("Configuration file in use = "+ pastaUsedFile);
        else
          report.printError("Cannot find any default pasta configuration file",
            "Make sure to use one of the above options. For more information, see Oracle Applications System Administrator's Guide");

      } // default file not used
      report.endSection(); // Pasta Configuration File
    }
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.checkPastaFile'");
    }
  } // checkPastaFile

  /**
   * For a pasta driver with arguments, looks up the request language code, builds the expected
   * print forms directory (FND resource/<code>/, or US when no code is found), then checks the -pf
   * argument. It warns when the file is elsewhere and reports an error when it does not exist.
   */
  private void checkPastaPrintForms(Report report)
  {
    String printFormFile = null;
    String printFormFileShort = null;
    String defaultPrintFormPath = null;
    String defaultPrintFormFile = null;
    String languageCode = "";
    PreparedStatement
      ps = null;

    ResultSet
      rs = null;

    try
    {
      report.beginSection("Pasta PrintForms");
   
      if (isPastaDriver.equals("Yes") && (!printerDriverArguments.equals("")))
      {
        // get language code from FND_LANGUAGES table
        try
        {
          Connection conn = report.getConnection();
          ps = conn.prepareStatement(NLS_LANG_CODE_SQL);
          // nlsLanguageReq is "" when no request was loaded, and the lookup then falls back to US.
          ps.setString(1, nlsLanguageReq);

          rs = ps.executeQuery();

          if (rs.next())
            languageCode = rs.getString(1).trim();
          else
            languageCode = "";
        } // try
        catch (SQLException sqe)
        {
          report.printException(sqe, "caught in 'FNDPastaDiag.checkPastaPrintForms' NLS");
        } // catch
        finally
        {
          if (rs != null)
            try {rs.close();} catch (SQLException e) {}
    
          if (ps != null)
            try {ps.close();} catch (SQLException e) {}
        } // finally

        if (languageCode.equals(""))
          defaultPrintFormPath = FileUtility.getProdTop("FND")
            + File.separator + "resource"
            + File.separator + "US" 
            + File.separator
            ;
        else
          defaultPrintFormPath = FileUtility.getProdTop("FND")
            + File.separator + "resource"
            + File.separator + languageCode
            + File.separator
            ;

        // check for -pf parameter
        if (printerDriverArguments.indexOf("-pf") > -1)
        {
          // The offset 3 skips "-pf", and the value ends at the next space. For example,
          // "-pf/x/y/form.txt" gives "/x/y/form.txt", with short name "form.txt". With no code
          // found, the recommended location is FND resource/US/form.txt.
          printFormFile = printerDriverArguments.substring(printerDriverArguments.indexOf("-pf")+3);
          if (printFormFile.indexOf(" ") > -1)
            printFormFile = printFormFile.substring(0, printFormFile.indexOf(" "));
          report.println("PrintForms file used = "+ printFormFile);

          if (printFormFile.indexOf(File.separator) > -1)
            printFormFileShort = printFormFile.substring(printFormFile.lastIndexOf(File.separator)+1);
          else
            printFormFileShort = printFormFile;

          defaultPrintFormFile = defaultPrintFormPath + printFormFileShort;
          // Plain string equality, so the same file written with a different path form still
          // produces the placement warning.
          if (!printFormFile.equals(defaultPrintFormFile))
          {
            report.printWarning("The printforms file is not in the correct place", 
              "Oracle recommends to put the file under '"+ defaultPrintFormFile +"'");
          } // recommend to put the printforms file in a specific place

          File f = new File(printFormFile);
          if (!f.isFile())
          {
            report.printError("The printforms file '"+ printFormFile +"' does not exist"
            , "Please create the file or modify -pf argument from printer driver."
            + " For more information please refer to "
            + report.formatNoteLink("PASTA 3.0 Release Information", "239196.1"));
          } // if printforms file doesn't exist
        } // if -pf argument exists
        else
        {
          report.println("Printforms feature is not used."
          + " To insert a company logo or background image in a concurrent report"
          + " modify the printer driver '" + printerDriverName + "'"
          + " definition in the Printer Driver form."
          + " The steps are given in the 'PASTA Users Guide 3.0' and "
          + report.formatNoteLink("PASTA 3.0 Release Information", "239196.1")
          );
        } // if -pf argument doesn't exist

      } // if pasta driver with arguments
      else
      {
        report.println("The printforms feature is not used."
          + " To insert a company logo or background image in a concurrent report"
          + " please refer to "
          + report.formatNoteLink("PASTA 3.0 Release Information", "239196.1")
          );
      } // if not a pasta driver or no arguments
      report.endSection(); // PrintForms
    }
    catch (Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.checkPastaPrintForms'");
    }
  } // checkPastaPrintForms

  /**
   * Reads four tier keys from adconfig.txt, sets the matching instance flags, and builds tiers in
   * the order Admin, Web, Forms, Concurrent. For example, Web and Forms set to YES give "Web,
   * Forms". Returns true when any of the four flags is false, so only a host with all four tiers
   * counts as single-node.
   */
  private boolean isMultiTiers(Report report)
  {
    // check for multi-node configuration
    boolean isMultiNode = false;
    
    try
    {
      String value = getAdconfigValue(report, "TIER_ADMIN");
  
      if ((value != null) && (value.equals("YES")))
      {
        isTierAdmin = true;
        tiers = "Admin";
      }
      
      value = getAdconfigValue(report, "TIER_WEB");
  
      if ((value != null) && (value.equals("YES")))
      {
        isTierWeb = true;
        if (tiers == null)
          tiers = "Web";
        else
          tiers = tiers + ", Web";
      }
      
      value = getAdconfigValue(report, "TIER_FORMS");
  
      if ((value != null) && (value.equals("YES")))
      {
        isTierForms = true;
  
        if (tiers == null)
          tiers = "Forms";
        else
          tiers = tiers + ", Forms";
      }
      
      value = getAdconfigValue(report, "TIER_NODE");
  
      if ((value != null) && (value.equals("YES")))
      {
        isTierNode = true;
  
        if (tiers == null)
          tiers = "Concurrent";
        else
          tiers = tiers + ", Concurrent";
      } // if concurrent tier
  
      // The check uses the instance flags, which are never reset here, so a true value from an
      // earlier call stays true.
      if ((!isTierAdmin)
        || (!isTierWeb)
        || (!isTierForms)
        || (!isTierNode)
      )
        isMultiNode = true;
    }
    catch (Exception e)
    {
      report.printException(e," caught in method 'FNDPastaDiag.isMultiTiers'");
    } // catch

    return isMultiNode;
  } // isMultiTiers
 
  /**
   * Reads APPL_TOP/admin/adconfig.txt and finds the first line that contains the key as a
   * substring. The value is taken from the fourth line after it, then trimmed and uppercased.
   * Returns null when the file is missing or unreadable, or when the key is not found.
   */
  private String getAdconfigValue(Report report, String value)
  {
    String fullPathFile = null;
    BufferedReader bufferedreader = null;
    File file = null;
    FileReader freader = null;
    int search = -1;
    String line = null;
    String lineValue = null;
    String retValue = null;
 
    try
    {
      fullPathFile = FileUtility.getApplTop()
        + File.separator
        + "admin"
        + File.separator
        + "adconfig.txt";
 
      // check if file exists
      file = new File(fullPathFile);
      if (!file.isFile())
      {
        report.println("The file '"+ fullPathFile +"' does not exist. "
        +"Cannot determine the value of '"+ value +"'");
      } // if it's not a file
      else
      {
        // check if file can be read
        if (file.canRead())
        {
          freader = new FileReader(file);
          bufferedreader = new BufferedReader(freader);
          while (((line=bufferedreader.readLine()) != null) && (search < 0))
          {
            search = line.indexOf(value);
            if (search > -1) // the value is four lines below the key
            { 
              // The four readLine calls consume the lines between the key and its value, so the
              // outer loop resumes after the value; it then stops because search is no longer
              // negative.
              for (int i = 1; i <= 4; i++)
                lineValue = bufferedreader.readLine();

              retValue = lineValue.trim().toUpperCase();
            } // if we can get value from a line
          } // while not end of file
 
        } // if the source file can be read
        else
        {
          report.println("The file "+ fullPathFile +" cannot be read. "
          +"Cannot determine the value of '"+ value +"'");
        } // no read permissions
      } // if file exists
    } // try open adconfig file and read it
    catch (Exception e)
    {
      report.printException(e, " caught in method 'FNDPastaDiag.getAdconfigValue'");
    } // catch
    finally
    {
      if (freader != null)
        try {freader.close();} catch (IOException ioEx) {}
 
      if (bufferedreader != null)
        try {bufferedreader.close();} catch (IOException ioEx) {}
    } // finally close adconfig file
    return retValue;
  } // getAdconfigValue

  /**
   * Pulls one variable's value out of the full text environment dump from OSUtility. Putting a
   * newline before the name anchors the match to the start of a line, so LANG does not match
   * inside NLS_LANG=. For example, "\nPASTA=/x/p.cfg\n" gives "/x/p.cfg". Returns "" when the dump
   * is null or the variable is absent, and fetches the environment again on every call.
   */
  private String getEnvSetting(Report report, String name)
  {
    int startPos = 0;
    int endPos = 0;
    String env = null;
 
    env = OSUtility.getEnvironment(report);

    if (env != null)
    {
      // find the variable
      startPos = env.indexOf("\n" + name + "=");
      if (startPos == -1)
        return ("");

      // Moves to the character just after the first '=' following the name, so values that
      // themselves contain '=' are kept whole.
      startPos = env.indexOf("=", startPos) + 1;

      // on Windows the line ends with a carriage return as well
      if (OSUtility.isWindows())
        endPos = env.indexOf('\n', startPos) - 1;
      else
        endPos = env.indexOf('\n', startPos);

      // On Windows the end index is one earlier to drop the carriage return before the newline.
      return env.substring(startPos, endPos);
    } // if got OS environment

    return "";
  } // getEnvSetting		

  /**
   * Opens ORACLE_HOME\orainst\nt.rgs and finds the first line that contains both prodID and
   * component. It then walks past columns until it reaches colNrToReturn and returns that token
   * with quotes removed and trimmed. Returns null when no line matches. Open and read errors
   * propagate to getReportsVersion, which reports them.
   */
  private String getNTProductVersion(Report report, String prodID, String component
    , int colNrToReturn)
    throws FileNotFoundException, IOException
  {
    String line;
    int posProdID;
    int posComponent;
    int startPos;
    int endPos;
    boolean found = false;
    int count;
    String envORACLEHOME = getEnvSetting(report, "ORACLE_HOME");
 
    BufferedReader inBuf = new BufferedReader(new FileReader(envORACLEHOME + "\\orainst\\nt.rgs"));
 
    line = inBuf.readLine();
    while (!found && line != null)
    {
      posProdID = line.indexOf(prodID);
      posComponent = line.indexOf(component);
      if (posProdID != -1 && posComponent != -1)
      {
        found = true;
      } // if found both positions
      else
      {
        line = inBuf.readLine();
      } // else read next line
    } // while didn't find both string positions
    // The reader is closed before parsing, because only the matched line is needed.
    inBuf.close();
 
    if (found)
    {
      startPos = 0;
      count = 0;
      while (line.charAt(startPos++) == ' ');
      // count is pre-incremented, so the loop skips colNrToReturn minus one columns. A column that
      // starts with a quote is skipped to its closing quote, so it may contain spaces; any other
      // column ends at a space. Runs of spaces between columns are skipped too.
      while (++count != colNrToReturn)
      {
        if (line.charAt(startPos++) == '"')
        {
          startPos = line.indexOf("\"", startPos) + 1;
        } // if "
        else
        {
          startPos = line.indexOf(" ", startPos) + 1;
        } // else
        while (line.charAt(startPos++) == ' ');
      }
 
      endPos = line.indexOf(' ', startPos);
 
      return line.substring(startPos, endPos).replace('"', ' ').trim();
    } // if found info on this row
    else
    {
      return null;
    }
  } // getNTProductVersion
 
  /**
   * Closes the report with the three reference notes cited by the earlier sections.
   */
  private void displayReferences(Report report)
  {
    report.beginSection("References");
    try
    {
      report.printNoteLink("Note ","239196.1","PASTA 3.0 Release Information");
      report.printNoteLink("Note ","240864.1","Activating and Configuring IX Library");
      report.printNoteLink("Note ", "189708.1", "Oracle Reports 6i Setup Guide for Oracle Applications 11i");
    } // try
    catch(Exception e)
    {
      report.printException(e, "caught in 'FNDPastaDiag.displayReferences'");
    }
    report.endSection(); // References
  } // displayReferences

  /**
   * Lets the test run outside the diagnostics framework. The parameter names are the keys the
   * framework and runSupportTest read. With exactly four arguments they are used in order:
   * username, password, responsibility id, request id. Any other count falls back to the fixed
   * values, and runTest's boolean result is not acted on.
   */
  public static void main(String[] args)
  {
    // setup the input parameter hashtable
    Hashtable ipPars = new Hashtable();

    if (args.length != 4)
    {
      ipPars.put("Username", "sysadmin");
      ipPars.put("Password", "<PASSWORD>");
      ipPars.put("Responsibility ID", "20420");
      ipPars.put("Request Id", "2177026");
    } // if not all parameters were specified at command-line
    else
    {
      ipPars.put("Username", args[0]);
      ipPars.put("Password", args[1]);
      ipPars.put("Responsibility ID", args[2]);
      ipPars.put("Request Id", args[3]);
    }

    // create the test object
    DiagBase test = new FNDPastaDiag();

    // run the test
    if (test.runTest(ipPars))
    {
    } // if test ran successfully
  } // main
}
