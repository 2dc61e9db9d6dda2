package com.brinera.ap.prompts;

/**
 * The IAPQryADMCVSelectPrompt interface extends the IAPQryPrompt interface
 * without adding any methods.
 */
public interface IAPQryADMCVSelectPrompt extends IAPQryPrompt {

}
