/*
 * Records one logged change so that it can later be sent to the session on commit, undone in
 * memory on abort, and have its handles released. The constructor takes a snapshot of everything
 * these later steps need: the target and associated paths, the old parent and position, and the
 * property values from before the change. m_assoObject and m_value change meaning with the
 * operation code. m_assoObject is the associated object, sibling, property name or action
 * instance. m_value is the position type, role ID or property value. commit obtains session
 * handles through getHandle, which caches them on the objects; releaseHandle and releaseObject
 * later drop those cached handles.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPNamedObject;
import com.brinera.utility.Level;

import java.io.File;
import java.util.Vector;

/**
 * One logged change. Operation codes: 0 add child, 1 delete child, 2 add association,
 * 3 delete association, 4 set property, 5 delete property, 6 execute action,
 * 7 update position, 8 set property stream.
 */
public class HssTransactionLogItem {
	HssTransactionLogItem(Object targetObject, int operation, Object assoObject, Object value) throws APException {
		m_targetObject = targetObject;
		m_operation = operation;
		m_assoObject = assoObject;
		m_value = value;

		// The path is captured and saved on the target only when the target is not in state 3 and
		// has a non-empty name; otherwise m_targetPath stays null and getHandle falls back to the
		// current path.
		if (((HssLeafObject)targetObject).getState() != 3) {
			if (((IAPNamedObject)targetObject).getName() != null && ((IAPNamedObject)targetObject).getName().length() != 0) {
				m_targetPath = getAssociatee().getPath();
				getAssociatee().savePath(m_targetPath);
			}
		}					
		
		// For associations (2, 3) an associated object is required, and calling getPath on a null
		// one would throw. For add child (0) and update position (7) it is optional.
		if (m_operation == 2 || m_operation == 3)
			m_assoPath = getAssociater().getPath();

		if (m_operation == 0 || m_operation == 7) {
			if (getAssociater() != null)
				m_assoPath = getAssociater().getPath();
		}
		
		// For delete child (1) and update position (7), the old parent and position are recorded
		// before the change so that abort can put the child back.
		if (m_operation == 1 || m_operation == 7) {
			m_oldParent = (HssCompositeObject)getAssociatee().getParent();
			m_oldPosition = m_oldParent.getCurrentPosition(getAssociatee().getPathType(), getAssociatee());
		}
		
		if (m_operation == 7) {
			// For position types 2 and 3, assoObject is read as a sibling, so the new parent is
			// that sibling's parent. Otherwise assoObject is the parent itself, and when it is
			// null the child keeps its old parent.
			if ((getPositionType() == 2) || (getPositionType() == 3)) {
				m_newParent = (HssCompositeObject)((HssCompositeObject)assoObject).getParent();
			} else if (assoObject != null) {
				m_newParent = (HssCompositeObject)assoObject;
			} else {
				m_newParent = m_oldParent;
			}
		}
		
		// For operations 4, 5 and 8, the current values are copied in order so that abort can
		// restore them.
		if (m_operation == 4 || m_operation == 8 || m_operation == 5) {
			HssPropertyInstance prop = getAssociatee().getPropertyInstance(getPropertyType());
			for (int i = 0; i < prop.getValueCount(); i++)
				m_oldPropValues.addElement(prop.getValue(i));
		}
		
	}

