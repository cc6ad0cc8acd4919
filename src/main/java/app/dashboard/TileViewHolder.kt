/*
 * Wraps one dashboard tile's view as an ItemHolder.
 */
package app.dashboard

import android.view.View
import app.resources3.ItemHolder

class TileViewHolder(@JvmField val view: View) : ItemHolder(view)
