/*
 * Implements SettingsProvider by delegating comparisons of two ItemResult values to TypeMatcher.
 * isWithin uses a loose match that ignores variance, and intersects uses an exact match that
 * respects it. Each call builds a fresh MatchState from the stored policy and actionSource and
 * converts both items to ContentSource.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class ComparisonChecker(
    private val config: KotlinTypeRefiner,
    val actionSource: ActionSource = ActionSource.Default,
) : SettingsProvider {

    override val policy: KotlinTypeRefiner
        get() = config

    /**
     * Computed once at construction from the policy, so getSettings returns this same instance on
     * every call.
     */
    private val state: SettingsState = SettingsState.from(policy)

    override fun getSettings() = state

    override fun isWithin(first: ItemResult, second: ItemResult): Boolean = matchesLoose(
        MatchStateFactory.create(
            ignoreVariance = true,
            policy = policy,
            settings = actionSource
        ), contentSource1 = first.toContentSource(), contentSource2 = second.toContentSource()
    )

    override fun intersects(first: ItemResult, second: ItemResult): Boolean = matchesExact(
        MatchStateFactory.create(
            ignoreVariance = false,
            policy = policy,
            settings = actionSource
        ), contentSource1 = first.toContentSource(), contentSource2 = second.toContentSource()
    )

    /**
     * Public, so callers that already hold a MatchState can compare ContentSource values directly
     * without building a new one.
     */
    fun matchesLoose(
        equality: MatchState, contentSource1: ContentSource,
        contentSource2: ContentSource
    ) = TypeMatcher.isLooseMatch(equality, contentSource1, contentSource2)

    fun matchesExact(
        equality: MatchState, contentSource1: ContentSource,
        contentSource2: ContentSource
    ) = TypeMatcher.isExactMatch(equality, contentSource1, contentSource2)

}
