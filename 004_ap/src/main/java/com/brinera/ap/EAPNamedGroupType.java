/*
 * Named-group kinds as the mixed-case strings "Level" and "Generation".
 */
package com.brinera.ap;

public class EAPNamedGroupType {
    public static final String LEVEL             = "Level";
    public static final String GENERATION        = "Generation";
}
