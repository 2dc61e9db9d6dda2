package oracle.xdo.dataengine.datasource.plugin.sql;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.ConnectionSettings;
import oracle.xdo.dataengine.DataMTypes;
import oracle.xdo.dataengine.Format;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.dataengine.util.SQLUtil;

/**
 * Class used for executing SQL Queries.
 * 
 */
public class NSQueryDataSet implements DataSet {

	protected String m_query = null;
	protected Statement m_statement = null;
	protected Object m_conn = null;

	protected List<BindParameter> m_binds =  null;

	protected int m_fetchSize = 100;
	protected int m_SampleDataMaxRows = 0;
	protected boolean m_escapeLOBData = false;
	protected boolean m_includeGrpListTag = false;

	protected String m_dataSetName = null;

	protected Hashtable m_bindsHash = new Hashtable();

	// bind variables
	protected List<BindAttribute> m_queryBinds = new ArrayList();

	/**
	 * Every call to getBindType sets this. A call to getBindType(1), or a non-Oracle
	 * connection, switches substitution to positional "?" placeholders.
	 */
	boolean isOracle = true;

	protected String m_substituteQuery = null;

	protected String m_xmlTagName = "";

	protected Hashtable m_queryBindsHash = new Hashtable();
	
	protected boolean m_bindMultiValueAsCommaSepStr = false;
	
	protected static final String s_escapedCommaValue = "${COMMA}";
	
	protected StringBuffer mSubQuery = new StringBuffer ();
	
	protected int mSQLQueryTimeout = -1;

	
	public void includeGroupListTag(boolean flag)
	{
		m_includeGrpListTag = flag;
	}
	
	/**
	 * whether lob data should be escaped or not.
	 * @param m_escapeLOBData
	 */
	public void setEscapeLOBData(boolean m_escapeLOBData) {
		this.m_escapeLOBData = m_escapeLOBData;
	}

	/**
	 * This replaces the bind list and hash, so values given earlier through setBindParameterValue
	 * are lost. Set the query first, then the values.
	 */
	public void setQueryString(String query) {
		m_query = query;		
		m_binds = new ArrayList();
		m_bindsHash = new Hashtable();
		parseSQLQuery(m_query, m_binds, m_bindsHash);
	}

	public void setDataSetName(String name)
	{
		m_dataSetName = name;
	}
	
	/**
	 * Values of zero or less are ignored and the previous size, 100 by default, is kept.
	 */
	public void setFetchSize(int rows) {
		if (rows > 0)
			m_fetchSize = rows;
	}
	
	/**
	 * Zero, the default, means no row limit, because process only calls setMaxRows when the value
	 * is positive.
	 */
	public void sampleDataMaxRow(int rows) {
		if (rows > 0)
			m_SampleDataMaxRows = rows;
	}

	public void setSortOrder(int colIdxs, int sortType) {

	}

	public void setSortOrder(String columnName, int sortType) {

	}

	/**
	 * m_statement must already be prepared. execute calls this after prepareStatement and before
	 * binding.
	 */
	public void process() throws DataAccessException {

		try {
			m_statement.setFetchSize(m_fetchSize);
			
			// The default of -1, or any value of zero or less, leaves the driver's own timeout in
			// place.
			if (mSQLQueryTimeout > 0)			
			{
				m_statement.setQueryTimeout(mSQLQueryTimeout);			
			}
			
			if (m_SampleDataMaxRows > 0)
				m_statement.setMaxRows(m_SampleDataMaxRows);

		} catch (Exception e) {
			throw new DataAccessException(e);
		}

	}

	public RowSet execute() throws DataAccessException {
		return null;
	}

