package oracle.bi.nanserver.svs.metadata.dashboard;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.Report;
import oracle.bi.nanserver.svs.metadata.ReportDefn;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** An analysis on a dashboard page, named by its catalog path in the "path" attribute. */
@ClientModel
public class DashboardReportViewDefn extends ViewDefn implements DashboardReportView
{
    private String path;

    @Override
    public MetadataObjDefn fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        path = reader.getAttributeValue(null, "path");
        return super.fromXML(reader);
    }

    /** The analysis shown, named by its catalog path. */
    public Report getReportDefn()
    {
        ReportDefn report = new ReportDefn();
        report.setName(path);
        return report;
    }
}
