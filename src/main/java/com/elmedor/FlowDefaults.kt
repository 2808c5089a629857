/*
 * Declares an empty singleton object that has no members.
 */
package com.elmedor

object FlowDefaults {

}
