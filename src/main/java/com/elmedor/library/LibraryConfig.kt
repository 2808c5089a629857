/*
 * Stores the license, environment and optional language as plain strings. The secondary
 * constructor takes enum constants and stores their code strings, so both constructors fill the
 * same fields.
 */
package com.elmedor.library

class LibraryConfig @JvmOverloads constructor(
    val license: String,
    val environment: String,
    val language: String? = null
) {

    enum class License(val code: String) {
        COM("com"),
        IT("it"),
        SISAL_IT("sisal_it")
    }

    enum class Environment(val code: String) {
        PR("pr"),
        QA("qa"),
        UAT("uat"),
        GLI("gli"),
        QA_CORE("qa_core"),
        QA_RELEASE("qa_release"),
        QA_RELEASE_EXT("qa_release_ext")
    }

    /**
     * For example, License.IT with Environment.QA stores license "it" and environment "qa", and
     * language stays null unless it is passed.
     */
    @JvmOverloads
    constructor(
        license: License,
        environment: Environment,
        language: String? = null
    ) : this(
        license = license.code,
        environment = environment.code,
        language = language
    )
}
