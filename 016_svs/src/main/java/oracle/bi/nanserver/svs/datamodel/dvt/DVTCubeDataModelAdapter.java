package oracle.bi.nanserver.svs.datamodel.dvt;

import oracle.bi.nanserver.svs.datamodel.CubeDataModel;

/** The cube of a bar, line or area chart, shown to the chart library as it is. */
public class DVTCubeDataModelAdapter extends BaseDVTCubeDataModelAdapter
{
    public DVTCubeDataModelAdapter(CubeDataModel cube)
    {
        super(cube);
    }
}
