/*
 * Tests that the app starts in the system language (Spanish here) and that a language picked with
 * LocalManageUtil reaches screens built afterwards. A Page activity is built each time to read the
 * locale in effect.
 */
package com.cylerix.android.language;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelrivik.android.base.ScreenFrameTest;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LocalManageUtilTest {
    /**
     * A new Page each time, so the locale read is the one applied when that screen was created.
     */
    private static String screenLanguage() {
        return Robolectric.buildActivity(ScreenFrameTest.Page.class).setup().get()
                .getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @After
    public void backToEnglish() {
        // the choice and the default locale outlive this test in the JVM
        LocalManageUtil.setSelectedLanguage(RuntimeEnvironment.getApplication(), 0);
    }

    @Test
    @Config(qualifiers = "es")
    public void startTakesTheSystemLanguageAndAChoiceReachesNewScreens() {
        // CleanApplication.onCreate detected the system language
        assertEquals(2, LanguageUtil.getInstance().getSelectLanguage());
        // Index 2 is the selection the app picks for a Spanish system.
        assertEquals("es", screenLanguage());

        Application app = RuntimeEnvironment.getApplication();
        // Set to false first, as the home screen does, before a choice is made.
        SPHelper.getInstance().putBoolean("is_first_home", false); // as the home screen does
        // Selection indexes 9 and 12 give Russian and Malay.
        LocalManageUtil.setSelectedLanguage(app, 9);
        assertEquals("ru", screenLanguage());
        LocalManageUtil.setSelectedLanguage(app, 12);
        assertEquals("ms", screenLanguage());
    }
}
