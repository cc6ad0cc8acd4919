package app.lorranor.noise

import android.view.View
import androidx.annotation.DrawableRes
import com.ixtatix.remotecontrol.domain.models.lorranor.NoiseVariantModulationEntity

/** A noise variant and its icon. */
data class NoiseVariantItem(@JvmField val variant: NoiseVariantModulationEntity, @JvmField @DrawableRes val iconResId: Int)

/** A tap on a variant that is not the selected one picks it. */
class NoiseVariantClickListener(
    private val holder: NoiseVariantAdapter.NoiseVariantViewHolder,
    private val item: NoiseVariantItem,
    private val isSelected: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!isSelected) holder.adapter.onVariantClick(item)
    }
}
