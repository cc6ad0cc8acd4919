package app.pairing.norvero

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.pairing.hearingaid.PairingHearingAidItemView

/** A row of the pairing list; a click reports the row's position. */
class HearingAidViewHolder(@JvmField val view: PairingHearingAidItemView, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    init {
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        view.setOnClickListener { onClick(adapterPosition) }
    }

    fun getString(@StringRes id: Int): String = view.context.getString(id)
}
