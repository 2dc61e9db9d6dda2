package com.brinera.ap.adm.mdx;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssCompositeObject;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.utility.xml.dom.IADMXMLNode;

/**
 * Contract for parsing an MDX string against a dimension or cube. After parse is called, getError,
 * getXMLString and getXMLTree report on that call.
 */
public interface IHypMDXParser 
{
	/**
	 * Returns parsing errors string.
	 * 
	 * @return error string.
	 */
	public String getError();
	
	/**
	 * Returns XML document XML string.
	 * 
	 * @return XML document XML string.
	 */
	public String getXMLString();
	
	/**
	 * Returns XML document XML root node.
	 * 
	 * @return XML document XML root node.
	 */
	public IADMXMLNode getXMLTree();
	
	/**
	 * Parse the specified MDX string
	 * 
	 * @param mdxString
	 * @param qryType
	 * @param dimOrCube
	 * @param session
	 * @return boolean True if no error
	 * @throws APException
	 */
	public boolean parse(String mdxString, String qryType, HssCompositeObject dimOrCube, HssConnSessionWrapper session) throws APException;
}
