/*
 * Ties a group of gender option views in a sign-up step to the gender code kept in the step's
 * data. The options list is built once from the view's children. bindData labels and wires each
 * option, then restores any gender already stored. select both writes the code and updates the
 * options' look, so the stored value and the highlighted option stay in step.
 */
package com.elmedor

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.appupdate.MfJson
import com.elmedor.casinog.views.MfGenderView
import com.elmedor.mpsrv.PYRUserDataUpdateType

/**
 * Sign-up choice of gender: the first option is male ("M"), the second female ("F"). A tap selects
 * one option and keeps its code in the step's data.
 */
class GenderField(view: View, key: String, fragment: Fragment?) : BaseWidget(view, key, fragment) {
    /**
     * zip stops at the shorter list, so only the first two MfGenderView children get a code. With
     * one child only "M" is offered, and any further children get no listener.
     */
    private val options: List<Pair<MfGenderView, String>> =
        ((view as? ViewGroup)?.children?.filterIsInstance<MfGenderView>()?.toList() ?: emptyList())
            .zip(listOf("M", "F"))

    override fun bindData(data: JsonObject, position: Int) {
        super.bindData(data, position)
        val normalStyle = MfJson.getStringByPath(data, "normalStyle") ?: ""
        val pressedStyle = MfJson.getStringByPath(data, "pressedStyle") ?: ""
        options.forEach { (option, code) ->
            option.bind(LobbyTranslations.translate(if (code == "M") "TXTCLI_Male" else "TXTCLI_Female"), normalStyle, pressedStyle)
            option.setOnClickListener { select(code) }
        }
        // Runs after the listeners are set, so a stored code such as "F" highlights the second
        // option on rebind.
        getData()?.gender?.let { select(it) }
    }

    private fun select(code: String) {
        // If getData() returns null the code is not kept, yet the options still change their look.
        getData()?.gender = code
        options.forEach { (option, optionCode) -> if (optionCode == code) option.select() else option.deselect() }
    }

    /**
     * A null or empty gender fails validation, so the step stays invalid until an option is tapped
     * or a code has been stored.
     */
    override fun isValid(): Boolean = !getData()?.gender.isNullOrEmpty()

    override fun getUpdateTypes(): List<PYRUserDataUpdateType> = listOf(PYRUserDataUpdateType.PYRUPD_Gender)
}
