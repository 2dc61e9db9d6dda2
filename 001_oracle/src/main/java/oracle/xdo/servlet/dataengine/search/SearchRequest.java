package oracle.xdo.servlet.dataengine.search;

import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.XDOException;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.server.ValueSet;

public interface SearchRequest
{

	/**
	 * An enumeration for the different supported search options..
	 */
	public enum SearchOption
	{
		/**
		 * SearchRequestImpl maps the request codes '1', '2' and '3' to Start, End and Contains.
		 */
		Start, End, Contains;
	}

	/**
	 * An enumeration for the different search types.
	 */
	public enum SearchType
	{
		/**
		 * SQL is the only type. createRequest returns null for any other value, including null.
		 */
		SQL;
	}

	/**
	 * @return A list of the valueset parameters that the search request uses.
	 */
	public List<String> getValueSetParameters();

	/**
	 * Gets the ValueSet/MetaData based on the current search criteria
	 * 
	 * @param request
	 *            current ReportRequest
	 * @param reportContext
	 *            current ReportContext
	 * @return A ValueSet based on the current search parameters
	 * @throws XDOException
	 */
	public ValueSet process(ReportRequest request, ReportContext reportContext, Hashtable<String, String[]> valuesetParameterValues) throws XDOException;


  // Overloading for HttpServletRequest to make it easier to invoke from an Servlet.
	public ValueSet process(HttpServletRequest httpServletRequest, Hashtable<String, String[]> valuesetParameterValues) throws XDOException;

}
