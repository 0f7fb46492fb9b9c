/*
 * Shows one ButtonModel option at a time and moves to the next option on each accepted tap,
 * wrapping from last to first. setButtons must run before a tap is handled, because it stores the
 * list and starts at the first selected option, or else the first one. A tap counts only after
 * setClickEnabled(true), and only when ViewUtil.avoidMultipleClick allows it.
 */
package com.elsadex.instaxb2b.ui.custom_views.multioption_button

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.elsadex.instaxb2b.util.ViewUtil

class MultiOptionButton(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private lateinit var buttons:ArrayList<ButtonModel>
    private lateinit var currentButton:ButtonModel
    private var buttonClickListener:ButtonClickListener? = null
    private var buttonTitle:TextView? = null
    private var isClickEnabled = false

    /**
     * Options match by buttonId. For example, with three options index 2 wraps to 0, and a button
     * not in the list (index -1) also yields index 0.
     */
    private fun getNextButton(button: ButtonModel): ButtonModel {
        return if(buttons.indexOf(button) == buttons.size-1) {
            buttons[0]
        } else {
            val nextIndex = buttons.indexOf(button) + 1
            buttons[nextIndex]
        }
    }

    private fun setAttributes(button: ButtonModel?) {
        button?.let {
            this.setImageResource(button.icon)
        }
        button?.let {
            setTitle(button.title)
        }
    }

    private fun setCurrentButton(button: ButtonModel) {
        setAttributes(button)
        currentButton = button
    }

    /**
     * An empty list throws at list[0].
     */
    private fun setDefaultSelectedButton(list: ArrayList<ButtonModel>) {
        var hasDefault = false
        for (button in list) {
            if(button.isSelected) {
                setCurrentButton(button)
                hasDefault = true
                break
            }
        }
        if(!hasDefault) {
            setCurrentButton(list[0])
        }
    }

    fun setButtons(buttons:ArrayList<ButtonModel>) {
        this.buttons = buttons
        setDefaultSelectedButton(buttons)
    }

    private fun setTitle(title:String) {
        buttonTitle?.text = title
    }

    override fun setImageResource(resId: Int) {
        invalidate()
        super.setImageResource(resId)
    }

    var lastClicked: Long = 2000

    /**
     * Only a call at least intervalMs after the last accepted one returns true and stores the
     * time. For example, with lastClicked 5000 and interval 500, a call at 5300 gives false and
     * one at 5600 gives true.
     */
    fun avoidMultipleClick(intervalMs: Int): Boolean {
        if ((SystemClock.elapsedRealtime() - lastClicked) < intervalMs) {
            return false
        }
        lastClicked = SystemClock.elapsedRealtime()
        return true
    }

    /**
     * Returning true keeps the later events of the gesture coming here, and only an ACTION_UP
     * while disabled returns false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.e("", "")
            }
            MotionEvent.ACTION_MOVE -> {
                Log.e("", "")
            }
            MotionEvent.ACTION_UP -> {
                if(!isClickEnabled) {return false}
                if (ViewUtil.avoidMultipleClick()) {
                    // The current option changes first, so the listener receives the newly shown
                    // option.
                    setCurrentButton(getNextButton(currentButton))
                    buttonClickListener?.OnButtonClicked(currentButton)
                }
            }
        }
        return true
    }

    fun setTitleTextView(buttonTitle:TextView?) {
        this.buttonTitle = buttonTitle
    }

    fun setOnClickListener(clickListener: ButtonClickListener) {
        buttonClickListener = clickListener
    }

    fun setClickEnabled(enabled: Boolean) {
        isClickEnabled = enabled
    }
}
