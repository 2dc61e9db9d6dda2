/*
 * Describes a cube that lists its functions, regions and dimensions as IAPIterator values and maps
 * a dimension key to a name. It also creates the region and view query objects that are built
 * against it.
 */
package com.brinera.ap;

import com.brinera.ap.bapi.IAPBAPIMdDimension;

public interface IAPMdCube {
  public IAPIterator getCubeFunctions()
    throws APException;

  public IAPIterator getCubeRegions() throws APException;

  public IAPIterator getDimensions()
    throws APException;

  public String getDimensionName(String dimensionKey)
    throws APException;

  public IAPDomain getDomain()
    throws APException;

  public IAPQryCubeRegion createCubeRegion()
    throws APException;

  public IAPQryCubeView createCubeView()
    throws APException;

  /**
   * This is the only member here that returns the bapi dimension type rather than IAPMdDimension,
   * and the only one that declares no APException.
   */
  public IAPBAPIMdDimension getDimForVarOnly(String dimensionName);
}
