/*
 * Hilt bindings for the application object and the app-wide preference store.
 */
package com.ralberel.sli.utils

import android.content.Context
import com.ralberel.sli.BuildConfig
import com.ralberel.sli.MVRSApp
import com.ralberel.sli.data.DebugPreferences
import com.ralberel.sli.data.PreferenceStorage
import com.ralberel.sli.data.ProductionPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {
    /**
     * Casts the application context, so the app's Application class must be MVRSApp. It is
     * unscoped, but the context is the same object every time.
     */
    @Provides
    fun provideApp(@ApplicationContext context: Context): MVRSApp = context as MVRSApp

    /**
     * Debug builds get DebugPreferences and release builds ProductionPreferences, chosen once for
     * the singleton.
     */
    @Provides
    @Singleton
    fun providePreferenceStorage(@ApplicationContext context: Context): PreferenceStorage =
        if (BuildConfig.DEBUG) DebugPreferences(context) else ProductionPreferences(context)
}
