/*
 * Parses an MDX string against a cube's metadata cache and exposes the parser's XML tree, either
 * as nodes or serialized to text. parse must run first: it builds the ADMMDXParser kept in
 * m_mdxParser, which getXMLTree and getXMLString read, and both return null before then. Errors
 * found by parse are kept for getError and cleared at the start of each call.
 */
package com.brinera.ap.adm.mdx;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssCompositeObject;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.adm.HssMdCube;
import com.brinera.ap.adm.HssXMLHelper;
import com.brinera.utility.xml.dom.IADMXMLAttr;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLNamedNodeMap;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;

import java.util.Locale;

public class HypMDXParser implements IHypMDXParser 
{
	private ADMMDXParser	m_mdxParser;
	private String			m_parseError;
	private HssMDXMDCache	m_mdCache;
	
	public HypMDXParser()
	{
	}
	
	public String getError() 
	{
		return m_parseError;
	}

	public String getXMLString() 
	{
		if ( m_mdxParser == null )
			return null;
			
		try
		{
			StringBuffer sb = new StringBuffer();
			this.toXMLString( m_mdxParser.getXMLTree(), sb );
			return sb.toString();
		}
		catch ( Exception e )
		{
			return null;
		}  
	}

	public IADMXMLNode getXMLTree() 
	{
		if ( m_mdxParser == null )
			return null;
			
		return m_mdxParser.getXMLTree(); 
	}

	public static void main( String[] args )
	{
	}
	
	public boolean parse(String mdxString, String queryType, HssCompositeObject dimOrCube, HssConnSessionWrapper session) throws APException 
	{
		m_parseError = null;
		
		// A null string fails at once with a localized message and leaves any earlier parser in
		// place.
		if ( mdxString == null )
		{
			Locale locale = session.getLocale();
	        m_parseError = HssEnvironment.getLocalizedString( "3108", locale );
	        return false;
		}
		
		boolean res = false;
		HssMdCube cube = null;
		// A dimension is resolved to its parent, which is cast to a cube, so the metadata cache is
		// always looked up per cube.
		if (dimOrCube instanceof HssMdCube)
			cube = (HssMdCube)dimOrCube;
		else
			cube = (HssMdCube)dimOrCube.getParent();
		HssMDXMDCache mdCache = HssMDXMDCache.getMDXMDCache(cube);
		m_mdxParser = new ADMMDXParser(mdxString, queryType, dimOrCube, mdCache, session);
		// The parser reports success as zero; any nonzero result counts as failure, its error text
		// is copied, and the method returns false. For example, a result of 0 returns true with no
		// error.
		res = ( m_mdxParser.parse() != 0 );
		if ( res )
			m_parseError = m_mdxParser.getError();
		    
		return (res ? false : true);
	}
		
	private IADMXMLAttr[] getAttibutes( IADMXMLNamedNodeMap arAttrs )
	{
		// A null attribute map yields an empty array, so callers can loop without a null check.
		int iLength = ( arAttrs != null ? 
								arAttrs.getLength() : 
								0 );
			
		IADMXMLAttr[] arAttr = new IADMXMLAttr[ iLength ]; 
		for ( int i = 0; i < iLength; i++ )
		{
			arAttr[i] = (IADMXMLAttr)arAttrs.item( i );
		}
			
		return arAttr;
	}
	
	private void toXMLString( IADMXMLNode rNode, StringBuffer rStringBuffer )
	{
		if ( rNode == null )
			return;
			
		String rstData;
		// Node types follow the DOM numbering; types with no case here, such as comments, add
		// nothing to the buffer.
		int iType = rNode.getNodeType();
		switch ( iType )
		{
			case 9: // document
			{
				String rstEncoding = "UTF-8";
	
				rStringBuffer.append( "<?xml version=\"1.0\" encoding=\"" + rstEncoding + "\"?>\n" );
				this.toXMLString( ( (IADMXMLDocument)rNode ).getDocumentElement(), 
									rStringBuffer );
									
				break;
			}
			case 1: // element
			{
				rStringBuffer.append( '<' );
				rStringBuffer.append( rNode.getNodeName() );
	           
				IADMXMLAttr[] arAttrs = this.getAttibutes( rNode.getAttributes() ); 
				for ( int i = 0; i < arAttrs.length; i++ )
				{
					IADMXMLAttr rAttr = arAttrs[i];
	            	
					rStringBuffer.append(' ');
					rStringBuffer.append( rAttr.getNodeName() );
					rStringBuffer.append("=\"");
					rStringBuffer.append( HssXMLHelper.escape( rAttr.getNodeValue() ) );
					rStringBuffer.append('\"');
				}
	            
				rStringBuffer.append( '>' );
	            
				// Children are written between the start tag and the closing tag added after the
				// switch, so an element with no children still gets a separate end tag, as in
				// <a></a>.
				IADMXMLNodeList rChildNodeList = rNode.getChildNodes();
				if ( rChildNodeList != null )
				{
					int iLength = rChildNodeList.getLength();
					for ( int i = 0; i < iLength; i++ )
					{
						this.toXMLString( rChildNodeList.item(i), rStringBuffer );
					}
				}
					
				break;
			}
			case 5: // entity reference
			{
				IADMXMLNodeList rChildNodeList = rNode.getChildNodes();
				if ( rChildNodeList != null ) 
				{
					int iLength = rChildNodeList.getLength();
					for ( int i = 0; i < iLength; i++ )
					{
						this.toXMLString( rChildNodeList.item(i), rStringBuffer );
					}
				}
					
				break;
			}
			case 4: // CDATA section
			{
				rStringBuffer.append( "<![CDATA[" );
	        	
				// CDATA content is written unescaped, unlike text nodes and attribute values.
				rStringBuffer.append( rNode.getNodeValue() );
	        	
				rStringBuffer.append( "]]>" );
	        	
				break;
			}
			case 3: // text
			{
				rStringBuffer.append( HssXMLHelper.escape( rNode.getNodeValue() ) );
					
				break;
			}
			
			case 7: // processing instruction
			{
				rStringBuffer.append( "<?" );
	            
				rStringBuffer.append( rNode.getNodeName() );
	            
				rstData = rNode.getNodeValue();
				// The data and its separating space are added only when non-empty, so otherwise
				// the result is <?name?>.
				if ( rstData != null && rstData.length() > 0 )
				{
					rStringBuffer.append( ' ' );
					rStringBuffer.append( rstData );
				}
	            
				rStringBuffer.append( "?>" );
	            
				break;
			}
		}
	
		// close the element tag
		if ( iType == 1 )
		{
			rStringBuffer.append( "</" );
			rStringBuffer.append( rNode.getNodeName() );
			rStringBuffer.append( '>' );
		}
	}
}
