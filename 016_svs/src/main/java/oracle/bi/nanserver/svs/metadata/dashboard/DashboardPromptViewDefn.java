package oracle.bi.nanserver.svs.metadata.dashboard;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A prompt on a dashboard page. */
@ClientModel
public class DashboardPromptViewDefn extends ViewDefn implements DashboardView
{
    private String path;
    private String scope;

    @Override
    public MetadataObjDefn fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        path = reader.getAttributeValue(null, "path");
        scope = reader.getAttributeValue(null, "scope");
        return super.fromXML(reader);
    }

    /** The catalog path of the prompt shown. */
    public String getPath() { return path; }

    /** Whether the prompt applies to the page or the whole dashboard. */
    public String getScope() { return scope; }
}
