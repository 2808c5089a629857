/*
 * Abstract list base that joins Kotlin's AbstractList with the RandomAccess marker and the
 * ListLike interface.
 */
package com.elmedor;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;

abstract class AbstractRandomAccessList extends AbstractList implements RandomAccess, ListLike {
}
