package com.elmedor

/**
 * The offered challenge questions and the two the user has picked.
 */
object ChallengeQuestions {
    var questions: List<ChallengeOption> = emptyList()

    private var question1: ChallengeOption? = null
    private var question2: ChallengeOption? = null

    fun question1(): ChallengeOption? = question1

    fun question2(): ChallengeOption? = question2

    fun setQuestion1(option: ChallengeOption?) {
        question1 = option
    }

    fun setQuestion2(option: ChallengeOption?) {
        question2 = option
    }

    /** The pick for question 1, as a list for the choice screens. */
    val firstOptions: List<ChallengeOption>
        get() = listOfNotNull(question1)

    val secondOptions: List<ChallengeOption>
        get() = listOfNotNull(question2)

    fun findQuestion(id: Long?): ChallengeOption? = questions.find { it.id == id }

    fun clear() {
        question1 = null
        question2 = null
    }
}
