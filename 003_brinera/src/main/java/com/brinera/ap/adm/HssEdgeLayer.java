/*
 * Keeps the ordered members of one numbered edge layer and an optional layer name. Members are
 * identified by their name and segment id together. addEdgeLayerMember skips duplicates unless the
 * index is -1, and it shifts requested insert positions by the number of earlier inserts.
 * getEdgeLayerMember tries a hinted index before scanning the whole vector. setMemberSegmentId
 * rewrites the segment id of every member, so later lookups must use the new id.
 */
package com.brinera.ap.adm;

import java.util.Vector;

/**
 * Private implementation of a basic IAPEdgeLayer.
 */
public class HssEdgeLayer {

	private String m_layerName = null;
	private Vector m_edgeLayerMember = null;
	/**
	 * Counts members placed mid-vector by insertElementAt. Each such insert pushes later entries
	 * one slot right, so requested indices are offset by this count. It is never reset.
	 */
	private int m_insertedMember = 0;
	private int m_layer;

	/**
	 * HssEdgeLayer constructor comment.
	 */
	public HssEdgeLayer(int layer) {
		m_layer = layer;
		m_edgeLayerMember = new Vector();
	}

	/**
	 * Looks up a member, checking the given index first and then searching from the beginning.
	 */
	public HssEdgeLayerMember getEdgeLayerMember(String nameOfMemberToFind, int segmentIdOfMemberToFind, int indexOfKnownMember) {

		int count = m_edgeLayerMember.size();
		HssEdgeLayerMember edgeLayerMember = null;

		// The hint is used only when it lies inside the vector. On a mismatch or an out-of-range
		// hint, a scan from index 0 runs instead, and null is returned if no member matches both
		// name and segment.
		if (count > indexOfKnownMember) {
			
			HssEdgeLayerMember member = (HssEdgeLayerMember)m_edgeLayerMember.elementAt(indexOfKnownMember);
			String memberName = member.getMemberName();
			int segmentId = member.getMemberSegment();
			
			if (memberName.equals(nameOfMemberToFind) && segmentId==segmentIdOfMemberToFind)
				edgeLayerMember = member;
			else {
				member = getEdgeLayerMemberFromBeginning(nameOfMemberToFind, segmentIdOfMemberToFind);
				if (member != null)
					edgeLayerMember = member;
			}
		}
		else {
			HssEdgeLayerMember member = getEdgeLayerMemberFromBeginning(nameOfMemberToFind, segmentIdOfMemberToFind);
			if (member != null)
				edgeLayerMember = member;
		}

		return edgeLayerMember;
	}

	/**
	 * @return java.util.Vector
	 */
	public Vector getEdgeLayerMembers() {
		// Returns the live vector rather than a copy. Elements added through it bypass the
		// duplicate check and the insertion counter.
		return m_edgeLayerMember;
	}
	
	public void setEdgeLayerName(String layerName) {
		m_layerName = layerName;
	}

	public String getEdgeLayerName() {
		return m_layerName;
	}

	public int getEdgeLayerNumber() {
		return m_layer;
	}

	/**
	 * Adds a member, inserting it at the given index (shifted by the members inserted so far) when possible.
	 */
	public void addEdgeLayerMember(HssEdgeLayerMember member, int nMemberIndex) {

		String memberName    = member.getMemberName();
		int    segmentId     = member.getMemberSegment();
		// A duplicate here means the same name and segment id; the storage property is not
		// compared.
		HssEdgeLayerMember m = getEdgeLayerMemberFromBeginning(memberName, segmentId);

		if (m==null) { // Not found
			int nVectorSize = m_edgeLayerMember.size();
			if (nMemberIndex>=0) {
				// Example: with size 5, two earlier inserts and requested index 2, nIndex is 4,
				// which is below 5, so the member is inserted at 4 and the counter becomes 3. With
				// requested index 3 instead, nIndex is 5, so the member is appended and the
				// counter stays 2.
				int nIndex = nMemberIndex+m_insertedMember;
				if (nVectorSize>nIndex) {
					m_edgeLayerMember.insertElementAt(member, nIndex);
					m_insertedMember++;
				}
				else m_edgeLayerMember.addElement(member);
			}
			else m_edgeLayerMember.addElement(member);
		}
		else { // Found
			// Index -1 appends even a duplicate. Scans return the earliest match, so that later
			// copy is only found by a hinted lookup at its index.
			if (nMemberIndex==-1) m_edgeLayerMember.addElement(member);
			// otherwise the duplicate is ignored
		}
	}
	
	public boolean hasMember() {
		if (m_edgeLayerMember.size()==0) return false;
		return true;
	}
	
	/**
	 * Gives every member the same segment id. The return value is always 0.
	 */
	protected int setMemberSegmentId(int newSegmentId) {
		int count = m_edgeLayerMember.size();
		HssEdgeLayerMember edgeLayerMember = null;
		for (int i=0; i<count; i++) {
			HssEdgeLayerMember member = (HssEdgeLayerMember)m_edgeLayerMember.elementAt(i);
			if (member!=null) member.setMemberSegment(newSegmentId);
		}
		return 0;
	}

	/**
	 * Finds the first member matching name, segment and storage property value.
	 */
	private HssEdgeLayerMember getEdgeLayerMemberFromBeginning(String nameOfMemberToFind,
	                                                           int    segmentIdOfMemberToFind,
	                                                           String storagePropertyValueToFind) {

		int count = m_edgeLayerMember.size();
		HssEdgeLayerMember edgeLayerMember = null;

		for( int i = 0; i < count; i++)	{
			HssEdgeLayerMember member = (HssEdgeLayerMember)m_edgeLayerMember.elementAt(i);
			if (member != null) {
				String memberName = member.getMemberName();
				int segmentId = member.getMemberSegment();
				String storagePropertyValue = member.getStorageProperty();
				// A member with no first "Data Storage" value yields null, which never equals the
				// sought value, so it cannot match here.
				if (memberName.equals(nameOfMemberToFind) && segmentId==segmentIdOfMemberToFind && storagePropertyValueToFind.equals(storagePropertyValue)) {
					edgeLayerMember = member;
					break;
				}
			}
		}
		return edgeLayerMember;
	}

	/**
	 * Finds the first member matching name and segment.
	 */
	private HssEdgeLayerMember getEdgeLayerMemberFromBeginning(String nameOfMemberToFind, int segmentIdOfMemberToFind) {

		int count = m_edgeLayerMember.size();
		HssEdgeLayerMember edgeLayerMember = null;

		for( int i = 0; i < count; i++)	{
			HssEdgeLayerMember member = (HssEdgeLayerMember)m_edgeLayerMember.elementAt(i);
			if (member != null) {
				String memberName = member.getMemberName();
				int segmentId = member.getMemberSegment();
				if (memberName.equals(nameOfMemberToFind) && segmentId==segmentIdOfMemberToFind) {
					edgeLayerMember = member;
					break;
				}
			}
		}
		return edgeLayerMember;
	}
}
