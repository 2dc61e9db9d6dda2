/*
 * Adds class-ID codes to EAPClassIDType; SUBSTITUTION_VARIBALE and SUBSTITUTION_VARIABLE both hold
 * "SV", so either compares equal.
 */
package com.brinera.ap.ralnetia;

import com.brinera.ap.EAPClassIDType;

public class EAPEssClassIDType extends EAPClassIDType {
    public EAPEssClassIDType() {
    }

    public static final String LRO = "LRO";
    public static final String SUBSTITUTION_VARIBALE = "SV";
    public static final String SUBSTITUTION_VARIABLE = "SV";
    public static final String CALC_SCRIPT = "CS";
    public static final String USER = "User";
}
