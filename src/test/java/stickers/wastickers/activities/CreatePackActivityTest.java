/*
 * Drives pack creation end to end under Robolectric with native graphics. A main screen is
 * launched and the Create tab's button opens CreatePackActivity. Images are picked through a
 * chooser and edited in EditImageActivity, the finished pack is answered through WhatsAppStandIn,
 * and the stored JSON and the main screen's lists are then checked. The helpers need a fixed
 * order: openCreate selects the Create tab before pressing its button, and addEditedImage feeds
 * first the chooser's result and then the editor's result back into the same CreatePackActivity.
 * The package-named shared preferences carry packs between steps, so each test reads them back to
 * confirm what the screens wrote.
 */
package stickers.wastickers.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stickers.wastickers.AppRun;
import stickers.wastickers.R;
import stickers.wastickers.WhatsAppStandIn;
import stickers.wastickers.stickers_api.StickerPack;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePackActivityTest {
    /**
     * The cast lets callers index tabs and list rows; an id that names a view which is not a
     * ViewGroup throws ClassCastException here.
     */
    private static ViewGroup child(Activity activity, int id) {
        return (ViewGroup) activity.findViewById(id);
    }


    // Back on the main screen after another screen: pause, then resume (fragments follow).
    private static void pauseResume(Activity main) {
        // The framework's hidden lifecycle methods are called by reflection, so the ClassParameter
        // types must match performResume's signature exactly or the lookup fails. Idling the main
        // looper afterwards runs the fragment work that resuming posts, so the next assertion sees
        // the reloaded lists.
        ReflectionHelpers.callInstanceMethod(main, "performPause");
        ReflectionHelpers.callInstanceMethod(main, "performResume", ClassParameter.from(boolean.class, false),
                ClassParameter.from(String.class, "test"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CreatePackActivity openCreate(MainActivity main) throws Exception {
        // Child 2 is the third tab, Create. createBtn is only visible while that tab is selected
        // (MainActivityTest checks this), so the tab click must come first. The cast makes the
        // test fail here if the button opened any other screen.
        child(main, R.id.TabLayout).getChildAt(2).performClick();
        main.findViewById(R.id.createBtn).performClick();
        return (CreatePackActivity) AppRun.next(main);
    }

    // Picks the image through the chooser, puts the third sticker on it and hands back the saved file.
    private static File addEditedImage(CreatePackActivity create, Uri image) throws Exception {
        create.findViewById(R.id.addStickerBtn).performClick();
        // The add button must start a chooser that wraps an ACTION_PICK intent. Answering the
        // chooser with a data Uri acts as choosing an existing image.
        IntentForResult chooser = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(create).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        // The editor's start is peeked rather than taken, so AppRun.next can still consume it. The
        // intent is kept because receiveResult below must match the request that launched the
        // editor.
        Intent editIntent = shadowOf(create).peekNextStartedActivity();
        EditImageActivity edit = (EditImageActivity) AppRun.next(create);
        assertEquals(image.toString(), edit.getIntent().getStringExtra("image"));
        edit.findViewById(R.id.stickersBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker sheet is a DialogFragment tagged stickers. Its rvEmoji list holds the
        // choices, and child 2 is the third sticker.
        DialogFragment sheet = (DialogFragment) edit.getFragmentManager().findFragmentByTag("stickers");
        ViewGroup stickers = sheet.getDialog().findViewById(R.id.rvEmoji);
        stickers.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a sticker dismisses the sheet, so once the looper has run the dismissal, the tag
        // lookup must return null.
        assertNull(edit.getFragmentManager().findFragmentByTag("stickers"));
        edit.findViewById(R.id.saveImageBtn).performClick();
        assertTrue(edit.isFinishing());
        // Saving finishes the editor with result code 100 and a result intent whose path extra
        // names the written file. That pair goes back to CreatePackActivity against the recorded
        // edit intent, which adds the file to the pack.
        assertEquals(100, shadowOf(edit).getResultCode());
        shadowOf(create).receiveResult(editIntent, 100, shadowOf(edit).getResultIntent());
        return new File(shadowOf(edit).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void packOfTwoEditedImagesGoesToWhatsAppAndIsListedOnCreateTab() throws Exception {
        // A 90x90 PNG filled with one opaque colour is saved in the app's files dir as the picked
        // photo. The single colour lets the pixel checks below tell where the sticker was drawn.
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF2040C0);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = AppRun.launch(true);
        CreatePackActivity create = openCreate(main);
        // A first visit shows two highlights. The final assertion expects none once a pack has
        // been saved.
        assertEquals(2, AppRun.highlights(create).size());
        String title = ((android.widget.Toolbar) create.findViewById(R.id.toolbar)).getTitle().toString();
        // The default title is Pack followed by three letters or digits. The same three characters
        // come back later as the sticker_pack_id sent to WhatsApp.
        assertTrue(title, title.matches("Pack [a-zA-Z0-9]{3}"));

        // Saving with no images shows the message and starts no activity.
        create.findViewById(R.id.savePackBtn).performClick();
        assertTrue(AppRun.texts(create.findViewById(android.R.id.content)).contains("Add at least 1 image"));
        assertNull(shadowOf(create).getNextStartedActivity());

        File first = addEditedImage(create, Uri.fromFile(picked));
        File second = addEditedImage(create, Uri.fromFile(picked));
        assertEquals(2, child(create, R.id.createPackRecyclerView).getChildCount());
        Bitmap edited = BitmapFactory.decodeFile(first.getPath());
        // Pixel (45, 45) is the centre of the 90x90 image, where the sticker landed, so it no
        // longer has the fill colour. Pixel (2, 2), near the corner, keeps the fill colour, so the
        // sticker did not cover the whole photo.
        assertNotEquals(0xFF2040C0, edited.getPixel(45, 45));
        assertEquals(0xFF2040C0, edited.getPixel(2, 2));

        // WhatsApp refuses the first save; the second sends each sticker once.
        create.findViewById(R.id.savePackBtn).performClick();
        // A cancelled result carrying validation_error must leave the screen open, so that Save
        // can be pressed again.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "refused"));
        assertFalse(create.isFinishing());
        create.findViewById(R.id.savePackBtn).performClick();
        // The returned object is expected to report no error and to carry the toolbar title as the
        // pack name. The id extra is the title without its Pack prefix.
        WhatsAppStandIn whatsApp = WhatsAppStandIn.answer(create);
        assertNull(whatsApp.error);
        assertEquals(title, whatsApp.name);
        assertEquals(title, "Pack " + whatsApp.request.getStringExtra("sticker_pack_id"));
        // The code adds the padding stickers first, then the images.
        assertEquals(Arrays.asList("aa.png", "bb.png", first.getName(), second.getName()),
                new ArrayList<>(whatsApp.stickers.keySet()));

        assertTrue(create.isFinishing());
        // Once WhatsApp accepts, the screen finishes with result code 200 and puts the pack list's
        // JSON in the stickers extra. The same string must be stored under stickers in the
        // package-named preferences.
        assertEquals(200, shadowOf(create).getResultCode());
        String json = shadowOf(create).getResultIntent().getStringExtra("stickers");
        SharedPreferences prefs = create.getSharedPreferences(create.getPackageName(), 0);
        assertEquals(json, prefs.getString("stickers", null));
        List<StickerPack> stored = new Gson().fromJson(json, new TypeToken<List<StickerPack>>() { }.getType());
        assertEquals(title, stored.get(0).getName());
        // There are four stickers: the two padding images plus the two edits, matching what was
        // sent to WhatsApp.
        assertEquals(4, stored.get(0).getStickers().size());

        pauseResume(main);
        // After the resume, the Create tab lists the new pack's title and its count. Opening the
        // create screen again then shows no highlights.
        assertEquals(Arrays.asList(title, "4 stickers"), AppRun.texts(main.findViewById(R.id.createRecyclerView)));
        assertEquals(0, AppRun.highlights(openCreate(main)).size());
    }

    @Test
    public void aCameraAppIsOfferedAndThePhotoItWritesGoesToTheEditor() throws Exception {
        // The package manager is told that one activity handles ACTION_IMAGE_CAPTURE, so the
        // chooser should add exactly one camera intent, aimed at that component, as an initial
        // intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.example";
        camera.activityInfo.name = "camera.example.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        CreatePackActivity create = openCreate(AppRun.launch(true));
        create.findViewById(R.id.addStickerBtn).performClick();
        IntentForResult chooser = shadowOf(create).getNextStartedActivityForResult();
        Parcelable[] cameras = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, cameras.length);
        assertEquals("camera.example.Capture", ((Intent) cameras[0]).getComponent().getClassName());

        // The camera writes its photo to the file it was given and returns no Uri.
        Uri output = ((Intent) cameras[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The sample PNG is written to the EXTRA_OUTPUT location, playing the part of the camera.
        // The Uri must be a file Uri so that getPath yields a real path.
        Files.copy(new File("stubs/backend/Sticker/cats_1.png").toPath(), new File(output.getPath()).toPath());
        // The empty result intent carries no data, so the app has to fall back to the output file
        // it handed the camera. The editor then receives that Uri as a string.
        shadowOf(create).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        EditImageActivity edit = (EditImageActivity) AppRun.next(create);
        assertEquals(output.toString(), edit.getIntent().getStringExtra("image"));
    }

    /**
     * Writes packs straight into the preferences under the given key, each pack with three
     * drawable stickers, so the tabs have data without going through the app. commit is
     * synchronous, so the data is in place before the activity launches.
     */
    private static void store(String key, String... names) {
        List<StickerPack> packs = new ArrayList<>();
        for (String name : names) {
            StickerPack pack = new StickerPack(name, name, "Me", "android.resource://stickers.wastickers/drawable/aa",
                    "e", "w", "p", "l", RuntimeEnvironment.getApplication());
            for (String drawable : new String[]{"aa", "bb", "ic_hi"}) {
                pack.addSticker(Uri.parse("android.resource://stickers.wastickers/drawable/" + drawable), null);
            }
            packs.add(pack);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("stickers.wastickers", 0).edit()
                .putString(key, new Gson().toJson(packs)).commit();
    }

    @Test
    public void deletingOnSavedAndCreateTabsRewritesStoreAndShowsEmptyMessage() throws Exception {
        // The Saved tab reads savedStickers and the Create tab reads stickers, as the assertions
        // below show.
        store("savedStickers", "S1", "S2");
        store("stickers", "C1");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("stickers.wastickers", 0);
        MainActivity main = AppRun.launch(true);
        child(main, R.id.TabLayout).getChildAt(1).performClick();
        ViewGroup saved = child(main, R.id.saveRecyclerView);
        assertEquals(Arrays.asList("S1", "3 stickers", "S2", "3 stickers"), AppRun.texts(saved));
        // Deleting a Saved row removes it at once and rewrites the stored JSON so that only S2
        // remains. Deleting the last row leaves an empty JSON array rather than a removed key.
        saved.getChildAt(0).findViewById(R.id.deletePackBtn).performClick();
        assertEquals(Arrays.asList("S2", "3 stickers"), AppRun.texts(saved));
        assertTrue(prefs.getString("savedStickers", null).contains("\"S2\""));
        assertFalse(prefs.getString("savedStickers", null).contains("\"S1\""));
        saved.getChildAt(0).findViewById(R.id.deletePackBtn).performClick();
        assertEquals("[]", prefs.getString("savedStickers", null));
        // SaveAdapter only rewrites the store; the message comes back when the tab reloads on resume.
        pauseResume(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.message).getVisibility());

        child(main, R.id.TabLayout).getChildAt(2).performClick();
        ViewGroup mine = child(main, R.id.createRecyclerView);
        assertEquals(Arrays.asList("C1", "3 stickers"), AppRun.texts(mine));
        // createMessage stays hidden while the Create list has a pack. Unlike on Saved, deleting
        // the last created pack shows the message immediately.
        assertEquals(View.GONE, main.findViewById(R.id.createMessage).getVisibility());
        mine.getChildAt(0).findViewById(R.id.deletePackBtn).performClick();
        assertEquals("[]", prefs.getString("stickers", null));
        assertEquals(0, mine.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.createMessage).getVisibility());
        // It stays when the tab reloads the now empty store on resume.
        pauseResume(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.createMessage).getVisibility());
    }
}
