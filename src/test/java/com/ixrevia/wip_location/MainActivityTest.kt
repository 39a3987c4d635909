package com.ixrevia.wip_location

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun startTitle(): String {
        val activity: AppCompatActivity = Robolectric.setupActivity(MainActivity::class.java)
        return activity.supportActionBar!!.title.toString()
    }

    @Test
    fun startsOnLoginScreenInSavedLanguage() {
        assertEquals("Login", startTitle())
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("default", Context.MODE_PRIVATE).edit().putString("lang", "zh").commit()
        assertEquals("登录", startTitle())
    }
}
