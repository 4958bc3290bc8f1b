/*
 * Orders Google sign-in Scope objects by comparing their scope URI strings, through one shared
 * instance. Because the Comparator is raw and casts both arguments, passing anything other than a
 * Scope throws ClassCastException.
 */
package signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {

    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {}

    @Override
    public final int compare(Object scope1, Object scope2) {
        Scope first = (Scope) scope1;
        Scope second = (Scope) scope2;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return first.getScopeUri().compareTo(second.getScopeUri());
    }
}
