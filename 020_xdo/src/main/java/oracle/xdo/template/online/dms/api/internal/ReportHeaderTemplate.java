package oracle.xdo.template.online.dms.api.internal;

/**
 * The report header of a report template.
 */
public interface ReportHeaderTemplate extends Template
{
}
