package core2.maz.com.core2.features.defaultsection;

import static org.junit.Assert.assertEquals;

import core2.maz.com.core2.data.model.DfpAd;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A section opens the item its feed marks as default on phones, at its place among the ads, and only once. */
@RunWith(RobolectricTestRunner.class)
public class DefaultSectionUtilsTest {

    @Test
    public void thePhoneDefaultItemIsOpenedOnce() {
        Menu tabletDefault = new Menu();
        tabletDefault.setIdentifier("tablet");
        tabletDefault.setTabletDefault(true);
        Menu phoneDefault = new Menu();
        phoneDefault.setIdentifier("phone");
        phoneDefault.setDefault(true);
        ArrayList<ItemNAd> items = new ArrayList<>();
        items.add(tabletDefault);
        items.add(new DfpAd());
        items.add(phoneDefault);
        List<String> opened = new ArrayList<>();
        DefaultSectionCallback callback = (menu, position) -> opened.add(menu.getIdentifier() + "@" + position);

        DefaultSectionUtils.openDefaultSectionHandling(RuntimeEnvironment.getApplication(), items, callback);
        DefaultSectionUtils.openDefaultSectionHandling(RuntimeEnvironment.getApplication(), items, callback);

        assertEquals(List.of("phone@2"), opened);
    }
}
