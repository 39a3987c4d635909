/*
 * Shows a settings screen that reads the saved language and API URL from the "default" shared
 * preferences, puts them into a radio group and a text field, and writes the user's choices back
 * when Save is tapped. The language read in onCreate is compared with the newly saved one: a
 * change relaunches MainActivity in a fresh task, while no change just navigates back.
 */
package com.ixrevia.wip_location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.ixrevia.wip_location.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment(){

    private var _binding: FragmentSettingsBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Set in onCreate; "en" when nothing is stored, and null if the fragment had no context then.
     */
    private var lang: String? = null
    private var apiUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.getSharedPreferences(
            "default", Context.MODE_PRIVATE
        )?.let { sharedPref ->
            this.lang = sharedPref.getString("lang", "en")
            this.apiUrl = sharedPref.getString("apiUrl", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSettingsBinding.inflate(inflater, container, false)

        binding.buttonSave.setOnClickListener(){
            var newLang: String? = null
            context?.getSharedPreferences(
                "default", Context.MODE_PRIVATE
            )?.let { sharedPref ->
                with(sharedPref.edit()){
                    // Any selection other than radioButtonCN, including no selection, is saved as
                    // "en".
                    newLang = if(binding.langSelect.checkedRadioButtonId == R.id.radioButtonCN) "zh" else "en"
                    putString("lang", newLang)
                    putString("apiUrl", binding.editApiUrl.text.toString())
                    // commit writes synchronously, so the values are stored before the restart or
                    // navigation below.
                    commit()
                }
            }
            // A language change restarts the main activity so the new locale is applied
            if(newLang != lang){
                val intent = Intent(requireContext(), MainActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK discards the existing back stack, so the
                    // new MainActivity is the only activity in the task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            }
            else{
                findNavController().navigateUp()
            }
        }

       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An unrecognised stored code passes -1, which clears the radio group's selection.
        binding.langSelect.check(when(this.lang){
            "en" -> R.id.radioButtonEN
            "zh" -> R.id.radioButtonCN
            else -> -1
        })
        binding.editApiUrl.setText(apiUrl)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding, so the binding getter throws if it is used after this.
        _binding = null
    }

}
