/*
 * Declares only public string constants naming data model items: parameter VO detail, data model
 * URL and id, report details, data model parameters and the diagnostic object.
 */
package oracle.xdo.dataengine;

public abstract class SessionConstant {

    public static final String ParameterVODetail = "param-vo-detail";
    public static final String DataModelUrl = "datamodel-url";
    public static final String DataModelId = "datamodel-id";
    public static final String SawReportDetail = "saw-report-detail";
    public static final String DiscoReportDetail = "disco-report-detail";
    public static final String DataModel_Parameters = "datamodel-parameters";
    public static final String DataModel_DiagnosticObject = "datamodel-diagnostic-Object";

}
