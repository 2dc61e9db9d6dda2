package oracle.bi.nanserver.svs.metadata.prompt;

/** A choice list: how many values may be chosen, -1 for any number. */
public class ChoiceListPromptUIControlDefn extends ColumnFilterPromptUIControlDefn
{
    int maxChoices = 1;

    public int getMaxChoices()
    {
        return maxChoices;
    }
}
