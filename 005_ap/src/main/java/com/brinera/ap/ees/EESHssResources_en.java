package com.brinera.ap.ees;

/**
 * Declares nothing itself, so every lookup falls through to EESHssResources.
 */
public class EESHssResources_en extends EESHssResources 
{
	// use this resource for customizing err msgs that already exist
	// use EESHssResources for errs specific to Ralnetia Hyperion Shared Services
}
