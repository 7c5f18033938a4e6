/*
 * Reads picture files from a folder in the shared Pictures directory into a list that backs a
 * two-column grid, or shows a not-found placeholder when there are none. The adapter reports taps
 * back through onItemClick. There the file is removed from disk and list with the grid notified,
 * or its path goes to shareImage. Every lifecycle method forwards to MoPub, and AdManager shows an
 * interstitial and loads the banner on create and releases its ads on destroy.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;
import com.thetamobile.background.eraser.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.text.StringsKt;
import evsano.kotlin.thetamobile.com.evsano.Classes.ImageAdapter;
import evsano.kotlin.thetamobile.com.evsano.Classes.AdManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds;

/**
 * Lists the .jpg files under Pictures/evsaNo and lets each one be deleted or shared.
 */
public final class GalleryActivity extends AppCompatActivity implements ImageAdapter.OnItemClickListener {

    private ImageAdapter imageAdapter;
    /**
     * The list handed to ImageAdapter. loadImages fills it once and each successful delete shrinks
     * it.
     */
    private final ArrayList<File> imageFiles = new ArrayList<>();
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
        String file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        // loadImages runs before the toolbar is set up; its view lookups work because
        // setContentView has already run.
        loadImages(new File(file + File.separator + "evsaNo"));
        TextView textView = (TextView) findCachedView(ResourceIds.ViewIds.tv_toolbar_name);
        textView.setText("Gallery");
        ((ImageView) findCachedView(ResourceIds.ViewIds.iv_top_left_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GalleryActivity.this.finish();
            }
        });
        AdManager.getInstance().showInterstitial("", this);
        AdManager.getInstance().loadBanner("", (MoPubView) findCachedView(ResourceIds.ViewIds.banner_gallery));
    }

    private final void shareImage(String path) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", getString(R.string.share_image_content));
        // Each share inserts a fresh copy of the decoded image into the media store and sends the
        // content URI returned for it, when there is one.
        String insertedImage = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(path), "Photo Blender", null);
        if (insertedImage != null) {
            intent.putExtra("android.intent.extra.STREAM", Uri.parse(insertedImage));
        }
        // A chooser is always shown, with the text extra and, when one was returned, the stream
        // extra.
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "Share image via..."));
    }

    // Deletes the item when isDelete is true, otherwise shares it.
    @Override
    public void onItemClick(int position, boolean isDelete) {
        try {
            // The adapter's item is rebuilt as a File through its URI, giving the path to delete
            // or share.
            File file = new File(this.imageAdapter.getItem(position).toURI());
            if (isDelete) {
                if (!file.delete()) {
                    Toast.makeText(this, "File Could Not Be Deleted !!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ArrayList.remove uses File.equals, which compares path names. The entry goes
                // only when the rebuilt file's path matches the stored absolute one.
                this.imageFiles.remove(file);
                // The placeholder replaces the grid once the last file is gone.
                if (this.imageFiles.size() <= 0) {
                    TextView textView = (TextView) findCachedView(ResourceIds.ViewIds.tv_record_not_found);
                    textView.setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) findCachedView(ResourceIds.ViewIds.iv_record_not_found);
                    imageView.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.ViewIds.rv_gallery_image);
                    recyclerView.setVisibility(View.GONE);
                }
                // The rows from position on are rebound too, so their buttons report their new
                // positions.
                this.imageAdapter.notifyItemRemoved(position);
                // Example: with 5 files, deleting position 1 leaves 4, so the range starts at 1
                // with count 3, covering the new positions 1 to 3.
                this.imageAdapter.notifyItemRangeChanged(position, this.imageFiles.size() - position);
                Toast.makeText(this, "Image Deleted", Toast.LENGTH_SHORT).show();
            } else {
                shareImage(file.getAbsolutePath());
            }
        } catch (IndexOutOfBoundsException e) {
            Toast.makeText(this, "File Could Not Be Deleted !!!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback here forwards to MoPub before calling the superclass.
        MoPub.onRestart(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the ads that AdManager set up in onCreate.
        AdManager.getInstance().destroyAds();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MoPub.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        MoPub.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        MoPub.onStop(this);
        super.onStop();
    }

    public final void loadImages(File file) {
        // listFiles returns null when the path is not a readable directory, and that is treated
        // the same as an empty one.
        File[] listFiles = file.listFiles();
        if (listFiles == null || listFiles.length <= 0) {
            RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.ViewIds.rv_gallery_image);
            recyclerView.setVisibility(View.GONE);
            ImageView imageView = (ImageView) findCachedView(ResourceIds.ViewIds.iv_record_not_found);
            imageView.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findCachedView(ResourceIds.ViewIds.tv_record_not_found);
            textView.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Records not found !!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A directory with files but none ending in .jpg skips the branch above. The grid is then
        // shown empty without the placeholder.
        for (File file2 : listFiles) {
            // The match is case-sensitive, so names ending in .JPG are left out. Order follows
            // listFiles, which guarantees none.
            if (StringsKt.endsWith(file2.getName(), ".jpg", false)) {
                Log.e("path", file2.getAbsolutePath());
                Log.e("flename", file2.getName());
                this.imageFiles.add(file2.getAbsoluteFile());
            }
        }
        Log.w("fileList", "" + this.imageFiles.size());
        // The adapter is created only here, so onItemClick relies on loadImages having found
        // files.
        this.imageAdapter = new ImageAdapter(this.imageFiles, this, this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.ViewIds.rv_gallery_image);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(this.imageAdapter);
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // A stored null is read back as absent, so an id with no view is looked up again on
            // every call.
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The interstitial shows only if one is already loaded; the activity closes either way.
        AdManager.getInstance().showInterstitialIfReady();
        finish();
        return true;
    }
}
