/*
 * Covers the path from DiscussActivity's picture button into PhotoAlbumActivity and back, and the
 * ViewPagerDeleteActivity opened from a reply's photo grid. Before each test, MediaStoreImages is
 * registered under the MediaStore authority and filled with three PNG files whose widths and
 * date_added values tell them apart. openAlbum checks the request, pick builds the album from that
 * intent and clicks grid cells, and receiveResult hands the album's result back so the discussion
 * list gains a reply.
 */
package com.dalvilin.factoryApp.discuss.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.discuss.Discuss;
import com.dalvilin.factoryApp.discuss.DiscussActivity;
import com.dalvilin.factoryApp.discuss.photo.photoviewerinterface.ViewPagerDeleteActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The album picker and the picked-photo viewer, opened from the comment screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {

    /** The device's image table as the album reads it (_id, _data, date_added). */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) makes an in-memory database, so each provider instance
         * starts with an empty images table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The column names match the values of MediaStore's _ID, DATA and DATE_ADDED columns,
            // so the album's queries find them. Autoincrement makes the first row id 1.
            db.execSQL("create table images (_id integer primary key autoincrement, _data text, date_added integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The uri is ignored, so every query reads the images table with the caller's
            // projection, selection and sort order; the album's own sort therefore decides the
            // grid order.
            return db.query("images", columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the insert uri with the new row id appended, for example id 1 for a.png.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // Neither delete nor update changes any row; both report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /**
     * Absolute paths of a.png, b.png and c.png at indexes 0, 1 and 2.
     */
    private final String[] paths = new String[3];

    /** Three pictures of widths 10, 20 and 30, a.png the oldest. */
    @Before
    public void putPicturesInTheMediaStore() throws Exception {
        Robolectric.buildContentProvider(MediaStoreImages.class).create(MediaStore.AUTHORITY);
        for (int i = 0; i < 3; i++) {
            // 'a' + i cast to char gives a, b, then c.
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), (char) ('a' + i) + ".png");
            // Width 10 * (i + 1) gives 10, 20 and 30 pixels, each 10 high.
            ImageIO.write(new BufferedImage(10 * (i + 1), 10, BufferedImage.TYPE_INT_RGB), "png", f);
            paths[i] = f.getAbsolutePath();
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DATA, paths[i]);
            // date_added 1, 2, 3 makes c.png the newest. Sorted newest first, the grid shows c at
            // position 0, b at 1 and a at 2.
            v.put(MediaStore.Images.Media.DATE_ADDED, i + 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
    }

    private static IntentForResult openAlbum(DiscussActivity discuss) {
        discuss.findViewById(R.id.ly_discuss_select_icon_from_tu_ku).performClick();
        IntentForResult started = shadowOf(discuss).getNextStartedActivityForResult();
        assertEquals(PhotoAlbumActivity.class.getName(), started.intent.getComponent().getClassName());
        // The album must be started for a result with request code 3. The returned record's intent
        // is later passed to receiveResult.
        assertEquals(3, started.requestCode);
        return started;
    }

    /** Ticks the given grid positions (newest first) and returns the album's result. */
    private static Activity pick(IntentForResult started, int... positions) {
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, started.intent).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.album_gridview);
        // All three provider rows reach the grid.
        assertEquals(3, grid.getAdapter().getCount());
        for (int p : positions) {
            // Clicking a position toggles its tick; the view argument is null and the id equals
            // the position.
            grid.performItemClick(null, p, p);
        }
        return album;
    }

    private static Discuss row(DiscussActivity discuss, int i) {
        return (Discuss) ((ListView) discuss.findViewById(R.id.list_discuss)).getAdapter().getItem(i);
    }

    @Test
    public void tickedPicturesComeBackAsAPhotoReply() {
        DiscussActivity discuss = Robolectric.buildActivity(DiscussActivity.class).setup().get();

        // cancel returns nothing and adds no reply
        IntentForResult started = openAlbum(discuss);
        Activity album = pick(started, 0);
        album.findViewById(R.id.cancelBtn).performClick();
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).getResultCode());
        // Cancelling leaves no result intent, so the list still holds a single row when the next
        // reply arrives.
        assertNull(shadowOf(album).getResultIntent());

        // c.png and a.png ticked; b.png ticked and unticked again
        started = openAlbum(discuss);
        // Positions 0, 1, 2, 1 tick c, b and a, then untick b, leaving c and a.
        album = pick(started, 0, 1, 2, 1);
        album.findViewById(R.id.finishBtn).performClick();
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        Intent result = shadowOf(album).getResultIntent();
        ArrayList<Item> files = result.getParcelableArrayListExtra("fileNames");
        assertEquals(2, files.size());
        assertEquals(paths[2], files.get(0).getPhotoPath());
        assertEquals(paths[0], files.get(1).getPhotoPath());
        // The photo id comes from the provider row id, which starts at 1.
        assertTrue(files.get(0).getPhotoID() > 0);

        shadowOf(discuss).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Two rows: the row that was already there and the new reply at index 1.
        assertEquals(2, ((ListView) discuss.findViewById(R.id.list_discuss)).getAdapter().getCount());
        // A picture reply carries fixed text and one bitmap per returned file.
        assertEquals("图片", row(discuss, 1).getDiscuss());
        assertEquals(2, row(discuss, 1).getBitmaps().size());
    }

    @Test
    public void viewerOpensAtTheTappedPhotoAndDeletesTheShownOne() {
        DiscussActivity discuss = Robolectric.buildActivity(DiscussActivity.class).setup().get();
        IntentForResult started = openAlbum(discuss);
        // Positions 0 and 2 are c.png then a.png, so the reply's second photo is a.png.
        Activity album = pick(started, 0, 2);
        album.findViewById(R.id.finishBtn).performClick();
        shadowOf(discuss).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        // tap the second photo (a.png) of the new reply
        ListView list = (ListView) discuss.findViewById(R.id.list_discuss);
        // getView(1, null, list) builds a fresh view of the reply row, whose inner grid holds its
        // photos.
        GridView photos = (GridView) list.getAdapter().getView(1, null, list).findViewById(R.id.grid_item_list_discuss);
        photos.performItemClick(null, 1, 1);
        Intent open = shadowOf(discuss).getNextStartedActivity();
        assertEquals(ViewPagerDeleteActivity.class.getName(), open.getComponent().getClassName());

        ViewPagerDeleteActivity viewer = Robolectric.buildActivity(ViewPagerDeleteActivity.class, open).setup().get();
        TextView num = (TextView) viewer.findViewById(R.id.photo_album_chooseNum);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        // The counter reads current page plus one over page count: page 1 of 2 shows 2/2.
        assertEquals("2/2", num.getText().toString());
        assertEquals(1, pager.getCurrentItem());

        // btnCheck removes the photo in view (a.png), leaving one page and one child.
        viewer.findViewById(R.id.btnCheck).performClick();
        assertEquals("1/1", num.getText().toString());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, pager.getChildCount());
        // what is left is c.png, 30 wide
        assertEquals(30, ((PhotoView) pager.getChildAt(0)).getDrawable().getIntrinsicWidth());

        // Removing the last photo finishes the viewer.
        viewer.findViewById(R.id.btnCheck).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aSecondReplysPictureOpensThatReplysPictures() {
        DiscussActivity discuss = Robolectric.buildActivity(DiscussActivity.class).setup().get();
        // The first reply gets c and a, and the second gets b, so list row 2 is the second reply.
        for (int[] picked : new int[][] {{0, 2}, {1}}) {
            IntentForResult started = openAlbum(discuss);
            Activity album = pick(started, picked);
            album.findViewById(R.id.finishBtn).performClick();
            shadowOf(discuss).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        }
        ListView list = (ListView) discuss.findViewById(R.id.list_discuss);
        ((GridView) list.getAdapter().getView(2, null, list).findViewById(R.id.grid_item_list_discuss)).performItemClick(null, 0, 0);
        // The "files" extra holds only the tapped reply's photos, here just b.png.
        ArrayList<Item> files = shadowOf(discuss).getNextStartedActivity().getParcelableArrayListExtra("files");
        assertEquals(1, files.size());
        assertEquals(paths[1], files.get(0).getPhotoPath());
    }
}
