/*
 * Requests Android runtime permissions through RxPermissions and reacts to the result in one of
 * three ways: it runs a Runnable once access is granted, it reports the outcome to a
 * PermissionCallback, or it shows an AlrelioDialog explaining the denial. Each request builds a
 * new RxPermissions from the given activity or fragment and keeps it in a static field that
 * destroy() clears. Denials go to checkAndAskPermsRx. Its dialog's second button either repeats
 * the request or opens the app's settings page. Two static flags are shared by every call:
 * isPermissionCheckRunning makes the onResume variants refuse to start while a check or dialog is
 * pending, and isBottomsheetShown stops a second dialog from appearing. The dialog's cancel
 * listener resets both flags.
 */
package alrelio.base.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import pe.AppStrings;

import logging.Logger;
import alrelio.base.sdk.common.dialog.AlrelioDialog;
import alrelio.base.sdk.common.dialog.AlrelioDialogClick;

public class PermissionUtils {

    /**
     * Becomes true only after a dialog is actually shown. While it is true, checkAndAskPermsRx
     * returns at once, so a second denial produces no new dialog.
     */
    private static boolean isBottomsheetShown = false;
    /**
     * Replaced by each request and set to null by destroy(). Only the most recent instance is
     * referenced here.
     */
    private static RxPermissions rxPermissions = null;
    /**
     * Set by the single-permission Runnable overloads and by the onResume overloads. Only the
     * onResume overloads read it, to refuse starting a new check. Grants, retries, a dead activity
     * and the dialog's cancel listener clear it.
     */
    private static boolean isPermissionCheckRunning;

    /**
     * Requests one permission. When it is granted, r runs. A denial that still allows a rationale
     * shows a dialog whose second button re-requests through this same method. A "don't ask again"
     * denial shows a dialog whose second button opens the settings page. Nothing happens for a
     * null or dead activity.
     */
    public static void checkPermissionAndRun(AppCompatActivity activity, String permission, Runnable r) {
        if (activity != null && GeneralUtilsKt.notDead(activity)) {
            isPermissionCheckRunning = true;
            rxPermissions = new RxPermissions(activity);
            // requestEach emits one Permission per requested name, so this subscriber is called
            // once here.
            rxPermissions.requestEach(permission)
                    .subscribe(permissionGranted -> {
                        if (permissionGranted.granted) {
                            // The flag is cleared before r runs, so r is free to start an onResume
                            // check of its own.
                            isPermissionCheckRunning = false;
                            r.run();
                        } else if (permissionGranted.shouldShowRequestPermissionRationale) {
                            // Permission denied
                            checkAndAskPermsRx(activity, permission, false,
                                    activity.getString(AppStrings.permission_msg_perm_required)
                                    , activity.getString(AppStrings.action_no_thanks),
                                    activity.getString(AppStrings.action_enable),
                                    () -> {
                                        // The flag is cleared before recursing, and the recursive
                                        // call sets it again together with a new RxPermissions
                                        // instance.
                                        isPermissionCheckRunning = false;
                                        checkPermissionAndRun(activity, permission, r);
                                    });
                        } else {
                            // Permission denied with don't ask again
                            checkAndAskPermsRx(activity, permissionGranted.name, true,

                                    activity.getString(AppStrings.permission_go_settings_perm_screen_and_enable)
                                    , activity.getString(AppStrings.action_open_settings),
                                    activity.getString(AppStrings.action_go_to_settings),
                                    () -> openSettingsActivity(activity)
                            );
                        }
                    }, throwable -> {
                        // Errors are only logged. Neither r nor any dialog follows.
                        Logger.log("RxPermissions ERROR: " + throwable.getMessage());
                    });
        }
    }

