/*
 * Gives a help-document utility a database-backed WebAppsContext and runs reports, downloads and
 * uploads through it. The constructor builds the context from a DBC name or path and validates a
 * session, logging in as guest when no session id is given. It then reads the download and upload
 * directories from profiles, falling back to FND_TOP, and picks the path separator every later
 * path join uses. The report methods query FND_HELP_DOCUMENTS and FND_HELP_TARGETS and stream HTML
 * through the shared writer. download and upload turn each document into an argument list and
 * submit one FNDGFU concurrent request per entry through exec. SQL failures are pushed onto the
 * context's error stack rather than thrown, and cleanup frees the context.
 */
package oracle.apps.fnd.help.util;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * One instance keeps a single context, error stack, writer and separator, and every method below
 * reads these shared fields.
 */
public class HelpUtilData {
  // VARIABLES
  public static final String RCS_ID = "$Header: HelpUtilData.java 120.0 2005/05/07 09:42:38 appldev ship $";
  /**
   * Evaluated once when the class is loaded, so the version string is recorded before any instance
   * exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.util");
  /**
   * Holds the HELP_UTIL_DL_PATH profile value, or FND_TOP when that profile is unset; it stays
   * null only if both are absent.
   */
  private String m_downloadDirectory = null;
  /**
   * Same rule as the download directory but read from HELP_UTIL_UL_PATH.
   */
  private String m_uploadDirectory = null;
  private WebAppsContext m_context;
  private ErrorStack m_errorStack;
  /**
   * Together with m_serverName, this is only used when the context is built from a bare DBC name
   * rather than a path.
   */
  private int m_serverPort;
  private String m_serverName;
  private String m_envFndTop;
  /**
   * Set once in the constructor from the configured directory's own style, so joined paths follow
   * that directory's separator rather than necessarily the JVM's.
   */
  private String m_fileSeparator;
  /**
   * May be null; print and flush then do nothing, so the data methods still run without producing
   * output.
   */
  private Writer m_out;
  /**
   * Reused by download and upload to revalidate the session before they submit requests.
   */
  private String m_sessionID;

  // CONSTRUCTOR
  HelpUtilData(String dbc, String sessionID, String serverName, int serverPort, Writer out) {
    // Required inputs
    m_sessionID = sessionID;
    // A dbc value without the platform separator is treated as a DBC name and combined with this
    // server name and port; a value containing the separator is treated as a DBC file path.
    m_serverName = serverName;
    m_serverPort = serverPort;

    // Optional inputs
    m_out = out;

    // Get context
    if(dbc.indexOf(File.separator) == -1)
      m_context = new WebAppsContext(m_serverName, Integer.toString(m_serverPort), dbc);
    else
      m_context = new WebAppsContext(dbc);

    // Validate session
    if(m_sessionID == null) {
      // With no session to validate, the context logs in with the guest password read from the
      // environment store, so every later query runs under the guest user.
      String guestUserPwd = m_context.getEnvStore().getEnv("GUEST_USER_PWD");
      m_context.getSessionManager().validateLogin(guestUserPwd, null);
    }
    else {
      // An existing session is validated instead of starting a guest login.
      m_context.validateSession(m_sessionID, false);
    }

    // Every SQL error handler in the class pushes its message and tokens onto this shared stack,
    // so callers must inspect it to learn of failures.
    m_errorStack = m_context.getErrorStack();
    m_envFndTop = m_context.getEnvStore().getEnv("FND_TOP");
    // FND_TOP serves as the fallback for both directories below.
    String defaultHelpUtilDirectory = m_envFndTop;

    // For example, if this profile is unset and FND_TOP is /u01/fnd, downloads go under
    // /u01/fnd/<language>/<product>.
    m_downloadDirectory = m_context.getProfileStore().getProfile("HELP_UTIL_DL_PATH");
    if(m_downloadDirectory == null)
      m_downloadDirectory = defaultHelpUtilDirectory;

    m_uploadDirectory = m_context.getProfileStore().getProfile("HELP_UTIL_UL_PATH");
    // After the upload fallback, the separator is taken from the download directory when one
    // exists, otherwise from the upload directory.
    if(m_uploadDirectory == null)
      m_uploadDirectory = defaultHelpUtilDirectory;

    // Set the file separator from the download directory,
    // falling back to the upload directory
    if(m_downloadDirectory == null)
      initFileSeparator(m_uploadDirectory);
    else
      initFileSeparator(m_downloadDirectory);
  }

