package com.brinera.ap.adm.bapi;

import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;
import com.brinera.ap.adm.HssCompositeObject;
import com.brinera.ap.adm.IAP_InternalConnSession5;
import com.brinera.ap.bapi.IBAPIServerTabularFunctions;

/**
 * <p>Title: BAPIServerTabularFunctions</p>
 * <p>Description: BAPIServerTabularFunctions</p>
 */

public class BAPIServerTabularFunctions implements IBAPIServerTabularFunctions
{
  IAP_InternalConnSession5 m_rSession = null;
  /**
   * Every method opens its query cursor on this object's path.
   */
  HssCompositeObject       m_rServerOrApp      = null;

  //BAPI Function Names...
  public final static String FUNCTION_GetCurrencyList     = "GetCurrencyList";
  public final static String FUNCTION_GetCurrencyDecimals = "GetCurrencyDecimals";
  public final static String FUNCTION_GetRateTypeList     = "GetRateTypeList";
  public final static String FUNCTION_GetCurrentRates     = "GetCurrentRates";
  //BAPI Parameter routing...
  //We will implement GetCurrentRates() using these indexes as positional parameters
  //new object BAPI routing methods..
  public final static int PARAM_CURRENT_RATES_RATETYPE = 0;
  public final static int PARAM_CURRENT_RATES_DATE     = 1;
  public final static int PARAM_CURRENT_RATES_DATETYPE = 2;
  public final static int PARAM_CURRENT_RATES_FROMCURR = 3;
  public final static int PARAM_CURRENT_RATES_TOCURR   = 4;

  public final static String FUNCTION_GetRateDetails      = "GetRateDetails";
  /**
   * These are positions for getRateDetails, whose array has 4 slots, indexes 0..3.
   */
  public final static int PARAM_RATE_DETAILS_REATETYPE = 0;
  public final static int PARAM_RATE_DETAILS_DATE      = 1;
  public final static int PARAM_RATE_DETAILS_FROMCURR  = 2;
  public final static int PARAM_RATE_DETAILS_TOCURR    = 3;

  public final static String FUNCTION_GetODSList          = "GetODSList";
  public final static int PARAM_ODS_LIST_VERSION       = 0;

  public final static String FUNCTION_GetODSDetail        = "GetODSDetail";
  public final static int PARAM_ODS_DETAIL_ODSNAME     = 0;
  public final static int PARAM_ODS_DETAIL_VERSION     = 1;

  public final static String FUNCTION_ReadODSData         = "ReadODSData";
  /**
   * These are positions for readODSData, whose array has 6 slots.
   */
  public final static int PARAM_READ_ODS_ODSNAME         = 0;
  public final static int PARAM_READ_ODS_MAXROWS         = 1;
  public final static int PARAM_READ_ODS_ALLINFOOBJECTS_B= 2;
  public final static int PARAM_READ_ODS_INFOOBJ_NAMES   = 3;
  public final static int PARAM_READ_ODS_SEL_CRITERIAS   = 4;
  public final static int PARAM_READ_ODS_ORDERBYS        = 5;

  public final static String FUNCTION_GetUnitKeyList               = "GetUnitKeyList";
  public final static String FUNCTION_GetUnitConversionRates       = "GetUnitConversionRates";
  public final static String FUNCTION_GetUnitConversionRatesQuery  = "GetUnitConversionRatesQuery";
  //BAPI Parameter for GetUnitConversionRates

  public final static int PARAM_UNIT_RATES_METERIAL_LIST   = 0;
  public final static int PARAM_UNIT_RATES_BASE_UNIT_LIST  = 1;
  public final static int PARAM_UNIT_RATES_TARGET_UNIT     = 2;


  public BAPIServerTabularFunctions(IAP_InternalConnSession5 rSession, HssCompositeObject rServer)
  {
    m_rSession = rSession;
    m_rServerOrApp = rServer;
  }

