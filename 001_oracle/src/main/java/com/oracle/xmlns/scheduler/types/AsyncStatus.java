/*
 * JAXB enum of asynchronous job statuses; value and fromValue use the exact constant name, so an
 * unknown string throws IllegalArgumentException.
 */
package com.oracle.xmlns.scheduler.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "asyncStatus")
@XmlEnum
public enum AsyncStatus {

	SUCCESS,PAUSE,CANCEL,WARNING,ERROR,SKIPPED;

	public String value() {
		return name();
	}

	public static AsyncStatus fromValue(String v) {
		return valueOf(v);
	}

}
