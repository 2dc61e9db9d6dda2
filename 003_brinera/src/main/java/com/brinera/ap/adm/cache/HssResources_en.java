package com.brinera.ap.adm.cache;

/*
 * English localization of the properties used in this package.
 */

public class HssResources_en extends HssResources
{

}
