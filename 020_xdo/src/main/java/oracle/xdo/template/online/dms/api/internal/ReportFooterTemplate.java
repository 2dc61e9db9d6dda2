package oracle.xdo.template.online.dms.api.internal;

/**
 * The report footer of a report template.
 */
public interface ReportFooterTemplate extends Template
{
}
