/*
 * Wraps one non-null HomeSedeXtrackingGlobalParametersEntity under property homeSedeXtracking.
 */
package com.galsalia.sw360.entity

data class GlobalParametersEntity(
    var homeSedeXtracking: HomeSedeXtrackingGlobalParametersEntity
)
