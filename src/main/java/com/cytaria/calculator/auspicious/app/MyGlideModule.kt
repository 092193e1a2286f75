/*
 * Configures Glide for the app. Glide calls applyOptions, which picks a bitmap format from the
 * device's RAM class. registerComponents then adds an SVG decode path.
 */
package com.cytaria.calculator.auspicious.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.caverock.androidsvg.SVG
import com.cytaria.calculator.auspicious.svg.SvgDecoder
import com.cytaria.calculator.auspicious.svg.SvgDrawableTranscoder
import java.io.InputStream

/**
 * The annotation lets Glide's annotation processor find this module and build the app-level Glide
 * setup around it.
 */
@GlideModule
class MyGlideModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        val requestOptions = RequestOptions()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Low-RAM devices use RGB_565, which takes 2 bytes per pixel instead of 4.
        requestOptions.applyFormatOptions(
            if (activityManager.isLowRamDevice) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888,
            builder
        )
    }

    /**
     * Sets the decode format and turns off hardware bitmaps on the receiver. It then installs the
     * receiver as the builder's defaults, so it only takes effect during applyOptions.
     */
    @SuppressLint("CheckResult")
    fun RequestOptions.applyFormatOptions(
        format: DecodeFormat,
        builder: GlideBuilder
    ) {
        this.format(format)
        disallowHardwareConfig() // 等同于 this 可以不写，但是不能省略括号()
        builder.setDefaultRequestOptions(this)
    }

    /**
     * Returning false stops Glide from scanning the manifest for older-style modules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    @SuppressLint("CheckResult")
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The two steps form a chain: InputStream decodes to SVG, and SVG transcodes to
        // PictureDrawable. With both in place, SVG sources can load as drawables. Append gives the
        // decoder lower priority than any already registered.
        registry
            .register(
                SVG::class.java,
                PictureDrawable::class.java,
                SvgDrawableTranscoder()
            )
            .append(
                InputStream::class.java,
                SVG::class.java,
                SvgDecoder()
            )
    }
}
