package oracle.xdo.template.online.dms.api.internal;

/**
 * The page header of a report template.
 */
public interface PageHeaderTemplate extends Template
{
}
