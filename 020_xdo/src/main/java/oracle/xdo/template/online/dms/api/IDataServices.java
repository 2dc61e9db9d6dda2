/*
 * Declares how a caller turns an input stream into a component service, and extends the data-set
 * contract so the same object can also load data and give out its data-set context. One method
 * takes the component kind as an argument. The others are fixed to chart, crosstab, table, list or
 * data field.
 */
package oracle.xdo.template.online.dms.api;

import java.io.InputStream;
import java.util.Locale;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;

public interface IDataServices extends IDataSetService {

    public ComponentService acquireComponentDataService(InputStream input,
                                                        IData.COMPONENT dmsComponent) throws XDODmsException;

    public ComponentService acquireChartService(InputStream input) throws XDODmsException;

    public ComponentService acquireCrosstabService(InputStream input) throws XDODmsException;

    /**
     * The widest table overload takes a row limit and an output format. The next one drops the
     * format, and the last one drops the row limit as well.
     */
    public ComponentService acquireTableService(InputStream input,
                                                int maxRows,
                                                String outputFormat) throws XDODmsException;

    public ComponentService acquireTableService(InputStream input,
                                                int maxRows) throws XDODmsException;

    public ComponentService acquireTableService(InputStream input) throws XDODmsException;

    public ComponentService acquireListService(InputStream input) throws XDODmsException;

    public ComponentService acquireDataFieldService(InputStream input) throws XDODmsException;

    public IViewContext createViewContext(Locale locale, String timeZone) throws XDODmsException;
}
