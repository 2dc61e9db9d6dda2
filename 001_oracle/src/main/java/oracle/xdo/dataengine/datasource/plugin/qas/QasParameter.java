/*
 * Turns the prompts of a named query into report parameter definitions. getParameterObjects asks
 * the connection for the prompt list, logs each prompt's details and builds one QasParameter per
 * prompt. It chooses each parameter's data type from the prompt's field type name and its input
 * widget from the prompt's edit type. List-backed parameters get an LOV name built from the same
 * prefix and unique prompt name that QasValueSet uses, which is what ties a parameter to its list
 * of values.
 */
package oracle.xdo.dataengine.datasource.plugin.qas;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.ParameterImpl;
import oracle.xdo.dataengine.definition.ParameterObject;
import oracle.xdo.dataengine.definition.ValueSetObject;
import oracle.xdo.dataengine.util.schema.DataType;
import oracle.xdo.service.report.qas.QasQryConnection;
import oracle.xdo.service.report.qas.QueryPromptObject;

public class QasParameter extends ParameterImpl {

  /**
   * Prefix for LOV names; QasValueSet uses it too, so both sides produce the same name for one
   * prompt.
   */
  public static final String s_qas_valuset_prefix ="qas.valueset.";

  /**
   * Prefix for parameter names, so a prompt named X becomes the parameter qas.param.X.
   */
  public static final String s_qas_param_prefix ="qas.param.";

  public QasParameter() {
    super();
  }

  @Override
  public ParameterObject[] getParameterObjects(String dataSourceName,
                                               ConnectionContext conn) throws XDOException {
    QasQryConnection qasCon = (QasQryConnection)conn.getConnectionValue();
    QueryPromptObject[] params = null;
   
    List<ParameterObject> paramsList = new ArrayList<ParameterObject>();
    try {
        params = qasCon.getQueryPromptList(dataSourceName);
        // A missing prompt list is not an error: the loop is skipped and an empty array is
        // returned.
        if (params == null) {
          Logger.log("There is no prompt defined for " + dataSourceName,
                     3);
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
          ParameterObject po = new QasParameter();
          po.setName(s_qas_param_prefix + promptObj.getUniquePromptName());
          po.setLabel(promptObj.getHeadingText());
          String dtype =  promptObj.getFieldType(); 
          // Type names are matched ignoring case, and a null or unrecognised name leaves String.
          // For example, "Signed Number" maps to Integer and "DateTime" maps to Date.
          DataType paramDtype = DataType.String;
          if (dtype != null)
          {
            if ( dtype.equalsIgnoreCase("Character") )
              paramDtype = DataType.String;
            else if ( dtype.equalsIgnoreCase("Long") || 
                 dtype.equalsIgnoreCase("Number") || 
                 dtype.equalsIgnoreCase("Signed Number") )
              paramDtype = DataType.Integer;
            else if ( dtype.equalsIgnoreCase("Date") || 
                 dtype.equalsIgnoreCase("DateTime") || 
                 dtype.equalsIgnoreCase("Time") )
            {
              paramDtype = DataType.Date;
              // Date prompts that have no format text fall back to dd-MM-yyyy.
              if (promptObj.getFormatText() == null )
                po.setDateFormat("dd-MM-yyyy");
              else
                po.setDateFormat(promptObj.getFormatText());
            }
            
          }
          po.setDataType(paramDtype);
          QueryPromptObject.EditType editType = promptObj.getEnumEditType();
          // Prompt-table prompts read their list from the prompt table and translate-table prompts
          // read it from the field name. Yes/no prompts become check boxes, and every other edit
          // type, including null, becomes a text input.
          if (editType == QueryPromptObject.EditType.PromptTable )
          {
            po.setParameterType( ParameterObject.ParameterType.LOV);
            po.setLovName( s_qas_valuset_prefix + promptObj.getUniquePromptName());
            po.setLovType(ValueSetObject.LovType.QAS_PROMPT);
            po.setLovSource(promptObj.getPromptTable());
          }
          else if (editType == QueryPromptObject.EditType.TranslateTable )
          {
            po.setLovType(ValueSetObject.LovType.QAS_TRANSLATABLE);
            po.setParameterType( ParameterObject.ParameterType.LOV);
            po.setLovName( s_qas_valuset_prefix + promptObj.getUniquePromptName());
            po.setLovSource(promptObj.getFieldName());
          }
          else if (editType == QueryPromptObject.EditType.YesNoTable )
            po.setParameterType(ParameterObject.ParameterType.CHECK_BOX);
          else
            po.setParameterType(ParameterObject.ParameterType.TEXT_INPUT);
          
          paramsList.add(po);
        }
      }
    } catch (Exception e) {
      // Any failure while reading prompts, including one partway through the loop, discards the
      // parameters built so far.
      throw new XDOException(e);
    }
    return paramsList.toArray(new ParameterObject[]{});
  }

}
