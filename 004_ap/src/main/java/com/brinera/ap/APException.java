/*
 * Gathers APErrorMessage entries in insertion order and carries them as one checked exception.
 * Constructors add a single entry or copy every entry from a UtilityException, and addMessage and
 * addError append more. One cursor, m_currentError, is shared by first, next, previous, skip,
 * skipTo, done and item. getMessage and printMessageStack also move that cursor, so a caller
 * walking the entries should call first() and avoid those two methods during the walk.
 */
package com.brinera.ap;

import com.brinera.utility.UtilityErrorMessage;
import com.brinera.utility.UtilityException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

public class APException extends Exception implements Serializable {

    public APException() {}
    
    /**
     * Adds one entry whose severity comes from the message prefix, then appends the cause's class
     * name to it; on a new object the cursor is 0, so item returns that entry. Example: "Fatal:
     * load failed " with an IOException becomes "Fatal: load failed java.io.IOException" at
     * severity 8. A message under three characters makes substring throw, which is caught here, so
     * no entry is added.
     */
    public APException(Object pObject, String ErrorMessage, Exception eException) {
        try {
            this.addMessage(pObject, ErrorMessage);

            int[] currentIndex = new int[1];
            APErrorMessage emError = this.item(currentIndex);
            emError.setErrorMessage(emError.getErrorMessage() + eException.getClass().getName());
        }
        catch (Exception eTmpException) {
        }
    }

    public APException(String ErrorMessage, int ErrorCode, int Severity, int NativeCode) {
        try {
            this.addMessage(ErrorMessage, ErrorCode, Severity, NativeCode);
        }
        catch (Exception e) {
        }
    }
    public APException(String ErrorMessage, int ErrorCode, int Severity) {
        this(ErrorMessage, ErrorCode, Severity, 0);
    }
    /**
     * The shorter forms default the severity to EAPDebugLevel.ERROR (4) and the native code to 0;
     * this one also uses error code 0.
     */
    public APException(String ErrorMessage) {
        this(ErrorMessage, 0, EAPDebugLevel.ERROR, 0);
    }
    public APException(String ErrorMessage, int ErrorCode) {
        this(ErrorMessage, ErrorCode, EAPDebugLevel.ERROR, 0);
    }
    /**
     * Copies each source entry field by field, walking the source with its own cursor, which ends
     * at its end. If a step throws, copying stops and the entries already copied remain.
     */
    public APException(UtilityException e) {
        try {
            int[] currentIndex = new int[1];
            UtilityErrorMessage ti;

            // Execution
            e.first();

            while ( !e.done() ) {
                ti = e.item( currentIndex );
                String msg         = ti.getErrorMessage();
                int    errorCode   = ti.getErrorCode();
                int    severity    = ti.getSeverity();
                int    nativeCode  = ti.getNativeCode();
                this.addMessage(msg, errorCode, severity, nativeCode);
                e.next();
            }
        }
        catch (Exception eException) {
        }
    }
    
    public int getCount() {
    	return m_vectorCollection.size();
    }
   
    @Override
    public String getMessage() {
        // Prefers the newest entry longer than 4 characters, then the newest non-empty one, then
        // the Exception detail message. These constructors never set that message, so the result
        // can be null. Example: entries "Sev: disk full" (code 3) then "Err" give "[3] Sev: disk
        // full".
        String tmp = this.internalGetMessage(4);
        if (tmp == null) {
            tmp = internalGetMessage(0);
        }
        if (tmp == null) {
            tmp = super.getMessage();
        }
        return tmp;
    }

    // Member functions
    public void addError(Object e) {
        // item() casts each stored element to APErrorMessage, so any other object added here fails
        // when the cursor reaches it.
        m_vectorCollection.addElement(e);
    }

    public void addMessage(Object pObject, String ErrorMessage) throws Exception {
        this.addMessage(pObject, ErrorMessage, 0);
    }

