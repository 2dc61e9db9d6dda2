/*
 * Holds the metadata of one report layout (name, file name, type, locale, output formats, default
 * format and display flags) and finds the matching catalog Layout. getCatalogLayout first tries
 * the cached Report for m_reportAbsPath and otherwise loads the report through the catalog
 * service. Both paths match the layout by getFileName(), so the report path and file name must be
 * set before the lookup. Default status is a three-state Boolean, where null means not set, while
 * visibility and tab display start as TRUE.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.util.Locale;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;

public class LayoutTemplate implements oracle.xdo.server.LayoutTemplate
{
	public final static String RTF = "rtf";

	public final static String PDF = "pdf";

	public final static String XSL = "xsl";

	public final static String XSLFO = "xslfo";

  public final static String EXCEL = "excel";

  public final static String ETEXT = "etext";

  public final static String FLASH = "flash";

  public final static String XPT = "xpt";

  public final static String XPA = "xpa";

	private String m_url;

	private String m_reportAbsPath;

	private String m_name;

	private String m_fileName;

	private String m_type;

	private String m_locale;

    private String m_baseLocale;

    // use Boolean to check 3-conditions (null, true, or false)
	private Boolean m_isDefault                = null;

	/**
	 * False until setDisableMasterTemplate is called.
	 */
	private boolean m_isMasterTemplateDisabled  ;

	/**
	 * Starts TRUE, and setVisible stores only TRUE or FALSE, so the null check in isVisible never
	 * fires through the shown setters.
	 */
	private Boolean m_isVisible                 = Boolean.TRUE;

	/**
	 * isTabDisplay unboxes this field; it starts TRUE and setTabDisplay autoboxes a primitive, so
	 * it stays non-null.
	 */
	private Boolean m_tabDisplay                = Boolean.TRUE;

	private String[][] m_formats;

	/**
	 * default format for this layout. Null means 'not set'.
	 */
	private String m_defaultFormat              = null;

	/**
	 * Leaves m_isDefault null, meaning not set.
	 */
	public LayoutTemplate()
	{
	}

	public LayoutTemplate(boolean isDefault)
	{
		m_isDefault = isDefault?Boolean.TRUE:Boolean.FALSE;
	}

	/**
	 * Constructor with Boolean (3 conditions)
	 */
	public LayoutTemplate(Boolean isDefault)
	{
		// Stores the Boolean as given, so passing null keeps the not-set state.
		m_isDefault = isDefault;
	}

	/**
	 * Gives false both for null and for FALSE, so callers cannot tell unset from false through
	 * this method.
	 */
	public boolean isDefault()
	{
		return m_isDefault != null && m_isDefault.booleanValue();
	}

	public boolean isVisible()
	{
		return m_isVisible != null && m_isVisible.booleanValue();
	}

	public boolean isTabDisplay()
	{
		return m_tabDisplay;
	}

	public boolean isMasterTemplateDisabled() {
		return m_isMasterTemplateDisabled;
	}

	public String getLocale()
	{
		return m_locale;
	}

	public void setLocale(String locale)
	{
		m_locale = locale;
	}

    public String getBaseLocale()
    {
        return m_baseLocale;
    }

    public void setBaseLocale(String locale)
    {
        m_baseLocale = locale;
    }


	public String getReportAbsPath()
	{
		return m_reportAbsPath;
	}

	public void setReportAbsPath(String reportAbsPath)
	{
		m_reportAbsPath = reportAbsPath;
	}

	public String getURL()
	{
		return m_url;
	}

	public void setURL(String m_url)
	{
		this.m_url = m_url;
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public String getFileName()
	{
		return m_fileName;
	}

	public void setFileName(String fileName)
	{
		m_fileName = fileName;
	}

	public String getType()
	{
		return m_type;
	}

	public void setType(String m_type)
	{
		this.m_type = m_type;
	}

	public String[][] getFormats()
	{
		return m_formats;
	}

	public void setFormats(String[][] formats)
	{
		m_formats = formats;
	}

	public void setVisible(boolean visible)
	{
		m_isVisible = visible?Boolean.TRUE:Boolean.FALSE;
	}

	public void setTabDisplay(boolean tabDisplay)
	{
		m_tabDisplay = tabDisplay;
	}

	public void setDisableMasterTemplate(boolean disable)
	{
		m_isMasterTemplateDisabled = disable;
	}

	public String getDefaultFormat()
	{
		return m_defaultFormat;
	}

	public void setDefaultFormat(String f)
	{
		m_defaultFormat = f;
	}

	/**
	 * Returns null when neither the cache nor the catalog service yields a report, or when the
	 * report has no layout for getFileName(). A CreateException from the cache is logged and the
	 * service lookup is tried next.
	 */
	@Override
	public Layout getCatalogLayout()
	{
		Report r = null;
		try
		{
			r = ReportRepository.getReportFromCache(m_reportAbsPath);
		}
		catch(CreateException e)
		{
			Logger.log(e, Logger.EXCEPTION);
		}
		// A cached Report whose catalog object is null also falls through to the service lookup.
		if (r != null)
		{
			oracle.xdo.servlet.resources.catalog.Report report = r.getCatalogObject();
			if (report != null)
			{
				return report.getLayout(getFileName());
			}
		}

		// load catalog object
		CatalogService service = GlobalContext.getCatalogService();
		Layout layout = null;
		try
		{
			// The report path is converted to the catalog service's form, and the Load options
			// DefaultTemplate, Xliff and LocalizedTemplate are passed with it.
			String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(m_reportAbsPath);
			oracle.xdo.servlet.resources.catalog.Report report =
				(oracle.xdo.servlet.resources.catalog.Report) service.get(catalogServicePath,
			                  Load.DefaultTemplate, Load.Xliff, Load.LocalizedTemplate);
			if (report != null)
			{
				layout = report.getLayout(getFileName());
			}
		}
		catch(IOException e)
		{
			// An IOException is logged, and layout stays null.
			Logger.log(e, Logger.EXCEPTION);
		}

		return layout;
	}

	@Override
  public Resource getDocument()
	{
		return null;
	}

	@Override
  public Resource[] getDocument(Locale locale)
	{
		return new Resource[0];
	}

	/**
	 * Short form for logs. An unset default prints as false, for example LayoutTemplate=[name=A,
	 * type=rtf, default=false].
	 */
	public String toSimpleString()
	{
		StringBuffer sb = new StringBuffer("LayoutTemplate=[");
		sb.append("name=").append(m_name);
		sb.append(", type=").append(m_type);
		sb.append(", default=").append(Boolean.TRUE.equals(m_isDefault)?"true":"false");
		sb.append("]");
		return sb.toString();
	}
}
