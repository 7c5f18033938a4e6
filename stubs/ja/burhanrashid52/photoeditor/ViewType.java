// Stand-in for ja.burhanrashid52.photoeditor.ViewType (PhotoEditor library): kinds of views added over the photo.
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    TEXT, IMAGE, EMOJI
}
