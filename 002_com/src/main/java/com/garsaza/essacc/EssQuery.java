/*
 * Turns a selector's chosen columns into a report script string and, optionally, writes every
 * script to a log file. getReportScript fills the selector with all schema columns if none are
 * chosen (getColumns), puts every non-measure dimension on the rows and the measure dimension on
 * the columns, and adds formatting options read from the connection's property sheet. It then
 * appends one member expression per column through itemExpression, which uses processDrillDown for
 * drill-down ranges. The log stream and its open flag are static, so every instance writes into
 * the same file once it is open.
 */
package com.garsaza.essacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSelector;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Selector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Enumeration;

/**
 * The Ralnetia query class. Converts the selections of a selector into an
 * Ralnetia report script.
 */
public class EssQuery implements Essacc {
  static final String classname = EssQuery.class.getName();

  private EssConnection m_connection;
  private Selector m_selector;
  /**
   * True only when the selector is an MDSelector; only then are the member, level, generation and
   * drill-down criteria used.
   */
  private boolean m_MD;
  private MDSelector m_MDSelector;

  /**
   * Static and shared by all instances: the first call to logRS that logs opens the stream, and
   * later calls append to it.
   */
  private static FileOutputStream ostream;
  private static PrintStream pOut;
  private static FileOutputStream logstream;
  private static PrintStream plogOut;
  private static boolean fileOpen = false;
  private static boolean usingSelector = false;

  private static boolean m_logRS = true;

  private static boolean logfx = false;

  public EssQuery(EssConnection connection, Selector selector) {
    m_connection = connection;
    m_selector = selector;

    if (m_selector instanceof MDSelector) {
      m_MD = true;
      m_MDSelector = (MDSelector) m_selector;
    }
  }

  /**
   * get Selector of Query
   * 
   * @return Selector object
   */
  public Selector getSelector() {
    return m_selector;
  }

  /**
   * converts selections of user and converts into ReportScript query.
   * 
   * @return String query statement
   */
  public String getReportScript() throws DataAccessException {

    // The selector's object must be an EssMDSchemaObject, or this cast fails.
    String measureDimensionName = ((EssMDSchemaObject) m_selector.getObject()).getMeasureDimensionName();
    // build report script
    boolean includeMeasure = false;
    StringBuffer query = new StringBuffer();

    // collect columns
    query.append("<row (");
    // With no columns chosen, every column of the schema object is added to the selector itself,
    // so later calls see them as selected.
    if (m_selector.getColumnsCount() == 0) {
      getColumns();
    }

    // The measure dimension is left out of the row list because it becomes the column; e.g.
    // columns Year, Measures, Market with measure dimension Measures give <row ("Year", "Market").
    for (int i = 0; i < m_selector.getColumnsCount(); i++) {
      if (m_selector.getColumn(i).getName().compareTo(
          measureDimensionName) == 0) {
        includeMeasure = true;
      } else {
        // A separator is added only when a name already follows the opening parenthesis.
        if (query.charAt(query.length() - 1) != '(')
          query.append(", ");
        query.append('"');
        query.append(m_selector.getColumn(i).getName());
        query.append('"');
      }
    }

    query.append(") \n");
    query.append("<col (\""
        + measureDimensionName
        + "\")\n");
    query.append("{supfeed} \n");
    query.append("{rowrepeat}{supbrackets}{supcommas}{tabdelim} \n");
    // A missing, non-numeric or negative decimal.points value gives 6, so "2" yields {decimal 2}
    // and "-1" yields {decimal 6}.
    String nbrofdecimals = m_connection.getPropertySheet().getProperty("decimal.points");
    int value;
    if (nbrofdecimals != null) {
    	try {
    	  value  = Integer.parseInt(nbrofdecimals);
    	  if (value < 0) {
    		  value = 6;
    	  }
        } catch (Exception e) {
    		value = 6;
    	}        		  
    } else {
    	value = 6;
    }
    query.append("{decimal " + Integer.toString(value) + "}");
    String showAlias = m_connection.getPropertySheet().getProperty("member.alias");
    if (showAlias != null) {
    	if (showAlias.equalsIgnoreCase("true")) {
    		query.append(" {outaltnames} ");
    	}
    } 
    // An absent suppressmissing property still suppresses missing rows; only a value other than
    // "true" (any case) turns it off.
    String suppressMissing = m_connection.getPropertySheet().getProperty("suppressmissing");
    if (suppressMissing == null) {
    	query.append(" {supmissingrows} ");
    } else if (suppressMissing.equalsIgnoreCase("true")) {
    	query.append(" {supmissingrows} ");
    }
    query.append(" <supshare \n");
    for (int i = 0; i < m_selector.getColumnsCount(); i++) {
      query.append(itemExpression(i));
    }
    // If the measure dimension was not selected, its bottom members are still requested.
    if (!includeMeasure) {
      query.append("<dimbot \"" + measureDimensionName + "\"\n");
    }

    query.append('!');

    logRS(query.toString());
    // A selection holding only the measure dimension returns an empty string, though its script
    // was already logged.
    if (includeMeasure && m_selector.getColumnsCount() == 1) {
      return "";
    } else {
      return query.toString();
    }
  }

