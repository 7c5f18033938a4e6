/*
 * Hosts a picker for a background image, made of a ViewPager of fragments kept in step with a
 * TabLayout. The first tab shows the backgrounds page. A stored boolean preference decides whether
 * the second tab shows an assets page or opens the system gallery. Choosing an item in either
 * fragment, or picking a gallery image, finishes the activity with RESULT_OK. A picked image is
 * decoded and placed in the shared BitmapStore before finishing.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.thetamobile.background.eraser.R;

import java.util.HashMap;

import evsano.kotlin.thetamobile.com.evsano.ResourceIds;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapLoader;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;

public final class AssetsActivity extends AppCompatActivity implements AssetsFragment.BackgroundSelected, BackgroundsFragment.BackgroundSelected {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pages are indexed in the order they are added, so the backgrounds page is always index
        // 0.
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager);
        adapter.addFragment(new BackgroundsFragment(), "Backgrounds");
        TabLayout tabLayout = (TabLayout) findCachedView(ResourceIds.ViewIds.tab_layout);
        // The cache returns the same TabLayout instance each time, so this tab and the later
        // lookups all act on the one layout.
        TabLayout.Tab newTab = ((TabLayout) findCachedView(ResourceIds.ViewIds.tab_layout)).newTab();
        tabLayout.addTab(newTab);
        TabLayout.Tab tabAt = ((TabLayout) findCachedView(ResourceIds.ViewIds.tab_layout)).getTabAt(0);
        tabAt.setIcon(getResources().getDrawable(R.drawable.bg_changer_change_image));
        // The second tab is either the Assets page or a shortcut to the gallery picker
        if (!PrefsManager.getInstance(this).getBoolean(AppConstants.backgroundImageKey)) {
            tabLayout.addTab(tabLayout.newTab().setText("Assets"));
            adapter.addFragment(new AssetsFragment(), "Assets");
        } else {
            // In this branch no fragment is added, so the pager has only one page and tab 1 exists
            // only to trigger the gallery picker.
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(1).setIcon(getResources().getDrawable(R.drawable.bg_changer_change_background));
        }
        ViewPager viewPager = (ViewPager) findCachedView(ResourceIds.ViewIds.vp_fragment);
        viewPager.setAdapter(adapter);
        ((ViewPager) findCachedView(ResourceIds.ViewIds.vp_fragment)).setCurrentItem(0, true);
        ((ViewPager) findCachedView(ResourceIds.ViewIds.vp_fragment)).setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                ((TabLayout) findCachedView(ResourceIds.ViewIds.tab_layout)).getTabAt(i).select();
            }
        });
        ((TabLayout) findCachedView(ResourceIds.ViewIds.tab_layout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The preference is read again on every selection. Tab 1 moves the pager to the
                // assets page when the preference is false and opens the gallery when it is true.
                // Tab 0 falls through to show page 0 in both cases.
                if (!PrefsManager.getInstance(AssetsActivity.this).getBoolean(AppConstants.backgroundImageKey)) {
                    if (tab.getPosition() != 0) {
                        if (tab.getPosition() == 1) {
                            ViewPager vp_fragment = (ViewPager) AssetsActivity.this.findCachedView(ResourceIds.ViewIds.vp_fragment);
                            vp_fragment.setCurrentItem(1);
                        }
                        // Any non-zero position returns here, so only tab 0 reaches the
                        // setCurrentItem(0) at the end.
                        return;
                    }
                } else if (tab.getPosition() != 0) {
                    if (tab.getPosition() == 1) {
                        // The anonymous listener reaches the private picker method through this
                        // static helper.
                        AssetsActivity.launchPickerFor(AssetsActivity.this);
                    }
                    return;
                }
                ViewPager vp_fragment2 = (ViewPager) AssetsActivity.this.findCachedView(ResourceIds.ViewIds.vp_fragment);
                vp_fragment2.setCurrentItem(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }



    @Override 
    public void onBackgroundSelected() {
        finishWithResult();
    }


   
    @Override 
    public void onAssetSelected() {
        finishWithResult();
    }

    private void launchImagePicker() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        startActivityForResult(intent, 100);
    }

    @Override 

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TabLayout tab_layout = (TabLayout) findCachedView(ResourceIds.ViewIds.tab_layout);
        TabLayout.Tab firstTab = tab_layout.getTabAt(0);
        // Tab 0 is reselected on every return, including cancel, so the gallery tab does not stay
        // highlighted.
        firstTab.select();
        // On success, data is used without a null check.
        if (resultCode == RESULT_OK && requestCode == 100) {
            Uri imageUri = data.getData();
            BitmapStore bitmapHelper = BitmapStore.getInstance();
            // The picked image is handed on through the shared BitmapStore, not through the
            // result intent.
            bitmapHelper.setSecondBitmap(BitmapLoader.getBitmapFromUri(this, imageUri));
            // A picked image takes the same exit path as a fragment selection.
            onBackgroundSelected();
        }
    }

    private final void finishWithResult() {
        // The launching intent is returned as the result data unchanged, and the chosen image
        // itself travels through BitmapStore.
        Intent resultIntent = getIntent();
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public static final void launchPickerFor(AssetsActivity assetsActivity) {
        assetsActivity.launchImagePicker();
    }

    private HashMap viewCache;

    /**
     * The map is created on first use and keyed by the boxed id. A null lookup result is stored
     * too, but it reads back as null, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
