/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: the interface an application registered with CSS implements.
 */
package com.brinera.css.application;

public interface CSSApplicationIF
{
}
