/*
 * Lets the user build a sticker pack from edited images and hand it to WhatsApp. The add button
 * opens a chooser of gallery and camera apps (request 500). The chosen image goes to
 * EditImageActivity (request 100), and a returned "path" extra is appended to categoryList, which
 * the grid adapter shows and whose delete callback removes entries again. The save button turns
 * those paths into a StickerPack, registers it with StickerBook and asks WhatsApp to enable it
 * (request ADD_PACK). Only when WhatsApp answers RESULT_OK is the pack appended to the JSON list
 * in shared preferences and that list returned to the caller.
 */
package stickers.wastickers.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.getkeepsafe.taptargetview.ViewTapTarget;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntRange;

import stickers.wastickers.R;
import stickers.wastickers.adapters.CreatePackAdapter;
import stickers.wastickers.stickers_api.StickerBook;
import stickers.wastickers.stickers_api.StickerPack;

public final class CreatePackActivity extends AppCompatActivity
{
    /**
     * Pack identifier and the suffix of the toolbar title; set in onCreate, so each save attempt
     * from this screen uses the same id.
     */
    private String randomString;
    /**
     * Every stored pack as read from shared preferences by saveStickerPack, with the new pack
     * appended; onActivityResult serializes it into the result intent.
     */
    private ArrayList<StickerPack> stickerPacks;
    /**
     * Created on the first save tap and then kept, so a retry after WhatsApp rejects the pack
     * reuses the same object and identifier.
     */
    private StickerPack stickerPack;
    /**
     * File paths of edited images in the order they were added; the adapter is built on this same
     * list object.
     */
    private ArrayList<String> categoryList;
    private CreatePackAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Gson needs this captured generic type to read and write the stored JSON as a list of
     * StickerPack rather than as raw maps.
     */
    private final Type stickersType = new TypeToken<List<? extends StickerPack>>() {
    }.getType();
    private final String EXTRA_STICKER_PACK_ID;
    private final String EXTRA_STICKER_PACK_AUTHORITY;
    private final String EXTRA_STICKER_PACK_NAME;
    /**
     * Request code for the WhatsApp enable intent; on success the same value is also sent back to
     * the caller as the result code.
     */
    private final int ADD_PACK;

    public CreatePackActivity()
    {
        EXTRA_STICKER_PACK_ID = "sticker_pack_id";
        EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
        EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
        ADD_PACK = 200;
    }

    public final int getADD_PACK()
    {
        return ADD_PACK;
    }

    public final String getEXTRA_STICKER_PACK_ID()
    {
        return this.EXTRA_STICKER_PACK_ID;
    }

    public final String getEXTRA_STICKER_PACK_AUTHORITY()
    {
        return this.EXTRA_STICKER_PACK_AUTHORITY;
    }

    public final String getEXTRA_STICKER_PACK_NAME()
    {
        return this.EXTRA_STICKER_PACK_NAME;
    }

    public final String getRandomString()
    {
        return this.randomString;
    }

    public final void setRandomString(String randomString)
    {
        this.randomString = randomString;
    }

    public final ArrayList<StickerPack> getStickerPacks()
    {
        return this.stickerPacks;
    }

    public final void setStickerPacks(ArrayList<StickerPack> stickerPacks)
    {
        this.stickerPacks = stickerPacks;
    }

