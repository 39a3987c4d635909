package com.ixrevia.wip_location

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test

class MainActivityTest : AppTestBase() {

    @Test
    fun startsOnLoginScreenInSavedLanguage() {
        assertEquals("Login", start().supportActionBar!!.title.toString())
        assertEquals(R.id.LoginFragment, screen())
        prefs.edit().putString("lang", "zh").commit()
        assertEquals("登录", start().supportActionBar!!.title.toString())
        assertEquals("请扫描工卡", view<TextView>(R.id.userNo).hint.toString())
    }

    @Test
    fun upArrowGoesBackToLogin() {
        start()
        login("81234567")
        assertEquals("Move In", activity.supportActionBar!!.title.toString())
        activity.onSupportNavigateUp()
        assertEquals(R.id.LoginFragment, screen())
    }
}
