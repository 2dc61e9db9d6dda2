package oracle.bi.nanserver.svs.datamodel;

import com.garbeno.analytics.web.sawconnect.sawprotocol.SAWProtocol;

import java.io.IOException;
import java.io.InputStream;

public class PromptListDataModelImpl extends ListDataModelImpl implements PromptListDataModel
{
    private int promptIndexID;
    private boolean lastWindow = true;

    public int getPromptIndexID() { return promptIndexID; }
    public void setPromptIndexID(int id) { this.promptIndexID = id; }
    public boolean isLastWindow() { return lastWindow; }
    public void setIsLastWindow(boolean last) { this.lastWindow = last; }

    /**
     * Reads one prompt as the server sends it: int prompt index, string prompt ID, int count of
     * choices, then for each the value and the text shown (strings as in SAWProtocol).
     */
    public void readFromStream(InputStream is) throws IOException
    {
        promptIndexID = SAWProtocol.readInt(is);
        setModelId(SAWProtocol.readLongStringUTF8(is));
        int n = SAWProtocol.readInt(is);
        for (int i = 0; i < n; i++)
        {
            String value = SAWProtocol.readLongStringUTF8(is);
            String display = SAWProtocol.readLongStringUTF8(is);
            addItem(new PromptListItem(display, value));
        }
    }
}
