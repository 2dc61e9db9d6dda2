package com.brinera.ap.bapi;

import com.brinera.ap.IAPMdCube;

/**
  * IAPBAPIMdCube defines the interface for a
  * BAPI multidimensional cube object for accessing a SAP BW server.
  */
public interface IAPBAPIMdCube extends IAPMdCube
{
  /**
    * Primary method to get access to the
    * tabular functions, offered by BAPI cubes.
    *
    * @return the tabular function object.
    */
  IBAPICubeTabularFunctions getTabularFunctions();
}
