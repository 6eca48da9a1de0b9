/*
 * Mutable data class wrapping a single required Boolean named resedToken.
 */
package com.galsalia.sw360.entity

data class SesedToken (var resedToken:Boolean)
