package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.List;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 *   An abstract class representing a bind variable. 
 * </p>
 *
 * @product FND
 */
public abstract class BindVariable {

    public static final String RCS_ID="$Header: BindVariable.java 120.0.12010000.2 2008/08/11 18:26:38 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    /**
     * Marks a bind as optional. create() strips this suffix before it checks any prefix, so
     * ":$PROFILES$.X:NULL" becomes an optional profile bind named "X".
     */
    static final String ALLOW_NULL_SUFFIX = ":NULL";
    
    private final String name;
    private boolean required;
    private String value;
    /**
     * Caches getString(). It stays null until the first toString() call.
     */
    private String string;
    
    BindVariable(String name, boolean required) {
        this.name = name;
        this.required = required;
    }

    /**
     * <p>
     *   Gets the name of the bind variable. For example, in the bind variable string ":SUP_SEG", the name 
     *   of the bind variable is "SUP_SEG".
     * </p>
     *
     * @return The name of the bind variable.
     */
    public String getName() {
        return name;
    }

    /**
     * <p>
     *   Indicates whether or not the bind variable is a required bind variable. An optional bind variable  
     *   is indicated with the suffix ":NULL" in the bind string, For example, ":SUP_SEG:NULL" specifies a bind 
     *   variable which is not required to have a value in order to perform a search.
     * </p>
     *
     * <p>See also: setValue()</p>
     *
     * @return true if the bind variable is required, false otherwise.
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * <p>
     *   Gets the bind variable's value. This method returns null if no value has been set for the bind 
     *   variable.
     * </p>
     *
     * @return The bind variable's value, or null if no value has been set for the bind variable.
     */
    public String getValue() {
        return value;
    }

    /**
     * <p>
     *   Sets the bind variable's value. Call this method to set the bind variable's value so it can be used 
     *   when performing a search with an LOV. 
     *
     *   <P>See also: isRequired()</P>
     * </p>
     *
     * @param val The bind variable's value.
     */
    public void setValue(String val) {
        value = val;
    }

    // returns the segment this bind refers to; the base implementation
    // has none and returns null
    Segment getBindSegment(Segment segment) throws FlexException {
        return null;
    }

    /**
     * Two binds are equal only when they have the same concrete class and the same string form.
     * This keeps equals consistent with hashCode, which also uses toString().
     */
    public boolean equals(Object o) {
        boolean equal = false;
        if (o != null  && getClass() == o.getClass()) {
            if (toString().equals(o.toString())) 
                equal = true;
        }
        return equal;
    }

    public int hashCode() {
        return toString().hashCode();
    }
    
    // caches the string form so getString() is invoked only once
    public String toString() {
        // The cache is filled lazily. If getString() returns null, it is called again on every
        // toString().
        if (string == null)
            string = getString();
        
        return string;
    }
    
    abstract String getString();

    // resolves the given segment against this bind
    abstract void resolve(Segment segment) throws FlexException;

    /**
     * The :NULL suffix is removed first. The prefix tests then run from most to least specific:
     * ":$FLEX$.$" also starts with ":$FLEX$.", and every form starts with ":". Example:
     * ":$FLEX$.SEG.VALUE:NULL" gives a FlexBindVariable named "SEG" with output 2, not required. A
     * string without a leading colon throws with the string exactly as given.
     */
    public static BindVariable create(String s) throws BindVariableFormatException {

        // each bind variable may have :NULL suffix
        String stmp = s;
        boolean required = true;
        if (stmp.endsWith(ALLOW_NULL_SUFFIX)) {
            required = false;
            stmp = stmp.substring(0, stmp.length() - ALLOW_NULL_SUFFIX.length());
        }
        
        // then there are five kinds of bind variables: internal FLEX bind, FLEX segment,
        // profile option, fake field and form field
        if (stmp.startsWith(":$FLEX$.$")) {

            // internal FLEX bind
            String name = stmp.substring(":$FLEX$.$".length(), stmp.length()-"$".length());
            // The last character is dropped without being checked. Example: ":$FLEX$.$X$" gives
            // the name "X".
            return new FlexInternalBindVariable(name, required);            
        }
        else if (stmp.startsWith(":$FLEX$.")) {

            // FLEX segment; output is 1 for .ID, 2 for .VALUE, 3 for .MEANING
            String name = stmp.substring(":$FLEX$.".length());
            // With no .ID, .VALUE or .MEANING suffix, output defaults to 1, the same as .ID.
            int output = 1;
            
            if(name.endsWith(".ID")) {
                output = 1;
                name = name.substring(0, name.length() - ".ID".length());
            }
            else if(name.endsWith(".VALUE")) {
                output = 2;
                name = name.substring(0, name.length() - ".VALUE".length());
            }
            else if(name.endsWith(".MEANING")) {
                output = 3;
                name = name.substring(0, name.length() - ".MEANING".length());
            }
            
            // if name is quoted, remove quotes
            boolean foundQuote = false;
            int ibeg = 0;
            if (name.startsWith("\"")) {
                foundQuote = true;
                ibeg ++;
            }
            int iend = name.length();
            if (name.endsWith("\"")) {
                foundQuote = true;
                iend --;
                
            }            
            if (foundQuote) {
                name = name.substring(ibeg, iend);
            }
            return new FlexBindVariable(name, required, output);            
        }
        else if (stmp.startsWith(":$PROFILES$.")) {

            // profile option
            String name = stmp.substring(":$PROFILES$.".length());
            return new ProfileBindVariable(name, required);            
        }
        else if (stmp.startsWith(":!")) {

            // fake field
            String name = stmp.substring(":".length()+"!".length());
            return new FakeFieldBindVariable(name, required);            
        }
        else if (stmp.startsWith(":")) {

            // form field
            String name = stmp.substring(":".length());
            return new FieldBindVariable(name, required);            
        }
        else {
            throw new BindVariableFormatException(s);
        }
    }

