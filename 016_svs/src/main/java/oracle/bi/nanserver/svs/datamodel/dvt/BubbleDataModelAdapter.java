package oracle.bi.nanserver.svs.datamodel.dvt;

import java.util.List;

import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.ChartSelections;

/** The cube of a bubble chart: a scatter whose points also have a Z measure, their size. */
public class BubbleDataModelAdapter extends ScatterDataModelAdapter
{
    public BubbleDataModelAdapter(CubeDataModel cube, List<ChartSelections.MeasureColumn> measures)
    {
        super(cube, measures);
        addMeasure(measures, ChartSelections.MeasureType.Z);
    }
}
