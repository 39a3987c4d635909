/*
 * Records the move of a lot into a location. The user scans a lot number, which must start with
 * "T" or be one of a few fixed codes before focus moves to the location field. Back or Del on an
 * empty location returns focus to the lot number. The move-in button checks the saved user number,
 * the API URL and both fields, then posts them as JSON on a background thread while a
 * non-cancelable loading dialog is shown. Each outcome is posted back to the view, which closes
 * the dialog and shows a snackbar or, for a rejected move, a dialog with the server's message.
 */
package com.ixrevia.wip_location

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixrevia.wip_location.databinding.FragmentMainBinding
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MainFragment : Fragment() {

    private var _binding: FragmentMainBinding? = null
    /**
     * Both values are read from the "default" preferences once per view creation, as "" when
     * absent. Changes saved later show up only after the view is recreated.
     */
    private var userNo : String? = null
    private var apiUrl : String? = null
    /**
     * Created in onCreateView. closeLoading and the move-in flow assume it already exists.
     */
    private lateinit var loadingDialog: ProgressDialog
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read the saved user no and api url
        context?.getSharedPreferences("default", Context.MODE_PRIVATE)?.let {
            userNo = it.getString("userNo", "")
            apiUrl = it.getString("apiUrl", "")
        }

        _binding = FragmentMainBinding.inflate(inflater, container, false)
        loadingDialog = ProgressDialog(requireContext())
        loadingDialog.setMessage(resources.getString(R.string.loading_label))
        loadingDialog.setCancelable(false)
        return binding.root

    }

    private fun closeLoading() {
        // The guard means calling this while the dialog is not showing does nothing.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Leaves focus on the lot number, ready for the next scan.
     */
    private fun reset() {
        binding.editTextLocation.text?.clear()
        binding.editTextLotNum.text?.clear()
        binding.editTextLotNum.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editTextLotNum.requestFocus();
        binding.userNo.setText(userNo)

        binding.editTextLotNum.setOnEnterActionListener(object : OnEnterActionListener {
            override fun onEnterAction(v: TextView, keyCode: Int) {
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return;
                }
                val value = v.text.toString()
                // Accepted when the value starts with an upper-case "T" (e.g. "T1001" passes,
                // "t1001" fails) or equals one of the listed codes. indexOf returns -1 when the
                // value is absent.
                if (value.startsWith("T") || arrayOf(
                        "38202138004662",
                        "1J7SDF4ZWF6ZVQHD",
                        "863981042808599",
                        "863981042808581"
                    )
                        .indexOf(value).equals(-1).not()
                ) {
                    // Posting with zero delay runs the focus change after the current key event
                    // has been handled, not inside it.
                    v.postDelayed({
                        binding.editTextLocation.requestFocus()
                    }, 0)
                } else {
                    // On rejection, the text and the focus both stay on the lot number for
                    // correction.
                    Snackbar.make(v, R.string.lot_num_error_messahe, Snackbar.LENGTH_LONG)
                        .setAnchorView(R.id.editTextLotNum).show()
                }
            }
        })

        binding.editTextLocation.setOnEnterActionListener(object : OnEnterActionListener {
            override fun onEnterAction(v: TextView, keyCode: Int) {
                // On Back and Del, an empty location sends focus back to the lot number. A
                // non-empty one is left alone.
                if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_DEL) {
                    return;
                }
                val value = v.text
                // A location that has any text is left alone here.
                if (value.isNotEmpty()) {
                    return
                }
                v.postDelayed({
                    binding.editTextLotNum.requestFocus()
                }, 0)
            }
        })


        binding.buttonReset.setOnClickListener {
            reset()
        }

        binding.buttonMoveIn.setOnClickListener {
            // Configuration is checked before the fields, so without a saved user or URL the field
            // check is never reached.
            if (userNo.isNullOrBlank() || apiUrl.isNullOrBlank()) {
                Snackbar.make(view, R.string.config_error, Snackbar.LENGTH_LONG)
                    .setAnchorView(R.id.buttonMoveIn).show()
            } else {
                val lotNum = binding.editTextLotNum.text?.toString()
                val location = binding.editTextLocation.text?.toString()
                if (lotNum.isNullOrBlank() || location.isNullOrBlank()) {
                    Snackbar.make(view, R.string.data_error, Snackbar.LENGTH_LONG)
                        .setAnchorView(R.id.buttonMoveIn).show()
                } else {
                    loadingDialog.show()
                    // Serialized in insertion order, e.g.
                    // {"lotNo":"T1001","location":"A1","userId":"81234567"}.
                    val map = mapOf("lotNo" to lotNum, "location" to location, "userId" to userNo)
                    val json = Gson().toJson(map)
                    val requestBody =
                        json.toRequestBody("application/json;charset=utf-8".toMediaType())
                    val request: Request =
                        Request.Builder()
                            .url(apiUrl?.trimEnd('/') + "/api/PDA/MoveInWIPLocation")
                            .post(requestBody)
                            .build()
                    // A new client is built for each press.
                    val client = OkHttpClient.Builder().build()
                    // execute() blocks, so the call runs on its own thread. Every UI change goes
                    // through view.postDelayed to get back to the view's thread.
                    Thread {
                        try {
                            val postRes = client.newCall(request).execute()
                            val statusCode = postRes.code;
                            // Only 200 counts as reached. Any other code, including other 2xx
                            // codes, is reported as a network error after the response is closed.
                            if (statusCode != 200) {
                                postRes.close()
                                view.postDelayed({
                                    closeLoading()
                                    Snackbar.make(
                                        view,
                                        R.string.network_error,
                                        Snackbar.LENGTH_LONG
                                    )
                                        .setAnchorView(R.id.buttonMoveIn).show()
                                }, 0)
                            } else {
                                val jsonStr = postRes.body?.string()
                                // A body that is not a JSON object throws here and lands in the
                                // catch below.
                                val jsonRes = JSONObject(jsonStr)
                                // A missing or non-numeric status becomes -1, which
                                // showMoveInResult treats as a failure.
                                val status = jsonRes.optInt("status", -1)
                                view.postDelayed({
                                    showMoveInResult(status, view, jsonRes)
                                }, 0)
                            }
                        } catch (e: Exception) {
                            // Connection failures and bad JSON end up here alike. Both close the
                            // loading dialog and show the same network error.
                            e.printStackTrace()
                            view.postDelayed({
                                closeLoading()
                                Snackbar.make(view, R.string.network_error, Snackbar.LENGTH_LONG)
                                    .setAnchorView(R.id.buttonMoveIn).show()
                            }, 0)
                        }

                    }.start()
                }
            }
        }
    }

    /**
     * Status 0 means success: a 2-second snackbar, then the fields are cleared for the next lot.
     * Any other status opens a dialog with the server's "message", or a generic text when that is
     * missing or blank.
     */
    private fun showMoveInResult(status: Int, view: View, json: JSONObject) {
        closeLoading()
        if (status == 0) {
            Snackbar.make(
                view,
                R.string.move_in_location_success,
                Snackbar.LENGTH_LONG
            )
                .setAnchorView(R.id.buttonMoveIn).setDuration(2000).show()
            reset()
        } else {
            val builder = AlertDialog.Builder(this.requireContext())
            builder.setTitle(R.string.fail_label)
            val msg = json.optString("message", null)
            if (msg.isNullOrBlank()) {
                builder.setMessage(R.string.some_error_happen)
            } else {
                builder.setMessage(msg)
            }
            builder.setPositiveButton(R.string.confirm_label) { dialog, _ ->
                dialog.dismiss()
            }
            builder.setNegativeButton("", null)
            builder.create().show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
