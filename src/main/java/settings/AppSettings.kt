package settings

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.locator.ServiceLocator
import kotlin.reflect.KProperty
import speedtest.BooleanPref

/**
 * The app's stored settings, in the SharedPreferences file "app_settings" of the application.
 */
class AppSettings private constructor(@JvmField val preferences: SharedPreferences) {

    /**
     * True while the splash is to show the service-agreement dialog, so it starts true; agreeing
     * stores false. Stored under its property's name.
     */
    @JvmField
    val serviceAgreementAccepted = BooleanPref(preferences, null, true)

    companion object {

        /** The settings' properties in declaration order (serviceAgreementAccepted is index 1). */
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(AppSettings::preferences, AppSettings::serviceAgreementAccepted)

        /** The settings of the running application. */
        @JvmStatic
        val instance: AppSettings
            get() {
                val application = ServiceLocator.get("application") as Application
                return AppSettings(application.getSharedPreferences("app_settings", Context.MODE_PRIVATE))
            }
    }
}
