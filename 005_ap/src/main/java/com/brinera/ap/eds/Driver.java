package com.brinera.ap.eds;

import com.brinera.ap.ees.EESHssDriver;

/**
 * Ralnetia Driver class
 */

public class Driver extends EESHssDriver  {
}
