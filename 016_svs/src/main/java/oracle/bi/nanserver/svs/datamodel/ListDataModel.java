package oracle.bi.nanserver.svs.datamodel;

import java.util.List;

/** A list of values, such as the values of a column. */
public interface ListDataModel extends DataModel
{
    /** A DataType name of the values. */
    String getDataType();

    void setDataType(String dataType);

    void addItem(ListItem item);

    List<ListItem> getItems();
}
