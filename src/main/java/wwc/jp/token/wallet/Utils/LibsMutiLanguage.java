/*
 * Keeps the app's display language and the language code sent to the API in step, and stores both
 * in private shared preferences. loadLocale reads the stored pair and hands it to changeLang.
 * changeLang fills in defaults for blank values, pushes the API code into ApiClient, saves the
 * pair, and updates the default locale and the activity's resources.
 */
package wwc.jp.token.wallet.Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

import wwc.jp.token.wallet.service.core.ApiClient;

public class LibsMutiLanguage {

    private static final String LANGUAGE = "Language";
    private static final String LANGUAGE_POSITION = "position";
    private static final String COMMONPREFS = "CommonPrefs";
    private static final String LANG_API = "Lang_api";

    private static final String LANGE_DEFAUT = "ja";
    private static final String LANGE_API_DEFAUT = "jp";

    private static Locale myLocale;

    /**
     * Uses commit, so the write finishes before loadLocale or a later changeLang reads these keys
     * again.
     */
    private static void saveLocale(String lang, String lang_api, Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(COMMONPREFS, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LANGUAGE, lang);
        editor.putString(LANG_API, lang_api);
        editor.commit();
    }

    public static void loadLocale(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(COMMONPREFS, Activity.MODE_PRIVATE);
        String language = prefs.getString(LANGUAGE, "");
        String lang_api = prefs.getString(LANG_API, "");
        changeLang(language, lang_api, activity);
    }

    public static void changeLang(String lang, String lang_api, Activity activity) {
        // A blank API code falls back to the default here, but the blank itself is what gets saved
        // below, so the fallback is applied again on every load.
        if (lang_api.equals("")) {
            ApiClient.setLang_apis(LANGE_API_DEFAUT);
        } else {
            ApiClient.setLang_apis(lang_api);
        }
        if (lang.equalsIgnoreCase(""))
            lang = LANGE_DEFAUT;
        myLocale = new Locale(lang);
        // Runs after the display default replaces a blank lang, so for example "" is stored as
        // "ja" while a blank API code is stored as blank.
        saveLocale(lang, lang_api, activity);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Applies the new locale to the base context's resources, so later string lookups through
        // them use the chosen language.
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
    }

}
