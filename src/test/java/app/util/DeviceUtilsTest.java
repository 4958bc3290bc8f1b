package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import static org.robolectric.Shadows.shadowOf;

/** The start refuses a compromised device (SplashActivity's check). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void releaseBuildWithoutRootIsNotCompromised() {
        ShadowBuild.setTags("release-keys");
        assertFalse(DeviceUtils.isDeviceCompromised(app));
    }

    @Test
    public void testKeysOrASuperuserAppMarkTheDeviceCompromised() {
        ShadowBuild.setTags("test-keys");
        assertTrue(DeviceUtils.isDeviceCompromised(app));

        ShadowBuild.setTags("release-keys");
        PackageInfo superuser = new PackageInfo();
        superuser.packageName = "eu.chainfire.supersu";
        shadowOf(app.getPackageManager()).installPackage(superuser);
        assertTrue(DeviceUtils.isDeviceCompromised(app));
    }
}
