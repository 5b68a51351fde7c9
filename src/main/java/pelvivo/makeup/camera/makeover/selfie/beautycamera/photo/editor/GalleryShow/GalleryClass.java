/*
 * Shows the pictures in the app's photo folder as a three-column grid and lets the user open,
 * delete or share each one. onCreate sizes the cells and wires the listeners, then starts a
 * background load. That load replaces the static photoList, and back on the main thread it
 * attaches a new GalleryAdapter that reads that list by position. Clicks, long presses and deletes
 * all find their photo in photoList by grid position. Deleting removes the file, then the list
 * entry, then refreshes the adapter. The static instance field supplies the Context for dialogs,
 * toasts and helper calls.
 */
package pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.GalleryShow;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass.AdsMgr;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass.AppUtil;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass.Log;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass.MediaFile;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.Extraass.SysHelper;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.FacebookLibraries.FbMgr;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.ImageViewer;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.R;
import pelvivo.makeup.camera.makeover.selfie.beautycamera.photo.editor.ScreenA.Meri_Main_Launcher_Activity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GalleryClass extends Activity {
    /**
     * In the code here this is used only as the log tag.
     */
    public static String folderName = "Meri_Gallery_Ki_Photos";
    /**
     * Set in onCreate. Dialogs, toasts, FbMgr, SysHelper and the media scanner all use it as their
     * Context.
     */
    public static GalleryClass instance = null;

    /**
     * Shared between the load task, the adapter and the click handlers. Grid positions index
     * straight into it, and each load replaces the whole list.
     */
    public static List<MediaFile> photoList = new ArrayList<>();



    public GalleryAdapter adapter = null;
    private ProgressDialog progressDialog = null;
    private Dialog dialog = null;
    public GridView gridView;

    public int itemWidth;
    public int itemHeight;

    /**
     * Called when the activity is first created.
     */

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gallery_class);

        instance = this;

        // Three cells share the width left after a 60dp margin. For example, if dp2Px(60) returns
        // 180 on a 1080-pixel screen, each cell is (1080 - 180) / 3 = 300 pixels wide.
        itemWidth = (Meri_Main_Launcher_Activity.screenWidth - AppUtil.dp2Px(60.0F)) / 3;
        // Height is four thirds of the width, using integer division: 300 gives 400, and 301 gives
        // 1204 / 3 = 401.
        itemHeight = (itemWidth * 4) / 3;

        FbMgr.setContext(GalleryClass.instance);

        initLayout();
        // Must run after initLayout, because the task's completion step calls gridView.setAdapter
        // and gridView is assigned there.
        loadPhotos();
    }

    private void initLayout() {
        Log.d(GalleryClass.folderName, "## initLayout... ");

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setFastScrollEnabled(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // If photoList no longer has an entry at i, the exception is caught and the click
                // does nothing.
                try {
                    String photo = photoList.get(i).getPath();
                    openViewer(i, photo);
                } catch (Exception e) {
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                showPhotoOptions(view, i);
                return true;
            }
        });

    }

    /**
     * The position is sent as a String extra, so the receiver must parse it. Any failure to start
     * the viewer is swallowed.
     */
    public void openViewer(int position, String photo) {
        try {
            Intent intent = new Intent(GalleryClass.instance, ImageViewer.class);
            intent.putExtra("Mode", "Gallery");
            intent.putExtra("Position", String.valueOf(position));
            intent.putExtra("PhotoFile", photo);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    protected void onStart() {
        super.onStart();

        Log.d(folderName, "### onStart().....");
    }

    protected void onPause() {
        super.onPause();
        Log.d(folderName, "### onPause().....");
    }

    protected void onResume() {
        super.onResume();
        Log.d(folderName, "### onResume().....");

        // The banner is requested into bannerContainer on every resume, not just once at creation.
        ViewGroup adViewGroup = (ViewGroup) findViewById(R.id.bannerContainer);
        AdsMgr.showAdsBanner(instance, adViewGroup);
    }

    /**
     * Back finishes the activity and reports the key as handled. Every other key goes to the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean res = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, keyEvent);
        }
        return res;
    }

    public void loadPhotos() {
        Log.d(folderName, "## loadPhotos().....");

        // The Bitmap result type carries nothing: the background step always returns null, and the
        // completion step does not use its argument.
        AsyncTask<String, String, Bitmap> task = new AsyncTask<String, String, Bitmap>() {
            protected Bitmap doInBackground(String... urls) {
                return loadPhotoFiles(urls);
            }

            /**
             * after executing the code in the thread
             */
            protected void onPostExecute(Bitmap bitmap) {
                onPhotosLoaded(bitmap);
            }

            /**
             * before performing thread we will show the progress bar
             */
            protected void onPreExecute() {
                // onPreExecute runs on the main thread before the background work starts, so the
                // dialog is up while the folder is read.
                showProgress("Loading...   ");
            }

            /**
             * Reads the list of photo files from the photo folder.
             */
            protected Bitmap loadPhotoFiles(String... strings) {
                System.gc();
                // This runs off the main thread and swaps the static list reference in a single
                // assignment.
                photoList = AppUtil.getPicFiles(Meri_Main_Launcher_Activity.photoDir);
                return null;
            }

            /**
             * Hides the progress dialog and shows the loaded photos in the grid.
             * */
            protected void onPhotosLoaded(Bitmap bitmap) {

                hideProgress();
                // A fresh adapter is built for each load. It reads photoList live, so it sees the
                // list just assigned.
                adapter = new GalleryAdapter(GalleryClass.instance);
                gridView.setAdapter(adapter);
            }
        };

        // The "" argument reaches doInBackground but is ignored.
        task.execute("");

    }

    public void scanMediaFile(String path) {
        try {
            // On API 14 and later the path is scanned. When the scan returns a content URI, that
            // media store row is deleted, which drops the removed file's entry. Older versions
            // broadcast ACTION_MEDIA_MOUNTED for the file URI instead. All exceptions are
            // swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                MediaScannerConnection.scanFile(GalleryClass.instance, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        if (uri != null) {
                            GalleryClass.instance.getContentResolver().delete(uri, null, null);
                        }
                    }
                });
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path)));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Asks for confirmation, then deletes the photo at the given position.
     */
    public void showDeleteDialog(final int position) {
        Log.d(GalleryClass.folderName, "## showDeleteDialog().....");

        final Dialog deleteDialog = new Dialog(GalleryClass.instance, R.style.SampleTheme_Light);
        deleteDialog.setContentView(R.layout.delete_dialog);

        ((TextView) deleteDialog.findViewById(R.id.textViewTitle)).setText(" Delete photo?");

        TextView textView = ((TextView) deleteDialog.findViewById(R.id.textView));
        textView.setText("Are you sure to delete this photo ?");
        textView.setGravity(Gravity.LEFT);

        deleteDialog.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        Button okButton = ((Button) deleteDialog.findViewById(R.id.okButton1));
        okButton.setVisibility(View.VISIBLE);

        okButton.setText("Yes");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();

                try {
                    // The path is looked up by position when Yes is pressed, not when the dialog
                    // is built.
                    String photo = GalleryClass.photoList.get(position).getPath();
                    File file = new File(photo);
                    // Fails only if delete returns false and the file is still there. A file that
                    // was already gone counts as deleted, so its list entry is still removed.
                    if (!file.delete() && file.exists())
                        throw new IOException("Could not delete " + photo);
                    // The entry is removed before notifyDataSetChanged so the grid redraws without
                    // it. Any exception, such as a stale position or a file that stays on disk,
                    // shows the error toast instead.
                    photoList.remove(position);
                    adapter.notifyDataSetChanged();
                    // Runs after the list update, so the grid changes at once while the media
                    // store entry is cleared in the background.
                    scanMediaFile(photo);

                    Toast.makeText(GalleryClass.instance, "Deleted", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Toast.makeText(GalleryClass.instance, "Error occurred!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The cancel button is hidden. Close, back and Yes each dismiss the dialog.
        deleteDialog.findViewById(R.id.cancelButton).setVisibility(View.GONE);

        Button closeButton = ((Button) deleteDialog.findViewById(R.id.closeButton));
        closeButton.setVisibility(View.VISIBLE);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        deleteDialog.show();
    }

    public void showProgress(String message) {
        // A new dialog is built only when none is showing. Otherwise the one on screen gets the
        // new message and show is called on it again.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Cleared even when already null, so the next showProgress always builds a fresh dialog.
        progressDialog = null;
    }



    /**
     * Shows the options for a photo next to the long-pressed grid item.
     */
    protected void showPhotoOptions(View anchor, final int position) {
        final Dialog dialogBox = new Dialog(this, R.style.SampleTheme_Light);
        dialogBox.setContentView(R.layout.deleteoptions_dialog);
        dialogBox.setCanceledOnTouchOutside(true);

        // The path is read once when the options open and shared by view, Instagram, Facebook and
        // share. An out-of-range position throws here, before the dialog appears.
        final String photo = photoList.get(position).getPath();

        dialogBox.findViewById(R.id.deleteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is passed on, and the confirm dialog looks the path up again
                // when Yes is pressed.
                showDeleteDialog(position);
                dialogBox.dismiss();
            }
        });
        dialogBox.findViewById(R.id.viewButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openViewer(position, photo);
                dialogBox.dismiss();
            }
        });
        dialogBox.findViewById(R.id.instagramButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBox.dismiss();
                SysHelper.shareToInstagram(instance, photo);
            }
        });
        dialogBox.findViewById(R.id.googleplusButton).setVisibility(View.GONE);
        dialogBox.findViewById(R.id.facebookButton).setVisibility(View.VISIBLE);
        dialogBox.findViewById(R.id.facebookButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBox.dismiss();

                try {
                    // Posting happens only when FbMgr reports a sign-in; otherwise a toast asks
                    // for login. Any exception is printed and the dialog stays closed.
                    if (FbMgr.isSignedIn()) {
                        FbMgr.postPhotoToWall(photo, "Makeup Editor- Beauty Camera");
                    } else {
                        Toast.makeText(instance, "Please login Facebook!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialogBox.findViewById(R.id.sharemoreButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SysHelper.sharePhotoChooser(GalleryClass.instance, photo);
                dialogBox.dismiss();
            }
        });
        dialogBox.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialogBox.dismiss();
            }
        });
        // The dialog's live window attributes are changed in place before show.
        WindowManager.LayoutParams params = dialogBox.getWindow().getAttributes();

        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        params.gravity = Gravity.LEFT | Gravity.TOP;
        // getLocationOnScreen fills the cell's absolute top-left corner. With LEFT|TOP gravity, x
        // and y are read as offsets from the screen's top-left, so the dialog opens at the pressed
        // cell.
        params.x = location[0];
        params.y = location[1];

        dialogBox.show();
    }

    /**
     * Stored as the cell's tag, so a recycled cell reuses its child views without calling
     * findViewById again.
     */
    public class ViewHolder {
        ImageView photoView;
        ImageView deleteView;
        ProgressBar progressBar;
    }

    public class GalleryAdapter extends BaseAdapter {
        private Context context;
        private DisplayImageOptions displayOptions;
        private LayoutInflater inflater;

        /**
         * When true, every cell shows its delete icon. It starts false.
         */
        public boolean selectionMode = false;

        public GalleryAdapter(Context c) {
            context = c;

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Bitmaps are cached in memory only, not on disk. RGB_565 uses 2 bytes per pixel
            // instead of ARGB_8888's 4, at the cost of alpha.
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565).build();
        }

        public int getCount() {
            return photoList.size();
        }

        /**
         * Returns the file path String, not the MediaFile.
         */
        public Object getItem(int position) {
            return getPhotoPath(position);
        }

        public String getPhotoPath(int position) {
            return photoList.get(position).getPath();
        }

        /**
         * The id is just the position, so ids shift down by one after every deleted entry above.
         */
        public long getItemId(int position) {
            return position;
        }

        // inflates or reuses a grid cell and loads the photo into it
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gallery_adapterdata, null);
                // Size is set only when a cell is inflated. Recycled cells keep the itemWidth by
                // itemHeight they were given then.
                convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));

                viewHolder = new ViewHolder();
                viewHolder.photoView = (ImageView) convertView.findViewById(R.id.imageView);
                viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.imageDelete);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Written again on every bind, so a recycled cell's tag always matches the position it
            // now shows.
            viewHolder.photoView.setTag(Integer.valueOf(position));

            if (selectionMode) {
                viewHolder.deleteView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteView.setVisibility(View.GONE);
            }

            final String photoFile = getPhotoPath(position);
            ImageLoader.getInstance().displayImage("file://" + photoFile,
                    viewHolder.photoView, displayOptions, new SimpleImageLoadingListener() {
                        public void onLoadingStarted(String s, View view) {
                            super.onLoadingStarted(s, view);
                            viewHolder.progressBar.setVisibility(View.VISIBLE);
                            // Clearing the image stops a recycled cell from showing its previous
                            // photo while the new one loads.
                            viewHolder.photoView.setImageDrawable(null);
                        }

                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                    }
            );

            return convertView;
        }
    }
}
