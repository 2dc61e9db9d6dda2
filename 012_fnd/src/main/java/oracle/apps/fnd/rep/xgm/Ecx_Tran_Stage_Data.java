/*
 * Holds one staged action record built from XML element text: where it applies (position,
 * direction, stage), the action type, a target variable, up to three operands, one condition and
 * any procedure mappings. processString expects the inherited lastElement to name the element
 * whose text is passed in as chars. It converts numeric tags with Integer.parseInt and routes
 * every value to the matching setter. Fields start at -1 or "" so unparsed values stay
 * recognizable, except sequenceName, which stays null. LevelMapping and LevelMapping2 later read
 * actionPos, objectDirection and stage to attach the record to a target attribute as a pre, in or
 * post action.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
* This class will be created for each ECX_TRAN_STAGE_DATA table record
*/
public class Ecx_Tran_Stage_Data extends StackElement {

    public static final String RCS_ID = "$Header: Ecx_Tran_Stage_Data.java 120.0 2005/05/07 08:54:41 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Used by LevelMapping.processTranStageData and LevelMapping2.processTranStageData as the id
     * of the target attribute to look up; it stays -1 until an ACTION_POS element is parsed.
     */
    int actionPos = -1;
    int transtageId = -1;
    int objectLevelId = -1;
    /**
     * The level mappings compare this with "T" and attach only matching records, so the "" default
     * never attaches anything.
     */
    String objectDirection = "";
    /**
     * The level mappings treat 10, 20 and 30 as the pre, in and post action lists; any other
     * value, including the -1 default, attaches nothing.
     */
    int stage = -1;
    int seq = -1;
    int actionType = -1;
    String customProcedureName = "";
    /**
     * Created lazily by addProcMapping, so it stays null for a record that never receives a
     * mapping.
     */
    Vector procMappings = null; //will contain Ecx_Proc_Mappings objects for the stage data action

    String dataType = "";
    int variableLevel = -1;
    String variableName = "";
    int variablePos = -1;
    String variableDirection = "";
    String variableValue = "";
    /**
     * Each of the three operands is kept as a level, name, position, direction and constant; a
     * value changes from its -1 or "" default only when its element is parsed.
     */
    int operand1_level = -1;
    String operand1_name = "";
    int operand1_pos = -1;
    String operand1_direction = "";
    String operand1_constant = "";
    int operand2_level = -1;
    String operand2_name = "";
    int operand2_pos = -1;
    String operand2_direction = "";
    String operand2_constant = "";
    int operand3_level = -1;
    String operand3_name = "";
    int operand3_pos = -1;
    String operand3_direction = "";
    String operand3_constant = "";
    String defaultValue = "";
    /**
     * Unlike the other strings this field has no initializer, so getSequenceName returns null
     * until a SEQUENCE_NAME element is parsed.
     */
    String sequenceName;

    String functionName = "";

    /**
     * The condition has one operator and two sides, cond_var1_* and cond_val1_*, and each side
     * carries the same level, name, position, direction and constant set as the operands.
     */
    int cond_operator1 = -1;
    int cond_var1_level = -1;
    String cond_var1_name = "";
    int cond_var1_pos = -1;
    String cond_var1_constant = "";
    String cond_var1_direction = "";

    int cond_val1_level = -1;
    String cond_val1_name = "";
    int cond_val1_pos = -1;
    String cond_val1_direction = "";
    String cond_val1_constant = "";

    private static final int INVALID = -1;

    public int getCondOperator1() {
        return cond_operator1;
    }

    public void setCondOperator1(int oper) {
        cond_operator1 = oper;
    }

    public int getCondVar1Level() {
        return cond_var1_level;
    }

    public void setCondVar1Level(int level) {
        cond_var1_level = level;
    }

    public String getCondVar1Name() {
        return cond_var1_name;
    }

    public void setCondVar1Name(String name) {
        cond_var1_name = name;
    }

    public int getCondVar1Pos() {
        return cond_var1_pos;
    }

    public void setCondVar1Pos(int pos) {
        cond_var1_pos = pos;
    }

