package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Puts a fragment into a container, optionally on the back stack so that back pops it.
 */
public final class FragmentHelper {

  private FragmentHelper() {
  }

  public static void replace(FragmentManager fragmentManager, int containerId, Fragment fragment,
      boolean addToBackStack) {
    replaceFragment(fragmentManager, containerId, fragment, addToBackStack, 0, 0);
  }

  public static void replaceFragment(FragmentManager fragmentManager, int containerId,
      Fragment fragment, boolean addToBackStack, int enterAnim, int exitAnim) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setCustomAnimations(enterAnim, exitAnim);
    transaction.replace(containerId, fragment, fragment.getClass().getName());
    if (addToBackStack) {
      transaction.addToBackStack(fragment.getClass().getName());
    }
    transaction.commit();
  }

  /** Puts the fragment in the host's place, in the host's own container; back brings the host back, its view made anew. */
  public static void addFragment(Fragment host, Fragment fragment, boolean addToBackStack) {
    FragmentTransaction transaction = host.getParentFragmentManager().beginTransaction();
    transaction.replace(host.getId(), fragment, fragment.getClass().getName());
    if (addToBackStack) {
      transaction.addToBackStack(fragment.getClass().getName());
    }
    transaction.commit();
  }
}
