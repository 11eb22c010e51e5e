/*
 * Exposes device manager objects from the Hisense and TCL libraries as app-wide singletons. Each
 * is obtained through the library's own getInstance, and Dagger caches the first result.
 */
package com.tornerex.sign.json.online.module

import android.content.Context

import com.zalmevik.hotel.HisenseManager
import com.fensarel.extmanager.camera.TCameraManager
import com.fensarel.extmanager.device.TDeviceManager
import com.fensarel.extmanager.power.TPowerManager
import com.fensarel.extmanager.sound.TSoundManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object JarModule {
    @Provides
    @Singleton
    fun provideHisenseManager(@ApplicationContext context: Context): HisenseManager {
        // HisenseManager is the only one needing setup: init receives the application context.
        // Because the binding is @Singleton, init runs once, on first injection, not at app start.
        val instance = HisenseManager.getInstance()
        instance.init(context)
        return instance
    }

    @Provides
    @Singleton
    fun provideTCLDeviceManager(): TDeviceManager {
        return TDeviceManager.getInstance()
    }

    @Provides
    @Singleton
    fun provideTCLSoundManager(): TSoundManager {
        return TSoundManager.getInstance()
    }

    @Provides
    @Singleton
    fun provideTCLPowerManager(): TPowerManager {
        return TPowerManager.getInstance()
    }

    @Provides
    @Singleton
    fun provideTCLCameraManager(): TCameraManager {
        return TCameraManager.getInstance()
    }
}
