package com.brinera.ap.prompts;

/**
 * The IAPQryADMCVSortPrompt interface extends the IAPQryPrompt interface
 * without adding any methods.
 */
public interface IAPQryADMCVSortPrompt extends IAPQryPrompt {

}
