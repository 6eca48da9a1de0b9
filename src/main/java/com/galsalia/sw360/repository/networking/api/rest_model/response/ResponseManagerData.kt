/*
 * Empty class that declares no fields, constructor parameters or methods.
 */
package com.galsalia.sw360.repository.networking.api.rest_model.response

class ResponseManagerData
