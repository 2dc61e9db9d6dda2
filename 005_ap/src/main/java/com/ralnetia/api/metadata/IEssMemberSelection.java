/*
 * Declares a member query that can be run in four forms. These range from a single query string up
 * to a member, int operation and option codes, dimension, condition and sort, with an optional
 * start and count. The resulting members are read back through an iterator and a count. It also
 * gives per-dimension generations, levels and UDAs, read-only copies of the outline settings, and
 * close. Every method throws the checked EssException.
 */
package com.ralnetia.api.metadata;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;
import com.ralnetia.api.datasource.IEssCube;

/**
 * A member query on a cube's outline, with the outline settings it reads.
 */
public interface IEssMemberSelection extends IRalneTiaObject
{
	public String getName() throws EssException;

	public void executeQuery(String query) throws EssException;

	public void executeQuery(String fields, String query) throws EssException;

	/**
	 * operation and options are raw int codes with no enum declared here; the overload below adds
	 * start and count to the same parameters.
	 */
	public void executeQuery(String member, int operation, int options, String dimension, String condition, String sort) throws EssException;

	public void executeQuery(String member, int operation, int options, String dimension, String condition, String sort, int start, int count) throws EssException;

	public IEssIterator getMembers() throws EssException;

	public int getCountMembers() throws EssException;

	public IEssIterator getDimensionGenerations(String dimension) throws EssException;

	public IEssIterator getDimensionLevels(String dimension) throws EssException;

	public String[] getDimensionUDAs(String dimension) throws EssException;

	public String[] getAliasTableNames() throws EssException;

	public IEssCube.EEssCubeType getOutlineType() throws EssException;

	public boolean isNonUniqueMemberNameEnabled() throws EssException;

	/**
	 * Unlike IEssCubeOutline, this declares a getter for the member-type flag; the other setting
	 * getters repeat the outline's names and types.
	 */
	public boolean isMemberTypeEnabled() throws EssException;

	public boolean isAutoConfigure() throws EssException;

	public boolean isCaseSensitive() throws EssException;

	public boolean isGenerationNameByPrefix() throws EssException;

	public int getUseNameOf() throws EssException;

	public int getDelimiter() throws EssException;

	public int getDateFormat() throws EssException;

	public int getBucketingType() throws EssException;

	public String getDefaultTrueString() throws EssException;

	public String getDefaultFalseString() throws EssException;

	public int getCountEnabledDTSMembers() throws EssException;

	public String getEnabledDTSMember(int index) throws EssException;

	public void close() throws EssException;
}