	public void execute(OutputStream os) throws DataAccessException {

		ResultSet rs = null;
		Logger.log("NSQueryDataSet:execute()..", 3);
		try {
			// getBindType(5) runs first as an argument, so isOracle is set before substitution.
			// m_substituteQuery must be rewritten before it is prepared on the next line.
			m_queryBinds = substituteBindValues(m_query, m_binds,
					getBindType(5));
			Logger.log("Execute Query:" + m_substituteQuery, Logger.STATEMENT);
			m_statement = ((Connection) m_conn).prepareStatement(m_substituteQuery);
			process();
			bindAllVariables(m_queryBinds, 5);
			rs = ((PreparedStatement) m_statement).executeQuery();
			if (rs != null) {
				writeResults(rs, os);
			}

		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Writes the result set as XML to the output stream.
	 * @param rs
	 * @param os
	 * @exception DataAccessException
	 */
	public void writeResults(ResultSet rs, OutputStream os)
			throws DataAccessException {
		Logger.log("NSQueryDataSet.WriteResults().start.", 3);
		NSQueryUtil nsqUtil = new NSQueryUtil();
		nsqUtil.setEscapeLOBData(m_escapeLOBData);
		nsqUtil.setM_includeGrpListTag(m_includeGrpListTag);
		BufferedWriter bw = IOUtil.getBufferedWriter(os);		
		nsqUtil.setOutput(bw);
			try {
				nsqUtil.writeResultSet(m_xmlTagName, rs);
			} catch (Exception e) {
				throw new DataAccessException(e);
			}
		finally {
			try {
				// The writer is only flushed, not closed, so the caller still owns the output
				// stream.
				bw.flush();
			} catch (IOException e) {
				throw new DataAccessException(e);
				
			}
		}
		Logger.log("NSQueryDataSet.WriteResults().end.", 3);
	}

	public void close() {
		if (m_statement == null)
			return;
		try {			
			m_statement.close();			
		} catch (SQLException e) {
			e.printStackTrace();
		}		
	}

	public void open() {

	}

	public void setConnection(Object connection) {
		m_conn = connection;
	}

	public void setParameter(int parameterIndex, Object x) {
	}

	public void setParameter(String name, Object x) {
	}

	/**
	 * Bind parameter and values
	 * 
	 * @param queryBinds
	 * @throws SQLException
	 */
	public void bindAllVariables(List queryBinds, int type) throws SQLException {
		// bind all variable values
		Iterator it = queryBinds.iterator();
		while (it.hasNext()) {
			BindAttribute attr = (BindAttribute) it.next();
			// The cursor bind is never bound as input. Names already in m_queryBindsHash are
			// skipped as well, because a subclass registers them as out parameters.
			if (attr.getName().equalsIgnoreCase("XDO_CURSOR"))
				continue;
			if (m_queryBindsHash.containsKey(attr.getName().toUpperCase()))
				continue;
			Object value = attr.getValue();
			if (value instanceof String) {
				// An empty string is bound as SQL NULL.
				if (((String) value).length() == 0)
					value = null;
			}

			// A value with type 3 and a format is parsed as a date. A String with type 1 becomes a
			// BigDecimal, and non-numeric text throws NumberFormatException.
			if ((value != null) && (!DEUtil.isNull(attr.getDataFormat()))
					&& (attr.getDataType() == 3)) {

				value = Format.getDateObject(attr.getDataFormat(),
						(String) value);
			} else if ((value != null) && (attr.getDataType() == 1)
					&& (value instanceof String)) {
				value = new BigDecimal((String) value);
			}
			
				Logger.log("Bind Variables ...", Logger.STATEMENT);
				Logger.log("    "
						+ attr.getIndex() + ": " + attr.getName() + ":"
						+ value, Logger.STATEMENT);

				// Nulls go through setString(null) rather than setObject, so no type is needed for
				// them.
				if (value == null) {
					((PreparedStatement) m_statement).setString(
							attr.getIndex(), null);
				} else {
					((PreparedStatement) m_statement).setObject(attr.getIndex(),
							value);
				}
		}
	}

	/**
	 * Find bind parameters from the passed in query.
	 * 
	 * @param query
	 * @param bindParams
	 * @param bindsHash
	 */
	public void parseSQLQuery(String query, List<BindParameter> bindParams,
			Hashtable bindsHash) {
		// Each occurrence of a bind is kept, but repeats share one BindParameter, so one value
		// feeds all of them. Example: "a = :p or b = :p" gives a list of [p, p] and a hash holding
		// p once.
		List<String> binds = SQLUtil
				.extractSQLBindVariables(query);

		if ((binds != null) && (binds.size() > 0)) {
			for (int i = 0; i < binds.size(); i++) {
				if (bindsHash.containsKey(binds.get(i)) == false) {
					BindParameter bp = new BindParameter();
					bp.setName(binds.get(i));
					bp.setSource(binds.get(i));
					bindsHash.put(binds.get(i), bp);
					bindParams.add(bp);

				} else {
					bindParams.add((BindParameter) bindsHash.get(binds
							.get(i)));
				}
			}
		}
	}

	public List getBindVariables() {

		return m_binds;
	}

	public void setBindParameterValue(String name, String datatype,
			String format, Object value) {

		if (value != null) {
			// The name must be a bind found by parseSQLQuery. A null value is ignored, and
			// whatever value was there before stays.
			BindParameter mparam = (BindParameter) m_bindsHash.get(name);
			if (mparam.name.equals(name)) {
				mparam.value = value;
				mparam.setDatatype(datatype);
				mparam.setDateFormat(format);
			}
		}
	}

	/**
	 * Convert bind names in  the query to native SQL.
	 * 
	 * @param bindType
	 * @return
	 */
	public List<BindAttribute> substituteBindValues(String query, List binds,
			String bindType) {
		// index counts placeholders from 1 in query order, and it must match the positions used by
		// bindAllVariables. replaceBind rewrites every whole ":source". Example: in "?"
		// mode, "a=:p or b=:p" becomes "a=? or b=?", and p then gets attributes at 1 and 2.
		m_substituteQuery = query;
		List<BindAttribute> m_bindAttribs = new ArrayList();
		int index = 1;

		if ((binds != null) && (binds.size() > 0)) {
			// loop thru all bind parameters.

			Iterator it = binds.iterator();

			while (it.hasNext() == true) {
				BindParameter mparam = (BindParameter) it.next();

				BindAttribute bp = new BindAttribute();

				if (mparam.value == null) {
					bp.setName(mparam.getName());
					bp.setIndex(index++);
					bp.setValue(mparam.value);

					m_substituteQuery = replaceBind(m_substituteQuery,
							mparam.source, isOracle ? (bindType + mparam.source) : bindType);

					m_bindAttribs.add(bp);

				} else {

					// Array values are expanded into one placeholder per element, and the returned
					// position replaces index. Example: index 2 with three values uses 2, 3 and 4,
					// and returns 5.
					if (mparam.value instanceof Object[]) {
						index = extractMultiValueParameter(mparam.source,
								DataMTypes.getDataTypeMapping(mparam.getDatatype()),
								mparam.getDateFormat(), index++,
								mparam.value, bindType, m_bindAttribs);

					} else if (mparam.value instanceof Object) {

						bp.setName(mparam.getName());
						bp.setIndex(index++);
						bp.setValue(mparam.value);
						bp.setDataType(DataMTypes.getDataTypeMapping(mparam.getDatatype()));
						bp.setDataFormat(mparam.getDateFormat());

						m_substituteQuery = replaceBind(m_substituteQuery,
								mparam.source, isOracle ? (bindType + mparam.source)
										: bindType);

						m_bindAttribs.add(bp);
					}
				}

			}
		}
		return m_bindAttribs;

	}

	/**
	 * Convert multi-value bind parameters. Expand the bind parameters like
	 * (:varName0,:varName1) etc.
	 * 
	 * @param bindVarName
	 * @param pos
	 * @param values
	 * @param bindType
	 * @return Next bind position after the set.
	 */
	private int extractMultiValueParameter(String bindVarName, int dataType,
			String dataFormat, int pos, Object values, String bindType,
			List<BindAttribute> m_bindAttribs) {

		String bindChar = ":";
		StringBuffer sqlText = new StringBuffer();

		// One bind name is made per element, offset by the number of attributes already collected.
		String[] bindNames = SQLUtil.createBindNames(bindVarName,
				((Object[]) values).length, m_bindAttribs.size());

		for (int k = 0; k < ((Object[]) values).length; k++) {
			BindAttribute attribute = new BindAttribute(bindNames[k], pos,
					"SQL", bindVarName);
			attribute.setDataType(dataType);
			attribute.setDataFormat(dataFormat);
			attribute.setValue(((Object[]) values)[k]);
			// Commas go only between elements. An empty array replaces the bind with an empty
			// string.
			if (k != (bindNames.length - 1)) {
				sqlText.append((isOracle ? (bindType + bindNames[k])
						: bindType)
						+ ",");
			} else
				sqlText.append((isOracle ? (bindType + bindNames[k])
						: bindType));

			m_bindAttribs.add(attribute);
			pos++;
		}

		m_substituteQuery = replaceBind(m_substituteQuery, bindVarName,
				sqlText.toString());

		return pos;
	}

	private static String replaceBind(String query, String source, String replacement) {
		return query.replaceAll(":" + Pattern.quote(source) + "(?![\\w$#])",
				Matcher.quoteReplacement(replacement));
	}

	/**
	 * Get xml tag name used to group the set of rows
	 * 
	 * @return
	 */
	public String getM_xmlTagName() {
		return m_xmlTagName;
	}

	/**
	 * Set the xml tag name used to group the set of rows..
	 * 
	 * @param m_xmlTagName
	 */
	public void setM_xmlTagName(String m_xmlTagName) {
		this.m_xmlTagName = m_xmlTagName;
	}

	/**
	 * Mode 1 and non-Oracle drivers use positional "?" placeholders;
	 * otherwise named ":" binds are kept.
	 */
	public String getBindType(int mode) {
		// This has a side effect: it sets isOracle, which changes how substituteBindValues
		// writes placeholders.
		String bindType = ":";
		isOracle = true;
		if (mode == 1){
			bindType = "?";
			isOracle = false;
		}
		else if (ConnectionSettings.isOracleDriver(m_conn) == false) {
			bindType = "?";
			isOracle = false;
		}

		return bindType;
	}

	/**
	 * Returns property whether to bind multi value bind parameters (for example MVP param) 
	 * as a comma separated string using bind variable.
	 * @return
	 */
	public boolean isBindMultiValueAsCommaSepStr() {
		return m_bindMultiValueAsCommaSepStr;
	}

	/**
	 * Sets property whether to bind multi value bind parameters (for example MVP param) 
	 * as a comma separated string using bind variable.
	 * @param bindMultiValueAsCommaSepStr
	 */
	public void setBindMultiValueAsCommaSepStr(boolean bindMultiValueAsCommaSepStr) {
		m_bindMultiValueAsCommaSepStr = bindMultiValueAsCommaSepStr;
	}
	
	/**
	 * Example: "a,b" becomes "a${COMMA}b". A null value is returned unchanged.
	 */
	public static String escapeComma(String val) {
		if (val != null) {
			val = val.replace(",", s_escapedCommaValue);
		}
		return val;
	}

	/**
	 * @return 
	 */
	public int getSQLQueryTimeout() {
		return mSQLQueryTimeout;
	}

	/**
	 * @param SQLQueryTimeout 
	 */
	public void setSQLQueryTimeout(int SQLQueryTimeout) {
	    mSQLQueryTimeout = SQLQueryTimeout;
	}
}
