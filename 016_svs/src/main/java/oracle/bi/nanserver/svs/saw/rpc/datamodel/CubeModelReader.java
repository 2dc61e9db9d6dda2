package oracle.bi.nanserver.svs.saw.rpc.datamodel;

import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.CubeDataModelBuilder;
import oracle.bi.nanserver.svs.datamodel.Edge;
import oracle.bi.nanserver.svs.datamodel.Layer;
import oracle.bi.nanserver.svs.model.EdgeType;

/**
 * Reads a cube as the presentation server serializes it (numbers and strings as in
 * SAWProtocol):
 * <pre>
 * string model ID
 * int edge count; per edge: int EdgeType ordinal, int layer count, int extent,
 *   per layer: string name, byte 1 if it names measures, then extent values
 * int rows, int columns, then rows x columns values
 * value: byte kind (0 null, 1 string, 2 int, 3 double, 4 date as epoch millis in a string),
 *   the value, then string formatted value
 * </pre>
 */
public class CubeModelReader
{
    public CubeDataModel readSerializedModel(InputStream is) throws IOException
    {
        CubeDataModelBuilder cube = createModel();
        cube.setModelId(SAWProtocol.readLongStringUTF8(is));
        int edges = SAWProtocol.readInt(is);
        for (int e = 0; e < edges; e++)
        {
            Edge edge = cube.getEdge(EdgeType.values()[SAWProtocol.readInt(is)]);
            int layers = SAWProtocol.readInt(is);
            int extent = SAWProtocol.readInt(is);
            for (int l = 0; l < layers; l++)
            {
                Layer layer = new Layer(SAWProtocol.readLongStringUTF8(is), is.read() == 1);
                for (int i = 0; i < extent; i++)
                {
                    Object v = readValue(is);
                    layer.addValue(v, SAWProtocol.readLongStringUTF8(is));
                }
                edge.addLayer(layer);
            }
        }
        int rows = SAWProtocol.readInt(is);
        int cols = SAWProtocol.readInt(is);
        for (int r = 0; r < rows; r++)
        {
            List<Map<CellProperty, Object>> row = new ArrayList<Map<CellProperty, Object>>(cols);
            for (int c = 0; c < cols; c++)
            {
                Map<CellProperty, Object> cell = new EnumMap<CellProperty, Object>(CellProperty.class);
                cell.put(CellProperty.DEFAULT_VALUE, readValue(is));
                cell.put(CellProperty.FORMATTED_VALUE, SAWProtocol.readLongStringUTF8(is));
                row.add(cell);
            }
            cube.addDataRow(row);
        }
        readExtra(cube, is);
        return cube;
    }

    protected CubeDataModelBuilder createModel()
    {
        return new CubeDataModelBuilder();
    }

    /** What follows the cells for a kind of view; nothing for a plain cube. */
    protected void readExtra(CubeDataModelBuilder cube, InputStream is) throws IOException
    {
    }

    static Object readValue(InputStream is) throws IOException
    {
        int kind = is.read();
        switch (kind)
        {
        case 0:
            return null;
        case 1:
            return SAWProtocol.readLongStringUTF8(is);
        case 2:
            return SAWProtocol.readInt(is);
        case 3:
            return Double.valueOf(SAWProtocol.readLongStringUTF8(is));
        case 4:
            return new java.util.Date(Long.parseLong(SAWProtocol.readLongStringUTF8(is)));
        default:
            throw new IOException("Unknown value kind " + kind);
        }
    }
}
