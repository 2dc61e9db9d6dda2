/*
 * Holds the metadata of one class type: its name, implementation class name, super type name, sub
 * type names, three flags that can be inherited, and a table of component item types of four kinds
 * (0 association, 1 property, 2 function, 3 action) kept in an HssComponent. Lookups by name check
 * the local table first and then walk up the super type chain, which is resolved by name through
 * the session each time. Name lists put the super type's names first and then append local names
 * not already present. HssClassTypeFactory fills instances through the package-private setters.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPActionType;
import com.brinera.ap.IAPAssociationType;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPPropertyType;

import java.io.Serializable;
import java.util.Vector;

public class HssClassType implements IAPClassType, Serializable {

private String m_implClass;
private String m_name;
private Vector m_subTypeName;
/**
 * m_defNRI, m_defNRC and m_defIG record that the matching value was set directly;
 * isNeedRefreshInstance, getNeedRefreshClass and isGeneric consult the super type only while their
 * flag is false.
 */
private boolean m_defNRI = false;
private boolean m_defNRC = false;
private boolean m_defIG = false;
private boolean m_defST = false;
/**
 * Defaults to true, so a type with no super type and no IsGeneric value counts as generic.
 */
private boolean m_isGeneric = true;

private boolean m_needRefreshInstance;
/**
 * Zero means no refresh is needed; HssClassTypeFactory.refresh drops any cached type whose value
 * is non-zero.
 */
private int m_needRefreshClass;

private HssConnSessionWrapper m_session = null;
private boolean m_dirty = false;

/**
 * Kept as a name, not a reference, so getSuperType asks the session for the type on every call.
 */
private String m_superTypeName; 

