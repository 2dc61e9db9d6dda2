/*
 * Adapts one cube of the CubeStore to IEssCube in read-only form. The name and application name
 * are read from the wrapped store cube, and each call builds a new outline, member selection or
 * member wrapper over it. Description, substitution variables, calc settings, alias table name and
 * the file list are answered with fixed values. Every method that would change the cube, run a
 * calculation or report, load or export data, or touch server files throws EssException. The store
 * cube is the only state, so two instances over the same store cube answer alike.
 */
package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssIterator;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IEssSequentialIterator;
import com.ralnetia.api.metadata.EssCubeOutline;
import com.ralnetia.api.metadata.EssDimension;
import com.ralnetia.api.metadata.EssMember;
import com.ralnetia.api.metadata.EssMemberSelection;
import com.ralnetia.api.metadata.IEssCubeOutline;
import com.ralnetia.api.metadata.IEssDimension;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.ralnetia.api.session.CubeStore;

import java.util.Collections;

/**
 * A cube of the server, read-only: its outline, members and member selections. Loading,
 * calculating, reports and files are refused.
 */
public class EssCube implements IEssCube
{
	/**
	 * All reads go to this store cube. It is final and set only in the constructor, so a wrapper
	 * never switches to another cube.
	 */
	private final CubeStore.Cube m_cube;

	public EssCube(CubeStore.Cube cube)
	{
		m_cube = cube;
	}

	/**
	 * Returns the wrapped store cube itself, so callers reach the same object this wrapper reads
	 * from.
	 */
	public CubeStore.Cube getStoreCube()
	{
		return m_cube;
	}

	public String getName()
	{
		return m_cube.name;
	}

	/**
	 * Goes through the store cube's application link, so a store cube without an application would
	 * make this throw NullPointerException.
	 */
	public String getApplicationName()
	{
		return m_cube.application.name;
	}

	/**
	 * Fixed empty string whatever the store cube holds, and setDescription throws, so it stays
	 * empty.
	 */
	public String getDescription()
	{
		return "";
	}

	public String getNoteOfTheDay()
	{
		return "";
	}

	/**
	 * The three names match getName, getApplicationName and getDescription, and the last of these
	 * is always empty.
	 */
	public String[] getPropertyNames()
	{
		return new String[] { "name", "applicationName", "description" };
	}

	/**
	 * The properties read are always current.
	 */
	public void updatePropertyValues()
	{
	}

	/**
	 * Nothing is held active for the session.
	 */
	public void clearActive()
	{
	}

	/**
	 * Builds a new outline on each call and passes this wrapper along with the store cube, so the
	 * outline can refer back to the cube.
	 */
	public IEssCubeOutline openOutline()
	{
		return new EssCubeOutline(this, m_cube);
	}

	/**
	 * Only readOnly true with lock false is accepted and passed on to openOutline(). For example,
	 * readOnly false throws, and so does readOnly true with lock true. keepTrying is ignored.
	 */
	public IEssCubeOutline openOutline(boolean readOnly, boolean lock, boolean keepTrying) throws EssException
	{
		if (!readOnly || lock)
			throw new EssException("Outline of " + getName() + " can only be opened read-only");
		return openOutline();
	}

	/**
	 * The selection takes the caller's name as given, with no check against the store.
	 */
	public IEssMemberSelection openMemberSelection(String name)
	{
		return new EssMemberSelection(name, this, m_cube);
	}

	/**
	 * Opens a new outline just for this lookup. Both the result and any failure come from
	 * findDimension.
	 */
	public IEssDimension getDimension(String name) throws EssException
	{
		return openOutline().findDimension(name);
	}

	/**
	 * A name that is not in the store cube gives EssException instead of null. A found member is
	 * wrapped in a new EssMember on each call, so two calls return different objects for the same
	 * store member.
	 */
	public IEssMember getMember(String name) throws EssException
	{
		CubeStore.Member m = m_cube.findMember(name);
		if (m == null)
			throw new EssException("Member " + name + " does not exist");
		return new EssMember(m);
	}

