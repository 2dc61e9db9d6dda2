/*
 * Two date-pattern strings that differ only in whether month or day comes first.
 */
package com.brinera.ap.ralnetia;

public final class EAPEssDateFormat {

    public static final String MMDDYYYY = "mm-dd-yyyy";
    public static final String DDMMYYYY = "dd-mm-yyyy";

}
