/*
 * JAXB registry of no-argument factory methods, one per voService type shown, which the binding
 * runtime can use to create empty instances while unmarshalling.
 */
package com.oracle.xmlns.oxp.service.voservice.types;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
	public VoPropertiesList createVoPropertiesList() {
		return new VoPropertiesList();
	}
	
	public VoParametersList createVoParametersList() {
		return new VoParametersList();
	}
	
	public VoProperty createVoProperty() {
		return new VoProperty();
	}
	
	public QueryResults createQueryResults() {
		return new QueryResults();
	}
	
	public VoParameter createVoParameter() {
		return new VoParameter();
	}
}
