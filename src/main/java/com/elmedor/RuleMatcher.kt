/*
 * Selects function descriptors and then validates them. matches filters by an exact name key, a
 * regex over the name, or membership in a name collection. resolve runs each signature check in
 * order, then the fallback, and returns the first non-null reason as a Failure; otherwise it
 * returns Success. Each public constructor sets exactly one of the three filters and leaves the
 * others null.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/**
 * Matches a function descriptor by name, name pattern or name collection
 * and runs signature checks on it.
 */
class RuleMatcher private constructor(
    private val nameKey: Context2?,
    private val pattern: Regex?,
    private val names: Collection<Context2>?,
    private val fallback: (FunctionDescriptor) -> String?,
    private vararg val checks: SignatureCheck
) {

    /**
     * The fallback defaults to returning null, so resolve succeeds whenever every check passes.
     */
    constructor(
        nameKey: Context2,
        checks: Array<out SignatureCheck>,
        fallback: (FunctionDescriptor) -> String? = { null }
    ) : this(nameKey, null, null, fallback, *checks)

    constructor(
        pattern: Regex,
        checks: Array<out SignatureCheck>,
        fallback: (FunctionDescriptor) -> String? = { null }
    ) : this(null, pattern, null, fallback, *checks)

    constructor(
        names: Collection<Context2>,
        checks: Array<out SignatureCheck>,
        fallback: (FunctionDescriptor) -> String? = { null }
    ) : this(null, null, names, fallback, *checks)

    fun resolve(descriptor: FunctionDescriptor): MatchResult2 {
        // Stops at the first check that reports a reason, so later checks and the fallback do not
        // run.
        for (check in checks) {
            val reason = check.check(descriptor)
            if (reason != null) {
                return MatchResult2.Failure(reason)
            }
        }
        val reason = fallback(descriptor)
        if (reason != null) {
            return MatchResult2.Failure(reason)
        }
        return MatchResult2.Success
    }

    fun matches(descriptor: FunctionDescriptor): Boolean {
        if (nameKey != null && descriptor.name != nameKey) {
            return false
        }
        if (pattern != null) {
            val name = descriptor.name.asString()
            if (!pattern.matches(name)) {
                return false
            }
        }
        // A null names collection accepts any name that passed the filters above; for example, a
        // pattern-only matcher returns true here.
        return names == null || names.contains(descriptor.name)
    }
}
