package com.brinera.ap.prompts;

/**
 * The IAPQryADMPrompt interface extends the IAPQryPrompt interface
 * without adding any methods.
 */
public interface IAPQryADMPrompt extends IAPQryPrompt {

}
