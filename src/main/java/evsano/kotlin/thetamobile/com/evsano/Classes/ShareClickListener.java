/*
 * Forwards a click to the adapter's item listener with the stored position and isDelete set to
 * false, which marks it as a share.
 */
package evsano.kotlin.thetamobile.com.evsano.Classes;

import android.view.View;

/**
 * The position is fixed when a view holder is bound, and a new listener replaces this one on each
 * bind.
 */
final class ShareClickListener implements View.OnClickListener {
    final ImageAdapter.OnItemClickListener listener;
    final int position;

    ShareClickListener(ImageAdapter.OnItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        this.listener.onItemClick(this.position, false);
    }
}
