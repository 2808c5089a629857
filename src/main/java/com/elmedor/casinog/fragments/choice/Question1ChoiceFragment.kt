/*
 * Lists the challenge questions for the first question slot. Tapping an option stores it through
 * ChallengeQuestions.setQuestion1 and closes the screen. The adapter receives firstOptions as
 * field1 and secondOptions as field2. onResume re-reads secondOptions into field2 each time, so
 * the adapter holds the current value after the screen returns to the foreground.
 */
package com.elmedor.casinog.fragments.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.ChallengeOption
import com.elmedor.ChallengeQuestions
import com.elmedor.ChoiceListAdapter
import com.elmedor.NavigatorFacade
import com.elmedor.mpbba.api.Navigator

class Question1ChoiceFragment : BaseChoiceFragment() {
    
    /**
     * The choice is stored before the dismissal starts, and no completion listener is passed.
     */
    private val listener: (ChallengeOption) -> Unit = { option ->
        val questions = ChallengeQuestions
        questions.setQuestion1(option)
        NavigatorFacade.dismissFragment(
            this@Question1ChoiceFragment,
            Navigator.AnimationType.SYMMETRIC,
            null
        )
    }

    override fun createListAdapter(): ChoiceListAdapter<ChallengeOption> {
        val questions = ChallengeQuestions
        return ChoiceListAdapter(
            listItems = questions.questions,
            field1Options = questions.firstOptions,
            field2Options = questions.secondOptions,
            listener = listener
        )
    }

    /**
     * This screen has no preferred list.
     */
    override fun createPreferredListAdapter(): ChoiceListAdapter<ChallengeOption>? {
        return null
    }

    override fun gaiScreenName(): String {
        return "sn.r2d.challenge_question1"
    }

    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)

        // Скрываем панель поиска
        searchLayout?.visibility = View.GONE

        return result
    }

    override fun onResume() {
        super.onResume()

        // If listAdapter is not a ChoiceListAdapter, the cast yields null and the refresh is
        // skipped.
        val adapter = listAdapter as? ChoiceListAdapter<ChallengeOption>
        adapter?.apply {
            field2Options = ChallengeQuestions.secondOptions
            notifyDataSetChanged()
        }
    }
    
    companion object {
        /**
         * Presents a new instance through present2 and runs onCompleted on completion.
         */
        fun present(onCompleted: () -> Unit) {
            BaseChoiceFragment.present2(Question1ChoiceFragment(), onCompleted)
        }
    }
}
