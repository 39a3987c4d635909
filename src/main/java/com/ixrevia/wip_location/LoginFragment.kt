/*
 * Handles sign-in on the first screen: a scanned or typed user number is cleaned on Enter, saved
 * to the "default" shared preferences, and then the app moves to the main screen. Cleaning strips
 * any prefix up to "EMP=" and blanks the field unless the rest fits userNoPattern or is one of a
 * few fixed codes. A separate config button opens a password dialog, which leads to the settings
 * screen only when the typed text equals a fixed value.
 */
package com.ixrevia.wip_location

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixrevia.wip_location.databinding.FragmentLoginBinding
import com.google.android.material.snackbar.Snackbar

class LoginFragment : Fragment() {

    private var _binding: FragmentLoginBinding? = null
    /**
     * Used with matches(), so the whole value must fit: either an 8 followed by seven digits (e.g.
     * "81234567") or OS followed by five digits, in any letter case ("os12345" also passes).
     */
    private val userNoPattern = "8\\d{7}|OS\\d{5}".toRegex(RegexOption.IGNORE_CASE)
    private var seq = 0L
    private var currentTimer = 0L

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonLogin.setOnClickListener {
            val userNo = binding.userNo.text?.toString();
            // Blank input (null, empty or only spaces) stops here with a prompt, and nothing is
            // stored.
            if (userNo.isNullOrBlank()) {
                Snackbar.make(view, R.string.scan_card_message, Snackbar.LENGTH_LONG)
                    .setAnchorView(R.id.button_login).show()
            } else {
                // store user no
                with(context?.getSharedPreferences("default", Context.MODE_PRIVATE)?.edit()) {
                    this?.putString("userNo", userNo)
                    this?.commit()
                }
                // clear value
                binding.userNo.text?.clear()
                findNavController().navigate(R.id.action_LoginFragment_to_MainFragment)
            }
        }

        binding.buttonConfig.setOnClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.password_title)

            // Set up the input
            val editText = EditText(this.requireContext())

            //set hint text which shows before put text
            editText.setHint(R.string.password_title)
            editText.setHeight(150)

            //input type is password
            editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

            builder.setView(editText)

            builder.setPositiveButton(R.string.confirm_label) { dialog, _ ->
                val value = editText.text.toString()
                // The typed text must equal this fixed string exactly. Anything else keeps the
                // user on this screen and shows an error.
                if (value == "80008370") {
                    dialog.dismiss()
                    findNavController().navigate(R.id.action_LoginFragment_to_SettingsFragment)
                } else {
                    Snackbar.make(view, R.string.password_error, Snackbar.LENGTH_LONG)
                        .setAnchorView(R.id.button_config).show()
                }
            }
            builder.setNegativeButton(R.string.cancel_label) { dialog, _ ->
                dialog.dismiss()
            }

            builder.create().show()
        }


        // set focus to input
        binding.userNo.requestFocus()

        // normalize the scanned user no on enter
        binding.userNo.setOnEnterActionListener(object : OnEnterActionListener {
            override fun onEnterAction(v: TextView, keyCode: Int) {
                // Only Enter is handled. All other codes leave the field as it is.
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return
                }
                val value = binding.userNo.text.toString()
                // The greedy match removes everything up to and including the last "EMP=" that has
                // at least one character before it. For example, "ID=7;EMP=81234567" becomes
                // "81234567". A value without such a prefix is unchanged.
                val pureValue = value.replace(".+EMP=".toRegex(), "")
                // The value is kept only if it fits userNoPattern or is one of the listed codes
                // (indexOf gives -1 when it is absent). Anything else becomes an empty string,
                // which clears the field.
                val userNo =
                    if (pureValue.matches(userNoPattern) || !arrayOf(
                            "38202138004662",
                            "1J7SDF4ZWF6ZVQHD",
                            "863981042808599",
                            "863981042808581"
                        )
                            .indexOf(pureValue)
                            .equals(-1)
                    ) {
                        pureValue
                    } else {
                        ""
                    }
                // The text is rewritten only when cleaning changed it, so a value that is already
                // valid keeps its cursor and is not set again.
                if (userNo != binding.userNo.text.toString()) {
                    Log.d("Login", "change userNo to " + userNo)
                    binding.userNo.setText(userNo);
                }
            }
        })


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, so nothing may touch it once the view is gone.
        _binding = null
    }
}
