/*
 * Shows terms-and-conditions text in a RecyclerView, one TextView per item. Each item's type
 * string picks the styling: headings are bold at 15dp, subheadings bold at 12dp, and any other
 * value, including content, is regular 12dp text with a larger bottom gap. Items flagged hasHtml
 * are parsed as HTML, others are shown as plain text, and all text is justified between words.
 */
package com.elsadex.instaxb2b.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.Layout
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.model.TermsAndConditionTextModel
import com.elsadex.instaxb2b.util.Helper

class TermsAndConditionAdapter(val items: List<TermsAndConditionTextModel>, val context: Context)
    : RecyclerView.Adapter<TermsAndConditionAdapter.ViewHolder>() {

    /**
     * These are compared case-insensitively in onBindViewHolder. TYPE_CONTENT is never matched
     * directly; content items reach the else branch.
     */
    companion object {
        const val TYPE_HEADING = "heading"
        const val TYPE_SUBHEADING = "subheading"
        const val TYPE_CONTENT = "content"
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = items[position].type
        when {
            type.equals(TYPE_HEADING, true) -> {
                // Typeface, size and margin are set in every branch, because holders are recycled
                // across items of different types.
                holder.textView.setTypeface(null, Typeface.BOLD)
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                setBottomMargin(10f, holder.textView)
            }

            type.equals(TYPE_SUBHEADING, true) -> {
                holder.textView.setTypeface(null, Typeface.BOLD)
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setBottomMargin(10f, holder.textView)
            }

            else -> {
                // Resets the bold style a recycled holder may carry from a heading or subheading.
                holder.textView.setTypeface(Typeface.DEFAULT)

                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setBottomMargin(15f, holder.textView)

            }
        }
        // setJustificationMode and JUSTIFICATION_MODE_INTER_WORD need API 26 or higher.
        holder.textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD)
        if(items[position].hasHtml){
            // The two-argument Html.fromHtml with a mode flag needs API 24 or higher.
            holder.textView.setText(Html.fromHtml(items[position].data, Html.FROM_HTML_MODE_LEGACY))
        }else{
            holder.textView.setText(items[position].data)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_terms_textview, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id.textView)

    }

    /**
     * Replaces the view's layout params with new wrap-content LinearLayout params, which drops any
     * size or margins set in the layout XML. Only the bottom margin is set: for example, 10f
     * becomes Helper.dpToPx(10f) pixels.
     */
    private fun setBottomMargin(bottomMargin: Float, view: View) {
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, Helper.dpToPx(bottomMargin))
        view.layoutParams = params
    }

}
