/*
 * Configures Glide for the app. The annotation lets Glide's processor generate the app module, log
 * output is cut to errors, and network image loads go through an OkHttp client.
 */
package com.app.tgtg.util

import android.content.Context
import android.util.Log
import app.api.ApiClient
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream

@GlideModule
class TgtgGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = OkHttpClient.Builder()
        // The client gets whatever interceptors ApiClient adds to a builder, so image requests
        // pass through them too.
        ApiClient.addInterceptorsTo(builder)
        val client = builder.build()
        // replace, unlike append, drops Glide's default GlideUrl-to-stream loaders, so this client
        // handles those loads.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
