package oracle.bi.nanserver.svs.datamodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** One column of headers of an edge: its name and a cell per position along the edge. */
public class Layer implements Serializable
{
    /** The properties of a layer as a whole. */
    public enum LayerProperty
    {
        /** The ID of the column the layer shows. */
        LAYER_ID,
        /** The name the layer is shown by. */
        LAYER_DISPLAYNAME
    }

    private final String name;
    private final boolean measure;
    private final List<Map<CellProperty, Object>> cells = new ArrayList<Map<CellProperty, Object>>();

    public Layer(String name, boolean measure)
    {
        this.name = name;
        this.measure = measure;
    }

    public String getName()
    {
        return name;
    }

    /** A layer is known by its name: it is both its ID and its display name. */
    public Object getPropValue(LayerProperty property)
    {
        return name;
    }

    public boolean isMeasure()
    {
        return measure;
    }

    public void addValue(Object value, String formatted)
    {
        Map<CellProperty, Object> cell = new EnumMap<CellProperty, Object>(CellProperty.class);
        cell.put(CellProperty.DEFAULT_VALUE, value);
        cell.put(CellProperty.FORMATTED_VALUE, formatted);
        cell.put(CellProperty.KEY_VALUE, formatted);
        cell.put(CellProperty.ITEM_IS_MEASURE, measure);
        cells.add(cell);
    }

    public Map<CellProperty, Object> getValues(int position)
    {
        return cells.get(position);
    }

    public int getExtent()
    {
        return cells.size();
    }
}
