/*
 * Robolectric tests that reach GalleryClass the way a user does: openGallery runs the launcher so
 * its static photo folder is set, writes small PNG files there, clicks the gallery button, builds
 * the gallery from the captured intent and waits for the adapter to load. Each test must call
 * openGallery first, since controller and gallery are null until then. Ad and Facebook results are
 * read from static fields of AdsMgr and FbMgr, which outlive a single test.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass.AdsMgr;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.FacebookLibraries.FbMgr;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.GalleryShow.GalleryClass;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.ScreenA.Meri_Main_Launcher_Activity;

@RunWith(RobolectricTestRunner.class)
public class GalleryClassTest {
    private ActivityController<GalleryClass> controller;
    private GalleryClass gallery;

    /** Starts the launcher, puts the photos (oldest first) in its folder and opens the gallery. */
    private void openGallery(String... photos) throws Exception {
        // Running the launcher's lifecycle assigns photoDir, which the next line reads.
        Meri_Main_Launcher_Activity launcher = Robolectric.setupActivity(Meri_Main_Launcher_Activity.class);
        File dir = new File(Meri_Main_Launcher_Activity.photoDir);
        // Each photo is stamped one minute after the previous one, so later names are newer; the
        // first gets 1_000_000_060_000 ms.
        long time = 1_000_000_000_000L;
        for (String name : photos) {
            // Because the folder is only created inside the loop, it stays missing when no photos
            // are given, which missingFolderGivesEmptyGrid depends on.
            dir.mkdirs();
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Every file holds PNG data whatever its name, so notes.txt can only be left out
                // because of its name.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            file.setLastModified(time += 60_000);
        }
        launcher.findViewById(R.id.galleryButton).performClick();
        // The shadow records the started intent instead of launching it.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GalleryClass.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(GalleryClass.class, intent).setup();
        gallery = controller.get();
        // The loading dialog is shown during setup, before the photos arrive.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...   ", shadowOf(loading).getMessage().toString());
        // Loading finishes asynchronously, so the test polls until the adapter exists.
        waitFor(() -> gallery.adapter != null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds; each round idles the main looper so that
        // callbacks posted from background work run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // A condition that is still false after the last round fails the test.
        assertTrue(done.getAsBoolean());
    }

    private String path(int position) {
        return (String) gallery.adapter.getItem(position);
    }

    /** Long-presses the cell at position and returns the options dialog. */
    private Dialog longPress(int position) {
        // A fresh cell is built because the listener takes the pressed view as an argument; the
        // position doubles as the item id.
        View cell = gallery.adapter.getView(position, null, gallery.gridView);
        gallery.gridView.getOnItemLongClickListener().onItemLongClick(gallery.gridView, cell, position, position);
        return ShadowDialog.getLatestDialog();
    }

    private Intent nextStarted() {
        // Each call removes and returns the oldest intent not yet taken.
        return shadowOf(gallery).getNextStartedActivity();
    }

    private Uri stream(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void gridShowsPhotosNewestFirstWithThumbnails() throws Exception {
        // The files are written oldest first, so newest-first order is c, b, a; notes.txt is
        // dropped because of its extension, and b.PNG is kept despite the upper case.
        openGallery("a.jpg", "notes.txt", "b.PNG", "c.jpeg");
        assertEquals(3, gallery.adapter.getCount());
        assertTrue(path(0).endsWith("c.jpeg") && path(1).endsWith("b.PNG") && path(2).endsWith("a.jpg"));

        View cell = gallery.adapter.getView(0, null, gallery.gridView);
        ImageView photo = cell.findViewById(R.id.imageView);
        // The thumbnail loads asynchronously; once it appears, the spinner is expected to go and
        // the delete mark stays hidden.
        waitFor(() -> photo.getDrawable() != null);
        waitFor(() -> cell.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, cell.findViewById(R.id.imageDelete).getVisibility());
    }

    @Test
    public void missingFolderGivesEmptyGrid() throws Exception {
        openGallery();
        assertEquals(0, gallery.adapter.getCount());
        // The loading dialog is dismissed even when there is nothing to show.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backViewsAndKeyCloseGallery() throws Exception {
        for (int id : new int[]{R.id.backbtn, R.id.backButton}) {
            // A fresh gallery is opened on each pass because the previous one is finishing.
            openGallery();
            gallery.findViewById(id).performClick();
            assertTrue(gallery.isFinishing());
        }
        openGallery();
        // True means the key event was handled rather than passed on.
        assertTrue(gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void eachResumeHandsBannerContainerToAds() throws Exception {
        openGallery();
        View container = gallery.findViewById(R.id.bannerContainer);
        assertSame(container, AdsMgr.bannerContainer);
        // Clearing the field and cycling pause and resume shows the container is handed over on
        // every resume, not only at creation.
        AdsMgr.bannerContainer = null;
        controller.pause().resume();
        assertSame(container, AdsMgr.bannerContainer);
    }

    @Test
    public void tapOpensViewerShowingPhoto() throws Exception {
        openGallery("a.jpg", "b.jpg");
        // Position 1 holds a.jpg, the older photo; the viewer receives the position as the string
        // "1".
        gallery.gridView.performItemClick(null, 1, 1);
        Intent intent = nextStarted();
        assertEquals(ImageViewer.class.getName(), intent.getComponent().getClassName());
        assertEquals("Gallery", intent.getStringExtra("Mode"));
        assertEquals("1", intent.getStringExtra("Position"));
        assertEquals(path(1), intent.getStringExtra("PhotoFile"));

        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
        assertNotNull(((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable()).getBitmap());
    }

    @Test
    public void optionsViewOpensViewerAndHideGooglePlus() throws Exception {
        openGallery("a.jpg", "b.jpg");
        Dialog options = longPress(0);
        assertEquals(View.GONE, options.findViewById(R.id.googleplusButton).getVisibility());
        options.findViewById(R.id.viewButton).performClick();
        assertEquals(path(0), nextStarted().getStringExtra("PhotoFile"));
        assertFalse(options.isShowing());
    }

    @Test
    public void deleteYesRemovesPhotoAndCell() throws Exception {
        openGallery("a.jpg", "b.jpg");
        File file = new File(path(0));
        // Delete in the options dialog opens a second, confirming dialog.
        longPress(0).findViewById(R.id.deleteButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(" Delete photo?", ((TextView) confirm.findViewById(R.id.textViewTitle)).getText().toString());
        confirm.findViewById(R.id.okButton1).performClick();
        assertFalse(file.exists());
        // Two photos become one after the confirmed delete.
        assertEquals(1, gallery.adapter.getCount());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteCloseAndBackOnlyDismiss() throws Exception {
        openGallery("a.jpg");
        // Each pass long-presses again to reach a new confirm dialog.
        for (int id : new int[]{R.id.closeButton, R.id.backButton}) {
            longPress(0).findViewById(R.id.deleteButton).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(id).performClick();
            assertFalse(confirm.isShowing());
        }
        assertTrue(new File(path(0)).exists());
        assertEquals(1, gallery.adapter.getCount());
    }

    @Test
    public void deleteOfStalePositionSaysError() throws Exception {
        openGallery("a.jpg");
        // Position 3 is past the single item, so confirming reports an error and leaves the list
        // as it was.
        gallery.showDeleteDialog(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton1).performClick();
        assertEquals("Error occurred!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, gallery.adapter.getCount());
    }

    @Test
    public void instagramSendsPhotoOrToastsWhenMissing() throws Exception {
        openGallery("a.jpg");
        longPress(0).findViewById(R.id.instagramButton).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.instagram.android", intent.getPackage());
        assertEquals(Uri.fromFile(new File(path(0))), stream(intent));

        // From here on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException, as on a device without the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        longPress(0).findViewById(R.id.instagramButton).performClick();
        assertEquals("Instagram is not installed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersPhotoThroughChooser() throws Exception {
        openGallery("a.jpg");
        longPress(0).findViewById(R.id.sharemoreButton).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path(0))), stream(send));
    }

    @Test
    public void facebookNeedsLoginThenPostsPhoto() throws Exception {
        openGallery("a.jpg");
        longPress(0).findViewById(R.id.facebookButton).performClick();
        // No one is signed in by default, so the first press asks for a login.
        assertEquals("Please login Facebook!", ShadowToast.getTextOfLatestToast());
        FbMgr.signedIn = true;
        try {
            longPress(0).findViewById(R.id.facebookButton).performClick();
            assertEquals(path(0), FbMgr.postedPhoto);
            assertEquals("Makeup Editor- Beauty Camera", FbMgr.postedCaption);
        } finally {
            // signedIn is static, so it is reset here to keep later tests signed out.
            FbMgr.signedIn = false;
        }
    }
}
