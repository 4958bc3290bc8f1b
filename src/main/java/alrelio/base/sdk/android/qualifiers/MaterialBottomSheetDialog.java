/*
 * Runtime-retained qualifier annotation with no members, visible to reflection.
 */
package alrelio.base.sdk.android.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MaterialBottomSheetDialog { }