	public String[][] getSubstitutionVariables()
	{
		// Returns an empty array, not null, so callers can loop over it without a check.
		return new String[0][];
	}

	public String getSubstitutionVariableValue(String name) throws EssException
	{
		// No variables exist, so every name is reported as missing.
		throw new EssException("Substitution variable " + name + " does not exist");
	}

	public String getAliasTableName()
	{
		// Fixed name; setAliasTableName throws, so it cannot change.
		return "Default";
	}

	public boolean isCalcTwoPass()
	{
		// The three calc flags are fixed at false, and their setters below throw, so they keep
		// these values.
		return false;
	}

	public boolean isCalcNoAggMissing()
	{
		return false;
	}

	public boolean isCalcCreateBlock()
	{
		return false;
	}

	public String getDefaultCalcScript()
	{
		return "";
	}

	/**
	 * The cube holds no files.
	 */
	public IEssIterator getOlapFileObjects(int type)
	{
		// Any type gives an empty iterator, because the type argument is never read.
		return new EssIterator(Collections.EMPTY_LIST);
	}

	/**
	 * From here on, each method throws EssException naming itself before it touches the store
	 * cube, so no call below can change cube data.
	 */
	public void setDescription(String description) throws EssException
	{
		throw new EssException("setDescription is not supported by this server");
	}

	public void setNoteOfTheDay(String note) throws EssException
	{
		throw new EssException("setNoteOfTheDay is not supported by this server");
	}

	public void rename(String name) throws EssException
	{
		throw new EssException("rename is not supported by this server");
	}

	public void delete() throws EssException
	{
		throw new EssException("delete is not supported by this server");
	}

	public String queryMembers(String query) throws EssException
	{
		throw new EssException("queryMembers is not supported by this server");
	}

	public String report(String script, boolean output, boolean lock) throws EssException
	{
		throw new EssException("report is not supported by this server");
	}

	/**
	 * Both report overloads throw, whatever the script or flags.
	 */
	public IEssSequentialIterator report(String script, boolean scriptIsFile, boolean lock, boolean output, boolean xml) throws EssException
	{
		throw new EssException("report is not supported by this server");
	}

	public String[][] getAliasTableEntries(String aliasTable) throws EssException
	{
		throw new EssException("getAliasTableEntries is not supported by this server");
	}

	public void setAliasTableName(String aliasTable) throws EssException
	{
		throw new EssException("setAliasTableName is not supported by this server");
	}

	public void deleteAliasTable(String aliasTable) throws EssException
	{
		throw new EssException("deleteAliasTable is not supported by this server");
	}

	public void loadAliasTable(String aliasTable, String fileName) throws EssException
	{
		throw new EssException("loadAliasTable is not supported by this server");
	}

	public String[][] getAssociatedAttributes(String member, String attributeDimension) throws EssException
	{
		throw new EssException("getAssociatedAttributes is not supported by this server");
	}

	public String[] getCellDrillThroughReports(String[] members) throws EssException
	{
		throw new EssException("getCellDrillThroughReports is not supported by this server");
	}

	public void setCalcTwoPass(boolean twoPass) throws EssException
	{
		throw new EssException("setCalcTwoPass is not supported by this server");
	}

	public void setCalcNoAvgMissing(boolean noAggMissing) throws EssException
	{
		throw new EssException("setCalcNoAvgMissing is not supported by this server");
	}

	public void setCalcCreateBlock(boolean createBlock) throws EssException
	{
		throw new EssException("setCalcCreateBlock is not supported by this server");
	}

	public void setDefaultCalcScript(boolean useDefault, String script) throws EssException
	{
		throw new EssException("setDefaultCalcScript is not supported by this server");
	}

	public void calculate() throws EssException
	{
		throw new EssException("calculate is not supported by this server");
	}

