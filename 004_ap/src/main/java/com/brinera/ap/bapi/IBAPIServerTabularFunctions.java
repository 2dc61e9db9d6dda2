package com.brinera.ap.bapi;

import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;

/**
 * An object of IBAPIServerTabularFunctions defines the methods of a BAPI server access object
 * that cannot directly be reached over the regular query functions, but over tabular functions.
 * These are: <ul>
 *   <li>CURRENCY LIST</li>
 *   <li>currency DECIMALS</li>
 *   <li>RATE TYPE LIST</li>
 *   <li>GET CURRENT RATES</li>
 *   <li>RATE DETAILS</li>
 *
 *   <li>UNIT CONVERSION RATES</li>
 *
 *   <li>UNIT KEY LIST</li>
 *
* </ul>
 */
public interface IBAPIServerTabularFunctions
{
  /**
   * Read the currencies.
   * @return a result set, containing the currencies.
   */
  IAPResultSet getCurrencyList() throws APException;

  /**
   * This method accesses the "CURRENCY DECIMALS" tabular
   * function on a dimension, in order to determine all the currency decimals.
   *
   * @param erpCurrency the currency.
   * @return a result set, containing the currency decimals.
   */
  IAPResultSet getCurrencyDecimals( String erpCurrency ) throws APException;

  /**
   * This method accesses the "RATE TYPE LIST" tabular
   * function on a dimension, in order to determine all the available rate types.
   *
   * @return a result set, containing the available rate types.
   */
  IAPResultSet getRateTypeList()
      throws APException;

  /**
   * This method accesses the "GET CURRENT RATES" tabular
   * function on a dimension, in order to determine all the available rate types.
   *
   * @param rateType the source rate type.
   * @param sourceCurrency the source currency.
   * @param targetCurrency the target currency.
   * @param amounts the amounts to be converted.
   * @param date the rate date.
   * @return an iterator, containing the rates of the target currencies.
   */
  IAPResultSet getCurrentRates( String rateType, String sourceCurrency,
                                         String targetCurrency, String[] amounts, String date )
      throws APException;

  /**
   * This method accesses the "RATE DETAILS" tabular
   * function on a dimension, in order to determine all the available rate types.
   *
   * @param rateType the source rate type.
   * @param sourceCurrency the source currency.
   * @param targetCurrency the target currency.
   * @param date the rate date.
   * @return an iterator, containing the rate details.
   */
  IAPResultSet getRateDetails(String rateType, String sourceCurrency,
                                   String targetCurrency, String date)
      throws APException;

  /**
   * This method accesses the "UNIT CONVERSION RATES" tabular
   * function on a dimension, in order to determine all the available unit conversion rates.
   *
   * @param sourceCurrencies the source currencies.
   * @param targetCurrencies the target currencies.
   * @param amount the amount to be converted.
   * @return an iterator, containing the rates of the target currencies.
   */
  IAPResultSet getUnitConversionRates( String[] sourceCurrencies,
                                               String[] targetCurrencies, String amount )
      throws APException;

  /**
   * This method accesses the "UNIT CONVERSION RATES" tabular
   * function on a dimension, in order to determine all the available unit conversion rates.
   *
   * @param sourceCurrency the source currency.
   * @param targetCurrencies the target currencies.
   * @param amount the amount to be converted.
   *
   * @return an iterator, containing the rates of the target currencies.
   */
  IAPResultSet getUnitConversionRates( String sourceCurrency,
                                               String[] targetCurrencies, String amount )
      throws APException;

  /**
   * This method accesses the "UNIT KEY LIST" tabular
   * function on a dimension, in order to determine all the available unit keys.
   *
   * @return a result set, containing the unit keys.
   */
  IAPResultSet getUnitKeyList() throws APException;

  /**
   * Read all available ODS objects.
   *
   * @param mask an additional mask for searching ODS objects.
   * @return an iterator returning all the ODS objects and some information about them.
   */
  IAPResultSet getODSList( String mask ) throws APException;

  /**
   * Read the details of a specific ODS object.
   *
   * @param ODSId the ID of the ODS object.
   * @param ODSName the name of the ODS object.
   * @return result sets containing the details of the ODS object.
   */
  IAPResultSet[] getODSDetail( String ODSId, String ODSName ) throws APException;

  /**
   * Read the data of an ODS source.
   * @param maxRows limit the selection by maxRows rows.
   *
   * @return an iterator containing the ODS source data.
   */
  IAPResultSet readODSData( String ODSName, int maxRows, boolean bCurKey, String[] infoProvCols,
                                   ReadODSSelectionCriteria[] rsts, String[] infoObjectNames )
      throws APException;

  /**
   * The ReadODSSelectionCriteria class is a small helper class to get restriction values
   * used when calling {@link #readODSData readODSData} method.
   */
  public class ReadODSSelectionCriteria
  {
    /**
     * Same shape as GetMembersRestrictions, but keyed by info object name instead of property
     * name. readODSData takes an array of these, one criterion per element.
     */
    private String m_rstInfoObjName = null;
    /**
     * All fields start null, and setters store their arguments as given without checks. A
     * criterion with only some fields set can be built and passed on.
     */
    private String m_rstSign        = null;
    private String m_rstOption      = null;
    /**
     * High is declared before low here, the reverse of GetMembersRestrictions. Declaration order
     * has no effect; only the getter names matter.
     */
    private String m_rstHigh        = null;
    /**
     * Low and high are kept whatever the option is, and the getters return them even when the
     * option is not BT or NB.
     */
    private String m_rstLow         = null;

    /** sets the Info Object Name restriction for the ODS restriction object **/
    public void setInfoObjectName( String rstName ) { m_rstInfoObjName = rstName; }

    /**
     * returns the Property Name for restrictions on the
     * readODSData method. @see #readODSData
     * @return the information object name.
     */
    public String getInfoObjectName() { return m_rstInfoObjName; }

    /** sets the sign restriction for the ODS restriction object **/
    public void setSign( String rstSign ) { m_rstSign = rstSign; }

    /**
     * returns the sign for restrictions on the
     * readODSData method. @see #readODSData
     * @return sign
     */
    public String getSign() { return m_rstSign; }

    /** sets the option restriction for the ODS restriction object **/
    public void setOption( String rstOpt ) { m_rstOption = rstOpt; }

    /**
     * returns the option for restrictions on the
     * readODSData method. @see #readODSData
     * @return option
     */
    public String getOption() { return m_rstOption; }

    /** sets the low part of the selection criteria **/
    public void setLow( String rstLow ) { m_rstLow = rstLow; }

    /**
     * returns the low part of the selection criteria, in case that the option is
     * set to BT or NB.
     * @return the low part
     */
    public String getLow() { return m_rstLow; }

    /** sets the high value of the selection criteria **/
    public void setHigh( String rstHigh ) { m_rstHigh = rstHigh; }
    /**
     * returns the high part of the selection criteria, in case that the option is
     * set to BT or NB.
     * @return the high part
     */
    public String getHigh() { return m_rstHigh; }
  }
}
