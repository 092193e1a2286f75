/*
 * Maps the style index to resources. Every private array holds one entry per style at the same
 * position as styles, and every getter reads the index anew, so a change made in the setting tab
 * shows on the next call.
 */
package com.cytaria.calculator.auspicious.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.cytaria.calculator.auspicious.R
import com.cytaria.calculator.auspicious.app.AppConstant

/** The chosen tab's colour and icons for the style at AppConstant.selectedIndex. */
object StyleUtils {
    /**
     * All five arrays must keep the same length and order. An index of 2 or more throws
     * ArrayIndexOutOfBoundsException here.
     */
    private val colors = intArrayOf(R.color.style_one, R.color.style_two)
    private val homeIcons = intArrayOf(R.mipmap.zs_tab_home_check_one, R.mipmap.zs_tab_home_check_two)
    private val convertIcons = intArrayOf(R.mipmap.zs_tab_convert_check_one, R.mipmap.zs_tab_convert_check_two)
    private val setIcons = intArrayOf(R.mipmap.zs_tab_set_check_one, R.mipmap.zs_tab_set_check_two)

    /** The style thumbnails, in the order of the indexes above. */
    val styles = intArrayOf(R.mipmap.style_one, R.mipmap.style_two)

    /**
     * Read on every call rather than cached, so the getters never return a stale style.
     */
    private val index get() = AppConstant.getInstance().selectedIndex

    /**
     * Resolves the colour resource to a colour int for the given context.
     */
    fun getTextColor(context: Context): Int = ContextCompat.getColor(context, colors[index])

    /**
     * Returns the mipmap resource id itself; the caller loads the image.
     */
    fun getHomeIcon(context: Context): Int = homeIcons[index]

    fun getConvertIcon(context: Context): Int = convertIcons[index]

    fun getSetIcon(context: Context): Int = setIcons[index]
}
