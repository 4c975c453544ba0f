package core2.maz.com.core2.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core2.maz.com.core2.R;

/** The whole build chain: R.java's numbers, the aapt2-linked resources, the app theme and a first-commit binding. */
@RunWith(RobolectricTestRunner.class)
public class BuildChainTest {
    @Test
    public void baseFragmentBindingInflatesUnderAppTheme() {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        BaseFragmentBinding binding = BaseFragmentBinding.inflate(LayoutInflater.from(themed));
        assertSame(binding.fragmentContainer, binding.getRoot().findViewById(R.id.fragment_container));
        assertEquals("core2.maz.com.core2:layout/base_fragment", themed.getResources().getResourceName(R.layout.base_fragment));
    }
}
