/*
 * Prepares a volume control view for one side: it mirrors the hearing aid image on the right side,
 * then calls applyAlpha(true).
 */
package com.ixtatix.ui.volumeControl

import app.shared.common.core.util.view.extensions.applyAlpha
import com.ixtatix.domain.Side

class SingleViewForSideLambda(private val side: Side) : (SingleVolumeControlView) -> Unit {
    override fun invoke(view: SingleVolumeControlView) {
        if (side.isRight) {
            view.progressHearingAidImage.scaleX = -1.0f
        }

        view.applyAlpha(true)
    }
}
