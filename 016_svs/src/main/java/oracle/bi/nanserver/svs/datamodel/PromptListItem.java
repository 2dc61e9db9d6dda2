package oracle.bi.nanserver.svs.datamodel;

/** A choice of a prompt: the text shown and the value it sets. */
public class PromptListItem extends ListItem
{
    public PromptListItem(String displayValue, String value)
    {
        super(value, displayValue);
    }
}
