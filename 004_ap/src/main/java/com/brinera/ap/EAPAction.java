package com.brinera.ap;

/**
 * Base of the classes that name the actions a driver offers; each driver's subclass groups its
 * action names by target in nested classes.
 */
public class EAPAction {
}
