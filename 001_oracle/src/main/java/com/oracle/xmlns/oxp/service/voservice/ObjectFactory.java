/*
 * JAXB finds this @XmlRegistry class in the package and calls its create methods to build the
 * request, response and fault beans. Each method returns a new, empty instance with no setup and
 * no sharing, so the caller fills it in.
 */
package com.oracle.xmlns.oxp.service.voservice;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB factory of the VO service's request, response and fault beans.
 */
@XmlRegistry
public class ObjectFactory {

	public CloseConnection createCloseConnection() {
		return new CloseConnection();
	}

	/**
	 * ConnectException here is the class of this package, not java.net.ConnectException, which is
	 * not imported.
	 */
	public ConnectException createConnectException() {
		return new ConnectException();
	}

	public ExecuteVOQuery createExecuteVOQuery() {
		return new ExecuteVOQuery();
	}

	public ExecuteVOQueryResponse createExecuteVOQueryResponse() {
		return new ExecuteVOQueryResponse();
	}

	public GetQueryStatus createGetQueryStatus() {
		return new GetQueryStatus();
	}

	public GetQueryStatusResponse createGetQueryStatusResponse() {
		return new GetQueryStatusResponse();
	}

	public GetVOMetaData createGetVOMetaData() {
		return new GetVOMetaData();
	}

	public GetVOMetaDataResponse createGetVOMetaDataResponse() {
		return new GetVOMetaDataResponse();
	}

	public GetVONames createGetVONames() {
		return new GetVONames();
	}

	public GetVONamesResponse createGetVONamesResponse() {
		return new GetVONamesResponse();
	}

	public GetVOParameters createGetVOParameters() {
		return new GetVOParameters();
	}

	public GetVOParametersResponse createGetVOParametersResponse() {
		return new GetVOParametersResponse();
	}

	public GetVOResultXML createGetVOResultXML() {
		return new GetVOResultXML();
	}

	public GetVOResultXMLResponse createGetVOResultXMLResponse() {
		return new GetVOResultXMLResponse();
	}

	public GetViewCriteriaNames createGetViewCriteriaNames() {
		return new GetViewCriteriaNames();
	}

	public GetViewCriteriaNamesResponse createGetViewCriteriaNamesResponse() {
		return new GetViewCriteriaNamesResponse();
	}
}