    // Parses a SQL statement string, finds and creates bind variables and changes them
    // into appropriate bind labels, e.g. select * from table where col1 = :var1 is changed
    // into select * from table where col1 = :1 with :1 for var1.
    static String parseBindVariables(String s, List bindVars) throws BindVariableFormatException {
    
        // Labels are numbered from 1 in order of appearance. Each occurrence adds its own entry to
        // bindVars. Example: "a = :X and b = :X" becomes "a = :1 and b = :2", and bindVars gets
        // two entries.
        int currentBindIndex = 0;
        StringBuffer clause = new StringBuffer();
        
        int i = 0;
        while (i < s.length()) {
            
            // If char is single or double quote, find its counterpart and append the full 
            // part to clause.
            char c = s.charAt(i);
            if (c == '\'' || c == '"') {

                // Quoted text is copied unchanged, so a colon inside a literal never becomes a
                // bind. An unterminated quote copies the rest of the string.
                int iend = s.indexOf(c, i+1);
                if (iend == -1) iend = s.length();
                else iend = iend + 1;
                String literal = s.substring(i, iend);
                clause.append(literal);

                i = iend;
                continue;
            }
            
            // If char is "-" and next char is "-", then we probably have a SQL-style comment 
            // starting somewhere. Find end of line and append the full part to clause.
            else if (c == '-' && i+1 < s.length() && s.charAt(i+1) == '-') {
                
                // The copied comment includes its newline. With no newline, the rest of the string
                // is treated as comment.
                int iend = s.indexOf('\n', i+2);
                if (iend == -1) iend = s.length();
                else iend = iend + 1;
                String comment = s.substring(i, iend);
                clause.append(comment);
                
                i = iend;
                continue;
            }
            
            // If char is "/" and next char is "*", then we probably have a block comment 
            // starting somewhere. Find its closing "*/" and append the full part to clause.
            else if (c == '/' && i+1 < s.length() && s.charAt(i+1) == '*') {
                
                // An unclosed block comment copies the rest of the string unchanged.
                int iend = s.indexOf("*/", i+2);
                if (iend == -1) iend = s.length();
                else iend = iend + 2;
                String comment = s.substring(i, iend);
                clause.append(comment);
                
                i = iend;
                continue;
            }
            
            // If char is colon, we probably have a bind variable. Find its end by 
            // going characters while they are valid and append the full bind 
            // variable to bindVars list.
            else if (c == ':') {
                
                int iend = i+1;
                // The scan starts after the colon. Because ':' counts as valid, ":X:NULL" is read
                // as one token. A '"' jumps to its closing quote, so a quoted name may contain
                // spaces. If there is no closing quote, the token runs to the end of the string.
                while (iend < s.length() && isCharValid(c = s.charAt(iend))) {
                    if(c == '"') {
                    	iend =  s.indexOf('"', iend + 1);
                      	if(iend == -1)
                    	   iend = s.length()-1;
                    }
                    iend++;
                }                 
                BindVariable bindVariable = BindVariable.create(s.substring(i, iend));
                bindVars.add(bindVariable);
                
                // Pre-increment makes the first label :1.
                clause.append(":").append(++currentBindIndex);
                
                i = iend;
                continue;
            }
            
            // else we have a simple character, so just append it to clause.
            else {
                clause.append(c);
            }
            
            // Only a plain character reaches this line. Every other branch has already set i and
            // continued.
            i++;
        }

        return clause.toString();
    }

    // +-------------------------------------------------------------+
    // defines what character can be a part of the bind variable name
    // +-------------------------------------------------------------+
    private static final boolean isCharValid(char c) {
        
        // ':' keeps a :NULL suffix in the token, '.' and '$' keep the $FLEX$ and $PROFILES$ forms
        // whole, and '"' allows quoted segment names.
        return Character.isLetterOrDigit(c) || 
               c == ':' || 
               c == '$' || 
               c == '.' || 
               c == '_' || 
               c == '#' ||
               c == '!' ||
               c == '"';
    }

}