    /**
     * Same flow as the activity overload, but RxPermissions is built from the fragment, and the
     * method does nothing unless the fragment is currently added.
     */
    public static void checkPermissionAndRun(AppCompatActivity activity, Fragment fragment, String permission, Runnable r) {
        if (activity != null && GeneralUtilsKt.notDead(activity) && fragment != null && fragment.isAdded()) {
            isPermissionCheckRunning = true;
            rxPermissions = new RxPermissions(fragment);
            rxPermissions.requestEach(permission)
                    .subscribe(permissionGranted -> {
                        if (permissionGranted.granted) {
                            isPermissionCheckRunning = false;
                            r.run();
                        } else if (permissionGranted.shouldShowRequestPermissionRationale) {
                            // Permission denied
                            checkAndAskPermsRx(activity, permission, false,
                                    activity.getString(AppStrings.permission_msg_perm_required)
                                    , activity.getString(AppStrings.action_no_thanks),
                                    activity.getString(AppStrings.action_enable),
                                    () -> {
                                        isPermissionCheckRunning = false;
                                        // The retry keeps the fragment host so that the repeated
                                        // request goes through the same fragment.
                                        checkPermissionAndRun(activity, fragment, permission, r);
                                    });
                        } else {
                            // Permission denied with don't ask again
                            checkAndAskPermsRx(activity, permissionGranted.name, true,
                                    activity.getString(AppStrings.permission_go_settings_perm_screen_and_enable)
                                    , activity.getString(AppStrings.action_open_settings),
                                    activity.getString(AppStrings.action_go_to_settings),
                                    () -> openSettingsActivity(activity)
                            );
                        }
                    }, throwable -> {
                        Logger.log("RxPermissions ERROR: " + throwable.getMessage());
                    });
        }
    }


    /**
     * Shows no dialog and never touches either flag. The three outcomes map to granted, denied
     * with a rationale allowed, and denied with "don't ask again".
     */
    public static void checkPermissionAndRun(AppCompatActivity activity, String permission, PermissionCallback callback) {
        if (activity != null && GeneralUtilsKt.notDead(activity)) {
            rxPermissions = new RxPermissions(activity);
            rxPermissions.requestEach(permission)
                    .subscribe(permissionGranted -> {
                        if (permissionGranted.granted) {
                            callback.onPermissionGranted();
                        } else if (permissionGranted.shouldShowRequestPermissionRationale) {
                            // Permission denied
                            callback.onPermissionDenied();
                        } else {
                            // Permission denied with don't ask again
                            callback.onPermissionDeniedForever();
                        }
                    }, throwable -> {
                        Logger.log("RxPermissions ERROR: " + throwable.getMessage());
                    });
        }
    }

    /**
     * Requests several permissions and reports a single outcome after all of them have answered,
     * instead of one callback per permission.
     */
    public static void checkPermissionAndRun(AppCompatActivity activity, String[] permission, PermissionCallback callback) {
        if (activity != null && GeneralUtilsKt.notDead(activity)) {
            // A mutable holder is needed because the lambdas can only capture effectively final
            // locals. Each denial overwrites it, so only the last denied permission decides the
            // callback.
            AtomicReference<Permission> lastDeniedPermission = new AtomicReference<>();
            rxPermissions = new RxPermissions(activity);
            rxPermissions.requestEach(permission)
                    .doOnComplete(() -> {
                        if (lastDeniedPermission.get() != null) {
                            if (lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                callback.onPermissionDenied();
                            } else if (!lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                callback.onPermissionDeniedForever();
                            } else {
                                isPermissionCheckRunning = false;
                                callback.onPermissionGranted();
                            }
                        } else {
                            // No permission was denied
                            isPermissionCheckRunning = false;
                            // A grant is reported only when no permission in the array was denied,
                            // and an empty result set also ends up here.
                            callback.onPermissionGranted();
                        }
                    })
                    .subscribe(permissionGranted -> {
                        if (!permissionGranted.granted) {
                            lastDeniedPermission.set(permissionGranted);
                        }
                    }, throwable -> {
                        Logger.log("RxPermissions ERROR: " + throwable.getMessage());
                    });
        }
    }

