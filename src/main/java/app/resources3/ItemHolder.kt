package app.resources3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of an element's view. */
abstract class ItemHolder(view: View) : RecyclerView.ViewHolder(view)