  /**
   * Selected members are joined with " or " inside one link, e.g. members A and B give <link
   * (<member ("A") or <member ("B")), while a level of 0 or more and a generation above 0 each get
   * a link of their own.
   */
  private String itemExpression(int i) throws DataAccessException {
    StringBuffer item = new StringBuffer();
    String prefix = null;
    String app = m_selector.getObject().getParent().getName();
    String db = m_selector.getObject().getName();
    String dimension = m_selector.getColumn(i).getName();
    SchemaObjectColumns members = null;
    int level = -1;
    int gen = -1;
    MDSelector.MemberDrillDownInfos ddInfos = null;

    prefix = "<link (";
    if (m_MD) {
      if ((members = m_MDSelector.getColumnMembers(i)) != null) {
        for (int j = 0; j < members.size(); j++) {
          item.append(prefix);
          item.append("<member (\"");
          item.append(members.elementAt(j).getName());
          item.append("\")");
          prefix = " or ";
        }
        // An empty but non-null member list adds nothing here and still prevents the <dimbot
        // fallback below.
        if (members.size() > 0)
          item.append(")\n");
        prefix = "<link (";
      }
      if ((level = m_MDSelector.getColumnLevel(i)) >= 0) {
        item.append(prefix);
        item.append("<lev (\"");
        item.append(dimension);
        item.append("\",");
        item.append(level);
        item.append("))\n");
        prefix = "<link (";
      }
      if ((gen = m_MDSelector.getColumnGeneration(i)) > 0) {
        item.append(prefix);
        item.append("<gen (\"");
        item.append(dimension);
        item.append("\",");
        item.append(gen);
        item.append("))\n");
        prefix = "<link (";
      }
      if ((ddInfos = m_MDSelector.getColumnMemberDrillDownInfo(i)) != null) {
        for (int j = 0; j < ddInfos.size(); j++) {
          ddInfos.elementAt(j).member.getName();
          item.append(processDrillDown(app, db, dimension, ddInfos.elementAt(j)));
          prefix = "";
        }
      }
    }

    // Without multidimensional criteria for this column, all bottom members of the dimension are
    // requested.
    if (!m_MD
        || (members == null && level < 0 && gen <= 0 && ddInfos == null)) {
      item.append("<dimbot \"");
      item.append(dimension);
      item.append("\"\n");

    }
    return item.toString();
  }