    /**
     * Array version that uses dialogs instead of a callback. r runs only when nothing was denied,
     * and it may be null. The method never sets isPermissionCheckRunning.
     */
    public static void checkPermissionInRun(AppCompatActivity activity, String[] permission, Runnable r) {
        if (activity != null && GeneralUtilsKt.notDead(activity)) {
            AtomicReference<Permission> lastDeniedPermission = new AtomicReference<>();
            rxPermissions = new RxPermissions(activity);
            rxPermissions.requestEach(permission)
                    .doOnComplete(() -> {
                        if (lastDeniedPermission.get() != null) {
                            if (lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                // The retry passes the whole original array again, not just the
                                // denied name.
                                checkAndAskPermsRx(activity, lastDeniedPermission.get().name, false,
                                        activity.getString(AppStrings.permission_msg_perm_required),
                                        activity.getString(AppStrings.action_no_thanks),
                                        activity.getString(AppStrings.action_enable),
                                        () -> checkPermissionInRun(activity, permission, r));
                            } else if (!lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                // A "don't ask again" denial can only be resolved in settings, so
                                // the second button opens the app details page instead of
                                // retrying.
                                checkAndAskPermsRx(activity, lastDeniedPermission.get().name, true,
                                        activity.getString(AppStrings.permission_go_settings_perm_screen_and_enable),
                                        activity.getString(AppStrings.action_open_settings),
                                        activity.getString(AppStrings.action_go_to_settings),
                                        () -> openSettingsActivity(activity));
                            } else if (r != null) {
                                r.run();
                            }
                        } else if (r != null) {
                            // r is null-checked because callers may only want the prompts.
                            r.run();
                        }
                    })
                    .subscribe(permissionGranted -> {
                        if (!permissionGranted.granted) {
                            lastDeniedPermission.set(permissionGranted);
                        }
                    }, throwable -> {
                        Logger.log("RxPermissions ERROR: " + throwable.getMessage());
                    });
        }
    }

    /**
     * @param fragment - Invoking fragment
     */
    public static void checkPermissionInRun(AppCompatActivity activity, Fragment fragment, String[] permission, Runnable r) {
        if (activity != null && GeneralUtilsKt.notDead(activity) && fragment != null && fragment.isAdded()) {
            AtomicReference<Permission> lastDeniedPermission = new AtomicReference<>();
            // Requests go through the fragment. The guard above requires fragment.isAdded(), and
            // dialogs are still attached to the activity.
            rxPermissions = new RxPermissions(fragment);
            rxPermissions.requestEach(permission)
                    .doOnComplete(() -> {
                        if (lastDeniedPermission.get() != null) {
                            if (lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                checkAndAskPermsRx(activity, lastDeniedPermission.get().name, false,
                                        activity.getString(AppStrings.permission_msg_perm_required),
                                        activity.getString(AppStrings.action_no_thanks),
                                        activity.getString(AppStrings.action_enable),
                                        () -> checkPermissionInRun(activity, fragment, permission, r));
                            } else if (!lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                checkAndAskPermsRx(activity, lastDeniedPermission.get().name, true,
                                        activity.getString(AppStrings.permission_go_settings_perm_screen_and_enable),
                                        activity.getString(AppStrings.action_open_settings),
                                        activity.getString(AppStrings.action_go_to_settings),
                                        () -> openSettingsActivity(activity));
                            } else if (r != null) {
                                r.run();
                            }
                        } else if (r != null) {
                            r.run();
                        }
                    })
                    .subscribe(permissionGranted -> {
                        if (!permissionGranted.granted) {
                            lastDeniedPermission.set(permissionGranted);
                        }
                    }, throwable -> {
                        Logger.log("RxPermissions ERROR: " + throwable.getMessage());
                    });
        }
    }

    /**
     * Convenience overload with no follow-up action.
     */
    public static void checkPermissionInOnResume(AppCompatActivity activity, String[] permission) {
        checkPermissionInOnResume(activity, permission, null);
    }

