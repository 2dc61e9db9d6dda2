/*
 * Empty English bundle; inherits every key and pattern from HssResources unchanged.
 */
package com.brinera.utility.xml;

public class HssResources_en extends HssResources
{
}
