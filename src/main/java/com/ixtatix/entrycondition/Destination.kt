package com.ixtatix.entrycondition

import com.ixtatix.domain.ConsentType

/** Where a feature's loader sends the user. */
sealed class Destination

object Intro : Destination()

class Consents(@JvmField val consentTypes: Array<ConsentType>) : Destination()

object Auth : Destination()

object Feature : Destination()

object Exit : Destination()
