/*
 * Declares GameRootActivity as a ModalActivity that adds no behaviour of its own.
 */
package com.elmedor.casinog.activities

import com.elmedor.mpbba.api.activities.ModalActivity

class GameRootActivity : ModalActivity()
