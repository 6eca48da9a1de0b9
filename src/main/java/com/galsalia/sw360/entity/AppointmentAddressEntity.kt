/*
 * Declares an empty class with no properties, constructor arguments or behavior.
 */
package com.galsalia.sw360.entity

class AppointmentAddressEntity
