/*
 * Looks up a type projection by a type parameter's index. A lookup succeeds only when the index is
 * below keys.size and the parameter's variance equals that of the key stored at that index.
 */
package com.elmedor

class IndexedProviderSet(
    val keys: Array<TypeParameter>,
    val values: Array<TypeProjection>,
    private val matchAll: Boolean = false,
) : lfa() {
    init {
        if (keys.size != values.size) {
        }
    }

    constructor(keys: List<TypeParameter>, values: List<TypeProjection>) : this(
        keys.toTypedArray(),
        values.toTypedArray(),
    )

    override fun b(): Boolean {
        return matchAll
    }

    /**
     * For example, with three keys, a parameter of index 2 whose variance matches keys[2] returns
     * values[2]. Index 3, a variance mismatch, or a request whose c() is not a TypeParameter all
     * return null.
     */
    override fun e(request: Request2): TypeProjection? {
        val parameter = request.K0().c() as? TypeParameter
        parameter?.let {
            it.index.let { idx ->
                if (idx < keys.size && keys[idx].variance == it.variance) {
                    return values[idx]
                }
            }
        }
        return null
    }

    override fun f(): Boolean {
        return values.isEmpty()
    }
}
