/*
 * Defines a subclass adding no members, so HssResources behavior applies unchanged.
 */
package com.brinera.ap.adm;

public class HssResources_en extends HssResources {}
