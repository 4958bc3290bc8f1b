package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.addDevice.gsx.SerialIMEIActivity;
import com.alrelio.threesixty.consumer.address.AddressActivity;
import com.alrelio.threesixty.consumer.userDevices.UserDevicesActivity;
import com.alrelio.threesixty.raiseRequest.createnewconsumer.CreateNewConsumerActivity;
import com.alrelio.threesixty.consumer.address.editPlace.EditPlaceActivity;
import com.alrelio.threesixty.consumer.address.searchArea.SearchAreaActivity;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.PlanProduct;
import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity;
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.requestFulfilment.completion.CompletionResultActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.raiseRequest.completeRequest.CompleteRequestActivity;
import com.alrelio.threesixty.raiseRequest.customertype.CustomerTypeActivity;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.raiseRequest.issues.IssueActivity;
import com.alrelio.threesixty.raiseRequest.issues.issueImage.IssueImagesActivity;
import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity;
import com.alrelio.threesixty.raiseRequest.issues.speakIssue.SpeakIssueActivity;
import com.alrelio.threesixty.raiseRequest.issues.writeIssue.WriteIssueActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.DeviceInspectionActivity;
import com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.nio.file.Files;

import advancepay.AdvancePayFragment;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoCaptureActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoIntroActivity;
import app.databinding.ActivityTwoDeviceVideoCaptureBinding;
import app.databinding.ListScreenBaseBinding;
import app.databinding.ServFragmentVideoBinding;
import app.binding.ActivityCreateNewConsumerBinding;
import app.binding.HomeBinding;
import app.sales.SalesFieldUtilsKt;
import app.counter.HomeFragment;
import backend.BackendServer;
import review.QuadaRexVideoFragment;

