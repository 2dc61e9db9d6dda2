/*
 * Keeps the ordered list of change records made during one transaction and drives each record
 * through validation, commit, undo and cleanup. log checks that the objects involved still have
 * path values, then appends a new HssTransactionLogItem. commit replays the items in log order and
 * stores the transaction handle and session, which releaseObject and updateState use afterwards,
 * so commit must run before either of them. abort undoes the items newest first. After a commit,
 * updateState sets each target's local state, moves stream data into place and refreshes every
 * touched object once.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Vector;

public class HssTransactionLog {
	HssTransactionLog() {
	}
	
	/**
	 * Items are undone from last to first, so each undo sees the state that existed right after
	 * its own change was logged.
	 */
	void abort() throws APException {
		for (int i = m_items.size()-1; i >= 0; i--)
			getItem(i).abort();
	}
	
	void cleanUp() {
		m_items.removeAllElements();
	}
	
	/**
	 * These two fields stay null until commit runs; releaseObject passes them on to each item, and
	 * updateState calls m_session directly.
	 */
	void commit(Object hTransaction, HssConnSessionWrapper session) throws APException {
		m_hTransaction = hTransaction;
		m_session = session;
		
		for (int i = 0; i < m_items.size(); i++)
			getItem(i).commit(hTransaction, session);
	}
	
	boolean hasChanges() {
		return m_items.size() == 0 ? false : true;
	}
	
	// operation codes are those handled by HssTransactionLogItem
	void log(Object targetObject, int operation, Object assoObject, Object value) throws APException {
		// Codes 0, 2, 3 and 7 need a path value on the target, and on the associated object when
		// there is one. Codes 4 and 5 need a path value unless the property is "Name", compared
		// case-insensitively. Code 6 needs a target path value. Codes 1 and 8 are logged without
		// any check. A failed check throws error "1103" in the target's locale.
		switch (operation) {
			case 0 :
			case 2 :
			case 3 :
			case 7 :
				if (!((HssLeafObject)targetObject).hasPathValue() ||
				    (assoObject != null && !((HssLeafObject)assoObject).hasPathValue()))
					throw HssEnvironment.createException(this, "1103", ((HssLeafObject)targetObject).getLocale());
				break;
			case 4 :
			case 5 :
				if (((HssLeafObject)targetObject).hasPathValue() == false && ((String)assoObject).equalsIgnoreCase("Name") == false)
					throw HssEnvironment.createException(this, "1103", ((HssLeafObject)targetObject).getLocale());
				else {
					if ((((HssLeafObject)targetObject).hasPathValue() == false) && ((String)assoObject).equalsIgnoreCase("Name") == true)
						;
							/* a rename is allowed without a path value */
				}
				break;
			case 6 :
				if (((HssLeafObject)targetObject).hasPathValue() == false)
					throw HssEnvironment.createException(this, "1103", ((HssLeafObject)targetObject).getLocale());
				break;
		}
		// The item constructor captures paths, the old parent and old property values at this
		// point, so changes must be logged before they are applied in memory.
		addItem(new HssTransactionLogItem(targetObject, operation, assoObject, value));
	}
	
	void releaseHandle() throws APException {
		for (int i = 0; i < m_items.size(); i++)
			getItem(i).releaseHandle();
	}
	
	void releaseObject() throws APException {
		int i;
		
		for (i = 0; i < m_items.size(); i++)
			getItem(i).releaseObject(m_hTransaction, m_session);
	}
	
	void updateState() throws APException {
		int i;
		Vector objects = new Vector();
		
		for (i = 0; i < m_items.size(); i++) {
			HssTransactionLogItem aItem = getItem(i);
			
			Object object = aItem.getTargetObject();
			// Every operation except delete child (1) leaves its target in state 4.
			int state = 4;
			
			int operation = aItem.getOperation();
			// a deleted child gets state 3
			if (operation == 1) {
				state = 3;
			}
			((HssLeafObject)object).setState(state);
					
			// A position update (7) applies the new parent that the item resolved when it was
			// logged.
			if (operation == 7) {
				((HssLeafObject)object).setParent(aItem.getNewParent());
			}
				
			((HssNamedObject)object).syncName();
			((HssLeafObject)object).resetPath();
				
			// A property stream (8) deletes the file named by the property value once the commit
			// is done; any failure is printed, not thrown.
			if (operation == 8) {
				try {
					File file = new File(aItem.getPropertyValue());
					file.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ((operation == 6) && aItem.getActionInstance().hasStreamParameters()) {
				try {
					byte[] data = new byte[1024 * 4];
					File file = new File(aItem.getActionInstance().getStreamParameterValue(0));
					FileInputStream in = new FileInputStream(file);
					OutputStream out = null;
					try {
						int size = in.available();
						out = aItem.getActionInstance().getStream(0);
						
						while (size > 0) {
							int length = in.read(data);
							if (length > 0)
								out.write(data, 0, length);
							size = in.available();
						}
					} finally {
						try {
							in.close();
						} finally {
							if (out != null)
								out.close();
						}
					}
				
					file.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
					
			// Operations that carry an associated object also release that object's handle.
			if (operation == 2 ||
			    operation == 3 ||
			    operation == 7 ||
			    operation == 0) {
				HssLeafObject associater = aItem.getAssociater();
				if (associater != null)
					associater.releaseHandle();
			}
			
			// Removes duplicates so that an object logged several times is refreshed only once
			// below.
			if (objects.contains(object) == false)
				objects.addElement(object);
		}
		
		// The class type factory is refreshed before any object is refreshed.
		m_session.getClassTypeFactory().refresh();
		
		for (i = 0; i < objects.size(); i++) {
			try {
				// Members are not refreshed here; they are refreshed only through their hierarchy
				// relation.
				if (!(objects.elementAt(i) instanceof HssMdMember))
					((HssLeafObject)objects.elementAt(i)).refresh();

				if (objects.elementAt(i) instanceof HssMdHierarchyRelation) {
					HssMdHierarchyRelation hr = (HssMdHierarchyRelation) objects.elementAt(i);
					hr.syncName();
					HssMdMember member = (HssMdMember) hr.m_member;
					// A member is renamed and refreshed only if it was also changed in this
					// transaction. It takes the relation's name as both its name and its key.
					if (member != null && objects.contains(member)) {
						member.setName(hr.getName());
						member.setKey(hr.getName());
						member.syncName();
						member.refresh();
					}
				}
				
			} catch (APException e) {
				
			}
		}
	}
	
	private HssTransactionLogItem getItem(int i) {
		return (HssTransactionLogItem) m_items.elementAt(i);
	}
	
	private void addItem(HssTransactionLogItem item) {
		m_items.addElement(item);
		return;
	}
	
	private HssConnSessionWrapper m_session = null;

	private Object m_hTransaction;
	
	/**
	 * Holds HssTransactionLogItem entries in log order.
	 */
	private Vector m_items = new Vector();
}
