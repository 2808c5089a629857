/*
 * Describes a named, labelled input field that may carry values, keyed item maps, labels and a
 * size, and lists the kinds of input it can take.
 */
package com.elmedor

class InputField(private val name: String, val label: String, var values: Array<String?>? = null,
                          var items: List<Pair<String, Map<String, Any?>>>? = null, var labels: Array<String>? = null,
                          var size: Int = 0){

    /**
     * Plain constants with no data or behavior of their own.
     */
    enum class InputType {
        kBEInputType_checkbox,
        kBEInputType_date,
        kBEInputType_dropdown,
        kBEInputType_number,
        kBEInputType_password,
        kBEInputType_radio,
        kBEInputType_range,
        kBEInputType_switch,
        kBEInputType_tel,
        kBEInputType_text,
        kBEInputType_textarea,
        kBEInputType_comboList,
        kBEInputType_bundleControl,
        kBEInputType_listControl
    }

    companion object
}
