package core2.maz.com.core2.databinding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core2.maz.com.core2.R;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;

/**
 * Every binding class of databinding/ binds against its inflated layout under the app theme: a binding throws when a
 * view it needs is missing or of another type, and inflation throws when a view class is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    private static final String PACKAGE = "core2.maz.com.core2.databinding";

    @Test
    public void everyBindingBindsItsLayout() {
        String[] sources = new File("src/main/java/" + PACKAGE.replace('.', '/')).list((dir, name) -> name.endsWith("Binding.java"));
        assertTrue("no binding sources found", sources != null && sources.length > 0);
        Arrays.sort(sources);
        CachingManager.setAppFeed(new Feed()); // the app inflates its screens once the feed is read; the CTA header reads it
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (String source : sources) {
            String name = source.substring(0, source.length() - ".java".length());
            try {
                Class.forName(PACKAGE + "." + name)
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            } catch (ReflectiveOperationException | LinkageError e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue(failures.size() + " of " + sources.length + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
