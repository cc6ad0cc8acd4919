/*
 * Carries two flags through a Parcel, each written as an int, 1 for true and 0 for false, so the
 * pairing screen's state can be saved and restored.
 */
package com.ixtatix.remotecontrol.presentation.pairing

import android.os.Parcel
import android.os.Parcelable

/** The sides the connection screen pairs. */
class PairingViewState(@JvmField val leftPairing: Boolean, @JvmField val rightPairing: Boolean) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (leftPairing) 1 else 0)
        parcel.writeInt(if (rightPairing) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PairingViewState> {
        /**
         * Reads in write order, left then right; any int other than 1 becomes false.
         */
        override fun createFromParcel(parcel: Parcel) = PairingViewState(parcel.readInt() == 1, parcel.readInt() == 1)
        override fun newArray(size: Int) = arrayOfNulls<PairingViewState>(size)
    }
}
