package oracle.bi.nanserver.svs.saw.rpc.datamodel.chart;

import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.io.IOException;
import java.io.InputStream;

import oracle.bi.nanserver.svs.datamodel.CubeDataModelBuilder;
import oracle.bi.nanserver.svs.model.PropertySpec;
import oracle.bi.nanserver.svs.saw.rpc.datamodel.CubeModelReader;

/**
 * Reads the cube of a chart: a cube (see CubeModelReader) followed by the IDs of the format
 * specifications attached to it (int count, then strings).
 */
public class ChartCubeModelReader extends CubeModelReader
{
    @Override
    protected void readExtra(CubeDataModelBuilder cube, InputStream is) throws IOException
    {
        int n = SAWProtocol.readInt(is);
        for (int i = 0; i < n; i++)
        {
            cube.addPropertySpec(new PropertySpec(SAWProtocol.readLongStringUTF8(is)));
        }
    }
}
