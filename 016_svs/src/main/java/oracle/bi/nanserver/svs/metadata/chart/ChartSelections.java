package oracle.bi.nanserver.svs.metadata.chart;

import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/**
 * The columns a chart shows: its categories, its measures (each on an axis), the columns that
 * make series and the columns that make sections, all by column ID, in the order of the view's
 * "selections" element.
 */
@ClientModel
public class ChartSelections
{
    /** The axis a measure is shown on. */
    @ClientModel
    public enum MeasureType
    {
        X("x"), Y("y"), Y2("y2"), Z("z");

        private final String displayValue;

        MeasureType(String displayValue)
        {
            this.displayValue = displayValue;
        }

        public String getDisplayValue()
        {
            return displayValue;
        }

        /** The type of that display value in any case; Y when there is none. */
        public static MeasureType find(String value)
        {
            for (MeasureType t : values())
                if (t.displayValue.equalsIgnoreCase(value))
                    return t;
            return Y;
        }
    }

    /** A measure of the chart. */
    @ClientModel
    public static class MeasureColumn
    {
        private final String columnId;
        public MeasureType measureType;

        public MeasureColumn(String columnId, MeasureType measureType)
        {
            this.columnId = columnId;
            this.measureType = measureType;
        }

        public String getColumnId()
        {
            return columnId;
        }
    }

    /** The columns whose values make a section each, shown one at a time or in a slider. */
    @ClientModel
    public static class Section
    {
        private final List<String> categories = new ArrayList<String>();
        private boolean slider;

        public List<String> getCategories()
        {
            return categories;
        }

        public boolean shouldDisplaySectionsAsSlider()
        {
            return slider;
        }

        public void setDisplaySectionsAsSlider(boolean b)
        {
            slider = b;
        }
    }

    private final List<String> categories = new ArrayList<String>();
    private final List<MeasureColumn> measures = new ArrayList<MeasureColumn>();
    private final List<String> seriesGenerators = new ArrayList<String>();
    private final Section sections = new Section();

    public void addCategory(String columnId)
    {
        categories.add(columnId);
    }

    public void addMeasure(MeasureColumn measure)
    {
        measures.add(measure);
    }

    public void addSeriesGenerator(String columnId)
    {
        seriesGenerators.add(columnId);
    }

    public List<MeasureColumn> getMeasureColumns()
    {
        return measures;
    }

    public Section getSections()
    {
        return sections;
    }

    /** A new list of the category column IDs. */
    public List<String> getCategoryColumnIds()
    {
        return new ArrayList<String>(categories);
    }

    /** A new list of the measure column IDs. */
    public List<String> getMeasureColumnIds()
    {
        List<String> ids = new ArrayList<String>();
        for (MeasureColumn m : measures)
            ids.add(m.getColumnId());
        return ids;
    }

    /** A new list of the column IDs that make series. */
    public List<String> getSeriesGeneratorsColumnIds()
    {
        return new ArrayList<String>(seriesGenerators);
    }
}
