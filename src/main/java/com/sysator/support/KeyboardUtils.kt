/*
 * Focuses an EditText and asks the input method for the keyboard, returning false if focus is
 * refused or the request fails.
 */
package com.sysator.support

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.focusAndShowKeyboard(): Boolean{
    return if (this.requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } else{
        false
    }
}
