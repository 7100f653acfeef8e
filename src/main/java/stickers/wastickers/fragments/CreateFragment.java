/*
 * Shows the sticker packs stored as a Gson JSON list under the "stickers" key of the package-named
 * preferences file, in a vertical RecyclerView backed by CreateAdapter. onViewCreated builds the
 * adapter with a delete callback and loads the stored list. onResume then calls updateList to
 * reload it, so the screen picks up changes each time it returns. A delete from the adapter goes
 * through DeleteListener to deleteData, which removes the pack from the shared stickerPacks field,
 * writes the whole list back and hands it to the adapter again. The createMessage text is shown
 * whenever the loaded or remaining list is empty.
 */
package stickers.wastickers.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import stickers.wastickers.R;
import stickers.wastickers.adapters.CreateAdapter;
import stickers.wastickers.app.Application;
import stickers.wastickers.stickers_api.StickerPack;

public final class CreateFragment extends Fragment {
    private CreateAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds the list most recently loaded or edited; the adapter receives this same list through
     * setData, and deleteData changes it in place before saving.
     */
    private ArrayList<StickerPack> stickerPacks;
    /**
     * Captures the generic list type so Gson reads the JSON as StickerPack elements rather than
     * untyped maps; every load and save here uses this one token, so both sides agree on the
     * format.
     */
    private final Type stickersType = new TypeToken<List<? extends StickerPack>>() {
    }.getType();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_create, container, false);
    }

    public void onResume() {
        super.onResume();
        // Reloads from preferences on every resume; onViewCreated runs first and builds the
        // adapter, and updateList skips the reload while the adapter is null.
        this.updateList();
    }

    // Removes the pack, stores the remaining list and refreshes the adapter and empty message
    private final void deleteData(StickerPack pack) {
        // The preferences file is named after the package.
        // onViewCreated and updateList read the same file and key, so all three must stay in step.
        SharedPreferences prefs = Application.getContext().getSharedPreferences(Application.getContext().getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "Application.getContext()…xt.MODE_PRIVATE\n        )");
        ArrayList packs = this.stickerPacks;
        if (packs != null) {
            // Removal relies on StickerPack equality; if the pack is not in the list nothing is
            // removed, but the list is still written back unchanged.
            packs.remove(pack);
            SharedPreferences.Editor edit = prefs.edit();
            Gson gson = new Gson();
            packs = this.stickerPacks;
            if (packs != null) {
                edit.putString("stickers", gson.toJson(packs, this.stickersType));
                // commit writes synchronously, so the stored JSON already matches the list before
                // the adapter is refreshed, and the next updateList reads this saved copy.
                edit.commit();
                CreateAdapter createAdapter = this.adapter;
                if (createAdapter != null) {
                    ArrayList currentPacks = this.stickerPacks;
                    if (currentPacks != null) {
                        createAdapter.setData(currentPacks);
                        currentPacks = this.stickerPacks;
                        if (currentPacks != null) {
                            // For example, deleting the only remaining pack leaves size 0, so the
                            // message is shown; with two packs one remains and the message is
                            // hidden.
                            if (currentPacks.size() == 0) {
                                TextView message = getView().findViewById(R.id.createMessage);
                                Intrinsics.checkNotNullExpressionValue(message, "createMessage");
                                message.setVisibility(View.VISIBLE);
                            } else {
                                TextView message = this.getView().findViewById(R.id.createMessage);
                                Intrinsics.checkNotNullExpressionValue(message, "createMessage");
                                message.setVisibility(View.GONE);
                            }

                            return;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    }

                    Intrinsics.throwNpe();
                    throw null;
                }

                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.throwNpe();
            throw null;
        }

        // Each trailing throwNpe branch throws NullPointerException when the field checked above
        // it is null, so deleteData needs onViewCreated to have set both the list and the adapter.
        Intrinsics.throwNpe();
        throw null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Starts with an empty list so the adapter can be built before the stored data is read;
        // the loaded list replaces it through setData below.
        this.stickerPacks = new ArrayList<>();
        this.layoutManager = new LinearLayoutManager(this.getContext());
        ArrayList packs = this.stickerPacks;
        if (packs != null) {
            Context adapterContext = this.getContext();
            if (adapterContext != null) {
                Intrinsics.checkNotNullExpressionValue(adapterContext, "this.context!!");
                // Called by the adapter with the pack the user wants to delete
                class DeleteListener extends Lambda<Unit> implements Function2<StickerPack, Integer, Unit> {
                    @Override
                    public Unit invoke(StickerPack itemDto, Integer position) {
                        // The boxed position is unboxed and then ignored, because deleteData finds
                        // the pack by object, not by index.
                        invoke(itemDto, position.intValue());
                        return Unit.INSTANCE;
                    }

                    public void invoke(StickerPack itemDto, int position) {
                        Intrinsics.checkNotNullParameter(itemDto, "itemDto");
                        deleteData(itemDto);
                    }

                    DeleteListener() {
                        super(2);
                    }
                }

                adapter = new CreateAdapter(packs, adapterContext, new DeleteListener());
                RecyclerView recyclerView = this.getView().findViewById(R.id.createRecyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "createRecyclerView");
                recyclerView.setLayoutManager(this.layoutManager);
                recyclerView = this.getView().findViewById(R.id.createRecyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "createRecyclerView");
                recyclerView.setAdapter(this.adapter);
                SharedPreferences prefs = Application.getContext().getSharedPreferences(Application.getContext().getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(prefs, "Application.getContext()…xt.MODE_PRIVATE\n        )");
                String saved = prefs.getString("stickers", null);
                Gson gson = new Gson();
                // A missing key makes saved null, and Gson then returns null rather than a list.
                ArrayList savedPacks = gson.fromJson(saved, this.stickersType);
                this.stickerPacks = savedPacks;
                // Null and empty are treated alike: the message is shown and a fresh list replaces
                // the result, so setData never gets null. A non-empty list leaves the message as
                // the layout set it.
                if (savedPacks == null || savedPacks.size() == 0) {
                    TextView message = this.getView().findViewById(R.id.createMessage);
                    Intrinsics.checkNotNullExpressionValue(message, "createMessage");
                    message.setVisibility(View.VISIBLE);
                    this.stickerPacks = new ArrayList();
                }
                CreateAdapter createAdapter = this.adapter;
                if (createAdapter != null) {
                    packs = this.stickerPacks;
                    if (packs != null) {
                        // The adapter was built with the placeholder list, so this call switches
                        // it to the loaded one.
                        createAdapter.setData(packs);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
    public final void updateList() {
        // Before onViewCreated the adapter is null and the whole reload is skipped.
        if (adapter != null) {
            SharedPreferences prefs = Application.getContext().getSharedPreferences(Application.getContext().getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(prefs, "Application.getContext()…ODE_PRIVATE\n            )");
            String saved = prefs.getString("stickers", null);
            Gson gson = new Gson();
            // This is null when nothing has been stored under "stickers". Null and an empty list
            // show the message.
            stickerPacks = gson.fromJson(saved, stickersType);
            if (stickerPacks == null || stickerPacks.isEmpty()) {
                // When the message view is found, an empty or null result is swapped for a new
                // list so setData below receives a non-null list.
                if (getView().findViewById(R.id.createMessage) != null) {
                    TextView message = getView().findViewById(R.id.createMessage);
                    Intrinsics.checkNotNullExpressionValue(message, "createMessage");
                    message.setVisibility(View.VISIBLE);
                    stickerPacks = new ArrayList<StickerPack>();
                } else {
                    TextView message = getView().findViewById(R.id.createMessage);
                    Intrinsics.checkNotNullExpressionValue(message, "createMessage");
                    message.setVisibility(View.GONE);
                }
            } else {
                // A non-empty list hides the message with GONE, so it takes no space in the
                // layout.
                TextView message = getView().findViewById(R.id.createMessage);
                Intrinsics.checkNotNullExpressionValue(message, "createMessage");
                message.setVisibility(View.GONE);
            }

            CreateAdapter createAdapter = adapter;
            if (createAdapter != null) {
                ArrayList packs = stickerPacks;
                if (packs != null) {
                    createAdapter.setData(packs);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

}