	public void commit(Object hTransaction, HssConnSessionWrapper session) throws APException {
		switch (m_operation) {
			case 0: {
				if (session.isLogEnabled(12, Level.INFO)) {
					String auditMsg = "Committing add child - target object: " + this.getAssociatee().getPathValue();
					session.logMessage(12, Level.INFO, auditMsg);
				}

				Object aHandle = getHandle(hTransaction, session, getAssociatee(), m_targetPath);
				
				int positionType = getPositionType();
				// Position type 1 skips the explicit positioning call. Other types position the
				// child relative to the sibling's handle, or to null when there is no sibling.
				if (positionType != 1) {
					Object hSibling = (getAssociater() == null ? null : getHandle(hTransaction, session, getAssociater(), m_assoPath));
					session.SetObjectPosition(hTransaction, aHandle, positionType, hSibling);
				}
				
				break;
			}
			
			case 1: {
				if (session.isLogEnabled(12, Level.INFO)) {
					String auditMsg = "Committing delete child - target path: " + m_targetPath;
					session.logMessage(12, Level.INFO, auditMsg);
				}
				
				Object aHandle = getHandle(hTransaction, session, getAssociatee(), m_targetPath);
				// After the delete, only the local handle is dropped; ReleaseObject is not called
				// for it.
				session.DeleteObject(hTransaction, aHandle);
				this.getAssociatee().releaseHandle();
				
				break;
			}
			
			case 7: {
				if (session.isLogEnabled(12, Level.INFO)) {
					String auditMsg = "Committing update position";
					session.logMessage(12, Level.INFO, auditMsg);
				}
				
				Object aHandle = getHandle(hTransaction, session, getAssociatee(), m_targetPath);
				
				int positionType = getPositionType();
				
				Object handle = null;
				if (getAssociater() != null)
					handle = getHandle(hTransaction, session, getAssociater(), m_assoPath);
				session.SetObjectPosition(hTransaction, aHandle, positionType, handle);

				break;
			}
			
			case 2:
			case 3: {
				Object fromHandle = getHandle(hTransaction, session, getAssociater(), m_assoPath);
				Object toHandle = getHandle(hTransaction, session, getAssociatee(), m_targetPath);
				
				// The same session call handles both cases: tag 0 adds the association and tag 1
				// removes it. It is applied to the target handle under the role ID, with the
				// associater handle as the value.
				int tag = 0;
				if (m_operation == 3)
					tag = 1;
				
				if (session.isLogEnabled(12, Level.INFO)) {
					String auditMsg = null;
					if (m_operation == 2)
						auditMsg = "Committing add association";
					else
						auditMsg = "Committing delete assoaciation";
				
					auditMsg += " target: " + m_targetPath + " assoiator: " + m_assoPath;
					session.logMessage(12, Level.INFO, auditMsg);
				}
				
				session.SetObjectAssociationValue(hTransaction, toHandle, getRoleID(), fromHandle, tag);
				
				break;
			}
			
			case 4:
			case 8:
			case 5: {
				Object bHandle = getHandle(hTransaction, session, getAssociatee(), m_targetPath);
				
				// Tag 1 deletes the property. The value sent is the internal form from
				// getPropertyCommitValue, which is null when no value was logged.
				int tag = 0;
				if (m_operation == 5)
					tag = 1;
				
				if (session.isLogEnabled(12, Level.INFO)) 
				{
					String propType = getPropertyType();
					String propValue = getPropertyCommitValue();
					String auditMsg = null;
					if (m_operation == 4)
						auditMsg = "Committing set property";
					else if (m_operation == 8)
						auditMsg = "Committing set property stream";
					else if (m_operation == 5)
						auditMsg = "Committing delete property";					
					
					auditMsg += " - property: " + propType;
					if (m_operation != 5)
						auditMsg += " value: " + propValue;
					session.logMessage(12, Level.INFO, auditMsg);
				}
				
				session.SetObjectPropertyValue(hTransaction, bHandle, getPropertyType(), getPropertyCommitValue(), tag);
				
				// A change to the "Name" property also updates and syncs the in-memory name, so
				// the object matches the stored name.
				if ((getPropertyType().equalsIgnoreCase("Name"))) {
					((HssNamedObject)getAssociatee()).setName(getPropertyCommitValue());
					((HssNamedObject)getAssociatee()).syncName();
				}
				break;
			}
			
			case 6: {
				Object bHandle = getHandle(hTransaction, session, getAssociatee(), m_targetPath);
				String name = getActionInstance().getName();
				String inValues = getActionInstance().getParameterValues();
				String[] outValues = new String[1];

				// The result is cleared before running the action, so a failed execution does not
				// leave an old result in place.
				getActionInstance().setResultValue(null);
				
				HssActionType actionType = (HssActionType) getActionInstance().getActionType();
				session.ExecuteAction(hTransaction, bHandle, name, inValues, outValues);
				
				// For a special action, the first call returns the name of a follow-up action in
				// outValues[0]. That action is called with empty input again and again, and its
				// chunks are appended until a call returns null or an empty string. "Report" and
				// "EndReport" use the same loop with GetReportResult.
				if (actionType.isSpecial()) {
					StringBuffer result = new StringBuffer();
					
					String actionName = outValues[0];
					session.ExecuteAction(hTransaction, bHandle, actionName, "", outValues);
					while (outValues[0] != null && outValues[0].length() > 0) {
						result.append(outValues[0]); 
						session.ExecuteAction(hTransaction, bHandle, actionName, "", outValues);
					}
					
					getActionInstance().setResultValueFrom(result.toString());
				} else if (name.equalsIgnoreCase("Report") || name.equalsIgnoreCase("EndReport")) {
					StringBuffer result = new StringBuffer();
					session.ExecuteAction(hTransaction, bHandle, GETREPORTRESULT, "", outValues);
					while (outValues[0] != null && outValues[0].length() > 0) {
						result.append(outValues[0]); 
						session.ExecuteAction(hTransaction, bHandle, GETREPORTRESULT, "", outValues);
					}
					
					getActionInstance().setResultValueFrom(result.toString());
				} else
					getActionInstance().setResultValueFrom(outValues[0]);
				break;
			}
		}
	}

