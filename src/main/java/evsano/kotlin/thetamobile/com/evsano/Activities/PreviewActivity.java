/*
 * Shows the finished image taken from BitmapStore and lets the user discard it, save it as a PNG
 * in the public Pictures folder, or save it and then share it. Save and share both go through
 * saveBitmap, which writes the file, records its path in savedImagePath and starts a two-second
 * countdown. When the countdown ends it either returns home or calls shareImage with that path.
 * The share chooser is started with requestCode, and its result brings the user home through
 * onActivityResult. Views are looked up through findCachedView, which stores each view by id after
 * the first lookup.
 */
package evsano.kotlin.thetamobile.com.evsano.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mopub.mobileads.MoPubView;
import com.thetamobile.background.eraser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import evsano.kotlin.thetamobile.com.evsano.Classes.AdManager;
import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;
import evsano.kotlin.thetamobile.com.evsano.Classes.BitmapStore;
import evsano.kotlin.thetamobile.com.evsano.Classes.PrefsManager;
import evsano.kotlin.thetamobile.com.evsano.ResourceIds;

public final class PreviewActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Tags the share chooser so onActivityResult can tell its result apart from others; set to 101
     * in the constructor.
     */
    private final int requestCode;
    /**
     * Empty until a save succeeds; shareImage reads it through getSavedImagePath once the
     * countdown ends.
     */
    private String savedImagePath;
    /**
     * Created on first use; maps each view id to the View that findViewById returned for it.
     */
    private HashMap viewCache;

    public PreviewActivity() {
        this.requestCode=101;
        this.savedImagePath="";
    }

    /**
     * Writes into a background_eraser folder under the public Pictures directory and creates the
     * folder if needed. The name is Background_Eraser plus the current time in yyyyMMdd_HHmmss
     * form, so two saves within the same second get the same name, and the older file is deleted
     * and replaced.
     */
    private final void saveBitmap(Bitmap bitmap, boolean share) {
        String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/background_eraser";
        File file = new File(str);
        file.mkdirs();
        String fileName = "Background_Eraser" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file2 = new File(file, fileName + ".png");
        if (file2.exists()) {
            file2.delete();
        }
        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes
                // the stream even when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, (OutputStream) fileOutputStream);
                fileOutputStream.flush();
            }
            // Set only after the stream closed without an exception, so a failed write keeps the
            // earlier value.
            this.savedImagePath = str + "/" + fileName + ".png";
            // The path goes to the media scanner twice: here through MediaScannerConnection, whose
            // listener only logs it, and through the broadcast in scanFile.
            MediaScannerConnection.scanFile(this, new String[]{str + "/" + fileName + ".png"}, new String[]{"image/png"}, new MediaScanListener());
            scanFile(str + "/" + fileName + ".png");
            ProgressBar progressBar = (ProgressBar) findCachedView(ResourceIds.ViewIds.pb_saving_progress_preview);
            // Throws when the layout has no such progress bar, and the catch below turns that into
            // the failure toast.
            Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "pb_saving_progress_preview");
            // The progress bar and countdown start only when the write succeeded. On an exception
            // a toast tells so and the user stays on this screen.
            progressBar.setVisibility(View.VISIBLE);
            // Both branches pass the flag on unchanged; it decides whether the countdown ends in
            // shareImage or in goToHome.
            if (share) {
                runSaveCountdown(true);
            } else {
                runSaveCountdown(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the system media scanner, by broadcast, to index the file at this path so gallery apps
     * can list it.
     */
    private final void scanFile(String str) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(str)));
        sendBroadcast(intent);
    }

    // Shows the saving progress for two seconds, then shares the image or returns home.
    private final void runSaveCountdown(final boolean share) {
        // Runs for 2000 ms, with ticks requested every 1 ms.
        new CountDownTimer(2000, 1) {
            @Override
            public void onFinish() {
                // Hides the progress bar and shows the done icon before leaving the screen; when
                // sharing it uses the path stored by saveBitmap.
                ProgressBar progressBar = (ProgressBar) PreviewActivity.this.findCachedView(ResourceIds.ViewIds.pb_saving_progress_preview);
                progressBar.setVisibility(View.GONE);
                ImageView doneView = (ImageView) PreviewActivity.this.findCachedView(ResourceIds.ViewIds.iv_save_done_preview);
                doneView.setVisibility(View.VISIBLE);
                if (!share) {
                    PreviewActivity.this.goToHome();
                } else {
                    PreviewActivity.this.shareImage(PreviewActivity.this.getSavedImagePath());
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division maps the remaining time to a small range: 2000 ms left gives 3,
                // 1200 gives 2, 600 gives 1, and anything under 600 gives 0.
                long progress = millisUntilFinished / 600;
                ProgressBar progressBar = (ProgressBar) PreviewActivity.this.findCachedView(ResourceIds.ViewIds.pb_saving_progress_preview);
                progressBar.setProgress((int) progress);
            }
        }.start();
    }

    /**
     * Inserts a copy of the saved file into MediaStore under the app name and shares the returned
     * URI, or the text alone when the insert returns none. The text is the share message, a
     * newline, then the market string directly followed by the package name.
     */
    private final void shareImage(String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        String string = getString(R.string.share_image_content);
        String string2 = getString(R.string.market_str);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "applicationContext");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(string);
        stringBuilder.append("\n");
        stringBuilder.append(string2);
        stringBuilder.append(applicationContext.getPackageName());
        intent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
        String insertedImage = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(str), getResources().getString(R.string.app_name), null);
        if (insertedImage != null) {
            intent.putExtra("android.intent.extra.STREAM", (Parcelable) Uri.parse(insertedImage));
        }
        intent.setType("image/*");
        // The chooser's result arrives in onActivityResult under requestCode, which then leaves
        // for the home screen.
        startActivityForResult(Intent.createChooser(intent, (CharSequence) "Share image via..."), this.requestCode);
    }

    /**
     * A null from findViewById is stored as well, but a stored null reads as a miss, so a missing
     * view is looked up again on every call. Nothing clears the cache, so it holds its views for
     * the activity's lifetime.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final String getSavedImagePath() {
        return this.savedImagePath;
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the task, so HomeActivity becomes its only
     * activity.
     */
    public final void goToHome() {
        Intent intent = new Intent((Context) this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the chooser's code is checked and resultCode is ignored, so a finished share and a
        // cancelled one both return home.
        if (requestCode == this.requestCode) {
            goToHome();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        // Read once here; the save and share listeners capture this reference, so a bitmap placed
        // in the store later does not reach them.
        final Bitmap bitmap = BitmapStore.getInstance().getThirdBitmap();
        ((ImageView) findCachedView(ResourceIds.ViewIds.iv_resultant)).setImageBitmap(bitmap);
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_delete)).setBackground(getResources().getDrawable(R.drawable.layout_bg_btns_black));
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_share)).setBackground(getResources().getDrawable(R.drawable.layout_bg_btns_black));
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_save)).setBackground(getResources().getDrawable(R.drawable.layout_bg_btns_black));
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_delete)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((LinearLayout) PreviewActivity.this.findCachedView(ResourceIds.ViewIds.btn_delete)).setBackground(PreviewActivity.this.getResources().getDrawable(R.drawable.layout_bg_btns_primary));
                // Closes the screen without touching any file.
                PreviewActivity.this.finish();
            }
        });
        ((ImageView) findCachedView(ResourceIds.ViewIds.iv_back_preview)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PreviewActivity.this.finish();
            }
        });
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_save)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((LinearLayout) PreviewActivity.this.findCachedView(ResourceIds.ViewIds.btn_save)).setBackground(PreviewActivity.this.getResources().getDrawable(R.drawable.layout_bg_btns_primary));
                PreviewActivity.this.saveBitmap(bitmap, false);
            }
        });
        ((LinearLayout) findCachedView(ResourceIds.ViewIds.btn_share)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((LinearLayout) PreviewActivity.this.findCachedView(ResourceIds.ViewIds.btn_share)).setBackground(PreviewActivity.this.getResources().getDrawable(R.drawable.layout_bg_btns_primary));
                // Share saves first, so every shared image is also kept in the Pictures folder.
                PreviewActivity.this.saveBitmap(bitmap, true);
            }
        });
        // The interstitial is offered only when the stored flag under fromBlenderKey is true; the
        // banner below loads either way.
        if (PrefsManager.getInstance(this).getBoolean(AppConstants.fromBlenderKey)) {
            AdManager.getInstance().showInterstitialIfReady();
        }
        AdManager.getInstance().loadBanner("", (MoPubView) findCachedView(ResourceIds.ViewIds.preview_banner));
    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