    /**
     * Reads the severity from the first three characters, case-sensitively: "Fat" gives FATAL (8),
     * "Sev" gives SERIOUS (7), anything else gives ERROR (4). The error code is always 0, and a
     * message shorter than three characters throws StringIndexOutOfBoundsException.
     */
    public void addMessage(Object pObject, String ErrorMessage, int NativeCode) throws Exception {
        String tmp = ErrorMessage.substring(0, 3);
        int Severity = EAPDebugLevel.ERROR;
        if (tmp.compareTo("Fat") == 0) {
            Severity = EAPDebugLevel.FATAL;
        }
        else if (tmp.compareTo("Sev") == 0) {
            Severity = EAPDebugLevel.SERIOUS;
        }
        this.addMessage(ErrorMessage, 0, Severity, NativeCode);
    }
    
    public void addMessage(String ErrorMessage, int ErrorCode, int Severity, int NativeCode) throws APException {
		APErrorMessage error = new APErrorMessage(ErrorMessage, ErrorCode, Severity, NativeCode);
		this.addError(error);
	}

    public void addMessage(Object pObject, String ErrorMessage, int ErrorCode, int Severity, int NativeCode) throws APException {
		APErrorMessage error = new APErrorMessage(ErrorMessage, ErrorCode, Severity, NativeCode);
		this.addError(error);
	}

    public void applyCriteria(IAPCriteriaObject defCriteria) {
    }

    public Object createChild() {
        return new APErrorMessage();
    }

    public boolean done() {
        return m_currentError >= this.getCount();
    }

    public boolean first() {
        m_currentError = 0;
        return true;
    }

    /**
     * Writes the cursor into index[0], so the array needs at least one slot, then returns the
     * entry there, or null past the end.
     */
    public APErrorMessage item(int[] index) {
        index[0] = m_currentError;
        return this.item();
    }

    public APErrorMessage item() {
        if (m_currentError < this.getCount()) {
        	return (APErrorMessage)(m_vectorCollection.elementAt(m_currentError));
        }
        else{
            return null;
        }
    }

    /**
     * Can move the cursor up to count, which makes done() true, but never beyond it.
     */
    public boolean next() {
        if (m_currentError < this.getCount()) {
            m_currentError++;
            return true;
        }
        return false;
    }

    public boolean previous() {
        if (m_currentError > 0) {
            m_currentError--;
            return true;
        }
        return false;
    }

    public void printMessageStack() {
        this.printMessageStack(System.out);
    }

    /**
     * Resets the cursor and prints each entry's toString on its own line. Any Throwable, such as
     * one from a null stream, ends printing silently and leaves the cursor where it stopped.
     */
    public void printMessageStack(PrintStream oPrintStream) {
        try {
            int[] currentIndex = new int[1];
            APErrorMessage ti;

            this.first();

            while (!(this.done())) {
                ti = this.item(currentIndex);
                oPrintStream.println(ti.toString());
                this.next();
            }

        } catch (java.lang.Throwable t) {
        }
    }

    public void printMessageStack(PrintWriter oPrintWriter) {
        try {
            int[] currentIndex = new int[1];
            APErrorMessage ti;

            this.first();

            while (!(this.done())) {
                ti = this.item(currentIndex);
                oPrintWriter.println(ti.toString());
                this.next();
            }
        } catch (java.lang.Throwable t) {
        }
    }

    /**
     * Moves only when the target lies in 0..count-1, so unlike next() it cannot reach the done
     * position. Example: with 3 entries and the cursor at 1, skip(2) targets 3 and returns false,
     * leaving the cursor at 1.
     */
    public boolean skip(int distance) {
        if ((m_currentError + distance) < this.getCount() && (m_currentError + distance) >= 0) {
            m_currentError += distance;
            return true;
        }
        return false;
    }

    public boolean skipTo(int index) {
        if (index < this.getCount() && index >= 0) {
            m_currentError = index;
            return true;
        }
        return false;
    }
    
    // find the most detailed error message (length longer than minLen)
    private String internalGetMessage(int minLen) {
        String msg = null;
        int len = this.getCount();
        for (int i = len - 1; i >= 0; --i) {
            this.skipTo(i);
            APErrorMessage oError = this.item();
            if (oError.getErrorMessage() != null && oError.getErrorMessage().length() > minLen) {
                msg = oError.toString();
                break;
            }
        }
        return msg;
    }

    // Member variables
    private Vector	m_vectorCollection    = new Vector<>();
    /**
     * Stays within 0..count, since entries are never removed and only first, next, previous, skip
     * and skipTo change it.
     */
    private int                 m_currentError        = 0;

}
