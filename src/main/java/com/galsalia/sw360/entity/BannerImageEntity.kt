/*
 * Five required mutable fields: three Ints and two non-null Strings.
 */
package com.galsalia.sw360.entity

data class BannerImageEntity (
    var id: Int,
    var estado : Int,
    var orden : Int,
    var redirectTo : String,
    var link : String

        ){
}