    public final Type getStickersType()
    {
        return this.stickersType;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_create_pack);
        Toolbar navigationToolbar = this.findViewById(R.id.toolbar);
        navigationToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CreatePackActivity.this.onBackPressed();
            }
        });

        // Random 3-character pack id drawn from [a-zA-Z0-9]
        CharRange lowerCase = new CharRange('a', 'z');
        CharRange upperCase = new CharRange('A', 'Z');
        Intrinsics.checkNotNullParameter(lowerCase, "$this$plus");
        Intrinsics.checkNotNullParameter(upperCase, "elements");
        List letters;
        if ((Object) lowerCase instanceof Collection)
        {
            letters = CollectionsKt.plus((Collection) (Object) lowerCase, upperCase);
        } else
        {
            // Copies both ranges into one list, a–z first and then A–Z, which fixes the index
            // layout used below.
            ArrayList combined = new ArrayList<>();
            CollectionsKt.addAll(combined, lowerCase);
            CollectionsKt.addAll(combined, upperCase);
            letters = combined;
        }

        // Letters take indices 0–51 and digits take 52–61, giving 62 choices.
        List alphanumerics = CollectionsKt.plus(letters, new CharRange('0', '9'));
        Iterable<Integer> indexRange = new IntRange(1, 3);
        ArrayList indices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indexRange, 10));

        Iterator<Integer> rangeIterator = indexRange.iterator();
        while (rangeIterator.hasNext())
        {
            ((IntIterator) rangeIterator).nextInt();
            Random random = Random.Default;
            int size = alphanumerics.size();
            // nextInt(0, size) excludes size, so each index lies in 0..61; the loop value is
            // discarded and only makes the body run three times.
            indices.add(random.nextInt(0, size));
        }

        Collection chars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator indexIterator = indices.iterator();

        while (indexIterator.hasNext())
        {
            int index = ((Number) indexIterator.next()).intValue();
            chars.add(((Character) alphanumerics.get(index)).charValue());
        }

        // Joins with an empty separator, prefix and postfix and no limit (-1), so indices [0, 26,
        // 52] give "aA0".
        this.randomString = CollectionsKt.joinToString(chars, "", "", "", -1, "...", null);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // With the example above the title reads "Pack aA0", the same name the pack gets when it
        // is saved.
        toolbar.setTitle("Pack " + randomString);
        // Starts empty; onActivityResult adds to it and deleteData removes from it.
        this.categoryList = new ArrayList<>();
        // Three columns, vertical, not reversed.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        ArrayList<String> stickerPaths = this.categoryList;
        if (stickerPaths == null)
        {
            Intrinsics.throwNpe();
            throw null;
        }

        // Adapter delete callback: the boxed position is unboxed and passed to deleteData, while
        // the sticker path is null-checked but not otherwise used.
        final class DeleteCallback extends Lambda<Unit> implements Function2<String, Integer, Unit>
        {
            @Override
            public Unit invoke(String sticker, Integer pos) {
                this.invoke(sticker, pos.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(
                    String sticker,
                    int pos) {
                Intrinsics.checkNotNullParameter(sticker, "sticker");
                CreatePackActivity.this.deleteData(pos);
            }

            DeleteCallback() {
                super(2);
            }
        }

        DeleteCallback deleteCallback = new DeleteCallback();

        // The adapter gets the very ArrayList held in categoryList, and each change made here is
        // followed by setData with that list.
        adapter = new CreatePackAdapter(stickerPaths, this, deleteCallback);
        RecyclerView recyclerView = this.findViewById(R.id.createPackRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "createPackRecyclerView");
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = this.findViewById(R.id.createPackRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "createPackRecyclerView");
        recyclerView.setAdapter(adapter);
        FloatingActionButton addButton = this.findViewById(R.id.addStickerBtn);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                final CreatePackActivity activity = CreatePackActivity.this;
                FloatingActionButton button = activity.findViewById(R.id.addStickerBtn);
                Intrinsics.checkNotNullExpressionValue(button, "addStickerBtn");
                activity.click(button);
            }
        });
        this.findViewById(R.id.savePackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CreatePackActivity.this.addStickerPackToWhatsapp();
            }
        });
        Context packageContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(packageContext, "applicationContext");
        // The same preferences file, named after the package, holds both the tutorial flag and the
        // stored pack list that saveStickerPack uses.
        SharedPreferences prefs = packageContext.getSharedPreferences(packageContext.getPackageName(), Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "applicationContext.getSh\u2026xt.MODE_PRIVATE\n        )");
        // The flag defaults to true and is committed as false before the tutorial runs, so the tap
        // targets appear only while the stored flag is still unset.
        if (prefs.getBoolean("first_time_create", true))
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_time_create", false);
            editor.commit();
            this.ShowTut();
        }
    }

    /**
     * Builds a chooser whose main entry is the gallery ACTION_PICK intent, with the camera intents
     * from setCameraIntents in EXTRA_INITIAL_INTENTS. With two camera apps the list holds three
     * intents: the gallery one becomes the chooser target and the two camera intents become the
     * extra entries.
     */
    private final Intent getPickIntent(Uri cameraOutputUri)
    {
        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        this.setCameraIntents(intents, cameraOutputUri);
        if (intents.isEmpty())
        {
            return null;
        } else
        {
            // remove(0) takes the gallery intent out of the list so it is not offered twice, once
            // as the target and once among the initial intents.
            Intent chooserIntent = Intent.createChooser(intents.remove(0), null);
            if (!intents.isEmpty())
            {
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
            }

            return chooserIntent;
        }
    }

    /**
     * Queries each activity that handles ACTION_IMAGE_CAPTURE and appends one intent per activity
     * to the list passed in; with no camera apps the list is left unchanged.
     */
    private final void setCameraIntents(ArrayList<Intent> cameraIntents, Uri cameraOutputUri)
    {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        PackageManager packageManager = this.getPackageManager();

        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);


        Intrinsics.checkNotNullExpressionValue(listCam, "packageManager.queryInte\u2026ivities(captureIntent, 0)");
        Iterator<ResolveInfo> iterator = listCam.iterator();

        while (iterator.hasNext())
        {
            ResolveInfo resolveInfo = iterator.next();
            String packageName = resolveInfo.activityInfo.packageName;

            // One explicit copy per camera activity, so each camera app shows as its own chooser
            // entry; EXTRA_OUTPUT names where the photo is written.
            Intent intent = new Intent(captureIntent);
            String intentName = resolveInfo.activityInfo.name;
            ComponentName componentName = new ComponentName(packageName, intentName);
            intent.setComponent(componentName);
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
            cameraIntents.add(intent);
        }
    }

    /**
     * Adds one image to stickerPack unless it already holds 30 stickers, in which case the image
     * is dropped and a snackbar is shown. stickerPack must already be set, which
     * addStickerPackToWhatsapp does before calling this.
     */
    private final void addStickerToPack(Uri uri) {
        StickerPack pack = this.stickerPack;
        if (pack == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Collection stickers = pack.getStickers();
        Intrinsics.checkNotNullExpressionValue(stickers, "stickerPack!!.stickers");
        int size = stickers.size();
        // Once the pack holds 30 stickers it stays at 30, so every later call in the save loop
        // shows the snackbar and adds nothing.
        if (size == 30) {
            this.showSnackbar("Maximum 30 stickers are allowed.");
        } else {
            pack = this.stickerPack;
            if (pack == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            pack.addSticker(uri, this);
        }
    }

    /**
     * Appends the pack to the list stored as JSON under "stickers" and writes the list back,
     * leaving the result in stickerPacks. A missing key makes Gson return null, so the list then
     * starts empty.
     */
    private final void saveStickerPack(StickerPack stickerPack) {
        Context packageContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(packageContext, "applicationContext");
        SharedPreferences prefs = packageContext.getSharedPreferences(packageContext.getPackageName(), Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "applicationContext.getSh\u2026xt.MODE_PRIVATE\n        )");
        SharedPreferences.Editor editor = prefs.edit();
        String json = prefs.getString("stickers", null);
        Gson gson = new Gson();
        stickerPacks = gson.fromJson(json, stickersType);
        if (stickerPacks == null) {
            stickerPacks = new ArrayList<>();
        }

        ArrayList<StickerPack> packs = stickerPacks;
        if (packs == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        packs.add(stickerPack);
        gson = new Gson();
        String packsJson = gson.toJson(stickerPacks, stickersType);
        editor.putString("stickers", packsJson);
        // commit writes synchronously, so the stored list is complete before onActivityResult
        // builds its result and finishes.
        editor.commit();
    }

    /**
     * Builds the pack from categoryList and sends WhatsApp's enable intent; nothing is written to
     * preferences here, because saving waits for WhatsApp's answer in onActivityResult.
     */
    private final void addStickerPackToWhatsapp() {
        Resources resources = this.getResources();
        // android.resource URI for drawable aa, used as the tray image and, for packs of one or
        // two images, as the first filler sticker.
        Uri uri = (new Uri.Builder()).scheme("android.resource").authority(resources.getResourcePackageName(R.drawable.aa)).appendPath(resources.getResourceTypeName(R.drawable.aa)).appendPath(resources.getResourceEntryName(R.drawable.aa)).build();
        if (stickerPack == null) {
            stickerPack = new StickerPack(randomString, "Pack " + randomString, "Sticker Studio", uri.toString(), "packs@mail.example", "packs@mail.example", "packs@mail.example", "packs@mail.example", this);
        }

        if (categoryList == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // An empty list stops before any sticker is added, leaving the kept pack as it was.
        if (categoryList.size() == 0) {
            showSnackbar("Add at least 1 image");
            return;
        }

        if (categoryList == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        int size = categoryList.size();
        // The kept pack is filled afresh on each save, so a save after a cancel adds each sticker once.
        stickerPack.getStickers().clear();
        // Pad small packs with the two bundled default stickers
        if (1 <= size && 2 >= size) {
            if (stickerPack == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // With one image the pack ends with three stickers (aa, bb, the image), and with two
            // images it ends with four; from three images on, no fillers are added.
            stickerPack.addSticker(uri, this);
            Uri secondUri = (new Uri.Builder()).scheme("android.resource").authority(resources.getResourcePackageName(R.drawable.bb)).appendPath(resources.getResourceTypeName(R.drawable.bb)).appendPath(resources.getResourceEntryName(R.drawable.bb)).build();
            if (stickerPack == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            stickerPack.addSticker(secondUri, this);
        }

        ArrayList<String> stickerPaths = categoryList;
        if (stickerPaths == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Iterator<String> iterator = stickerPaths.iterator();

        while (iterator.hasNext()) {
            String path = iterator.next();
            // Each stored path is opened as a File and wrapped as a file Uri before it is handed
            // to the pack.
            Uri fileUri = Uri.fromFile(new File(path));
            Intrinsics.checkNotNullExpressionValue(fileUri, "uri");
            this.addStickerToPack(fileUri);
        }

        StickerPack pack = stickerPack;
        if (pack == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        StickerBook.addStickerPackExisting(pack);

        // The activity's own intent is replaced with a fresh one and then filled in; the following
        // getIntent calls return that new intent, and it is the one launched.
        this.setIntent(new Intent());
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent = this.getIntent();
        pack = stickerPack;
        if (pack == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        intent.putExtra(EXTRA_STICKER_PACK_ID, pack.getIdentifier());
        // The provider authority is passed as a fixed string alongside the pack id and name.
        this.getIntent().putExtra(EXTRA_STICKER_PACK_AUTHORITY, "stickers.wastickers.WhatsAppLicensedCode.StickerContentProvider");
        intent = this.getIntent();
        pack = stickerPack;
        if (pack == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        intent.putExtra(EXTRA_STICKER_PACK_NAME, pack.getName());

        try {
            // Launching with ADD_PACK routes the answer to the ADD_PACK branch of
            // onActivityResult; if no activity handles the action, a toast is shown instead.
            this.startActivityForResult(this.getIntent(), ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Error adding sticker pack to whatsapp!", Toast.LENGTH_LONG).show();
        }
    }

    // The file a camera app is told to write, and where its photo is read back.
    private final Uri cameraPhotoUri() {
        return Uri.fromFile(new File(this.getExternalFilesDir(Environment.DIRECTORY_DCIM), "camera.jpg"));
    }

    /**
     * Builds a chooser of gallery and camera apps; camera apps are told to write camera.jpg in this
     * app's external DCIM folder.
     */
    public final void click(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Uri uri = cameraPhotoUri();
        Intrinsics.checkNotNullExpressionValue(uri, "cameraOutputUri");
        Intent pickIntent = getPickIntent(uri);
        // Request code 500 routes the picked image or camera photo to the editor step in
        // onActivityResult.
        startActivityForResult(pickIntent, 500);
    }

    /**
     * Dispatches three kinds of results: result code 100 adds an edited image, request code 500
     * sends a picked image to the editor, and request code ADD_PACK handles WhatsApp's answer. The
     * result-code test comes first, so any result with code 100 is treated as an edited image,
     * whatever its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100) {
            if (data == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // A missing "path" extra leaves the list unchanged.
            String path = data.getStringExtra("path");
            if (path != null) {
                ArrayList<String> stickerPaths = categoryList;
                if (stickerPaths == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                stickerPaths.add(path);
                CreatePackAdapter packAdapter = adapter;
                if (packAdapter == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                stickerPaths = categoryList;
                if (stickerPaths == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                packAdapter.setData(stickerPaths);
            }

        } else if (requestCode == 500) {
            // A null data intent skips the editor step entirely.
            if (data != null) {
                Uri uri = data.getData();
                Intent intent = new Intent(this, EditImageActivity.class);
                if (uri == null) {
                    // A camera app returns no Uri; its photo is in the file that click() named.
                    uri = cameraPhotoUri();
                }

                intent.putExtra("image", uri.toString());
                // The editor is started with request 100; the first branch above handles a result
                // with code 100 that carries a "path" extra.
                startActivityForResult(intent, 100);
            }

        } else if (requestCode == ADD_PACK) {
            // A cancel with data shows WhatsApp's validation error, and only RESULT_OK with data
            // saves the pack and closes the screen.
            if (resultCode == RESULT_CANCELED && data != null) {
                Toast.makeText(this, data.getStringExtra("validation_error"), Toast.LENGTH_LONG).show();
            } else if (resultCode == RESULT_OK && data != null) {
                StickerPack pack = stickerPack;
                if (pack == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // Saving first leaves stickerPacks holding every stored pack plus this one, and
                // that full list is what the result intent carries.
                saveStickerPack(pack);

                Intent intent = new Intent();
                intent.putExtra("stickers", new Gson().toJson(stickerPacks, stickersType));
                // The caller receives ADD_PACK as the result code and the full pack list as JSON
                // under "stickers".
                setResult(ADD_PACK, intent);

                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Removes the path at pos and hands the list back to the adapter; pos must be a valid index,
     * because ArrayList.remove throws otherwise.
     */
    private final void deleteData(int pos) {
        ArrayList<String> stickerPaths = categoryList;
        if (stickerPaths == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        stickerPaths.remove(pos);
        CreatePackAdapter packAdapter = adapter;
        if (packAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        stickerPaths = categoryList;
        if (stickerPaths == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        packAdapter.setData(stickerPaths);
    }

    /**
     * Shows a tap target on the add button and one on the save button. Both use the same styling
     * and both are non-cancelable; only the title and icon differ.
     */
    public final void ShowTut() {
        Drawable icon = this.getDrawable(R.drawable.ic_add);
        Drawable icon2 = this.getDrawable(R.drawable.ic_save);

        FloatingActionButton addButton = this.findViewById(R.id.addStickerBtn);
        TapTarget tooltip = new ViewTapTarget(addButton, "Click to create sticker", "");
        tooltip.outerCircleColorRes = R.color.colorPrimary;
        tooltip.outerCircleAlpha(0.96f);
        tooltip.targetCircleColorRes = R.color.white;
        tooltip.titleTextSize(20);
        tooltip.titleTextColorRes = R.color.white;
        tooltip.descriptionTextSize(10);
        tooltip.descriptionTextColorRes = R.color.white;
        tooltip.titleTextColorRes = R.color.white;
        tooltip.descriptionTextColorRes = R.color.white;
        tooltip.textTypeface(Typeface.SANS_SERIF);
        tooltip.dimColorRes = R.color.black;
        tooltip.drawShadow = true;
        tooltip.cancelable = false;
        tooltip.tintTarget = true;
        tooltip.transparentTarget = false;
        tooltip.icon(icon);
        tooltip.targetRadius = 60;
        TapTargetView.showFor(this, tooltip, new TapTargetView.Listener() {
        });


        ImageButton saveButton = this.findViewById(R.id.savePackBtn);
        tooltip = new ViewTapTarget(saveButton, "Click to save pack", "");
        tooltip.outerCircleColorRes = R.color.colorPrimary;
        tooltip.outerCircleAlpha(0.96f);
        tooltip.targetCircleColorRes = R.color.white;
        tooltip.titleTextSize(20);
        tooltip.titleTextColorRes = R.color.white;
        tooltip.descriptionTextSize(10);
        tooltip.descriptionTextColorRes = R.color.white;
        tooltip.titleTextColorRes = R.color.white;
        tooltip.descriptionTextColorRes = R.color.white;
        tooltip.textTypeface(Typeface.SANS_SERIF);
        tooltip.dimColorRes = R.color.black;
        tooltip.drawShadow = true;
        tooltip.cancelable = false;
        tooltip.tintTarget = true;
        tooltip.transparentTarget = false;
        tooltip.icon(icon2);
        tooltip.targetRadius = 60;
        TapTargetView.showFor(this, tooltip, new TapTargetView.Listener() {
        });
    }

    /**
     * Uses the activity's content root as the snackbar anchor and falls back to a short toast when
     * that view is not found.
     */
    public final void showSnackbar(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        View view = this.findViewById(android.R.id.content);
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

    }
}
