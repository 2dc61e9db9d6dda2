package com.ralnetia.api.domain;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A cluster of servers known to the domain.
 */
public interface IEssCluster extends IRalneTiaObject
{
	public String getServiceComponentNames() throws EssException;
}
