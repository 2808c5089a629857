/*
 * Class with no members of its own beyond the constants it inherits from mpbbaConstants.
 */
package com.elmedor.mpbba;

public class mpbba implements mpbbaConstants
{
}
