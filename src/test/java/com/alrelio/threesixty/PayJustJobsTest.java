package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.dmi.buyProductPlanComboActivity.BuyProductPlanComboActivity;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.selectProduct.SelectProductActivity;
import com.alrelio.threesixty.dmi.selectProductVariant.SelectProductVariantActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.ActivitySelectProductVariantBinding;
import backend.BackendServer;

/** The Pay Just (BNPL) tab: its search, and the new sale's product and SKU, from a seed user's login, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class PayJustJobsTest {

    private BackendServer backend;

    @Before
    public void startTheBackend() throws Exception {
        backend = StartTest.startBackend();
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void aProductIsPickedBySubCategoryAndBrand() {
        Intent variants = productPicked();
        assertEquals(SelectProductVariantActivity.class.getName(), variants.getComponent().getClassName());
        DmiDetails chosen = variants.getParcelableExtra("DmiDetails");
        assertEquals(302, (int) chosen.getProduct().getProductID());
        assertEquals(12, (int) chosen.getSubCategory().getProductSubCategoryID());
    }

    @Test
    public void aSkuOfTheProductIsPickedForTheSale() {
        Activity variants = Robolectric.buildActivity(SelectProductVariantActivity.class, productPicked()).setup().get();
        ActivitySelectProductVariantBinding lists = DataBindingUtil.findBinding(find(variants.getWindow().getDecorView(), RecyclerView.class));
        waitFor(() -> lists.firstList.getAdapter() != null);
        assertEquals(2, lists.firstList.getAdapter().getItemCount());
        assertTrue(text(item(lists.firstList, 1)), text(item(lists.firstList, 1)).contains("Galaxy A55 256GB"));
        item(lists.firstList, 1).performClick();

        Intent buy = StartTest.waitForNextActivity(variants);
        assertEquals(BuyProductPlanComboActivity.class.getName(), buy.getComponent().getClassName());
    }

    @Test
    public void aValidMobileSearchesTheTransactionsByButtonOrKeyboard() {
        HomeActivity home = payJustTab();
        EditText mobile = home.findViewById(R.id.searchInput);
        mobile.setText("912345678");
        assertFalse(home.findViewById(R.id.btn_submit).isEnabled());
        mobile.setText("9123456780");
        home.findViewById(R.id.btn_submit).performClick();
        assertEquals("9123456780", StartTest.waitForNextActivity(home).getStringExtra("SearchQuery"));

        assertEquals(EditorInfo.IME_ACTION_SEARCH, mobile.getImeOptions());
        mobile.onEditorAction(mobile.getImeOptions());
        Intent list = StartTest.waitForNextActivity(home);
        assertEquals(FilteredRequestResultActivity.class.getName(), list.getComponent().getClassName());

        // A mobile that none of the transactions holds finds none, and the list says so.
        mobile.setText("9000000009");
        home.findViewById(R.id.btn_submit).performClick();
        Activity none = StartTest.open(StartTest.waitForNextActivity(home));
        waitFor(() -> none.findViewById(R.id.emptyText).isShown() && !StartTest.text(none, R.id.emptyText).isEmpty());
        assertEquals("No Pay Just transactions found.", StartTest.text(none, R.id.emptyText));
    }

    /** Home of the seed user who holds Pay Just, on its Pay Just tab. */
    private static HomeActivity payJustTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("sales.agent", "Sales@123")).setup().get();
        home.findViewById(R.id.ll_pay_just_tab).performClick();
        waitFor(() -> home.findViewById(R.id.tvTotalSales) != null);
        return home;
    }

    /** A new sale from Home's Pay Just tab: the Galaxy A55, picked by its sub-category and brand; the intent of its SKUs' screen. */
    static Intent productPicked() {
        return productPicked("Smartphone", "Samsung", "Galaxy A55");
    }

    /** The same for the sub-category's product of the brand, each tapped where its list shows it. */
    static Intent productPicked(String subcategory, String brand, String product) {
        HomeActivity home = payJustTab();
        home.findViewById(R.id.logoImage).performClick();
        Activity subcategories = open(StartTest.waitForNextActivity(home));
        StartTest.rowWithText(list(subcategories), subcategory).performClick();

        Activity brands = open(StartTest.waitForNextActivity(subcategories));
        StartTest.rowWithText(list(brands), brand).performClick();

        Activity products = open(StartTest.waitForNextActivity(brands));
        StartTest.rowWithText(list(products), product).performClick();
        return StartTest.waitForNextActivity(products);
    }

    /** A selection screen, once its list has items. */
    private static Activity open(Intent intent) {
        Activity screen = Robolectric.buildActivity(SelectProductActivity.class, intent).setup().get();
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return find(screen.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The item view at the position, scrolled into the laid-out list. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append(' ');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
