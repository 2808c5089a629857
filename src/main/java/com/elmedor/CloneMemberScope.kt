package com.elmedor

/**
 * Member scope that provides the `clone()` function.
 */
class CloneMemberScope(storageManager: in9, containingClass: m11) :
    kotlin.reflect.jvm.internal.impl.resolve.scopes.b(storageManager, containingClass) {

    /**
     * Builds exactly one function named clone, marked OPEN, and returns it as this scope's only
     * member.
     */
    override fun i(): List<xa9> {
        val cloneFun = xa9.j1(
            l(), rp.G0.b(), cloneName, am0.a.DECLARATION, yg9.a
        )

        cloneFun.P0(
            null,
            l().G0(),
            emptyList(),
            emptyList(),
            emptyList(),
            xb2.j(l()).i(),
            rp6.OPEN,
            yb2.c_3
        )

        return listOf(cloneFun)
    }

    companion object {
        val cloneName: ov6 = ov6.n("clone")
    }
}
