package com.ixrevia.wip_location

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.Checkable
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's start here (not a test; the test command does not run it): launches MainActivity under
 * Robolectric, then runs the steps given in -Dsteps ("type <view> <text>", "key <view> <code>",
 * "tap <view>", "wait <ms>", split by "|"; a view is named by its id, text, hint or description)
 * and prints what the screen shows after each one.
 */
class AppStart : AppTestBase() {

    @Test
    fun startApp() {
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        show("start")
        for (step in System.getProperty("steps", "").split("|").map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, target, arg) = (step.split(" ", limit = 3) + listOf("", "")).take(3)
            when (verb) {
                "type" -> scan(find(target) as TextView, arg)
                "key" -> press(find(target), arg.toInt())
                "tap" -> find(step.substringAfter(" ")).performClick()
                "wait" -> repeat(target.toInt() / 50) {
                    Thread.sleep(50)
                    idle(50)
                }
                else -> error("unknown step: $step")
            }
            idle()
            // A restart in a new task (the language change) is carried out as the system would.
            shadowOf(activity).nextStartedActivity?.takeIf { it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 }?.let {
                controller.pause().stop().destroy()
                controller = Robolectric.buildActivity(MainActivity::class.java, it).setup()
                activity = controller.get()
            }
            show(step)
        }
    }

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { wm ->
        wm.viewRootNames.map { wm.getRootView(it) }.filter { it.isShown }.reversed()
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun name(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    private fun find(target: String): View = roots().flatMap { views(it) }.filter { it.isShown }.sortedByDescending { it.isClickable }.firstOrNull { v ->
        target == name(v) || target == (v as? TextView)?.text?.toString() || target == (v as? TextView)?.hint?.toString()
                || target == v.contentDescription?.toString()
    } ?: error("no view shows $target")

    private fun show(step: String) {
        println("== $step\ntitle: ${activity.supportActionBar?.title}")
        for (v in roots().reversed().flatMap { views(it) }.filter { it.isShown }) {
            val text = (v as? TextView)?.let { t ->
                t.text.toString().ifEmpty { t.hint?.let { "($it)" } ?: "" } + (if (v is Checkable && v.isChecked) " [x]" else "")
            } ?: v.contentDescription?.toString() ?: continue
            if (text.isEmpty() && name(v) == null) continue
            println("  ${name(v) ?: v.javaClass.simpleName}: $text${if (v.isFocused) "  <focus>" else ""}")
        }
    }
}
