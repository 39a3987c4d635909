package com.ixrevia.wip_location

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts MainActivity and uses its screens as a person would: scan or key text, press keys, tap. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var activity: MainActivity
    val prefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("default", Context.MODE_PRIVATE)

    fun start(): MainActivity = Robolectric.setupActivity(MainActivity::class.java).also { activity = it }

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    fun text(id: Int) = view<TextView>(id).text.toString()

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Text arriving at once, as from the scanner. */
    fun scan(v: TextView, value: String) = v.editableText.run { clear(); append(value) }

    fun scan(id: Int, value: String) = scan(view<TextView>(id), value)

    fun press(v: View, code: Int) {
        v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        idle()
    }

    fun press(id: Int, code: Int) = press(view<View>(id), code)

    /** A scan followed by the Enter that the scanner sends. */
    fun scanEnter(id: Int, value: String) {
        scan(id, value)
        press(id, KeyEvent.KEYCODE_ENTER)
    }

    fun tap(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun snackbar(): String? =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    fun screen() = activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id

    fun str(id: Int): String = activity.getString(id)

    /** Logs in with the user number; the main screen opens. */
    fun login(userNo: String) {
        scanEnter(R.id.userNo, userNo)
        tap(R.id.button_login)
    }
}
