/*
 * Edit text that rewrites the EditorInfo filled by the base class, so the keyboard shows Done for
 * some actions and the enter key runs the action.
 */
package com.ixtafen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

class ActionDoneEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        if (outAttrs != null) {
            // allow ime action Done
            if (outAttrs.imeOptions and EditorInfo.IME_MASK_ACTION and EditorInfo.IME_ACTION_DONE != 0) {
                // The test above is true whenever the action shares a bit with IME_ACTION_DONE
                // (6). IME_ACTION_SEARCH (3) gives 3 and 6 = 2, so it becomes Done, while
                // IME_ACTION_NONE (1) gives 0 and is kept. Here the action bits are cleared and
                // Done is set.
                outAttrs.imeOptions =
                    outAttrs.imeOptions and EditorInfo.IME_MASK_ACTION.inv() or EditorInfo.IME_ACTION_DONE
            }
            // let the enter key perform the action
            if (outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) {
                // TextView sets this flag for multi-line input; clearing it makes enter run the
                // action instead of adding a newline.
                outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
            }
        }
        // The connection is returned unchanged; only outAttrs is edited.
        return connection
    }
}
