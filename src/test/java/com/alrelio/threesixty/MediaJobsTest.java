package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.provider.MediaStore;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.app.DownloadManager;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity;
import com.alrelio.threesixty.common.ImageUtility.RecordVideoActivity;
import com.alrelio.threesixty.common.ImageUtility.ShowImageActivity;
import com.alrelio.threesixty.common.ImageUtility.ShowVideoActivity;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity;
import com.alrelio.threesixty.raiseRequest.issues.IssueActivity;
import com.alrelio.threesixty.raiseRequest.issues.issueImage.IssueImagesActivity;
import com.alrelio.threesixty.tradein.consumerLogin.otp.OtpActivity;
import com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest.CompareRequestsActivity;
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import gallery.AttachFileAdapter;
import backend.BackendServer;

/** The media utilities: the attachment grid, the image and video viewers, and picking and recording media. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest {

    /** The carry-in request's steps from Home, which reach the raise-request issue images. */
    private final HomeDeviceJobsTest carryIn = new HomeDeviceJobsTest();
    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        carryIn.startTheBackend();
        backend = carryIn.backend;
    }

    @After
    public void stopTheBackend() {
        carryIn.stopTheBackend();
    }

    @Test
    public void anImageUploadedFromTheGridOpensInTheViewerWhoseDeleteTakesItOutOfTheGrid() throws Exception {
        IssueImagesActivity screen = issueImages();
        RecyclerView grid = StartTest.list(screen.getWindow().getDecorView());
        // The add slot's icon reads on its tile.
        View slot = StartTest.rowWithText(grid, "");
        ImageView icon = slot.findViewById(R.id.progress_card_action_image);
        Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        assertTrue(ColorUtils.calculateContrast(drawn.getPixel(icon.getWidth() / 2, icon.getHeight() / 2),
                ((GradientDrawable) slot.findViewById(R.id.add_file_button).getBackground()).getColor().getDefaultColor()) >= 3);
        AttachFile uploaded = pickFromTheGallery(screen, grid);
        waitFor(() -> uploaded.getFileUrl() != null && uploaded.getFileUrl().startsWith(backend.baseUrl() + "docService/"));
        Intent viewer = open(screen, grid);
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());

        // No record holds the upload yet: the viewer takes it out of the grid, with no call that would find none.
        ShowImageActivity image = Robolectric.buildActivity(ShowImageActivity.class, viewer).setup().get();
        // While the picture loads the viewer shows its spinner, not the picker's options.
        assertNull(image.findViewById(R.id.tv_camera));
        image.findViewById(R.id.btn_cancel).performClick();
        assertTrue(image.isFinishing());
        shadowOf(screen).receiveResult(viewer, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        assertEquals(1, grid.getAdapter().getItemCount());
        screen.onBackPressed();
        assertEquals(0, shadowOf(screen).getResultIntent().getParcelableArrayListExtra("IssueImages").size());
    }

    @Test
    public void aFreshPhotoOfARequotesImagesIsDeletedThroughTheViewerAndTheOtherSlotsStay() throws Exception {
        // tradein.agent's requote of TI9402, accepted on its comparison and verified by the store's code.
        CompareRequestsActivity compare = TradeInDiagnosisJobsTest.comparisonOfTheRequote();
        compare.findViewById(R.id.btnSubmit).performClick();
        OtpActivity otp = (OtpActivity) StartTest.open(waitForNextActivity(compare));
        TradeInQuoteJobsTest.enter(DataBindingUtil.findBinding(otp.findViewById(R.id.otpView)), backend.sentOtp("08041234567"));
        UploadDeviceImagesActivity images = (UploadDeviceImagesActivity) StartTest.open(waitForNextActivity(otp));
        RecyclerView grid = StartTest.list(images.getWindow().getDecorView());
        StartTest.rowWithText(grid, "");
        // Back and Screen photographed in one second, each named by the time and Kotlin's Random.nextInt(0, 100):
        // here those draws are 5 and 59 (the others stay the platform's), so one name is the start of the other.
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        java.lang.reflect.Field defaultRandom = kotlin.random.Random.class.getDeclaredField("defaultRandom");
        Object base = unsafe.staticFieldBase(defaultRandom);
        long offset = unsafe.staticFieldOffset(defaultRandom);
        kotlin.random.Random platform = (kotlin.random.Random) unsafe.getObject(base, offset);
        java.util.Iterator<Integer> draws = List.of(5, 59).iterator();
        unsafe.putObject(base, offset, new kotlin.random.Random() {
            @Override public int nextBits(int bits) { return platform.nextBits(bits); }
            @Override public int nextInt(int from, int until) { return until == 100 && draws.hasNext() ? draws.next() : platform.nextInt(from, until); }
        });
        try {
            TradeInQuoteJobsTest.attach(images, grid.getChildAt(1));
            TradeInQuoteJobsTest.attach(images, grid.getChildAt(2));
        } finally {
            unsafe.putObject(base, offset, platform);
        }
        waitFor(() -> String.valueOf(((AttachFileAdapter<?>) grid.getAdapter()).getFiles().get(2).getFileUrl()).startsWith(backend.baseUrl() + "docService/"));
        Intent viewer = open(images, grid, 2);

        ShowImageActivity image = Robolectric.buildActivity(ShowImageActivity.class, viewer).setup().get();
        image.findViewById(R.id.btn_cancel).performClick();
        assertTrue(image.isFinishing());
        shadowOf(images).receiveResult(viewer, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        List<AttachFile> after = ((AttachFileAdapter<?>) grid.getAdapter()).getFiles();
        assertEquals("[Front, Back, Screen, Invoice]", after.stream().map(AttachFile::getTag).collect(Collectors.toList()).toString());
        assertEquals("", after.get(2).getFilePath());
        assertFalse(after.get(1).getFilePath().isEmpty());
    }

    @Test
    public void aVideoOfAnUploadVideoFieldOpensInThePlayerWhichPlaysItsFile() throws Exception {
        PurchaseDetailsActivity host = purchaseDetails();
        RecyclerView list = videoField(host);
        AttachFile video = record(host, list);
        waitFor(() -> video.getFileUrl() != null && video.getFileUrl().startsWith(backend.baseUrl() + "docService/"));
        // The uploaded clip's first frame, as the device's media retriever draws it for the thumbnail.
        ShadowMediaMetadataRetriever.addFrame(video.getFileUrl(), new HashMap<>(), -1, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
        list.getAdapter().notifyItemChanged(1);
        Intent player = open(host, list, 1);
        assertEquals(ShowVideoActivity.class.getName(), player.getComponent().getClassName());
        ShowVideoActivity screen = Robolectric.buildActivity(ShowVideoActivity.class, player).setup().get();
        ShadowVideoView shown = shadowOf(screen.<VideoView>findViewById(R.id.vv_app_banner));
        assertEquals(Uri.fromFile(new File(video.getLocalFilePath())).toString(), shown.getVideoURIString());
        shown.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());
        assertFalse(screen.findViewById(R.id.btnDownload).isShown());
    }

    @Test
    public void aDownloadableVideoIsSavedThroughTheDownloadManager() {
        // TI-9901, the trade-in agent's video-diagnosed trade-in of today, whose video the backend holds.
        Activity results = StartTest.open(StartTest.tapOnTab("tradein.agent", "Trade@123", R.id.ll_trade_in_tab, R.id.view_all_requests));
        RecyclerView list = results.findViewById(R.id.requestList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        StartTest.rowWithText(list, results.getString(2131953279) + ": TI-9901").performClick();
        Activity info = StartTest.open(waitForNextActivity(results));
        waitFor(() -> info.findViewById(R.id.tv_view_video).isShown());
        info.findViewById(R.id.tv_view_video).performClick();
        String url = backend.baseUrl() + "docService/files?docID=9901&name=device.mp4";
        ShowVideoActivity screen = (ShowVideoActivity) StartTest.open(waitForNextActivity(info));
        assertEquals(url, shadowOf(screen.<VideoView>findViewById(R.id.vv_app_banner)).getVideoURIString());
        screen.findViewById(R.id.btnDownload).performClick();
        ShadowDownloadManager downloads = shadowOf(screen.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = null;
        for (long id = 0; request == null && id < 100; id++) request = downloads.getRequest(id);
        assertEquals(url, shadowOf(request).getUri().toString());
    }

    @Test
    public void anImagePickedFromTheGalleryReachesTheGridThatAskedForIt() throws Exception {
        IssueImagesActivity screen = issueImages();
        RecyclerView grid = StartTest.list(screen.getWindow().getDecorView());
        AttachFile added = pickFromTheGallery(screen, grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(new File(added.getLocalFilePath()).length() > 0);
    }

    /** Adds an image from the gallery to the grid, whose picker offers only what the grid takes, images; the grid's new file. */
    private static AttachFile pickFromTheGallery(IssueImagesActivity screen, RecyclerView grid) throws Exception {
        Intent chooser = addToGrid(screen, grid);
        ImageUtilityActivity utility = Robolectric.buildActivity(ImageUtilityActivity.class, chooser).setup().get();
        assertTrue(utility.findViewById(R.id.tv_camera).isShown());
        assertFalse(utility.findViewById(R.id.tv_video_from_gallery).isShown());
        utility.findViewById(R.id.tv_gallery).performClick();
        Intent gallery = waitForNextActivity(utility);
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        File picked = picture("picked.png");
        shadowOf(utility).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(utility.isFinishing());

        shadowOf(screen).receiveResult(chooser, shadowOf(utility).getResultCode(), null);
        return ((AttachFileAdapter<?>) grid.getAdapter()).getFiles().get(1);
    }

    @Test
    public void aPhotoTakenWithTheCameraIsHandedBackAndACancelledOneIsNot() throws Exception {
        IssueImagesActivity screen = issueImages();
        Intent chooser = addToGrid(screen, StartTest.list(screen.getWindow().getDecorView()));
        ImageUtilityActivity utility = Robolectric.buildActivity(ImageUtilityActivity.class, chooser).setup().get();
        utility.findViewById(R.id.tv_camera).performClick();
        Intent camera = waitForNextActivity(utility);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(utility).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(null, ImageUtilityActivity.capturedBitmap);

        utility.findViewById(R.id.tv_camera).performClick();
        camera = waitForNextActivity(utility);
        Bitmap photo = Bitmap.createBitmap(1440, 960, Bitmap.Config.ARGB_8888);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(utility.getExternalFilesDir(null), output.getPath().replace("/external_files/", ""));
        try (OutputStream out = new FileOutputStream(shot)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(utility).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(utility.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(utility).getResultCode());
        assertEquals(720, ImageUtilityActivity.capturedBitmap.getWidth());
        assertEquals(480, ImageUtilityActivity.capturedBitmap.getHeight());
    }

    @Test
    public void aVideoRecordedForAnUploadVideoFieldReachesItsList() throws Exception {
        PurchaseDetailsActivity host = purchaseDetails();
        RecyclerView list = videoField(host);
        AttachFile added = record(host, list);
        assertEquals("video/mp4", added.getType());
        // The clip's slot shows beside the add slot, which reads as the video field's.
        StartTest.rowWithText(list, host.getString(R.string.textRecordVideo));
        assertNotNull(list.findViewHolderForAdapterPosition(1));
    }

    /** Records a clip for the video field through its picker, the recorder cancelled once; the field's new file, the clip's. */
    private static AttachFile record(Activity host, RecyclerView list) {
        Intent picker = addToGrid(host, list);
        ImageUtilityActivity utility = Robolectric.buildActivity(ImageUtilityActivity.class, picker).setup().get();
        Intent recorder = waitForNextActivity(utility);
        assertEquals(RecordVideoActivity.class.getName(), recorder.getComponent().getClassName());
        // The device's back camera and its 480p profile, as Robolectric's camera shadows hold them.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                10, CamcorderProfile.QUALITY_480P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                2000000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        RecordVideoActivity cancelled = Robolectric.buildActivity(RecordVideoActivity.class, recorder).setup().get();
        // Its Cancel is a finger's height.
        assertTrue(cancelled.findViewById(R.id.bottomText).getHeight() >= StartTest.dp(48));
        cancelled.findViewById(R.id.bottomText).performClick();
        assertTrue(cancelled.isFinishing());
        RecordVideoActivity screen = Robolectric.buildActivity(RecordVideoActivity.class, recorder).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(screen.<SurfaceView>findViewById(R.id.btnCapture)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) callback.surfaceCreated(surface);
        surface.emitSurfaceChanged(PixelFormat.RGBX_8888, 480, 640);
        screen.findViewById(R.id.record_start).performClick();
        screen.findViewById(R.id.record_start).performClick();
        File clip = new File(Uri.parse(shadowOf(screen.<VideoView>findViewById(R.id.btnRetake)).getVideoURIString()).getPath());
        assertTrue(screen.findViewById(R.id.use_it).isShown());
        screen.findViewById(R.id.use_it).performClick();
        assertTrue(screen.isFinishing());

        shadowOf(utility).receiveResult(recorder, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(utility.isFinishing());
        shadowOf(host).receiveResult(picker, shadowOf(utility).getResultCode(), null);
        AttachFile added = ((AttachFileAdapter<?>) list.getAdapter()).getFiles().get(1);
        assertEquals(clip.getAbsolutePath(), added.getLocalFilePath());
        return added;
    }

    /** Plan 801's purchase details, which ask for the device's video, as sales.agent sells it for a Galaxy S23 from the Buy Plans tab. */
    private PurchaseDetailsActivity purchaseDetails() {
        // The launcher's start keeps the countries' base URLs, the document service's among them.
        carryIn.launch();
        Activity configure = StartTest.open(StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_buy_plan_tab, R.id.welraVikForSalesLocationLayout));
        waitFor(() -> StartTest.text(configure, R.id.productInput).length() > 0);
        configure.findViewById(R.id.submitButton).performClick();
        Activity plans = StartTest.open(waitForNextActivity(configure));
        RecyclerView list = plans.findViewById(R.id.rvPlans);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Activity check = StartTest.open(waitForNextActivity(plans));
        ((EditText) ((ViewGroup) check.findViewById(R.id.eligibilityFields)).getChildAt(0)).setText("356938035643809");
        check.findViewById(R.id.submitButton).performClick();
        return (PurchaseDetailsActivity) StartTest.open(waitForNextActivity(check));
    }

    /** The purchase details' device video field, once the plan's purchase config has built it; its list. */
    private static RecyclerView videoField(Activity host) {
        waitFor(() -> StartTest.list(host.findViewById(R.id.productDetailsContainer)) != null);
        return StartTest.list(host.findViewById(R.id.productDetailsContainer));
    }

    /** Taps the grid's add slot; the picker screen's intent. */
    private static Intent addToGrid(Activity screen, RecyclerView grid) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        StartTest.rowWithText(grid, "").findViewById(R.id.add_file_button).performClick();
        Intent chooser = waitForNextActivity(screen);
        assertEquals(ImageUtilityActivity.class.getName(), chooser.getComponent().getClassName());
        return chooser;
    }

    /** A picture in the device's gallery, drawn here. */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The raise-request issue images, as the issues of a carry-in request open them from Home after store.agent's login. */
    private IssueImagesActivity issueImages() {
        IssueActivity issues = carryIn.issues();
        // The images button (BuildFlags.mediaEnabled) opens the issue's images.
        issues.findViewById(R.id.imagesButton).performClick();
        return (IssueImagesActivity) StartTest.open(waitForNextActivity(issues));
    }

    /** Taps the grid's last file shown, the one after its add slot, once its thumbnail has loaded; the intent the tap starts. */
    private static Intent open(Activity screen, RecyclerView grid) {
        return open(screen, grid, -1);
    }

    /** Taps the grid's file at the adapter position (the last one shown for -1) once its thumbnail has loaded; the intent the tap starts. */
    private static Intent open(Activity screen, RecyclerView grid, int position) {
        StartTest.rowWithText(grid, "");
        View file = (position < 0 ? grid.getChildAt(grid.getChildCount() - 1) : grid.findViewHolderForAdapterPosition(position).itemView).findViewById(R.id.attachFile);
        waitFor(file::hasOnClickListeners);
        file.performClick();
        return waitForNextActivity(screen);
    }
}
