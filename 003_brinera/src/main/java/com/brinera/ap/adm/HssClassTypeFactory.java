/*
 * Builds HssClassType objects from class metadata read through a session cursor and caches them by
 * name. loadClassType stores the new type in the table before loading it, so a nested lookup of
 * the same name, such as an association whose contained class is this type, finds the partly built
 * object instead of loading it again. On an APException the entry is removed and the cursor
 * closed. Associations, properties, actions and functions are each read by calling a session
 * getter until it returns non-zero, with one-element arrays serving as out parameters. refresh
 * evicts types flagged for reload, and refreshAllFunctions updates function descriptions and
 * script tags in place.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPPropertyType;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class HssClassTypeFactory implements Serializable {
/**
 * Maps each class type name to its HssClassType; entries leave the table through refresh or a
 * failed load.
 */
private Hashtable m_items;

	HssClassTypeFactory(HssConnSessionWrapper session) {
		m_items = new Hashtable();
		m_session = session;
	}

	HssClassType getClassType(String name) throws APException {
		HssClassType type = (HssClassType) m_items.get(name);
		if(type == null) {
			type = loadClassType(name);
		}
		return type;
	}

	/**
	 * Names are gathered first and removed in a second loop, so the table does not change while
	 * its keys are being enumerated.
	 */
	void refresh() throws APException {
		Enumeration names = m_items.keys();
		Vector vec = new Vector();
		while(names.hasMoreElements()) {
			String typeName = (String)names.nextElement();
			HssClassType aType = getClassType(typeName);
			if(aType.getNeedRefreshClass() != 0) {
				vec.addElement(typeName);
			}
		}

		for(int i = 0; i < vec.size(); i++ ) {
			m_items.remove(vec.elementAt(i));
		}
	}

	/**
	 * getFunctionTypeCount includes inherited functions, so a type with only inherited functions
	 * is also re-read.
	 */
	void refreshAllFunctions() throws APException {
		Enumeration classes = m_items.keys();
		while(classes.hasMoreElements()) {
			HssClassType aType = getClassType((String)classes.nextElement());
			if(aType.getFunctionTypeCount() > 0) {
				refreshFunctions(aType);
			}
		}
	}

	// operator is the component kind: 0 association, 1 property, 2 function, 3 action
	private Vector getOldNames(HssClassType type, int operator) {
		Vector names = new Vector();
		Vector oldNames = type.getLocalComponentNames(operator);
		for(int i = 0; i < oldNames.size(); i++) {
			names.addElement(oldNames.elementAt(i));
		}
		return names;
	}

	/**
	 * Finds the root of the super type chain, asks the class factory for its implementing class
	 * and loads it; each local property whose name matches a public field of that class, inherited
	 * fields included, is marked public. A missing class or field is ignored.
	 */
	private void checkPropertyStorage(HssClassType type) throws APException {
		Class aClass = null;
		IAPClassType sType = type;
 
		while (sType.getSuperType() != null)
			sType = sType.getSuperType();
 
		String className = m_session.GetClassFactory().GetClass(sType.getName());

		if(className != null){
			try{
				aClass = Class.forName(className);
			}catch(ClassNotFoundException cnf){
			}
		}
		HssPropertyType pType=null;
		if(aClass != null){
			Vector pNames = type.getLocalComponentNames(1);
			for(int i=0; i<pNames.size(); i++){
				String name = (String)pNames.elementAt(i);
				try{
					aClass.getField(name);
					pType =  (HssPropertyType)type.getLocalComponentItem(1, name);
					pType.setPublic();
				}catch(NoSuchFieldException nf){
				}
			}
		}
	}

	/**
	 * Rebuilds the sub type list from the enumeration names of the ClassType property; it runs
	 * only after that property has been stored, so the lookup finds it.
	 */
	private void checkSubClass(HssClassType type) throws APException {
		IAPPropertyType pType = type.getPropertyType("ClassType");
		type.setSubTypeName(null);
		for(int i = 0; i < pType.getEnumCount(); i++) {
			type.setSubTypeName(pType.getEnumName(i));
		}
	}

	private void loadActionInfo(HssClassType type, Object ref) throws APException {
		Vector oldNames = getOldNames(type, 3);

		String name[] = new String[1];
		String pDescr[] = new String[1];
		int pResultType[] = new int[1];
		int pResultStyle[] = new int[1];

		while(true) {
			// A result of 0 means a record was written into the arrays; any other value ends the
			// loop.
			int result = m_session.GetActionType(ref, name, pDescr, pResultType, pResultStyle);
			if(result != 0) {
				break;
			}
			oldNames.removeElement(name[0]);
			// An existing local entry of the same name is updated in place rather than replaced.
			HssActionType aType = (HssActionType) type.getLocalComponentItem(3, name[0]);
			if(aType == null) {
				aType = new HssActionType();
			}
			aType.setName(name[0]);
			aType.setDescription(pDescr[0]);
			// The low 12 bits give the result data type, 0x1000 marks special and 0x2000 marks
			// direct call; for example 0x2005 gives data type 5, direct call true and special
			// false.
			aType.setResultDataType(pResultType[0] & ACTION_MASK);
			aType.setIsSpecial((pResultType[0] & IS_SPECIAL_ACTIOON) != 0);
			aType.setIsDirectCall((pResultType[0] & IS_DIRECT_CALL_ACTION) != 0);
			aType.setResultStyle(pResultStyle[0]);

			// Parameters are read from the same cursor right after their action record, so this
			// call must come before the next GetActionType.
			loadParameterInfo(aType, ref);

			type.setActionType(aType);
		}

		//remove all left over old name
		for(int i = 0; i < oldNames.size(); i++) {
			type.removeLocalComponentItem(3, (String) oldNames.elementAt(i));
		}
	}

	private void loadAssociationInfo(HssClassType type, Object ref) throws APException {
		Vector oldRoleIds = getOldNames(type, 0);

		String roleName[] = new String[1];
		String containedClass[] = new String[1];
		int associatType[] = new int[1];
		String roleId[] = new String[1];
		int isSingleMemberAss[] = new int[1];

		while(true) {
			int result = m_session.GetAssociationType(ref, containedClass, associatType, roleId, isSingleMemberAss);

			if(result != 0) {
				break;
			}
			oldRoleIds.removeElement(roleId[0]);

			HssAssociationType aType = (HssAssociationType) type.getLocalComponentItem(0, roleId[0]);
			if(aType == null) {
				aType = new HssAssociationType();
			}

			// the upper bits hold the association type, a clear low bit marks a loadable role
			aType.setContainedClass(containedClass[0]);
			// Example: 7 gives association type 3 and is not loadable, while 6 gives type 3 and is
			// loadable.
			aType.setAssociationType(associatType[0] / 2);

			aType.setName(roleId[0]);
			aType.setToMany(isSingleMemberAss[0] == 1);
			aType.setLoadable(((associatType[0] % 2) == 0));

			// Resolving the contained class can load further class types recursively while this
			// one is still being built.
			aType.setContainedClassType(getClassType(containedClass[0]));
			type.setAssociationType(aType);
		}

		//remove all left over old roleIds
		for(int i = 0; i < oldRoleIds.size(); i++) {
			type.removeLocalComponentItem(0, (String) oldRoleIds.elementAt(i));
		}
	}

	private HssClassType loadClassType(String name) throws APException {
		HssClassType type = new HssClassType(m_session);

		type.setName(name);

		m_items.put(name, type);

		String implClass[] = new String[1];
		Object ref = null;

		try {
			ref = m_session.OpenClassCursor(name, implClass);

			type.setImplClass(implClass[0]);

			loadAssociationInfo(type, ref);
			loadPropertyInfo(type, ref);
			loadActionInfo(type, ref);

			loadFunctionInfo(type, ref);

		} catch(APException e) {
			// remove item from table
			m_items.remove(name);

			// ref is still null here if OpenClassCursor itself failed.
			m_session.CloseClassCursor(ref);
			throw e;
		}
		m_session.CloseClassCursor(ref);

		return type;
	}

	private void loadFunctionInfo(HssClassType type, Object ref) throws APException {
		Vector oldNames = getOldNames(type, 2);

		int pResultType[] = new int[1];
		String name[] = new String[1];
		String pDescr[] = new String[1];
			int pFunctionId[] = new int[1];
		String scriptTag[] = new String[1];
		String inExample[] = new String[1];
		int pIsScriptFunction[] = new int[1];
		// -1 marks an unused slot; the parameter loop stops at the first one, so each function
		// takes at most five parameters.
		int functionParameterIDs[] = new int[] {-1,-1,-1,-1,-1};

		while(true) {
			int result = m_session.HssAdmGetFunction(ref, name, pDescr, scriptTag, inExample, pFunctionId, functionParameterIDs, pIsScriptFunction);
			if(result != 0) {
				break;
			}

			oldNames.removeElement(name[0]);

			HssFunctionType aType = (HssFunctionType) type.getLocalComponentItem(2, name[0]);
			if(aType == null) {
				aType = new HssFunctionType();
			}

			boolean isPyScript = (pIsScriptFunction[0] == 1);
			// A fresh HssFunction is built for every record, so a reused function type gets a new
			// target.
			HssFunction func = new HssFunction(m_session, null, pFunctionId[0], name[0], pDescr[0], scriptTag[0], isPyScript);
			aType.setTarget(func);

			IAPCollection paramColl = func.getCollectionOfType("FuncPara");

			for(int i = 0; i < functionParameterIDs.length; i++) {
				if(functionParameterIDs[i] == -1) {
					break;
				}

				// Each parameter id indexes the session's shared parameter vector.
				IAPBase base = (IAPBase) m_session.getParaVec().elementAt(functionParameterIDs[i]);
				paramColl.add(base);
			}

			type.setFunctionType(aType);

		}

		//remove all left over old names
		for(int i = 0; i < oldNames.size(); i++) {
			type.removeLocalComponentItem(2, (String) oldNames.elementAt(i));
		}

	}

	private void loadParameterInfo(HssActionType type, Object ref) throws APException {
		String name[] = new String[1];
		String pDescr[] = new String[1];
		int pParamType[] = new int[1];
		int pParamStyle[] = new int[1];
		int pIsOptional[] = new int[1];

		// clear old stuff
		type.setParameterType(null);

		while(true) {
			int result = m_session.GetActionParameterType(ref, name, pDescr, pParamType, pParamStyle, pIsOptional);

			if(result != 0) {
				break;
			}

			HssParameterType pType = new HssParameterType();
			pType.setName(name[0]);

			pType.setDataType(pParamType[0]);
			pType.setStyle(pParamStyle[0]);
			pType.setOptional(pIsOptional[0] == 1);

			type.setParameterType(pType);
		}
	}

	private void loadPropertyEnumInfo(HssPropertyType type, Object ref) throws APException {
		String name[] = new String[1];
		int value[] = new int[1];

		// clear old stuff
		type.setEnum(null, 0);

		while(true) {
			int result = m_session.GetPropertyTypeEnumeration(ref, value, name);

			if(result != 0) {
				break;
			}

			type.setEnum(name[0], value[0]);
		}
	}

	private void loadPropertyInfo(HssClassType type, Object ref) throws APException {
		Vector oldNames = getOldNames(type, 1);

		String name[] = new String[1];
		int pAccessType[] = new int[1];
		int pDataType[] = new int[1];
		int pDataStyle[] = new int[1];
		int pValidationType[] = new int[1];
		int pCustomProp[] = new int[1];
		int pDriverType[] = new int[1];

		while(true) {
			int result = m_session.GetPropertyType(ref, name, pAccessType, pDataType, pDataStyle, pValidationType, pCustomProp, pDriverType);
			if(result != 0) {
				break;
			}

			oldNames.removeElement(name[0]);
			HssPropertyType pType = (HssPropertyType) type.getLocalComponentItem(1, name[0]);
			if(pType == null) {
				pType = new HssPropertyType(m_session);
			}

			pType.setName(name[0]);
			pType.setAccess(pAccessType[0]);

			// The low 10 bits hold the data type, and values of 1000 or more mean the property is
			// not supported in queries. For example 0x10000 | 1003 gives 1003, so query support is
			// false, the data type is 3 and the query filter flag is true.
			int iDataType = pDataType[0] & ENCODING_MASK;
			pType.setSupportInQueries(iDataType < QUERYSUPPORT);
			if(pType.isSupportedInQueries()) {
				pType.setDataType(iDataType);
			} else {
				pType.setDataType(iDataType - QUERYSUPPORT);
			}

			pType.SetSupportedInQueryFilter((pDataType[0] & 0x10000 ) != 0) ;
			pType.setSupportedInQuerySelect((pDataType[0] & 0x20000 ) != 0) ;
			pType.SetSupportedInSort((pDataType[0] & 0x40000 ) != 0) ;
			pType.setIsRequired((pDataType[0] & 0x80000) != 0);

			pType.setStyle(pDataStyle[0]);

			pType.setValidataionType(pValidationType[0]);
			pType.setCustom(pCustomProp[0] == 1);
			pType.setDriverType(pDriverType[0]);

			// Enumeration entries come from the same cursor right after their property record.
			loadPropertyEnumInfo(pType, ref);

			// These four names are not stored as properties; the first enumeration entry sets the
			// matching class-level value instead, so NeedRefreshInstanceAfterCommit with a first
			// value of 1 sets need-refresh-instance to true.
			if(pType.getName().equals("NeedRefreshInstanceAfterCommit")) {
				if(pType.getEnumCount() > 0) {
					type.setNeedRefreshInstance(pType.getEnum(pType.getEnumName(0)) == 1);
				}
			} else if(pType.getName().equals("NeedRefreshClassTypeAfterCommit")) {
				if(pType.getEnumCount() > 0) {
					type.setNeedRefreshClass(pType.getEnum(pType.getEnumName(0)));
				}
			} else if(pType.getName().equals("IsGeneric")) {
 
				if(pType.getEnumCount() > 0) {
					type.setIsGeneric(pType.getEnum(pType.getEnumName(0)) == 1);
				}
			} else if(pType.getName().equals("SuperType")) {
				//take the first name

				if(pType.getEnumCount() > 0) {
					type.setSuperTypeName(pType.getEnumName(0));
				}
			} else {
				type.setPropertyType(pType);
			
				// The sub type list is rebuilt whenever the ClassType property is read.
				if (pType.getName().equals("ClassType"))
					checkSubClass(type);
			}
		}

		//remove all left over old name
		for(int i = 0; i < oldNames.size(); i++) {
			type.removeLocalComponentItem(1, (String) oldNames.elementAt(i));
		}

		// Runs after stale properties are removed, so only current local properties can be marked
		// public.
		checkPropertyStorage(type);
	}

	/**
	 * Re-reads each function record and updates description and script tag on the existing
	 * HssFunction; parameters are not re-read. A name the type does not know makes getFunctionType
	 * throw 1108, which closes the cursor and stops the refresh.
	 */
	private void refreshFunctions(HssClassType classType) throws APException {
		Object ref = null;
		try {
			String implClass[] = new String[1];
			ref = m_session.OpenClassCursor(classType.getName(), implClass);

			int pResultType[] = new int[1];
			String name[] = new String[1];
			String pDescr[] = new String[1];
				int pFunctionId[] = new int[1];
			String scriptTag[] = new String[1];
			String inExample[] = new String[1];
			int pIsScriptFunction[] = new int[1];
			int functionParameterIDs[] = new int[5];

			while(true) {
				int result = m_session.HssAdmGetFunction(ref, name, pDescr, scriptTag, inExample, pFunctionId, functionParameterIDs, pIsScriptFunction);
				if(result != 0) {
					break;
				}

				HssFunction func = (HssFunction) classType.getFunctionType(name[0]);
				func.setDescription(pDescr[0]);
				func.setFunctionScriptTag(scriptTag[0]);
			}
		} catch(APException e) {
			m_session.CloseClassCursor(ref);
			throw e;
		}

		m_session.CloseClassCursor(ref);
	}

	private HssConnSessionWrapper m_session = null;


	static final int ENCODING_MASK = 1023;
	private static final int IS_DIRECT_CALL_ACTION = 0x2000;
	private static final int IS_SPECIAL_ACTIOON = 0x1000;
	private static final int ACTION_MASK = 0xfff;

	/**
	 * Data type codes at or above this value carry the value plus 1000 and mark no query support.
	 */
	private static final int QUERYSUPPORT = 1000;
}
