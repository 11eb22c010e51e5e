/*
 * What the telephony service reports about the SIM: carrier and operator name, number of SIMs,
 * phone number and subscriber id (either may be unavailable), country code and SIM serial number.
 */
package com.tornerex.sign.json.online.domain.model

data class SimInfo(
    val carrierName: String,
    val operatorName: String,
    val simNumberCount: Int,
    val number: String?,
    val countryIso: String,
    val imsi: String?,
    val sim_number: String,
)
