/*
 * Callback that receives a text field and the key code of the action it got.
 */
package com.ixrevia.wip_location

import android.widget.TextView

interface OnEnterActionListener {
    fun onEnterAction(view: TextView, keyCode: Int)
}
