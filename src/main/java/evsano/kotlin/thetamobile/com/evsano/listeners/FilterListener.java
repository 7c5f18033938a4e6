package evsano.kotlin.thetamobile.com.evsano.listeners;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * Told by FilterAdapter which filter was tapped.
 */
public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}
