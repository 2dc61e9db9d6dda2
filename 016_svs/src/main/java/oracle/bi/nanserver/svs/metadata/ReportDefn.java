package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** An analysis. */
@ClientModel
public class ReportDefn extends AbstractMetadataObjDefn
{
    /** The analysis's XML with every namespace it uses declared, as the server takes it. */
    public String toXMLNS() throws javax.xml.stream.XMLStreamException
    {
        return toXML();
    }
}