  // -==============================================================================================-
  // PROTECTED METHODS
  // -==============================================================================================-

  // -----------------------------------------------------------------------------------------------
  // Sets output writer
  // -----------------------------------------------------------------------------------------------
  void setOut(Writer out) {
    // Lets a caller swap the writer after construction; passing null silences all later output.
    m_out = out;
  }

  // -----------------------------------------------------------------------------------------------
  // Returns an enumeration of languages available in the Help doc table
  // -----------------------------------------------------------------------------------------------
  Enumeration getLanguageList() {
    // A missing connection returns null, which callers must tell apart from an empty enumeration.
    Connection conn = m_context.getJDBCConnection();
    if(conn == null)
      return null;

    PreparedStatement stmt = null;
    Vector languages = new Vector();

    // unique behaves like distinct here, giving each language code once.
    String sql = "select unique(language) from FND_HELP_DOCUMENTS";
    try {
      // prepareCall is used for a plain query; the CallableStatement it returns is also a
      // PreparedStatement.
      stmt = conn.prepareCall(sql);
      // The result set is not closed separately; under JDBC, closing the statement in the finally
      // block closes it too.
      ResultSet rs = stmt.executeQuery();
      while(rs.next()) {
        String language = rs.getString(1);
        languages.addElement(language);
      }
    }
    catch (SQLException e) {
      // On an error the rows already collected are still returned, so the enumeration may be
      // partial.
      m_errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      m_errorStack.addToken("ERRNO", e.getErrorCode());
      m_errorStack.addToken("REASON", e.toString());
      m_errorStack.addToken("ROUTINE", "HelpUtilData.getLanguageList");
      m_errorStack.addStackTrace(e);
    }
    finally {
      // Close failures are swallowed so they cannot replace the result or a logged query error.
      try {
        if(stmt != null) stmt.close();
      }
      catch(SQLException e) {}
    }
    return languages.elements();
  }

