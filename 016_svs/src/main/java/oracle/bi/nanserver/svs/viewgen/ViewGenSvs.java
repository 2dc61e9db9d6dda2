package oracle.bi.nanserver.svs.viewgen;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;
import oracle.bi.nanserver.svs.datamodel.DataModel;
import oracle.bi.nanserver.svs.metadata.View;

/** Generates the images of analysis views. */
public interface ViewGenSvs extends BISvs
{
    /** Generates the named view of the analysis at reportPath into the options' stream. */
    boolean generateView(String reportPath, String viewName, ViewGenSvsOpts opts) throws BISvsException;

    /** Generates a view from its definition and its data. */
    boolean generateView(View viewDefn, DataModel dataModel, ViewGenSvsOpts opts) throws BISvsException;
}
