package com.ixrevia.wip_location

import android.app.Dialog
import android.app.ProgressDialog
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

class MainFragmentTest : AppTestBase() {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun openMain(apiUrl: String = server.url("/").toString()) {
        prefs.edit().putString("apiUrl", apiUrl).commit()
        start()
        login("81234567")
    }

    private fun entry(lot: String, location: String) {
        scanEnter(R.id.editTextLotNum, lot)
        scanEnter(R.id.editTextLocation, location)
    }

    @Test
    fun fieldsFollowLotRulesBackAndReset() {
        openMain()
        assertEquals("81234567", text(R.id.userNo))
        assertTrue(view<TextView>(R.id.editTextLotNum).isFocused)

        scanEnter(R.id.editTextLotNum, "X123")
        assertEquals(str(R.string.lot_num_error_messahe), snackbar())
        assertTrue(view<TextView>(R.id.editTextLotNum).isFocused)

        entry("T123", "A1")
        assertTrue(view<TextView>(R.id.editTextLocation).isFocused)
        view<TextView>(R.id.editTextLocation).setText("")
        press(R.id.editTextLocation, KeyEvent.KEYCODE_DEL)
        assertTrue(view<TextView>(R.id.editTextLotNum).isFocused)

        entry("38202138004662", "A1")
        assertEquals("A1", text(R.id.editTextLocation))
        tap(R.id.buttonReset)
        assertEquals("", text(R.id.editTextLotNum))
        assertEquals("", text(R.id.editTextLocation))
        assertTrue(view<TextView>(R.id.editTextLotNum).isFocused)
    }

    @Test
    fun moveInNeedsConfigAndData() {
        openMain(apiUrl = "")
        entry("T123", "A1")
        tap(R.id.buttonMoveIn)
        assertEquals(str(R.string.config_error), snackbar())

        openMain()
        scanEnter(R.id.editTextLotNum, "T123")
        tap(R.id.buttonMoveIn)
        assertEquals(str(R.string.data_error), snackbar())
        assertEquals(0, server.requestCount)
    }

    /** Moves T123 into A1 and waits for the answer to show. */
    private fun moveIn(answer: MockResponse) {
        server.enqueue(answer)
        entry("T123", "A1")
        tap(R.id.buttonMoveIn)
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().last()
        for (i in 0 until 250) {
            idle()
            if (!loading.isShowing) return
            Thread.sleep(20)
        }
    }

    @Test
    fun moveInPostsEntryAndShowsSuccess() {
        openMain()
        moveIn(MockResponse().setBody("""{"status":0,"message":"ok"}"""))
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/api/PDA/MoveInWIPLocation", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("T123", body.getString("lotNo"))
        assertEquals("A1", body.getString("location"))
        assertEquals("81234567", body.getString("userId"))
        assertEquals(str(R.string.move_in_location_success), snackbar())
        assertEquals("", text(R.id.editTextLotNum))
        assertEquals("", text(R.id.editTextLocation))
    }

    private fun failMessage(): String {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun moveInFailuresShowMessageOrError() {
        openMain()
        moveIn(MockResponse().setBody("""{"status":1,"message":"lot is on hold"}"""))
        assertEquals("lot is on hold", failMessage())
        (ShadowDialog.getLatestDialog() as Dialog).dismiss()

        moveIn(MockResponse().setBody("""{"status":2}"""))
        assertEquals(str(R.string.some_error_happen), failMessage())
        (ShadowDialog.getLatestDialog() as Dialog).dismiss()

        moveIn(MockResponse().setResponseCode(500))
        assertEquals(str(R.string.network_error), snackbar())
        assertEquals("T123", text(R.id.editTextLotNum))
    }
}
