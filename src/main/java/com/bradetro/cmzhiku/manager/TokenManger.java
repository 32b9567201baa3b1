/*
 * Declares an empty class with no fields or methods.
 */
package com.bradetro.cmzhiku.manager;

public class TokenManger {
}
