/*
 * Shows a strong-authentication screen that adds one text input per security question from its
 * arguments, then sends the typed answers and a separate answer field through
 * Authentication.clearStrongAuth. The request id returned by that call is kept in
 * pendingRequestId. Each callback of the listener object built in createAuthListener compares its
 * id with pendingRequestId and drops any mismatch, so only the latest submission can close the
 * screen or raise an error dialog. On success the fragment is dismissed and Authentication.relogin
 * is handed along with the dismissal. A login event also closes the screen, and onDestroyView
 * releases the listener and binding.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.elmedor.AlertDialogs
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import com.elmedor.R
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.StrongAuthFragmentBinding
import com.elmedor.casinog.App
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.appstate.MfAppStateStrongAuthPopup
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.VectorString

class StrongAuthFragment : BaseFragment(), NavigationBarDelegate {
    private var binding: StrongAuthFragmentBinding? = null
    private var authListener: Authentication.Listener? = null
    /**
     * Id of the most recent clearStrongAuth request; it is 0 until the first submit, and listener
     * callbacks that carry any other id are ignored.
     */
    private var pendingRequestId: Long = 0

    companion object {
        private const val ARG_QUESTIONS = "ARG_QUESTIONS"

        /**
         * The questions travel in the argument Bundle under ARG_QUESTIONS, and onCreateView reads
         * them back from there.
         */
        fun newInstance(questions: ArrayList<String>): StrongAuthFragment {
            val fragment = StrongAuthFragment()
            val args = Bundle()
            args.putStringArrayList(ARG_QUESTIONS, questions)
            fragment.arguments = args
            return fragment
        }
    }

    override fun gaiScreenName() = "sn.account-strong-auth"

    override fun getTitleText() = MfScreenNames.getScreenTitle(gaiScreenName())

    override fun getStateToFinishOnDismiss(): Class<out MfAppStateStrongAuthPopup> = MfAppStateStrongAuthPopup::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StrongAuthFragmentBinding.inflate(inflater, container, false)

        // Adds one inflated row per question string, with the question as its hint; with no
        // arguments, a null list or no questions_layout, no rows are added. Rows keep the list
        // order, which submitAnswers relies on when it reads answers back by child index.
        arguments?.let {
            val questions = it.getStringArrayList(ARG_QUESTIONS)
            binding?.root?.let { view ->
                val layoutRoot: ViewGroup? = view.findViewById(R.id.questions_layout)
                if (layoutRoot != null) {
                    questions?.forEach { question ->
                        val textInputLayout = inflater.inflate(R.layout.strong_auth_question, layoutRoot, false);
                        (textInputLayout as TextInputLayout).hint = question
                        layoutRoot.addView(textInputLayout)
                    }
                }
            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { viewBinding ->
            viewBinding.titleText.text = String.format(
                "%s %s",
                LobbyTranslations.translate("TXTCLI_There_have_been_too_many_conse_ELL"),
                LobbyTranslations.translate("TXTCLI_For_added_securityX_you_must_c_ELL"))
            viewBinding.proceedButton.text = LobbyTranslations.translate("TXTCLI_Proceed")
            viewBinding.proceedButton.setOnClickListener { submitAnswers(viewBinding, this, it) }
        }

        createAuthListener()
    }

    override fun getNavigationBarDelegate() = this

    override fun applyStyle(view: View) {
        super.applyStyle(view)

        binding?.let {
            val mfStyle = MfJson.asObject(StyleManager2.getInstance().getStyle("strong-auth-style"))
            StyleBinder.applyStyleObject(view, mfStyle)

            // The questionsItem style is read only when rows exist, and each row gets it.
            if (it.questionsLayout.childCount > 0) {
                val questionsItemStyle = MfJson.asObject(mfStyle.getAsJsonObject("questionsItem"))
                for (i in 0 until it.questionsLayout.childCount) {
                    StyleBinder.applyStyleObject(it.questionsLayout.getChildAt(i), questionsItemStyle)
                }
            }
        }
    }

    override fun shouldClose() = true;

    override fun onDestroyView() {
        // Releases the listener made in onViewCreated; if the view is created again, a new
        // listener is made there.
        authListener?.delete()
        authListener = null
        binding = null

        super.onDestroyView()
    }

    private fun createAuthListener() {
        authListener = object : Authentication.Listener() {
            override fun onClearStrongAuth(requestId: Long) {
                // Ignores results for any request but the last one sent. For example, a reply for
                // id 5 is dropped once a resubmit has set pendingRequestId to 6.
                if (requestId != pendingRequestId)
                    return

                // relogin is passed to dismissFragment as its trailing block rather than being
                // called directly here.
                NavigatorFacade.dismissFragment(this@StrongAuthFragment, Navigator.AnimationType.SYMMETRIC) {
                    Authentication.relogin()
                }
            }

            override fun onClearStrongAuthError(error: Error) {
                if (error.getRequestId() != pendingRequestId)
                    return;

                showError(error)
            }

            override fun onStrongAuthSecurityQuestionsError(error: Error) {
                if (error.getRequestId() != pendingRequestId)
                    return;

                showError(error)
            }
        }
    }

    private fun submitAnswers(viewBinding: StrongAuthFragmentBinding, fragment: StrongAuthFragment, view: View) {
        val answers = VectorString()

        // Answers are gathered by child index, so the n-th answer lines up with the n-th question
        // hint; a row without a question_answer view adds nothing.
        for (i in 0 until viewBinding.questionsLayout.childCount) {
            var answerField = viewBinding.questionsLayout.getChildAt(i) as? ViewGroup
            val answerTextView = answerField?.findViewById<TextView>(R.id.question_answer)
            answerTextView?.let {
                answers.add(answerTextView.text.toString())
            }
        }
        // Storing the new id replaces any earlier pending request, so replies to an older submit
        // are ignored from now on.
        fragment.pendingRequestId = Authentication.clearStrongAuth(answers, viewBinding.answerInput.text.toString())
    }

    private fun closeScreen() {
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    private fun showError(error: Error) {
        AlertDialogs.showMessageBox(
            error.getErrStr(),
            App.getInstance().appName,
            this
        )
    }

    /**
     * Any login event closes the screen, whether or not it came from this fragment's own relogin.
     */
    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            override fun onEventLogin(userName: String) {
                closeScreen()
            }
        }
    }

    override fun getStyleName(): String {
        // Tablets get the big-dialog style; every other device gets the full-screen style.
        val result = if (DisplayUtils.isTablet)
            "@platform-screen-big-dialog"
        else "@platform-screen-full-screen"

        return result
    }
}
