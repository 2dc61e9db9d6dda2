package oracle.xdo.template.online.dms.api.internal;

/**
 * The page footer of a report template.
 */
public interface PageFooterTemplate extends Template
{
}
