/*
 * Declares all the operations on a cube. These cover properties, outline and member access,
 * reports, alias tables, calculation settings and runs, data loads and exports, server-side files,
 * and substitution variables inherited from IEssSubstitutionVariables. Every method declares
 * EssException, so an implementation can refuse any call, as a read-only one does for changes. The
 * three nested enums turn their constants into ints by ordinal.
 */
package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IEssSequentialIterator;
import com.ralnetia.api.base.IRalneTiaObject;
import com.ralnetia.api.metadata.IEssCubeOutline;
import com.ralnetia.api.metadata.IEssDimension;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;

/**
 * A cube of an application: its outline, data, reports and files.
 */
public interface IEssCube extends IRalneTiaObject, IEssSubstitutionVariables
{
	public static enum EEssCubeType
	{
		NORMAL, CURRENCY;

		/**
		 * NORMAL is 0 and CURRENCY 1; reordering changes them.
		 */
		public int intValue()
		{
			return ordinal();
		}
	}

	public static enum EEssDataLevel
	{
		ALL, LEVEL0, INPUT;

		/**
		 * ALL is 0, LEVEL0 1 and INPUT 2; exportData takes this level.
		 */
		public int intValue()
		{
			return ordinal();
		}
	}

	public static enum EEssRestructureOption
	{
		KEEP_ALL_DATA, KEEP_INPUT_DATA, KEEP_LEAFLEVEL_DATA, DISCARD_ALL_DATA;

		/**
		 * KEEP_ALL_DATA is 0, KEEP_INPUT_DATA 1, KEEP_LEAFLEVEL_DATA 2 and DISCARD_ALL_DATA 3.
		 */
		public int intValue()
		{
			return ordinal();
		}
	}

	public String getName() throws EssException;

	public String getApplicationName() throws EssException;

	public String getDescription() throws EssException;

	public void setDescription(String description) throws EssException;

	public String getNoteOfTheDay() throws EssException;

	public void setNoteOfTheDay(String note) throws EssException;

	public String[] getPropertyNames() throws EssException;

	public void updatePropertyValues() throws EssException;

	public void rename(String name) throws EssException;

	public void delete() throws EssException;

	public void clearActive() throws EssException;

	public IEssCubeOutline openOutline() throws EssException;

	/**
	 * Implementations may refuse flag combinations they cannot serve and throw EssException
	 * instead.
	 */
	public IEssCubeOutline openOutline(boolean readOnly, boolean lock, boolean keepTrying) throws EssException;

	public IEssMemberSelection openMemberSelection(String name) throws EssException;

	public IEssDimension getDimension(String name) throws EssException;

	public IEssMember getMember(String name) throws EssException;

	public String queryMembers(String query) throws EssException;

	/**
	 * The first form returns a String. The second takes more flags and returns an
	 * IEssSequentialIterator.
	 */
	public String report(String script, boolean output, boolean lock) throws EssException;

	public IEssSequentialIterator report(String script, boolean scriptIsFile, boolean lock, boolean output, boolean xml) throws EssException;

	/**
	 * Returns a two-dimensional String array; a store with no variables can answer with an empty
	 * one.
	 */
	public String[][] getSubstitutionVariables() throws EssException;

	public String[][] getAliasTableEntries(String aliasTable) throws EssException;

	public String getAliasTableName() throws EssException;

	public void setAliasTableName(String aliasTable) throws EssException;

	public void deleteAliasTable(String aliasTable) throws EssException;

	public void loadAliasTable(String aliasTable, String fileName) throws EssException;

	public String[][] getAssociatedAttributes(String member, String attributeDimension) throws EssException;

	public String[] getCellDrillThroughReports(String[] members) throws EssException;

	public boolean isCalcTwoPass() throws EssException;

	public void setCalcTwoPass(boolean twoPass) throws EssException;

	public boolean isCalcNoAggMissing() throws EssException;

	public void setCalcNoAvgMissing(boolean noAggMissing) throws EssException;

	public boolean isCalcCreateBlock() throws EssException;

	public void setCalcCreateBlock(boolean createBlock) throws EssException;

	public String getDefaultCalcScript() throws EssException;

	public void setDefaultCalcScript(boolean useDefault, String script) throws EssException;

	public void calculate() throws EssException;

	public void calculate(String script, boolean syntaxCheckOnly) throws EssException;

	public void calculate(boolean syntaxCheckOnly, String scriptName) throws EssException;

	public void clearAllData() throws EssException;

	/**
	 * Declared as three separate calls, so the state of a load in progress between them has to
	 * live in the implementation.
	 */
	public void beginDataload(boolean store, boolean unlock, boolean abortOnError, String rules, int timeout) throws EssException;

	public void sendString(String data) throws EssException;

	public String[][] endDataload() throws EssException;

	public void loadData(boolean store, boolean unlock, String data) throws EssException;

	public void loadData(int rulesType, String rules, int dataType, String data, boolean abortOnError) throws EssException;

	public void exportData(String fileName, EEssDataLevel level, boolean columnFormat) throws EssException;

	public void exportData(String fileName, EEssDataLevel level, short format) throws EssException;

	public IEssOlapFileObject getOlapFileObject(int type, String name) throws EssException;

	public IEssIterator getOlapFileObjects(int type) throws EssException;

	public void createOlapFileObject(int type, String name) throws EssException;

	public void deleteOlapFileObject(int type, String name) throws EssException;

	public void lockOlapFileObject(int type, String name) throws EssException;

	public void unlockOlapFileObject(int type, String name) throws EssException;

	/**
	 * Each direction has a byte-array form and a file-name form; the from-server copies take a
	 * lock flag, the to-server copies an unlock flag.
	 */
	public byte[] copyOlapFileObjectFromServer(int type, String name, boolean lock) throws EssException;

	public void copyOlapFileObjectFromServer(int type, String name, String fileName, boolean lock) throws EssException;

	public void copyOlapFileObjectToServer(int type, String name, String fileName, boolean unlock) throws EssException;

	public void copyOlapFileObjectToServer(int type, String name, byte[] content, boolean unlock) throws EssException;

	public void setSpanRelationalSource(boolean span) throws EssException;
}
