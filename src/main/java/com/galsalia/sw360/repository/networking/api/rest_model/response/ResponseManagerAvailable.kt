/*
 * Groups an original list, an optional validated list and a current date of unspecified type; only
 * the original list is non-null.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

data class ResponseManagerAvailable(var originalList: List<OriginalListResponseManagerAvailable>,
                                    var validateList: List<ValidateListResponseManagerAvailable>?,
                                    var currentDate: Any?)
