/*
 * A view object over concurrent program rows that builds its filters and returns key, name and
 * printer attributes of the selected or current row as Hashtables. initQuery filters by
 * application and program id and runs the query at once. initAdvanceQuery and initAndExecuteQuery
 * only reset or build the where clause and its binds, leaving execution to the caller.
 * setKeyForUpdate uses initQuery when the view object is not yet prepared, then makes the row with
 * that two-part key current.
 */
package oracle.apps.fnd.cp.program.server;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;

public class ConcurrentProgramVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ConcurrentProgramVOImpl.java 120.3 2006/03/23 23:13:31 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public ConcurrentProgramVOImpl()
  {
  }

  public void insertEmptyRow(){

      if(getMaxFetchSize()!=0)
          setMaxFetchSize(0);

    insertRow(createRow());
  }
  public Hashtable getKeyAttributes() {
    Hashtable params = new Hashtable();

    // The count is taken before reset() so the loop visits only rows already fetched, and reset()
    // puts the iterator before the first row so next() starts from it. With no fetched rows the
    // loop never runs and null is returned.
    int numRows = getFetchedRowCount();
    reset();
    oracle.jbo.domain.Number applicationId;
    oracle.jbo.domain.Number concProgId;

    for (int i = 0; i < numRows; i++)
    {
      // Select the Row where "Select" Column's value is "Y"
      // Return the corresponding applicationId and concProgId Value
      OAViewRowImpl spVORow = (OAViewRowImpl)next();
      // Only the first row flagged "Y" is returned; later flagged rows are ignored.
      if ("Y".equals((String)(spVORow.getAttribute("SelectRow"))))
      {
        applicationId = (oracle.jbo.domain.Number)spVORow.getAttribute("ApplicationId");
        concProgId = (oracle.jbo.domain.Number)spVORow.getAttribute("ConcurrentProgramId");
        params.put("SelectedApplicationId",applicationId);
        params.put("SelectedConcProgId",concProgId);
        return params;
      }
    }

    // No row is selected
    return null;
  }

  //
  // Initializes the Request ApplicationID and
  // ConCurrentProgramID for Updation
  //
  public void setKeyForUpdate(String applicationId, String concProgId)
  {
    // The key values stay Strings and go application id first, then program id, the same order as
    // the two binds in initQuery.
    Object[] keyValues = {applicationId,concProgId};
    // If the view object was already executed, its existing rows are searched as they are, so a
    // key outside the current result finds no row to make current.
    if (!this.isPreparedForExecution())
    {
      this.initQuery(applicationId, concProgId);
    }

    Key selectedRowKey = new Key(keyValues);
    Row selectedRow = this.getRow(selectedRowKey);
    this.setCurrentRow(selectedRow);
  }


  //
  // initQuery take two parameter Concurrent Program ApplicationId and Concurrent Program ID.
  //
  public void initQuery(String progApplicationId, String concProgramId)
  {
    this.setWhereClause(null);
    this.setWhereClauseParams(null);

     // A null or empty value for either id drops the filter entirely, so the query still runs and
     // returns every row.
     if( (progApplicationId == null)  || (progApplicationId.equals(""))
	|| (concProgramId == null)    || (concProgramId.equals(""))  ) {

	// missing keys: query without a filter
     } else {
	this.setWhereClause(" application_id1 = :1 "
			    + " and concurrent_program_id = :2");
	// new Integer throws NumberFormatException for a non-numeric id such as "abc", and then
	// executeQuery is never reached.
	this.setWhereClauseParam(0, new Integer(progApplicationId));

	this.setWhereClauseParam(1, new Integer(concProgramId));
    }

    this.executeQuery();
  }

  public void initAdvanceQuery(Dictionary[] criDictionary)
  {
    int paraIndex = 1;
    String whereClause ="";
    Vector params = new Vector();
    boolean andParam=false;

    setWhereClause(null);
    setWhereClauseParams(null);

    String criJoinCond="";
    // Each dictionary is one criterion. Only "RequestType" and "MLSFunction" add a clause, and the
    // join token is validated and prefixed only once an earlier criterion has set andParam.
    for( int count = 0 ; count<criDictionary.length;count++) {
      String criCondition = (String)criDictionary[count].get("criteriaCondition");
      String criValue     = (String)criDictionary[count].get("criteriaValue");
      criJoinCond = (String)criDictionary[count].get("criteriaJoinCondition");
      String viewAttrName = (String)criDictionary[count].get("criteriaItemName");
      if(andParam) {
        whereClause +=checkSqlToken(criJoinCond, new String[] {"AND", "OR"});
      }
      if ("RequestType".equals(viewAttrName) || "MLSFunction".equals(viewAttrName))
      {
        criCondition = checkSqlToken(criCondition, new String[] {"=", "<>", "!=", "^=", "<", ">", "<=", ">=", "LIKE", "NOT LIKE"});
        // criValue holds two ids separated by '_'
        int firstIndex = criValue.indexOf('_');
        Integer firstValue = new Integer(criValue.substring(0,firstIndex));
				Integer secondValue = new Integer(criValue.substring(firstIndex+1,criValue.length()));
	if("RequestType".equals(viewAttrName)) {
				// paraIndex starts at 1 and grows by two per clause. RequestType followed by
				// MLSFunction joined by AND yields binds :1 and :2, then :3 and :4. Those map to
				// params elements 0 to 3, matching setWhereClauseParam's zero-based index.
				whereClause+=" (CONCURRENT_CLASS_ID "+criCondition+" :"+paraIndex+" AND CLASS_APPLICATION_ID "+criCondition+" :"+(paraIndex+1)+") ";
				paraIndex+=2;
        andParam=true;
			}
			if("MLSFunction".equals(viewAttrName)) {
				whereClause+=" (MLS_EXECUTABLE_ID "+criCondition+" :"+paraIndex+" AND MLS_EXECUTABLE_APP_ID "+criCondition+" :"+(paraIndex+1)+") ";
        paraIndex+=2;
        andParam=true;
      }
      params.addElement(firstValue);
      params.addElement(secondValue);
	}
    }

    setWhereClause(whereClause);
    for(int i=0;i<params.size();i++){
      setWhereClauseParam(i,params.elementAt(i));
    }
  }

  private static String checkSqlToken(String token, String[] allowed)
  {
    // Trimming, collapsing inner whitespace and upper-casing in a fixed locale turns "not   like"
    // into "NOT LIKE". A null token becomes empty, which matches nothing and so throws.
    String norm = (token == null) ? "" : token.trim().replaceAll("\\s+", " ").toUpperCase(Locale.ENGLISH);
    for (int i = 0; i < allowed.length; i++) {
      if (allowed[i].equals(norm)) {
        // The spaces around the token let it be concatenated straight between column names and
        // binds.
        return " " + norm + " ";
      }
    }
    throw new IllegalArgumentException("Unsupported search condition: " + token);
  }

  //
  // Clears the where clause and its parameters
  //
  public void initAndExecuteQuery()
  {
    // No query is executed here; a later executeQuery runs unfiltered.
    this.setWhereClause(null);
    this.setWhereClauseParams(null);
  }

  public Hashtable getConcProgInfo(){

      Row cpVORow = this.getCurrentRow();
      // With no current row the caller gets null rather than an empty table.
      if (cpVORow != null)
      {
        Hashtable cpInfo =new Hashtable();
        oracle.jbo.domain.Number applicationId = (oracle.jbo.domain.Number)cpVORow.getAttribute("ApplicationId");
        oracle.jbo.domain.Number concurrentProgramId = (oracle.jbo.domain.Number)cpVORow.getAttribute("ConcurrentProgramId");
        java.lang.String userConcProgramName = (java.lang.String)cpVORow.getAttribute("UserConcurrentProgramName");
        java.lang.String concProgramName = (java.lang.String)cpVORow.getAttribute("ConcurrentProgramName");

        // Hashtable rejects null values, so attributes that are null are left out of the table
        // instead of being stored.
        if(applicationId!=null)
          cpInfo.put("ApplicationId",applicationId);
        if(concurrentProgramId!=null)
          cpInfo.put("ConcurrentProgramId",concurrentProgramId);
        if(userConcProgramName!=null)
          cpInfo.put("UserConcurrentProgramName",userConcProgramName);
        if(concProgramName!=null)
          cpInfo.put("ConcurrentProgramName",concProgramName);

        return cpInfo;
      }
      return null;
  }

  public Hashtable getConcProgPrinterInfo(){
      Row cpVORow = this.getCurrentRow();
      java.lang.String outputPrintStyle;
      oracle.jbo.domain.Number styleWidth;
      oracle.jbo.domain.Number styleLength;
      java.lang.String printerName;
      Hashtable cpPrinterInfo = new Hashtable();

      outputPrintStyle = (String)cpVORow.getAttribute("OutputPrintStyle");
      styleWidth=(oracle.jbo.domain.Number)cpVORow.getAttribute("MinimumWidth");
      styleLength=(oracle.jbo.domain.Number)cpVORow.getAttribute("MinimumLength");
      printerName=(String)cpVORow.getAttribute("PrinterName");

      // As in getConcProgInfo, null attributes are skipped because Hashtable cannot hold them; if
      // all four are null an empty table is returned.
      if(outputPrintStyle!=null)
        cpPrinterInfo.put("OutputPrintStyle",outputPrintStyle);
      if(styleWidth!=null)
        cpPrinterInfo.put("MinimumWidth",styleWidth);
      if(styleLength!=null)
        cpPrinterInfo.put("MinimumLength",styleLength);
      if(printerName!=null)
        cpPrinterInfo.put("PrinterName",printerName);

      return cpPrinterInfo;

  }

  // Marks the current row dirty by setting an attribute to its own value
  public void makeVOdirty()
  {
    Row row = this.getCurrentRow();
    row.setAttribute("ActivitySummarizer",row.getAttribute("ActivitySummarizer"));
  }

}
