package com.ixtatix.remotecontrol.domain.models.lorranor

/** How the tinnitus sound varies; the hearing aids store the ordinal. */
enum class NoiseVariantModulationEntity { OFF, TRANQUIL, MILD, SPIRITED, BUSTLING }
