/*
 * The second constructor shifts a window: base offset 100 plus count 25 gives offset 125, with
 * count 0.
 */
package com.elmedor

public class PageWindow (val owner: AppHealthMetric,
                         val baseOffset: Long,
                         var count: Long = 0L,
                         val attributes: Map<String, Any?>)
{
    public constructor (base: PageWindow, count: Long) : this (base.owner, count + base.baseOffset, 0L, base.attributes)
}
