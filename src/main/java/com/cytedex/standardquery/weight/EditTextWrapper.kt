/*
 * Wraps an EditText and a delete ImageView inflated from one layout, showing the delete icon only
 * while the field holds text. Clicking delete empties the field, runs the optional
 * deleteBtnClickRunnable, then hides the soft keyboard. The other public methods pass straight
 * through to the inner EditText.
 */
package com.cytedex.standardquery.weight

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.cytedex.standardquery.R

class EditTextWrapper @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    lateinit var inputSearch: EditText
    lateinit var delete: ImageView
    var deleteBtnClickRunnable: (() -> Unit)? = null

    /**
     * Runs during construction so inputSearch and delete are assigned before any caller can reach
     * the lateinit fields.
     */
    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.common_edit_delete, this)
        inputSearch = findViewById(R.id.inputSearch)
        delete = findViewById(R.id.delete)

        inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This runs after every change, including setText from code, so calling
                // setText("") also hides the icon.
                delete.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE

            }

        })

        delete.setOnClickListener {
            clearInput()
            KeyboardUtils.hideSoftInput(inputSearch)
        }

    }

    private fun clearInput() {
        // This empties the field, and afterTextChanged hides the delete icon before
        // deleteBtnClickRunnable is invoked.
        inputSearch.setText("")
        deleteBtnClickRunnable?.invoke()
    }

    fun getInput() = inputSearch.text.toString()

    fun setMaxLength(maxLength: Int) {
        // Replaces every existing input filter on the field with this single length filter.
        inputSearch.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun setSelection(index: Int) {
        inputSearch.setSelection(index)
    }

    fun setText(text: String) {
        inputSearch.setText(text)
    }

    fun setTextHint(hint: String) {
        inputSearch.hint = hint
    }

    fun setTextFocusListener(listener: OnFocusChangeListener) {
        inputSearch.onFocusChangeListener = listener
    }


}
