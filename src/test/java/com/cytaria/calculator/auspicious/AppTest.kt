/*
 * Robolectric checks at app level. Glide turns an SVG file into a PictureDrawable sized from its
 * width and height attributes, and starting the application posts exactly one notification with a
 * fixed channel, title and text.
 */
package com.cytaria.calculator.auspicious

import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun loadSvg(svg: String): PictureDrawable {
        // The SVG text goes into a temp file, because Glide is given a file to load.
        val file = File.createTempFile("image", ".svg").apply { writeText(svg) }
        val future = Glide.with(app).`as`(PictureDrawable::class.java).load(file).submit()
        // Glide decodes off the calling thread, so the test polls until the future completes
        // before reading it.
        waitFor { future.isDone }
        return future.get()
    }

    @Test
    fun glideDecodesSvgAtItsSize() {
        // Width 40 and height 30 in the SVG must come back as the drawable's intrinsic size.
        val drawable = loadSvg("""<svg xmlns="http://www.w3.org/2000/svg" width="40" height="30"><rect width="40" height="30"/></svg>""")
        assertEquals(40, drawable.intrinsicWidth)
        assertEquals(30, drawable.intrinsicHeight)
        // An SVG with no width or height attributes must still give a positive width.
        assertTrue(loadSvg("""<svg xmlns="http://www.w3.org/2000/svg"><circle r="5"/></svg>""").intrinsicWidth > 0)
    }

    @Test
    fun startupPostsTheFrontNotification() {
        // No activity is launched: Robolectric creates the application before the test. single()
        // fails on zero notifications or on more than one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Notifa", notification.channelId)
        assertEquals("计算器", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("计算器已准备就绪", notification.extras.getString(Notification.EXTRA_TEXT))
    }
}
