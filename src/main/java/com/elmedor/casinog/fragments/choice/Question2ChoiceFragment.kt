/*
 * The counterpart of the first-question screen for the second slot. A tap stores the option
 * through ChallengeQuestions.setQuestion2 and closes the screen. The option fields are swapped
 * here: field1 gets secondOptions and field2 gets firstOptions. onResume re-reads firstOptions
 * into field2 on every resume, so the adapter holds its current value when the screen is shown
 * again.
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

class Question2ChoiceFragment : BaseChoiceFragment() {

    /**
     * The choice is stored before the dismissal starts, and no completion listener is passed.
     */
    private val listener: (ChallengeOption) -> Unit = { option ->
        val questions = ChallengeQuestions
        questions.setQuestion2(option)
        NavigatorFacade.dismissFragment(
            this@Question2ChoiceFragment,
            Navigator.AnimationType.SYMMETRIC,
            null
        )
    }

    override fun createListAdapter(): ChoiceListAdapter<ChallengeOption> {
        val questions = ChallengeQuestions
        return ChoiceListAdapter(
            listItems = questions.questions,
            field1Options = questions.secondOptions,
            field2Options = questions.firstOptions,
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
        return "sn.r2d.challenge_question2"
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
            field2Options = ChallengeQuestions.firstOptions
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Presents a new instance through present2 and runs onCompleted on completion.
         */
        fun present(onCompleted: () -> Unit) {
            BaseChoiceFragment.present2(Question2ChoiceFragment(), onCompleted)
        }
    }
}
