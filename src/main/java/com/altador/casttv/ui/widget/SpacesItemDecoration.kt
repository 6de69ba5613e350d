package com.altador.casttv.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] pixels around each row, so rows stand apart from each other and the list edges.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        // Only the first row gets a top space; the others sit under the bottom space of the row above.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space
        }
    }
}
