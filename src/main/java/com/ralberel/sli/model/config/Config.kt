package com.ralberel.sli.model.config

/**
 * Plain value holder for the settings read from the service's config response.
 */
data class Config(
    val phoneNumber: String,
    val geoLocUpdateLimit: String,
    val providerDomain: String,
    val userProfile: Int,
    val useMinuteCounter: Boolean,
    val geoLocEmergencyNumbers: String
)
