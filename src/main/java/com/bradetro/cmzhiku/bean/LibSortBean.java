/*
 * Adds no fields or methods to TypeData, giving a separate type that carries the same data.
 */
package com.bradetro.cmzhiku.bean;

public class LibSortBean extends TypeData{
}
