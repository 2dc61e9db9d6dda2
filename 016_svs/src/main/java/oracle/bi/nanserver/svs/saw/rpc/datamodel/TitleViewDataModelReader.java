package oracle.bi.nanserver.svs.saw.rpc.datamodel;

import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.io.IOException;
import java.io.InputStream;

import oracle.bi.nanserver.svs.datamodel.DataModel;
import oracle.bi.nanserver.svs.datamodel.ListDataModelImpl;
import oracle.bi.nanserver.svs.datamodel.ListItem;

/**
 * Reads the data of a title view: string model ID, then the title, subtitle and logo path
 * (strings as in SAWProtocol), as a list of three items.
 */
public class TitleViewDataModelReader
{
    public DataModel readSerializedModel(InputStream is) throws IOException
    {
        ListDataModelImpl m = new ListDataModelImpl();
        m.setModelId(SAWProtocol.readLongStringUTF8(is));
        m.addItem(new ListItem("title", SAWProtocol.readLongStringUTF8(is)));
        m.addItem(new ListItem("subtitle", SAWProtocol.readLongStringUTF8(is)));
        m.addItem(new ListItem("logo", SAWProtocol.readLongStringUTF8(is)));
        return m;
    }
}
