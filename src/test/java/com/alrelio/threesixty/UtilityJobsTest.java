package com.alrelio.threesixty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.alrelio.threesixty.login.LoginActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.binding.ImageCardLayout;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.viewholders.DownloadViewHolder;

/** The shared utilities that the screens' jobs rest on: the list sheets and the QR codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityJobsTest {

    @Test
    public void aPickClosesTheListSheetOnlyWhereTheCallerAskedForIt() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (boolean dismissOnSelect : new boolean[] {true, false}) {
            BindingAdapter<String, ImageCardLayout> picker = new AdapterBuilder<String, ImageCardLayout>(screen,
                    String.class, 2131558782, binding -> new DownloadViewHolder<>(binding, false))
                    .setDismissOnSelect(dismissOnSelect)
                    .setItems(List.of("Individual", "Company"))
                    .build();
            BottomSheetDialog sheet = new BottomSheetDialog(screen);
            DialogUtils.showListDialog(sheet, screen, "Entity type", "", picker, null);
            StartTest.rowWithText(sheet.findViewById(R.id.recyclerView), "Individual").performClick();
            assertEquals(!dismissOnSelect, sheet.isShowing());
        }
    }

    @Test
    public void aQrCodeIsDrawnThatReadsBackAsItsText() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String link = "https://pay.example.test/l/AB12cd34";
        Bitmap code = AppUtils.generateQrCode(screen, link);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());
        assertTrue(AppUtils.generateQrCode(screen, "") == null);
    }
}
