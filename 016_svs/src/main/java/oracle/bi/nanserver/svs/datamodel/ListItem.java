package oracle.bi.nanserver.svs.datamodel;

import java.io.Serializable;

/** One value of a list, and the text shown for it. */
public class ListItem implements Serializable
{
    public final Object value;
    public final Object displayValue;

    public ListItem(Object value, Object displayValue)
    {
        this.value = value;
        this.displayValue = displayValue;
    }

    @Override
    public String toString()
    {
        return String.valueOf(displayValue);
    }
}
