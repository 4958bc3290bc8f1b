package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.common.ImageUtility.ShowImageActivity;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.raiseRequest.issues.issueImage.IssueImagesActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.util.AttachFileKt2;
import backend.BackendServer;

/** The media utilities: the attachment grid, the image and video viewers, and picking and recording media. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaJobsTest {

    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
        StartTest.logIn("store.agent", "Store@123");
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void anImageOfTheGridOpensInTheViewerWhoseDeleteTakesItOutOfTheStoreAndTheGrid() throws Exception {
        storeDocument(4101);
        IssueImagesActivity screen = issueImages(storedImage(4101, "front.png"));
        RecyclerView grid = StartTest.list(screen.getWindow().getDecorView());
        Intent viewer = open(screen, grid, "front.png");
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("type", -1));

        ShowImageActivity image = Robolectric.buildActivity(ShowImageActivity.class, viewer).setup().get();
        image.findViewById(R.id.btn_cancel).performClick();
        waitFor(image::isFinishing);
        assertEquals(0, backend.data().getAsJsonArray("tradeInDocuments").size());

        shadowOf(screen).receiveResult(viewer, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        assertEquals(1, grid.getAdapter().getItemCount());
        screen.onBackPressed();
        assertEquals(0, shadowOf(screen).getResultIntent().getParcelableArrayListExtra("IssueImages").size());
    }

    @Test
    public void anImageTheStoreDoesNotHoldStaysWithTheBackendsMessageAndClosingReportsNoDelete() throws Exception {
        IssueImagesActivity screen = issueImages(storedImage(4102, "back.png"));
        Intent viewer = open(screen, StartTest.list(screen.getWindow().getDecorView()), "back.png");
        ShowImageActivity image = Robolectric.buildActivity(ShowImageActivity.class, viewer).setup().get();
        image.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> "No such document.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(image.isFinishing());

        image.findViewById(R.id.btn_close).performClick();
        assertEquals("close", shadowOf(image).getResultIntent().getStringExtra("action"));
    }

    private void storeDocument(int userDocumentId) {
        if (!backend.data().has("tradeInDocuments")) backend.data().add("tradeInDocuments", new JsonArray());
        backend.data().getAsJsonArray("tradeInDocuments").add(new Gson().fromJson(
                "{\"UserDocumentID\": " + userDocumentId + ", \"Type\": \"image\"}", JsonObject.class));
    }

    /** An uploaded image, with its copy on the device drawn here. */
    private static AttachFile storedImage(int userDocumentId, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AttachFile image = AttachFileKt2.buildAttachFile(userDocumentId, 12, "image", "", "docs/" + name, name,
                "https://docs.example.test/docs/" + name, 3001, "ConsumerServiceRequestID", 1);
        image.setLocalFilePath(file.getAbsolutePath());
        return image;
    }

    private static IssueImagesActivity issueImages(AttachFile... images) {
        ArrayList<AttachFile> list = new ArrayList<>(java.util.Arrays.asList(images));
        return Robolectric.buildActivity(IssueImagesActivity.class, IssueImagesActivity.newIntent(
                RuntimeEnvironment.getApplication(), 3001, list, false, false)).setup().get();
    }

    /** Taps the grid's file once its thumbnail has loaded; the intent the tap starts. */
    private static Intent open(Activity screen, RecyclerView grid, String name) {
        View file = StartTest.rowWithText(grid, name).findViewById(R.id.attachFile);
        waitFor(file::hasOnClickListeners);
        file.performClick();
        return waitForNextActivity(screen);
    }
}
