package util

import android.view.View
import app.flow.ViewUtils

/** Runs onClick with this view on each click. */
fun <T : View> T.setOnClick(onClick: (T) -> Unit) = ViewUtils.setOnClick(this, onClick)

/** VISIBLE when visible is true, else GONE. */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
