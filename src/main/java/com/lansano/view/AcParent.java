/*
 * Shared behaviour for the app's activities: subclasses inherit the header's click handlers and
 * its show or hide switches, and call share, copyToBuffer and showToast from their own actions.
 * The header methods look their views up by id, so a subclass must first set a content view that
 * holds those ids.
 */
package com.lansano.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lansano.bible.pt.R;

/**
 * Base of every screen: the header's logo, back arrow and favourites button, and sharing, copying
 * and toasts.
 */
public class AcParent extends Activity {

    /**
     * Goes to the home, closing the screens above it.
     */
    public void onLogoClickHandler(View v) {
        Intent intent = new Intent(this, AcMain.class);
        // Without FLAG_ACTIVITY_SINGLE_TOP, Android finishes the AcMain found in the task and
        // makes it anew. The View argument is never read, so a caller may pass null.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void onFavouritesClickHandler(View v) {
        startActivity(new Intent(this, AcViewFavourites.class));
    }

    public void showFavouritesButton(boolean show) {
        // findViewById returns null when the current layout lacks btnFavourites, so this needs
        // such a layout set first.
        findViewById(R.id.btnFavourites).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The sense is inverted: true hides ivArrow, and false, as AcSubcategories passes, shows it.
     */
    public void setLogoWithoutArrow(boolean withoutArrow) {
        findViewById(R.id.ivArrow).setVisibility(withoutArrow ? View.GONE : View.VISIBLE);
    }

    public void share(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the chooser even when a default sender is set, titled with the
        // subject; the send intent rides inside it as EXTRA_INTENT.
        startActivity(Intent.createChooser(intent, subject));
    }

    public void copyToBuffer(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The app name is only the clip's label; text is what gets pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
