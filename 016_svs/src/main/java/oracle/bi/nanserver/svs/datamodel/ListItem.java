package oracle.bi.nanserver.svs.datamodel;

import java.io.Serializable;

/** One value of a list, and the text shown for it. */
public class ListItem implements Serializable
{
    public final String value;
    public final String displayValue;

    public ListItem(String value, String displayValue)
    {
        this.value = value;
        this.displayValue = displayValue;
    }

    @Override
    public String toString()
    {
        return displayValue;
    }
}
