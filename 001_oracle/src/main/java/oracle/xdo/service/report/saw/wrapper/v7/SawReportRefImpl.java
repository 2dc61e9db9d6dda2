/*
 * Wraps a generated report reference and forwards the path and XML accessors straight to it.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.service.report.saw.soap.v7.ReportRef;
import oracle.xdo.service.report.saw.wrapper.SawReportRef;

public class SawReportRefImpl  implements SawReportRef {
    private ReportRef reportRef = null;

    public SawReportRefImpl() {
        this(null);
    }
    
    /**
     * A null argument is replaced by a new reference from the JAXB factory, so the wrapped field
     * is never null.
     */
    public SawReportRefImpl(ReportRef reportRef) {
        if (reportRef != null) {
            this.reportRef = reportRef;
        } else {
            this.reportRef = JaxbObjectFactory.getFactory().createReportRef();
        }
    }
    
    public String getReportPath() {
        return reportRef.getReportPath();
    }

    public void setReportPath(String value) {
        reportRef.setReportPath(value);
    }

    public String getReportXml() {
        return reportRef.getReportXml();
    }

    public void setReportXml(String value) {
        reportRef.setReportXml(value);
    }

    /**
     * Returns the wrapped object itself, not a copy, so later setter calls still change it.
     */
    public Object getReportRef() {
        return reportRef;
    }
}
