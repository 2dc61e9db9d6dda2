package oracle.apps.fnd.cp.opp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.RequestParameters;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.apps.fnd.cp.util.CpUtil;
import oracle.apps.fnd.cp.util.RemoteFile;
import oracle.apps.fnd.util.OracleTimezone;
import oracle.apps.xdo.oa.schema.server.TemplateHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * This class in the OPP processor that handles template print requests
 * given to OPP.  It calls the XML Publisher to do the processing.
 */
public class XMLPublisherProcessor extends BasePostProcessor {
  private String       _templateApp;
  private String       _templateCode;
  private String       _lang;
  private String       _territory;
  private String       _fileType;
  private String       _localNode;
  private AppsContext  _appsCtx;

  public final static String RCS_ID = "$Header: XMLPublisherProcessor.java 120.4.12010000.8 2009/11/26 09:16:03 jsmith ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.cp.opp" );

  private static Map outputTypes = new HashMap();

  // Constants used in OPP XML
  final public static String TYPE_PDF   = "PDF";

  final public static String TYPE_RTF   = "RTF";
  final public static String TYPE_EXCEL = "EXCEL";
  final public static String TYPE_XML   = "XML";
  final public static String TYPE_HTML  = "HTML";
  final public static String TYPE_ETEXT = "ETEXT";
  final public static String TYPE_UIX   = "UIX";
  final public static String TYPE_AWT   = "AWT";
  final public static String TYPE_TEXT  = "TEXT";
  final public static String TYPE_XSL_FO = "XSL-FO";
  final public static String TYPE_FO = "FO";

  private static byte defaultOutputType;

  static {
    try {
      Class th = Class.forName("oracle.apps.xdo.oa.schema.server.TemplateHelper");

      // This must be set before the map is filled, because getByteField falls back to
      // defaultOutputType when a field is missing. If this line fails, the catch below leaves the
      // map empty, and every type resolves to defaultOutputType.
      defaultOutputType = th.getField("OUTPUT_TYPE_PDF").getByte(null);

      outputTypes.put(TYPE_PDF,  getByteField(th, "OUTPUT_TYPE_PDF"));
      outputTypes.put(TYPE_RTF, getByteField(th, "OUTPUT_TYPE_RTF"));
      outputTypes.put(TYPE_HTML, getByteField(th, "OUTPUT_TYPE_HTML"));
      outputTypes.put(TYPE_XML, getByteField(th, "OUTPUT_TYPE_XML"));
      outputTypes.put(TYPE_EXCEL, getByteField(th, "OUTPUT_TYPE_EXCEL"));
      outputTypes.put(TYPE_UIX, getByteField(th, "OUTPUT_TYPE_UIX"));
      outputTypes.put(TYPE_AWT, getByteField(th, "OUTPUT_TYPE_AWT"));
      outputTypes.put(TYPE_TEXT, getByteField(th, "OUTPUT_TYPE_TEXT"));
      outputTypes.put(TYPE_XSL_FO, getByteField(th, "OUTPUT_TYPE_XSLFO"));
      outputTypes.put(TYPE_ETEXT, getByteField(th, "OUTPUT_TYPE_ETEXT"));
      outputTypes.put(TYPE_FO, getByteField(th, "OUTPUT_TYPE_FO"));
    } catch(Exception e) {
    }
  }

  /**
   * Process the post-processing actions for this request.
   *
   * @param req  request that is being processed
   * @param conn     JDBC connection to the database
   * @exception PostProcessorException
   */
  public void process(OPPRequest req, Connection conn)
    throws PostProcessorException {
    InputStream inFile    = null;
    FileOutputStream newOutFile = null;
    File outFile;
    byte outputType;
    File srcFile = null;
    String newOutFileName;
    String srcNode;
    int sequence;

    boolean outputIsLocal = true;
    boolean forceLocalOutput = false;


    try {

      // The action must supply at least five arguments. If there are fewer, the array access
      // throws, and the outer catch turns that into a PostProcessorException.
      _templateApp      = _action.args[0];
      _templateCode     = _action.args[1];
      _lang             = _action.args[2];
      _territory        = _action.args[3];
      _fileType         = _action.args[4];

      Message msg = new Message("FND", "CONC-OPP-XMLPUB BEGIN");
      msg.setToken("REQID", Long.toString(req.req_id), false);
      CPLog.logMessage(msg);

      CPLog.log("\nTemplate code: " + _templateCode +
                "\nTemplate app:  "   + _templateApp +
                "\nLanguage:      "       + _lang +
                "\nTerritory:     "  + _territory +
                "\nOutput type:   "    + _fileType);

      // decode the output type
      outputType = getOutputType(_fileType);

      // get the xml file location
      String xmlOutfileName = req.getOutfile();

      if (xmlOutfileName == null) {
        throw new PostProcessorException("XML output file is null");
      }

      CPLog.log(CPLog.STATEMENT, "XML file name: " + xmlOutfileName);

      srcNode = req.getOutfileNode();

      if (srcNode == null) {
        throw new PostProcessorException("Unable to determine source node");
      }

      CPLog.log(CPLog.STATEMENT, "XML file is on node: " + srcNode);

      // find out the local node
      _localNode = (new CpUtil()).getCanonicalLocalNode(conn);
      CPLog.log(CPLog.STATEMENT, "Local node is: " + _localNode);

      //generate the template parameters (XML properties)
      Properties templateProps = genTemplateProps(conn, req.req_id);

      // create the apps context used by XML Publisher and for the profile lookups
      _appsCtx = new AppsContext(conn);


      ProfileStore profileStore = _appsCtx.getProfileStore();
      String POForceLocalOutput = profileStore.getProfile("CONC_FORCE_LOCAL_OUTPUT_FILE_MODE");
      // Only the exact value "Y" enables forced local mode.
      if ("Y".equals(POForceLocalOutput)) {
        CPLog.log(CPLog.STATEMENT, "Forcing Local Output File Mode by profile option value");
        forceLocalOutput = true;
      }



      // transfer the file from the remote node (if needed)
      if (forceLocalOutput || RemoteFile.compareNodes(_localNode, srcNode)) {
        CPLog.log(CPLog.STATEMENT, "Using local XML file");
        srcFile = new File(xmlOutfileName);
      }
      else {
        outputIsLocal = false;
        CPLog.log(CPLog.STATEMENT, "Retrieving XML file from remote node");
        // A null result means the copy failed. The copy is a temporary file that is deleted when
        // processing ends.
        srcFile = RemoteFile.transfer(conn, srcNode,
                                      xmlOutfileName, null, "TEXT");
        if (srcFile == null) {
          throw new PostProcessorException("Unable to copy XML output file");
        }
      }

      // open the XML file as the input stream passed to
      // XML Publisher
      inFile = new FileInputStream(srcFile);

      newOutFileName = getOutfileName(req);
      if (newOutFileName == null) {
        throw new PostProcessorException("Unable to locate a directory for the new output file");
      }
      CPLog.log(CPLog.STATEMENT, "New output file is: " + newOutFileName);

      newOutFile = new FileOutputStream(newOutFileName);


      // These three calls must run before processTemplate, since they add the calendar, timezone,
      // locale and separator properties it reads.
      setXMLCalendarType(req, profileStore, templateProps);

      setClientTimezoneCode(req, profileStore, templateProps);

      setRestOfTheStuff(conn,req, templateProps);

      try {
        CPLog.log(CPLog.STATEMENT, "BEGIN XMLPublisher");
        TemplateHelper.processTemplate(_appsCtx, _templateApp, _templateCode,
                                   _lang, _territory, inFile, outputType,
                                   templateProps, newOutFile);
        CPLog.log(CPLog.STATEMENT, "END XMLPublisher");
      }
      catch (Exception ex1) { // the output file may have been left empty,
                               // so delete it in that case
	CPLog.log(CPLog.STATEMENT, "Failed to process the template");
	try{ 	// the file stream(s) must be closed before we can delete it(them)
	  CPLog.log(CPLog.STATEMENT, "Closing input output stream");
	  // The streams are nulled after closing so the finally block does not close them a second
	  // time.
	  newOutFile.close();
	  inFile.close();
	  newOutFile = null;
	  inFile = null;
	} catch (Exception ignoreit) {
	  // ignore error
	}
	// The empty output left by a failed render is removed before the error is passed on.
	removeZeroOutfile(new File(newOutFileName));
	throw new PostProcessorException(ex1);
      }

      try{ 	// the file stream(s) must be closed before we can delete it(them)
	        CPLog.log(CPLog.STATEMENT, "Closing input output stream");
        newOutFile.close();
        inFile.close();
        newOutFile = null;
        inFile = null;
      } catch (Exception ignoreit) {
        // ignore error
      }


      outFile = new File(newOutFileName);

      // Delete the output file if it is zero sized.
      removeZeroOutfile(outFile);

      // A zero-size file was just deleted, so a missing file covers that case. The length check
      // also catches a zero-size file whose deletion failed.
      if (!outFile.exists() || outFile.length() <= 0) {
        throw new PostProcessorException("XML Publisher output " +
                                             "file not created");
      }

      // get the translation sequence for the file we just
      // translated
      sequence = getOutputSequence(conn);

      // The output row records _localNode because the new file was written on this node, not on
      // the node that produced the XML.
      updateOutputTable(conn,
                        req.req_id,
                        newOutFileName,
                        sequence);

      CPLog.log(CPLog.STATEMENT, "Update the post-processing actions table, " +
                "set xml publish action to completed");

      setActionCompleted(conn, req.req_id);

      // commit the change to the request
      CPLog.log(CPLog.STATEMENT, "Commit the connection");
      // The output row and the action completion are committed together, and only after both
      // succeed.
      conn.commit();

      CPLog.logMessage(new Message("FND", "CONC-OPP-XMLPUB END"));

      // Delete the temp XML file if it was opened from a remote node
      if (!outputIsLocal) {
      	CPLog.log(CPLog.STATEMENT, "Delete the temp file");
        // Only the transferred copy is deleted; a local XML file is left in place.
        srcFile.delete();
      }


    }
    catch (Exception e) {
      // Every failure, including a PostProcessorException thrown above, is wrapped again here.
      throw new PostProcessorException(e);
    }
    finally {
      // close the file streams
      try {
        if (inFile != null)
        {
          inFile.close();
        }

        if (newOutFile != null)
        {
          newOutFile.close();
        }

      }
      catch (Exception ignoreit) {}
      // Delete the temp XML file if it was copied from a remote node
      if (!outputIsLocal && srcFile != null) {
        srcFile.delete();
      }
    }
  } // process


  /**
  * Deletes the output file if it exists but is zero sized.
  *
  * @param outFile the output file to be deleted
  */
  private void removeZeroOutfile(File outFile){
     if (outFile.exists() && outFile.length() <= 0) {
       boolean result = outFile.delete();
       if (result){
         CPLog.log("Output file was found but is zero sized - Deleted");
       }else{
         CPLog.log("Output file was found but is zero sized - Deletion attempted but failed");
       }
     }
  }

  /**
   * Reads the paramter for the request and passes them to the
   * template engine as one collection
   *
   * @param conn  Connection to the database
   * @param reqid The reqid for the current request
   *
   * @return Property that holds the parameters for the template
   *
   * @exception SQLException
   */
  private Properties genTemplateProps(Connection conn, long reqid)
    throws SQLException
  {
    String value;
    Iterator paramnames;
    Iterator paramvalues;

    Properties props = new Properties();
    RequestParameters rp = new RequestParameters(conn, reqid);

    paramnames = rp.getParamNames().iterator();
    paramvalues = rp.getParamValues().iterator();

    CPLog.log(CPLog.STATEMENT, "Retrieving Template properties");

    while (paramnames.hasNext()) {
      // Names and values are paired by position. If there are fewer values than names, each name
      // left over gets an empty value instead of failing.
      try {
        value = (String)paramvalues.next();
      } catch (NoSuchElementException nse) {
        value = "";
      }

      String name = (String)paramnames.next();
      // Each value is wrapped in single quotes so the template engine receives it as a string
      // literal, e.g. parameter P_ORG with value 101 becomes xslt.P_ORG = '101'.
      props.setProperty("xslt." + name, "'" + value + "'");
      CPLog.log(CPLog.STATEMENT, "Adding Property : xslt." + name + " Value : " + value);

    } // while

    return props;

  }

  /**
   * Generate an unique sequence to be used for this request output
   *
   * @param conn the Oracle database connection
   * @return unique sequence
   * @exception SQLException
   */
  private int getOutputSequence(Connection conn) throws SQLException {

    CPLog.log(CPLog.STATEMENT,"Generate Next Request Output Sequence");

    String lQuery = "select FND_CONC_REQ_OUTPUTS_S.NEXTVAL from dual";
    OraclePreparedStatement lStmt =
       (OraclePreparedStatement)conn.prepareStatement(lQuery);

    OracleResultSet rs = null;
    int nextval = 0;

    try {
      rs = (OracleResultSet)lStmt.executeQuery();
      // The result of next() is not checked. If no row comes back, getInt throws, and only that
      // message is carried in the new SQLException.
      rs.next();
      nextval = rs.getInt(1);
      CPLog.log(CPLog.STATEMENT,"Request Output Sequence" + nextval);

    } catch(Exception e) {
      throw new SQLException(e.getMessage());
    } finally {
      // rs is still null if executeQuery threw, so this close fails and the error is ignored.
      try {rs.close();}
      catch(Exception ignore1) { }
      try {lStmt.close();}
      catch(Exception ignore2) { }
    }

    return nextval;
  }

  /**
   * Insert a new record into the concurrent request output table
   *
   * @param conn             the Oracle database connection
   * @param reqid            the request id that is being processed
   * @param outfile          the xml publisher output file
   * @param sequence         the output sequence for this request
   *
   * @exception SQLException
   */
  private void updateOutputTable(Connection conn,
                                 long reqid,
                                 String outfile,
                                 int sequence)
    throws SQLException
  {
    String fileType = _fileType;
    // This size is read after the streams were closed in process(), so it reflects the complete
    // file.
    long fileSize = (new File(outfile)).length();
    Date sysdate =
        new Date((new java.util.Date()).getTime());

    CPLog.log(CPLog.STATEMENT, "Update output table for Xml Publisher Action");
    CPLog.log(CPLog.STATEMENT, "\nRequest ID: " + reqid +
              "\nSequence:  " + sequence +
              "\nFile Type:      " + fileType +
              "\nOutput File:     " + outfile +
              "\nLocal Node:   " + _localNode +
              "\nFile Size:     " + fileSize);

    // This is a positional insert, so it depends on the table having exactly these eight columns
    // in this order.
    String lQuery = "insert into fnd_conc_req_outputs values(" +
                         ":1,:2,:3,:4,:5,:6,:7,:8)";
    OracleCallableStatement lStmt = null;

    try {
     lStmt = (OracleCallableStatement) conn.prepareCall(lQuery);

     lStmt.setLong(1, reqid);
     lStmt.setInt(2, sequence);
     // The raw _fileType string is recorded, not the decoded byte. An unrecognised type is
     // therefore stored as given even though the file was rendered with the default type.
     lStmt.setString(3, fileType);
     lStmt.setString(4, outfile);
     lStmt.setString(5, _localNode);
     lStmt.setLong(6, fileSize);
     lStmt.setInt(7, 6);
     lStmt.setDate(8, sysdate);

     lStmt.execute();
    } catch(Exception e) {
       throw new SQLException(e.getMessage());

    } finally {
      try {lStmt.close();}
      catch(Exception ignoreit) {}
    }
  }

  /**
   * Generate the output file for this request
   *
   * @param req the OPP request being processed
   * @return output file name of XML publisher file
   */
  private String getOutfileName( OPPRequest req )
    throws IOException
  {
    String progName = req.getProgramName();
    // For example, program XXREP, request 12345, action sequence 1 and type PDF give
    // XXREP_12345_1.PDF.
    String fileName = progName + "_" + req.req_id + "_" +
        _action.sequence + "." + _fileType;

    // Directories are tried in order: the folder of the XML output file, then APPLCSF/APPLOUT,
    // then the program application's base path/APPLOUT. Each is checked on this node's filesystem,
    // so a path from a remote node is reused only if it also exists here.
    String outfile = req.getOutfile();
    String outputDir = outfile.substring(0, outfile.lastIndexOf( File.separatorChar ));

    File f = new File(outputDir);
    if ( f.exists() ) {
    	return outputDir + File.separator + fileName;
    }

    String applout = System.getProperty( "APPLOUT" );
    String applcsf = System.getProperty( "APPLCSF" );

    if ( applcsf != null ) {
    	outputDir = applcsf + File.separator + applout;

      f = new File(outputDir);
      if ( f.exists() ) {
      	return outputDir + File.separator + fileName;
      }
    }

    String basepath = _appsCtx.getAppInfo( req.getProgAppId() ).getBasePath();
    outputDir = basepath + File.separator + applout;

    f = new File( outputDir );
    if ( f.exists() ) {
    	return outputDir + File.separator + fileName;
    }

    // Returns null when none of the candidate directories exist; process() turns this into a
    // failure.
    return null;

  }

  /**
   *
   * Get the output type from the string passed in
   *
   * @param type
   */
  private byte getOutputType(String type)
    {
      CPLog.log(CPLog.STATEMENT, "Get Output Type");
      // The lookup is exact and case-sensitive, so a null, lowercase or unknown type silently
      // falls back to defaultOutputType rather than failing.
      Byte output = (Byte)outputTypes.get(type);
      if (output == null)
        {
          return defaultOutputType;
        }
      else
        {
          return output.byteValue();
        }
  }

  /**
   * Returns the name of the postprocessor.
   *
   * @return the name of the postprocessor
   */
  public String toString(){
     return "XMLPublisher";
  }

  private static Byte getByteField(Class c, String f) {
     CPLog.log(CPLog.STATEMENT, "Get Byte Field");
     try {
        // Returns defaultOutputType when the field is absent, so a missing constant maps its type
        // to the default instead of dropping the entry.
        return new Byte(c.getField(f).getByte(null));
     } catch(Exception e) {
     }
     return new Byte(defaultOutputType);
  }


  /**
   *
   * Retrieve the EBS Profile options for XDO_CALENDAR_TYPE and append
   * to the templateProps
   *
   */
  private void setXMLCalendarType(OPPRequest req, ProfileStore profileStore,
                                  Properties templateProps) throws PostProcessorException {
    String calendarType = "";
    int userId;
    String userIdStr;

    userId = req.getUserId();
    // A user id of -1 means the user could not be determined, and the whole request fails.
    // setClientTimezoneCode applies the same rule.
    if ( userId == -1 ) {
      throw new PostProcessorException("Unable to determine UserId for this request");
    }

    userIdStr = String.valueOf(userId);
    CPLog.log(CPLog.STATEMENT, "User that ran this request was: " + userIdStr);

    // a - Get the XDO_CALENDAR_TYPE value for the requesting User
    calendarType = profileStore.getSpecificProfile("XDO_CALENDAR_TYPE",
		   userIdStr, null, null);

    // if it is null, then go to step b.1
    if (calendarType != null) {
      CPLog.log(CPLog.STATEMENT, "XDO: Calendar Type profile option set at USER level to: " + calendarType);

      // if it is not null, then check if the value is set to 'FND_FORMS_USER_CALENDAR', and
      // if so proceed to step b.3
      // if it is not 'FND_FORMS_USER_CALENDAR', then send it to template properties
      //  and return
    } else {
      // b.1 Get the XDO_CALENDAR_TYPE value at the site level

      calendarType = profileStore.getProfile("XDO_CALENDAR_TYPE");

      // if it is null, then there are no values for this profile option, so return immediately
	    if (calendarType == null) {
        CPLog.log(CPLog.STATEMENT, "XDO: Calendar Type profile option was not set at ANY level - returning...");
        return;
       } else {
         CPLog.log(CPLog.STATEMENT, "XDO: Calendar Type profile option set at SITE level to: " + calendarType);
       }
     }

     // if it is not NULL, then
     // is the value 'FND_FORMS_USER_CALENDAR'

     if (calendarType.equals("FND_FORMS_USER_CALENDAR")) {
       CPLog.log(CPLog.STATEMENT, "XDO: Calendar Type equals FND_FORMS_USER_CALENDAR - looking for FND: Forms User Calendar Profile Option");

	// b.3 Get the FND_FORMS_USER_CALENDAR value for the requesting User
	calendarType = profileStore.getSpecificProfile("FND_FORMS_USER_CALENDAR", userIdStr, null, null);

	// if it is not null, then send it to the templateProps and return
	if (calendarType != null) {
	  CPLog.log(CPLog.STATEMENT, "FND: Forms User Calender is set to: " + calendarType + " at USER level.  Overriding...");
	} else {

	  // b.4 Get the FND_FORMS_USER_CALENDAR value at the site level
	  calendarType = profileStore.getProfile("FND_FORMS_USER_CALENDAR");

	  // if this value is null, then do not send it to templateProps and return
	  if (calendarType == null) {
	    CPLog.log(CPLog.STATEMENT, "XDO: Calender Type was set to FND_FORM_USER_CALENDAR " +
                     "but FND_FORMS_USER_CALENDAR was not set at ANY level - returning...");
	    return;
	  } else {
  	    // if this value is not null, then send it to templateProps and return
	    CPLog.log(CPLog.STATEMENT, "FND: Forms User Calender is set to: " + calendarType + " at SITE level.  Overriding...");
	  }
	}
     }
     // replace any occurrences of a space with an underscore
     calendarType = calendarType.replace(' ','_');

     CPLog.log(CPLog.STATEMENT, "Setting XDO Calendar Parameter to: " + calendarType);
     templateProps.setProperty("xslt._XDOCALENDAR", "'" + calendarType + "'");

  }


  /**
   *
   * Retrieve the EBS Profile options for CLIENT_TIMEZONE_ID (Short Timezone Code)
   * and append to the templateProps
   *
   */
  private void setClientTimezoneCode(OPPRequest req, ProfileStore profileStore,
                                     Properties templateProps) throws PostProcessorException {
    String clientTimezone     = "";
    String clientTimezoneCode = "";
    int userId;
    String userIdStr;
    OracleTimezone oracleTime = new OracleTimezone(_appsCtx);

    userId = req.getUserId();
    if ( userId == -1 ) {
      throw new PostProcessorException("Unable to determine UserId for this request");
    }

    userIdStr = String.valueOf(userId);
    CPLog.log(CPLog.STATEMENT, "User that ran this request was: " + userIdStr);

    // Only the user-level value is read, with no fallback when it is unset.
    clientTimezone = profileStore.getSpecificProfile("CLIENT_TIMEZONE_ID",
		   userIdStr, null, null);

    if (clientTimezone != null) {
      CPLog.log(CPLog.STATEMENT, "CLIENT_TIMEZONE_ID profile option set to: " + clientTimezone);

      int ctz = 0;
      try {
        ctz = Integer.parseInt(clientTimezone);
        clientTimezoneCode = oracleTime.getTimezoneCodeFromID(ctz);
        CPLog.log(CPLog.STATEMENT, "Setting Client Timezone Code Parameter to: " + clientTimezoneCode);
        templateProps.setProperty("xslt._XDOTIMEZONE", "'" + clientTimezoneCode + "'");
      } catch (Exception e)  {
        CPLog.log(CPLog.STATEMENT, "Error occurred in handling of Timezone ID profile - returning...");
      }

    } else {
      CPLog.log(CPLog.STATEMENT, "Client Timezone ID profile option was not set - returning...");
    }



 }


  private void setXDOGeneric(Properties templateProps, String xsltName, String xsltValue){
  	CPLog.log(CPLog.STATEMENT, "Setting " + xsltName + " to " + xsltValue );
  	try{
  	  // Unlike the request parameters and calendar/timezone values, these are wrapped in double
  	  // quotes, e.g. xdoLocale en-US is stored as "en-US".
  	  templateProps.setProperty(xsltName, "\"" + xsltValue + "\"");
  		}
  	catch (Exception e){
  		CPLog.log(CPLog.STATEMENT, "Error occurred in handling of " + xsltName + " - returning...");
  	}
  }

  private void setRestOfTheStuff(Connection conn, OPPRequest req, Properties templateProps)
  {
    String nlsNumericChar = req.getNlsNumericChar();
    String isoLang = req.getIsoNlsLanguage(conn);
    String isoTerr = req.getIsoNlsTerritory(conn);
    // For example, iso language en and territory US give en-US.
    String xdoLocale= isoLang + "-" + isoTerr;

    setXDOGeneric(templateProps,"xslt._XDOLOCALE",xdoLocale);
    setXDOGeneric(templateProps,"xslt._XDONFSEPARATORS",nlsNumericChar);
  }
}