  /**
   * Get Currency List
   *
   * @return IAPResultSet
   * @throws APException
   */
  public IAPResultSet getCurrencyList() throws APException
  {
    IAPResultSet                  rRet = null;

    // The cursor is opened outside the try, so a failed open leaves nothing to close. NextObject
    // positions the cursor on the object before the function call.
    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetCurrencyList, null);
    }
    finally
    {
      // This runs on normal return and on exception. Every method here follows the same open,
      // advance, call and close sequence.
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }

  /**
   * Get Currency Decimals
   *
   * @return IAPResultSet
   * @throws APException
   */
  public IAPResultSet getCurrencyDecimals(String rstCurrencyKey) throws APException
  {
    IAPResultSet                  rRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);

      // There is one slot, the currency key, passed as given, null included.
      Object[] arObj = new Object[1];
      //Fill the Params array and invoke the BAPI
      arObj[0] = rstCurrencyKey;

      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetCurrencyDecimals, arObj);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }

  /**
   * Get Rate Type List
   *
   * @return IAPResultSet
   * @throws APException
   */
  public IAPResultSet getRateTypeList() throws APException
  {
    IAPResultSet                  rRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetRateTypeList, null);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }

  /**
   * Get Current Rates
   *
   * @return IAPResultSet
   * @throws APException
   */
  public IAPResultSet getCurrentRates(String  rstRateType
                         , String  rstDate
                         , String  rstDateType
                         , String[] arstFromCurr
                         , String    rstToCurr
                         ) throws APException
  {
    // There are five slots, one per PARAM_CURRENT_RATES_* index. arstFromCurr goes in as the array
    // object itself, not as a joined string.
    Object[] arObj = new Object[5];
    //Fill the Params array and invoke the BAPI
    arObj[PARAM_CURRENT_RATES_RATETYPE] = rstRateType;
    arObj[PARAM_CURRENT_RATES_DATE]     = rstDate;
    arObj[PARAM_CURRENT_RATES_DATETYPE] = rstDateType;
    arObj[PARAM_CURRENT_RATES_FROMCURR] = arstFromCurr;
    arObj[PARAM_CURRENT_RATES_TOCURR]   = rstToCurr;

    IAPResultSet rRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetCurrentRates, arObj);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }

  /**
  * Retrieves unit list 
  *
  * @throws APException
  */
  public IAPResultSet getUnitKeyList() throws APException
  {
    IAPResultSet rRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetUnitKeyList, null);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }

  /**
  * Retrieves unit conversion rates 
  *
  * @param arstMaterial     - list of materials
  * @param arstFromUnits    - list of source units
  * @param    rstToUnit     - target unit
  *
  * @return IAPResultSet
  *
  * @throws APException
  */
  public IAPResultSet getUnitConversionRates(String[] arstMaterial
                                            ,String[] arstFromUnits
                                            ,String    rstToUnit) throws APException
  {
  Object[] arObj = new Object[3];
  //Fill the Params array and invoke the BAPI
  arObj[PARAM_UNIT_RATES_METERIAL_LIST] = arstMaterial;
  arObj[PARAM_UNIT_RATES_BASE_UNIT_LIST] = arstFromUnits;
  arObj[PARAM_UNIT_RATES_TARGET_UNIT] = rstToUnit;

  IAPResultSet rRet = null;

  Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
  try
  {
    m_rSession.NextObject(rObjCursor);
    // The slots carry the materials list, the source units and the target unit, in that order.
    rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetUnitConversionRates, arObj);
  }
  finally
  {
    m_rSession.CloseObjectQueryCursor(rObjCursor);
  }
  return rRet;
  }

  /**
   * The overload is chosen by the static type of the first argument. A literal null there matches
   * both String and String[] and does not compile without a cast.
   */
  public IAPResultSet getUnitConversionRates(String  rstMaterialQuery
                                            ,String[] arstFromUnits
                                            ,String    rstToUnit) throws APException
  {
  Object[] arObj = new Object[3];
  //Fill the Params array and invoke the BAPI
  arObj[PARAM_UNIT_RATES_METERIAL_LIST] = rstMaterialQuery;
  arObj[PARAM_UNIT_RATES_BASE_UNIT_LIST] = arstFromUnits;
  arObj[PARAM_UNIT_RATES_TARGET_UNIT] = rstToUnit;

  IAPResultSet rRet = null;

  Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
  try
  {
    m_rSession.NextObject(rObjCursor);
    // This sends GetUnitConversionRatesQuery, not GetUnitConversionRates, with the same slot
    // layout.
    rRet = m_rSession.getTabularDataS(rObjCursor,FUNCTION_GetUnitConversionRatesQuery , arObj);
  }
  finally
  {
    m_rSession.CloseObjectQueryCursor(rObjCursor);
  }
  return rRet;
  }
  /**
   * Get Rate Details
   *
   * @return IAPResultSet
   * @throws APException
   */
  public IAPResultSet getRateDetails(String  rstRateType
                          , String  rstDate
                          , String rstFromCurr
                          , String rstToCurr
                          ) throws APException
  {
    // There are four slots matching PARAM_RATE_DETAILS_*. The from and to currencies are single
    // strings here, unlike in getCurrentRates.
    Object[] arObj = new Object[4];
    //Fill the Params array and invoke the BAPI
    arObj[PARAM_RATE_DETAILS_REATETYPE] = rstRateType;
    arObj[PARAM_RATE_DETAILS_DATE]      = rstDate;
    arObj[PARAM_RATE_DETAILS_FROMCURR]  = rstFromCurr;
    arObj[PARAM_RATE_DETAILS_TOCURR]    = rstToCurr;

    IAPResultSet rRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetRateDetails, arObj);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }

  /**
  * Retrieves list of ODS 
  *
  * @param rstVersion     - version of the ODS to return
  *
  * @return IAPResultSet
  *
  * @throws APException
  */
  public IAPResultSet getODSList(String    rstVersion) throws APException
  {
    // There is one slot, the version, sent as given.
    Object[] arObj = new Object[1];
    //Fill the Params array and invoke the BAPI
    arObj[PARAM_ODS_LIST_VERSION] = rstVersion;

    IAPResultSet rRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      rRet = m_rSession.getTabularDataS(rObjCursor,FUNCTION_GetODSList , arObj);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }

  /**
  * Retrieves ODS details
  *
  * @param rstODSName     - name of the ODS object to refrieve detail info
  * @param rstVersion     - version of the resource to return
  *
  * @return IAPResultSet[] array of resultsets
  *
  * @throws APException
  */
  public IAPResultSet[] getODSDetail(String   rstODSName  
                         ,String    rstVersion) throws APException
  {
    // There are two slots: the ODS name, then the version.
    Object[] arObj = new Object[2];
    //Fill the Params array and invoke the BAPI
    arObj[PARAM_ODS_DETAIL_ODSNAME] = rstODSName;
    arObj[PARAM_ODS_DETAIL_VERSION] = rstVersion;

    IAPResultSet[] arRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      // getTabularDataM returns several result sets from one call, and the array is returned
      // without further handling.
      arRet = m_rSession.getTabularDataM(rObjCursor,FUNCTION_GetODSDetail , arObj);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return arRet;
  }
  /**
  * Retrieves ODS data
  *
  * @param rstODSName                 - name of the ODS object to refrieve detail info
  * @param     iMaxRows               - max rows
  * @param bAllInfoOBjects            - when retrieving rows they will have columns for all the info objects or specified
  * @param arstInfoObjectNames        - array of names of info objects to be used as columns in the return result set
  * @param arCriteria                 - array of selection criterias to be applied when retrieving data from ODS
  * @param arstOrderByInfoObjectNames - array of names of info objects to do order by
  *
  * @return IAPResultSet
  *
  * @throws APException
  */
  public IAPResultSet readODSData(String   rstODSName
                                 ,int          iMaxRows
                                 ,boolean      bAllInfoOBjects
                                 ,String[] arstInfoObjectNames      
                                 ,ReadODSSelectionCriteria[] arCriteria
                                 ,String[] arstOrderByInfoObjectNames 
                                ) throws APException
  {
  Object[] arObj = new Object[6];
  //Fill the Params array and invoke the BAPI
  arObj[PARAM_READ_ODS_ODSNAME]            = rstODSName;
  // The count is sent as a decimal string, e.g. 500 becomes "500".
  arObj[PARAM_READ_ODS_MAXROWS]            = iMaxRows + "";
  // The flag is sent as "X" for true and as an empty string for false.
  arObj[PARAM_READ_ODS_ALLINFOOBJECTS_B]   = bAllInfoOBjects?"X":"";
  arObj[PARAM_READ_ODS_INFOOBJ_NAMES]      = arstInfoObjectNames;
  // The criteria array is passed as the object itself, and null leaves the slot empty.
  arObj[PARAM_READ_ODS_SEL_CRITERIAS]      = arCriteria;
  arObj[PARAM_READ_ODS_ORDERBYS]           = arstOrderByInfoObjectNames;

  IAPResultSet rRet = null;

  Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rServerOrApp.getPath(), "");
  try
  {
    m_rSession.NextObject(rObjCursor);
    rRet = m_rSession.getTabularDataS(rObjCursor,FUNCTION_ReadODSData , arObj);
  }
  finally
  {
    m_rSession.CloseObjectQueryCursor(rObjCursor);
  }
  return rRet;
  }

}