	HssActionInstance getActionInstance() {
		return (HssActionInstance)m_assoObject;
	}
	
	void setAssoObject(Object assoObject) {
		m_assoObject = assoObject;
	}
	
	Object getAssoObject(){
		return m_assoObject;
	}
	
	HssLeafObject getAssociater() {
		return (HssLeafObject) m_assoObject;
	}
	
	HssCompositeObject getNewParent() {
		return m_newParent;
	}
	
	void setOperation(int operation) {
		m_operation = operation;
	}

	int getOperation() {
		return m_operation;
	}
	
	int getPositionType() {
		return ((Integer)m_value).intValue();
	}
	
	String getPropertyValue() {
		return (String)m_value;
	}

	void setTargetObject(Object targetObject) {
		m_targetObject = targetObject;
	}
	
	Object getTargetObject() {
		return m_targetObject;
	}
	
	void setValue(Object value) {
		m_value = value;
	}

	Object getValue() {
		return m_value;
	}
	
	void abort() throws APException {
		// Each branch reverses the in-memory change. An added association (2) is deleted, a
		// deleted one (3) is added back, and an added child (0) is removed from its current
		// parent.
		if (m_operation == 2) {
			getAssociatee().deleteAssociation0(getRoleID(), getAssociater());
		} else if (m_operation == 3) {
			getAssociater().addAssociation0(getRoleID(), getAssociatee(), true);
		} else if (m_operation == 0) {
			getCurrentParent().deleteChild0(getChild());
		} else if (m_operation == 1 || m_operation == 7) {
			// For example, an old position of 3 gives index 2, so the child is restored with
			// position type 2 next to the old parent's object at index 2. An old position of 0
			// gives index -1, position type 0 and no sibling.
			int index = getOldPosition() - 1;
			int positionType = 0;
			IAPBase sibling = null;
			if (index >= 0) {
				positionType = 2;
				sibling = (HssLeafObject)getOldParent().getObjectAt(getChild().getPathType(), index);
			}
			
			// A moved child is repositioned through its new parent, and then its parent pointer is
			// set back to the old parent.
			if (m_operation == 7) {
				getNewParent().updateChild0(getChild(), positionType, sibling);
				getChild().setParent(getOldParent());
			} else
				getOldParent().addChild0(getChild(), positionType, sibling, true);
		} else if (m_operation == 4 || m_operation == 8 || m_operation == 5) {
			((HssNamedObject)getAssociatee()).syncName();
			HssPropertyType type = (HssPropertyType)(getAssociatee().getPropertyInstance(getPropertyType()).getType());
			// For validation type 4, the logged value is removed from the type's enumeration
			// before the old values are restored.
			if (type.getValidationType() == 4)
				type.removeEnum(getPropertyValue());
			// The property is cleared and the old values are applied again in their original
			// order, so an empty snapshot leaves the property deleted.
			getAssociatee().deleteProperty0(getPropertyType());
			for (int i = 0; i < m_oldPropValues.size(); i++)
				getAssociatee().setPropertyValue0(getPropertyType(), (String)m_oldPropValues.elementAt(i));
			
			if (m_operation == 8) {
				try {
					File file = new File(getPropertyValue());
					file.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// The target's path and handle are reset so that the next access resolves them again from
		// the restored model.
		getAssociatee().resetPath();
		getAssociatee().releaseHandle();
		if (m_operation == 2 || m_operation == 3 ||
				m_operation == 0 || m_operation == 7) {
			HssLeafObject associater = getAssociater();
			if (associater != null) {
				associater.resetPath();
				associater.releaseHandle();
			}
		} else if ((m_operation == 6) && getActionInstance().hasStreamParameters()) {
			try {
				File file = new File(getActionInstance().getStreamParameterValue(0));
				file.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	void releaseHandle() throws APException {
		getAssociatee().releaseHandle();
		
		if (m_operation == 2 || m_operation == 3 ||
				m_operation == 0 || m_operation == 7) {
			HssLeafObject associater = getAssociater();
			if (associater != null)
				associater.releaseHandle();
		}
	}
	
	void releaseObject(Object hTransaction, HssConnSessionWrapper session) throws APException {
		// Only objects that still hold a handle are released through the session. The associater
		// is released only for association operations.
		if (m_operation == 2 || m_operation == 3)
			releaseHandle(hTransaction, session, getAssociater());
		
		releaseHandle(hTransaction, session, getAssociatee());
	}

	private HssLeafObject getAssociatee() {
		return (HssLeafObject) m_targetObject;
	}

	private HssLeafObject getChild() {
		return (HssLeafObject) m_targetObject;
	}
	
	private HssCompositeObject getCurrentParent() {
		return (HssCompositeObject) getChild().getParent();
	}
	
	/**
	 * A cached handle is reused. The stored path is used only with the Ralnetia driver and when it
	 * was captured; otherwise the current path is used. Objects in state 3 are fetched with tag 1.
	 */
	private Object getHandle(Object hTransaction, HssConnSessionWrapper session, HssLeafObject obj, String path) throws APException {
		if (obj.hasHandle())
			return obj.getHandle();
		if (path == null || obj.getSession().isRalnetiaDriver() == false)
			path = obj.getPath();
		
		int tag = 0;
		if (obj.getState() == 3)
			tag = 1;
		Object hObject = session.GetObject(hTransaction, path, tag);
		// Caching the handle on the object lets later getHandle calls and releaseObject reuse it
		// until releaseHandle clears it.
		obj.setHandle(hObject);
		
		return obj.getHandle();
	}
	
	private HssCompositeObject getOldParent() {
		return m_oldParent;
	}
	
	private int getOldPosition() {
		return m_oldPosition;
	}

	private String getPropertyCommitValue() throws APException {
		String value = getPropertyValue();
		if (value == null)
			return null;
		else
			return getAssociatee().getPropertyInternalValue(getPropertyType(), value);
	}
	
	private String getPropertyType() {
		return (String)m_assoObject;
	}

	private String getRoleID() {
		return (String)m_value;
	}

	private HssLeafObject getSibling() {
		return (HssLeafObject) m_assoObject;
	}
	
	private void releaseHandle(Object hTransaction, HssConnSessionWrapper session, HssLeafObject obj) throws APException {
		if (obj.hasHandle() == false)
			return;
		session.ReleaseObject(hTransaction, obj.getHandle());
		obj.releaseHandle();
	}
	
	private HssCompositeObject m_newParent = null;
	
	private HssCompositeObject m_oldParent = null;
	
	private Object m_assoObject;

	private Object m_targetObject;

	private Object m_value;
	
	private String m_assoPath = null;
	
	private String m_targetPath = null;
	
	private Vector m_oldPropValues = new Vector();
	
	/**
	 * Stays -1 unless the operation is 1 or 7.
	 */
	private int m_oldPosition = -1;

	private int m_operation;
	
	private static final String GETREPORTRESULT = "GetReportResult";
}
