/*
 * Renders lists of transformation actions as HTML text in a caller-supplied StringBuffer.
 * printActions takes up to three vectors of stage data: pre-process, in-process and post-process.
 * It numbers each group's entries from 1 and passes each entry to printTransformation, which picks
 * a formatter from the entry's numeric action type. Most formatters wrap their text in
 * printConditionalExpressionStart and printConditionalExpressionEnd. These write a numbered "if
 * ... then {" prefix and a closing brace when the entry carries a condition, and only the number
 * otherwise. No state is kept between calls; every character goes into the caller's buffer.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;


/**
 * Holds only static formatting methods and constants; nothing is stored per instance, so callers
 * use the class methods directly.
 */
public class ActionLib
{
  /**
   *  Version
   */
  public static final String RCS_ID =
    "$Header: ActionLib.java 120.0 2005/05/07 08:54:27 appldev noship $";

  /**
   * Evaluated once when the class is initialised, passing the header string to
   * VersionInfo.recordClassVersion and keeping the boolean it returns.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static final int    INVALID = -1;
  /**
   * Item type codes compared against printActions' itemType to choose the label suffix; any other
   * value, INVALID included, leaves the suffix empty.
   */
  private static final int    ROOT = 1;
  private static final int    DOCUMENT = 2;
  private static final int    ELEMENT = 3;
  private static final int    ATTRIBUTE = 4;


   /**
    * Does nothing; every method in this class is static and needs no instance.
    */
   public ActionLib()
   {
   }

    /**
     * printActions - print the actions in the Action Level Report
     * @param buf - output StringBuffer to write to
     * @param preActions - vector of preprocess actions
     * @param inActions - vector of in-process actions
     * @param postActions - vector of post-process actions
     * @param hasDefault - true if this entry has a default value,
     *      false otherwise
     */
    public static void printActions(StringBuffer buf, Vector preActions,
            Vector inActions, Vector postActions, boolean hasDefault,
            int itemType)
    {
      // The loop index is shared by all three group loops; each loop resets it to 1 before use.
      int           i;
      // Each group has its own counter starting at 1, so numbering restarts per group: two pre
      // actions and one in action print as 1), 2) and then 1).
      int           preCnt = 1;
      int           inCnt = 1;
      int           postCnt = 1;
      Ecx_Tran_Stage_Data   data;
      // These flags record whether an earlier group was written, so a later group knows whether it
      // needs a blank-line separator before its heading.
      boolean       hasPreActions = false;
      boolean       hasInActions = false;
      String        itemTypeString = "";

      // Two line breaks go first when hasDefault is true, so the action list begins below whatever
      // the caller has already put in buf.
      if (hasDefault)
        buf.append("<br><br>");

      // Turns the item type code into a suffix for each group heading, for example
      // "Pre-Process(Element):" for ELEMENT; an unmatched code gives "Pre-Process:".
      if (itemType == ROOT)
        itemTypeString = "(Root)";
      else if (itemType == DOCUMENT)
        itemTypeString = "(Document)";
      else if (itemType == ELEMENT)
        itemTypeString = "(Element)";
      else if (itemType == ATTRIBUTE)
        itemTypeString = "(Attribute)";

      // Only null means "no group". A non-null vector must hold at least one entry, because
      // elementAt(0) below is read without a size check and would throw on an empty vector.
      if (preActions != null)
      {
          buf.append("Pre-Process" + itemTypeString + ":<br>\n");
          // The first entry is written before the loop so that "<br>" goes only between entries.
          // Three entries give "1) ...<br>2) ...<br>3) ..." with no break before the first or
          // after the last.
          data = (Ecx_Tran_Stage_Data)preActions.elementAt(0);
          printTransformation(buf, data, preCnt);
          preCnt++;
        // Starts at index 1 because index 0 was written above; each later entry is preceded by a
        // line break.
        for (i = 1; i < preActions.size(); i++)
        {
          data = (Ecx_Tran_Stage_Data)preActions.elementAt(i);
              buf.append("<br>");
              printTransformation(buf, data, preCnt);
              preCnt++;
        }
        // Set only after the whole group is written, so the in-process and post-process blocks
        // insert their separator only when this block produced output.
        hasPreActions = true;
      }

      if (inActions != null)
      {
        // Separates the in-process heading from pre-process output with a blank line; with no pre
        // actions the heading follows the optional default breaks directly.
        if (hasPreActions)
          buf.append("<br><br>");
          buf.append("In-Process" + itemTypeString + ":<br>\n");
          // Same first-entry-then-loop pattern as the pre-process group, with its own counter
          // starting at 1.
          data = (Ecx_Tran_Stage_Data)inActions.elementAt(0);
          printTransformation(buf, data, inCnt);
          inCnt++;
        for (i = 1; i < inActions.size(); i++)
        {
          data = (Ecx_Tran_Stage_Data)inActions.elementAt(i);
              buf.append("<br>");
              printTransformation(buf, data, inCnt);
              inCnt++;
        }
        // Read only by the post-process block when it decides whether a separator is needed.
        hasInActions = true;
      }

      if (postActions != null)
      {
        // Either earlier group triggers the separator. With pre actions null and in actions
        // present, the post-process heading still gets its "<br><br>".
        if (hasPreActions || hasInActions)
          buf.append("<br><br>");
          buf.append("Post-Process" + itemTypeString + ":<br>\n");
          // As with the other groups, a non-null postActions must not be empty, since element 0 is
          // read unconditionally.
          data = (Ecx_Tran_Stage_Data)postActions.elementAt(0);
          printTransformation(buf, data, postCnt);
          postCnt++;
        for (i = 1; i < postActions.size(); i++)
        {
          data = (Ecx_Tran_Stage_Data)postActions.elementAt(i);
              buf.append("<br>");
              printTransformation(buf, data, postCnt);
              postCnt++;
        }
      }
    }




