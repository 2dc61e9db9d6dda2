/*
 * Holds a data type name and a list of items kept in insertion order. getItems returns that list
 * itself, so items added through it also count for isEmpty.
 */
package oracle.bi.nanserver.svs.datamodel;

import java.util.ArrayList;
import java.util.List;

public class ListDataModelImpl extends AbstractDataModel implements ListDataModel
{
    private String dataType;
    private final List<ListItem> items = new ArrayList<ListItem>();

    public String getDataType() { return dataType; }
    public void setDataType(String dataType) { this.dataType = dataType; }

    public void addItem(ListItem item)
    {
        items.add(item);
    }

    public List<ListItem> getItems()
    {
        return items;
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }
}
