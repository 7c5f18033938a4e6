package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.support.v4.app.f;
import android.support.v4.app.k;
import android.support.v4.app.n;

import java.util.ArrayList;

public final class TabPagerAdapter extends n {
    /**
     * fragments and titles are parallel lists: entry i of one belongs to entry i of the other.
     */
    private final ArrayList<f> fragments;
    private final ArrayList<String> titles;

    public TabPagerAdapter(k manager) {
        super(manager);
        b.a.a.b_2.b(manager, "manager");
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public f a(int i) {
        // An index outside the added fragments throws from ArrayList.
        Object obj = this.fragments.get(i);
        b.a.a.b_2.a(obj, "mFragmentList[position]");
        return (f) obj;
    }

    public final void addFragment(f fragment, String title) {
        b.a.a.b_2.b(fragment, "fragment");
        b.a.a.b_2.b(title, "title");
        // Both lists are appended together so they always keep the same length.
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int b() {
        // The count comes from fragments alone.
        return this.fragments.size();
    }

    @Override
    public CharSequence c(int i) {
        return (CharSequence) this.titles.get(i);
    }
}
