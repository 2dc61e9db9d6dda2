/*
 * Declares an application of a server: its properties, storage type, loadability, its cubes with
 * creation and deletion, renaming, and substitution variables inherited from
 * IEssSubstitutionVariables.
 */
package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * An application of a server, holding cubes.
 */
public interface IEssOlapApplication extends IRalneTiaObject, IEssSubstitutionVariables
{
	public static enum EEssDataStorageType
	{
		BSO, ASO;

		/**
		 * BSO is 0 and ASO 1 by ordinal, so adding a constant in front would renumber both.
		 */
		public int intValue()
		{
			return ordinal();
		}
	}

	public String getName() throws EssException;

	public String getDescription() throws EssException;

	public void setDescription(String description) throws EssException;

	public String getType() throws EssException;

	public EEssDataStorageType getDataStorageType() throws EssException;

	public boolean isLoadable() throws EssException;

	public IEssCube getCube(String name) throws EssException;

	public IEssIterator getCubes() throws EssException;

	/**
	 * The cube type is one of the values of IEssCube.EEssCubeType.
	 */
	public IEssCube createCube(String name, IEssCube.EEssCubeType type) throws EssException;

	public void deleteCube(String name) throws EssException;

	public void delete() throws EssException;

	public void rename(String name) throws EssException;

	public String[][] getSubstitutionVariables() throws EssException;

	public void clearClientCache() throws EssException;

	public void updatePropertyValues() throws EssException;
}
