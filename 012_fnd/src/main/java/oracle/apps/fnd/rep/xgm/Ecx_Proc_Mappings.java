/*
 * Holds one procedural mapping record from the dms file, filled field by field as processString
 * receives the text of each tag, and optionally linked to its stage data. Numeric fields start at
 * -1 and text fields at an empty string, so a field whose tag never arrives keeps that starting
 * value.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

/** This class stores the XML tag data for the procedural mappings
  * found in the dms file.
  */
public class Ecx_Proc_Mappings extends StackElement
{
  public static final String RCS_ID="$Header: Ecx_Proc_Mappings.java 120.0 2005/05/07 08:54:40 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * INVALID is a compile-time constant, so these initializers see -1 even though it is declared
   * further down.
   */
  int procmapId = INVALID;
  int transtageId = INVALID;
  String parameterName = "";
  /**
   * Holds the code parsed from the ACTION_TYPE tag, and stays -1 if that tag never arrives.
   */
  int actionType = INVALID;
  String dataType = "";
  int variableLevel = INVALID;
  String variableName = "";
  int variablePos = INVALID;
  String variableDirection = "";
  String variableValue = "";
  // Link from this procedural mapping to its stage data
  Ecx_Tran_Stage_Data stageData = null;

  private static final int INVALID = -1;

  public Ecx_Proc_Mappings()
  {
  }


  /**
   * Returns null until setStageData links this mapping to its stage data.
   */
  public Ecx_Tran_Stage_Data getStageData()
  {
    return this.stageData;
  }

  public void setStageData(Ecx_Tran_Stage_Data data)
  {
    this.stageData = data;
  }

  public int getProcmapId()
  {
    return procmapId;
  }

  public void setProcmapId(int procmapId)
  {
    this.procmapId = procmapId;
  }

  public int getTranStageId()
  {
    return transtageId;
  }

  public void setTranStageId(int transtageId)
  {
    this.transtageId = transtageId;
  }

  public String getParameterName()
  {
    return parameterName;
  }

  public void setParameterName(String parameterName)
  {
    this.parameterName = parameterName;
  }

  public int getActionType()
  {
    return actionType;
  }

  public void setActionType(int actionType)
  {
    this.actionType = actionType;
  }

  public String getDataType()
  {
    return dataType;
  }

  public void setDataType(String dataType)
  {
    this.dataType = dataType;
  }

  public int getVariableLevel()
  {
    return variableLevel;
  }

  public void setVariableLevel(int variableLevel)
  {
    this.variableLevel = variableLevel;
  }

  public String getVariableName()
  {
    return variableName;
  }

  public void setVariableName(String variableName)
  {
    this.variableName = variableName;
  }

  public int getVariablePos()
  {
    return variablePos;
  }

  public void setVariablePos(int variablePos)
  {
    this.variablePos = variablePos;
  }

  public String getVariableDirection()
  {
    return variableDirection;
  }

  public void setVariableDirection(String variableDirection)
  {
    this.variableDirection = variableDirection;
  }

  public String getVariableValue()
  {
    return variableValue;
  }

  public void setVariableValue(String variableValue)
  {
    this.variableValue = variableValue;
  }


  // Following are set methods called when content is found.
  public void processString(java.lang.String chars)
  {
    // Text is applied only for the tag just opened, then lastElement is cleared so each tag sets
    // its field at most once; unrecognised tags are ignored.
    if (!lastElement.equals(""))
    {
      // The id, action type, level and position tags go through Integer.parseInt, so non-numeric
      // text such as "abc" makes this method throw NumberFormatException.
      if (lastElement.equals("PROCMAP_ID"))
        setProcmapId(Integer.parseInt(chars));
      else if (lastElement.equals("TRANSTAGE_ID"))
        setTranStageId(Integer.parseInt(chars));
      else if (lastElement.equals("PARAMETER_NAME"))
        setParameterName(chars);
      else if (lastElement.equals("ACTION_TYPE"))
        setActionType(Integer.parseInt(chars));
      else if (lastElement.equals("DATA_TYPE"))
        setDataType(chars);
      else if (lastElement.equals("VARIABLE_LEVEL"))
        setVariableLevel(Integer.parseInt(chars));
      else if (lastElement.equals("VARIABLE_NAME"))
        setVariableName(chars);
      else if (lastElement.equals("VARIABLE_POS"))
        setVariablePos(Integer.parseInt(chars));
      else if (lastElement.equals("VARIABLE_DIRECTION"))
        setVariableDirection(chars);
      else if (lastElement.equals("VARIABLE_VALUE"))
        setVariableValue(chars);
      lastElement = "";
    }
  }



} // end class

// end file
