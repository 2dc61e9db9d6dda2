package oracle.bi.nanserver.svs.saw.rpc.datamodel;

import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.io.IOException;
import java.io.InputStream;

import oracle.bi.nanserver.svs.datamodel.DataModel;
import oracle.bi.nanserver.svs.datamodel.ListDataModelImpl;
import oracle.bi.nanserver.svs.datamodel.ListItem;

/**
 * Reads the data of a filters view: string model ID, int count, then per filter its column
 * and its text (strings as in SAWProtocol).
 */
public class FiltersViewDataModelReader
{
    public DataModel readSerializedModel(InputStream is) throws IOException
    {
        ListDataModelImpl m = new ListDataModelImpl();
        m.setModelId(SAWProtocol.readLongStringUTF8(is));
        int n = SAWProtocol.readInt(is);
        for (int i = 0; i < n; i++)
        {
            String column = SAWProtocol.readLongStringUTF8(is);
            m.addItem(new ListItem(column, SAWProtocol.readLongStringUTF8(is)));
        }
        return m;
    }
}
