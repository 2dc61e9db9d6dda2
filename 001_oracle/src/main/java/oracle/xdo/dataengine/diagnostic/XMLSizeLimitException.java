/*
 * Signals that generated XML went over a size limit. The message comes from a static field, so
 * setMsg must be called before the constructor.
 */
package oracle.xdo.dataengine.diagnostic;

import oracle.xdo.XDOException;

public class XMLSizeLimitException extends XDOException {

	protected static final long serialVersionUID = 1L;
	protected static String m_msg;
	
	public XMLSizeLimitException() {
		super(m_msg);
	}

	public static String getMsg() {
		return m_msg;
	}

	/**
	 * setMsg(1000, 1500) reports 1500 bytes generated against a 1000-byte limit.
	 */
	public static void setMsg(long filesizelimit, long xmlsize) {
		XMLSizeLimitException.m_msg = "XML Output ( "+xmlsize +"bytes ) generated exceeds specified file size limit ("+filesizelimit+"bytes )..!!!!!!!\n"
			+ "Please contact system administrator to increate file size limit.";

	}
		

}