  /**
   * Dispatches on the entry's action type code and passes cnt through, so each formatter starts
   * its text with "cnt) ". Four codes (4000 to 4030) share one formatter and differ only by the
   * operator label passed in.
   */
  private static void printTransformation(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
    boolean       hasConditionalExpression = false;

    if (data.getCondOperator1() != -1)
      hasConditionalExpression = true;

    // This branch writes its number inline instead of calling the conditional helpers, so no "if
    // ... then {" wrapper appears for it whatever its condition fields hold.
    if (data.getActionType() == 10)
    {
        buf.append(cnt + ") Create Global Variable: "
                + data.getVariableName() + "(G)");
    }
    else if (data.getActionType() == 1050)
    {
      printProcedureCall(buf, data, cnt);
    }
    else if (data.getActionType() == 3040)
    {
      printPerformConcat(buf, data, cnt);
    }
    else if (data.getActionType() == 3030)
    {
      printPerformSubstring(buf, data, cnt);
    }
    else if (data.getActionType() == 30)
    {
      printAssignVariable(buf, data, cnt);
    }
    else if (data.getActionType() == 1130)
    {
      printGetPredefinedVariable(buf, data, cnt);
    }
    else if (data.getActionType() == 4000)
    {
      // The label string chosen here selects the operator printSimpleMathFunction writes: ADD
      // gives "+", SUBTRACT "-", MULTIPLY "*", DIVIDE "/".
      printSimpleMathFunction(buf, data, cnt, "ADD");
    }
    else if (data.getActionType() == 4010)
    {
      printSimpleMathFunction(buf, data, cnt, "SUBTRACT");
    }
    else if (data.getActionType() == 4020)
    {
      printSimpleMathFunction(buf, data, cnt, "MULTIPLY");
    }
    else if (data.getActionType() == 4030)
    {
      printSimpleMathFunction(buf, data, cnt, "DIVIDE");
    }
    else if (data.getActionType() == 2110)
    {
      printConvertFromOAGAmount(buf, data, cnt);
    }
    else if (data.getActionType() == 2030)
    {
      printConvertFromOAGDatetime(buf, data, cnt);
    }
    else if (data.getActionType() == 2040)
    {
      printConvertFromOAGOpAmt(buf, data, cnt);
    }
    else if (data.getActionType() == 2050)
    {
      printConvertFromOAGQuantity(buf, data, cnt);
    }
    else if (data.getActionType() == 2100)
    {
      printConvertToOAGAmount(buf, data, cnt);
    }
    else if (data.getActionType() == 2000)
    {
      printConvertToOAGDatetime(buf, data, cnt);
    }
    else if (data.getActionType() == 2010)
    {
      printConvertToOAGOpAmt(buf, data, cnt);
    }
    else if (data.getActionType() == 2020)
    {
      printConvertToOAGQuantity(buf, data, cnt);
    }
    else if (data.getActionType() == 40)
    {
      printAssignNextSeq(buf, data, cnt);
    }
    else if (data.getActionType() == 3000)
    {
        // Like the global-variable branch, this writes a fixed text with its number and skips the
        // conditional wrapper.
        buf.append(cnt + ") Insert into Database Table");
    }
    else if (data.getActionType() == 6000)
    {
      printDeriveAddressIdFromLoc(buf, data, cnt);
    }
    else if (data.getActionType() == 6010)
    {
      printDeriveParentIdFromLoc(buf, data, cnt);
    }
    else if (data.getActionType() == 1120)
    {
      printSendErrorMessage(buf, data, cnt);
    }
    else if (data.getActionType() == 100)
    {
      printExecuteFunctionCall(buf, data, cnt);
    }
    else if (data.getActionType() == 3020)
    {
      printExitProgram(buf, data, cnt);
    }
    else
    {
        // Any code not matched above is still listed with its number, so the entry count stays
        // consistent. For example, entry 4 with code 9999 prints "4) Action code 9999 (Unknown)".
        buf.append(cnt + ") Action code " + data.getActionType()
                + " (Unknown)");
    }
  }


