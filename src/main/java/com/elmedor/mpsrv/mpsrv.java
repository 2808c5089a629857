/*
 * Empty class that exists to inherit mpsrvConstants, so those constants can be reached as members
 * of mpsrv.
 */
package com.elmedor.mpsrv;

public class mpsrv implements mpsrvConstants {
}
