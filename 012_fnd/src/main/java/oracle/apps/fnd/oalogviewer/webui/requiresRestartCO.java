/*
 * Holds only a version header string constant and no behavior.
 */
package oracle.apps.fnd.oalogviewer.webui;

class requiresRestartCO
{
  public static final String RCS_ID = "$Header: requiresRestartCO.java 120.0 2005/05/07 09:48:02 appldev noship $";
}