  /**
   * Writes the procedure name, then each parameter mapping on its own indented line as "name =>
   * value", wrapped in "(<br>" and "<br>)". The whole text sits inside the optional conditional
   * wrapper.
   */
  private static void printProcedureCall(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        Ecx_Proc_Mappings     mapping;
        Vector                mappings;

        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Procedure call: " + data.getCustomProcedureName()
                + "<br>" + "(<br>");

        mappings = data.getProcMappings();

        // A null mapping vector still produces the parentheses with nothing between them. A
        // non-null vector must hold at least one mapping, because index 0 is read without a size
        // check.
        if (mappings != null)
        {
            // The first mapping is written outside the loop so that the ", <br>" separator goes
            // only between mappings. For example, P1 with direction U and value 5, followed by P2
            // with name V and direction S, gives "&nbsp;&nbsp;P1 => '5', <br>&nbsp;&nbsp;P2 =>
            // V(S)".
            mapping = (Ecx_Proc_Mappings)mappings.elementAt(0);
            buf.append("&nbsp;&nbsp;" + mapping.getParameterName() + " => ");
            // Direction U prints the mapping's value quoted. Every other direction prints the
            // variable name, tagged (S), (T) or (G) when it matches; any other direction leaves
            // the name bare.
            if (mapping.getVariableDirection().equals("U"))
            {
                buf.append("'" + mapping.getVariableValue() + "'");
            }
            else
            {
                buf.append(mapping.getVariableName());
                if (mapping.getVariableDirection().equals("S"))
                {
                    buf.append("(S)");
                }
                else if (mapping.getVariableDirection().equals("T"))
                {
                    buf.append("(T)");
                }
                else if (mapping.getVariableDirection().equals("G"))
                {
                    buf.append("(G)");
                }
            }
            // Repeats the first-mapping formatting for every later mapping, preceded by a comma
            // and a line break.
            for (int i = 1; i < mappings.size(); i++)
            {
                mapping = (Ecx_Proc_Mappings)mappings.elementAt(i);
                buf.append(", <br>");
                buf.append("&nbsp;&nbsp;" + mapping.getParameterName() + " => ");
                if (mapping.getVariableDirection().equals("U"))
                {
                    buf.append("'" + mapping.getVariableValue() + "'");
                }
                else
                {
                    buf.append(mapping.getVariableName());
                    if (mapping.getVariableDirection().equals("S"))
                    {
                        buf.append("(S)");
                    }
                    else if (mapping.getVariableDirection().equals("T"))
                    {
                        buf.append("(T)");
                    }
                    else if (mapping.getVariableDirection().equals("G"))
                    {
                        buf.append("(G)");
                    }
                }
            }
        }
        buf.append("<br>)");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Shows the target as the concatenation of two operands, for example "T(T) = A(S) + 'x'". Each
   * operand is either a quoted constant or a tagged variable name.
   */
  private static void printPerformConcat(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Perform Concatenation:<br>");

        // The target is tagged by its direction; a direction other than S, T or G leaves the name
        // bare, the same rule used for every tagged name in this class.
        buf.append(data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        buf.append(" = ");

        // An empty constant means the operand is shown by its variable name and tag; any non-empty
        // constant is shown quoted and its name is ignored.
        if (data.getOperand1Constant().equals(""))
        {
            buf.append(data.getOperand1Name());
            if (data.getOperand1Direction().equals("S"))
                buf.append("(S)");
            else if (data.getOperand1Direction().equals("T"))
                buf.append("(T)");
            else if (data.getOperand1Direction().equals("G"))
                buf.append("(G)");
        }
        else
            buf.append("'" + data.getOperand1Constant() + "'");

        buf.append(" + ");

        // The second operand follows the same constant-or-variable rule as the first.
        if (data.getOperand2Constant().equals(""))
        {
            buf.append(data.getOperand2Name());
            if (data.getOperand2Direction().equals("S"))
                buf.append("(S)");
            else if (data.getOperand2Direction().equals("T"))
                buf.append("(T)");
            else if (data.getOperand2Direction().equals("G"))
                buf.append("(G)");
        }
        else
            buf.append("'" + data.getOperand2Constant() + "'");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Writes a line such as "T(T) = Substring of X(S) starting at position 1 with length of 5".
   * Unlike the concatenation formatter, a constant source is written without quotes.
   */
  private static void printPerformSubstring(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
         printConditionalExpressionStart(buf, data, cnt);
        buf.append("Perform Substring:<br>");

        buf.append(data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        buf.append(" = ");

        buf.append("Substring of ");

        // Chooses between the source variable and a constant source in the same way as the other
        // formatters, but a constant appears unquoted here.
        if (data.getOperand1Constant().equals(""))
        {
            buf.append(data.getOperand1Name());
            if (data.getOperand1Direction().equals("S"))
                buf.append("(S)");
            else if (data.getOperand1Direction().equals("T"))
                buf.append("(T)");
            else if (data.getOperand1Direction().equals("G"))
                buf.append("(G)");
        }
        else
            buf.append(data.getOperand1Constant());

        buf.append(" starting at position ");
        // Start position and length always come from the operand 2 and operand 3 constants; their
        // variable-name fields are not consulted.
        buf.append(data.getOperand2Constant());
        buf.append(" with length of " + data.getOperand3Constant());

        printConditionalExpressionEnd(buf, data);
  }


  /**
   * Writes the entry number, plus an "if ... then {" clause when a condition is present. Every
   * formatter that calls this must also call printConditionalExpressionEnd afterwards, so an
   * opened brace is always closed.
   */
  private static void printConditionalExpressionStart(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        // A condition operator of -1 marks an entry with no condition; the End method tests the
        // same value, which keeps the opening and closing text paired.
        if (data.getCondOperator1() != -1)
        {
            String varName;
            // A non-empty constant is quoted and takes priority over the variable name; otherwise
            // the name is tagged by its direction.
            if (!data.getCondVar1Constant().equals(""))
                varName = "'" + data.getCondVar1Constant() + "'";
            else
            {
                varName = data.getCondVar1Name();
                if (data.getCondVar1Direction().equals("S"))
                    varName = varName + "(S)";
                else if (data.getCondVar1Direction().equals("T"))
                    varName = varName + "(T)";
                else if (data.getCondVar1Direction().equals("G"))
                    varName = varName + "(G)";
            }
            String valName;
            // The compared value follows the same rule as the variable. For example, cnt 2,
            // variable X with direction S and constant value A give "2) if X(S) ", the operator
            // text, then " 'A' then {<br>".
            if (!data.getCondVal1Constant().equals(""))
                valName = "'" + data.getCondVal1Constant() + "'";
            else
            {
                valName = data.getCondVal1Name();
                if (data.getCondVal1Direction().equals("S"))
                    valName = valName + "(S)";
                else if (data.getCondVal1Direction().equals("T"))
                    valName = valName + "(T)";
                else if (data.getCondVal1Direction().equals("G"))
                    valName = valName + "(G)";
            }

            buf.append(cnt + ") if " + varName + " ");
            // The operator text comes from ActionTypes.getCondOperator for the stored operator
            // code; this class does not format it further.
            buf.append(ActionTypes.getCondOperator(data.getCondOperator1()));
            buf.append(" " + valName + " then {<br>");
        }
        else
        {
            // With no condition, only the number and ") " are written, so the formatter's text
            // follows on the same line.
            buf.append(cnt + ") ");
        }
  }

  /**
   * Closes the block that the Start method opened, on a new line. It needs the same data object so
   * that both make the same decision on the condition operator.
   */
  private static void printConditionalExpressionEnd(StringBuffer buf,
          Ecx_Tran_Stage_Data data)
  {
        if (data.getCondOperator1() != -1)
        {
            buf.append("<br>}");
        }
  }

  /**
   * Writes "target = source", where the source is a quoted constant or a tagged variable, for
   * example "A(G) = 'abc'".
   */
  private static void printAssignVariable(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Assign Variable Value:<br>");
        buf.append(data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        buf.append(" = ");
        if (data.getOperand1Constant().equals(""))
        {
            buf.append(data.getOperand1Name());
            if (data.getOperand1Direction().equals("S"))
                buf.append("(S)");
            else if (data.getOperand1Direction().equals("T"))
                buf.append("(T)");
            else if (data.getOperand1Direction().equals("G"))
                buf.append("(G)");
        }
        else
            buf.append("'" + data.getOperand1Constant() + "'");

        printConditionalExpressionEnd(buf, data);

  }

  /**
   * The value is always taken from the entry's default value and quoted; no operand fields are
   * used.
   */
  private static void printGetPredefinedVariable(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Get Predefined Variable Value:<br>");
        buf.append(data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        buf.append(" = ");
        buf.append("'" + data.getDefaultValue() + "'");

        printConditionalExpressionEnd(buf, data);
  }


  /**
   * Builds both operand strings before writing anything, so the conditional prefix and the
   * expression are written together afterwards. Constants appear unquoted. For example, operand 1
   * named A with direction S, constant operand 2 of 2 and MULTIPLY with target R give "R = A(S) *
   * 2".
   */
  private static void printSimpleMathFunction(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt, String func)
  {
        String   result = "";
        String   firstValue = "";
        String   secondValue = "";

        if (data.getOperand1Constant().equals(""))
        {
            firstValue = data.getOperand1Name();
            if (data.getOperand1Direction().equals("S"))
                firstValue = firstValue + "(S)";
            else if (data.getOperand1Direction().equals("T"))
                firstValue = firstValue + "(T)";
            else if (data.getOperand1Direction().equals("G"))
                firstValue = firstValue + "(G)";
        }
        else
            firstValue = data.getOperand1Constant();

        if (data.getOperand2Constant().equals(""))
        {
            secondValue = data.getOperand2Name();
            if (data.getOperand2Direction().equals("S"))
                secondValue = secondValue + "(S)";
            else if (data.getOperand2Direction().equals("T"))
                secondValue = secondValue + "(T)";
            else if (data.getOperand2Direction().equals("G"))
                secondValue = secondValue + "(G)";
        }
        else
            secondValue = data.getOperand2Constant();


        // The result is the bare target variable name; its direction is not read in this method.
        result = data.getVariableName();

        printConditionalExpressionStart(buf, data, cnt);
        // func is compared with the four labels printTransformation passes; a label matching none
        // of them leaves nothing between the prefix and the closing text.
        if (func.equals("ADD"))
            buf.append(result + " = " + firstValue + " + " + secondValue);
        else if (func.equals("SUBTRACT"))
            buf.append(result + " = " + firstValue + " - " + secondValue);
        else if (func.equals("MULTIPLY"))
            buf.append(result + " = " + firstValue + " * " + secondValue);
        else if (func.equals("DIVIDE"))
            buf.append(result + " = " + firstValue + " / " + secondValue);

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Has no heading line: the output is just "target = SEQ.NEXTVAL" after the number, for example
   * "3) ID(G) = SEQ.NEXTVAL", where SEQ is the stored sequence name.
   */
  private static void printAssignNextSeq(StringBuffer buf,
                    Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append(data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        buf.append(" = ");
        buf.append(data.getSequenceName() + ".NEXTVAL");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Maps operand 1 to the source amount, the target variable to the result, operand 2 to currency
   * and operand 3 to credit/debit. Only names and directions are read, never constants.
   */
  private static void printConvertFromOAGAmount(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Convert From OAG Amount:<br>");
        buf.append("Convert OAG Amount -- ");

        buf.append(data.getOperand1Name());
        if (data.getOperand1Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand1Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand1Direction().equals("G"))
            buf.append("(G)");

        buf.append(" to Target Amount -- ");
        buf.append(data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        // Currency and credit/debit share a second line, separated by " &nbsp; " so the two fields
        // stay apart when rendered.
        buf.append("<br>");
        buf.append("Target Currency: " + data.getOperand2Name());
        if (data.getOperand2Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand2Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand2Direction().equals("G"))
            buf.append("(G)");
        buf.append(" &nbsp; ");
        buf.append("Target Credit/Debit: " + data.getOperand3Name());
        if (data.getOperand3Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand3Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand3Direction().equals("G"))
            buf.append("(G)");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Operand 1 is the source datetime and the target variable is the result; unlike the amount
   * conversions there is no second line.
   */
  private static void printConvertFromOAGDatetime(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Convert From OAG Datetime:<br>");
        buf.append("Convert OAG Datetime -- " + data.getOperand1Name());
        if (data.getOperand1Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand1Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand1Direction().equals("G"))
            buf.append("(G)");

        buf.append(" to Target Datetime -- " + data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Same layout as the amount conversion, except operand 3 is labelled as the unit of measure
   * instead of credit/debit.
   */
  private static void printConvertFromOAGOpAmt(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Convert From OAG Operating Amount:<br>");
        buf.append("Convert OAG Operating Amount -- "
                + data.getOperand1Name());
        if (data.getOperand1Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand1Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand1Direction().equals("G"))
            buf.append("(G)");
        buf.append(" to Target Operating Amount -- "
                + data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        buf.append("<br>");
        buf.append("Target Currency: " + data.getOperand2Name());
        if (data.getOperand2Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand2Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand2Direction().equals("G"))
            buf.append("(G)");
        buf.append(" &nbsp; ");
        buf.append("Target UOM: " + data.getOperand3Name());
        if (data.getOperand3Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand3Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand3Direction().equals("G"))
            buf.append("(G)");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Operand 1 is the source quantity, the target variable is the result, and operand 2 is the unit
   * of measure on a second line; operand 3 is not read.
   */
  private static void printConvertFromOAGQuantity(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Convert From OAG Quantity:<br>");
        buf.append("Convert OAG Quantity -- " + data.getOperand1Name());
        if (data.getOperand1Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand1Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand1Direction().equals("G"))
            buf.append("(G)");
        buf.append(" to Target Quantity -- " + data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        buf.append("<br>");
        buf.append("Target UOM: " + data.getOperand2Name());
        if (data.getOperand2Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand2Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand2Direction().equals("G"))
            buf.append("(G)");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Reverse direction of the amount conversion: operand 1 is labelled as the source amount and the
   * target variable as the OAG amount, with source currency and credit/debit on the second line.
   */
  private static void printConvertToOAGAmount(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Convert To OAG Amount:<br>");

          buf.append("Convert Source Amount -- " + data.getOperand1Name());
        if (data.getOperand1Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand1Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand1Direction().equals("G"))
            buf.append("(G)");

         buf.append(" to OAG Amount -- " + data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");

        buf.append("<br>");
        buf.append("Source Currency: " + data.getOperand2Name());
        if (data.getOperand2Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand2Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand2Direction().equals("G"))
            buf.append("(G)");
        buf.append(" &nbsp; ");
        buf.append("Source Credit/Debit: " + data.getOperand3Name());
        if (data.getOperand3Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand3Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand3Direction().equals("G"))
            buf.append("(G)");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Operand 1 is labelled as the source datetime and the target variable as the OAG datetime, on
   * one line.
   */
  private static void printConvertToOAGDatetime(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Convert To OAG Datetime:<br>");

          buf.append("Convert Source Datetime -- " + data.getOperand1Name());
        if (data.getOperand1Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand1Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand1Direction().equals("G"))
            buf.append("(G)");

         buf.append(" to OAG Datetime -- " + data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Operand 1 is labelled as the source operating amount and the target as the OAG amount; source
   * currency and UOM come from operands 2 and 3.
   */
  private static void printConvertToOAGOpAmt(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Convert To OAG Operating Amount:<br>");

        buf.append("Convert Source Operating Amount -- "
                + data.getOperand1Name());
        if (data.getOperand1Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand1Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand1Direction().equals("G"))
            buf.append("(G)");

         buf.append(" to OAG Operating Amount -- "
                 + data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");

        buf.append("<br>");
        buf.append("Source Currency: " + data.getOperand2Name());
        if (data.getOperand2Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand2Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand2Direction().equals("G"))
            buf.append("(G)");
        buf.append(" &nbsp; ");
        buf.append("Source UOM: " + data.getOperand3Name());
        if (data.getOperand3Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand3Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand3Direction().equals("G"))
            buf.append("(G)");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Operand 1 is the source quantity and the target is the OAG quantity, with the source UOM from
   * operand 2.
   */
  private static void printConvertToOAGQuantity(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Convert To OAG Quantity:<br>");

        buf.append("Convert Source Quantity -- " + data.getOperand1Name());
        if (data.getOperand1Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand1Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand1Direction().equals("G"))
            buf.append("(G)");

         buf.append(" to OAG Quantity -- " + data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");

        buf.append("<br>");
        buf.append("Source UOM: " + data.getOperand2Name());
        if (data.getOperand2Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand2Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand2Direction().equals("G"))
            buf.append("(G)");

        printConditionalExpressionEnd(buf, data);
  }


  /**
   * Lists two targets, the address ID from the target variable and the ORG ID from operand 3, then
   * the source location code and the address type.
   */
  private static void printDeriveAddressIdFromLoc(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Derive Address ID From Location Code:<br>");
        buf.append("Derive Target Address ID: " + data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        buf.append("<br>");
        buf.append("Derive Target ORG ID: " + data.getOperand3Name());
        if (data.getOperand3Direction().equals("S"))
            buf.append("(S)");
        else if (data.getOperand3Direction().equals("T"))
            buf.append("(T)");
        else if (data.getOperand3Direction().equals("G"))
            buf.append("(G)");
        buf.append("<br>");
        buf.append("From Source Location Code -- ");
        // A constant location code is quoted. Both branches end with one trailing space so the
        // address type phrase that follows is separated by exactly one space.
        if (!data.getOperand1Constant().equals(""))
            buf.append("'" + data.getOperand1Constant() + "' ");
        else
        {
            buf.append(data.getOperand1Name());
            if (data.getOperand1Direction().equals("S"))
                buf.append("(S)");
            else if (data.getOperand1Direction().equals("T"))
                buf.append("(T)");
            else if (data.getOperand1Direction().equals("G"))
                buf.append("(G)");
            buf.append(" ");
        }
        // The operand 2 constant selects the address type label: "0" Customer, "1" Supplier, "2"
        // Internal Location, "3" Bank Branch. Any other value omits the phrase, leaving the
        // trailing space.
        if (data.getOperand2Constant().equals("0"))
            buf.append("with the Address Type of 'Customer'");
        else if (data.getOperand2Constant().equals("1"))
            buf.append("with the Address Type of 'Supplier'");
        else if (data.getOperand2Constant().equals("2"))
            buf.append("with the Address Type of 'Internal Location'");
        else if (data.getOperand2Constant().equals("3"))
            buf.append("with the Address Type of 'Bank Branch'");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Like the address derivation but with a single target, the parent ID; the source label ends
   * with a colon instead of dashes.
   */
  private static void printDeriveParentIdFromLoc(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Derive Parent ID From Location Code:<br>");
                buf.append("Derive Target Parent ID: "
                + data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");
        buf.append("<br>");
        buf.append("From Source Location Code: ");
        if (!data.getOperand1Constant().equals(""))
            buf.append("'" + data.getOperand1Constant() + "' ");
        else
        {
            buf.append(data.getOperand1Name());
            if (data.getOperand1Direction().equals("S"))
                buf.append("(S)");
            else if (data.getOperand1Direction().equals("T"))
                buf.append("(T)");
            else if (data.getOperand1Direction().equals("G"))
                buf.append("(G)");
            buf.append(" ");
        }
        // Uses the same operand 2 constant to address type mapping as the address derivation;
        // unmatched values add no phrase.
        if (data.getOperand2Constant().equals("0"))
            buf.append("with the Address Type of 'Customer'");
        else if (data.getOperand2Constant().equals("1"))
            buf.append("with the Address Type of 'Supplier'");
        else if (data.getOperand2Constant().equals("2"))
            buf.append("with the Address Type of 'Internal Location'");
        else if (data.getOperand2Constant().equals("3"))
            buf.append("with the Address Type of 'Bank Branch'");

        printConditionalExpressionEnd(buf, data);
  }


  /**
   * The message text comes from operand 2, written unquoted as a constant or as a tagged variable.
   * The recipient comes from the operand 1 constant.
   */
  private static void printSendErrorMessage(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Send Error Message:<br>");
        // Both branches end with " to " so the recipient label can follow directly.
        if (!data.getOperand2Constant().equals(""))
            buf.append("Send Error Message -- "
                    + data.getOperand2Constant() + " to ");
        else
        {
            buf.append("Send Error Message -- " + data.getOperand2Name());
            if (data.getOperand2Direction().equals("S"))
                buf.append("(S)");
            else if (data.getOperand2Direction().equals("T"))
                buf.append("(T)");
            else if (data.getOperand2Direction().equals("G"))
                buf.append("(G)");
            buf.append(" to ");
        }
        // Operand 1 constant "1" names the trading partner and "2" the system administrator; any
        // other value leaves the line ending in " to ".
        if (data.getOperand1Constant().equals("1"))
            buf.append("Trading Partner");
        else if (data.getOperand1Constant().equals("2"))
            buf.append("System Administrator");

        printConditionalExpressionEnd(buf, data);

  }


  /**
   * Writes "target = Value Returned by Function -- 'name'", with the target tagged by its
   * direction and the function name quoted.
   */
  private static void printExecuteFunctionCall(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Execute Function Call:<br>");
        buf.append(data.getVariableName());
        if (data.getVariableDirection().equals("S"))
            buf.append("(S)");
        else if (data.getVariableDirection().equals("T"))
            buf.append("(T)");
        else if (data.getVariableDirection().equals("G"))
            buf.append("(G)");

        buf.append(" = Value Returned by Function -- ");
        buf.append("'" + data.getFunctionName() + "'");

        printConditionalExpressionEnd(buf, data);
  }

  /**
   * Writes only a fixed label inside the optional conditional wrapper; no operand fields are read.
   */
  private static void printExitProgram(StringBuffer buf,
          Ecx_Tran_Stage_Data data, int cnt)
  {
        printConditionalExpressionStart(buf, data, cnt);
        buf.append("Exit Program");

        printConditionalExpressionEnd(buf, data);
  }


}
