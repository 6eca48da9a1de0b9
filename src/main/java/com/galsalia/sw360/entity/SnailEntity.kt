/*
 * Data class pairing two required mutable Strings, name and snailImv.
 */
package com.galsalia.sw360.entity

data class SnailEntity(var name: String,var snailImv:String)
