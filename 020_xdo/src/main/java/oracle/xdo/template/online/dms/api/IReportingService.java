/*
 * Adds report generation to the data-set contract: a report is written to an output stream in a
 * chosen format. The service also returns its properties, input file, data set, component data,
 * output format, XML stream writer and data-service view. It builds view contexts and component
 * data from templates.
 */
package oracle.xdo.template.online.dms.api;

import java.io.File;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSet;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.dataset.View;

public interface IReportingService extends IDataSetService {
    public XMLStreamWriter getXmlStreamWriter();

    public void generateReport(OutputStream output,
                               IData.FORMAT outputFormat) throws XDODmsException;


    public Properties getProperties();

    public IComponentData getComponentData();

    public IData.FORMAT getOutputFormat();

    public File getInputFile();

    public IDataSet getDataSet();

    /* Services */
    public IViewContext createViewContext(ComponentTemplate componentTemplate);

    /**
     * Unlike the overload that takes only a component template, this one takes a plain template
     * with a locale and a time zone ID, and it can throw.
     */
    public IViewContext createViewContext(Template template, Locale locale, String timeZoneID)
      throws XDODmsException;

    public IComponentData createComponentData(Template componentTemplate);

    public View getDataServiceView();
}