    /**
     * Intended for repeated calls such as from onResume. The flag guard makes a call do nothing
     * while an earlier check or its dialog is still pending.
     */
    public static void checkPermissionInOnResume(AppCompatActivity activity, String[] permission, Runnable r) {
        // A second call while the flag is set returns without requesting anything.
        if (activity != null && GeneralUtilsKt.notDead(activity) && !isPermissionCheckRunning) {
            isPermissionCheckRunning = true;
            AtomicReference<Permission> lastDeniedPermission = new AtomicReference<>();
            rxPermissions = new RxPermissions(activity);
            rxPermissions.requestEach(permission)
                    .doOnComplete(() -> {
                        if (lastDeniedPermission.get() != null) {
                            if (lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                checkAndAskPermsRx(activity, lastDeniedPermission.get().name, false,
                                        activity.getString(AppStrings.permission_msg_perm_required),
                                        activity.getString(AppStrings.action_no_thanks),
                                        activity.getString(AppStrings.action_enable),
                                        () -> {
                                            // The flag must be cleared before recursing, or the
                                            // guard at the top of the recursive call would reject
                                            // the retry.
                                            isPermissionCheckRunning = false;
                                            checkPermissionInOnResume(activity, permission, r);
                                        });
                            } else if (!lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                // The flag is left set after opening settings, so onResume calls
                                // made on return are refused until the dialog's cancel listener
                                // clears it.
                                checkAndAskPermsRx(activity, lastDeniedPermission.get().name, true,
                                        activity.getString(AppStrings.permission_go_settings_perm_screen_and_enable),
                                        activity.getString(AppStrings.action_open_settings),
                                        activity.getString(AppStrings.action_go_to_settings),
                                        () -> openSettingsActivity(activity));
                            } else {
                                isPermissionCheckRunning = false;
                                //If runnable is passed call with it, else call self for next permissions enable and chain
                                if (r != null)
                                    r.run();
                                else
                                    checkPermissionInOnResume(activity, permission, r);
                            }
                        } else {
                            // Nothing was denied: the check ends and the optional action runs.
                            isPermissionCheckRunning = false;
                            if (r != null) {
                                r.run();
                            }
                        }
                    })
                    .subscribe(permissionGranted -> {
                        if (!permissionGranted.granted) {
                            lastDeniedPermission.set(permissionGranted);
                        }
                    }, throwable -> {
                        // Errors are only logged, and the running flag is not touched here.
                        Logger.log("RxPermissions ERROR: " + throwable.getMessage());
                    });
        }
    }

    /**
     * @param fragment - invoking fragment
     */
    public static void checkPermissionInOnResume(AppCompatActivity activity, Fragment fragment, String[] permission, Runnable r) {
        // Fragment-hosted version of the guarded onResume check. It also requires the fragment to
        // be added before setting the flag.
        if (activity != null && GeneralUtilsKt.notDead(activity) && fragment != null && fragment.isAdded() && !isPermissionCheckRunning) {
            isPermissionCheckRunning = true;
            AtomicReference<Permission> lastDeniedPermission = new AtomicReference<>();
            rxPermissions = new RxPermissions(fragment);
            rxPermissions.requestEach(permission)
                    .doOnComplete(() -> {
                        if (lastDeniedPermission.get() != null) {
                            if (lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                checkAndAskPermsRx(activity, lastDeniedPermission.get().name, false,
                                        activity.getString(AppStrings.permission_msg_perm_required),
                                        activity.getString(AppStrings.action_no_thanks),
                                        activity.getString(AppStrings.action_enable),
                                        () -> {
                                            // Cleared before recursing for the same reason as in
                                            // the activity overload: otherwise the guard would
                                            // block the retry.
                                            isPermissionCheckRunning = false;
                                            checkPermissionInOnResume(activity, fragment, permission, r);
                                        });
                            } else if (!lastDeniedPermission.get().shouldShowRequestPermissionRationale) {
                                checkAndAskPermsRx(activity, lastDeniedPermission.get().name, true,
                                        activity.getString(AppStrings.permission_go_settings_perm_screen_and_enable),
                                        activity.getString(AppStrings.action_open_settings),
                                        activity.getString(AppStrings.action_go_to_settings),
                                        () -> openSettingsActivity(activity));
                            } else {
                                isPermissionCheckRunning = false;
                                //If runnable is passed call with it, else call self for next permissions enable and chain
                                if (r != null)
                                    r.run();
                                else
                                    checkPermissionInOnResume(activity, fragment, permission, r);
                            }
                        } else {
                            isPermissionCheckRunning = false;
                            if (r != null) {
                                r.run();
                            }
                        }
                    })
                    .subscribe(permissionGranted -> {
                        if (!permissionGranted.granted) {
                            lastDeniedPermission.set(permissionGranted);
                        }
                    }, throwable -> {
                        Logger.log("RxPermissions ERROR: " + throwable.getMessage());
                    });
        }
    }


