package com.elmedor

/**
 * Allowed and shown state of the game table's toolbar buttons, each button being one bit id.
 */
object ButtonStates {
    private var allowed = 0
    private var visible = 0

    fun setAllowed(id: Int, isAllowed: Boolean) {
        allowed = if (isAllowed) allowed or id else allowed and id.inv()
    }

    fun isAllowed(id: Int): Boolean = id > 0 && allowed and id == id

    fun setVisible(id: Int, isVisible: Boolean) {
        visible = if (isVisible) visible or id else visible and id.inv()
    }

    fun isVisible(id: Int): Boolean = id > 0 && visible and id == id
}
