package com.brinera.ap.bapi;

import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;

/**
 * An object of BAPICubeTabularFunction defines the methods of a BAPI CUBE access object.
 * with methods to get tabular information about the cube. These are:
 * <ul>
 * <li>VARIABLES,</li>
 * <li>QUERY CUBE PROPERTIES</li>
 * </ul>
 * The names however are only valid for regular cube objects. Other objects like
 * QUERY CUBES return different tabular results.
 */
public interface IBAPICubeTabularFunctions
{
  /** the variable type - Basic variable */
  final int ADM_SAP_VAR_TYPE_MEMBER                  = 1;
  /**
   * Codes overlap across groups: 1 means MEMBER, USER_INPUT, VALUE or MANDATORY. Know the group
   * before comparing.
   */
  final int ADM_SAP_VAR_TYPE_NUMERIC                 = 2;
  final int ADM_SAP_VAR_TYPE_HIERARCHY               = 3;

  /** the variable processing type - user specified */
  final int ADM_SAP_VAR_PROC_TYPE_USER_INPUT            = 1;

  /** selection type */
  final int ADM_SAP_VAR_SEL_TYPE_VALUE               = 1;
  final int ADM_SAP_VAR_SEL_TYPE_INTERVAL            = 2;
  final int ADM_SAP_VAR_SEL_TYPE_COMPLEX             = 3;

  /** input type */
  final int ADM_SAP_VAR_INPUT_TYPE_OPTIONAL           = 0;
  /**
   * Input types start at 0, unlike the other groups here, so OPTIONAL equals an unset int field.
   */
  final int ADM_SAP_VAR_INPUT_TYPE_MANDATORY          = 1;
  final int ADM_SAP_VAR_INPUT_TYPE_MANDATORY_NOT_INITIAL = 2;

  /**
   * This method accesses the "VARIABLES" tabular
   * function on a cube, in order to return the cube's variables.
   *
   * @return a result set, containing the variables.
   */
  IAPResultSet getVariables() throws APException;

  /**
   * This method accesses the tabular
   * function "QUERY CUBE PROPERTIES" on a cube object, in order to list
   * various query properties, used for cubes of the ODBO type QUERY CUBE.
   *
   * @return a resultset, containing the query cube properties.
   */
  IAPResultSet getQueryCubeProperties() throws APException;

}
