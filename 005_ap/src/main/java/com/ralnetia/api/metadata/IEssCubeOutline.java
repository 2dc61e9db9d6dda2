/*
 * Declares the operations on a cube's outline: reaching its cube, walking and finding dimensions
 * and members, creating dimensions, moving members, linking attribute dimensions and members,
 * handling alias tables by name, and reading and writing outline-wide settings as getter and
 * setter pairs. It declares no code of its own. Every method throws the checked EssException, so
 * each call site must catch or declare it. IEssMemberSelection declares read-only getters for the
 * same settings with the same types.
 */
package com.ralnetia.api.metadata;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;
import com.ralnetia.api.datasource.IEssCube;

/**
 * The outline of a cube: its dimensions and members, and the outline settings.
 */
public interface IEssCubeOutline extends IRalneTiaObject
{
	/**
	 * Returns the datasource-side IEssCube, whose nested EEssCubeType and EEssRestructureOption
	 * enums this interface also uses for the outline type and for restructuring.
	 */
	public IEssCube getCube() throws EssException;

	public IEssIterator getDimensions() throws EssException;

	public IEssDimension findDimension(String name) throws EssException;

	public IEssMember findMember(String name) throws EssException;

	public IEssDimension createDimension(String name, IEssDimension previousSibling) throws EssException;

	public IEssDimension createAttributeDimension(String name, IEssDimension.EEssAttributeDataType type, IEssDimension previousSibling) throws EssException;

	/**
	 * Takes member objects, not names, so each argument has to be looked up first, for example
	 * with findMember.
	 */
	public void moveMember(IEssMember member, IEssMember parent, IEssMember previousSibling) throws EssException;

	/**
	 * Associate and disassociate come in symmetric pairs, one for dimensions and one for members,
	 * each taking the base object first and the attribute object second.
	 */
	public void associateAttributeMember(IEssMember member, IEssMember attribute) throws EssException;

	public void associateAttributeDimension(IEssDimension dimension, IEssDimension attributeDimension) throws EssException;

	public void disassociateAttributeDimension(IEssDimension dimension, IEssDimension attributeDimension) throws EssException;

	public void disassociateAttributeMember(IEssMember member, IEssMember attribute) throws EssException;

	/**
	 * Alias tables are addressed only by name: create, copy and delete take table names, and
	 * IEssMember.getAlias and setAlias take the same kind of name.
	 */
	public int getCountAliasTables() throws EssException;

	public String[] getAliasTableNames() throws EssException;

	public void createAliasTable(String name) throws EssException;

	public void copyAliasTable(String from, String to, boolean replace) throws EssException;

	public void deleteAliasTable(String name) throws EssException;

	public IEssCube.EEssCubeType getOutlineType() throws EssException;

	public void setOutlineType(IEssCube.EEssCubeType type) throws EssException;

	public boolean isNonUniqueMemberNameEnabled() throws EssException;

	public void setNonUniqueMemberNameEnabled(boolean enabled) throws EssException;

	/**
	 * Only a setter is declared here for the member-type flag; its read side is
	 * IEssMemberSelection.isMemberTypeEnabled.
	 */
	public void setMemberTypeEnabled(boolean enabled) throws EssException;

	public boolean isAutoConfigure() throws EssException;

	public void setAutoConfigure(boolean autoConfigure) throws EssException;

	public boolean isCaseSensitive() throws EssException;

	public void setCaseSensitive(boolean caseSensitive) throws EssException;

	public boolean isGenerationNameByPrefix() throws EssException;

	public void setGenerationNameByPrefix(boolean prefix) throws EssException;

	/**
	 * getUseNameOf, getDelimiter, getDateFormat and getBucketingType exchange raw int codes with
	 * no enum declared here, so the allowed values come from the implementation.
	 */
	public int getUseNameOf() throws EssException;

	public void setUseNameOf(int useNameOf) throws EssException;

	public int getDelimiter() throws EssException;

	public void setDelimiter(int delimiter) throws EssException;

	public int getDateFormat() throws EssException;

	public void setDateFormat(int format) throws EssException;

	public int getBucketingType() throws EssException;

	public void setBucketingType(int type) throws EssException;

	public String getDefaultTrueString() throws EssException;

	public void setDefaultTrueString(String value) throws EssException;

	public String getDefaultFalseString() throws EssException;

	public void setDefaultFalseString(String value) throws EssException;

	public int getCountEnabledDTSMembers() throws EssException;

	public String getEnabledDTSMember(int index) throws EssException;

	public void refreshPropertyValues() throws EssException;

	public void updatePropertyValues() throws EssException;

	public void verify() throws EssException;

	public void save() throws EssException;

	public void restructureCube(IEssCube.EEssRestructureOption option) throws EssException;

	public void close() throws EssException;

	public void close(boolean unlock) throws EssException;
}