private HssComponent m_components;

	HssClassType(HssConnSessionWrapper session) {
		m_session = session;
		m_name = null;
		m_implClass = null;
		m_needRefreshInstance = false;

		m_needRefreshClass = 0;

		m_superTypeName = null;
		m_subTypeName = new Vector();
		m_components = new HssComponent();
	}

 
	public IAPActionType getActionType(int index) throws APException {
		// The index runs over getComponentNames(3), which lists inherited action names before
		// local ones.
		return (IAPActionType) getComponentItem(3, index);
	}

	 
	public IAPActionType getActionType(String name) throws APException {
		// getComponentItem returns null only when neither this type nor any super type has the
		// name; that case becomes error 1107 in the session locale.
		HssActionType type = (HssActionType) getComponentItem(3, name);
		if(type != null) {
			return type;
		}
		throw HssEnvironment.createException(this, "1107", name, m_session.getLocale());
	}

	 
	public int getActionTypeCount() throws APException {
		return getComponentCount(3);
	}

	 
	public IAPAssociationType getAssociationType(int index) throws APException {
		return (IAPAssociationType) getComponentItem(0, index);
	}

	 
	public IAPAssociationType getAssociationType(String roleID) throws APException {
		HssAssociationType type = (HssAssociationType) getComponentItem(0, roleID);
		if(type != null) {
			return type;
		}
		throw HssEnvironment.createException(this, "1105", roleID, m_session.getLocale());
	}

	 
	public int getAssociationTypeCount() throws APException {
		return getComponentCount(0);
	}

	public IAPFunction getFunctionType(int index) throws APException {
		HssFunctionType type = (HssFunctionType) getComponentItem(2, index);
		// Hands back the HssFunction target held by the function type, not the function type
		// itself.
		return type.getTarget();
	}

	public IAPFunction getFunctionType(String name) throws APException {
		HssFunctionType type = (HssFunctionType) getComponentItem(2, name);
		if(type != null) {
			return type.getTarget();
		}
		throw HssEnvironment.createException(this, "1108", name, m_session.getLocale());
	}

	public int getFunctionTypeCount() throws APException {
		return getComponentCount(2);
	}

	 
	/**
	 * When no value was set, the super type's value is copied through setIsGeneric, which also
	 * sets m_defIG, so later changes in the super type are not seen; an APException while
	 * resolving the super type is swallowed and the current value is returned.
	 */
	public boolean isGeneric() {
		if(m_defIG == false) {
			try {
				IAPClassType sType = getSuperType();
				if(sType != null) {
					setIsGeneric(sType.isGeneric());
				}
			} catch(APException e) {
			}
		}
		return m_isGeneric;
	}

	 
	/**
	 * Walks up the chain to the first generic type, and returns null if the chain ends before one
	 * is found.
	 */
	public IAPClassType getGenericClassType() throws APException {
		if(isGeneric()) {
			return this;
		}
		IAPClassType sType = getSuperType();
		if(sType == null) {
			return null;
		}
		return sType.getGenericClassType();
	}

	 
	public String getImplClass() {
		return m_implClass;
	}

	 
	public String getName() {
		return m_name;
	}

	 
	public int getNeedRefreshClass() {
		if(m_defNRC == false) {
			try {
				IAPClassType sType = getSuperType();
				if(sType != null) {
					setNeedRefreshClass(sType.getNeedRefreshClass());
				}
			} catch(APException e) {
			}
		}
		return m_needRefreshClass;
	}

	 
	public boolean isNeedRefreshInstance() {
		if(m_defNRI == false) {
			try {
				IAPClassType sType = getSuperType();
				if(sType != null) {
					setNeedRefreshInstance(sType.isNeedRefreshInstance());
				}
			} catch(APException e) {
			}
		}
		return m_needRefreshInstance;
	}

	 
	public IAPPropertyType getPropertyType(int index) throws APException {
		return (IAPPropertyType) getComponentItem(1, index);
	}

	 
	public IAPPropertyType getPropertyType(String name) throws APException {
		HssPropertyType type = (HssPropertyType) getComponentItem(1, name);
		if(type != null) {
			return type;
		}
		throw HssEnvironment.createException(this, "1106", name, m_session.getLocale());
	}

	 
	public int getPropertyTypeCount() throws APException {
		return getComponentCount(1);
	}

	 
	public IAPClassType getSubType(String name) throws APException {
		// Unknown names give null instead of an exception; known names are resolved through the
		// session.
		if(!containSubClass(name)) {
			return null;
		} else {
			return (IAPClassType) getClassType(name);
		}
	}

	 
	public int getSubTypeCount() {
		checkSubClass();
		return m_subTypeName.size();
	}

	 
	public String getSubTypeName(int i) {
		checkSubClass();
		return (String) m_subTypeName.elementAt(i);
	}

	 
	public IAPClassType getSuperType() throws APException {
		if(m_superTypeName == null) {
			return null;
		}
		return (IAPClassType) getClassType(m_superTypeName);
	}

	 
	public String getSuperTypeName() {
		return m_superTypeName;
	}

	 
	void setActionType(HssActionType type) {
		setComponentItem(3, type.getName(), type);
	}

	 
	Vector getActionTypeNames() throws APException {
		return getComponentNames(3);
	}

	 
	HssClassType getAssociationContainedClassType(int index) throws APException {
		return getClassType(getAssociationType(index).getContainedClass());
	}

	 
	void setAssociationType(HssAssociationType type) {
		setComponentItem(0, type.getName(), type);
	}

	 
	Vector getAssociationTypeNames() throws APException {
		return getComponentNames(0);
	}

	 
	// kind: 0 association, 1 property, 2 function, 3 action
	int getComponentCount(int kind) throws APException {
		return getComponentNames(kind).size();
	}

	 
	/**
	 * Example: the super type has properties [A, B] and this type has [B, C], so the names are [A,
	 * B, C] and index 2 finds C in the local table.
	 */
	HssComponentItemType getComponentItem(int kind, int index) throws APException {
		String name = (String) getComponentNames(kind).elementAt(index);
		return getComponentItem(kind, name);
	}

	 
	/**
	 * A local entry shadows a super type entry with the same name.
	 */
	HssComponentItemType getComponentItem(int kind, String name) throws APException {
		HssComponentItemType aType = getLocalComponentItem(kind, name);
		if(aType != null) {
			return aType;
		}
		HssClassType superType = (HssClassType) getSuperType();
		if(superType != null) {
			return superType.getComponentItem(kind, name);
		}
		return null;
	}

	 
	/**
	 * Recurses up the chain, so the root's names come first and each level appends only the names
	 * it adds.
	 */
	Vector getComponentNames(int kind) throws APException {
		// pass on to inherited 
		HssClassType superType = (HssClassType) getSuperType();
		if(superType == null) {
			return getLocalComponentNames(kind);
		}

		return merge(getLocalComponentNames(kind), superType.getComponentNames(kind));
	}

	 

	void setDirty(boolean dirty) {
		m_dirty = dirty;
	}

	 
	boolean isDirty() {
		return m_dirty;
	}

	 
	void setFunctionType(HssFunctionType type) {
		setComponentItem(2, type.getName(), type);
	}

	 
	Vector getFunctionTypeNames() throws APException {
		return getComponentNames(2);
	}

	 
	void setImplClass(String className) {
		m_implClass = className;
	}

	 
	void setIsGeneric(boolean is) {
		m_defIG = true;
		m_isGeneric = is;
	}

	 
	HssComponentItemType getLocalComponentItem(int kind, String name) throws APException {
		return (HssComponentItemType) m_components.getComponentItem(kind, name);
	}

	 
	Vector getLocalComponentNames(int kind) {
		return m_components.getComponentNames(kind);
	}

	 
	void setName(String name) {
		m_name = name;
	}

	 
	void setNeedRefreshClass(int value) {
		m_defNRC = true;
		m_needRefreshClass = value;
	}

	 
	void setNeedRefreshInstance(boolean value) {
		m_defNRI = true;
		m_needRefreshInstance = value;
	}

	 
	void setPropertyType(HssPropertyType type) {
		setComponentItem(1, type.getName(), type);
	}

	
	/**
	 * Collects every property type, inherited ones included, except the one named ClassType;
	 * getPropertyTypeCount rebuilds the merged name list on each pass of the loop.
	 */
	IAPIterator getPropertyTypeIterator() throws APException {
		HssCollection coll = new HssCollection("", null, null);

		coll.setIsLoaded();
		for(int i = 0; i < getPropertyTypeCount(); i++) {
			IAPPropertyType aType = getPropertyType(i);
			if (!aType.getName().equals("ClassType"))
			    coll.add((IAPBase)aType);
		}
		return new HssIterator(coll);
	}

	 
	Vector getPropertyTypeNames() throws APException {
		return getComponentNames(1);
	}

	
	/**
	 * A null name empties the list; any other name is appended without a duplicate check.
	 */
	void setSubTypeName(String name) {
		m_defST = true;
		if(name == null) {
			m_subTypeName = new Vector();
			return;
		}
		m_subTypeName.addElement(name);
	};

   
	void setSuperTypeName(String name) {
		m_superTypeName = name;
	}

	
	boolean containSubClass(String name) throws APException {
		checkSubClass();
		return m_subTypeName.contains(name);
	}

	
	HssComponentItemInstance createComponentItemInstance(int kind, String name, IAPBase object) throws APException {
		HssComponentItemType cType = getComponentItem(kind, name);
		if(cType == null) {
			return null;
		}
		return cType.createInstance(object);
	}

	
	void removeLocalComponentItem(int kind, String name) throws APException {
		m_components.removeComponentItem(kind, name);
	}

	
	private HssClassType getClassType(String name) throws APException {
		return (HssClassType) m_session.getClassType(name);
	}

	
	private void setComponentItem(int kind, String name, Object value) {
		m_components.setComponentItem(kind, name, value);
	}

	
	private void checkSubClass() {

	}

	 
	/**
	 * Example: v1 = [B, C] and v2 = [A, B] give [A, B, C]; v2 keeps its order and duplicates, and
	 * elements of v1 are added only if not yet present, found by a linear equals search.
	 */
	private Vector merge(Vector v1, Vector v2) {
		Vector v = new Vector(v1.size() + v2.size());
		//Preserve order
		for(int i = 0; i < v2.size(); i++) {
			v.addElement(v2.elementAt(i));
		}

		for(int i = 0; i < v1.size(); i++) {
			Object obj = v1.elementAt(i);
			if(!v.contains(obj)) {
				v.addElement(obj);
			}
		}
		return v;
	}
}
