/*
 * Hosts the app's screens. Before the layout is inflated, it applies the language saved under
 * "lang" in the "default" preferences. It then makes the toolbar the action bar and links it to
 * the navigation controller, so titles and the Up arrow follow the navigation graph.
 */
package com.ixrevia.wip_location

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.ixrevia.wip_location.databinding.ActivityMainBinding
import java.util.Locale

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding

    /**
     * Only "zh" selects Locale.CHINA. Any other value, including the "en" default, selects the
     * empty-language locale, so resource lookup uses the default resources.
     */
    private fun applyLang() {
        val lang = getSharedPreferences(
            "default", Context.MODE_PRIVATE
        )?.getString("lang", "en") ?: "en"

        val locale = if (lang == "zh") Locale.CHINA else Locale("")

        // setLocales and LocaleList exist only from API 24 (N), so older devices set the single
        // locale only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.setLocale(locale)
            resources.configuration.setLocales(LocaleList(locale))
            createConfigurationContext(resources.configuration)
            resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        } else {
            resources.configuration.setLocale(locale)
            resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Runs before super.onCreate and inflation, so strings resolved while the layout is built
        // already use the chosen locale.
        applyLang()
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // The graph's start destination counts as the top level, so that screen shows no Up arrow.
        appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Falls back to the default handling when the controller has nothing to go up to.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
