package com.alrelio.threesixty;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
// AlrelioApp, the manifest's application, comes into the build with the start (issue 10).
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void readsStringThroughR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Alrelio 360", context.getString(R.string.app_name));
    }
}
