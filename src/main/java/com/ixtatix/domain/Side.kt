package com.ixtatix.domain

/** A hearing aid's side, or both of a pair. */
enum class Side {
    LEFT,
    RIGHT,
    BOTH;

    val isLeft get() = this != RIGHT
    val isRight get() = this != LEFT
}
