/*
 * A vertical, centred layout that shows hearing aid pairs in a RecyclerView through a
 * NorveRoAdapter. It switches between an empty searching state and a list state. setListAdapter
 * must be called before updateHearingAidPairs, because the update writes to the lateinit adapter.
 * Each update changes visibility, margin and text, then gives the list to the adapter and chooses
 * which pair to select.
 */
package com.ixtatix.remotecontrol.presentation.pairing

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pairing.norvero.NorveRoAdapter
import app.main.ui.layout.ViewMargins
import app.shared.common.core.util.view.extensions.inflateAndAttach
import app.shared.common.core.util.view.extensions.setMargins
import app.shared.common.core.util.view.extensions.setVisible
import com.lehiso.remotelink.R
import com.ixtatix.common.extensions.bind
import com.ixtatix.domain.HearingAidPair
import com.ixtatix.ui.components.loader.Loader

class PairingNorveRoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val norveRoRecyclerView by bind<RecyclerView>(R.id.pairNorveRoRecyclerView)

    val scanStatus by bind<TextView>(R.id.pairNorveRoScanStatus)

    val subtitle by bind<TextView>(R.id.pairNorveRoSubtitle)

    val loader by bind<Loader>(R.id.pairNorveRoLoader)

    /**
     * The plugin is built with this view, so pairingNorveRoPlugin.pairingNorveRoView in the with
     * blocks below is this same instance.
     */
    private val pairingNorveRoPlugin by lazy { PairingHearingViewPlugin(this) }

    private lateinit var norveRoAdapter: NorveRoAdapter

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        inflateAndAttach(R.layout.view_pair_hearing_aids_layout)
    }

    fun updateHearingAidPairs(hearingAidPairs: List<HearingAidPair>) {
        // On an empty list, the list and the plugin's loader are hidden, this view's loader and
        // the subtitle are shown, and the scan status gets the no-device margin and text. The else
        // branch reverses each of these.
        if (hearingAidPairs.isEmpty()) {
            with(pairingNorveRoPlugin.pairingNorveRoView) {
                norveRoRecyclerView.setVisible(false)
                loader.setVisible(true)
                pairingNorveRoPlugin.loader.setVisible(false)
                scanStatus.apply {
                    setMargins(ViewMargins(top = pairingNorveRoPlugin.scanStatusMarginTopNoDeviceList))
                    setText(R.string.android_pairing_searching)
                }
                subtitle.setVisible(true)
            }
        } else {
            with(pairingNorveRoPlugin.pairingNorveRoView) {
                loader.setVisible(false)
                pairingNorveRoPlugin.loader.setVisible(true)
                norveRoRecyclerView.setVisible(true)
                scanStatus.apply {
                    setMargins(ViewMargins(top = pairingNorveRoPlugin.scanStatusMarginTopWithDeviceList))
                    setText(R.string.android_pairing_hearing_aids_searching)
                }
                subtitle.setVisible(false)
            }
        }

        norveRoAdapter.pairs = hearingAidPairs
        // indexOf compares with equals and gives -1 when the selected pair is missing from the new
        // list.
        val previouslySelectedPairIndex = hearingAidPairs.indexOf(norveRoAdapter.selectedPair)
        // Example: if the selected pair is now at index 2, selection is active and the pair is
        // actually paired, index 2 is kept. If the pair was dropped, or it is present but not
        // actually paired, index 0 is chosen.
        val indexToSelect =
            if (norveRoAdapter.selectionActive && previouslySelectedPairIndex > -1 && hearingAidPairs[previouslySelectedPairIndex].isActuallyPaired) {
                // keep the currently selected pair if it is still present in the list
                previouslySelectedPairIndex
            } else {
                // select the first pair, if previously selected pair is not in the list
                0
            }

        // This still runs when the list is empty and then passes index 0.
        norveRoAdapter.selectPair(indexToSelect)
    }

    /**
     * The same adapter is kept for later updates and also attached to the RecyclerView.
     */
    fun setListAdapter(norveRoAdapter: NorveRoAdapter) {
        this.norveRoAdapter = norveRoAdapter
        norveRoRecyclerView.adapter = norveRoAdapter
    }
}
