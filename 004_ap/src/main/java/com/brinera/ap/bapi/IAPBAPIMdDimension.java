package com.brinera.ap.bapi;

import com.brinera.ap.IAPMdDimension;

/**
  * IAPBAPIMdDimension defines the interface for a
  * BAPI multidimensional dimension object for accessing a SAP BW server.
  */
public interface IAPBAPIMdDimension extends IAPMdDimension
{
  /**
    * Primary method to get access to the
    * tabular functions, offered by BAPI dimensions.
    *
    * @return the tabular function object.
    */
  IBAPIDimTabularFunctions getTabularFunctions();
}
