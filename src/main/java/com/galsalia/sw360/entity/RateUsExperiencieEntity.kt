/*
 * Pairs an experience type number with a name, held in RateUsEntity.selectedExperiencie.
 */
package com.galsalia.sw360.entity

data class RateUsExperiencieEntity(var experiencieType: Int,var name: String)
