package com.brinera.ap.prompts;

/**
 * The IAPQryADMMSSelectPrompt interface extends the IAPQryPrompt interface
 * without adding any methods.
 */
public interface IAPQryADMMSSelectPrompt extends IAPQryPrompt {

}
