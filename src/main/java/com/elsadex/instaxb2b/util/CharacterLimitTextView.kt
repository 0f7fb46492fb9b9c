package com.elsadex.instaxb2b.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CharacterLimitTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {


    // Truncates with an ellipsis once the counted characters reach the limit
    private fun modifyText(input: CharSequence?, limit: Int?): CharSequence {
        // A null limit throws here. The count is compared with the limit that is passed.
        val count: Int = StringUtil.countCharacters(input.toString(), limit!!).first
        val res: String = StringUtil.countCharacters(input.toString(), limit).second
        return when (count >= limit) {
            true -> {
                res + "..."
            }
            false ->
                input.toString()
        }
    }

    /**
     * Only this overload truncates; the plain setText(CharSequence) shows text unchanged.
     */
    fun setText(input: CharSequence?, limit: Int?) =
        setText(modifyText(input, limit))


}
