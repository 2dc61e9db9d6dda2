package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.DataModel;
import oracle.bi.nanserver.svs.metadata.View;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.viewgen.ViewGenSvsImpl;
import oracle.bi.nanserver.svs.viewgen.ViewGenSvsOpts;

/** Generates chart views as images in the options' output form, into the options' stream. */
@Service(ChartViewGenSvs.class)
public class ChartViewGenSvsImpl extends ViewGenSvsImpl implements ChartViewGenSvs
{
    @Override
    public boolean generateView(View viewDefn, DataModel dataModel, ViewGenSvsOpts opts) throws BISvsException
    {
        try
        {
            // a plain image: the PNG is written without the image map of an interactive page
            ChartProcessor processor = new ChartProcessor((BaseGraphViewDefn)viewDefn, (CubeDataModel)dataModel,
                viewDefn.getName(), ChartDisplay.Mode.OFFLINE.name(), null);
            processor.generateChart(opts.outputForm, opts.ostream);
            opts.ostream.flush();
            return true;
        }
        catch(Exception e)
        {
            BISvsException.throwException(e, logger);
        }
        return false;
    }
}
