package com.brinera.ap.bapi;

import com.brinera.ap.IAPDomain;

/**
  * IAPBAPIDomain defines the interface for a
  * BAPI domain object for accessing a SAP BW/4Cats server.
  */
public interface IAPBAPIDomain extends IAPDomain
{
  /** returns the extended tabular function interfaces. */
  IBAPIServerTabularFunctions getTabularFunctions();

}
