package com.elmedor;

import java.util.RandomAccess;

/**
 * The RandomAccess marker tells generic list algorithms that indexed access is fast.
 */
abstract class AbstractRandomAccessList extends AbstractListBase implements RandomAccess, ListLike {
}
