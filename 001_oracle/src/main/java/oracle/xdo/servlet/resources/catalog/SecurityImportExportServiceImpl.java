package oracle.xdo.servlet.resources.catalog;

/**
 * The server's security import and export service.
 */
public class SecurityImportExportServiceImpl implements SecurityImportExportService
{
}
