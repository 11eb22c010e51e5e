/*
 * Result type of the settings screen's ping check; it carries no fields of its own, the outcome
 * being the TornerexResponse state that wraps it.
 */
package com.tornerex.sign.json.online.domain.model.network

class PingModel
