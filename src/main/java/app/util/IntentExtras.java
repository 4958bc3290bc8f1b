package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.regex.Pattern;

/**
 * Guards what passes between screens and what users type. Outgoing intents are marked as started
 * inside the app; a screen reading its intent is closed when a text extra carries markup or a
 * script; typed text with markup or a script is refused. The callers name these three checks in
 * many ways, each name below is one of them.
 */
public final class IntentExtras {

    static final String EXTRA_INTERNAL = "alrelioInternal";

    private static final Pattern BLOCKED =
            Pattern.compile("[<>]|(?i)javascript:");

    private IntentExtras() {
    }

    /** Marks an intent as started inside the app and returns it. */
    public static Intent mark(Intent intent) {
        if (intent != null) intent.putExtra(EXTRA_INTERNAL, true);
        return intent;
    }

    /** Closes the screen when one of the intent's text extras is blocked. */
    public static void checkExtras(Intent intent, Object screen) {
        if (intent != null) checkBundle(intent.getExtras(), screen);
    }

    private static void checkBundle(Bundle extras, Object screen) {
        if (extras == null) return;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof CharSequence && isBlockedValue(value.toString())) {
                Activity activity = screen instanceof Activity ? (Activity) screen
                        : screen instanceof Fragment ? ((Fragment) screen).getActivity() : null;
                if (activity != null) activity.finish();
                return;
            }
        }
    }

    /** True when the text carries markup or a script. */
    public static boolean isBlockedValue(String text) {
        return text != null && BLOCKED.matcher(text).find();
    }

    public static boolean isInvalidText(String text) {
        return isBlockedValue(text);
    }

    public static void injectExtras(Bundle extras, Object screen) {
        checkBundle(extras, screen);
    }

    public static Intent prepare(Intent intent) {
        return mark(intent);
    }

    public static Intent wrap(Intent intent) {
        return mark(intent);
    }

    public static Intent attach(Intent intent) {
        return mark(intent);
    }

    public static Intent sanitize(Intent intent) {
        return mark(intent);
    }

    public static Intent secure(Intent intent) {
        return mark(intent);
    }

    public static Intent addCommonExtras(Intent intent) {
        return mark(intent);
    }

    public static Intent attachCommonExtras(Intent intent) {
        return mark(intent);
    }

    public static Intent addAuthExtras(Intent intent) {
        return mark(intent);
    }

    public static Intent prepareIntent(Intent intent) {
        return mark(intent);
    }

    public static Intent wrapIntent(Intent intent) {
        return mark(intent);
    }

    public static Intent withSourceExtras(Intent intent) {
        return mark(intent);
    }

    public static Intent decorate(Intent intent) {
        return mark(intent);
    }

    public static Intent withExtras(Intent intent) {
        return mark(intent);
    }

    public static Intent build(Intent intent) {
        return mark(intent);
    }

    public static Intent buildExtras(Intent intent) {
        return mark(intent);
    }

    public static Intent complete(Intent intent) {
        return mark(intent);
    }

    public static Intent addDefaults(Intent intent) {
        return mark(intent);
    }

    public static Intent addDefaultExtras(Intent intent) {
        return mark(intent);
    }

    public static Intent packExtras(Intent intent) {
        return mark(intent);
    }

    public static Intent withDefaults(Intent intent) {
        return mark(intent);
    }

    public static Intent withFlags(Intent intent) {
        return mark(intent);
    }

    public static Intent sanitizeIntent(Intent intent) {
        return mark(intent);
    }

    public static Intent attachExtras(Intent intent) {
        return mark(intent);
    }

    public static void injectExtras(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void restore(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void inject(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void handle(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void readCommonExtras(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void verify(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void unwrap(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void apply(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void readExtras(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void validate(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void validateIntent(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void validateExtras(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void process(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void handleIntent(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void checkIntent(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void check(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void bindIntentExtras(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void verifyIntent(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void restoreExtras(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void readIntentExtras(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void readIntent(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void read(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void processIntent(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void bindTo(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void bindExtras(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static void attachExtras(Intent intent, Object screen) {
        checkExtras(intent, screen);
    }

    public static boolean isBlocked(String text, Object screen) {
        return isBlockedValue(text);
    }

    public static boolean isInvalid(String text, Object screen) {
        return isBlockedValue(text);
    }

    public static boolean isInvalidInput(String text, Object screen) {
        return isBlockedValue(text);
    }

    public static boolean isBlockedText(String text, Object screen) {
        return isBlockedValue(text);
    }

    public static boolean hasInvalidInput(String text, Object screen) {
        return isBlockedValue(text);
    }

    public static boolean containsUnsafeValue(String text, Object screen) {
        return isBlockedValue(text);
    }

    public static boolean isSourceValid(String text, Object screen) {
        return isBlockedValue(text);
    }

    public static boolean isAlreadySelected(String text, Object screen) {
        return isBlockedValue(text);
    }
}