	public void calculate(String script, boolean syntaxCheckOnly) throws EssException
	{
		throw new EssException("calculate is not supported by this server");
	}

	public void calculate(boolean syntaxCheckOnly, String scriptName) throws EssException
	{
		throw new EssException("calculate is not supported by this server");
	}

	public void clearAllData() throws EssException
	{
		throw new EssException("clearAllData is not supported by this server");
	}

	/**
	 * Each step of the beginDataload, sendString and endDataload sequence throws on its own.
	 * Calling them in any order gives the same kind of exception, and no load is ever started.
	 */
	public void beginDataload(boolean store, boolean unlock, boolean abortOnError, String rules, int timeout) throws EssException
	{
		throw new EssException("beginDataload is not supported by this server");
	}

	public void sendString(String data) throws EssException
	{
		throw new EssException("sendString is not supported by this server");
	}

	public String[][] endDataload() throws EssException
	{
		throw new EssException("endDataload is not supported by this server");
	}

	/**
	 * Both loadData forms and both exportData forms throw, whatever their arguments.
	 */
	public void loadData(boolean store, boolean unlock, String data) throws EssException
	{
		throw new EssException("loadData is not supported by this server");
	}

	public void loadData(int rulesType, String rules, int dataType, String data, boolean abortOnError) throws EssException
	{
		throw new EssException("loadData is not supported by this server");
	}

	public void exportData(String fileName, EEssDataLevel level, boolean columnFormat) throws EssException
	{
		throw new EssException("exportData is not supported by this server");
	}

	public void exportData(String fileName, EEssDataLevel level, short format) throws EssException
	{
		throw new EssException("exportData is not supported by this server");
	}

	/**
	 * All file-object calls throw, which agrees with getOlapFileObjects listing none.
	 */
	public IEssOlapFileObject getOlapFileObject(int type, String name) throws EssException
	{
		throw new EssException("getOlapFileObject is not supported by this server");
	}

	public void createOlapFileObject(int type, String name) throws EssException
	{
		throw new EssException("createOlapFileObject is not supported by this server");
	}

	public void deleteOlapFileObject(int type, String name) throws EssException
	{
		throw new EssException("deleteOlapFileObject is not supported by this server");
	}

	public void lockOlapFileObject(int type, String name) throws EssException
	{
		throw new EssException("lockOlapFileObject is not supported by this server");
	}

	public void unlockOlapFileObject(int type, String name) throws EssException
	{
		throw new EssException("unlockOlapFileObject is not supported by this server");
	}

	/**
	 * Both copy directions, in both byte-array and file-name forms, throw.
	 */
	public byte[] copyOlapFileObjectFromServer(int type, String name, boolean lock) throws EssException
	{
		throw new EssException("copyOlapFileObjectFromServer is not supported by this server");
	}

	public void copyOlapFileObjectFromServer(int type, String name, String fileName, boolean lock) throws EssException
	{
		throw new EssException("copyOlapFileObjectFromServer is not supported by this server");
	}

	public void copyOlapFileObjectToServer(int type, String name, String fileName, boolean unlock) throws EssException
	{
		throw new EssException("copyOlapFileObjectToServer is not supported by this server");
	}

	public void copyOlapFileObjectToServer(int type, String name, byte[] content, boolean unlock) throws EssException
	{
		throw new EssException("copyOlapFileObjectToServer is not supported by this server");
	}

	public void setSpanRelationalSource(boolean span) throws EssException
	{
		throw new EssException("setSpanRelationalSource is not supported by this server");
	}

	/**
	 * Creating and deleting variables throw, which keeps getSubstitutionVariables empty.
	 */
	public void createSubstitutionVariable(String name, String value) throws EssException
	{
		throw new EssException("createSubstitutionVariable is not supported by this server");
	}

	public void deleteSubstitutionVariable(String name) throws EssException
	{
		throw new EssException("deleteSubstitutionVariable is not supported by this server");
	}
}
