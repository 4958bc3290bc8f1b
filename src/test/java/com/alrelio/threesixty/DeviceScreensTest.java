package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alrelio.threesixty.addDevice.selectSubcategory.SelectSubCategoryActivity;
import com.alrelio.threesixty.data.models.Brand;
import com.alrelio.threesixty.data.models.ProductSubCategory;
import com.alrelio.threesixty.home.HomeActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The device screens that no screen starts open from an explicit intent, after a login, and show what the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    private final Gson gson = new Gson();
    private BackendServer backend;

    @Before
    public void logInAgainstTheBackend() throws Exception {
        backend = StartTest.startBackend();
        assertEquals(HomeActivity.class.getName(), StartTest.logIn("store.agent", "Store@123").getComponent().getClassName());
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void selectSubCategoryListsTheBrandsSubCategoriesAndReturnsThePickedOne() {
        Brand samsung = gson.fromJson("{\"BrandID\": 2, \"BrandName\": \"Samsung\"}", Brand.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSubCategoryActivity.class).putExtra("Brand", samsung);
        SelectSubCategoryActivity screen = Robolectric.buildActivity(SelectSubCategoryActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.subCategoryList);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Television", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ProductSubCategory picked = shadowOf(screen).getResultIntent().getParcelableExtra("ProductSubCategory");
        assertEquals(Integer.valueOf(17), picked.getProductSubCategoryID());
    }
}