/** Home's tabs, the consumer's addresses and issues, and the device checks, each from a login against the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceJobsTest {

    BackendServer backend;
    private AlrelioApp app;

    @Before
    public void startTheBackend() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
        // The SDK's instance holds this backend's address: the next test starts its own.
        Alrelio.clear();
    }

    @Test
    public void homeShowsOnlyTheTabsOfTheUsersFeaturesAndOpensThem() {
        // store.agent has the service features and Advance Pay, none of trade-in, garmevo, plans or Pay Just.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
        HomeBinding tabs = DataBindingUtil.findBinding(home.findViewById(R.id.homeIcon));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals(View.VISIBLE, tabs.advancePayTab.getVisibility());
        for (View hidden : new View[] {tabs.tradeInTab, tabs.garmevoTab, tabs.buyPlanTab, tabs.payJustTab}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        tabs.advancePayTab.performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdvancePayFragment);
        assertTrue(tabs.advancePayIcon.isSelected());
    }

    @Test
    public void aUserWithoutTheServiceFeaturesStartsOnTheFirstTabTheirFeaturesOpen() {
        String[][] users = {{"exchange.agent", "Exchange@123"}, {"payjust.agent", "Payjust@123"}, {"advancepay.agent", "Advance@123"}};
        Class<?>[] tabs = {tradein3.TradeInFragment.class, app.dmi3.DmiHomeFragment.class, AdvancePayFragment.class};
        for (int i = 0; i < users.length; i++) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn(users[i][0], users[i][1])).setup().get();
            assertEquals(tabs[i], home.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
        // Turned, Home restores the first user's Trade In and keeps its tab highlighted.
        HomeActivity turned = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn(users[0][0], users[0][1])).setup().recreate().get();
        HomeBinding bar = DataBindingUtil.findBinding(turned.findViewById(R.id.homeIcon));
        assertTrue(bar.tradeInIcon.isSelected() && !bar.homeIcon.isSelected());
    }

    @Test
    public void aMaskedAppleDeviceGoesToTheInwardInspectionAsUndiagnosable() {
        // SR-9105's iPhone, whose GSX data is masked, once received.
        ViewRequestActivity screen = fromHome("Rohan Das");
        FulfilmentJobsTest.receive(screen);
        waitFor(() -> screen.findViewById(R.id.tap_customer_fm).isShown());
        assertTrue(screen.findViewById(R.id.tap_customer_fm).isShown());
        screen.findViewById(R.id.tap_customer_fm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), app.getString(R.string.unmasking_device_details)));
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        Intent next = StartTest.waitForNextActivity(screen);
        assertEquals(DeviceInspectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("inward", next.getStringExtra("CheckType"));
        assertTrue(next.getBooleanExtra("IsUnDiagnosable", false));
    }

    /** The request whose row on Home shows the name, as a tap on the row opens it after a login, once it has loaded. */
    private ViewRequestActivity fromHome(String name) {
        return fromHome(Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get(), name);
    }

    private static ViewRequestActivity fromHome(Activity home, String name) {
        RecyclerView requests = home.findViewById(R.id.requestsList);
        waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() > 0);
        StartTest.rowWithText(requests, name).findViewById(R.id.meridiemText).performClick();
        ViewRequestActivity screen = (ViewRequestActivity) StartTest.open(StartTest.waitForNextActivity(home));
        waitFor(() -> ((TextView) screen.findViewById(R.id.tvStatus)).getText().length() > 0);
        return screen;
    }

    @Test
    public void aKnownConsumersDevicesAreListedAndFoundBySearch() {
        UserDevicesActivity devices = devices("9988776655");
        ViewGroup serviceable = devices.findViewById(R.id.userDevicesServiceable);
        assertEquals("Galaxy S23\n356789012345672", ((TextView) serviceable.getChildAt(0)).getText().toString());
        EditText search = devices.findViewById(R.id.userDevicesSearch);
        search.setText("iphone");
        assertEquals(0, serviceable.getChildCount());
        // The brand's name finds it as well as the model's.
        search.setText("samsung");
        assertEquals(1, serviceable.getChildCount());
        // Picked, its IMEI passes the lookup's check at once and the request goes on to the customer type.
        assertEquals(CustomerTypeActivity.class.getName(), listed(devices).getComponent().getClassName());
    }

    @Test
    public void aDeviceUnderServiceGivesItsRequestAToken() {
        // Rohan Das's iPhone 14, accepted under SR-9105, is listed under service; a tap takes a walk-in token for the request.
        UserDevicesActivity devices = devices("9845033445");
        ((ViewGroup) devices.findViewById(R.id.userDevicesInRepair)).getChildAt(0).performClick();
        waitFor(devices::isFinishing);
        JsonObject token = backend.data().getAsJsonArray("tokens").get(1).getAsJsonObject();
        assertEquals("R1 3005 501", token.get("Token").getAsString() + " " + token.get("ConsumerID") + " " + token.get("PartnerServiceLocationID"));
        assertEquals("R1", backend.data().getAsJsonArray("serviceRequests").get(4).getAsJsonObject().get("Token").getAsString());
    }

    @Test
    public void theIssuesPickedRaiseTheCarryInRequestOfTheDeviceAddedInTheFirstFreeSlot() {
        Activity completed = raise(issues());
        assertEquals(CompleteRequestActivity.class, completed.getClass());
        JsonObject raised = raised();
        assertEquals(app.getString(R.string.reference_id) + ": " + raised.get("ReferenceID").getAsString(), StartTest.text(completed, R.id.textView3));
        assertEquals("Request raised 3002 91 501", raised.get("Status").getAsString() + " " + raised.get("ConsumerID").getAsLong()
                + " " + raised.get("ProductID").getAsInt() + " " + raised.get("PartnerServiceLocationID").getAsInt());
        assertEquals(41, raised.getAsJsonArray("Issues").get(0).getAsJsonObject().get("ProductSubCategoryIssueID").getAsInt());
        // Today's afternoon slot once the morning one has ended; tomorrow's morning one after seven.
        int hour = java.time.LocalTime.now().getHour();
        assertEquals(hour >= 13 && hour < 19 ? "13:00:00" : "10:00:00", raised.get("ScheduledFromTime").getAsString());
        // Done goes back to Home, whose pending list shows it under the consumer's name and opens it with its device, whose
        // product the header names.
        completed.findViewById(R.id.okButton).performClick();
        Activity home = StartTest.open(StartTest.waitForNextActivity(completed));
        ViewRequestActivity request = fromHome(home, "Galaxy A54");
        assertTrue(StartTest.holdsText(StartTest.rowWithText(home.findViewById(R.id.requestsList), "Galaxy A54"), "Karan Mehta"));
        assertEquals("490154203237518 Galaxy A54", StartTest.text(request, R.id.tvProductUniqueId) + " "
                + StartTest.text(request, R.id.bottomText));
    }

    @Test
    @Config(shadows = Geocoding.class)
    public void aRequestRaisedAtAnotherStoreTakesAFreeSlotOfThatStore() {
        // At the Malleswaram Store, Rohan Das's iPhone 15, raised yesterday at Indiranagar (SR-9162), is looked up again: the
        // location only warns of it, and the device goes on to a new request in one of the store's own slots.
        SerialIMEIActivity lookup = addingADevice(devices(StartTest.logInFromLauncher("malleswaram.agent", "Malleswaram@123"), "9845033445"),
                "Smartphone", "Apple", "iPhone 15");
        lookedUpPastItsSheet(lookup, "353918109880001", "A repair was raised for this device in the last 30 days. Check it with the customer before raising another.");
        // An Apple device asks for the customer's address: one is added and picked.
        org.robolectric.android.controller.ActivityController<AddressActivity> shown = Robolectric.buildActivity(AddressActivity.class,
                afterTheCustomerType((CustomerTypeActivity) StartTest.open(StartTest.waitForNextActivity(lookup)))).setup();
        shown.get().findViewById(R.id.searchArea).performClick();
        EditPlaceActivity edit = pick((SearchAreaActivity) StartTest.open(StartTest.waitForNextActivity(shown.get())), "koramangala 1st", 1,
                "Koramangala 1st Block, Bengaluru, Karnataka 560034, India");
        inputs(edit.findViewById(R.id.e)).get(0).setText("12 Sampige Road");
        edit.findViewById(R.id.btn_done).performClick();
        waitFor(edit::isFinishing);
        assertEquals(CompleteRequestActivity.class, raise(issuesAt(shown.pause().resume().get(), "12 Sampige Road")).getClass());
        // SR-9162 stays as it was at Indiranagar.
        JsonObject open = backend.data().getAsJsonArray("serviceRequests").get(16).getAsJsonObject();
        assertEquals("Request raised 9521 SR-9162 Device received 502", raised().get("Status").getAsString() + " " + raised().get("PartnerServiceLocationID")
                + " " + open.get("ReferenceID").getAsString() + " " + open.get("Status").getAsString() + " " + open.get("PartnerServiceLocationID"));
    }

    @Test
    public void aRequestRaisedInTheAppGivesItsDeviceATokenAndIsListedAtTheKioskBesideTheConsumersOtherOpenRequest() {
        // Meera Iyer's Galaxy A54, raised at the Koramangala centre beside her SR-9103, is listed under service; a tap takes
        // a token of the request's appointment type.
        Activity completed = raise(issues("9845022334"));
        completed.findViewById(R.id.okButton).performClick();
        UserDevicesActivity devices = devices(StartTest.open(StartTest.waitForNextActivity(completed)), "9845022334");
        ViewGroup inRepair = devices.findViewById(R.id.userDevicesInRepair);
        for (int i = 0; i < inRepair.getChildCount(); i++) {
            if (((TextView) inRepair.getChildAt(i)).getText().toString().startsWith("Galaxy A54")) inRepair.getChildAt(i).performClick();
        }
        waitFor(devices::isFinishing);
        com.google.gson.JsonArray tokens = backend.data().getAsJsonArray("tokens");
        assertEquals("R1 3003", raised().get("Token").getAsString() + " " + tokens.get(tokens.size() - 1).getAsJsonObject().get("ConsumerID"));

        // At the kiosk both open requests are listed; the one tapped is told the token it holds.
        // (The consumer lookups left behind open their details again, unseen.)
        shadowOf(devices).clearNextStartedActivities();
        StartTest.open(StartTest.logIn("token.agent", "Token@123"));
        TokenJobsTest.lookUp("9845022334");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        RecyclerView requests = StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        StartTest.rowWithText(requests, "Redmi Note 12");
        StartTest.tap(StartTest.rowWithText(requests, "Galaxy A54"));
        waitFor(() -> TokenJobsTest.title().startsWith("Waiting time: 20 min"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        waitFor(() -> TokenJobsTest.title().equals("You already have token R1 in the queue."));
    }

    @Test
    public void aDeviceWhoseRequestIsUnderWayAtTheStoreIsRaisedANewRequestBesideIt() {
        // Divya Shah's Galaxy S23, repaired under SR-9107 at this store, added again by its IMEI: SR-9107 stays as it was.
        SerialIMEIActivity lookup = addingADevice("9845011223", "Samsung", "Galaxy S23");
        ((EditText) lookup.findViewById(R.id.queryInput)).setText("356789012345698");
        assertEquals(CompleteRequestActivity.class, raise(issues((CustomerTypeActivity) StartTest.open(StartTest.waitForNextActivity(lookup)))).getClass());
        JsonObject underWay = backend.data().getAsJsonArray("serviceRequests").get(6).getAsJsonObject();
        assertEquals("SR-9125 Request raised 501 SR-9107 Repair completed", raised().get("ReferenceID").getAsString() + " " + raised().get("Status").getAsString()
                + " " + raised().get("PartnerServiceLocationID") + " " + underWay.get("ReferenceID").getAsString() + " " + underWay.get("Status").getAsString());
    }

    @Test
    public void aDeviceWhoseRequestIsCompletedIsListedToRaiseANewRequestBesideIt() {
        // Divya Shah's SR-9107, completed from its invoice: her Galaxy S23 is listed to raise again, and a new request stands beside it.
        Activity home = StartTest.logInFromLauncher("store.agent", "Store@123");
        ViewRequestActivity request = fromHome(home, "Divya Shah");
        waitFor(() -> request.findViewById(R.id.btn_generate_invoice).isShown());
        request.findViewById(R.id.btn_generate_invoice).performClick();
        Activity invoice = StartTest.open(StartTest.waitForNextActivity(request));
        DataBindingUtil.<app.binding.ActivityViewInvoiceBinding>findBinding(invoice.findViewById(R.id.amountTitleText)).refreshButton.performClick();
        StartTest.waitForNextActivity(invoice);
        assertEquals(CompleteRequestActivity.class, raise(issues((CustomerTypeActivity) StartTest.open(listed(devices(home, "9845011223"))))).getClass());
        JsonObject completed = backend.data().getAsJsonArray("serviceRequests").get(6).getAsJsonObject();
        assertEquals("SR-9125 Request raised SR-9107 Service completed", raised().get("ReferenceID").getAsString() + " " + raised().get("Status").getAsString()
                + " " + completed.get("ReferenceID").getAsString() + " " + completed.get("Status").getAsString());
    }

    /** The screen that completes the request raised with the issue Screen damage picked. */
    private static Activity raise(IssueActivity screen) {
        StartTest.rowWithText(screen.findViewById(R.id.issuesRecycler), "Screen damage").findViewById(R.id.container).performClick();
        screen.findViewById(R.id.nextButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        return StartTest.open(StartTest.waitForNextActivity(screen));
    }

    /** The request raised last in the backend. */
    private JsonObject raised() {
        com.google.gson.JsonArray requests = backend.data().getAsJsonArray("serviceRequests");
        return requests.get(requests.size() - 1).getAsJsonObject();
    }

    @Test
    public void noMoreThanFourIssuesArePicked() {
        IssueActivity screen = issues();
        for (String issue : List.of("Screen damage", "Battery drains fast", "No sound", "Camera blurred", "Loose charging port")) {
            StartTest.rowWithText(screen.findViewById(R.id.issuesRecycler), issue).findViewById(R.id.container).performClick();
        }
        assertEquals(app.getString(R.string.selection_limit_reached), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.nextButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StartTest.waitForNextActivity(screen);
        assertEquals(4, raised().getAsJsonArray("Issues").size());
    }

    @Test
    public void aWrittenDescriptionComesBackToTheIssuesAndPicksOthers() {
        IssueActivity screen = issues();
        screen.findViewById(R.id.writeIssueButton).performClick();
        Intent write = shadowOf(screen).getNextStartedActivity();
        WriteIssueActivity writer = Robolectric.buildActivity(WriteIssueActivity.class, write).setup().get();
        ((EditText) writer.findViewById(R.id.button_validate)).setText("Cracked near the camera ");
        writer.findViewById(R.id.button_cancel).performClick();
        assertEquals("Cracked near the camera", shadowOf(writer).getResultIntent().getStringExtra("IssueDescription"));
        shadowOf(screen).receiveResult(write, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.descriptionContainer).getVisibility());
        // The description picks the Others issue, which lets the request go on.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nextButton).getVisibility());
    }

    @Test
    public void aRecordedVoiceNoteIsUploadedAndFiledOnTheRaisedRequest() throws Exception {
        IssueActivity screen = issues();
        // This build offers the speak button (BuildFlags.mediaEnabled), which opens the recorder.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.speakButton).getVisibility());
        screen.findViewById(R.id.speakButton).performClick();
        Intent speak = shadowOf(screen).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeakIssueActivity recorder = Robolectric.buildActivity(SpeakIssueActivity.class, speak).setup().get();
        // The message tells what each state's button does: record, stop, play.
        assertTrue(StartTest.holdsText(recorder.getWindow().getDecorView(), "Tap Record and describe the issue."));
        recorder.findViewById(R.id.video_layout).performClick();
        assertTrue(StartTest.holdsText(recorder.getWindow().getDecorView(), "Tap Stop when done."));
        // The recorder's shadow writes nothing: the test puts the recording where it was to go.
        MediaRecorder mic = ReflectionHelpers.getStaticField(SpeakIssueActivity.class, "mediaRecorder");
        String path = shadowOf(mic).getOutputPath();
        Files.write(new File(path).toPath(), new byte[] {1, 2, 3, 4});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        recorder.findViewById(R.id.chat_panel).performClick();
        assertTrue(StartTest.holdsText(recorder.getWindow().getDecorView(), "Recorded. Tap Play to listen to it."));
        recorder.findViewById(R.id.agent_image).performClick();
        waitFor(recorder::isFinishing);
        AttachFile voice = shadowOf(recorder).getResultIntent().getParcelableExtra("IssueVoice");
        assertTrue(voice.getFileUrl(), voice.getFileUrl().startsWith(backend.baseUrl() + "docService/"));

        assertEquals(voice.getFilePath(), raiseWith(screen, speak, recorder).get(0).getAsJsonObject().get("FilePath").getAsString());
    }

    @Test
    public void theImagesPickedFromTheGalleryAreUploadedAndEachFiledOnTheRaisedRequest() throws Exception {
        IssueActivity screen = issues();
        // This build offers the images button (BuildFlags.mediaEnabled), which opens the issue's images.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imagesButton).getVisibility());
        screen.findViewById(R.id.imagesButton).performClick();
        Intent images = shadowOf(screen).getNextStartedActivity();
        IssueImagesActivity grid = (IssueImagesActivity) StartTest.open(images);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        for (String name : List.of("cracked.png", "scratched.png")) {
            StartTest.rowWithText(StartTest.list(grid.getWindow().getDecorView()), "").findViewById(R.id.add_file_button).performClick();
            Intent chooser = StartTest.waitForNextActivity(grid);
            ImageUtilityActivity utility = (ImageUtilityActivity) StartTest.open(chooser);
            utility.findViewById(R.id.tv_gallery).performClick();
            Intent gallery = StartTest.waitForNextActivity(utility);
            File picked = new File(app.getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(picked)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(utility).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            shadowOf(grid).receiveResult(chooser, shadowOf(utility).getResultCode(), null);
            int count = name.startsWith("c") ? 1 : 2;
            // Each image joins the list once the document service has it.
            waitFor(() -> ReflectionHelpers.<List<?>>getField(grid, "images").size() == count);
        }
        grid.findViewById(R.id.issueImagesButton3).performClick();
        List<AttachFile> picked = shadowOf(grid).getResultIntent().getParcelableArrayListExtra("IssueImages");
        assertTrue(picked.get(1).getFileUrl(), picked.get(1).getFileUrl().startsWith(backend.baseUrl() + "docService/"));

        // Every file attached is filed on the request, not only the first.
        com.google.gson.JsonArray filed = raiseWith(screen, images, grid);
        assertEquals(picked.get(0).getFilePath() + " " + picked.get(1).getFilePath(), filed.get(0).getAsJsonObject().get("FilePath").getAsString()
                + " " + filed.get(1).getAsJsonObject().get("FilePath").getAsString());
    }

    /** Hands the attachment screen's result to the issues, raises the request for Screen damage; the documents filed on it. */
    private com.google.gson.JsonArray raiseWith(IssueActivity screen, Intent asked, Activity attachments) {
        shadowOf(screen).receiveResult(asked, shadowOf(attachments).getResultCode(), shadowOf(attachments).getResultIntent());
        StartTest.rowWithText(screen.findViewById(R.id.issuesRecycler), "Screen damage").findViewById(R.id.container).performClick();
        screen.findViewById(R.id.nextButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StartTest.waitForNextActivity(screen);
        return raised().getAsJsonArray("documents");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProofQrWithTheDevicesImeiHasTheImagesTheSdkCapturesUploadedAsProof() throws Exception {
        HomeActivity home = scanProofQr("{\"ReferenceID\": \"SR-9101\", \"ProofGroupCode\": \"DEVICE_EXTERNAL\"}");
        waitFor(() -> StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StartTest.rowWithText(StartTest.list(sheet), app.getString(R.string.no)).performClick();
        // Select, disabled until an answer is picked, is enabled by it.
        assertTrue(withText(sheet, app.getString(R.string.action_select)).isEnabled());
        withText(sheet, app.getString(R.string.action_select)).performClick();
        type("356789012345670");
        // A unique ID other than the device's is refused; the sheet asks for it again.
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.error_unique_id_mismatch)));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        type("356789012345672");

        photographInTheSdk(home);
        JsonObject proof = proof(0);
        String uploaded = proof.get("FileName").getAsString();
        assertEquals("uploaded", proof.get("Status").getAsString());
        // The document service holds the picture the SDK took.
        try (java.io.InputStream picture = new java.net.URL(backend.baseUrl() + "docService/files?docID=" + uploaded).openStream()) {
            assertTrue(uploaded, picture.readAllBytes().length > 0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVideoProofQrHasTheVideoTheSdkRecordsUploadedAsTheDevicesVideoProof() throws Exception {
        HomeActivity home = scanProofQr("{\"ReferenceID\": \"SR-9106\", \"ProofGroupCode\": \"DEVICE_EXTERNAL_WITH_VIDEO\"}");
        waitFor(() -> StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Yes: the SDK reads the device's unique ID itself, and the request asks for a video, so the SDK records one.
        StartTest.rowWithText(StartTest.list(sheet), app.getString(R.string.yes)).performClick();
        withText(sheet, app.getString(R.string.action_select)).performClick();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity session = StartTest.open(StartTest.waitForNextActivity(home));
        QuadaRexVideoIntroActivity intro = (QuadaRexVideoIntroActivity) StartTest.open(StartTest.waitForNextActivity(session));
        waitFor(() -> intro.getBinding().btnStart.isEnabled());
        intro.getBinding().btnStart.performClick();
        QuadaRexVideoCaptureActivity capture = (QuadaRexVideoCaptureActivity) StartTest.open(StartTest.waitForNextActivity(intro));
        ProcessCameraProvider.lens = DiagnosisSdkJobsTest.phoneOn(200);
        DiagnosisSdkJobsTest.runUntil(() -> capture.getUseCase() != null);
        ((ActivityTwoDeviceVideoCaptureBinding) capture.getBinding()).imageView.performClick();
        DiagnosisSdkJobsTest.runUntil(capture::isRecording);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ((ActivityTwoDeviceVideoCaptureBinding) capture.getBinding()).imageView.performClick();
        View[] review = new View[1];
        DiagnosisSdkJobsTest.runUntil(() -> capture.getSupportFragmentManager().getFragments().stream().anyMatch(fragment ->
                fragment instanceof QuadaRexVideoFragment && (review[0] = fragment.getView()) != null));
        ((ServFragmentVideoBinding) DataBindingUtil.findBinding(review[0])).firstButton.performClick();
        ProcessCameraProvider.lens = null;

        // The video is filed on the request's video proof, and Home says so.
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.title_video_uploaded)));
        JsonObject video = proof(1);
        assertEquals("6_Side_Video uploaded", video.get("ProofMasterCode").getAsString() + " " + video.get("Status").getAsString());
        try (java.io.InputStream clip = new java.net.URL(backend.baseUrl() + "docService/files?docID=" + video.get("FileName").getAsString()).openStream()) {
            assertTrue(clip.readAllBytes().length > 0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anInternalProofQrStartsTheSdksCaptureAtOnceAndHasItsImagesUploadedAsProof() throws Exception {
        HomeActivity home = scanProofQr("{\"ReferenceID\": \"SR-9107\", \"ProofGroupCode\": \"DEVICE_INTERNAL\"}");
        // No question and no unique ID asked: the SDK reads the device's unique ID itself and photographs it.
        photographInTheSdk(home);
        assertEquals("uploaded", proof(2).get("Status").getAsString());
    }

    /** store.agent's Home, from the launcher's start (which keeps the countries' base URLs, the SDK backend's among them), with the proof QR scanned. */
    private HomeActivity scanProofQr(String qr) {
        launch();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
        home.findViewById(R.id.button_qr_scan).performClick();
        // The QR code can't be read here: its text goes in the field the dialog offers for that.
        type(qr);
        return home;
    }

    /** The diagnosis SDK, started from Home, gets a session, loads the config of the device's product and its models, and photographs it; the completion follows. */
    private void photographInTheSdk(HomeActivity home) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity session = StartTest.open(StartTest.waitForNextActivity(home));
        QuadaRexIntroActivity intro = (QuadaRexIntroActivity) StartTest.open(StartTest.waitForNextActivity(session));
        DiagnosisSdkJobsTest.completeDownloads(intro, 2);
        ListScreenBaseBinding introScreen = (ListScreenBaseBinding) intro.getBinding();
        waitFor(() -> introScreen.actionButton.isEnabled());
        introScreen.actionButton.performClick();
        QuadaRexDetectionActivity camera = (QuadaRexDetectionActivity) StartTest.open(StartTest.waitForNextActivity(intro));
        assertTrue(camera.findViewById(R.id.previewView).getHeight() > 0);
        ProcessCameraProvider.lens = DiagnosisSdkJobsTest.phoneOn(200);
        DiagnosisSdkJobsTest.waitForReview(camera).secondaryButton.performClick();
        DiagnosisSdkJobsTest.takeTheExtraPictures(camera);
        ProcessCameraProvider.lens = null;
        assertEquals(CompletionResultActivity.class.getName(), DiagnosisSdkJobsTest.runUntilNextActivity(home).getComponent().getClassName());
    }

    /** The first proof that the seed's proof request (its index) asks for. */
    private JsonObject proof(int request) {
        return backend.data().getAsJsonArray("proofRequests").get(request).getAsJsonObject().getAsJsonArray("proofDetails").get(0).getAsJsonObject();
    }

    /** Types the text in the latest dialog's field and presses its button. */
    private static void type(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        inputs(dialog.getWindow().getDecorView()).get(0).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text fields inside the view, in order. */
    private static List<EditText> inputs(View view) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText) found.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(inputs(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** IssueActivity as CustomerTypeActivity opens it for a device added to Karan Mehta's, after a login. */
    IssueActivity issues() {
        return issues("9988776655");
    }

    /** The same for a Galaxy A54 added to the devices of the consumer with the mobile. */
    private IssueActivity issues(String mobile) {
        return issues(StartTest.logInFromLauncher("store.agent", "Store@123"), mobile);
    }

    /** The same at the store of the user whose Home it is. */
    private IssueActivity issues(Activity home, String mobile) {
        return issues(added(addingADevice(devices(home, mobile), "Smartphone", "Samsung", "Galaxy A54")));
    }

    /** The issues that the customer type opens for the device, once loaded. */
    private static IssueActivity issues(CustomerTypeActivity type) {
        IssueActivity screen = (IssueActivity) StartTest.open(afterTheCustomerType(type));
        RecyclerView list = screen.findViewById(R.id.issuesRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** What CustomerTypeActivity opens for the device once the customer type D is picked. */
    private static Intent afterTheCustomerType(CustomerTypeActivity type) {
        type.findViewById(R.id.type_d_option).performClick();
        assertTrue(type.findViewById(R.id.continue_button).isShown());
        type.findViewById(R.id.continue_button).performClick();
        return StartTest.waitForNextActivity(type);
    }

    /**
     * The consumer's devices as store.agent opens them: from the launcher's login (which keeps the countries' base URLs, the
     * document service's among them), Home's new request, the consumer found by the mobile and their details confirmed by the
     * code sent to it.
     */
    UserDevicesActivity devices(String mobile) {
        return devices(StartTest.logInFromLauncher("store.agent", "Store@123"), mobile);
    }

    private UserDevicesActivity devices(Activity home, String mobile) {
        // Home fetches the country's states, which the address form picks from.
        waitFor(() -> Hawk.contains("StateData"));
        CreateNewConsumerActivity details = (CreateNewConsumerActivity) ConsumerJobsTest.newRequestFor(home, mobile);
        DataBindingUtil.<ActivityCreateNewConsumerBinding>findBinding(details.findViewById(R.id.areaField)).submitButton.performClick();
        StartTest.enterOtp(details, backend, mobile);
        UserDevicesActivity devices = (UserDevicesActivity) StartTest.open(StartTest.waitForNextActivity(details));
        waitFor(() -> ((ViewGroup) devices.findViewById(R.id.userDevicesServiceable)).getChildCount()
                + ((ViewGroup) devices.findViewById(R.id.userDevicesInRepair)).getChildCount() > 0);
        // The lookup screen behind is told of the consumer and opens their details again, as it does for one found.
        assertEquals(CreateNewConsumerActivity.class.getName(), StartTest.waitForNextActivity(devices).getComponent().getClassName());
        return devices;
    }

    /** What the lookup of the consumer's first listed device opens, as it checks the device's IMEI at once. */
    private static Intent listed(UserDevicesActivity devices) {
        ((ViewGroup) devices.findViewById(R.id.userDevicesServiceable)).getChildAt(0).performClick();
        SerialIMEIActivity lookup = (SerialIMEIActivity) StartTest.open(StartTest.waitForNextActivity(devices));
        return StartTest.waitForNextActivity(lookup);
    }

    /** The IMEI entry of a device added to the consumer's devices: the Smartphone sub-category, then the brand's model. */
    private SerialIMEIActivity addingADevice(String mobile, String brand, String model) {
        return addingADevice(devices(mobile), "Smartphone", brand, model);
    }

    /** The screen that the model of the brand in the sub-category opens, picked from the consumer's devices' Add. */
    private static SerialIMEIActivity addingADevice(UserDevicesActivity devices, String subCategory, String brand, String model) {
        Activity models = models(devices, subCategory, brand);
        pick(models.findViewById(R.id.selectModelList), model);
        return (SerialIMEIActivity) StartTest.open(StartTest.waitForNextActivity(models));
    }

    /** The models of the brand in the sub-category picked from the consumer's devices' Add. */
    private static Activity models(UserDevicesActivity devices, String subCategory, String brand) {
        devices.findViewById(R.id.userDevicesAdd).performClick();
        Intent asked = StartTest.waitForNextActivity(devices);
        Activity subCategories = StartTest.open(asked);
        pick(subCategories.findViewById(R.id.subCategoryList), subCategory);
        shadowOf(devices).receiveResult(asked, shadowOf(subCategories).getResultCode(), shadowOf(subCategories).getResultIntent());
        Activity models = StartTest.open(StartTest.waitForNextActivity(devices));
        pick(models.findViewById(R.id.selectModelList), brand);
        return models;
    }

    @Test
    public void aModelThatTakesNoImeiIsAddedByTheModelAloneAndListedWithTheOtherDevices() {
        UserDevicesActivity devices = devices("9988776655");
        Activity models = models(devices, "Laptop", "Apple");
        pick(models.findViewById(R.id.selectModelList), "MacBook Air M2");
        waitFor(models::isFinishing);
        shadowOf(devices).receiveResult(models.getIntent(), shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        ViewGroup serviceable = devices.findViewById(R.id.userDevicesServiceable);
        waitFor(() -> serviceable.getChildCount() == 2);
        assertEquals("MacBook Air M2", ((TextView) serviceable.getChildAt(1)).getText().toString());
        JsonObject added = backend.data().getAsJsonArray("consumerProducts").get(8).getAsJsonObject();
        assertEquals("3002 150 15", added.get("ConsumerID") + " " + added.get("ProductID") + " " + added.get("ProductSubCategoryID"));
        // Picked, it has no IMEI or serial to check: it goes on as the listed device to the customer type.
        serviceable.getChildAt(1).performClick();
        Intent type = StartTest.waitForNextActivity(devices);
        assertEquals(CustomerTypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals(added.get("QuanoLioID").getAsLong(), type.<QuanoLio>getParcelableExtra("QuanoLio").getQuanoLioID().longValue());
    }

    @Test
    public void aDeviceWithARequestRaisedInTheLastDaysIsBlockedFromAnotherAtItsLookup() {
        // Karan Mehta's Galaxy A54, its carry-in request just raised: looked up again, it is refused and goes no further.
        Activity completed = raise(issues());
        completed.findViewById(R.id.okButton).performClick();
        SerialIMEIActivity lookup = addingADevice(devices(StartTest.open(StartTest.waitForNextActivity(completed)), "9988776655"),
                "Smartphone", "Samsung", "Galaxy A54");
        lookedUpPastItsSheet(lookup, "490154203237518", "A repair was raised for this device in the last 30 days. A new request can't be raised for it yet.");
        StartTest.answered();
        assertEquals(null, shadowOf(lookup).getNextStartedActivity());
    }

    /** Taps the row of the list that reads the text, once the list shows it. */
    private static void pick(android.widget.ListView list, String text) {
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(text)) row[0] = i;
            }
            return row[0] >= 0;
        });
        list.performItemClick(null, row[0], row[0]);
    }

    /** The lookup given the IMEI, once its compliance sheet says the message, and the sheet's button tapped (the consumer lookups left behind open their details again, unseen). */
    private static void lookedUpPastItsSheet(SerialIMEIActivity lookup, String imei, String message) {
        shadowOf(lookup).clearNextStartedActivities();
        ((EditText) lookup.findViewById(R.id.queryInput)).setText(imei);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && StartTest.holdsText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), message));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    /** The request's issues, once the one address listed is picked for it on the addresses. */
    private static IssueActivity issuesAt(AddressActivity addresses, String address) {
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(list, address).performClick();
        IssueActivity issues = (IssueActivity) StartTest.open(StartTest.waitForNextActivity(addresses));
        RecyclerView picks = issues.findViewById(R.id.issuesRecycler);
        waitFor(() -> picks.getAdapter() != null && picks.getAdapter().getItemCount() > 0);
        return issues;
    }

    /** The customer type, once the lookup has the valid IMEI: the backend can't tell the model from it, so the model picked goes with it. */
    private static CustomerTypeActivity added(SerialIMEIActivity lookup) {
        ((EditText) lookup.findViewById(R.id.queryInput)).setText("490154203237518");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), lookup.getString(R.string.data_masked_message)));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lookup.getString(R.string.proceed)).performClick();
        return (CustomerTypeActivity) StartTest.open(StartTest.waitForNextActivity(lookup));
    }

    /** The app started from the launcher, which keeps the countries' base URLs. */
    void launch() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class)).setup();
        waitFor(() -> Hawk.contains("ConfigCountryData"));
    }

    /** The device's geocoder: it stands in Bandra West, and a place's text names its own address in Bengaluru. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return List.of(address(latitude, longitude, "Hill Road, Bandra West", "Mumbai", "Maharashtra", "400050"));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return List.of(address(12.93, 77.62, name, "Bengaluru", "Karnataka", null));
        }

        private static Address address(double latitude, double longitude, String line, String city, String state, String pinCode) {
            Address address = new Address(Locale.getDefault());
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, line);
            address.setLocality(city);
            address.setAdminArea(state);
            address.setPostalCode(pinCode);
            address.setCountryCode("IN");
            return address;
        }
    }

    @Test
    @Config(shadows = Geocoding.class)
    public void theCurrentLocationOrAPlaceSearchedForGivesThePinCodeAndIsAddedAsTheAddressOfTheListedDevicesRequest() {
        // An Apple device's request asks for the customer's address first: Priya Nair's iPhone of the open request SR-9104.
        org.robolectric.android.controller.ActivityController<AddressActivity> shown = Robolectric.buildActivity(AddressActivity.class,
                afterTheCustomerType((CustomerTypeActivity) StartTest.open(listed(devices("9123456780"))))).setup();
        AddressActivity addresses = shown.get();
        assertTrue(addresses.findViewById(R.id.searchArea).isShown());
        addresses.findViewById(R.id.searchArea).performClick();
        SearchAreaActivity search = (SearchAreaActivity) StartTest.open(StartTest.waitForNextActivity(addresses));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.06);
        here.setLongitude(72.83);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        search.findViewById(R.id.use_current_location).performClick();
        ConsumerAddress located = StartTest.waitForNextActivity(search).getParcelableExtra("ConsumerAddress");
        assertEquals("400050 Mumbai Maharashtra", located.getPinCode() + " " + located.getCity() + " " + located.getState());

        EditPlaceActivity edit = pick(search, "koramangala", 2, "Koramangala 3rd Block, Bengaluru, Karnataka 560034, India");
        // Another place picked from the edit screen rebuilds its form in place: shown once, with that place's landmark.
        int fields = inputs(edit.findViewById(R.id.e)).size();
        edit.findViewById(R.id.btn_select_location).performClick();
        Intent picking = StartTest.waitForNextActivity(edit);
        SearchAreaActivity again = (SearchAreaActivity) StartTest.open(picking);
        choose(again, "koramangala 1st", 1, "Koramangala 1st Block, Bengaluru, Karnataka 560034, India");
        waitFor(again::isFinishing);
        shadowOf(edit).receiveResult(picking, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        List<EditText> form = inputs(edit.findViewById(R.id.e));
        assertEquals(fields + " Koramangala 1st Block, Bengaluru, Karnataka 560034", form.size() + " " + form.get(1).getText());
        form.get(0).setText("12 80 Feet Road");
        edit.findViewById(R.id.btn_done).performClick();
        waitFor(edit::isFinishing);
        JsonObject added = backend.data().getAsJsonArray("consumerLocations").get(1).getAsJsonObject();
        assertEquals("12 80 Feet Road Koramangala 1st Block, Bengaluru, Karnataka 560034 560034 Karnataka Home", added.get("Address").getAsString()
                + " " + added.get("Landmark").getAsString() + " " + added.get("Zipcode").getAsString()
                + " " + added.get("State").getAsString() + " " + added.get("AddressType").getAsString());

        // Back on the addresses, the one added is picked for the request of the iPhone's open request, which is raised with it.
        shown.pause().resume();
        IssueActivity issues = issuesAt(addresses, "12 80 Feet Road");
        RecyclerView picks = issues.findViewById(R.id.issuesRecycler);
        StartTest.rowWithText(picks, "Battery drains fast").findViewById(R.id.container).performClick();
        issues.findViewById(R.id.nextButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(CompleteRequestActivity.class.getName(), StartTest.waitForNextActivity(issues).getComponent().getClassName());
        JsonObject raised = backend.data().getAsJsonArray("serviceRequests").get(3).getAsJsonObject(); // SR-9104
        assertEquals("Request raised 12 80 Feet Road 560034", raised.get("Status").getAsString() + " " + raised.get("Address").getAsString()
                + " " + raised.get("Zipcode").getAsString());
    }

    /** Types the query in the search, which offers so many places, and opens the edit screen of the one picked. */
    private static EditPlaceActivity pick(SearchAreaActivity search, String query, int offered, String place) {
        choose(search, query, offered, place);
        return (EditPlaceActivity) StartTest.open(StartTest.waitForNextActivity(search));
    }

    /** Types the query in the search, which offers so many places, and taps the one named. */
    private static void choose(SearchAreaActivity search, String query, int offered, String place) {
        ((EditText) search.findViewById(R.id.searchInput)).setText(query);
        RecyclerView places = search.findViewById(R.id.placesList);
        waitFor(() -> places.getAdapter().getItemCount() == offered);
        StartTest.rowWithText(places, place).performClick();
    }

    @Test
    @Config(shadows = Geocoding.class)
    public void theBillingDetailsOfACompanyAtAPlaceSearchedForAreKeptForTheRequest() {
        ViewRequestActivity request = fromHome("Karan Mehta");
        assertTrue(request.findViewById(R.id.add_from_google_maps).isShown());
        request.findViewById(R.id.add_from_google_maps).performClick();
        AddressActivity billing = (AddressActivity) StartTest.open(StartTest.waitForNextActivity(request));
        billing.findViewById(R.id.searchArea).performClick();
        SearchAreaActivity search = (SearchAreaActivity) StartTest.open(StartTest.waitForNextActivity(billing));
        EditPlaceActivity edit = pick(search, "koramangala 1st", 1, "Koramangala 1st Block, Bengaluru, Karnataka 560034, India");
        edit.findViewById(R.id.ll_type_picker).performClick();
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Company").performClick();
        // The billing form: address, pin code, billing name, GST number.
        List<EditText> form = inputs(edit.findViewById(R.id.e));
        form.get(0).setText("5 Hosur Road");
        form.get(2).setText("Rao Traders");
        edit.findViewById(R.id.btn_done).performClick();
        waitFor(edit::isFinishing);
        JsonObject kept = null;
        for (com.google.gson.JsonElement consumer : backend.data().getAsJsonArray("consumers")) {
            if (consumer.getAsJsonObject().get("ConsumerID").getAsLong() == 3002) kept = consumer.getAsJsonObject().getAsJsonObject("billingDetails");
        }
        assertEquals("Company Rao Traders 5 Hosur Road 560034", kept.get("EntityType").getAsString() + " " + kept.get("BillingName").getAsString()
                + " " + kept.get("Address").getAsString() + " " + kept.get("Zipcode").getAsString());
        // The search's close, tapped on its word, leaves it.
        StartTest.tap(withText(search.getWindow().getDecorView(), app.getString(R.string.close)));
        assertTrue(search.isFinishing());
    }

    @Test
    @Config(shadows = Geocoding.class)
    public void aPlanBuyersAddressAtAPlaceSearchedForGoesOnToTheReview() {
        Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup();
        waitFor(() -> Hawk.contains("StateData"));
        // As SelectDeviceConfigActivity hands on the plan and the device picked: the laptop plan's purchase config asks for
        // the buyer's address besides the mobile number.
        MileLioDetails details = new MileLioDetails();
        details.setFlow(1);
        details.setSelectedPlan(new Gson().fromJson(backend.data().getAsJsonArray("eligiblePlans").get(1), Plan.class));
        details.setValidatedProduct(new ValidatedProduct());
        SalesFieldUtilsKt.copyPlanProductToProduct(new PlanProduct(7, 3302, "XPS 13", 14, 99999.0), details.getValidatedProduct());
        PurchaseDetailsActivity purchase = (PurchaseDetailsActivity) StartTest.open(PurchaseDetailsActivity.buildStartIntent(app, details));
        waitFor(() -> inputs(purchase.findViewById(R.id.customerDetailsContainer)).size() == 1);
        inputs(purchase.findViewById(R.id.customerDetailsContainer)).get(0).setText("9876501234");
        purchase.findViewById(R.id.submitButton).performClick();
        PlanPaymentJobsTest.declarePayment(purchase, backend);
        SearchAreaActivity search = (SearchAreaActivity) StartTest.open(StartTest.waitForNextActivity(purchase));
        EditPlaceActivity edit = pick(search, "koramangala 1st", 1, "Koramangala 1st Block, Bengaluru, Karnataka 560034, India");
        inputs(edit.findViewById(R.id.e)).get(0).setText("9 Sarjapur Road");
        edit.findViewById(R.id.btn_done).performClick();
        Intent review = StartTest.waitForNextActivity(edit);
        assertEquals(ReviewPlanPurchaseActivity.class.getName(), review.getComponent().getClassName());
        Map<?, ?> address = (Map<?, ?>) ((Map<?, ?>) review.getSerializableExtra("purchaseDetails")).get("ConsumerAddress");
        assertEquals("9 Sarjapur Road 560034 17 9876501234", address.get("Address") + " " + address.get("PinCode") + " " + address.get("StateID")
                + " " + ((Map<?, ?>) review.getSerializableExtra("purchaseDetails")).get("MobileNo"));
    }

    @Test
    public void anEditedAddressOfTheConsumerIsSavedAndADeletedOneIsGone() {
        // Home, after the login, fetches the country's states, which the address form picks from.
        Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup();
        waitFor(() -> Hawk.contains("StateData"));
        ConsumerServiceRequest walkIn = new ConsumerServiceRequest();
        walkIn.setConsumerID(3002L);
        QuanoLio device = new Gson().fromJson(backend.data().getAsJsonArray("serviceRequests").get(0)
                .getAsJsonObject().get("quanoLio"), QuanoLio.class);
        // Its callers open it in flows 6 and 7, where a tap picks the address; in any other flow the tap edits it.
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class,
                AddressActivity.createIntent(app, device, walkIn, 0)).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(list, "4 MG Road").performClick();
        EditPlaceActivity edit = Robolectric.buildActivity(EditPlaceActivity.class,
                org.robolectric.Shadows.shadowOf(addresses).getNextStartedActivity()).setup().get();
        // The country's address form: address, landmark, pincode.
        inputs(edit.findViewById(R.id.e)).get(0).setText("7 Brigade Road");
        edit.findViewById(R.id.ln_office).performClick();
        edit.findViewById(R.id.btn_done).performClick();
        waitFor(edit::isFinishing);
        JsonObject saved = backend.data().getAsJsonArray("consumerLocations").get(0).getAsJsonObject();
        assertEquals("7 Brigade Road Office", saved.get("Address").getAsString() + " " + saved.get("AddressType").getAsString());

        EditPlaceActivity delete = Robolectric.buildActivity(EditPlaceActivity.class, EditPlaceActivity.createIntent(app, 0, 3002L,
                new Gson().fromJson(saved, com.alrelio.threesixty.data.models.ConsumerAddress.class), null, null, true)).setup().get();
        assertTrue(delete.findViewById(R.id.btn_delete).isShown());
        delete.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> backend.data().getAsJsonArray("consumerLocations").isEmpty());
    }

    @Test
    public void anImeiOutsideTheAllowedFormatIsRefusedAndAValidOneAddsTheDeviceOfThePickedModel() {
        SerialIMEIActivity screen = addingADevice("9988776655", "Apple", "iPhone 14");
        // It tells where to find a phone's IMEI.
        RecyclerView help = screen.findViewById(R.id.resultList);
        assertTrue(help.isShown() && StartTest.rowWithText(help, "Or find it on the SIM tray, or on the label of the phone's box.") != null);
        ((EditText) screen.findViewById(R.id.queryInput)).setText("490154203237519");
        assertEquals(app.getString(R.string.please_enter_16_digit_imei), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.continueBtn).getVisibility());

        CustomerTypeActivity type = added(screen);
        QuanoLio added = type.getIntent().getParcelableExtra("QuanoLio");
        assertEquals("490154203237518 120 3002", added.getProductUniqueID() + " " + added.getProductID() + " " + added.getConsumerID());
        // An added Apple device's request asks for the customer's address first, as a listed one's does.
        assertEquals(AddressActivity.class.getName(), afterTheCustomerType(type).getComponent().getClassName());
        // The lookup's close, tapped on its word, leaves it.
        StartTest.tap(withText(screen.getWindow().getDecorView(), app.getString(R.string.close)));
        assertTrue(screen.isFinishing());
    }

    /** The view inside the one given that shows the text. */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
