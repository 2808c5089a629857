/*
 * Empty class that makes the mppokerConstants values reachable through the interface it
 * implements.
 */
package com.elmedor.mppoker;

public class mppoker implements mppokerConstants {
}