    public String getCondVar1Direction() {
        return cond_var1_direction;
    }

    public void setCondVar1Direction(String dir) {
        cond_var1_direction = dir;
    }

    public String getCondVar1Constant() {
        return cond_var1_constant;
    }

    public void setCondVar1Constant(String constant) {
        cond_var1_constant = constant;
    }

    public int getCondVal1Level() {
        return cond_val1_level;
    }

    public void setCondVal1Level(int level) {
        cond_val1_level = level;
    }

    public String getCondVal1Name() {
        return cond_val1_name;
    }

    public void setCondVal1Name(String name) {
        cond_val1_name = name;
    }

    public int getCondVal1Pos() {
        return cond_val1_pos;
    }

    public void setCondVal1Pos(int pos) {
        cond_val1_pos = pos;
    }

    public String getCondVal1Direction() {
        return cond_val1_direction;
    }

    public void setCondVal1Direction(String dir) {
        cond_val1_direction = dir;
    }

    public String getCondVal1Constant() {
        return cond_val1_constant;
    }

    public void setCondVal1Constant(String constant) {
        cond_val1_constant = constant;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String func) {
        functionName = func;
    }

    public int getActionPos() {
        return actionPos;
    }

    public void setActionPos(int actionPos) {
        this.actionPos = actionPos;
    }

    public int getTranStageId() {
        return transtageId;
    }

    public void setTranStageId(int transtageId) {
        this.transtageId = transtageId;
    }

    public int getObjectLevelId() {
        return objectLevelId;
    }

    public void setObjectLevelId(int objLevelId) {
        objectLevelId = objLevelId;
    }

    public String getObjectDirection() {
        return objectDirection;
    }

