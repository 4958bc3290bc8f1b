/*
 * Shows an About screen with a description, an app version line and three RecyclerView lists of
 * info items, and reacts to taps on those items by emailing, dialing or opening a link dialog.
 * newInstance stores the description, the items and a show-version flag as fragment arguments.
 * onViewCreated calls bindArguments, which reads them back with fallbacks and hands the items to
 * showGroupedItems. That method splits the items by group type into connect, follow and other
 * lists, each bound to its own RecyclerView. The view holders get this fragment as their
 * ActionCallback, so taps come back to onAction, which picks an action from the item's type.
 */
package aboutus;

import aboutus.viewholder.CheckedListViewHolder;
import aboutus.viewholder.ConnectViewHolder;

import app.di3.BaseActivity2;
import callbacks.ActionCallback;
import app.binding.ItemAboutAlrelioBindingBase;
import app.binding.ItemAboutAlrelioIconBinding;
import app.binding.FragmentProfileAboutBindingBase;
import app.di6.ActivityComponent;
import app.document.AlertDialogBuilder;
import logging.Logger;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.util.AppSettings;
import app.util.DialogUtils;
import app.util.PermissionHelper;
import ui.base.BaseFragment2;
import base.BaseView2;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AboutUsInfoItem;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.util.ArrayList;
import java.util.List;

public class AboutUsFragment extends BaseFragment2 implements ActionCallback {

    /**
     * Kept final with literal values so they are compile-time constants, which Java requires of
     * the switch case labels in onAction.
     */
    private final String phoneType = "phone";
    private final String emailType = "email";
    private final String linkType = "link";

    /**
     * Assigned in createView; bindArguments and every show method dereference it, so they can only
     * run after the layout is inflated.
     */
    private FragmentProfileAboutBindingBase binding;

