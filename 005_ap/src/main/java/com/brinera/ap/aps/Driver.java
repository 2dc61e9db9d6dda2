package com.brinera.ap.aps;

import com.brinera.ap.ees.EESHssDriver;

/**
 * Live Server Driver class
 */

public class Driver extends EESHssDriver   {
}
