package com.elmedor

import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.VectorChallengeQuestion

/**
 * Loads the challenge questions the user picks from into ChallengeQuestions.
 */
object ChallengeQuestionsManager {
    private var listener: Authentication.Listener? = null

    /**
     * With challenge questions off the callback gets three nulls at once. Otherwise the engine is
     * asked for the list; an error leaves the stored list as it was.
     */
    fun loadChallengeQuestions(callback: RequestCallback) {
        if (!R2dConfig.INSTANCE.isChallengeQuestionsEnabled()) {
            callback.callback(null, null, null)
            return
        }
        listener?.delete()
        val requestListener = object : Authentication.Listener() {
            override fun onChallengeQuestions(requestId: Long, questions: VectorChallengeQuestion?) {
                super.onChallengeQuestions(requestId, questions)
                ChallengeQuestions.questions = questions?.map { ChallengeOption(it.id, it.text) }.orEmpty()
                finish()
                callback.callback(null, ChallengeQuestions.questions, null)
            }

            override fun onChallengeQuestionsError(error: Error?) {
                super.onChallengeQuestionsError(error)
                finish()
                callback.callback(null, null, error)
            }

            private fun finish() {
                delete()
                if (listener === this) listener = null
            }
        }
        listener = requestListener
        Authentication.requestChallengeQuestions()
    }
}
