/*
 * Names three single-character delimiter strings: underscore, pipe and caret.
 */
package com.brinera.ap.ralnetia;

public final class EAPEssDelimiter {
    public static final String UNDERSCORE = "_";
    public static final String PIPE = "|";
    public static final String CARET = "^";

}
