/*
 * Empty app-level Glide module, which Glide's annotation processor needs to generate the app's
 * API.
 */
package com.tornerex.sign.json.online.module

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
