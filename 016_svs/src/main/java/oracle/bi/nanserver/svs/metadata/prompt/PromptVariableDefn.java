package oracle.bi.nanserver.svs.metadata.prompt;

/** A variable a prompt sets from the user's answer. */
public class PromptVariableDefn
{
    /** The kinds of variable: a presentation variable is named by "presentation". */
    public enum VariableType
    {
        PRESENT_VAR
    }

    VariableType type;
    String variableFormula;

    /** The kind of variable, or null for a kind other than those of VariableType. */
    public VariableType getType()
    {
        return type;
    }

    /** The variable's name. */
    public String getVariableFormula()
    {
        return variableFormula;
    }
}
