package oracle.xdo.servlet.resources.catalog;

/**
 * Exports and imports the security settings of catalog objects. The server creates one at start
 * and hands it out through GlobalContext.getSecurityImportExportService.
 */
public interface SecurityImportExportService
{
}
