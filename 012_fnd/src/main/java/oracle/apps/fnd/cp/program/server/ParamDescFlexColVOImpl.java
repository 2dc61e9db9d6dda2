/*
 * View object over concurrent program parameter rows, each identified by application id, flexfield
 * name "$SRS$." plus the program name, context code and application column name. initQuery binds
 * and runs the query once. addNewRow asks calculateNextAvailableAtt for the lowest free ATTRIBUTEn
 * column and the next sequence number, and keeps that column name in attrib so removeAddedRow can
 * drop the row later. The single-attribute setters write to the current row, so a caller must
 * position it first, through addNewRow or setVOCurrentRow.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class ParamDescFlexColVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: ParamDescFlexColVOImpl.java 120.3 2005/12/16 10:32:27 devlead noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Column name of the row most recently added by addNewRow; it stays null until the first add.
   */
  String attrib = null;
  // Initialize the View Object Query with the Application Id and Program Name.
  public void initQuery(String applicationId, String concProgramName)
  {
    // Skipped once the view object is prepared, so repeated calls do not run the query again.
    if ( !isPreparedForExecution() )
    {
    // Clears earlier binds; if either argument is null or empty, the query runs with no binds set.
    setWhereClauseParams(null);
      if(applicationId != null && !applicationId.equals("") &&
	 concProgramName != null && !concProgramName.equals(""))
      {
        // Throws NumberFormatException when applicationId is not numeric.
        setWhereClauseParam(0,new Integer(applicationId));
        setWhereClauseParam(1,"$SRS$." + concProgramName);
      }
      executeQuery();
    }
  }

  public void removeAddedRow()
  {
    // Only the first row whose column matches attrib is removed.
    Row [] rows = getFilteredRows("ApplicationColumnName", attrib);
    if(rows != null && rows.length > 0)
    {
      setCurrentRow(rows[0]);
      removeCurrentRow();
    }
  }

  // Add a new row to the View Object
  public void addNewRow(String appId, String progName)
  {
    int [] initialAttribValues = calculateNextAvailableAtt();
    // 0 means no free ATTRIBUTE column is left
    if (initialAttribValues[0] == 0 || initialAttribValues[0] > 100)
    {
        throw new OAException("FND", "SRS-TOO MANY ARGS");
    }
    // Example: rows using ATTRIBUTE1 and ATTRIBUTE3 with highest sequence 20 give ATTRIBUTE2 and
    // ColumnSeqNum 30.
    attrib = "ATTRIBUTE" + initialAttribValues[0];
    Row newRow = createRow();
    newRow.setAttribute("ApplicationId",new Integer(appId));
    String descFlexFieldName = "$SRS$." + progName;
    newRow.setAttribute("DescriptiveFlexfieldName",descFlexFieldName);
    newRow.setAttribute("DescriptiveFlexContextCode",
                        "Global Data Elements");
    newRow.setAttribute("ApplicationColumnName",attrib);
    newRow.setAttribute("HideShowValue","N");
    newRow.setAttribute("ColumnSeqNum", new Integer(initialAttribValues[1]));
    // The iterator moves to the last row before insertRow, and the new row becomes current so the
    // setters below act on it.
    last();
    insertRow(newRow);
    setCurrentRow(newRow);
  }

  public int [] calculateNextAvailableAtt()
  {
    // Rewinds the iterator so the loop sees every row from the start.
    reset();
    /*
      * We loop through all the rows in the View Object and check
      * is that particular ATTRIBUTE is already being used.
      */
    Row paramRow = null;
    String appColName = null;
    int maxColSeq = 0;
    int [] appColArr = new int [101];
    int tmpVal = 0;
    // this array will hold next available column
    // and the max column sequence as the two values -
    // respectively
    int [] retval = new int [2];

    // With no query run yet, a fetch size of 0 leaves the loop with no rows, so the result is
    // ATTRIBUTE1 and sequence 10; it also makes initQuery skip its query later.
    if(!isPreparedForExecution())
    {
      setMaxFetchSize(0);
      setPreparedForExecution(true);
    }

    while(hasNext())
    {
      paramRow = next();
      appColName = (String) paramRow.getAttribute("ApplicationColumnName");
      // Drops the nine characters of "ATTRIBUTE", so "ATTRIBUTE12" gives 12; any other form of
      // name makes parseInt or the array index throw.
      String attribStr = appColName.substring(9);
      int appColIndex = Integer.parseInt(attribStr);
      appColArr[appColIndex] = 1;
      // Find the maximum sequence value
      tmpVal=((Number)paramRow.getAttribute("ColumnSeqNum")).intValue();
      if (tmpVal>maxColSeq) maxColSeq=tmpVal;
    }

    // The next sequence is 10 above the highest one in use.
    retval[1]=maxColSeq+10;

    // Starts at 1; if slots 1 to 100 are all taken, retval[0] stays 0.
    for(int loop = 1; loop < appColArr.length;loop++)
    {
      if(appColArr[loop] == 0)
      {
        retval[0]=loop;
        break;
      }
    }
    return retval;
  }


  //this method sets the Maximum Description Length of the current row.

  public void setDescriptionSize(String maxSize)
  {
    Row currRow = getCurrentRow();
    // Throws NumberFormatException when maxSize is not an integer string.
    currRow.setAttribute("MaximumDescriptionLen", new Integer(maxSize));
  }


  public void setSecurityRange(String rangeVal)
  {
    Row currRow = getCurrentRow();
    currRow.setAttribute("RangeCode", rangeVal);
  }



  public void setDisplaySize(Integer dispSize)
  {
    Row currRow = getCurrentRow();
    currRow.setAttribute("DisplaySize", dispSize);
  }



  public void setConcatenatedDescSize(Integer concDispSize)
  {
    Row currRow = getCurrentRow();
    currRow.setAttribute("ConcatenationDescriptionLen", concDispSize);
  }


  //This method is used to set the VO Current Row to the row matching
  //the given key values

  public void setVOCurrentRow(String appId, String flexFieldName,
                              String flexContextCode, String applColName)
  {
    // The count is read before reset, so only rows already fetched are searched.
    int numRows = getFetchedRowCount();
    reset();

    Row voRow;
    String voAppId;
    String voFlexFieldName;
    String voFlexContextCode;
    String voApplColName;

    for (int i=0; i<numRows; i++)
    {
      voRow = next();

      voAppId = ((Number)voRow.getAttribute("ApplicationId")).stringValue();
      voFlexFieldName = (String)voRow.getAttribute("DescriptiveFlexfieldName");
      voFlexContextCode = (String)voRow.getAttribute("DescriptiveFlexContextCode");
      voApplColName = (String)voRow.getAttribute("ApplicationColumnName");


      // The match is exact and case-sensitive; on a match the row reached by next() is left
      // current.
      if (appId.equals(voAppId) && flexFieldName.equals(voFlexFieldName) &&
          flexContextCode.equals(voFlexContextCode) && applColName.equals(voApplColName))
      {
        return;
      }
    }
  // No row matched, and the last row scanned remains current.
  throw new OAException("Internal Error Occured ....");

  }


  //This method is used to delete the VO Row

  public void deleteVORow(String appId, String flexFieldName,
                                   String flexContextCode, String endUserColName)
  {
    // setVOCurrentRow compares the fourth argument with ApplicationColumnName.
    setVOCurrentRow(appId, flexFieldName, flexContextCode, endUserColName);
    removeCurrentRow();
  }

  public void setValueSetDescription(String desc)
  {
    Row currRow = getCurrentRow();
    currRow.setAttribute("ValueSetDescription", desc);
  }



  public void setFlexValSetName(String desc)
  {
    Row currRow = getCurrentRow();
    currRow.setAttribute("FlexValueSetName", desc);
  }


  public Key getKeyforCurrentRow()
  {
    Row row = getCurrentRow();

    // With no current row, the first row is used instead.
    if (row == null)
    {
      reset();
      row = next();
    }

    if (row != null)
    {
      Number applicationId = (Number) row.getAttribute("ApplicationId");
      String descriptiveFlexfieldName = (String) row.getAttribute("DescriptiveFlexfieldName");
      String descriptiveFlexContextCode = (String) row.getAttribute("DescriptiveFlexContextCode");
      String applicationColumnName = (String) row.getAttribute("ApplicationColumnName");
      // Key values follow the order used by the entity's createPrimaryKey.
      return new Key(new Object[] {applicationId, descriptiveFlexfieldName, descriptiveFlexContextCode, applicationColumnName});
    }

    // Only reached when the view object has no rows.
    return null;
  }

 public String getParameterName()
 {
   Row row = getCurrentRow();

   if (row != null)
      {
        String paramName = (String) row.getAttribute("EndUserColumnName");
        return paramName;
      }
   return null;
 }

}
