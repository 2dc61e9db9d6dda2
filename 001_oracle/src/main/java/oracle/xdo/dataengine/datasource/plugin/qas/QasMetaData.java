/*
 * Describes the columns of a query by asking the connection for the query's detail once, in the
 * constructor, and keeping its field array. Columns are addressed by zero-based position in that
 * array. Each field's type is mapped to a small integer code, and lookup by name scans the array.
 */
package oracle.xdo.dataengine.datasource.plugin.qas;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.service.report.qas.QasQryConnection;
import oracle.xdo.service.report.qas.QueryDetailObject;
import oracle.xdo.service.report.qas.QueryFieldObject;

public class QasMetaData implements MetaData {
  

  QueryFieldObject[] qryFieldsObj ;

  public QasMetaData(QasQryConnection conn, String queryName) throws DataAccessException {
    
      try
      {
        QueryDetailObject qryDetailObj = conn.getQueryDetail(queryName);
        if (qryDetailObj == null)
        {
          Logger.log("Something wrong with query " + queryName + ".", Logger.STATEMENT);
          return;
        }
        qryFieldsObj = qryDetailObj.getFields(); 
        if (qryFieldsObj == null || qryFieldsObj.length == 0)
        {
          Logger.log("There is no field for query " + queryName + ".", Logger.STATEMENT);
          return;
        }
      }
      catch (Exception e)
      {
        Logger.log(e);
        // If fetching the detail throws, the array is left empty, so getColumnCount reports 0.
        qryFieldsObj = new QueryFieldObject[0];
      }
      
    
  }


  @Override
  public int getColumnCount() 
  {
    return qryFieldsObj.length;
  }

  @Override
  public int getColumnType(int column) 
  {
    return getDataType(qryFieldsObj[column]);
  }

  @Override
  public int getColumnType(String column) 
  {
    // Names match without regard to case and the first match wins; a name that matches no field
    // gives Integer.MAX_VALUE.
    for (int i=0; i<qryFieldsObj.length; i++)
      if (column.equalsIgnoreCase(qryFieldsObj[i].getName()))
        return getColumnType(i);
        
    return Integer.MAX_VALUE;
  }

  @Override
  public String getColumnName(int column) 
  {
    return qryFieldsObj[column].getName();
  }
          

  
  // Type codes: 1 numeric, 2 string, 3 date, 6 image
  private static int getDataType(QueryFieldObject qryFieldsObj)
  {
    // Any type not listed below keeps code 2. For example, a Time field falls into the third
    // branch and gets 3, and a SignedNumber field gets 1.
    int fieldType=2;
    if(QueryFieldObject.FieldType.Number == qryFieldsObj.getType() ||
       QueryFieldObject.FieldType.SignedNumber == qryFieldsObj.getType())
      fieldType = 1;
    else if (QueryFieldObject.FieldType.Character == qryFieldsObj.getType() ||
       QueryFieldObject.FieldType.LongCharacter == qryFieldsObj.getType())
      fieldType = 2;
    else if(QueryFieldObject.FieldType.Date == qryFieldsObj.getType() ||
       QueryFieldObject.FieldType.Datetime == qryFieldsObj.getType() || 
       QueryFieldObject.FieldType.Time == qryFieldsObj.getType())
      fieldType = 3;
    else if(QueryFieldObject.FieldType.Image == qryFieldsObj.getType() ||
       QueryFieldObject.FieldType.ImageReference == qryFieldsObj.getType())
      fieldType = 6;
    
    return fieldType;
  }

}
