package com.garsaza.comutil;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * This class defines debugging level for a particular
 * class name. 
 */
class DebugEntry
implements 
	Util {

    private final static String classname = DebugEntry.class.getName();

    /*      Attributes	*/

    /**
     * Class for which debugging level defined
     */
    private String name;	

    /**
     * Package and Class names
     */
    private String[] names;	

    /**
     * Debugging level
     */
    private int level;		

    /*      Constructors	*/

    /**
    * Make instance of DebugEntry.
    * @param pName   	Class
    * @param iLevel 		Debugging level
    */
    DebugEntry(String pName, int iLevel){

	// Default to any class
	if (pName == null) {
	    // A null name becomes "*", which matches every class at or below this entry's level.
	    pName = "*";
	}
	name = pName;
	// StringTokenizer drops empty segments, so "a..b" gives two names. The name must contain a
	// non-dot character, because isDebug always reads names[0].
	StringTokenizer parser = new StringTokenizer(pName,".");
	names = new String[parser.countTokens()];
	for(int idx=0; parser.hasMoreTokens();idx++){
	    names[idx] = parser.nextToken();
	}
        level = iLevel;
    }

    /**
     * Return attribute "name" 
     */
    String getName(){
        return name;
    }

    /**
     * Return attribute "names", the list of package and class names
     */
    String[] getNames(){
        return names;
    }

    /**
     * Return attribute "level" 
     */
    int getLevel(){
        return level;
    }

    /**
     * Set attribute "level" 
     * @param iLevel 		Debug level
     */
    void setLevel(int iLevel){
        level = iLevel;
    }

    /**
     * Check whether Debug enabled or disabled.
     * @param pName	Class name
     * @param iLevel	Test level
     * @return boolean	Debug enabled
     */
    boolean isDebug(String pName, int iLevel){
	boolean isdebug = false;

	// Fast check
	if (level < iLevel) {
	    return isdebug;
	}
	// Check name
	if (name.equalsIgnoreCase(pName)) {
	    isdebug = true;
	    return isdebug;
        }
	// Check for default
	if (names[0].equals("*")) {
	    isdebug = true;
	    return isdebug;
	}
	// Check for packages
	if (pName == null)
	{
	    return isdebug;
	}
	// Convert supplied name into tokens
	StringTokenizer parser = new StringTokenizer(pName,".");
	String[] tokens = new String[parser.countTokens()];
	int idx = 0;
	for(idx=0; parser.hasMoreTokens();idx++)
	{
	    tokens[idx] = parser.nextToken();
	}
	// An entry with more segments than the class name can never match it.
	if (names.length > tokens.length) 
	{
		return isdebug;
	}
	// Check names
	for(idx=0; idx<names.length && !isdebug; idx++)
	{
	   // Allow partial names
	   if (names[idx].equals("*")) {
		isdebug = true;
	   }
	   else if (!names[idx].equalsIgnoreCase(tokens[idx])) 
	   {
	       break;
	   }
	}
	// All tokens matched exactly
	if (!isdebug && idx==names.length && names.length==tokens.length) 
	{
	    isdebug = true;
	}
	return isdebug;
    }

    /**
     * Return debugging information
     * @return String
     */
    public String toString(){
	// The text is kept only when DebugEntry is debugged at EXTENDED.
	Debug debug = new Debug(this,classname);
	debug.append("name="+name);
	debug.append(", names="+Arrays.toString(names));
	debug.append(", level="+level);
	return debug.toString();
    }

}
