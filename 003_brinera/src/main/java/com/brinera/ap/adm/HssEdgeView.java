package com.brinera.ap.adm;

import java.util.Vector;

/**
 * Private implementation of a basic IAPEdgeView.
 */

public class HssEdgeView {

	private Vector m_edgeLayer = null;
	private int m_edgeViewType;

	/**
	 * HssEdgeView constructor comment.
	 */
	public HssEdgeView(int edgeViewType) {
		m_edgeLayer     = new Vector();
		m_edgeViewType  = edgeViewType;
	}

	/**
	 * Returns the layer with the given number, creating it if requested and not found.
	 */
	public HssEdgeLayer getEdgeLayer(int layer, boolean bCreateIfNotFound) {
		
		HssEdgeLayer edgeLayer   = null;
		boolean bFound = false;
		int layerCount = m_edgeLayer.size();
		
		// Layers are found by number, not position; the first layer with that number wins.
		for (int i=0; i<layerCount; i++) {
			
			edgeLayer = (HssEdgeLayer)m_edgeLayer.elementAt(i);
			int layerNumber = edgeLayer.getEdgeLayerNumber();
			
			if (layerNumber==layer) {
				bFound = true;
				break;
			}
		}

		// Without bCreateIfNotFound a missing layer gives null. With it, a new empty layer is
		// appended and returned.
		if (!bFound) {
			if (bCreateIfNotFound) {
				edgeLayer = new HssEdgeLayer(layer);
				m_edgeLayer.addElement(edgeLayer);
			}
			else edgeLayer = null;
		}

		return edgeLayer;
	}

	/**
	 * @return int
	 */
	public int getEdgeLayerCount() {
		return m_edgeLayer.size();
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getEdgeLayers() {
		return m_edgeLayer;
	}

	/**
	 * @return int
	 */
	public int getEdgeViewType() {
		return m_edgeViewType;
	}

	/**
	 * @param layer HssEdgeLayer
	 */
	public void addEdgeLayer(HssEdgeLayer layer) {
		// Nothing checks for an existing layer with the same number; getEdgeLayer would return
		// only the earlier one.
		m_edgeLayer.addElement(layer);
	}
}
