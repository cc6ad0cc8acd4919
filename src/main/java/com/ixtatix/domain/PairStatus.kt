package com.ixtatix.domain

/** Which sides of the user's pair are paired with the phone. */
enum class PairStatus(val hasLeft: Boolean, val hasRight: Boolean) {
    NONE(false, false),
    SINGLE_LEFT(true, false),
    SINGLE_RIGHT(false, true),
    BINAURAL(true, true);

    companion object {
        fun of(hasLeft: Boolean, hasRight: Boolean) = values().first { it.hasLeft == hasLeft && it.hasRight == hasRight }
    }
}
