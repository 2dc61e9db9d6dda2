package oracle.xdo.servlet.dataengine.qas;

import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.qas.QasMetaData;
import oracle.xdo.service.report.qas.QasQryConnection;

/**
 * Util to Get the Qas Queryinfo from Qas Data Source
 */
public class QasUtil extends QasMetaData {

	/**
	 * Only forwards the query connection and definition to QasMetaData and adds no behavior of its
	 * own.
	 */
	public QasUtil(QasQryConnection qryConn, String definition)  throws DataAccessException  
	{
		super(qryConn, definition);
		
	}

}
