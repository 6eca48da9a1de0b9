/*
 * Wraps a nullable MyInfoUserEntity; it has no default, so callers must pass null explicitly.
 */
package com.galsalia.sw360.entity

data class MyInfoEntity(
    var userInformation: MyInfoUserEntity?
)
