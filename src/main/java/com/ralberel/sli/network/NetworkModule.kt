/*
 * Builds the one OkHttpClient used for the user service, with HTTP digest authentication whose
 * negotiated state lives in a shared cache. Each request passes first through the logout check,
 * then through the cache interceptor, which reuses a known digest. A 401 from the server goes to
 * the caching digest authenticator, which answers the challenge with the current credentials and
 * retries. Only the response after that retry reaches the logout check.
 */
package com.ralberel.sli.network

import com.burgstaller.okhttp.AuthenticationCacheInterceptor
import com.burgstaller.okhttp.CachingAuthenticatorDecorator
import com.burgstaller.okhttp.digest.CachingAuthenticator
import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator
import com.ralberel.sli.MVRSApp
import com.ralberel.sli.utils.UserCredentials
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * A singleton, so the interceptor and the authenticator decorator share one map. Clearing it
     * makes the next request negotiate a fresh digest.
     */
    @Provides
    @Singleton
    fun provideAuthCache(): ConcurrentHashMap<String, CachingAuthenticator> = ConcurrentHashMap()

    @Provides
    @Singleton
    fun provideOkHttpClient(
        appDelegate: MVRSApp,
        credentials: UserCredentials,
        authCache: ConcurrentHashMap<String, CachingAuthenticator>
    ): OkHttpClient {
        // Read per digest, so new credentials apply once authCache is cleared.
        val digestCredentials = object : Credentials("", "") {
            // These getters override the constructor's values and read UserCredentials each time a
            // digest is computed.
            override fun getUserName(): String = credentials.userName
            override fun getPassword(): String = credentials.password
        }
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request()).also {
                    // A 401 that survives the digest retry means the service refused the user.
                    if (it.code == 401 && credentials.userName != UserManager.NWISE_API_USERNAME_DEFAULT) {
                        // Calls made with the default service user are exempt, so a 401 while
                        // using the default credentials never forces a logout.
                        appDelegate.forceLogout()
                    }
                }
            }
            .addInterceptor(AuthenticationCacheInterceptor(authCache))
            .authenticator(CachingAuthenticatorDecorator(DigestAuthenticator(digestCredentials), authCache))
            .build()
    }
}
