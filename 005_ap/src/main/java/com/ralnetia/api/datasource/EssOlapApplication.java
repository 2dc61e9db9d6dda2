/*
 * Wraps one application of the CubeStore as a read-only IEssOlapApplication. Cube lookups go to
 * the store application, and each found cube is wrapped in a new EssCube. The listing wraps every
 * store cube in list order. Type, storage type, loadability and description are fixed values, and
 * methods that would change the application throw EssException.
 */
package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssIterator;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.session.CubeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * An application of the server and its cubes, read-only.
 */
public class EssOlapApplication implements IEssOlapApplication
{
	/**
	 * Set once in the constructor; every cube read goes through it.
	 */
	private final CubeStore.Application m_app;

	public EssOlapApplication(CubeStore.Application app)
	{
		m_app = app;
	}

	public String getName()
	{
		return m_app.name;
	}

	public String getDescription()
	{
		return "";
	}

	/**
	 * The character set of the application's data: the cube file is read as UTF-8.
	 */
	public String getType()
	{
		// Fixed string for every application.
		return "utf8";
	}

	public EEssDataStorageType getDataStorageType()
	{
		// Reports block storage for every application, whatever the store holds.
		return EEssDataStorageType.BSO;
	}

	public boolean isLoadable()
	{
		return true;
	}

	/**
	 * A missing cube gives EssException naming the application and cube. For example, cube Plan in
	 * application Sample gives "Cube Sample.Plan does not exist".
	 */
	public IEssCube getCube(String name) throws EssException
	{
		CubeStore.Cube cube = m_app.getCube(name);
		if (cube == null)
			throw new EssException("Cube " + m_app.name + "." + name + " does not exist");
		return new EssCube(cube);
	}

	/**
	 * Calls getCubes on the store application at each loop step and casts each element, so that
	 * list must hold only store cubes. A new EssCube is made per element on every call.
	 */
	public IEssIterator getCubes()
	{
		List result = new ArrayList();
		for (int i = 0; i < m_app.getCubes().size(); i++)
			result.add(new EssCube((CubeStore.Cube) m_app.getCubes().get(i)));
		return new EssIterator(result);
	}

	public String[][] getSubstitutionVariables()
	{
		// Returns an empty array, not null, and every value lookup below throws as missing.
		return new String[0][];
	}

	public String getSubstitutionVariableValue(String name) throws EssException
	{
		throw new EssException("Substitution variable " + name + " does not exist");
	}

	public void clearClientCache()
	{
	}

	public void updatePropertyValues()
	{
	}

	public void setDescription(String description) throws EssException
	{
		// From here on, each method throws EssException naming itself, whatever its arguments.
		throw new EssException("setDescription is not supported by this server");
	}

	public IEssCube createCube(String name, IEssCube.EEssCubeType type) throws EssException
	{
		throw new EssException("createCube is not supported by this server");
	}

	public void deleteCube(String name) throws EssException
	{
		throw new EssException("deleteCube is not supported by this server");
	}

	public void delete() throws EssException
	{
		throw new EssException("delete is not supported by this server");
	}

	public void rename(String name) throws EssException
	{
		throw new EssException("rename is not supported by this server");
	}

	public void createSubstitutionVariable(String name, String value) throws EssException
	{
		throw new EssException("createSubstitutionVariable is not supported by this server");
	}

	public void deleteSubstitutionVariable(String name) throws EssException
	{
		throw new EssException("deleteSubstitutionVariable is not supported by this server");
	}
}
