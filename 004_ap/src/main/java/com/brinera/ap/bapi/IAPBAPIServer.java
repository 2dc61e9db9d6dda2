package com.brinera.ap.bapi;

import com.brinera.ap.IAPServer;

/**
  * IAPBAPIServer defines the interface for a
  * BAPI server object for accessing a SAP BW/4Cats server.
  */
public interface IAPBAPIServer extends IAPServer
{
  /** returns the extended tabular function interfaces. */
  IBAPIServerTabularFunctions getTabularFunctions();

}
