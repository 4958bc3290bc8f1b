/*
 * Full-screen media chooser that lets the user take a photo, pick an image, record a video or pick
 * a document, then exposes the result through public static fields. onCreate reads the type extra
 * and either starts one source directly or shows the chooser. Each source starts through
 * PermissionHelper, and its result comes back through an ActivityLauncher callback. The callbacks
 * decode, copy and validate the media, store it in capturedBitmap or in capturedFile with
 * mimeType, and finish with RESULT_OK. Picked documents are copied into app storage, and archives
 * are checked entry by entry, including nested archives.
 */
package com.alrelio.threesixty.common.ImageUtility;

import app.di3.BaseActivity2;
import config.AppConstants;
import app.binding.ActivityImageUtilityBinding;
import app.di6.ActivityComponent;
import app.ui.input.ActivityLauncher;
import logging.Logger;
import base.BaseView2;
import io.reactivex.rxjava3.core.Observable;
import app.util.AppUtils;
import app.util.AttachFileUtilsKt;
import app.util.IntentExtras;
import app.util.PermissionHelper;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DocType;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ImageUtilityActivity extends BaseActivity2 implements View.OnClickListener
{
    /**
     * The results are static, so every instance shares them and they outlive this activity;
     * onCreate clears them before a new pick. Camera and gallery images, and picked documents of
     * an image type, are stored here.
     */
    public static Bitmap capturedBitmap;

    /**
     * Set for recorded videos and for picked documents that are not images.
     */
    public static File capturedFile;

    /**
     * MIME type that goes with capturedFile: picked documents store it normalised by mimeTypeFor,
     * while recorded videos store it exactly as detected.
     */
    public static String mimeType;

    /**
     * Limit in megabytes for picked documents whose type does not contain video, and also for the
     * decoded bitmap check in handlePickedImage.
     */
    public static int maxImageSizeMb = 10;

    /**
     * Limit in megabytes for recorded videos and video documents; because the field is static,
     * setMaxVideoSizeMb changes it for every later instance.
     */
    public static int maxVideoSizeMb = 100;

    /**
     * Location of the camera output as a file: URI string. createImageFile sets it, and
     * onSaveInstanceState keeps it across recreation.
     */
    private String mediaPath;

    private ActivityImageUtilityBinding binding;

    private final ActivityLauncher<Intent, ActivityResult> pickImageLauncher = ActivityLauncher.create(this);

    private final ActivityLauncher<Intent, ActivityResult> cameraLauncher = ActivityLauncher.create(this);

    private final ActivityLauncher<Intent, ActivityResult> pickFileLauncher = ActivityLauncher.create(this);

    private final ActivityLauncher<Intent, ActivityResult> recordVideoLauncher = ActivityLauncher.create(this);
    /**
     * Maps audio types to audio/x-m4a and CSV types to text/csv, comparing in lowercase. For
     * example, audio/mpeg becomes audio/x-m4a and text/comma-separated-values becomes text/csv;
     * any other type is returned unchanged, including its case.
     */
    private String mimeTypeFor(String mimeType)
    {
        if (isAudioMime(mimeType))
            return "audio/x-m4a";

        if (isCsvMime(mimeType))
            return "text/csv";

        return mimeType;
    }
    /**
     * Clears all three results so values from an earlier run are not left in the static fields.
     */
    private void resetCapturedState()
    {
        capturedBitmap = null;
        capturedFile = null;
        mimeType = null;
    }
    /**
     * Relies on isFileSizeWithinLimit for the check and shows the limit in a toast only when the
     * file is too large.
     */
    private boolean validateFileSize(File file, int maxSizeMb)
    {
        boolean notExceeding = AttachFileUtilsKt.isFileSizeWithinLimit(file, maxSizeMb);
        if (!notExceeding)
            showToast(getString(R.string.exceeds_format, maxSizeMb));
        return notExceeding;
    }
    // Accepts the archive only if every entry, nested archives included, has an allowed type.
    private boolean isZipValid(String zipPath)
    {
        if (zipPath != null) {
            ZipFile zipFile = null;
            File extractedFile = null;
            try {
                zipFile = new ZipFile(zipPath);
                Enumeration<?> e = zipFile.entries();
                // An archive with no entries is rejected.
                if (e == null || !e.hasMoreElements())
                    return false;
                while (e.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) e.nextElement();
                    // The type is guessed from the entry name alone, so an entry whose name maps
                    // to no type fails the whole archive.
                    String mimeType = URLConnection.guessContentTypeFromName(entry.getName());
                    if (mimeType == null)
                        return false;
                    // A nested archive is written to app storage and checked by a recursive call;
                    // if saveToAppStorage refuses its name, the outer archive is invalid.
                    if (mimeType.contains(DocType.TYPE_ZIP.getType())) {
                        InputStream in = zipFile.getInputStream(entry);
                        extractedFile = saveToAppStorage(
                                in, entry.getName());
                        if (extractedFile == null) {
                            if (in != null) {
                                in.close();
                            }
                            return false;
                        }
                        boolean nestedValid = isZipValid(extractedFile.getAbsolutePath());
                        // The extracted copy is deleted right after its check, before the result
                        // of that check is acted on.
                        extractedFile.delete();
                        if (in != null) {
                            in.close();
                        }
                        if (!nestedValid)
                            return false;
                        continue;
                    }
                    // Other entries are normalised the same way as picked documents and must
                    // appear in the allowed MIME list; for example, an entry guessed as audio/mpeg
                    // is looked up as audio/x-m4a.
                    mimeType = mimeTypeFor(mimeType);
                    if (!Observable.fromArray(AttachFileUtilsKt.getAllowedMimeTypes()).contains(mimeType).blockingGet())
                        return false;
                }
                return true;
            } catch (IOException ignored) {
                Logger.log(ignored.getLocalizedMessage());
            } finally {
                try {
                    if (zipFile != null)
                        zipFile.close();
                    // Each nested archive is deleted once checked; this removes one that an early
                    // exit left behind.
                    if (extractedFile != null && extractedFile.exists())
                        extractedFile.delete();
                } catch (IOException e) {
                    Logger.log(e.getLocalizedMessage());
                }
            }
        }
        return false;
    }
    private void openVideoRecorder()
    {
        // Recording happens in RecordVideoActivity, and its result arrives in onVideoRecordResult.
        recordVideoLauncher.launch((new Intent(this, RecordVideoActivity.class)));
        overridePendingTransition(R.anim.anim_grow_fade_in, R.anim.anim_stay);
    }
    private void onImagePickerResult(ActivityResult result)
    {
        // A cancelled pick shows a toast and closes this screen 300 ms later through
        // onBackPressed.
        if (result.getResultCode() == RESULT_OK)
            handlePickedImage(result.getData());
        else {
            showToast(getString(R.string.no_file_selected));
            (new Handler()).postDelayed(this::onBackPressed, 300L);
        }
    }
    private void onCameraResult(ActivityResult result)
    {
        if (result.getResultCode() == RESULT_OK)
            handleCameraImage();
        else {
            showToast(getString(R.string.no_file_selected));
            (new Handler()).postDelayed(this::onBackPressed, 300L);
        }
    }
    private void onVideoPickerResult(ActivityResult result)
    {
        // Serves the document picker; unlike the other callbacks, a cancelled pick shows no toast
        // and leaves the screen open.
        if (result.getResultCode() == RESULT_OK)
            handlePickedFile(result.getData());
    }
    private void onVideoRecordResult(ActivityResult result)
    {
        if (result.getResultCode() == RESULT_OK)
            handleVideoResult(result.getData());
        else {
            showToast(getString(R.string.no_file_selected));
            (new Handler()).postDelayed(this::onBackPressed, 300L);
        }
    }
    /**
     * Decodes the photo the camera wrote at mediaPath, applies its EXIF rotation, passes it
     * through scaleBitmap with 720 and stores it in capturedBitmap.
     */
    private void handleCameraImage()
    {
        Logger.log("path" + mediaPath);
        // mediaPath is empty when createImageFile failed or never ran, because that method clears
        // it first.
        if (TextUtils.isEmpty(mediaPath)) {
            showToast(getString(R.string.unable_to_read_image));
            return;
        }
        // mediaPath has the form file:/..., so getPath yields the plain filesystem path.
        Uri uri = Uri.parse(mediaPath);
        if (uri != null) {
            File file = new File(uri.getPath());
            int rotation_ = AppUtils.getExifRotation(uri.getPath());
            try (FileInputStream fis = new FileInputStream(file)) {
                Bitmap bitmap = AppUtils.rotateBitmap(BitmapFactory.decodeStream(fis), rotation_);
                bitmap = AppUtils.scaleBitmap(bitmap, 720);
                if (bitmap != null) {
                    Logger.log("Came to Camera");
                    capturedBitmap = bitmap;
                    finishWithResult();
                } else {
                    showToast(getString(R.string.unable_to_read_image));
                }
            } catch (IOException fe) {
                showToast(getString(R.string.unable_to_read_image));
            }
        }
    }
    private void finishWithResult()
    {
        setResult(RESULT_OK);
        finishWithTransition();
    }
    /**
     * Reads the File that the recorder returned under the video extra. A missing file, a file over
     * maxVideoSizeMb or one with no detectable type closes the screen without setting RESULT_OK.
     */
    private void handleVideoResult(Intent data)
    {
        Logger.log("path" + mediaPath);
        if (data != null) {
            File file = AppUtils.getSerializableExtraCompat(data, "video", File.class);
            if (file != null) {
                Uri uri = Uri.fromFile(file);
                String mimeType = AttachFileUtilsKt.getMimeType(uri, this.screenContext);

                if (!validateFileSize(file, maxVideoSizeMb) || TextUtils.isEmpty(mimeType)) {
                    finishWithTransition();
                } else {
                    capturedFile = file;
                    ImageUtilityActivity.mimeType = mimeType;
                    finishWithResult();
                }
            } else {
                finishWithTransition();
            }
        } else {
            showToast(getString(R.string.no_file_selected));
        }
    }

    /**
     * Routes a picked document. Images are decoded by handlePickedImage; anything else is copied
     * into app storage, must pass isZipValid if it is an archive, and must fit the video limit if
     * its type contains video or the image limit otherwise. For example, a 15 MB application/pdf
     * is checked against the default 10 MB image limit, fails, and its copy is deleted.
     */
    private void handlePickedFile(Intent data)
    {
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String mimeType = AttachFileUtilsKt.getMimeType(uri, this.screenContext);
                if (mimeType != null) {
                    // The stored type is normalised, but the checks below still use the raw type.
                    ImageUtilityActivity.mimeType = mimeTypeFor(mimeType);
                    if (mimeType.contains(DocType.TYPE_IMAGE.getType())) {
                        handlePickedImage(data);
                        return;
                    }
                    capturedFile = copyUriToFile(uri);
                    if (capturedFile != null) {
                        if (mimeType.contains(DocType.TYPE_ZIP.getType())) {
                            if (!isZipValid(capturedFile.getAbsolutePath())) {
                                capturedFile.delete();
                                showToast(this.screenContext.getString(R.string.zip_structure_error_msg));
                                return;
                            }
                        }
                        int maxSize = mimeType.contains("video") ? maxVideoSizeMb : maxImageSizeMb;
                        if (validateFileSize(capturedFile, maxSize)) {
                            finishWithResult();
                        } else {
                            capturedFile.delete();
                        }
                        return;
                    }
                }
            }
        }
        // Reached when there is no URI or no type, or when the copy could not be made.
        showToast(getString(R.string.no_file_selected));
    }
    /**
     * Loads the picked image through MediaStore and scales it; the size check uses the bitmap's
     * in-memory byte count, not the size of the file.
     */
    private void handlePickedImage(Intent data)
    {
        if (data != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.screenContext.getContentResolver(), data.getData());
                bitmap = AppUtils.scaleBitmap(bitmap, 720);
                if (bitmap != null) {
                    capturedBitmap = bitmap;
                    // Integer division rounds down. For example, 10,485,759 bytes gives 9 and
                    // passes, while exactly 10,485,760 gives 10 and fails the strict check against
                    // the default limit of 10.
                    int sizeInMb = bitmap.getByteCount() / 1048576;
                    if (sizeInMb < maxImageSizeMb) {
                        finishWithResult();
                    } else
                        showToast(getString(R.string.exceeds_format, maxImageSizeMb));
                    return;
                }
            } catch (IOException ioe) {
                Logger.log(ioe.getMessage());
            }
        }
        showToast(getString(R.string.unable_to_read_image));
    }
    /**
     * Asks for PDFs but also passes the allowed MIME list as extra types; the result goes to
     * onVideoPickerResult and then to handlePickedFile.
     */
    private void pickPdf()
    {
        Intent it = new Intent("android.intent.action.GET_CONTENT");
        it.setType("application/pdf");
        it.putExtra("android.intent.extra.MIME_TYPES", AttachFileUtilsKt.getAllowedMimeTypes());
        pickFileLauncher.launch(Intent.createChooser(it, "Select File"));
    }
    private void animateContent()
    {
        Animation animation = AnimationUtils.loadAnimation(this.screenContext, R.anim.anim_grow_fade_in);
        this.binding.d.setAnimation(animation);
        this.binding.d.startAnimation(animation);
    }
    public static void setMaxVideoSizeMb(int sizeMb)
    {
        maxVideoSizeMb = sizeMb;
    }
    private void setClickListeners()
    {
        this.binding.e.setOnClickListener(this);
        this.binding.c.setOnClickListener(this);
        this.binding.g.setOnClickListener(this);
        this.binding.f.setOnClickListener(this);
        this.binding.h.setOnClickListener(this);
        this.binding.j.setOnClickListener(this);
        this.binding.i.setOnClickListener(this);
    }
    private void showToast(String message)
    {
        alrelioToast(message, Toast.LENGTH_LONG, true);
    }
    /**
     * The camera, gallery and video sources each start through PermissionHelper, which receives
     * the listed permissions, the method to run and the bottom sheet dialog.
     */
    private void checkCameraPermission()
    {
        PermissionHelper.runWithPermission(this, AppConstants.STORAGE_PERMISSIONS, this::launchCamera, this.bottomSheetDialog);
    }
    private void requestGalleryPermission()
    {
        PermissionHelper.runWithPermission(this, AppConstants.STORAGE_PERMISSIONS, this::launchGallery, this.bottomSheetDialog);
    }
    private void requestVideoPermission()
    {
        PermissionHelper.runWithPermission(this, AppConstants.VIDEO_PERMISSIONS, this::openVideoRecorder, this.bottomSheetDialog);
    }
    /**
     * Closes the screen with the slide-out animation; every exit path uses it, including back.
     */
    private void finishWithTransition()
    {
        this.finish();
        this.overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out_bottom);
    }
    /**
     * Copies in 1 KB chunks. On an error it is logged and the partial file is deleted. The input
     * stream is left for the caller to close.
     */
    private void copyStream(InputStream in, File file)
    {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            int read;
            byte[] b = new byte[1024];
            while ((read = in.read(b)) != -1) {
                out.write(b, 0, read);
            }
        } catch (IOException ioe) {
            Logger.log(ioe.getLocalizedMessage());
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {
                    Logger.log(ioe.getLocalizedMessage());
                }
            }
        }
    }
    /**
     * Builds root/displayName under a folder in the app's external pictures directory and returns
     * null for any name whose canonical path does not lie inside that folder; for example,
     * ../x.pdf resolves to the parent directory. Otherwise it returns the file only if it still
     * exists after copyStream, which deletes it on error.
     */
    private File saveToAppStorage(InputStream is, String displayName)
    {
        String rootDirPath = (new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Acme_Media")).getAbsolutePath();
        File rootDir = new File(rootDirPath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        String filePath = rootDir.getAbsolutePath() + "/" + displayName;
        File file = new File(filePath);
        try {
            String rootCanonical = rootDir.getCanonicalPath();
            // Appending the separator stops a sibling folder whose name merely starts with the
            // root folder's name from passing the check.
            if (!file.getCanonicalPath().startsWith(rootCanonical + File.separator)) {
                return null;
            }
        } catch (IOException ioe) {
            Logger.log(ioe.getLocalizedMessage());
            return null;
        }
        copyStream(is, file);
        return file.exists() ? file : null;
    }
    /**
     * Creates an empty temporary JPEG in the app's DCIM/Camera folder, named JPEG_ plus a
     * yyyyMMdd_HHmmss stamp and a generated suffix, and records its location in mediaPath for
     * handleCameraImage.
     */
    private File createImageFile() throws IOException
    {
        // Cleared first so that a failure below leaves no path from an earlier capture.
        this.mediaPath = "";
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)).format(new Date());
        String prefix = "JPEG_" + timeStamp + "_";
        String storageDir_ = (new File(this.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera")).getAbsolutePath();
        File storageDir = new File(storageDir_);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(prefix, ".jpeg", storageDir);
        this.mediaPath = "file:" + image.getAbsolutePath();
        return image;
    }
    /**
     * The type extra selects what onCreate does, and CLEAR_TOP clears any activities above an
     * existing instance of this screen.
     */
    public static Intent createIntent(Context context, int type)
    {
        Intent intent = new Intent(context, ImageUtilityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        return IntentExtras.wrap(intent);
    }
    /**
     * The camera app writes to a FileProvider URI for the temporary file; any failure, including
     * while creating that file, shows the no-file toast instead.
     */
    private void launchCamera()
    {
        try {
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            File file = this.createImageFile();
            Uri photoURI = FileProvider.getUriForFile(this.screenContext, "com.vivo.threesixty.provider", file);
            takePictureIntent.putExtra("output", photoURI);
            cameraLauncher.launch(takePictureIntent);
        } catch (Exception e) {
            showToast(getString(R.string.no_file_selected));
        }
    }
    private void launchGallery()
    {
        Intent it = new Intent();
        it.setType("image/*");
        it.setAction("android.intent.action.GET_CONTENT");
        pickImageLauncher.launch(Intent.createChooser(it, "Select Image"));
    }
    /**
     * onCreate calls this before it starts any source, so every callback is set by the time a
     * result can arrive.
     */
    private void registerResultLaunchers()
    {
        pickImageLauncher.setCallback(this::onImagePickerResult);
        cameraLauncher.setCallback(this::onCameraResult);
        pickFileLauncher.setCallback(this::onVideoPickerResult);
        recordVideoLauncher.setCallback(this::onVideoRecordResult);
    }
    private boolean isAudioMime(String mimeType)
    {
        return Observable.fromArray(new String[]{"audio/mpeg", "audio/m4a", "audio/x-m4a"}) .contains(mimeType.toLowerCase()).blockingGet();
    }
    private boolean isCsvMime(String mimeType)
    {
        return Observable.fromArray(new String[]{"text/csv", "text/comma-separated-values"}).contains(mimeType.toLowerCase()).blockingGet();
    }
    /**
     * Content URIs are looked up through their display name column, and other schemes use the last
     * path segment. The name is lowercased, so Report.PDF becomes report.pdf, and the result is
     * null when the query returns no row.
     */
    private String getDisplayName(Uri uri)
    {
        String result = null;
        if ("content".equals(uri.getScheme())) {
            String[] projection = {"_display_name"};
            try (Cursor cursor = this.screenContext.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                }
            }
        } else {
            result = (new File(uri.getPath())).getName();
        }

        return result != null ? result.toLowerCase() : null;
    }

    @Override
    protected void injectComponent(ActivityComponent component)
    {
        component.inject(this);
    }

    @Override
    protected BaseView2 createPresenter()
    {
        return null;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo()
    {
        return systemBarInfoBuilder.setToolbarColorRes(R.color.white).setNavigationBarColorRes(R.color.view_bg).setDisableBaseToolbar(Boolean.TRUE).build();
    }

    @Override
    protected boolean isToolbarShown()
    {
        return false;
    }

    @Override
    public void onBackPressed()
    {
        finishWithTransition();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps mediaPath so that a camera result arriving after the activity was recreated can
        // still locate the photo.
        outState.putString("mediaPath", mediaPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mediaPath = savedInstanceState.getString("mediaPath");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v)
    {
        // Back, cancel and video all just close the screen, while the file option starts pickPdf
        // after the storage permission step.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
            case R.id.tv_video:
                finishWithTransition();
                break;
            case R.id.tv_camera:
                checkCameraPermission();
                break;
            case R.id.tv_video_from_gallery:
                requestVideoPermission();
                break;
            case R.id.tv_gallery:
                requestGalleryPermission();
                break;
            case R.id.tv_file:
                PermissionHelper.runWithPermission(this, AppConstants.STORAGE_PERMISSIONS, this::pickPdf, this.bottomSheetDialog);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = (ActivityImageUtilityBinding) setContentBinding(R.layout.activity_image_utility);
        overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out_bottom);
        // Clears results left by an earlier instance before any source can set new ones.
        resetCapturedState();
        IntentExtras.inject(getIntent(), this);
        // A missing type defaults to 3, which shows the chooser. Types 1, 2 and 5 hide the bottom
        // sheet and go straight to the camera, gallery or recorder; any other value shows the
        // chooser, and type 4 also makes view b visible.
        int type = getIntent().getIntExtra("type", 3);
        binding.b.setVisibility(View.GONE);
        binding.a.setVisibility(View.GONE);
        registerResultLaunchers();
        if (type == 1) {
            this.bottomSheetDialog.hide();
            checkCameraPermission();
        } else if (type == 2) {
            this.bottomSheetDialog.hide();
            requestGalleryPermission();
        } else if (type == 5) {
            this.bottomSheetDialog.hide();
            requestVideoPermission();
        } else {
            if (type == 4)
                binding.b.setVisibility(View.VISIBLE);
            animateContent();
            setClickListeners();
        }
    }

    /**
     * Opens the URI and copies it to app storage under its lowercased display name, closing the
     * input stream in every case. Returns null when the stream cannot be opened, the name is empty
     * or saving fails.
     */
    public File copyUriToFile(Uri uri)
    {
        InputStream inputStream = null;
        try {
            inputStream = this.screenContext.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                String displayName = getDisplayName(uri);
                if (!TextUtils.isEmpty(displayName)) {
                    return saveToAppStorage(inputStream, displayName);
                }
            }
        } catch (FileNotFoundException e) {
            Logger.log(e.getLocalizedMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.log(e.getLocalizedMessage());
                }
            }
        }
        return null;
    }
}