  /**
   * Builds one link per generation from the begin to the end generation, each limiting the
   * member's descendants to that generation; e.g. member East, dimension Market, generations 2 to
   * 3 give two links for generations 2 and 3.
   */
  private String processDrillDown(String app, String db, String dimension,
      MDSelector.MemberDrillDownInfo ddInfo) throws DataAccessException {
    String retvalue = "";

    SchemaObjectColumn member = ddInfo.member;
    int beginGen = ddInfo.beginGeneration;
    int endGen = ddInfo.endGeneration;

    String prefix = "<link (";
    // validate generation range

    if (beginGen <= 0 || (endGen > 0 && beginGen > endGen)) {
      // A begin generation of 1 or more is required, and a positive end generation must not be
      // below it.
      DataAccessException.rethrow("InvalidGenerationNumberInDrillDown", new Object[] {
          classname, "processDrillDown", app, db, dimension,
          new Integer(beginGen), new Integer(endGen) });
    }

    // an end generation of -1 means down to the last generation
    if (endGen == -1) {
      // An end generation of -1 is replaced by the dimension's generation count read through the
      // connection.
      endGen = m_connection.getGenerationCount(app, db,
          dimension);
    }

    // Covers end values the first check lets through: begin 2 with end 0 skips the first check
    // because 0 is not positive, is not -1, and is reported here since 2 > 0.
    if (beginGen > endGen) {
      DataAccessException.rethrow("InvalidGenerationNumberInDrillDown", new Object[] {
          classname, "processDrillDown", app, db, dimension,
          new Integer(beginGen), new Integer(endGen) });
    }

    // one link per generation: descendants of the member in that generation
    for (int i = beginGen; i <= endGen; i++) {
      retvalue += prefix;
      retvalue += "<idesc(\"" + member.getName() + "\") and ";
      retvalue += "<gen(\"" + dimension + "\", " + (new Integer(i)).toString()
          + "))\n";

      prefix = "<link (";
    }

    return retvalue;
  }

  /**
   * Includes each schema column of the selector's object in the order the enumeration returns
   * them.
   */
  private void getColumns() throws DataAccessException {
    SchemaObjectColumns cols = m_connection.getSchemaObjectColumns(m_selector.getObject());
    Enumeration myenum = cols.elements();
    while (myenum.hasMoreElements()) {
      SchemaObjectColumn obj = (SchemaObjectColumn) myenum.nextElement();
      m_selector.includeColumn(obj);
    }
  }

  /**
   * Logging happens only when ReportScriptLog.option is exactly "1"; each script is printed and
   * flushed at once.
   */
  public void logRS(String RSquery) throws DataAccessException {
    String logLocation = "";
    String logFilename = "";

    try {
      String logOption = m_connection.getPropertySheet().getProperty("ReportScriptLog.option");
      if (logOption == null || !logOption.equals("1")) {
        // This flag is static, so each call resets it for all instances.
        m_logRS = false;
      } else {
        m_logRS = true;
        if (!fileOpen) {
          // setup logging

          logLocation = m_connection.getPropertySheet().getProperty("ReportScriptLog.location");
          if (logLocation == null) {
            // Without a configured location the system temporary directory is used, with a
            // trailing separator added when it lacks one.
            logLocation = System.getProperty("java.io.tmpdir");
            if (logLocation != null && !logLocation.endsWith(File.separator)) {
              logLocation += File.separator;
            }
          }

          logFilename = m_connection.getPropertySheet().getProperty("ReportScriptLog.filename");
          if (logFilename == null) {
            Calendar calendar = Calendar.getInstance();
            // Without a configured filename the name is ESSRS, then two millisecond timestamps,
            // then .log.
            logFilename = "ESSRS" + calendar.getTimeInMillis() + System.currentTimeMillis() + ".log";
          }
        }
      }

      if (m_logRS) {
        if (!fileOpen) {
          ostream = new FileOutputStream(logLocation + logFilename);
          pOut = new PrintStream(ostream);
          fileOpen = true;
        }
        pOut.println(RSquery);
        pOut.flush();
      }
    } catch (Exception e_mdx) {

      // The sixth slot is left null.
      Object[] os = new Object[6];
      os[0] = classname;
      os[1] = "logRS";
      os[2] = logLocation;
      os[3] = logFilename;
      os[4] = RSquery;

      DataAccessException.rethrow("LogReportScriptFailed", os);

    }
  }
}
