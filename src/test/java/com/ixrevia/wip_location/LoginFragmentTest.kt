package com.ixrevia.wip_location

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class LoginFragmentTest : AppTestBase() {

    private fun enter(value: String): String {
        scanEnter(R.id.userNo, value)
        return text(R.id.userNo)
    }

    @Test
    fun enterNormalizesUserNumber() {
        start()
        assertEquals("81234567", enter("ID;EMP=81234567"))
        assertEquals("os12345", enter("os12345"))
        assertEquals("863981042808599", enter("863981042808599"))
        assertEquals("", enter("71234567"))
        assertEquals("", enter("812345678"))
    }

    @Test
    fun loginNeedsNumberThenSavesItAndOpensMain() {
        start()
        tap(R.id.button_login)
        assertEquals(str(R.string.scan_card_message), snackbar())
        assertEquals(R.id.LoginFragment, screen())
        assertNull(prefs.getString("userNo", null))

        enter("ID;EMP=81234567")
        val field = view<EditText>(R.id.userNo)
        tap(R.id.button_login)
        assertEquals("81234567", prefs.getString("userNo", null))
        assertEquals("", field.text.toString())
        assertEquals(R.id.MainFragment, screen())
        assertEquals("81234567", text(R.id.userNo))
    }

    private fun password(value: String, button: Int = DialogInterface.BUTTON_POSITIVE): AlertDialog {
        tap(R.id.button_config)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(value)
        dialog.getButton(button).performClick()
        idle()
        return dialog
    }

    @Test
    fun configButtonAsksForPassword() {
        start()
        assertFalse(password("1234", DialogInterface.BUTTON_NEGATIVE).isShowing)
        assertEquals(R.id.LoginFragment, screen())
        assertNull(snackbar())

        assertFalse(password("1234").isShowing)
        assertEquals(str(R.string.password_error), snackbar())
        assertEquals(R.id.LoginFragment, screen())

        password("80008370")
        assertEquals(R.id.SettingsFragment, screen())
    }
}