  // -----------------------------------------------------------------------------------------------
  // Returns an enumeration of products (short name, name) from the application table
  // -----------------------------------------------------------------------------------------------
  Enumeration getProductList() {
    // Returns null with no connection; otherwise each element is a String[2] of {short name,
    // display name}, sorted case-insensitively by name.
    Connection conn = m_context.getJDBCConnection();
    if(conn == null)
      return null;

    PreparedStatement stmt = null;
    Vector products = new Vector();

    String sql = "select application_short_name, application_name from FND_APPLICATION_VL order by upper(application_name)";
    try {
      stmt = conn.prepareCall(sql);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()) {
        String[] product = new String[2];
        product[0] = rs.getString(1);
        product[1] = rs.getString(2);

        // Three long short names are shortened first, e.g. SQLGL becomes GL, so the exclusion test
        // below compares against the shortened forms.
        if(product[0].equals("SQLGL"))
          product[0] = "GL";
        else
          if(product[0].equals("SQLAP"))
          product[0] = "AP";
        else
          if(product[0].equals("OFA"))
          product[0] = "FA";

        // Exclude these applications from the list
        if(product[0].equals("RG") || product[0].equals("DT") ||
           product[0].equals("FF") || product[0].equals("PAY") ||
           product[0].equals("BEN") || product[0].equals("GHR") ||
           product[0].equals("HR") || product[0].equals("CST"))
          continue;

        // Only applications outside the exclusion list reach the result.
        products.addElement(product);
      }
    }
    catch(SQLException e) {
      m_errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      m_errorStack.addToken("ERRNO", e.getErrorCode());
      m_errorStack.addToken("REASON", e.toString());
      m_errorStack.addToken("ROUTINE", "HelpUtilData.getProductList");
      m_errorStack.addStackTrace(e);
    }
    finally {
      try {
        if(stmt != null) stmt.close();
      }
      catch(SQLException e) {}
    }
    return products.elements();
  }

  // -----------------------------------------------------------------------------------------------
  // Prints a report of target name and help document association
  // -----------------------------------------------------------------------------------------------
  void getTargetToFileReportData(String product) {
    // A null product prints nothing at all, not even the header.
    if(product == null)
      return;

    Connection conn = m_context.getJDBCConnection();
    if(conn == null)
      return;

    PreparedStatement stmt = null;
    Vector documentData = new Vector();

    // The bind uses like, so a pattern such as % selects every product's documents.
    String sql = "select tar.target_name, doc.file_name, doc.title, doc.application from " +
      "fnd_help_documents doc, fnd_help_targets tar " +
      "where doc.application like :1 and doc.file_id = tar.file_id " +
      "order by tar.target_name, doc.file_name, doc.title, doc.application";
    try {
      stmt = conn.prepareCall(sql);
      stmt.setString(1, product);
      ResultSet rs = stmt.executeQuery();

      // The header is printed only after the query succeeds, so a query failure produces no output
      // from this method.
      print("<h2>" + getMessageText("FND", "HELP_UTIL_TAR_FILE") + "</h2>" + "\n" + "<pre>" + "\n");

      String previousTarget = null;
      int rowCount = 0;
      while(rs.next()) {
        String target = rs.getString(1);
        String fileName = rs.getString(2);
        String title = rs.getString(3);
        String application = rs.getString(4);

        // The rows are sorted by target, so each target is printed once above its files; e.g. rows
        // (T1,a),(T1,b),(T2,c) print T1, two indented lines, then T2 and one line.
        if(previousTarget == null || previousTarget.compareTo(target) != 0)
          print(target + "<br>" + "\n");
        // nbsp(5) yields a space, three entities and a space between columns.
        print(nbsp(5) + fileName + nbsp(5) + title + nbsp(5) + application + "<br>" + "\n");
        // Flushing per row streams the report to the client while the query is still being read.
        flush();

        rowCount ++;
        previousTarget = target;
      }

      // rowCount counts target-file pairs, not distinct targets.
      print("</pre><p><b>\n" + rowCount + " " + getMessageText("FND", "HELP_UTIL_ENTRIES_PROCESSED") + "</b>" + "<p>" + "\n");
    }
    catch(SQLException e) {
      m_errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      m_errorStack.addToken("ERRNO", e.getErrorCode());
      m_errorStack.addToken("REASON", e.toString());
      m_errorStack.addToken("ROUTINE", "HelpUtilData.getTargetToFileReportData");
      m_errorStack.addStackTrace(e);
    }
    finally {
      try {
        if(stmt != null) stmt.close();
      }
      catch(SQLException e) {}
    }
  }

  // -----------------------------------------------------------------------------------------------
  // Prints a report of help document and target name association
  // -----------------------------------------------------------------------------------------------
  void getFileToTargetReportData(String product) {
    // Same null and connection guards as the target-to-file report.
    if(product == null)
      return;

    Connection conn = m_context.getJDBCConnection();
    if(conn == null)
      return;

    PreparedStatement stmt = null;
    Vector documentData = new Vector();

    // The sort order groups rows by language, then by application, file and title, which the
    // grouping tests below rely on.
    String sql = "select doc.language, doc.application, doc.file_name, doc.title, tar.target_name from " +
      "fnd_help_documents doc, fnd_help_targets tar " +
      "where doc.application like :1 and doc.file_id = tar.file_id " +
      "order by doc.language, doc.application, doc.file_name, doc.title, tar.target_name";
    try {
      stmt = conn.prepareCall(sql);
      stmt.setString(1, product);
      ResultSet rs = stmt.executeQuery();

      print("<h2>" + getMessageText("FND", "HELP_UTIL_FILE_TAR") + "</h2>" + "\n" + "<pre>" + "\n");

      String previousLanguage = null;
      String previousApplication = null;
      String previousFileName = null;
      String previousTitle = null;
      int rowCount = 0;
      while(rs.next()) {
        String language = rs.getString(1);
        String application = rs.getString(2);
        String fileName = rs.getString(3);
        String title = rs.getString(4);
        String target = rs.getString(5);

        // The language line prints once per run of equal languages in the sorted rows.
        if(previousLanguage == null || previousLanguage.compareTo(language) != 0)
          print(language + "<br>" + "\n");
        // The file header is reprinted whenever application, file name or title changes. On the
        // first row previousApplication is null, so the short-circuit skips the comparisons
        // against the still-null previous file name and title.
        if((previousApplication == null || previousApplication.compareTo(application) != 0) ||
          previousFileName.compareTo(fileName) != 0 || previousTitle.compareTo(title) != 0)
          print(nbsp(5) + application + nbsp(5) + fileName + nbsp(6) + title + "<br>" + "\n");
        // Each target is printed on its own line, indented deeper than its file header.
        print(nbsp(10) + target + "<br>" + "\n");
        flush();

        rowCount ++;
        previousLanguage = language;
        previousApplication = application;
        previousFileName = fileName;
        previousTitle = title;
      }

      // The count is of target rows, one per document-target pair.
      print("</pre><p><b>\n" + rowCount + " " + getMessageText("FND", "HELP_UTIL_ENTRIES_PROCESSED") + "</b>" + "<p>" + "\n");
    }
    catch(SQLException e) {
      m_errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      m_errorStack.addToken("ERRNO", e.getErrorCode());
      m_errorStack.addToken("REASON", e.toString());
      m_errorStack.addToken("ROUTINE", "HelpUtilData.getFileToTargetReportData");
      m_errorStack.addStackTrace(e);
    }
    finally {
      try {
        if(stmt != null) stmt.close();
      }
      catch(SQLException e) {}
    }
  }

  // -----------------------------------------------------------------------------------------------
  // Downloads files from the help file table
  // -----------------------------------------------------------------------------------------------
  void download(String customLevel, String language, String product) {
    // Get and check the download directory
    String productDirectory = getProductDownloadDirectory(language, product);
    // Null here means no download directory, a missing argument, or a language or product that is
    // not a plain directory name; nothing is printed in that case.
    if(productDirectory == null)
      return;

    // Get documents to download
    Vector documents = getDownloadDocuments(customLevel, language, product);

    // Check the return value
    if(documents == null)
      return;

    // Submit concurrent requests
    String[] args = new String[3];
    // Documents whose requests return a request id count as successes, all others as failures, and
    // the two always add up to the number of documents.
    int downloadSuccessCount = 0;
    int downloadFailureCount = 0;
    // The connection may be null; exec then returns CONNECTION=NULL for each document, so every
    // document is counted as a failure.
    Connection conn = m_context.getJDBCConnection();

    // Validate session once before submitting requests
    if(conn != null)
      m_context.validateSession(m_sessionID, false);

    // Attempt to download all documents
    for(int i=0; i<documents.size(); i++) {
      // Format: FILE_ID, FILE_NAME
      String[] document = (String[])documents.elementAt(i);

      // STEP 1 // Prepare arguments
      String fileID = document[0];
      // The target path is <download dir>/<language>/<product>/<lower-cased file name>, e.g.
      // /u01/help/US/FND/abc.htm.
      String file = constructPathName(productDirectory, document[1]);

      // Program arguments for downloading
      args[0] = "CREATE_DIR=Y";
      args[1] = "DOWNLOAD=" + fileID;
      args[2] = file;

      // STEP 2 // Execute the request
      String result = exec(args, conn);

      // STEP 3 // Print the result
      print("<font color=black>(" + (i+1) + "/" + documents.size() + ")</font> ");
      // A result that parses as an integer is a request id; any other result is the error text
      // built by exec.
      if(isValidRequestID(result)) {
        // Success only means the request was submitted; the text shows the request id, not whether
        // the file was written.
        print("<font color=green>" + file + " " + getMessageText("FND", "HELP_UTIL_DL_SUCCEEDED") + " " + "[REQID=" + result + "]</font>" + "<br>" +  "\n");
        downloadSuccessCount++;
      }
      else {
        // The error text may contain markup from exec, since it joins its two parts with a line
        // break tag.
        print("<font color=red>" + file + " " + getMessageText("FND", "HELP_UTIL_DL_FAILED") + ": " + result + "</font>" + "<br>" + "\n");
        downloadFailureCount++;
      }

      // Force flush to display output immediately
      flush();
    }

    // Print totals
    print("<p><b>" + downloadSuccessCount + " " + getMessageText("FND", "HELP_UTIL_DL_SUCCESS_COUNT") + "<br>" +
      downloadFailureCount + " " + getMessageText("FND", "HELP_UTIL_DL_FAILURE_COUNT") + "<br>" +
      (downloadSuccessCount + downloadFailureCount) + " " + getMessageText("FND", "HELP_UTIL_FILES_PROCESSED") +
      "</b><p>" + "\n");
  }

  // -----------------------------------------------------------------------------------------------
  // Uploads files to the help file table
  // -----------------------------------------------------------------------------------------------
  void upload(String language, String product) {
    // Get documents to upload
    Vector documents = getUploadDocuments(language, product);

    // Check the return value
    if(documents == null)
      return;

    // Upload documents
    String[] args = new String[4];
    // The counters and their total follow the same rule as in download.
    int uploadSuccessCount = 0;
    int uploadFailureCount = 0;
    // A null connection makes each entry fail with CONNECTION=NULL, as in download.
    Connection conn = m_context.getJDBCConnection();

    // Validate session once before submitting requests
    if(conn != null)
      m_context.validateSession(m_sessionID, false);

    // Attempt to upload all documents in the directory
    for(int i=0; i<documents.size(); i++) {
      // Format: FILE_NAME
      String file = (String)documents.elementAt(i);

      // STEP 1 // Print the progress
      print("<font color=black>(" + (i+1) + "/" + documents.size() + ")</font> ");

      // Program arguments for uploading
      args[0] = "PROGRAM_NAME=FND_HELP";
      // The tag joins the product and 100, e.g. FND:100.
      args[1] = "PROGRAM_TAG=" + product + ":" + "100";
      args[2] = "LANGUAGE=" + language;
      // The entry is the directory wildcard built by getUploadDocuments, so this loop submits one
      // request covering the whole product directory.
      args[3] = file;

      // STEP 2 // Execute the request
      String result = exec(args, conn);

      // Success and failure are judged as in download, by whether the result parses as an integer.
      if(isValidRequestID(result)) {
        print("<font color=green>" + file + " " + getMessageText("FND", "HELP_UTIL_UL_SUCCEEDED") + " " + "[REQID=" + result + "]</font>" + "<br>" + "\n");
        uploadSuccessCount++;
      }
      else {
        print("<font color=red>" + file + " " + getMessageText("FND", "HELP_UTIL_UL_FAILED") + ": " + result + "</font>" + "<br>" + "\n");
        uploadFailureCount++;
      }

      // Force flush to display output immediately
      flush();
    }

    // Print totals
    print("<p><b>" + uploadSuccessCount + " " + getMessageText("FND", "HELP_UTIL_UL_SUCCESS_COUNT") + "<br>" +
      uploadFailureCount + " " + getMessageText("FND", "HELP_UTIL_UL_FAILURE_COUNT") + "<br>" +
      (uploadSuccessCount + uploadFailureCount) + " " + getMessageText("FND", "HELP_UTIL_FILES_PROCESSED") +
      "</b><p>" + "\n");
  }

  // -----------------------------------------------------------------------------------------------
  // Gets the text of a message, tokens not replaced
  // -----------------------------------------------------------------------------------------------
  String getMessageText(String applicationName, String messageName) {
    // The message text is looked up from the context's resource store, so the wording follows that
    // store's language.
    Message message = new Message(applicationName, messageName);
    // Tokens stay unreplaced, which is why callers append counts and file names themselves.
    return message.getMessageText(m_context.getResourceStore());
  }

  // -----------------------------------------------------------------------------------------------
  // Prints output through writer to the client
  // -----------------------------------------------------------------------------------------------
  void print(String output) {
    // Write errors are swallowed, so a failed write to the client does not stop a download or
    // upload loop.
    if(m_out != null) {
      try {
        m_out.write(output);
      }
      catch(IOException e) {}
    }
  }

  // -----------------------------------------------------------------------------------------------
  // Flushes output writer after it is written to
  // -----------------------------------------------------------------------------------------------
  void flush() {
    // Called after each row or document so the client sees progress immediately; errors are
    // ignored as in print.
    if(m_out != null) {
      try {
        m_out.flush();
      }
      catch(IOException ioException) {}
    }
  }

  // -----------------------------------------------------------------------------------------------
  // Builds the product download directory path
  // -----------------------------------------------------------------------------------------------
  String getProductDownloadDirectory(String language, String product) {
    // Each null input yields null, which download treats as a reason to stop.
    if(m_downloadDirectory == null || language == null || product == null)
      return null;
    // Rejecting names with separators, . or .. keeps the result exactly two levels below the
    // configured directory.
    if(!isDirectoryName(language) || !isDirectoryName(product))
      return null;

    // Example: /u01/help, US and FND give /u01/help/US/FND.
    String languageDirectory = constructPathName(m_downloadDirectory, language);
    String productDirectory = constructPathName(languageDirectory, product);
    return productDirectory;
  }

  /**
   * Mirrors the download version using the upload directory; getUploadDocuments relies on its null
   * result to stop an upload.
   */
  String getProductUploadDirectory(String language, String product) {
    if(m_uploadDirectory == null || language == null || product == null)
      return null;
    if(!isDirectoryName(language) || !isDirectoryName(product))
      return null;

    String languageDirectory = constructPathName(m_uploadDirectory, language);
    String productDirectory = constructPathName(languageDirectory, product);
    return productDirectory;
  }

  // -----------------------------------------------------------------------------------------------
  // Gets the value of the user environment language
  // -----------------------------------------------------------------------------------------------
  String getUserenvLang() {
    Connection conn = m_context.getJDBCConnection();
    if(conn == null)
      return null;

    PreparedStatement stmt = null;
    String lang = null;

    // Asks the database for the session's language code through the single-row dual table.
    String sql = "select userenv('LANG') from dual";
    try {
      stmt = conn.prepareCall(sql);
      ResultSet rs = stmt.executeQuery();
      // Only the first row is read; lang stays null if there is no row, no connection, or an
      // error.
      if(rs.next())
        lang = rs.getString(1);
    }
    catch (SQLException e) {
      m_errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      m_errorStack.addToken("ERRNO", e.getErrorCode());
      m_errorStack.addToken("REASON", e.toString());
      m_errorStack.addToken("ROUTINE", "HelpData.getUserenvLang");
      m_errorStack.addStackTrace(e);
    }
    finally {
      try {
        if(stmt != null) stmt.close();
      }
      catch(SQLException e) {}
    }
    return lang;
  }

  // -----------------------------------------------------------------------------------------------
  // Checks if the DBC file has loaded properly
  // -----------------------------------------------------------------------------------------------
  boolean dbcLoaded() {
    // Returns false, instead of failing, when construction left no context.
    if(m_context == null)
      return false;

    // A loaded DBC with no usable connection still counts as not loaded.
    Connection conn = m_context.getJDBCConnection();
    if(conn == null)
      return false;

    // The final answer is delegated to the environment store, which is assumed to be an
    // AppsEnvironmentStore.
    return ((AppsEnvironmentStore)m_context.getEnvStore()).dbcLoaded();
  }

  // -----------------------------------------------------------------------------------------------
  // Frees the WebAppsContext
  // -----------------------------------------------------------------------------------------------
  void cleanup() {
    // Frees the context created in the constructor, so this is the last call a caller should make
    // on this object.
    m_context.freeWebAppsContext();
  }

  // -----------------------------------------------------------------------------------------------
  // Returns the context used by this object
  // -----------------------------------------------------------------------------------------------
  WebAppsContext getContext() {
    // Exposes the shared context so callers can read the same error stack and session.
    return m_context;
  }

  // -==============================================================================================-
  // PRIVATE METHODS
  // -==============================================================================================-

  // -----------------------------------------------------------------------------------------------
  // Gets documents to download
  // -----------------------------------------------------------------------------------------------
  private Vector getDownloadDocuments(String customLevel, String language, String product) {
    // A null product returns null, which download treats as nothing to do.
    if(product == null)
      return null;

    Connection conn = m_context.getJDBCConnection();
    if(conn == null)
      return null;

    // Upper bound on the custom level of the selected documents
    int customLevelInt;
    // Only the exact string 10 selects level 10; any other value, including null, selects 100.
    if("10".equals(customLevel))
      customLevelInt = 10;
    else
      customLevelInt = 100;

    PreparedStatement stmt = null;
    Vector documentData = new Vector();

    // File names are lower-cased here, so downloaded files get lower-case local names.
    String sql = "select file_id, LOWER(file_name) from fnd_help_documents " +
      "where language = :1 and application = :2 and custom_level <= :3 " +
      "order by file_name, custom_level";
    try {
      stmt = conn.prepareCall(sql);
      stmt.setString(1, language);
      stmt.setString(2, product);
      // Documents at or below the chosen level are included. A file name present at several levels
      // yields several requests to the same path, submitted lowest level first because of the sort
      // order.
      stmt.setInt(3, customLevelInt);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()) {
        String[] row = new String[2];
        row[0] = rs.getString(1);
        row[1] = rs.getString(2);
        documentData.addElement(row);
      }
    }
    catch(SQLException e) {
      m_errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      m_errorStack.addToken("ERRNO", e.getErrorCode());
      m_errorStack.addToken("REASON", e.toString());
      m_errorStack.addToken("ROUTINE", "HelpUtilData.getDownloadDocuments");
      m_errorStack.addStackTrace(e);
    }
    finally {
      try {
        if(stmt != null) stmt.close();
      }
      catch(SQLException e) {}
    }
    // An empty vector, not null, is returned when there are no rows or the query fails, so
    // download still prints zero totals.
    return documentData;
  }

  // -----------------------------------------------------------------------------------------------
  // Gets documents to upload
  // -----------------------------------------------------------------------------------------------
  private Vector getUploadDocuments(String language, String product) {
    // Get and check the upload directory
    String productDirectory = getProductUploadDirectory(language, product);
    // A null directory ends the upload without any output.
    if(productDirectory == null)
      return null;

    // A single wildcard entry covering every file in the directory
    String[] documentArray = {"*"};
    Vector documentVector = new Vector();
    for(int i=0; i<documentArray.length; i++)
      documentVector.addElement(constructPathName(productDirectory, documentArray[i]));
    return documentVector;
  }

  // -----------------------------------------------------------------------------------------------
  // Submits a concurrent request and returns its ID or an error message
  // -----------------------------------------------------------------------------------------------
  private String exec(String[] args, Connection conn) {
    // This marker text does not parse as an integer, so callers count it as a failure.
    if(conn == null)
      return "CONNECTION=NULL";

    // A result of 0 is treated as failure, which also covers an SQL exception because
    // submitConcurrentRequest starts from 0. The failure text is the localized message plus
    // whatever fnd_message.get returns.
    int result = submitConcurrentRequest(args, conn);

    // Request submission failed - get error message
    if(result == 0)
      return getMessageText("FND", "HELP_UTIL_ERROR_SUBMIT") + "<br>" + getErrorMessage(conn);

    // Request successfully submitted
    return String.valueOf(result);
  }

  // -----------------------------------------------------------------------------------------------
  // Submits an FNDGFU concurrent request through fnd_request.submit_request.
  // -----------------------------------------------------------------------------------------------
  private int submitConcurrentRequest(String[] args, Connection conn) {
    // Stays 0 if the call throws, which exec reads as a failed submission.
    int requestID = 0;

    CallableStatement stmt = null;
    // The placeholders are numbered from 2 after the out slot; three arguments give
    // ...FALSE,:2,:3,:4); end;.
    String sql = "begin :1 := fnd_request.submit_request('FND','FNDGFU',NULL,NULL,FALSE";
    for(int i = 0; i < args.length; i++) {
      sql = sql + ",:" + (i + 2);
    }
    sql = sql + "); end;";
    try {
      stmt = conn.prepareCall(sql);
      // Position 1 is the function's return value, the new request id.
      stmt.registerOutParameter(1, Types.INTEGER);
      for(int i = 0; i < args.length; i++) {
        // Argument i is bound to position i+2, matching the placeholders built above.
        stmt.setString(i+2, args[i]);
      }
      stmt.execute();
      // The out value is read as a string and then parsed to an int.
      requestID = Integer.parseInt(stmt.getString(1));
    }
    catch(SQLException e) {
      m_errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      m_errorStack.addToken("ERRNO", e.getErrorCode());
      m_errorStack.addToken("REASON", e.toString());
      m_errorStack.addToken("ROUTINE", "HelpUtilData.submitConcurrentRequest");
      m_errorStack.addStackTrace(e);
    }
    finally {
      try {
        if(stmt != null) stmt.close();
      }
      catch(SQLException e) {}
    }
    // A positive value is a request id; 0 signals failure to exec.
    return requestID;
  }

  // -----------------------------------------------------------------------------------------------
  // Executes the application's error message utility.
  // -----------------------------------------------------------------------------------------------
  private String getErrorMessage(Connection conn) {
    String message = null;
    CallableStatement stmt = null;
    // Reads the message fnd_request left on the database message stack after a failed submit.
    String sql = "begin :1 := fnd_message.get; end;";
    try {
      stmt = conn.prepareCall(sql);
      stmt.registerOutParameter(1, Types.VARCHAR);
      stmt.execute();
      // May be null, in which case exec's failure text ends with the literal null.
      message = stmt.getString(1);
    }
    catch(SQLException e) {
      m_errorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      m_errorStack.addToken("ERRNO", e.getErrorCode());
      m_errorStack.addToken("REASON", e.toString());
      m_errorStack.addToken("ROUTINE", "HelpUtilData.getErrorMessage");
      m_errorStack.addStackTrace(e);
    }
    finally {
      try {
        if(stmt != null) stmt.close();
      }
      catch(SQLException e) {}
    }
    return message;
  }

  // -----------------------------------------------------------------------------------------------
  // Returns a string of spaces with specified length
  // -----------------------------------------------------------------------------------------------
  private String nbsp(int num) {
    // This yields num-2 "&nbsp" entities between a leading and a trailing space. nbsp(5) gives a
    // space, three entities and a space. Any num of 2 or less gives just the two spaces.
    String nbspString = " ";
    for(int i=0; i<num-2; i++)
      nbspString += "&nbsp";
    return nbspString + " ";
  }

  // -----------------------------------------------------------------------------------------------
  // Checks validity of the request ID string - an exception occurs if it is error text
  // -----------------------------------------------------------------------------------------------
  private boolean isValidRequestID(String s) {
    // Catching every Exception also makes a null argument return false, since parseInt rejects
    // null.
    try {
      Integer.parseInt(s);
    }
    catch (Exception e) {
      return false;
    }
    return true;
  }

  // -----------------------------------------------------------------------------------------------
  // Sets the file separator based on the directory
  // -----------------------------------------------------------------------------------------------
  private void initFileSeparator(String dir) {
    // A leading slash wins, then any backslash, then any slash, else the platform default; e.g.
    // C:\help gives a backslash, /u01/help and help/docs give a slash, and help gives
    // File.separator.
    final String slash = "/";
    final String backSlash = "\\";
    if(dir == null)
      m_fileSeparator = File.separator;
    else if(dir.startsWith(slash))
      m_fileSeparator = slash;
    else if(dir.indexOf(backSlash) != -1)
      m_fileSeparator = backSlash;
    else if(dir.indexOf(slash) != -1)
      m_fileSeparator = slash;
    else
      m_fileSeparator = File.separator;
  }

  // -----------------------------------------------------------------------------------------------
  // Checks that a name denotes a single directory level below its parent
  // -----------------------------------------------------------------------------------------------
  private boolean isDirectoryName(String name) {
    // For example, US passes while ../x, a\b and .. are rejected.
    return name.indexOf('/') == -1 && name.indexOf('\\') == -1 &&
      name.indexOf(File.separatorChar) == -1 && !name.equals(".") && !name.equals("..");
  }

  // -----------------------------------------------------------------------------------------------
  // Constructs path name based on file separator used
  // -----------------------------------------------------------------------------------------------
  private String constructPathName(String dir, String file) {
    // Add the separator only if the directory does not already end with it
    String fileSeparator = m_fileSeparator;
    // Avoids a doubled separator; /u01/help/ and /u01/help both join with US to give /u01/help/US.
    if(dir.endsWith(fileSeparator))
      return dir + file;
    return dir + fileSeparator + file;
  }
}
