package com.brinera.ap.prompts;

/**
 * The IAPQryADMCVFilterPrompt interface extends the IAPQryPrompt interface
 * without adding any methods.
 */
public interface IAPQryADMCVFilterPrompt extends IAPQryPrompt {

}
