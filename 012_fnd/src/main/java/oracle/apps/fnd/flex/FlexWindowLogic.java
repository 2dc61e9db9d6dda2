package oracle.apps.fnd.flex;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface to allow calls which resolve to specific methods in your code that
 * are invoked while running a dialog window through a KFF, in order to
 * perform custom processing.
 **/
public interface FlexWindowLogic {
public static final String RCS_ID="$Header: FlexWindowLogic.java 120.0.12010000.1 2008/07/25 08:06:46 appldev ship $";
/**
 * This runs when the interface itself is initialized, not merely when an implementing class is
 * loaded.
 */
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");

   /**
   * Triggered when the segment at row <code>rowNumber</code> and
   * column <code>colNumber</code> is validated as the user presses OK.
   * @param rowNumber target segment row
   * @param colNumber target segment column
   * @param value segment value typed by the user
   **/
   void validateAndPressOk(int rowNumber, int colNumber, String value);

   /**
   * Triggered everytime the user leaves the desired segment at segment
   * row <code>rowNumber</code> and column <code>colNumber</code>
   * @param rowNumber target segment row
   * @param colNumber target segment column
   * @param value segment value typed by the user
   **/
   void validateField(int rowNumber, int colNumber, String value);
   
   /**
   * Triggered everytime the user arrives at a desired segment at segment
   * row <code>rowNumber</code> and column <code>colNumber</code>
   * @param rowNumber target segment row
   * @param colNumber target segment column
   **/
   void fieldGotFocus(int rowNumber, int colNumber);


   /**
    * Triggered when the user requests the list of values for a segment.
    * @param rowNumber the row number of Flex window
    * @param colNumber the column number of Flex window
    */
   void listValues(int rowNumber, int colNumber);

   /**
    * Triggered everytime that the user triggers the clear function
    * in the Flex window.
    */
   void pressedClear();

   /**
    * Triggered everytime that the user triggers the cancel function
    * in the Flex window.
    */
   void pressedCancel();

   /**
    * Triggered everytime that the user triggers the ok function
    * in the Flex window.
    */
   void pressedOK();

   /**
    * Triggered everytime that the user triggers the find function
    * in the Flex window.
    */
   void pressedFind();

   /**
    * Triggered everytime that the user triggers the help function
    * in the Flex window.
    */
   void pressedHelp();

   /**
    * Defaults the values of the whole block.
    **/
   void defaultBlock();

   /**
    * Defaults the value of a segment.
    * @param rowNumber target segment row
    * @param colNumber target segment column
    **/
   void defaultField(int rowNumber, int colNumber);

   /**
    * Brings up an editor allowing the user to modify/enter segment values.
    * @param rowNumber target segment row
    * @param colNumber target segment column
    **/
   void editField(int rowNumber, int colNumber);

   /**
    * ToolsMenu KFFInterface implementer
    **/
   void showValues();

   /**
    * ToolsMenu KFFInterface implementer
    **/
   void showActions();
}
