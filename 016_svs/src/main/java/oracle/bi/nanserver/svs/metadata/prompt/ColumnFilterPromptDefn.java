package oracle.bi.nanserver.svs.metadata.prompt;

import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.svs.metadata.ColumnFormula;

/** A prompt that filters a column: its formula, its control and the variables it sets. */
public class ColumnFilterPromptDefn extends PromptDefn
{
    ColumnFormula formula;
    PromptUIControlDefn uiControl;
    final List<PromptVariableDefn> setVariables = new ArrayList<PromptVariableDefn>();

    public ColumnFormula getFormula()
    {
        return formula;
    }

    public PromptUIControlDefn getPromptUIControl()
    {
        return uiControl;
    }

    public List<PromptVariableDefn> getSetPromptVariables()
    {
        return setVariables;
    }
}