    /**
     * Builds a tel: URI (5551234 becomes tel:5551234) and starts ACTION_CALL, which dials directly
     * and needs CALL_PHONE; a SecurityException or a missing handler app is caught and logged.
     */
    private void callNumber(String contactNumber) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + contactNumber));
            context.startActivity(callIntent);
        } catch (Exception e) {
            Logger.error("Call failed", e);
        }
    }

    /**
     * Factory passed by method reference for the icon rows of both the connect and follow lists;
     * each holder gets this fragment as its callback plus the shared requestManager.
     */
    private ConnectViewHolder createConnectViewHolder(ItemAboutAlrelioIconBinding rowBinding) {
        return new ConnectViewHolder(rowBinding, this, requestManager);
    }

    private CheckedListViewHolder createOtherViewHolder(ItemAboutAlrelioBindingBase rowBinding) {
        return new CheckedListViewHolder<>(rowBinding, this, true);
    }

    /**
     * The three bundle keys must match the ones bindArguments reads; as fragment arguments the
     * values survive the framework recreating the fragment.
     */
    public static AboutUsFragment newInstance(String description, ArrayList<AboutUsInfoItem> infoItems, boolean showVersion) {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aboutDescription", description);
        bundle.putParcelableArrayList("infoItems", infoItems);
        bundle.putBoolean("showVersion", showVersion);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets the helper's rationale flag before each request, then asks for CALL_PHONE with
     * callNumber as the callback; the lint suppression covers the ACTION_CALL reached from that
     * lambda.
     */
    @SuppressLint("MissingPermission")
    private void requestCallAndDial(String number) {
        PermissionHelper.setRationaleShown(false);
        PermissionHelper.requestPermission((AppCompatActivity) activity, this, Manifest.permission.CALL_PHONE,
                () -> callNumber(number), networkBottomSheet);
    }

    /**
     * Shared by showConnectItems and showFollowItems, so both lists use the icon layout and
     * ConnectViewHolder and differ only in their layout manager.
     */
    @SuppressLint("ClickableViewAccessibility")
    private BindingAdapter<AboutUsInfoItem, ItemAboutAlrelioIconBinding> buildItemAdapter(List<AboutUsInfoItem> items) {
        return new AdapterBuilder<>(context, AboutUsInfoItem.class, R.layout.item_about_alrelio_icon,
                this::createConnectViewHolder)
                .setCheckable(true)
                .setItems(items)
                .build();
    }

    /**
     * SENDTO with a mailto URI restricts the choice to mail apps. Having no handler app is logged
     * rather than thrown.
     */
    private void sendEmail(String email) {
        try {
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
        } catch (Exception e) {
            Logger.error("Email failed", e);
        }
    }

    /**
     * A missing Bundle, or missing items, falls back to the AppSettings defaults; an empty
     * description also falls back, while an empty item list does not. The side panel is shown
     * unless the flag is explicitly false.
     */
    private void bindArguments() {
        Bundle bundle = getArguments();
        List<AboutUsInfoItem> infoItems = null;
        boolean showAppName = true;
        String description = "";
        if (bundle != null) {
            infoItems = bundle.getParcelableArrayList("infoItems");
            description = bundle.getString("aboutDescription");
            showAppName = bundle.getBoolean("showVersion", true);
        }
        if (infoItems == null) {
            infoItems = AppSettings.getDefaultInfoItems();
        }
        // TextUtils.isEmpty is true for null as well as "", so a bundle without the description
        // key also gets the default.
        if (TextUtils.isEmpty(description)) {
            description = AppSettings.getDefaultDescription();
        }
        Logger.debug("Show Version Info : " + showAppName);
        binding.sidePanel.setVisibility(showAppName ? View.VISIBLE : View.GONE);
        binding.subtitleText.setText(String.format("%s (%s)", getString(R.string.version_label), getAppVersion()));
        binding.titleText.setText(description);

        // The cast assumes getParcelableArrayList and AppSettings both return an ArrayList.
        showGroupedItems((ArrayList<AboutUsInfoItem>) infoItems);
    }

    /**
     * Binds the other group into primaryList as a vertical list and reveals footerPanel; an empty
     * list only logs, and the list must not be null because size() is called first.
     */
    public void showOtherItems(ArrayList<AboutUsInfoItem> otherItems) {
        if (otherItems.size() > 0) {
            binding.footerPanel.setVisibility(View.VISIBLE);
            Logger.debug("otherItems size : " + otherItems.size());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            binding.primaryList.setLayoutManager(layoutManager);
            binding.primaryList.setHasFixedSize(true);
            BindingAdapter adapter = new AdapterBuilder<>(context, AboutUsInfoItem.class, R.layout.item_about_alrelio, this::createOtherViewHolder)
                    .setCheckable(true)
                    .setItems(otherItems)
                    .build();
            binding.primaryList.setAdapter(adapter);
            binding.primaryList.setItemAnimator(new DefaultItemAnimator());
        } else {
            Logger.error("No otherItems");
        }
    }

    /**
     * Each item goes to exactly one group: "connect" to connect, "follow" to follow, anything
     * else, a null group type included, to other. Group types connect, follow, null and news give
     * sizes 1, 1 and 2. A null input yields three empty lists, so each show method only logs.
     * Nothing here sets a panel to GONE, so an empty group leaves its panel as the layout set it.
     */
    public void showGroupedItems(ArrayList<AboutUsInfoItem> infoElements) {
        ArrayList<AboutUsInfoItem> connectItems = new ArrayList<>();
        ArrayList<AboutUsInfoItem> followItems = new ArrayList<>();
        ArrayList<AboutUsInfoItem> otherItems = new ArrayList<>();

        if (infoElements != null) {
            for (AboutUsInfoItem infoItem : infoElements) {
                if (infoItem.getGroupType() != null && infoItem.getGroupType().equals("connect"))
                    connectItems.add(infoItem);
                else if (infoItem.getGroupType() != null && infoItem.getGroupType().equals("follow"))
                    followItems.add(infoItem);
                else
                    otherItems.add(infoItem);
            }
        }

        showConnectItems(connectItems);
        showFollowItems(followItems);
        showOtherItems(otherItems);
    }

    /**
     * Called by the view holders when a row is acted on; item must be an AboutUsInfoItem or the
     * cast throws. A null type, or a null or empty email or phone list, makes the tap do nothing.
     */
    @Override
    public void onAction(View view, Object item) {
        AboutUsInfoItem connectItem = (AboutUsInfoItem) item;
        if (connectItem.getType() == null) return;
        switch (connectItem.getType()) {
            case emailType:
                if (connectItem.getEmail() == null || connectItem.getEmail().isEmpty()) return;
                // Several addresses open a picker dialog titled Email To, with the item type
                // passed along; exactly one is sent directly.
                if (connectItem.getEmail().size() > 1) {
                    DialogUtils.showListDialog(networkBottomSheet, (BaseActivity2) activity,
                            "Email To", connectItem.getEmail(), connectItem.getType());
                } else
                    sendEmail(connectItem.getEmail().get(0));
                break;
            case phoneType:
                if (connectItem.getPhoneNumber() == null || connectItem.getPhoneNumber().isEmpty())
                    return;
                // Same rule as email: several numbers open a Call picker, while a single number
                // goes through the permission request before dialing.
                if (connectItem.getPhoneNumber().size() > 1) {
                    DialogUtils.showListDialog(networkBottomSheet, (BaseActivity2) activity,
                            "Call", connectItem.getPhoneNumber(), connectItem.getType());
                } else
                    requestCallAndDial(connectItem.getPhoneNumber().get(0));
                break;
            case linkType:
                // Appending "" turns the title into a String, so a null title shows as the text
                // null; the link is passed unchanged.
                new AlertDialogBuilder(context, connectItem.getLink(), connectItem.getTitle() + ""
                        , true, null, null, null,
                        null, false, false).show();
        }

    }


    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return null;
    }

    /**
     * Binds the connect group into secondaryList as a single horizontal row and reveals
     * headerPanel; an empty list only logs.
     */
    public void showConnectItems(ArrayList<AboutUsInfoItem> connectItems) {
        if (connectItems.size() > 0) {
            binding.headerPanel.setVisibility(View.VISIBLE);
            Logger.debug("connectItems size : " + connectItems.size());
            // The horizontal connect list does not scroll; the follow list keeps the default
            // behaviour.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            BindingAdapter<AboutUsInfoItem, ItemAboutAlrelioIconBinding> adapter = buildItemAdapter(connectItems);
            binding.secondaryList.setLayoutManager(layoutManager);
            binding.secondaryList.setAdapter(adapter);
            binding.secondaryList.setHasFixedSize(true);
            binding.secondaryList.setItemAnimator(new DefaultItemAnimator());

        } else {
            Logger.error("No connectItems");
        }
    }

    @Override
    protected void applyComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createModule() {
        return null;
    }

    /**
     * Binds the follow group into tertiaryList and reveals contentPanel; unlike the connect row,
     * this horizontal list keeps normal scrolling.
     */
    public void showFollowItems(ArrayList<AboutUsInfoItem> followItems) {
        if (followItems.size() > 0) {
            binding.contentPanel.setVisibility(View.VISIBLE);
            Logger.debug("followItems size : " + followItems.size());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            BindingAdapter<AboutUsInfoItem, ItemAboutAlrelioIconBinding> adapter = buildItemAdapter(followItems);
            binding.tertiaryList.setLayoutManager(layoutManager);
            binding.tertiaryList.setAdapter(adapter);
            binding.tertiaryList.setHasFixedSize(true);
            binding.tertiaryList.setItemAnimator(new DefaultItemAnimator());

        } else {
            Logger.error("No connectItems");
        }
    }

    /**
     * Calls bindArguments only after super.onViewCreated, relying on binding having been assigned
     * in createView.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        binding.subtitleText.setText(String.format("%s (%s)",getString(R.string.version_label), getAppVersion()));
        bindArguments();
    }

    /**
     * Inflates without attaching to container, since the framework adds the returned root view
     * itself.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_about, container, false);
        return binding.getRoot();
    }

    /**
     * Returns "" when there is no activity or the package lookup fails; otherwise "v" plus
     * versionName, so 2.3.1 gives v2.3.1 and a subtitle of the version label followed by (v2.3.1).
     */
    public String getAppVersion() {
        if (getActivity() == null) {
            return "";
        }
        String version = "";
        try {
            version = "v" + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.error("Couldn't read appVersion");
        }
        return version;
    }



}
