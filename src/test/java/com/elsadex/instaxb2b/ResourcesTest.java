/*
 * Checks the app's resources under Robolectric, using a plain Application so that none of the
 * app's start-up code runs. One test pins three generated R values to fixed numbers. The other
 * lists every view-binding class on the test class path and inflates each one, collecting the
 * failures so that a single run reports every broken layout at once.
 */
package com.elsadex.instaxb2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own layouts inflate through their binding classes in the app's theme, at the first commit's ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    @Test
    public void idsKeepTheFirstCommitsValues() {
        // These values are pinned, so any resource change that shifts the generated ids makes this
        // test fail.
        assertEquals(2131558454, R.layout.activity_splash_screen);
        assertEquals(2131362949, R.id.splashImage);
        assertEquals(2132017163, R.style.AppTheme_NoActionBar);
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Inflating through a themed context lets theme attributes referenced by the layouts
        // resolve against AppTheme_NoActionBar.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar));
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : bindingClassNames()) {
            Class<?> binding = Class.forName("com.elsadex.instaxb2b.databinding." + name);
            try {
                Object result;
                try {
                    // Bindings of ordinary layouts have inflate(LayoutInflater). A layout with a
                    // merge root only gets the (inflater, parent) form, so NoSuchMethodException
                    // selects that form with a throwaway FrameLayout as the parent.
                    result = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    result = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
                View root = (View) binding.getMethod("getRoot").invoke(result);
                assertNotNull(root);
                inflated++;
            } catch (Exception e) {
                // A reflective call wraps the inflation error in an InvocationTargetException, so
                // the cause is what gets reported.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        // The message lists every failing binding together with its cause.
        assertTrue(failures.toString(), failures.isEmpty());
        // Guards against passing vacuously when the directory holds no binding classes.
        assertTrue("no binding class found", inflated > 0);
    }

    private static List<String> bindingClassNames() {
        // The package is looked up as a directory on the class path, and the class file names
        // inside it are listed.
        URL dir = ResourcesTest.class.getClassLoader().getResource("com/elsadex/instaxb2b/databinding");
        assertNotNull(dir);
        List<String> names = new ArrayList<>();
        for (String file : new File(dir.getPath()).list()) {
            if (file.endsWith("Binding.class")) {
                // "ActivitySplashScreenBinding.class" becomes "ActivitySplashScreenBinding";
                // nested class files such as "X$1.class" do not end in "Binding.class" and are
                // skipped.
                names.add(file.substring(0, file.length() - ".class".length()));
            }
        }
        return names;
    }
}
