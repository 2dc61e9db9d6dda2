package oracle.apps.fnd.search;

/**
 * Levels run from OFF (0) to UNEXPECTED (6); a higher number is more severe.
 */
public interface Log {

    String RCS_ID = "$Header: Log.java 120.0.12010000.1 2009/04/13 08:56:27 devuser noship $";

    /**. Level 6 is Unexpected
    */
    int UNEXPECTED = 6;
    /**. Level 5 is Error
    */

    int ERROR = 5;
    /**. Level 4 is Exception
    */

    int EXCEPTION = 4;
    /**. Level 3 is Event
    */

    int EVENT = 3;
    /**. Level 2 is Procedure
    */

    int PROCEDURE = 2;
    /**. Level 1 is Statement.
    */

    int STATEMENT = 1;
    /** Level 0 is Off.*/
    int OFF = 0;


    /**
     * @return test value
     *
     * @param module test module
     * @param level test level
     */
    boolean test(Object module, int level);

    /**
     * @param message test message
     * @param level test level
     * @param module test module
     */
    void write(Object module, String message, int level);

    /**.
     * @param message String message
     * @param level lvl
     */
    void write(String message, int level);

/**.
 * @param module Object module
 * @param message String message
 * @param level log level
 */
    void writeEncoded(Object module, String message, int level);

/**.
 * @param module String module.
 */
    void setModule(String module);

	/**.
	 * @param level log level
	 */
	void setLevel(int level);
}
