package com.alrelio.threesixty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.AddDeviceDetailsBinding;
import app.resourceids.AppResourceIds;

@RunWith(RobolectricTestRunner.class)
// A plain Application in place of AlrelioApp, the manifest's application: these resource checks need none of its start-up.
@Config(application = Application.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void layoutNamedByItsNumberInflatesAndBindsItsViews() {
        // AddDeviceDetailsActivity binds its screen by this number.
        View root = LayoutInflater.from(context).inflate(2131558429, null);
        AddDeviceDetailsBinding binding = new AddDeviceDetailsBinding(null, root);
        assertNotNull(binding.button);
        assertNotNull(binding.autoCompleteTextView);
        assertNotNull(binding.scrollView);
    }

    @Test
    public void pinnedStringKeepsItsNumberInR() {
        // EligiblePlansActivity reads this string by its number.
        assertEquals(2131951627, R.string.all_products);
        assertEquals("All products", context.getString(2131951627));
    }

    @Test
    public void namedColourAndPinnedStyleResolve() {
        assertEquals(0xFF1565C0, context.getColor(R.color.colorPrimary));
        TextView title = new TextView(context);
        title.setTextAppearance(AppResourceIds.errorTitleRes);
        assertEquals(18 * context.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01f);
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
    }
}
