/*
 * Supplies a ViewPager's pages and tab titles from two lists kept in step by index.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public Fragment getItem(int i) {
        // A position outside the list throws from ArrayList.get.
        Object obj = this.fragments.get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "mFragmentList[position]");
        return (Fragment) obj;
    }

    /**
     * Appends to both lists at once, so getItem and getPageTitle with the same index return a
     * fragment and its own title.
     */
    public final void addFragment(Fragment fragment, String title) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone; addFragment keeps titles the same size.
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }
}
