/*
 * Groups constant screen labels as plain strings; the object only holds them and sends nothing.
 */
package com.tornerex.sign.json.online.utils.firebase.analytics

object AnalyticScreens{
    const val SCREEN_SPLASH_PAGE = "Splash Screen page"
    const val SCREEN_REGISTER_PAGE = "Register page"
    const val SCREEN_MAIN_PAGE = "Main Activity page"
    const val SCREEN_SETTING_PAGE = "Setting page"
}
