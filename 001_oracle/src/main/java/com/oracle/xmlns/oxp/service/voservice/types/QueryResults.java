/*
 * JAXB binding for the result of a voService query: a data string, a completion flag, a log
 * message and the view definitions, serialized in that element order.
 */
package com.oracle.xmlns.oxp.service.voservice.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "queryResults", propOrder = {"data", "finished", "logMsg", "mViewDefList" })
public class QueryResults {

	protected String data;
	protected boolean finished;
	protected String logMsg;

	// Maps this field to the element m_viewDefList instead of the field name, while the other
	// three fields use their own names as element names.
	@XmlElement(name = "m_viewDefList")
	protected ViewDefList mViewDefList;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public String getLogMsg() {
		return logMsg;
	}

	public void setLogMsg(String logMsg) {
		this.logMsg = logMsg;
	}

	public ViewDefList getMViewDefList() {
		return mViewDefList;
	}

	public void setMViewDefList(ViewDefList mViewDefList) {
		this.mViewDefList = mViewDefList;
	}
}
