package oracle.xdo.servlet.dataengine.search;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.XDOException;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.ValueSet;
import oracle.xdo.servlet.dataengine.ValueSetBoundValue;

/**
 * Base SearchRequest implementation. This class handles the generic
 * operations that are required to implement a SearchRequest.
 * 
 *
 */

public class SearchRequestImpl extends ValueSetBoundValue implements SearchRequest
{

  public SearchRequestImpl()
	{
		super(null);
	}

	public SearchRequestImpl(String id)
	{
		super(id);
	}

	/**
	 * This base value always resolves to null. The search result comes from process instead.
	 */
	public Object getValue(ReportRequest request, ReportContext ctx, int ignored) throws DataException
	{ 
		return null; 
	}

	public static SearchRequest createRequest(ReportRequest request,
																						ReportContext reportContext,
																						String parameterName, String[] parameterValues,
																						boolean matchCase, SearchOption[] option,
																						SearchType searchType) throws XDOException
	{
		// Only SQL yields a request. Any other type, including null, gives null, and callers must
		// expect that.
		if (searchType == SearchType.SQL)
		{
			SqlSearch search = new SqlSearch();
			search.initSearchParams(request, reportContext, parameterName,
															parameterValues, matchCase, option, searchType);
			return search;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gets the ValueSet/MetaData based on the current search criteria
	 * 
	 * @param request
	 *            current ReportRequest
	 * @param reportContext
	 *            current ReportContext
	 * @return A ValueSet based on the current search parameters
	 */
	public ValueSet process(ReportRequest request, ReportContext reportContext,
													Hashtable<String, String[]> hashtable) throws XDOException
	{
		// the implementation is left to derived classes, depending upon the
		// search type..
		return null;
	}

	/**
	 * Process the request parameters in the request, and create a SearchRequest
	 * object.
	 * 
	 * @param request
	 * @param searchType
	 * @return the search request, or null if no report is given
	 * @throws XDOException
	 */
	public static SearchRequest initSearchRequest(HttpServletRequest request,
																								SearchType searchType) throws XDOException
	{

		// Without an "_xdo" parameter nothing is loaded and null is returned.
		String _xdo = request.getParameter("_xdo");
		ReportRequest reportRequest = null;
		ReportContext reportContext = null;
		Report report = null;
		if (_xdo != null)
		{
			try
			{
				// The name's suffix picks the loader. Only ".xdo" and ".xdm" names load anything.
				if (_xdo.endsWith(".xdo"))
				{
				report = ReportRepository.getReport(_xdo);
				}
				else if (_xdo.endsWith(".xdm"))
				{
					report = ReportRepository.getReportModel(_xdo);
				}
			}
			catch (CreateException createException)
			{
				throw new XDOException(createException);
			}

			if (report == null)
			{
				throw new XDOException("Unsupported report type: " + _xdo);
			}
			reportContext = report.getReportContext();
		
			reportRequest = new HttpReportRequest(request);

			// Extract search params out of the request and initialize the
			// search..
			String searchParameterName = request
					.getParameter("paramName");
			String[] searchParameterValues = request
					.getParameterValues("paramValue");
			String[] searchOptions = request.getParameterValues("searchOption");
			String matchCase = request.getParameter("matchCase");
			boolean matchCaseBoolean = false;
			// A missing or blank matchCase means false. Boolean.valueOf is true only for "true" in
			// any case, so "yes" or "1" is also false.
			if ((matchCase != null) && (matchCase.trim().length() > 0))
			{
				matchCaseBoolean = Boolean.valueOf(matchCase);
			}
			SearchOption[] option = null;
			if (searchOptions == null)
			{
				// With no searchOption parameter, a single Start option is used.
				option = new SearchOption[] { SearchOption.Start };
			}
			else
			{
				option = new SearchOption[searchOptions.length];
				// i keeps the options in the same order as the request values.
				int i=0;
				for (String s : searchOptions)
				{
					// Only the first character counts, so "1abc" is read as Start.
					char c = s.length() > 0 ? s.charAt(0) : '\0';
          switch (c)
					{
					case '1':
						option[i] = SearchOption.Start;
						break;
					case '2':
						option[i] = SearchOption.End;
						break;
					case '3':
						option[i] = SearchOption.Contains;
						break;
					default:
						// One unknown code rejects the whole request.
						throw new XDOException("Invalid Search Option..");
									}
					i++;
				}
			}
			SearchRequest searchRequest= createRequest(reportRequest, reportContext,
																				searchParameterName, searchParameterValues,
																				matchCaseBoolean, option, searchType);
			return searchRequest;
		} else
		{
			return null;
		}
	}

  public List<String> getValueSetParameters()
  {
    // The base class declares no valueset parameters. A new list is returned on every call.
    return new ArrayList<String>();
  }

  // Overloading for HttpServletRequest to make it easier to invoke from an Servlet.
  public ValueSet process(HttpServletRequest  request,Hashtable<String,String[]>  valuesetParameterValues) throws XDOException
{

  	String _xdo = request.getParameter("_xdo");
  	ReportRequest reportRequest = null;
  	ReportContext reportContext = null;
  	Report report = null;
  	if (_xdo != null)
  	{
  		try
  		{
    			if (_xdo.endsWith(".xdo"))
    			{
      				report = ReportRepository.getReport(_xdo);
    			}
    			else if (_xdo.endsWith(".xdm"))
      			{
        				report = ReportRepository.getReportModel(_xdo);
      			}	
  		}
  		catch (CreateException createException)
  		{
  			throw new XDOException(createException);
  		}
  		if (report == null)
  		{
  			throw new XDOException("Unsupported report type: " + _xdo);
  		}
  		reportContext = report.getReportContext();
  		
    reportRequest = new HttpReportRequest(request);
    try
    {
      // Works on a copy, so select-all changes never touch the caller's table.
      Hashtable<String,String[]> contextAllValuesetParams = new Hashtable<String,String[]>();
      if ( valuesetParameterValues!=null && valuesetParameterValues.size() > 0 )
      {
        contextAllValuesetParams.putAll(valuesetParameterValues);
        // handling "select All" for menu parameters
        for(Map.Entry<String,String[]> entry : valuesetParameterValues.entrySet())
        {
          if (entry!=null)
          {
          String key = entry.getKey();
          String[] values = entry.getValue();
          // A "*" in the first slot marks select-all. Later slots are not checked.
          if (values != null && "*".equals(values[0]))
          {
            ParameterDefinition parameter = reportContext.getParameterDefinition(key);
            // Only menu parameters are expanded. Other parameters keep the literal "*".
            if (parameter.getParamType() == ParameterDefinition.ParamType.MENU)
            {
              oracle.xdo.servlet.SelectParameterDefinition selectParameter =
                (SelectParameterDefinition)parameter;
              handleSelectAll(reportContext, reportRequest, selectParameter,
                                           contextAllValuesetParams);
            }
          }
        }
      }
      }
    // Calls the overload. In this base class that returns null unless a subclass overrides it.
    return process(reportRequest, reportContext, contextAllValuesetParams);
    } catch (Exception e)
    {
      // Every failure, including one from select-all, is rethrown with the report path added to
      // the message.
      throw new XDOException("abs path: " + _xdo + 
                             "; " + e.getMessage(), e);
    }
  }
  // Without "_xdo" no search runs and null is returned.
  return null;
}

  /**
   * Handles "select All" for a select parameter: either removes the
   * parameter from the table (when null is used for all) or puts all the
   * values of the parameter into the table.
   * @param reportContext
   * @param reportRequest
   * @param selectParam
   * @param table
   */
  private void handleSelectAll(ReportContext reportContext,
                               ReportRequest reportRequest,
                               oracle.xdo.servlet.SelectParameterDefinition selectParam,
                               Hashtable<String, String[]> table) throws DataException, XDOException
  {
    String paramName = selectParam.getName();
    if (selectParam.useNullForAll())
    {
      // With null-for-all, the parameter is dropped, so it is passed no value at all.
      table.remove(paramName);
    }
    else
    {
    String[] allValues = selectParam.getValues(reportRequest, reportContext);
    if (allValues == null)
    {
      // A parameter with no value list is an error rather than being left as "*".
      throw new XDOException("No value is found for " + paramName);
    }
      table.put(paramName, allValues);
    }
  }
}
