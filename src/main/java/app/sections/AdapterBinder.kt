package app.sections

import android.view.View

/** Binds one model to its row view and receives the row's clicks (see FontSelectAdapter). */
interface AdapterBinder<in T> {
    fun onBindModel(view: View, model: T, position: Int)

    fun onClickedAt(position: Int)
}
