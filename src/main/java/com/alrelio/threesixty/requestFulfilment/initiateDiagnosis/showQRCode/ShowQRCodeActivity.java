/*
 * Displays a QR code passed in through the intent as a bitmap plus its text. onCreate binds the
 * layout and reads the "qrCode" extra. A non-empty value starts QrBitmapTask, otherwise an error
 * toast is shown. The task shows the progress indicator first, builds a 500 by 500 ZXing matrix
 * off the main thread and turns it into pixels. It then hides the progress indicator and shows the
 * image and text. createIntent is the entry point other screens use to build the launching intent.
 */
package com.alrelio.threesixty.requestFulfilment.initiateDiagnosis.showQRCode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.binding.ActivityShowQrCodeBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.util.IntentExtras;
import base.BaseView2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.data.models.QRCode;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.lang.ref.WeakReference;

public class ShowQRCodeActivity extends BaseActivity2 {

    private ActivityShowQrCodeBinding binding;

    /**
     * Left empty: nothing is injected into this screen, and getView returns no view.
     */
    @Override
    protected void inject(ActivityComponent conponent) {

    }

    @Override
    protected BaseView2 getView() {
        return null;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(2131953246))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099689)
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    public static Intent createIntent(Context context, QRCode code) {
        Intent intent = new Intent(context, ShowQRCodeActivity.class);
        // The "qrCode" key must match the key loadQrCodeFromIntent reads.
        intent.putExtra("qrCode", code);
        return IntentExtras.prepare(intent);
    }

    private void loadQrCodeFromIntent() {
        IntentExtras.inject(getIntent(), this);
        QRCode qr = getIntent().getParcelableExtra("qrCode");
        if (qr != null && !TextUtils.isEmpty(qr.getQrCode())) {
            generateQrCode(qr.getQrCode());
        } else {
            alrelioToast(getString(2131953840), Toast.LENGTH_SHORT, true);
        }
    }

    private void generateQrCode(String qrCode) {
        // A new task runs each time this is called. Because it holds the activity only weakly, it
        // does not keep a destroyed activity in memory.
        new QrBitmapTask(this, qrCode).execute();
    }

    public void hideProgress() {
        binding.progressIndicator.setVisibility(View.GONE);
    }

    public void showProgress() {
        binding.progressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityShowQrCodeBinding) bindContentView(2131558530);
        loadQrCodeFromIntent();
    }

    /**
     * Static, so the task holds no hidden reference to the activity. It reaches the activity only
     * through the weak reference, and it uses the application context for resources while in the
     * background.
     */
    private static class QrBitmapTask extends AsyncTask<Void, Void, Bitmap> {

        private final Context appContext;
        private final WeakReference<ShowQRCodeActivity> activityRef;
        private final String content;

        QrBitmapTask(ShowQRCodeActivity activity, String content) {
            activityRef = new WeakReference<>(activity);
            this.content = content;
            appContext = activity.getApplicationContext();
        }

        Bitmap generateBitmap(String data) throws WriterException {
            BitMatrix result;
            try {
                // An IllegalArgumentException from the encoder gives a null bitmap instead of
                // being thrown. A WriterException goes up to doInBackground, which logs it and
                // returns null.
                result = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, 500, 500, null);
            } catch (IllegalArgumentException iae) {
                return null;
            }
            int w = result.getWidth(), h = result.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Pixels are stored row by row, so module (x, y) is at index y·w + x. With w =
                // 500, point (3, 2) is at 1003.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    // Dark modules take one color resource and light modules take the other, read
                    // each time through the application context.
                    pixels[offset + x] = result.get(x, y) ?
                            appContext.getResources().getColor(2131099973) :
                            appContext.getResources().getColor(2131101136);
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bitmap.setPixels(pixels, 0, 500, 0, 0, w, h);
            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                return generateBitmap(content);
            } catch (WriterException e) {
                AlrelioApp.logError(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            ShowQRCodeActivity activity = activityRef.get();
            // If the activity is gone or no bitmap was made, nothing more is done, and the
            // progress indicator keeps its current state.
            if (activity == null || bitmap == null) return;
            activity.hideProgress();
            activity.binding.iconImage.setImageBitmap(bitmap);
            // The raw QR content is shown as text under the image.
            activity.binding.messageText.setText(content);
            activity.binding.iconImage.setVisibility(View.VISIBLE);
            activity.binding.messageText.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the progress indicator appears
            // before encoding begins.
            ShowQRCodeActivity activity = activityRef.get();
            if (activity == null) return;
            activity.showProgress();
        }
    }
}
