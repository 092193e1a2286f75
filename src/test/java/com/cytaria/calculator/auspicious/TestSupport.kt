package com.cytaria.calculator.auspicious

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/** Types each field's text, then taps tv_calculate. */
fun Activity.calculate(vararg fields: Pair<Int, String>) {
    fields.forEach { (id, text) -> type(id, text) }
    click(R.id.tv_calculate)
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.nextStarted(): Intent = shadowOf(this).nextStartedActivity

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

fun RecyclerView.clickRow(position: Int) {
    row(position).performClick()
    idle()
}

fun latestDialogClick(id: Int) {
    ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    idle()
}

/** The latest toast's text; blankj's ToastUtils shows it in a view of its own. */
fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
    ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Runs the main looper until done() holds, for answers that come from another thread. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        idle()
    }
}

/** The stub backend of stubs/server on the app's port, serving a copy of its data. */
class StubServer : AutoCloseable {
    val output = StringBuffer()
    val data: File = File.createTempFile("config", ".properties")
    private val process: Process

    init {
        File("stubs/server/config.properties").copyTo(data, true)
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(java, "stubs/server/ConfigServer.java", "8765", data.path)
            .redirectErrorStream(true).start()
        thread { process.inputStream.bufferedReader().forEachLine { output.append(it).append('\n') } }
        val end = System.currentTimeMillis() + 30000
        while ("listening" !in output) {
            check(process.isAlive && System.currentTimeMillis() < end) { "stub did not start: $output" }
            Thread.sleep(50)
        }
    }

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
