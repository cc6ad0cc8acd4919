package b.a.a.b.a.programchange

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.ixtatix.domain.ProgramType
import com.ixtatix.remotecontrol.presentation.remoteControl.programChange.ProgramChangeViewBase

/** A row of the program picker; a pick reports the program id. */
abstract class BaseProgramViewHolder(@JvmField val rootView: View, @JvmField val onProgramSelected: (Int) -> Unit) : RecyclerView.ViewHolder(rootView)

/** A program in the picker; [EMPTY] pads the list so the first and last program can be centred. */
data class ProgramItemViewModel(@JvmField val type: ProgramType, @JvmField val programId: Int, val name: String) {
    companion object {
        @JvmField
        val EMPTY = ProgramItemViewModel(ProgramType.HEARING_AID_PROGRAM, Int.MIN_VALUE, "")

        @JvmStatic
        fun getPlaceholder() = EMPTY
    }
}

/** A pick of another program. */
class ProgramClickListener(private val holder: ProgramViewHolder, private val program: ProgramItemViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onProgramSelected(program.programId)
    }
}

/** Padding rows take no taps. */
object EmptyProgramClickListener : View.OnClickListener {
    override fun onClick(view: View) = Unit
}

/** After the first layout, pads the list so that, beside the padding rows, its first and last program can sit in the middle. */
class ProgramsLayoutListener(private val recyclerView: RecyclerView, private val view: ProgramChangeViewBase) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val itemWidth = view.getProgramItemWidth()
        val padding = ((recyclerView.width - itemWidth) / 2 - itemWidth).coerceAtLeast(0)
        recyclerView.setPadding(padding, recyclerView.paddingTop, padding, recyclerView.paddingBottom)
    }
}
