/*
 * Lists a fixed set of environment names in a RecyclerView dialog and marks the one saved under
 * the mfprefs_environment preference. Tapping a row saves the chosen name, shows a restart toast
 * and dismisses the dialog. The dialog stays non-cancelable, because onCreateView turns cancelable
 * off and the dialog's setCancelable override forces false for any value. Back instead dismisses
 * through NavigatorFacade. The adapter is an inner class and reads the fragment's environments
 * array directly.
 */
package com.elmedor.casinog.fragments

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.window.OnBackInvokedDispatcher
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import com.elmedor.R
import com.elmedor.NavigatorFacade
import com.elmedor.SwitchEnvironmentsFragmentBinding
import com.elmedor.casinog.App
import com.elmedor.appupdate.MfPreferences
import com.elmedor.mpbba.api.Navigator

class SwitchEnvironmentsFragment : BaseDialogFragment() {
    private var binding: SwitchEnvironmentsFragmentBinding? = null

    /**
     * Sets both the display order and the string written to preferences. Each list position maps
     * to one entry, so getItemCount returns its size, 25.
     */
    private val environments = arrayOf("PR", "QA", "UAT", "GLI", "QA_RELEASE", "QA_RELEASE_EXT", "QA_CORE",
        "QA_LOAD", "QACOREUS",
        "MINI_10", "MINI_11", "MINI_13", "MINI_14", "MINI_50", "MINI_51",
        "MINI_52", "MINI_53", "MINI_54", "MINI_55", "MINI_56", "MINI_57",
        "MINI_58", "MINI_59", "MINI_60", "MINI_61")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : ComponentDialog(requireContext(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)

                // Picks the back API by platform level: API 33 and later register with
                // OnBackInvokedDispatcher, and older levels add an enabled OnBackPressedCallback.
                // Either way, back dismisses with no animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onBackInvokedDispatcher.registerOnBackInvokedCallback(
                        OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                        {
                            NavigatorFacade.dismissFragment(this@SwitchEnvironmentsFragment, Navigator.AnimationType.NONE, null)
                        }
                    )
                } else {
                    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            NavigatorFacade.dismissFragment(this@SwitchEnvironmentsFragment, Navigator.AnimationType.NONE, null)
                        }
                    })
                }
            }

            /**
             * Ignores its argument and always passes false, so a later setCancelable(true) from
             * any caller leaves the dialog non-cancelable.
             */
            override fun setCancelable(cancelable: Boolean) {
                super.setCancelable(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateDialog has already built the dialog by this point, and this call goes through
        // the override above.
        dialog?.setCancelable(false)
        binding = SwitchEnvironmentsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A selection dismisses with the symmetric animation, while back uses none.
        val adapter = CustomAdapter(dismissFn = {
            NavigatorFacade.dismissFragment(this@SwitchEnvironmentsFragment, Navigator.AnimationType.SYMMETRIC, null)
        })
        binding?.let { viewBinding ->
            viewBinding.recyclerView.adapter = adapter
            // 1 is the value of DividerItemDecoration.VERTICAL, which draws a line between
            // vertically stacked rows.
            viewBinding.recyclerView.addItemDecoration(DividerItemDecoration(context, 1))
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    inner class CustomAdapter(private val dismissFn: () -> Unit) : RecyclerView.Adapter<CustomAdapter.MyViewHolder>() {
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var itemTextView: TextView? = null
            var imvCheck: ImageView? = null

            init {
                itemTextView = itemView.findViewById(R.id.environment_name)
                imvCheck = itemView.findViewById(R.id.environment_check)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.environment_item, parent, false)

            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // The saved value is read on every bind, and a row shows the check only when its name
            // equals the stored string exactly.
            val prefs = MfPreferences.getInstance()
            val envProp = "mfprefs_environment"

            val savedEnvironment = prefs.getString(envProp)
            val currentEnvironment = environments[position]
            holder.itemTextView?.text = currentEnvironment
            holder.imvCheck?.visibility = if (currentEnvironment == savedEnvironment) View.VISIBLE else View.GONE

            // The listener captures this row's name, so a recycled holder that rebinds to another
            // position gets a new listener with that position's name.
            holder.itemView.setOnClickListener {
                onEnvironmentSelected(currentEnvironment, this, it)
            }
         }

        override fun getItemCount() = environments.count()

        private fun onEnvironmentSelected(selected: String, adapter: CustomAdapter, view: View) {
            val prefs = MfPreferences.getInstance()
            val envProp = "mfprefs_environment"
            // The choice is only stored here, with nothing reloaded, which is why the toast asks
            // for a restart; the list is not rebound because the dialog closes right after.
            prefs.setString(envProp, selected)

            Toast.makeText(App.getContext(), "Restart app to apply changes", Toast.LENGTH_LONG).show()
            adapter.dismissFn()
        }
    }
}
