package com.ixrevia.wip_location

import android.content.Intent
import android.widget.RadioGroup
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsFragmentTest : AppTestBase() {

    private fun openSettings() {
        start()
        activity.findNavController(R.id.nav_host_fragment_content_main)
            .navigate(R.id.action_LoginFragment_to_SettingsFragment)
        idle()
    }

    @Test
    fun showsSavedValuesAndSaveWithSameLanguageGoesUp() {
        prefs.edit().putString("lang", "en").putString("apiUrl", "http://old:1").commit()
        openSettings()
        assertEquals("http://old:1", text(R.id.editApiUrl))
        assertEquals(R.id.radioButtonEN, view<RadioGroup>(R.id.langSelect).checkedRadioButtonId)

        view<android.widget.EditText>(R.id.editApiUrl).setText("http://127.0.0.1:8080")
        tap(R.id.button_save)
        assertEquals("http://127.0.0.1:8080", prefs.getString("apiUrl", null))
        assertEquals("en", prefs.getString("lang", null))
        assertEquals(R.id.LoginFragment, screen())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun newLanguageRestartsActivityInNewTask() {
        openSettings()
        tap(R.id.radioButtonCN)
        tap(R.id.button_save)
        assertEquals("zh", prefs.getString("lang", null))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals("登录", activity.supportActionBar!!.title.toString())
        assertEquals("登录", text(R.id.button_login))
    }
}
