/*
 * Presents a cube's stored outline through the outline interface without letting it change.
 * Dimension and member lookups go to the CubeStore.Cube it was given and wrap each hit in a new
 * EssDimension or EssMember, throwing EssException where the store finds nothing. Every outline
 * setting returns a fixed value, and the refresh, update, verify and close calls do nothing. Every
 * method that would alter the outline or its settings throws EssException naming itself.
 */
package com.ralnetia.api.metadata;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssIterator;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.session.CubeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline of a cube, opened read-only: its dimensions and members and its settings, which
 * are the defaults of an outline that sets none. Changes are refused.
 */
public class EssCubeOutline implements IEssCubeOutline
{
	/**
	 * Kept only to be handed back by getCube; no other method here reads it.
	 */
	private final IEssCube m_cube;
	/**
	 * Store holding the dimensions and members; every structural read of the outline goes through
	 * it.
	 */
	private final CubeStore.Cube m_store;

	/**
	 * Keeps both references as given without checks, so a null store fails only at the first
	 * structural read.
	 */
	public EssCubeOutline(IEssCube cube, CubeStore.Cube store)
	{
		m_cube = cube;
		m_store = store;
	}

	public IEssCube getCube()
	{
		return m_cube;
	}

	public IEssIterator getDimensions()
	{
		// Builds a new list on each call, wrapping each store dimension in a fresh EssDimension in
		// store order, so callers never hold the store's own list.
		List result = new ArrayList();
		for (int i = 0; i < m_store.getDimensions().size(); i++)
			result.add(new EssDimension((CubeStore.Dimension) m_store.getDimensions().get(i)));
		return new EssIterator(result);
	}

	public IEssDimension findDimension(String name) throws EssException
	{
		// The store's null for an unknown name becomes an EssException carrying the name, so
		// callers never get null back.
		CubeStore.Dimension d = m_store.getDimension(name);
		if (d == null)
			throw new EssException("Dimension " + name + " does not exist");
		return new EssDimension(d);
	}

	public IEssMember findMember(String name) throws EssException
	{
		// Same rule as findDimension: a name the store cannot find throws instead of returning
		// null.
		CubeStore.Member m = m_store.findMember(name);
		if (m == null)
			throw new EssException("Member " + name + " does not exist");
		return new EssMember(m);
	}

	public int getCountAliasTables()
	{
		// Reports a single alias table, matching getAliasTableNames; EssMember.getAlias answers
		// with the member name whatever table is asked for.
		return 1;
	}

	public String[] getAliasTableNames()
	{
		return new String[] { "Default" };
	}

	public IEssCube.EEssCubeType getOutlineType()
	{
		// These fixed answers cannot drift, since each matching setter further down throws before
		// changing anything.
		return IEssCube.EEssCubeType.NORMAL;
	}

	public boolean isNonUniqueMemberNameEnabled()
	{
		return false;
	}

	public boolean isAutoConfigure()
	{
		return false;
	}

	public boolean isCaseSensitive()
	{
		return false;
	}

	public boolean isGenerationNameByPrefix()
	{
		return true;
	}

	public int getUseNameOf()
	{
		return 0;
	}

	public int getDelimiter()
	{
		return 0;
	}

	public int getDateFormat()
	{
		return 0;
	}

	public int getBucketingType()
	{
		return 0;
	}

	public String getDefaultTrueString()
	{
		return "True";
	}

	public String getDefaultFalseString()
	{
		return "False";
	}

	/**
	 * Zero, so getEnabledDTSMember has no index to answer and throws for every one.
	 */
	public int getCountEnabledDTSMembers()
	{
		return 0;
	}

	/**
	 * The properties read are always current.
	 */
	public void refreshPropertyValues()
	{
	}

	/**
	 * Does nothing: since nothing can change, there is nothing to write back.
	 */
	public void updatePropertyValues()
	{
	}

	/**
	 * A read-only outline is always valid.
	 */
	public void verify()
	{
	}

	/**
	 * Both close forms do nothing, since the outline holds no lock or resource of its own; reads
	 * after close still work.
	 */
	public void close()
	{
	}

	public void close(boolean unlock)
	{
	}