    /**
     * Opens the system app-details settings screen for this app's own package via a "package" URI.
     * A null activity is ignored.
     */
    public static void openSettingsActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        i.setData(uri);
        activity.startActivity(i);
    }

    /**
     * Shows the non-cancelable denial dialog. Parameters map as follows: description becomes the
     * body, buttonTwoText labels the second button, and title becomes the title. The second button
     * runs r and then dismisses. The first button dismisses and calls onBackPressed, leaving the
     * screen.
     */
    public static void checkAndAskPermsRx(Activity activity, String permission, boolean isDeniedForever,
                                          String description, String buttonTwoText, String title,
                                          Runnable r) {
        // Keeps at most one dialog at a time until the cancel listener resets the flag.
        if (isBottomsheetShown) {
            return; //Sheet is already shown dont duplicate
        }
        // The permission-group label is used only for the log line. It stays empty if the
        // permission or its group cannot be found.
        String groupName = "";
        try {
            PackageManager packageManager = activity.getPackageManager();
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(permission, 0);
            PermissionGroupInfo groupInfo = packageManager.getPermissionGroupInfo(permissionInfo.group, 0);
            groupName = groupInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e.getLocalizedMessage());
        }
        Logger.log("Group Name " + groupName + " Not granted");

        AlrelioDialog.with(activity)
                .setTitle(title)
                .setDescription(description)
                .setButtonTwoText(buttonTwoText)
                .setIsCancelable(false)
                .setCancelListener(b -> {
                    // Resetting both flags lets the next denial show a dialog and the next
                    // onResume check start.
                    isBottomsheetShown = false;
                    isPermissionCheckRunning = false;
                })
                .setClickListener(new AlrelioDialogClick() {
                    @Override
                    public void buttonOneClick(Dialog dialog) {
                        // Dismisses the dialog and navigates back, so the user leaves the screen
                        // that needed the permission.
                        AlrelioDialog.with(activity).dismiss();
                        activity.onBackPressed();
                    }

                    @Override
                    public void buttonTwoClick(Dialog dialog) {
                        // r runs before the dialog is dismissed. r is either the retry or the
                        // settings launch.
                        r.run();
                        AlrelioDialog.with(activity).dismiss();
                    }
                });
        if (isDeniedForever) {
            // The first button gets a label only in the denied-forever case.
            AlrelioDialog.getInstance().setButtonOneText(activity.getString(AppStrings.action_go_back));
        }
        if (GeneralUtilsKt.notDead(activity)) {
            AlrelioDialog.getInstance().show();
            // Set only when the dialog was shown. Only the cancel listener
            // resets it, so no further dialogs appear until then.
            isBottomsheetShown = true;
        } else {
            // No dialog is shown for a dead activity, and isBottomsheetShown stays false. Clearing
            // the running flag lets a later check start.
            isPermissionCheckRunning = false;
        }
    }

    /**
     * Returns true for a null context or a null array. Permissions for which RxPermissions.isGrantedAtInstall
     * returns true count as granted without being checked.
     */
    public static boolean hasPermissions(Context context, String[] perms) {
        if (context != null && perms != null) {
            for (String perm : perms) {
                // Returns false at the first permission that is neither granted at install nor
                // currently granted. An empty array returns true.
                if (!RxPermissions.isGrantedAtInstall(perm)
                        && ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void destroy() {
        // Drops the static reference to the last RxPermissions, which was built from an activity
        // or fragment.
        rxPermissions = null;
    }

    /**
     * Receives exactly one of the three methods per request. For array requests, the last denied
     * permission decides which one.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionDeniedForever();
    }

}
