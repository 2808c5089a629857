/*
 * Declares a file-private abstract type whose private constructor prevents any instance.
 */
package com.elmedor

private abstract class Uninstantiable private constructor()
