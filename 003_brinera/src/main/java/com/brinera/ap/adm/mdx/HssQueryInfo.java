/*
 * Collects the parts of a parsed MDX query, namely axes, cell properties, data functions, cube and
 * dimension names, and a query type, and turns them into an XML document. toXML picks a
 * member-query or data-query converter by the type and hands it this object, so the converter
 * reads the collected state, including the session, through these accessors.
 */
package com.brinera.ap.adm.mdx;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.utility.xml.dom.IADMXMLDocument;

import java.util.ArrayList;
import java.util.List;

public class HssQueryInfo 
{

	/**
	 * Created empty and returned by reference from getAxes, so callers add axes through the
	 * getter; m_dataFunctions works the same way.
	 */
	private List m_axes = new ArrayList();
	private List m_cellProps;
	private List m_dataFunctions = new ArrayList();
	private String m_cubeName;
	private String m_dimensionName;
	private int m_qryType;
	private HssConnSessionWrapper m_session;
	
	public HssQueryInfo(HssConnSessionWrapper csw)
	{
		setSession(csw);
	}
	
	public List getAxes()
	{
		return m_axes;
	}
	
	public void setCellProperties(List cellProps)
	{
		m_cellProps = cellProps;
	}

	public List getCellProperties()
	{
		return m_cellProps;
	}

	public void setCubeName(String cubeName)
	{
		m_cubeName = cubeName;
	}

	public String getCubeName()
	{
		return m_cubeName;
	}
	
	public List getDataFunctions()
	{
		return m_dataFunctions;
	}
	
	public void setDimensionName(String dimName)
	{
		m_dimensionName = dimName;
	}
	
	public String getDimensionName()
	{
		return m_dimensionName;
	}
	
	public void setQryType(int qryType)
	{
		m_qryType = qryType;
	}
	
	public IADMXMLDocument toXML() throws APException
	{
		IADMXMLDocument doc = null;
		if (m_qryType == ADMMDXParser.QRY_TYPE_MBR_QRY)
		{
			HssMemberQueryConverter mqc = new HssMemberQueryConverter(this);
			doc = mqc.convertToXML();	
		}
		else if (m_qryType == ADMMDXParser.QRY_TYPE_DATA_QRY)
		{
			HssDataQueryConverter dqc = new HssDataQueryConverter(this);
			doc = dqc.convertToXML();
		}

		// Null when the query type matches neither constant.
		return doc;
	}
	
	protected void setSession(HssConnSessionWrapper session)
	{
		this.m_session = session;
	}
	
	/**
	 * Returns the session.
	 * @return HssConnSessionWrapper
	 */
	HssConnSessionWrapper getSession()
	{
		return m_session;
	}

}
