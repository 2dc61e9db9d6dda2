/*
 * Names three actions as fixed strings in a final class that holds only constants.
 */
package com.brinera.ap.bapi;

public final class EAPBAPIAction
{
  public final static String GET_KEY_DATE    = "GetKeyDate";
  public final static String SET_KEY_DATE    = "SetKeyDate";
  public final static String GET_LOGIN_TICKET = "GetLoginTicket";
}
