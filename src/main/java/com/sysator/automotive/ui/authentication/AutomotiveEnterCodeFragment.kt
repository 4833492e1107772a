/*
 * Lets the user type an activation code, keeping the field as up to four upper-case groups of five
 * letters or digits joined by dashes. An input filter rewrites every edit into that form and moves
 * the cursor itself. An Rx stream on the same field enables the submit button only at full length.
 * Submitting saves the code without dashes, then opens the token verification screen.
 */
package com.sysator.automotive.ui.authentication

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import com.jakewharton.rxbinding2.widget.RxTextView
import com.sysator.androidtmndrive.R
import com.sysator.automotive.ui.common.views.AutomotiveToolbar
import com.sysator.support.focusAndShowKeyboard
import com.sysator.ui.common.fragments.NFragment

class AutomotiveEnterCodeFragment : NFragment() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: AutomotiveToolbar

    @BindView(R.id.enter_code_edit_text)
    lateinit var codeEditText: EditText

    @BindView(R.id.enter_code_btn)
    lateinit var enterCodeButton: Button

    private val regex = Regex("[^A-Za-z0-9]")

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        toolbar.setMainMenuClickListener { requestDismiss() }

        codeEditText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val shouldDrop = source == ""  &&  start == 0  &&  end == 0  &&  dend == dest.length || source.toString() == dest.toString().dropLast(1)
            val toKeep = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
            // When deleting right after an automatic dash, remove the character before it as well
            var toKeep2 = if (shouldDrop && dest.endsWith("-")) {
                toKeep.dropLast(1)
            } else {
                toKeep
            }
            // Keeps at most four groups of five cleaned characters, so "abcde12" ends as
            // "ABCDE-12" and input past 20 characters is dropped.
            val tokenCandidate = regex.replace(toKeep2, "").windowed(5, 5, true).take(4).joinToString("-")

            var automaticDash = tokenCandidate.toUpperCase()
            // A complete group gets a trailing dash, but a full 23-character code does not.
            if (listOf(5, 11, 17).contains(automaticDash.length)) {
                automaticDash += '-'
            }

            if(automaticDash != toKeep) {
                codeEditText.setText(automaticDash)

                val spannableString =  automaticDash
                val cursorPos = when {
                    // Typing "e" after "ABCD" gives "ABCDE-" with the cursor at its end, position
                    // 6. An edit in the middle leaves the cursor just past the inserted text.
                    spannableString.isEmpty() || (shouldDrop) || (dend == dest.length && spannableString.last() == '-') -> codeEditText.length()
                    else -> (end - start) + dstart
                }
                val finalCursorPos = minOf(cursorPos, codeEditText.length())
                codeEditText.setSelection(finalCursorPos)

                // The field already holds the rewritten text, so the original edit is rejected.
                // Returning null below accepts an edit unchanged.
                return@InputFilter ""
            }

            null
        }
        )

        val text = RxTextView.textChanges(codeEditText)
        // Reads the field itself, so the rewritten text is what gets checked. 23 is four groups of
        // five plus three dashes.
        text.map { codeEditText.text.toString() }
                .distinctUntilChanged()
                .map { it.length == 23 }
                .startWith(false)
                .compose(getLifecycleProvider<Boolean>())
                .subscribe {
                    enterCodeButton.isEnabled = it
                }

        codeEditText.focusAndShowKeyboard()
    }

    @OnClick(R.id.enter_code_clear_btn)
    fun onClearClicked() {
        codeEditText.setText("")
        showKeyboard(codeEditText, true)
    }

    @OnClick(R.id.enter_code_btn)
    fun onSubmitClicked() {
        appPreferences.ines.activationCode().writeValue(regex.replace(codeEditText.text.toString(), ""))
        pushFragment(AutomotiveTokenVerifyFragment::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.automotive_enter_code_layout

    companion object

}
