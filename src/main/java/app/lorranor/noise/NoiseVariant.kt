package app.lorranor.noise

import android.view.View
import android.widget.Checkable
import androidx.annotation.DrawableRes
import com.ixtatix.remotecontrol.domain.models.lorranor.NoiseVariantModulationEntity

/** A noise variant and its icon. */
data class NoiseVariantItem(@JvmField val variant: NoiseVariantModulationEntity, @JvmField @DrawableRes val iconResId: Int)

/** A tap on a variant that is not the selected one picks it; the selected one stays checked. */
class NoiseVariantClickListener(
    private val holder: NoiseVariantAdapter.NoiseVariantViewHolder,
    private val item: NoiseVariantItem,
    private val isSelected: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (isSelected) (view as Checkable).isChecked = true else holder.adapter.onVariantClick(item)
    }
}
