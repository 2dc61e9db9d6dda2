package com.brinera.utility.security;

/**
 * Lets an English request resolve here instead of the JVM's default locale.
 */
public class HssResources_en extends HssResources {
    // contents are inherited from HssResources
}
