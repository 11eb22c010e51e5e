/*
 * The feature flags in force in this process. applyFeatures takes the stored flag text (flag
 * names such as FLAG_IS_POP, separated by commas): activeFeatures keeps that text and featureMap
 * marks each named flag true.
 */
package com.tornerex.sign.json.online.domain.model

object FeatureFlag {
    var activeFeatures: String = ""
        private set

    var featureMap: Map<String, Boolean> = emptyMap()
        private set

    fun applyFeatures(features: String?) {
        activeFeatures = features.orEmpty()
        featureMap = activeFeatures.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .associateWith { true }
    }
}
