/*
 * Runs a stored procedure call and writes the cursor it returns as XML. execute rewrites named
 * binds to positional "?" placeholders and uses populateQueryBindsHashMap to choose which
 * placeholder is the cursor. It then registers that placeholder as an out parameter, binds the
 * remaining values, executes the call and passes the fetched cursor to writeResults. The cursor is
 * kept under "XDO_CURSOR" in m_queryBindsHash, which bindAllVariables and processStoredProcedure
 * both read, so populateQueryBindsHashMap must run before either of them.
 */
package oracle.xdo.dataengine.datasource.plugin.sql;

import java.io.OutputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;

/**
 * Procedure. Class used for executing stored procedures. This returns one
 * cursor at a time. When there are multiple cursors created in stored
 * procedure, you have wrap the database procedure as follows. pkg.procedure_proxy
 * {@code
 * Create procedure procedure_proxy (cur1
 * OUT sys_refcursor, cur2 OUT sys_refcursor)
 * is begin procedure (cur1, cur2); end; }
 */
public class Procedure extends NSQueryDataSet {

	@Override
	public void execute(OutputStream os) throws DataAccessException {
		ResultSet rs = null;
		try {
			Logger.log("Procedure:execute..", 3);
			// Mode 1 forces "?" placeholders whatever the driver is. For example, "{call p(:c,
			// :d)}" becomes "{call p(?, ?)}", with c at index 1 and d at index 2.
			m_queryBinds = substituteBindValues(m_query, m_binds, getBindType(1));			
			populateQueryBindsHashMap();			
			Logger.log("Execute Procedure:" + m_substituteQuery, Logger.STATEMENT);
			
			m_statement = ((Connection) m_conn).prepareCall(m_substituteQuery);			

			if (m_queryBindsHash.containsKey("XDO_CURSOR")) {
				BindAttribute attr = (BindAttribute) m_queryBindsHash
						.get("XDO_CURSOR");
				((CallableStatement) m_statement).registerOutParameter(attr
						.getIndex(), -10);
			} else {
				((CallableStatement) m_statement).registerOutParameter(1,
						-10);
			}

			// The cursor is skipped here because its name is XDO_CURSOR and it is in
			// m_queryBindsHash, so only input values get set, such as d at index 2.
			super.bindAllVariables(m_queryBinds, 1);
			super.process();
			rs = processStoredProcedure();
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

	protected ResultSet processStoredProcedure() throws DataAccessException {
		ResultSet rs = null;
		try {
			((CallableStatement) m_statement).execute();

			BindAttribute attr = (BindAttribute) m_queryBindsHash
					.get("XDO_CURSOR");

			// The cursor is read from the same index that was registered as the out parameter
			// before the call ran.
			rs = (ResultSet) ((CallableStatement) m_statement)
					.getObject(attr.getIndex());

		} catch (Exception e) {
			throw new DataAccessException(e);
		}
		return rs;
	}

	protected void populateQueryBindsHashMap() {
		boolean found = false;

		if ((m_queryBinds != null) && (m_queryBinds.size() > 0)) {
			// Search for bind variable 'xdo_cursor'
			Iterator it = m_queryBinds.iterator();
			while (it.hasNext()) {
				BindAttribute attr = (BindAttribute) it.next();
				if (attr.getName().equalsIgnoreCase("XDO_CURSOR")) {
					m_queryBindsHash.put(attr.getName().toUpperCase(), attr);
					found = true;
					break;
				}
			}
		}

		// If no bind is named XDO_CURSOR, the first bind in query order is renamed and becomes the
		// cursor, like c above. With no binds at all, a new attribute at index 1 matches the first
		// placeholder.
		if (found == false) {
			if ((m_queryBinds != null) && (m_queryBinds.size() > 0)) {
				// pick the first bind as xdo_cursor
				BindAttribute attr = m_queryBinds.get(0);
				attr.setName("XDO_CURSOR");
				m_queryBindsHash.put(attr.getName().toUpperCase(), attr);
			} else {
				BindAttribute attr = new BindAttribute();

				attr.setName("XDO_CURSOR");
				attr.setIndex(1);
				m_queryBindsHash.put(attr.getName().toUpperCase(), attr);
			}
		}

		BindAttribute attr = (BindAttribute) m_queryBindsHash
				.get("XDO_CURSOR");

		Logger.log("Bind Variables ...", Logger.STATEMENT);
		Logger
				.log("    "
						+ attr.getIndex() + ": " + attr.getName() + ":"
						+ attr.getValue(), Logger.STATEMENT);
	}
}
