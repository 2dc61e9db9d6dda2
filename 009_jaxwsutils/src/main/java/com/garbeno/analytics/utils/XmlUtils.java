/*
 * Provides a NamespaceContext built from a flat array of alternating prefixes and URIs, and
 * answers lookups in both directions from one map.
 */
package com.garbeno.analytics.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

public class XmlUtils
{
	/**
	 * Namespace context for XPath built from pairs of prefix and namespace URI.
	 */
	public static class XpathNamespaceContext implements NamespaceContext
	{
		private final Map<String, String> m_prefixToUri = new HashMap<String, String>();

		public XpathNamespaceContext(String[] prefixesAndUris)
		{
			// Elements are read two at a time, so a trailing odd element is ignored, and a
			// repeated prefix keeps the last URI given for it.
			for (int i = 0; i + 1 < prefixesAndUris.length; i += 2)
				m_prefixToUri.put(prefixesAndUris[i], prefixesAndUris[i + 1]);
		}

		public String getNamespaceURI(String prefix)
		{
			if (prefix == null)
				throw new IllegalArgumentException("null prefix");
			if (XMLConstants.XML_NS_PREFIX.equals(prefix))
				return XMLConstants.XML_NS_URI;
			String uri = m_prefixToUri.get(prefix);
			// An unknown prefix maps to the empty no-namespace URI rather than to null.
			return uri == null ? XMLConstants.NULL_NS_URI : uri;
		}

		public String getPrefix(String namespaceURI)
		{
			Iterator it = getPrefixes(namespaceURI);
			// When several prefixes are bound to one URI, which one is returned depends on HashMap
			// iteration order.
			return it.hasNext() ? (String)it.next() : null;
		}

		public Iterator getPrefixes(String namespaceURI)
		{
			List<String> ret = new ArrayList<String>();
			for (Map.Entry<String, String> e : m_prefixToUri.entrySet())
				if (e.getValue().equals(namespaceURI))
					ret.add(e.getKey());
			return ret.iterator();
		}
	}
}