	/**
	 * From here down every structural or settings change throws EssException with its own method
	 * name in the message, before touching the store.
	 */
	public IEssDimension createDimension(String name, IEssDimension previousSibling) throws EssException
	{
		throw new EssException("createDimension is not supported by this server");
	}

	public IEssDimension createAttributeDimension(String name, IEssDimension.EEssAttributeDataType type, IEssDimension previousSibling) throws EssException
	{
		throw new EssException("createAttributeDimension is not supported by this server");
	}

	public void moveMember(IEssMember member, IEssMember parent, IEssMember previousSibling) throws EssException
	{
		throw new EssException("moveMember is not supported by this server");
	}

	public void associateAttributeMember(IEssMember member, IEssMember attribute) throws EssException
	{
		throw new EssException("associateAttributeMember is not supported by this server");
	}

	public void associateAttributeDimension(IEssDimension dimension, IEssDimension attributeDimension) throws EssException
	{
		throw new EssException("associateAttributeDimension is not supported by this server");
	}

	public void disassociateAttributeDimension(IEssDimension dimension, IEssDimension attributeDimension) throws EssException
	{
		throw new EssException("disassociateAttributeDimension is not supported by this server");
	}

	public void disassociateAttributeMember(IEssMember member, IEssMember attribute) throws EssException
	{
		throw new EssException("disassociateAttributeMember is not supported by this server");
	}

	public void createAliasTable(String name) throws EssException
	{
		throw new EssException("createAliasTable is not supported by this server");
	}

	public void copyAliasTable(String from, String to, boolean replace) throws EssException
	{
		throw new EssException("copyAliasTable is not supported by this server");
	}

	public void deleteAliasTable(String name) throws EssException
	{
		throw new EssException("deleteAliasTable is not supported by this server");
	}

	public void setOutlineType(IEssCube.EEssCubeType type) throws EssException
	{
		throw new EssException("setOutlineType is not supported by this server");
	}

	public void setNonUniqueMemberNameEnabled(boolean enabled) throws EssException
	{
		throw new EssException("setNonUniqueMemberNameEnabled is not supported by this server");
	}

	public void setMemberTypeEnabled(boolean enabled) throws EssException
	{
		throw new EssException("setMemberTypeEnabled is not supported by this server");
	}

	public void setAutoConfigure(boolean autoConfigure) throws EssException
	{
		throw new EssException("setAutoConfigure is not supported by this server");
	}

	public void setCaseSensitive(boolean caseSensitive) throws EssException
	{
		throw new EssException("setCaseSensitive is not supported by this server");
	}

	public void setGenerationNameByPrefix(boolean prefix) throws EssException
	{
		throw new EssException("setGenerationNameByPrefix is not supported by this server");
	}

	public void setUseNameOf(int useNameOf) throws EssException
	{
		throw new EssException("setUseNameOf is not supported by this server");
	}

	public void setDelimiter(int delimiter) throws EssException
	{
		throw new EssException("setDelimiter is not supported by this server");
	}

	public void setDateFormat(int format) throws EssException
	{
		throw new EssException("setDateFormat is not supported by this server");
	}

	public void setBucketingType(int type) throws EssException
	{
		throw new EssException("setBucketingType is not supported by this server");
	}

	public void setDefaultTrueString(String value) throws EssException
	{
		throw new EssException("setDefaultTrueString is not supported by this server");
	}

	public void setDefaultFalseString(String value) throws EssException
	{
		throw new EssException("setDefaultFalseString is not supported by this server");
	}

	/**
	 * A getter that throws, unlike the other reads, because getCountEnabledDTSMembers reports none
	 * to index.
	 */
	public String getEnabledDTSMember(int index) throws EssException
	{
		throw new EssException("getEnabledDTSMember is not supported by this server");
	}

	/**
	 * save and restructureCube throw too, so a caller that edits and saves an outline fails at its
	 * first edit, not here.
	 */
	public void save() throws EssException
	{
		throw new EssException("save is not supported by this server");
	}

	public void restructureCube(IEssCube.EEssRestructureOption option) throws EssException
	{
		throw new EssException("restructureCube is not supported by this server");
	}
}
