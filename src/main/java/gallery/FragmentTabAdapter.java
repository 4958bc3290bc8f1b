/*
 * Backs a tab pager with two parallel lists, fragments and their titles, so the title at a
 * position belongs to the fragment at the same position. addFragment and clearFragments change
 * both lists together to keep them in step.
 */
package gallery;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** This adapter holds the fragments and titles shown as tab views.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();
  private final FragmentManager fragmentManager;

  public FragmentTabAdapter(FragmentManager fm) {
    super(fm);
    fragmentManager = fm;
  }

  public void clearFragments() {
    // Removes every held fragment from the FragmentManager in one transaction, then empties both
    // lists; no notifyDataSetChanged is issued here, nor in addFragment.
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    for (Fragment fragment : fragments) {
      transaction.remove(fragment);
    }
    fragments.clear();
    titles.clear();
    transaction.commit();
  }

  public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
