/*
 * Supplies the lists of values behind list-type QAS prompt parameters. getLovObjects reads a
 * query's prompts and describes one cached value set for each prompt-table or translate-table
 * prompt. It names each set with the same prefix and unique prompt name that QasParameter gives
 * the parameter's LOV name. Later, getValues on such a value set uses the list type and source set
 * here to fetch either the prompt table's values or the field's translate values from the
 * connection. It returns them as a string-to-string table.
 */
package oracle.xdo.dataengine.datasource.plugin.qas;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.InputObjectImpl;
import oracle.xdo.dataengine.ValueSetObjectImpl;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.definition.InputObject;
import oracle.xdo.dataengine.definition.ParameterObject;
import oracle.xdo.dataengine.definition.ValueSetObject;
import oracle.xdo.dataengine.util.schema.DataType;
import oracle.xdo.service.report.qas.PromptValueObject;
import oracle.xdo.service.report.qas.QasQryConnection;
import oracle.xdo.service.report.qas.QueryPromptObject;
import oracle.xdo.service.report.qas.XLATObject;

public class QasValueSet extends ValueSetObjectImpl {
  public QasValueSet() {
    super();
  }

  @Override
  public ValueSetObject[] getLovObjects(String dataSourceName,
                                         ConnectionContext conn) throws XDOException
  {
    // The context must hold a QasQryConnection; the cast fails otherwise.
    QasQryConnection qasCon = (QasQryConnection)conn.getConnectionValue();
    QueryPromptObject[] params = null;
    List<ValueSetObject> vsList = new ArrayList<ValueSetObject>();
    try 
    {
      params = qasCon.getQueryPromptList(dataSourceName);
      // A query without prompts yields an empty array rather than an error.
      if (params == null)
      {
        Logger.log("There is no prompt defined for " + dataSourceName, 3);
      }
      else
      {
        for (int i=0; i<params.length; i++)
        {
          QueryPromptObject promptObj = params[i];
          Logger.log(i+1 + " Prompt info:",  Logger.STATEMENT);
          Logger.log("  fieldName = " + promptObj.getFieldName(),  Logger.STATEMENT);
          Logger.log("  UniquePromptName = " + promptObj.getUniquePromptName(),  Logger.STATEMENT);
          Logger.log("  PromptTable = " + promptObj.getPromptTable(),  Logger.STATEMENT);
          Logger.log("  EnumEditType = " + promptObj.getEnumEditType(),  Logger.STATEMENT);
          Logger.log("  HeadingText = " + promptObj.getHeadingText(),  Logger.STATEMENT);
          Logger.log("  FieldLength = " + promptObj.getFieldLength(),  Logger.STATEMENT);
          Logger.log("  FieldDecimal = " + promptObj.getFieldDecimal(),  Logger.STATEMENT);
          Logger.log("  FieldType = " + promptObj.getFieldType(),  Logger.STATEMENT);
          Logger.log("  FormatText = " + promptObj.getFormatText(),  Logger.STATEMENT);
          
          QueryPromptObject.EditType editType = promptObj.getEnumEditType();
          // Prompts of other edit types have no list, so no value set is made for them.
          if (editType == QueryPromptObject.EditType.PromptTable || editType == QueryPromptObject.EditType.TranslateTable)
          {
            ValueSetObject vs = new QasValueSet();
            vs.setLovName(QasParameter.s_qas_valuset_prefix + promptObj.getUniquePromptName());
            vs.setDataSourceName(DataSourceObject.Type.QasQuery);
            vs.setCacheEnabled(true);
            
            if (editType == QueryPromptObject.EditType.PromptTable  )
            {
              vs.setLovType(ValueSetObject.LovType.QAS_PROMPT);
              vs.setLovSource(promptObj.getPromptTable());
            }
            else if (editType == QueryPromptObject.EditType.TranslateTable  )
            {
              vs.setLovType(ValueSetObject.LovType.QAS_TRANSLATABLE);
              vs.setLovSource(promptObj.getFieldName());
            }
            
            // The single input carries the data source name as both its name and its value.
            InputObject ip =new InputObjectImpl();
            ip.setDataType(DataType.String);
            ip.setName(dataSourceName);
            ip.setValue(dataSourceName);
            vs.setInput(new InputObject[]{ip});
            vsList.add(vs);
          }
        }
      }
    }
    catch (Exception e) 
    { throw new XDOException(e); }
    return vsList.toArray(new ValueSetObject[]{});
  }

  
  @Override
  public Hashtable<String, String> getValues(ConnectionContext conn,
                           ParameterObject[] paramValues) throws XDOException
  {
    QasQryConnection qasCon = (QasQryConnection)conn.getConnectionValue();
   
    // The source is turned into a string by concatenation, so a null source becomes the text
    // "null". Any list type other than the two QAS ones gives an empty table.
    if (m_lovType == ValueSetObject.LovType.QAS_PROMPT  )
      return getPromptTableValues(qasCon, m_lovSource + "");
    else if (m_lovType == ValueSetObject.LovType.QAS_TRANSLATABLE  )
      return getTranslateValues(qasCon, m_lovSource + "");
    
    return new Hashtable<String, String>();
  }

  private Hashtable<String, String> getPromptTableValues( QasQryConnection conn, String promptTableName ) throws XDOException
  {
    Hashtable<String, String> labelValues = new Hashtable<String, String>();
    try {
        PromptValueObject[] promptValueList = conn.getPromptTableValues(promptTableName);
        // A missing list is logged and gives an empty table, not an error.
        if (promptValueList == null) {
          Logger.log("There is no prompt value defined for " + promptTableName + ".",
                     3);
          return labelValues;
        }
      
      System.out.println("Total field values for prompt table " + promptTableName + " = " + promptValueList.length);
      for (int i=0; i<promptValueList.length; i++)
      {
        PromptValueObject promptValueObj = promptValueList[i];
        // Each prompt value serves as both key and value, so repeated values collapse into one
        // entry.
        labelValues.put(String.valueOf(promptValueObj.getFieldValue()), String.valueOf(promptValueObj.getFieldValue()));
      }
      
    } catch (Exception e) {
      throw new XDOException(e);
    }
    
    return labelValues;
  }
  
  private Hashtable<String, String> getTranslateValues( QasQryConnection conn, String fieldName ) throws XDOException
  {
    Hashtable<String, String> labelValues = new Hashtable<String, String>();
    try {
        XLATObject[] xlatList = conn.getTranslateValues(fieldName);
        if (xlatList == null) {
          Logger.log("There is no translate value defined for " + fieldName + ".", 3);
          return labelValues;
        }
      
      System.out.println("Total translate values for field " + fieldName + " = " + xlatList.length);
      for (int i=0; i<xlatList.length; i++)
      {
        XLATObject xlatObj = xlatList[i];
        // Each short name maps to its field value; if two entries share a short name, the later
        // one replaces the earlier.
        labelValues.put(String.valueOf(xlatObj.getShortName()), String.valueOf(xlatObj.getFieldValue()));
      }
      
    } catch (Exception e) {
      // Fetch failures are wrapped, so the caller never gets a partial table.
      throw new XDOException(e);
    }
    
    return labelValues;
  }
}