    public void setObjectDirection(String objectDirection) {
        this.objectDirection = objectDirection;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getSeqNumber() {
        return seq;
    }

    public void setSeqNumber(int seq) {
        this.seq = seq;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getCustomProcedureName() {
        return customProcedureName;
    }

    public void setCustomProcedureName(String name) {
        customProcedureName = name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getVariableLevel() {
        return variableLevel;
    }

    public void setVariableLevel(int variableLevel) {
        this.variableLevel = variableLevel;
    }

    public String getVariableName() {
        return variableName;
    }

    public void setVariableName(String variableName) {
        this.variableName = variableName;
    }

    public int getVariablePos() {
        return variablePos;
    }

    public void setVariablePos(int variablePos) {
        this.variablePos = variablePos;
    }

    public String getVariableDirection() {
        return variableDirection;
    }

    public void setVariableDirection(String variableDirection) {
        this.variableDirection = variableDirection;
    }

    public String getVariableValue() {
        return variableValue;
    }

    public void setVariableValue(String variableValue) {
        this.variableValue = variableValue;
    }

    public int getOperand1Level() {
        return operand1_level;
    }

    public void setOperand1Level(int operand1_level) {
        this.operand1_level = operand1_level;
    }

    public String getOperand1Name() {
        return operand1_name;
    }

    public void setOperand1Name(String operand1_name) {
        this.operand1_name = operand1_name;
    }

    public int getOperand1Pos() {
        return operand1_pos;
    }

    public void setOperand1Pos(int operand1_pos) {
        this.operand1_pos = operand1_pos;
    }

    public String getOperand1Direction() {
        return operand1_direction;
    }

    public void setOperand1Direction(String operand1_direction) {
        this.operand1_direction = operand1_direction;
    }

    public String getOperand1Constant() {
        return operand1_constant;
    }

    public void setOperand1Constant(String operand1_constant) {
        this.operand1_constant = operand1_constant;
    }

    public int getOperand2Level() {
        return operand2_level;
    }

    public void setOperand2Level(int operand2_level) {
        this.operand2_level = operand2_level;
    }

    public String getOperand2Name() {
        return operand2_name;
    }

    public void setOperand2Name(String operand2_name) {
        this.operand2_name = operand2_name;
    }

    public int getOperand2Pos() {
        return operand2_pos;
    }

    public void setOperand2Pos(int operand2_pos) {
        this.operand2_pos = operand2_pos;
    }

    public String getOperand2Direction() {
        return operand2_direction;
    }

    public void setOperand2Direction(String operand2_direction) {
        this.operand2_direction = operand2_direction;
    }

    public String getOperand2Constant() {
        return operand2_constant;
    }

    public void setOperand2Constant(String operand2_constant) {
        this.operand2_constant = operand2_constant;
    }

    public int getOperand3Level() {
        return operand3_level;
    }

    public void setOperand3Level(int operand3_level) {
        this.operand3_level = operand3_level;
    }

    public String getOperand3Name() {
        return operand3_name;
    }

    public void setOperand3Name(String operand3_name) {
        this.operand3_name = operand3_name;
    }

    public int getOperand3Pos() {
        return operand3_pos;
    }

    public void setOperand3Pos(int operand3_pos) {
        this.operand3_pos = operand3_pos;
    }

    public String getOperand3Direction() {
        return operand3_direction;
    }

    public void setOperand3Direction(String operand3_direction) {
        this.operand3_direction = operand3_direction;
    }

    public String getOperand3Constant() {
        return operand3_constant;
    }

    public void setOperand3Constant(String operand3_constant) {
        this.operand3_constant = operand3_constant;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defValue) {
        defaultValue = defValue;
    }

    /**
     * Returns null, not "", if no SEQUENCE_NAME element was seen, so callers comparing with ""
     * must guard against null.
     */
    public String getSequenceName() {
        return sequenceName;
    }

    public void setSequenceName(String sequenceName) {
        this.sequenceName = sequenceName;
    }

    /**
     * Appends the mapping, creating the list on first use, then hands this record to
     * mapping.setStageData so the mapping can reach its owner; the argument must be non-null,
     * because setStageData is called on it.
     */
    public void addProcMapping(Ecx_Proc_Mappings mapping) {
        if (procMappings == null) {
            procMappings = new Vector();
        }
        procMappings.addElement(mapping);
        mapping.setStageData(this);
    }

    /**
     * Returns the live Vector rather than a copy, and null if addProcMapping was never called, so
     * callers must check for null before iterating.
     */
    public Vector getProcMappings() {
        return procMappings;
    }

    /**
     * Called by LevelMapping.processTranStageData and LevelMapping2.processTranStageData for each
     * record they do not skip with continue.
     */
    public void processProcMappings() {
    }

    /**
     * Dispatches on the pending element name with an if-else chain. Example: with lastElement
     * "STAGE" and chars "20", stage becomes 20 and lastElement is reset. Text elements are stored
     * as given, without trimming.
     */
    public void processString(String chars) {
        // An empty lastElement means no element name is pending, so text that arrives between
        // tags, such as whitespace, is dropped here.
        if (!lastElement.equals("")) {

            // Integer.parseInt throws NumberFormatException on empty, padded or non-numeric text
            // (for example " 10"). Nothing here catches it, so it reaches the caller and
            // lastElement is left uncleared.
            if (lastElement.equals("ACTION_POS")) {
                setActionPos(Integer.parseInt(chars));
            } else if (lastElement.equals("TRANSTAGE_ID")) {
                setTranStageId(Integer.parseInt(chars));
            } else if (lastElement.equals("OBJECTLEVEL_ID")) {
                setObjectLevelId(Integer.parseInt(chars));
            } else if (lastElement.equals("OBJECT_DIRECTION")) {
                setObjectDirection(chars);
            } else if (lastElement.equals("STAGE")) {
                setStage(Integer.parseInt(chars));
            } else if (lastElement.equals("SEQ_NUMBER")) {
                setSeqNumber(Integer.parseInt(chars));
            } else if (lastElement.equals("ACTION_TYPE")) {
                setActionType(Integer.parseInt(chars));
            } else if (lastElement.equals("CUSTOM_PROCEDURE_NAME")) {
                setCustomProcedureName(chars);
            } else if (lastElement.equals("ECX_PROC_MAPPINGS")) {
                // text of this element is ignored
            } else if (lastElement.equals("DATA_TYPE")) {
                setDataType(chars);
            } else if (lastElement.equals("VARIABLE_LEVEL")) {
                setVariableLevel(Integer.parseInt(chars));
            } else if (lastElement.equals("VARIABLE_NAME")) {
                setVariableName(chars);
            } else if (lastElement.equals("VARIABLE_POS")) {
                setVariablePos(Integer.parseInt(chars));
            } else if (lastElement.equals("VARIABLE_DIRECTION")) {
                setVariableDirection(chars);
            } else if (lastElement.equals("VARIABLE_VALUE")) {
                setVariableValue(chars);
            } else if (lastElement.equals("OPERAND1_LEVEL")) {
                setOperand1Level(Integer.parseInt(chars));
            } else if (lastElement.equals("OPERAND1_NAME")) {
                setOperand1Name(chars);
            } else if (lastElement.equals("OPERAND1_POS")) {
                setOperand1Pos(Integer.parseInt(chars));
            } else if (lastElement.equals("OPERAND1_DIRECTION")) {
                setOperand1Direction(chars);
            } else if (lastElement.equals("OPERAND1_CONSTANT")) {
                setOperand1Constant(chars);
            } else if (lastElement.equals("OPERAND2_LEVEL")) {
                setOperand2Level(Integer.parseInt(chars));
            } else if (lastElement.equals("OPERAND2_NAME")) {
                setOperand2Name(chars);
            } else if (lastElement.equals("OPERAND2_POS")) {
                setOperand2Pos(Integer.parseInt(chars));
            } else if (lastElement.equals("OPERAND2_DIRECTION")) {
                setOperand2Direction(chars);
            } else if (lastElement.equals("OPERAND2_CONSTANT")) {
                setOperand2Constant(chars);
            } else if (lastElement.equals("OPERAND3_LEVEL")) {
                setOperand3Level(Integer.parseInt(chars));
            } else if (lastElement.equals("OPERAND3_NAME")) {
                setOperand3Name(chars);
            } else if (lastElement.equals("OPERAND3_POS")) {
                setOperand3Pos(Integer.parseInt(chars));
            } else if (lastElement.equals("OPERAND3_DIRECTION")) {
                setOperand3Direction(chars);
            } else if (lastElement.equals("OPERAND3_CONSTANT")) {
                setOperand3Constant(chars);
            } else if (lastElement.equals("DEFAULT_VALUE")) {
                setDefaultValue(chars);
            } else if (lastElement.equals("SEQUENCE_NAME")) {
                setSequenceName(chars);
            } else if (lastElement.equals("FUNCTION_NAME")) {
                setFunctionName(chars);
            } else if (lastElement.equals("COND_OPERATOR1")) {
                setCondOperator1(Integer.parseInt(chars));
            } else if (lastElement.equals("COND_VAR1_LEVEL")) {
                setCondVar1Level(Integer.parseInt(chars));
            } else if (lastElement.equals("COND_VAR1_NAME")) {
                setCondVar1Name(chars);
            } else if (lastElement.equals("COND_VAR1_POS")) {
                setCondVar1Pos(Integer.parseInt(chars));
            } else if (lastElement.equals("COND_VAR1_DIRECTION")) {
                setCondVar1Direction(chars);
            } else if (lastElement.equals("COND_VAR1_CONSTANT")) {
                setCondVar1Constant(chars);
            } else if (lastElement.equals("COND_VAL1_LEVEL")) {
                setCondVal1Level(Integer.parseInt(chars));
            } else if (lastElement.equals("COND_VAL1_NAME")) {
                setCondVal1Name(chars);
            } else if (lastElement.equals("COND_VAL1_POS")) {
                setCondVal1Pos(Integer.parseInt(chars));
            } else if (lastElement.equals("COND_VAL1_DIRECTION")) {
                setCondVal1Direction(chars);
            } else if (lastElement.equals("COND_VAL1_CONSTANT")) {
                setCondVal1Constant(chars);
            }

            // The name is cleared after every element, whether it matched or not, so only the
            // first text chunk of an element is stored. Example: after "20" sets STAGE, a
            // following call with "5" finds lastElement empty and does nothing.
            lastElement = "";
        }
    }
}
