package oracle.xdo.dataengine.datasource.vows;

import oracle.xdo.XDOException;

/**
 * Used to parse the data in a separate thread.	
 */
public class VOWSParserThread implements Runnable{

	/**
	 * xml String or stream passed from the client.
	 */
	private Object m_xmlStream = null;
	/**
	 * Contains rowset that is populated while processing the data.
	 */
	private VOWSRowSetQueue m_queue;
	/**
	 * data parser that contains the logic on how to populate the rowset.
	 */
	protected VOWSDataSaxParser m_DataSaxParser = null;
	
	/**
	 * runnable implementation. once the invocation starts it takes care of populating rowset
	 * @see java.lang.Runnable
	 */
	public void run() {
		// The queue must be handed to the parser before parsing starts, since the parser fills
		// rows into it.
		try {
			m_DataSaxParser.setQueue(m_queue);
			m_DataSaxParser.parseData(m_xmlStream);
		}catch (XDOException ex) {
		   	ex.printStackTrace();
		   	m_queue.end();
		}
		// end() marks the queue finished and wakes readers. Without it, a reader blocked in
		// getRowData would wait forever once parsing stops.
		m_queue.end();
	}


	
	/**
	 * @return Returns the m_xmlStream.
	 */
	public Object getM_xmlStream() {
		return m_xmlStream;
	}


	/**
	 * @param m_xmlStream The m_xmlStream to set.
	 */
	public void setM_xmlStream(Object m_xmlStream) {
		this.m_xmlStream = m_xmlStream;
	}


	/**
	 * @return Returns the m_queue.
	 */
	public VOWSRowSetQueue getM_queue() {
		return m_queue;
	}


	/**
	 * @param m_queue The m_queue to set.
	 */
	public void setM_queue(VOWSRowSetQueue m_queue) {
		this.m_queue = m_queue;
	}


	/**
	 * @return Returns the data parser.
	 */
	public VOWSDataSaxParser getDataSaxParser() {
		return m_DataSaxParser;
	}


	/**
	 * @param m_xmlToStructure The data parser to set.
	 */
	public void setDataSaxParser(VOWSDataSaxParser m_xmlToStructure) {
		this.m_DataSaxParser = m_xmlToStructure;
	}

}
